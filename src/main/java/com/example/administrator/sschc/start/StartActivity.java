/*
 * Splash screen that picks where the app goes next. When the ISTIMEJUMP build flag is set, it
 * waits two seconds and opens jumpUrl in a web page if a fixed cutoff time has passed, otherwise
 * it goes home. Without the flag, it fetches a Config4 record from Bmob, whose show flag and url
 * choose between a web page, an APK update or home. The static isUpdate and downLoadUrl carry the
 * update decision from the query callback to goHome and the permission handlers. Every navigation
 * is posted through runOnUiThread, because the callbacks may arrive off the main thread.
 */
package com.example.administrator.sschc.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.GetListener;

import com.example.administrator.sschc.AgentWebActivity;
import com.example.administrator.sschc.BuildConfig;
import com.example.administrator.sschc.MainActivity2;
import com.example.administrator.sschc.MyApplication;
import com.example.administrator.sschc.OfficalMainActivity;
import com.example.administrator.sschc.R;
import com.example.administrator.sschc.bean.Config4;
import com.example.administrator.sschc.update.UpdateManager;
import com.example.administrator.sschc.utils.ThreadAndHandlerUtil;
import com.example.administrator.sschc.utils.Utils;
import com.socks.library.KLog;

public class StartActivity extends AppCompatActivity {
    public static String jumpUrl = "http://www.jump.example";

    /**
     * Set only by the query callback when the configured url ends in "apk"; it is static, so it
     * stays true for the rest of the process.
     */
    public static boolean isUpdate = false;
    public static String downLoadUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startactivity);
        ButterKnife.bind(this);
        if (BuildConfig.ISTIMEJUMP){
            checkFromLocal();
        }else {
            request();
        }


    }



    private void checkFromLocal(){
        // The fixed timestamp string is parsed with the given pattern into the cutoff compared
        // against System.currentTimeMillis below.
        final long updateTime = Utils.getStringToDate("20181113000000","yyyyMMddHHmmss");

        // The check runs after a 2000 ms delay, which acts as the splash display time.
        ThreadAndHandlerUtil.runOnBackGround(new Runnable() {
            @Override
            public void run() {
                // The else has no braces, so goHome is its only body and runs only before the
                // cutoff.
                if (System.currentTimeMillis()>updateTime){
                    goWebViewActivity(jumpUrl);
                }else


                goHome();
            }
        }, 2000);

    }



    private void request(){

        BmobQuery<Config4> query = new BmobQuery<>();
        // Fetches one Config4 record by its object id; the listener receives either the object or
        // an error code.
        query.getObject(this,"xL6ACCCM", new GetListener<Config4>() {
            @Override
            public void onSuccess(Config4 object) {
                KLog.e("查询成功 : " + object.toString());
                // Sleeps on whatever thread delivers the callback, to hold the splash for two
                // seconds before moving on.
                SystemClock.sleep(2000);
                boolean isShowWap = object.getShow();
                if (isShowWap){
                    String wapUrl = object.getUrl();
                    // Any url whose last three characters are "apk" counts as an update download,
                    // for example ".../app.apk"; any other url, such as a web page, opens in the
                    // web view.
                    if (wapUrl.endsWith("apk")){
                        isUpdate = true;
                        downLoadUrl = wapUrl;
                        goHome();
                    }else {
                        goWebview(wapUrl);
                    }
                }else {
                    goHome();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                KLog.e("查询失败 : " + code + " " + msg);
                // Error code 101 falls through to the home screen; every other code shows the
                // retry bar instead.
                if (code == 101){
                    goHome();
                }else {
                    reload();
                }
            }
        });

    }

    private void reload(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The indefinite Snackbar stays up until its action is tapped, and the action
                // simply reruns request.
                Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "网络错误，请重新加载", Snackbar.LENGTH_INDEFINITE).setAction("重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request();
                    }
                }).setActionTextColor(getResources().getColor(R.color.dodgerblue)).show();
            }
        });
    }

    private void goHome(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KLog.e("isUpdate : " + isUpdate + " downLoadUrl : " + downLoadUrl);
                // The update path stops here without finishing, so the splash stays open while the
                // permission request or update runs.
                if (isUpdate){
                    verifyStoragePermissions(StartActivity.this);
                    return;
                }
                // jumpActivity is a constant "6", so only the branch that opens the third
                // chinanews url runs.
                String jumpActivity = "6";
                if ("1".equals(jumpActivity)){
                    startActivity(new Intent(MyApplication.getContext(), MainActivity2.class));
                }else if ("2".equals(jumpActivity)){
                    startActivity(new Intent(MyApplication.getContext(), MainActivity2.class));
                }else if ("3".equals(jumpActivity)){
                    startActivity(new Intent(MyApplication.getContext(), MainActivity2.class));
                }else if ("4".equals(jumpActivity)){
                    goNoAdActivity("http://www.chinanews.com/wap/");
                }else if ("5".equals(jumpActivity)){
                    goNoAdActivity("http://www.chinanews.com/wap/hr");
                }else if ("6".equals(jumpActivity)){
                    goNoAdActivity("http://www.chinanews.com/wap/cj");
                }else if ("7".equals(jumpActivity)){
                    goNoAdActivity("https://3g.d1xz.net/sm/");
                }else if ("8".equals(jumpActivity)){
                    goNoAdActivity("https://3g.d1xz.net/yunshi/");
                }else if ("9".equals(jumpActivity)){
                    goNoAdActivity("https://3g.d1xz.net/mingli/");
                }else if ("10".equals(jumpActivity)){
                    goNoAdActivity("http://p.jokeji.cn/");
                }else if ("11".equals(jumpActivity)){
                    goNoAdActivity("https://3g.d1xz.net/pic/sxpic/");
                }else if ("12".equals(jumpActivity)){
                    goNoAdActivity("https://m.zol.com.cn/xiaohua/qutu/");
                }



                // The activity finishes right after the destination is launched; goNoAdActivity
                // also calls finish from its own posted runnable.
                finish();
            }
        });

    }




    private void goWebview(String wapUrl){
        goWebViewActivity(wapUrl);
    }

    /**
     * Opens OfficalMainActivity with the url in the "url" extra and closes the splash, posted to
     * the UI thread so it can be called from background callbacks.
     */
    private void goWebViewActivity(final String wapUrl){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    Intent intent = new Intent(MyApplication.getContext(), OfficalMainActivity.class);
                    intent.putExtra("url",wapUrl);
                    startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Same as goWebViewActivity but targets AgentWebActivity.
     */
    private void goNoAdActivity(final String wapUrl){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    Intent intent = new Intent(MyApplication.getContext(), AgentWebActivity.class);
                    intent.putExtra("url",wapUrl);
                    startActivity(intent);
                finish();
            }
        });
    }


    private void showWelcome(String wapUrl) {

    }
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write storage are requested together, although only the write permission is
     * checked.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * If write access is missing, it asks for both permissions and the result arrives in
     * onRequestPermissionsResult; if already granted, it starts the full update with downLoadUrl
     * at once.
     */
    public void verifyStoragePermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );

        } else {
            UpdateManager.get().fullUpdate(StartActivity.this, downLoadUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the permission itself instead of reading grantResults; if it is still denied,
        // the APK url is handed to the system with ACTION_VIEW so another app can open it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(downLoadUrl);
            intent.setData(content_url);
            startActivity(intent);
        } else {
            UpdateManager.get().fullUpdate(StartActivity.this, downLoadUrl);
        }
    }
}
