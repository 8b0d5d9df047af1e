/*
 * Draws a bucket that fills with a moving translucent pink wave to show progress. Each frame draws
 * the scaled background and colored bucket, then on an offscreen bitmap redraws the background
 * with a gray bucket and paints a wave-bounded area with SRC_IN before laying that bitmap on top.
 * Within the wave the offscreen pixels become translucent pink, so the colored bucket shows
 * through, while above the wave the gray copy covers it. An endless animator started from init
 * scrolls the wave sideways. waveHeight is the wave's y from the top, moved by setWaveHeight from
 * download progress or by setAnimWaveHeight over five seconds.
 */
package com.example.administrator.sschc.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.administrator.sschc.R;

public class XHJgenxin extends View {
    private Bitmap xhjbg_bitmap, xhj_bitmap;
    private Paint paint, spaint;
    private Matrix matrix;
    private Matrix xhj_matrix;
    private int sCenterW;
    private int sCenterH;
    private Canvas mb_canvas;
    private Bitmap mb_bitmap;
    private Bitmap bitmap;
    private int waveHeight;
    private Path path;
    private Paint pathpaint;
    private int mWaveCount;//波数
    private int mOffset;//波移动
    private int mWaveLength = 300;

    public XHJgenxin(Context context) {
        super(context);
        init();
    }

    public XHJgenxin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XHJgenxin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        xhjbg_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.xhjbg);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        xhj_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.xhj);
        xhj_matrix = new Matrix();
        spaint = new Paint();
        spaint.setAntiAlias(true);

        path = new Path();

        pathpaint = new Paint();
        pathpaint.setAntiAlias(true);
        pathpaint.setColor(Color.parseColor("#50FF1493"));
        pathpaint.setStyle(Paint.Style.FILL_AND_STROKE);

        setOffset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        sCenterW = w / 2;
        sCenterH = h / 2;

        int width = xhjbg_bitmap.getWidth();
        int height = xhjbg_bitmap.getHeight();

        // Stretches the background to fill the whole view, ignoring its aspect ratio.
        matrix.setScale(w * 1.0f / width, h * 1.0f / height);

        int width1 = xhj_bitmap.getWidth();
        int height1 = xhj_bitmap.getHeight();

        // The bucket is first centered, then scaled to 1/1.4 of the view size about a pivot 20 px
        // above center.
        xhj_matrix.setTranslate(sCenterW - (width1 / 2), sCenterH - (height1 / 2));

        xhj_matrix.postScale(w * 1.0f / width1/1.4f, h * 1.0f / height1/1.4f, sCenterW ,sCenterH-20);

        // The offscreen bitmap matches the view size and is replaced on each size change, so
        // onDraw needs onSizeChanged to have run first.
        mb_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mb_canvas = new Canvas(mb_bitmap);

        // Starting at the full height puts the wave at the bottom edge, so the bucket begins
        // empty.
        waveHeight=h;

        // The division is integer division, and the extra 1.5 adds enough waves to cover the width
        // while the path shifts. Example: width 1080 gives 3 + 1.5 = 4.5, which rounds to 5 waves
        // spanning 1500 px from x = -300.
        mWaveCount = (int) Math.round(w / mWaveLength + 1.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(xhjbg_bitmap, matrix, paint);//背景
        canvas.drawBitmap(xhj_bitmap, xhj_matrix, paint);//水桶
        // Clearing the bitmap each frame removes the previous frame's wave before redrawing.
        mb_bitmap.eraseColor(Color.TRANSPARENT);
        mb_canvas.drawBitmap(xhjbg_bitmap, matrix, paint);
        //创建一个颜色矩阵
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);//把饱和度设成0,相当于去色了
        //新建一个颜色矩阵过滤器
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        spaint.setColorFilter(filter);
        mb_canvas.drawBitmap(xhj_bitmap, xhj_matrix, spaint);//黑白水桶
        path.reset();
        // The path starts one wavelength left of the view, so shifting it right by up to one
        // wavelength never leaves a gap at the left edge.
        path.moveTo( -mWaveLength + mOffset, waveHeight);
        for (int i = 0; i < mWaveCount; i++) {
            // Each pass draws one wavelength: a dip 20 px below the level in the first half and a
            // crest 20 px above in the second.
            path.quadTo(-mWaveLength * 3 / 4 + mOffset + mWaveLength * i, waveHeight + 20, -mWaveLength / 2+ mOffset + mWaveLength * i, waveHeight);
            path.quadTo(-mWaveLength / 4 + mOffset + mWaveLength * i, waveHeight - 20, mOffset +mWaveLength * i, waveHeight);
        }
        // Dropping to both bottom corners and closing makes the filled area everything below the
        // wave line.
        path.lineTo(sCenterW*2,sCenterH*2);
        path.lineTo(0,sCenterH*2);
        path.close();
        pathpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mb_canvas.drawPath(path, pathpaint);
        canvas.drawBitmap(mb_bitmap, 0, 0, null);
    }


    //动画开始
    public void setOffset(){
        // Moving the offset linearly from 0 to exactly one wavelength each second, then repeating,
        // makes the scroll loop without a visible jump.
        ValueAnimator valueAnimator= ValueAnimator.ofInt(0,mWaveLength);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset= (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
        waveAnimator = valueAnimator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the scroll animator, so a reattached view restarts it here.
        if (!waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void setWaveHeight(long total,long soFar){

        // The fill ratio maps to a y position. Example: 25 of 100 bytes with height 800 gives 800
        // - 200 = 600, a quarter of the way up.
        double ratio= (double) soFar/total;

        waveHeight= (int) (sCenterH*2-sCenterH*2*ratio);
        postInvalidate();

    }
    public void setAnimWaveHeight(){

        // Runs the wave from the bottom (full height) to the top (0) over five seconds,
        // independent of any real progress.
        valueAnimator= ValueAnimator.ofInt(sCenterH*2,0);
        valueAnimator.setDuration(5000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                waveHeight= (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();

    }
    //动画结束

    private ValueAnimator valueAnimator;
    private ValueAnimator waveAnimator;

}
