/*
 * Downloads the file at the given URL through the system DownloadManager into demo.apk on external
 * storage, then opens the package installer on it. startDownLoad enqueues the request and polls
 * its status every 500 ms, passing each progress reading to the XHJgenxin view through
 * setWaveHeight. Polling ends on success, which calls installApk, or on failure.
 */
package com.example.administrator.sschc.net;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.example.administrator.sschc.ui.XHJgenxin;

import java.io.File;

public class DownLoad {

    private File saveFile;
    private Context context;
    private XHJgenxin mXHJ;
    String downloadUrl;   //下载链接地址
    /**
     * Only stores its arguments; nothing is requested until startDownLoad is called.
     */
    public DownLoad(Context context,String Url,XHJgenxin XHJ){
        this.downloadUrl = Url;
        this.context =context;
        this.mXHJ = XHJ;
    }

    public void startDownLoad(){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //设置文件存放目录
        saveFile = new File(Environment.getExternalStorageDirectory(), "demo.apk");
        request.setDestinationUri(Uri.fromFile(saveFile));

// 获取DownloadManager
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long id = manager.enqueue(request);
        // The Handler belongs to the looper of the thread calling startDownLoad, so polling and
        // setWaveHeight run on that thread. That thread must have a looper.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                // 下载状态
                Cursor cursor = manager.query(query);
                // An empty cursor means DownloadManager no longer knows this id, so polling stops
                // without another post.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                long soFarBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                cursor.close();
                System.out.println("下载进度: " + soFarBytes +"/"+totalBytes);
                mXHJ.setWaveHeight(totalBytes,soFarBytes);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    System.out.println("下载成功, 打开文件, 文件路径: " + fileName);
                    System.out.println("下载成功, 打开文件, 文件路径: savefile" + saveFile);
                    installApk(saveFile.getAbsoluteFile());
                } else if (status != DownloadManager.STATUS_FAILED) {
                    handler.postDelayed(this, 500);
                }
            }
        });
    }

    private void installApk(File file) {
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        ((Activity)context).startActivityForResult(installIntent,100);
    }
}
