/*
 * Custom view that draws a red filled rounded rectangle with centered white text, and morphs it
 * into a circle on demand. set_rect_to_angle_animation disables the view and grows the corner
 * radius from 0 to half the height over one second, turning the box into a pill. When that ends,
 * set_rect_to_circle_animation grows equal insets on both sides to (width - height) / 2 over
 * another second, leaving a circle as wide as it is tall while the text fades out. Both animations
 * read w1 and h1, so they must start only after onSizeChanged has run.
 */
package com.example.administrator.sschc.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ButtonView extends View {
    private Paint paint;
    private Paint textpaint;
    private int w1;
    private int h1;
    private RectF rectf;
    /**
     * Inset from the left and right edges, animated from 0 up to default_two_circle_distance.
     */
    private int two_circle_distance;//俩圆圈之间的距离
    private int default_two_circle_distance;
    private ValueAnimator animator_rect_to_angle;
    private ValueAnimator animator_rect_to_square;
    /**
     * Corner radius of the drawn rectangle, animated from 0 to half the height.
     */
    private int circleAngle;

    public ButtonView(Context context) {
        super(context);
        init();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        textpaint = new Paint();
        textpaint.setAntiAlias(true);
        textpaint.setColor(Color.WHITE);
        textpaint.setTextAlign(Paint.Align.CENTER);
        textpaint.setTextSize(40f);
        textpaint.setStyle(Paint.Style.FILL_AND_STROKE);

        rectf = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        w1 = w;
        h1 = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset shrinks the rectangle equally from both sides around the center; top and
        // bottom always span the full height.
        rectf.left = two_circle_distance;
        rectf.top = 0;
        rectf.right = w1 - two_circle_distance;
        rectf.bottom = h1;
        canvas.drawRoundRect(rectf, circleAngle, circleAngle, paint);
        // x is the horizontal center; y adds 15 px to the vertical center because drawText takes a
        // baseline, which roughly centers the 40 px text.
        canvas.drawText("软件升级",w1/2,h1/2+15,textpaint);
    }

    public void set_rect_to_angle_animation() {
        // Disabling the view keeps it from being triggered again during the morph.
        setEnabled(false);
        // A radius of half the height makes both ends semicircles, e.g. height 100 gives radius
        // 50.
        animator_rect_to_angle = ValueAnimator.ofInt(0, h1 / 2);
        animator_rect_to_angle.setDuration(1000);
        animator_rect_to_angle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleAngle = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator_rect_to_angle.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                 set_rect_to_circle_animation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator_rect_to_angle.start();
    }

    private void set_rect_to_circle_animation() {
        Log.e("sss","sss");
        // Example: width 300 and height 100 give an inset of 100 per side, leaving a 100 by 100
        // box that the radius of 50 turns into a circle.
        default_two_circle_distance = (w1 - h1) / 2;
        animator_rect_to_square = ValueAnimator.ofInt(0, default_two_circle_distance);
        animator_rect_to_square.setDuration(1000);
        animator_rect_to_square.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                two_circle_distance = (Integer) animation.getAnimatedValue();
                // Text alpha falls linearly with the inset: with a maximum of 100, inset 0 gives
                // 255, 50 gives 128 and 100 gives 0.
                int alpha = 255-two_circle_distance*255/default_two_circle_distance;
                textpaint.setAlpha(alpha);
                invalidate();
            }
        });
        animator_rect_to_square.start();
    }
}
