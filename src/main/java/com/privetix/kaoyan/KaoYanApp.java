/*
 * Runs the app-wide setup on process start and keeps the instance for getInstance. It initializes
 * the util and picker libraries, loads the saved account, then brings the question bank up to
 * date. When the stored database version is below DB_VERSION, DBService copies the bank first and
 * the sync starts once the UPDATING event arrives; otherwise the sync starts at once. It then
 * fetches the customer service WeChat IDs and listens for connectivity changes.
 */
package com.privetix.kaoyan;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.Utils;
import com.caimuhao.rxpicker.RxPicker;
import com.privetix.common.common.app.Application;
import com.privetix.factory.constant.RxBusCon;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.base.net.NetworkStateReceive;
import com.privetix.kaoyan.helper.ImageLoadRxPicker;
import com.privetix.kaoyan.service.DBService;
import com.privetix.kaoyan.service.SyncTikuService;

/**
 * 应用入口：应用级初始化。需要用户同意隐私政策后才能初始化的第三方sdk见 AppSDKInitHelper
 */
public class KaoYanApp extends Application {

    /**
     * 题库数据库版本，本地版本低于它时从assets拷贝题库（DBService拷贝成功后写入此版本）
     */
    private static final int DB_VERSION = 4;

    private static KaoYanApp instance;

    public static KaoYanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate(), so getInstance() already returns this app while the base
        // class runs its own onCreate.
        instance = this;
        super.onCreate();
        //工具类
        Utils.init(this);
        //图片选择器的图片加载
        RxPicker.init(new ImageLoadRxPicker());
        //读取本地保存的登录信息
        Account.load();
        //拷贝题库数据库，拷贝之后同步题库
        if (IdentSPUtil.getLocalDBVersion() < DB_VERSION) {
            // The subscription is made before DBService is started, so the UPDATING event it posts
            // cannot arrive unheard.
            RxBus.getDefault().subscribe(this, RxBusCon.UPDATING, new RxBus.Callback<Boolean>() {
                @Override
                public void onEvent(Boolean success) {
                    // Unregistering on the first event means the sync runs once. The Boolean is
                    // not checked, so the sync runs whether the copy succeeded or not.
                    RxBus.getDefault().unregister(KaoYanApp.this);
                    syncTiku();
                }
            });
            startService(new Intent(this, DBService.class));
        } else {
            syncTiku();
        }
        //客服微信号
        HttpUtil.initWeChat().subscribe(result -> {
            if (result.isSuccess()) {
                IdentSPUtil.setAllKeFuWeChat(result.getData());
            }
        }, Throwable::printStackTrace);
        //监听网络变化
        registerReceiver(new NetworkStateReceive(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** 同步题库：取服务器上比本地初始化时间新的题目 */
    private void syncTiku() {
        startService(new Intent(this, SyncTikuService.class)
                .putExtra("url", NetWorkUrl.BASE_URL + "app/question/update-bank?time=" + IdentSPUtil.getInitTime()));
    }
}
