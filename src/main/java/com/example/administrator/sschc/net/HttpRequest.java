/*
 * Wraps blocking Apache HttpClient calls in background threads and reports each outcome to an
 * HttpCallBack, as either the response body text or a failure message. One shared instance is
 * reached through getInstance. Public methods build a URL and optional form fields, then hand off
 * to get or post. Both map status 200 to onResponse and any other code or IOException to
 * onFailure. Callbacks run on the worker thread, except the no-network failure in post and
 * checkPost, which is reported on the caller's thread before any thread starts.
 */
package com.example.administrator.sschc.net;

import com.example.administrator.sschc.utils.Utils;
import com.socks.library.KLog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static HttpRequest ourInstance = new HttpRequest();
    /**
     * Base address used as-is by checkIt and checkPost, and as the prefix for paths in
     * modifyPassword.
     */
    public final static String baseUrl = "https://203.0.113.10/api/get_url";

    public static HttpRequest getInstance() {
        return ourInstance;
    }

    private HttpRequest() {
    }

    /**
     * Sends a GET to baseUrl itself; the result arrives later through callBack on a worker thread.
     */
    public void checkIt(HttpCallBack callBack) {
        get(baseUrl, callBack);
    }

    /**
     * Follows the same POST flow as post, but with baseUrl and a fixed single order_id form field
     * built inside the thread.
     */
    public void checkPost(final HttpCallBack callBack) {
        // Checked on the calling thread, so with no network onFailure runs synchronously and no
        // thread is started.
        if (!Utils.checkNetwork()) {
            callBack.onFailure("请检查网络");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(baseUrl);

                    List<NameValuePair> urlParameters = new ArrayList<>();
                    urlParameters.add(new BasicNameValuePair("order_id", "YOUR_APP_ID"));

                    httpPost.setEntity(new UrlEncodedFormEntity(urlParameters));
                    HttpResponse response = httpclient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    int errorCode = response.getStatusLine().getStatusCode();
                    if (errorCode == 200) {
                        callBack.onResponse(EntityUtils.toString(entity));
                    } else {
                        callBack.onFailure("errorCode : " + errorCode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (e instanceof HttpHostConnectException) {
                        callBack.onFailure("连接服务器异常");
                    } else if (e instanceof UnknownHostException) {
                        callBack.onFailure("网络连接异常");
                    } else {
                        callBack.onFailure(e.toString());
                    }
                }
            }
        }).start();

    }
    public void login(String number, String password, HttpCallBack callBack){
    }
    public void getCardDealer(final HttpCallBack callBack){
    }

    public void getAgentsRank( String agencyAuthority, String site, String startDate ,String endDate,ArrayList<String>deviceList,HttpCallBack callBack){
    }

    public void getAgentsDetails( String type,String page, String agencyAuthority, String site, String startDate ,String endDate,ArrayList<String>deviceList,HttpCallBack callBack){
    }



    /**
     * Posts number, originalpassword and newpassword as form fields to baseUrl plus /user/ude.do.
     * The log line carries only the URL and number.
     */
    public void modifyPassword(String number, String oldPassword, String newPassword, HttpCallBack callBack) {
        String url = baseUrl  + "/user/ude.do";
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("number", number));
        nvps.add(new BasicNameValuePair("originalpassword", oldPassword));
        nvps.add(new BasicNameValuePair("newpassword", newPassword));
        KLog.i("modifyPassword : " + url + " number : " + number);
        post(url, nvps, callBack);
    }

    /**
     * Unlike post, the network check happens inside the worker thread, so even the no-network
     * failure reaches callBack off the calling thread.
     */
    private void get(final String url, final HttpCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!Utils.checkNetwork()) {
                        callBack.onFailure("请检查网络");
                        return;
                    }
                    // A new DefaultHttpClient is made for every request; no client is kept between
                    // calls.
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse response = httpclient.execute(httpGet);
                    HttpEntity entity = response.getEntity();
                    int errorCode = response.getStatusLine().getStatusCode();

                    // Only exactly 200 counts as success. Any other status, such as 204 or 404,
                    // becomes a message like "errorCode : 404" and the body is not read.
                    if (errorCode == 200) {
                        callBack.onResponse(EntityUtils.toString(entity));
                    } else {
                        callBack.onFailure("errorCode : " + errorCode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (e instanceof HttpHostConnectException) {
                        callBack.onFailure("连接服务器异常");
                    } else if (e instanceof UnknownHostException) {
                        callBack.onFailure("网络连接异常");
                    } else {
                        callBack.onFailure(e.toString());
                    }
                }
            }
        }).start();

    }

    private void post(final String url, final List<NameValuePair> nvps, final HttpCallBack callBack) {
        if (!Utils.checkNetwork()) {
            callBack.onFailure("请检查网络");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(url);

                    // A null nvps sends the POST with no body instead of an empty form.
                    if (nvps != null) {
                        httpPost.setEntity(new UrlEncodedFormEntity(nvps));
                    }

                    HttpResponse response = httpclient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    int errorCode = response.getStatusLine().getStatusCode();
                    if (errorCode == 200) {
                        callBack.onResponse(EntityUtils.toString(entity));
                    } else {
                        callBack.onFailure("errorCode : " + errorCode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (e instanceof HttpHostConnectException) {
                        callBack.onFailure("连接服务器异常");
                    } else if (e instanceof UnknownHostException) {
                        callBack.onFailure("网络连接异常");
                    } else {
                        callBack.onFailure(e.toString());
                    }
                }
            }
        }).start();
    }



    /**
     * Each request ends in at most one call to either method. response is the whole body decoded
     * by EntityUtils.toString, and cause is a readable message.
     */
    public interface HttpCallBack {
        void onResponse(String response);

        void onFailure(String cause);
    }

}
