/*
 * Downloads one file over HTTP into a fixed folder on external storage and hands its content Uri
 * to a listener. startDownloading runs the blocking download on the io scheduler and delivers the
 * file on the main thread, where FileProvider turns it into a Uri. The shared instance holds one
 * listener, which is read only when a download completes and receives nothing when a download
 * fails.
 */
package com.privetix.kaoyan.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.privetix.factory.Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件（如新版本安装包）到外部存储的 <包名>/downlaod/ 目录（即 UpdateHelper 的 APP_ROOT_PATH），
 * 下载完成后在主线程回调文件的 Uri
 */
public class DownloadHelper {

    private static final String AUTHORITIES = "com.privetix.kaoyan.fileprovider";//file_paths.xml authorities属性

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadHelper helper;

    private DownloadListener listener;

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
     * 开始下载，文件保存在 <外部存储>/<包名>/downlaod/ 下
     *
     * @param mimeType 文件类型，如 application/vnd.android.package-archive
     * @param fileName 保存的文件名
     */
    public void startDownloading(String url, String mimeType, String fileName) {
        Context context = Factory.app();
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/downlaod/");
        Observable.fromCallable(() -> download(url, new File(dir, fileName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (listener != null) {
                        // getUriForFile needs AUTHORITIES to match a declared provider whose paths
                        // cover this folder; otherwise it throws, and the error is printed like a
                        // failed download.
                        listener.downloadSucceed(FileProvider.getUriForFile(context, AUTHORITIES, file));
                    }
                }, Throwable::printStackTrace);
    }

    private File download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body ends the download with an IOException that
            // carries the status code.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            // FileOutputStream truncates an existing file of the same name, so a repeated download
            // overwrites it; both streams are closed even when copying fails.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    public interface DownloadListener {
        void downloadSucceed(Uri uri);
    }
}
