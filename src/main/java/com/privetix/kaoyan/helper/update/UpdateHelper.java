/*
 * Runs the in-app update flow. checkAppVersion asks the server for the latest release and compares
 * its version with the installed version code. A newer release opens a dialog; confirming
 * downloads the package through DownloadHelper, and success goes to downloadOK. On API 26+ without
 * install permission, the user is sent to the unknown-sources settings screen. The hosting
 * activity must forward onActivityResult so the install can resume afterwards. The helper is a
 * singleton, so activity and uri are shared fields, and checkAppVersion must run before any later
 * step because each one uses activity.
 */
package com.privetix.kaoyan.helper.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.privetix.common.common.app.Activity;
import com.privetix.common.common.app.PresenterActivity;
import com.privetix.factory.Factory;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.update.UpdateApkBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.KaoYanApp;
import com.privetix.kaoyan.helper.DownloadHelper;
import com.privetix.kaoyan.widget.dialog.UpdateApkDialog;

import io.reactivex.disposables.Disposable;

public class UpdateHelper{

    /**
     * Created lazily in getInstance with double-checked locking.
     */
    private static UpdateHelper helper;
    /**
     * Holds the downloaded file between downloadOK and onActivityResult, so the install can resume
     * after the user returns from the permission settings screen.
     */
    private Uri uri;
    private static String TAG =  UpdateHelper.class.getSimpleName();
    private OnDownloadApkListener onDownloadApkListener;
    /**
     * Activity from the latest checkAppVersion call. It is used for toasts, the dialog's fragment
     * manager and starting the settings and installer screens.
     */
    private Activity activity;

    private static final String UPDATE_URL= "";

    private static final String CHECK_VERSION = "app/index/versions";

    public static UpdateHelper getInstance(){
        if(helper==null){
            synchronized (UpdateHelper.class){
                if(helper==null){
                    helper = new UpdateHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Evaluated when the singleton is constructed, so KaoYanApp.getInstance() must already be
     * available at that point.
     */
    String APP_ROOT_PATH= Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+ KaoYanApp.getInstance().getPackageName()+"/downlaod/";
    /**
     * 检测app更新
     */
    public void checkAppVersion(final Activity activity){
        this.activity=activity;
        // The request starts as soon as it is subscribed here; the loader and all results are
        // handled in this observer.
        HttpPersonUtil.checkAppVersion()
                .subscribe(new BaseObserver<BaseResult<UpdateApkBean>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calls the base first so BaseObserver's own subscription handling still
                        // runs.
                        super.onSubscribe(d);
                        // Only a PresenterActivity has a loading view to show; other activities
                        // get no loader.
                        if(activity!=null&&activity instanceof PresenterActivity){
                            PresenterActivity activity1 = (PresenterActivity) UpdateHelper.this.activity;
                            activity1.showLoading();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResult<UpdateApkBean> s) {
                        // Only a non-null result hides the loader and is compared.
                        if(s!=null) {
                            if(activity!=null&&activity instanceof PresenterActivity){
                                PresenterActivity activity1 = (PresenterActivity) UpdateHelper.this.activity;
                                activity1.hideLoading();
                            }
                            // The server's number is compared with the installed version code:
                            // with installed 5 and server 6 the dialog opens, while server 5 or
                            // lower shows the "already latest" toast.
                            if (AppUtils.getAppVersionCode() < s.getData().getVersions()) {
                                showUpdateDialog(s.getData());
                            } else {
                                Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable e) {
                        // On failure the loader is hidden and no dialog or toast is shown here.
                        super.onFail(e);
                        if(activity!=null&&activity instanceof PresenterActivity){
                            PresenterActivity activity1 = (PresenterActivity) UpdateHelper.this.activity;
                            activity1.hideLoading();
                        }
                    }
                });
    }


    /**
     * Shows the release text; confirming starts the download and dismissing records the offered
     * version number.
     */
    private void showUpdateDialog(final UpdateApkBean u) {
        UpdateApkDialog instance = UpdateApkDialog.getInstance(u.getText());
        instance.setmCallBack(new updateDialogCallBack() {
            @Override
            public void sure() {
                Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
               downloadApp(u.getApk());
            }

            @Override
            public void dismiss() {
                // Dismissing only stores the offered version number through IdentSPUtil; no
                // download starts.
                IdentSPUtil.setIgnoreUpdateVersion(u.getVersions());
            }
        });
        // Needs the activity set by checkAppVersion for its fragment manager.
        instance.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * 下载app
     */
    private void downloadApp(String url) {
       // Downloads with the package-archive MIME type under the fixed file name gra.apk; the
       // success listener is attached right after starting.
       DownloadHelper.getInstance().startDownloading(url,"application/vnd.android.package-archive","gra.apk");
       DownloadHelper.getInstance().setListener(new DownloadHelper.DownloadListener() {
           @Override
           public void downloadSucceed(Uri u) {
               // The downloaded file's URI goes on to the permission check and install.
               downloadOK(u);
           }
       });
    }

    private void downloadOK(Uri u){
        this.uri=u;
        // From API 26, installing a package needs the per-app unknown-sources permission, which
        // canRequestPackageInstalls reports; earlier versions install directly.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (Factory.app().getPackageManager().canRequestPackageInstalls()) {
                installApk(uri);
            } else {
                // Without permission the user is sent to settings, and the install resumes in
                // onActivityResult.
                goToSetting();
            }
        } else {
            installApk(uri);
        }
    }
    private void goToSetting(){
        Uri packageUri = Uri.parse("package:" + Factory.app().getPackageName());
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // The result comes back to the activity under REQUEST_INSTALL_APK, and the activity must
        // pass it to onActivityResult here.
        activity.startActivityForResult(settingsIntent, Constant.REQUEST_INSTALL_APK);
    }

    //处理返回结果
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constant.REQUEST_INSTALL_APK:
                // Checks the permission again after settings; if it is still denied, nothing
                // happens until the user starts over.
                if (Build.VERSION.SDK_INT < 26 || Factory.app().getPackageManager().canRequestPackageInstalls()) {
                    installApk(uri);
                }
                break;
        }
    }

    //安装apk
    private void installApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // On API 24+ the installer gets read access to the content URI through
        // FLAG_GRANT_READ_URI_PERMISSION; older versions use the URI with a new-task flag.
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0及以上使用此方法
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // REQUST_CODE_UPDATE is not handled by onActivityResult in this class.
        activity.startActivityForResult(intent, Constant.REQUST_CODE_UPDATE);
    }

}
