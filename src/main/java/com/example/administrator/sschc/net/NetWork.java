/*
 * Keeps one OkHttpClient behind a lazily created singleton and builds unexecuted Calls for three
 * fixed GET addresses. Callers choose whether to execute or enqueue each returned Call, and they
 * handle its response themselves.
 */
package com.example.administrator.sschc.net;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetWork {
    private static NetWork netWork;
    /**
     * Shared by every Call built here, so all requests reuse its connection pool and settings.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    private NetWork(){

    }

    public static NetWork getInstance(){
        if (netWork == null){
            netWork = new NetWork();
        }
        return netWork;
    }

    /**
     * 获取加载页面集合
     */
    public Call LoadChoose(){
        Request request = new Request.Builder()
                .get()
                .url("https://apk-down.example/frontApi/getAboutUs?appid=YOUR_ABOUT_US_APP_ID")
                .build();
        // newCall only prepares the request; nothing goes over the network until the caller runs
        // the Call.
        return okHttpClient.newCall(request);
    }

    /**
     * 启动请求
     */
    public Call HomeRequest1(){
        Request request = new Request.Builder()
                .get()
                .url("http://update-check.example/Lottery_server/check_and_get_url.php?appid=YOUR_APP_ID&type=android")
                .build();
        return okHttpClient.newCall(request);
    }

    public Call SSQRequest(){
        Request request = new Request.Builder()
                .get()
                .url("http://f.apiplus.net/ssq.json")
                .build();
        return okHttpClient.newCall(request);
    }
}
