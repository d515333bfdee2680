package com.privetix.kaoyan.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.privetix.factory.Factory;

/**
 * 用系统下载管理器下载文件（如新版本安装包），下载完成后回调文件的 Uri
 */
public class DownloadHelper {

    private static volatile DownloadHelper helper;

    private DownloadListener listener;
    private long downloadId = -1;
    private BroadcastReceiver completeReceiver;

    public static DownloadHelper getInstance() {
        if (helper == null) {
            synchronized (DownloadHelper.class) {
                if (helper == null) {
                    helper = new DownloadHelper();
                }
            }
        }
        return helper;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载，文件保存在应用的下载目录中
     *
     * @param mimeType 文件类型，如 application/vnd.android.package-archive
     * @param fileName 保存的文件名
     */
    public void startDownloading(String url, String mimeType, String fileName) {
        Context context = Factory.app();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        registerCompleteReceiver(context);
        downloadId = downloadManager.enqueue(request);
    }

    private void registerCompleteReceiver(Context context) {
        if (completeReceiver != null) {
            return;
        }
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(id);
                if (uri != null && listener != null) {
                    listener.downloadSucceed(uri);
                }
            }
        };
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public interface DownloadListener {
        void downloadSucceed(Uri uri);
    }
}
