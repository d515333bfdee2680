/*
 * Registers the app with the WeChat SDK under ShareProxy.WX_APPID and starts push through
 * PushProxy, both with the application context, so a passed Activity is not held.
 */
package com.privetix.kaoyan;

import android.content.Context;

import com.privetix.kaoyan.jpush.PushProxy;
import com.privetix.kaoyan.share.ShareProxy;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方sdk初始化，用户同意隐私政策（或已登录）后才调用
 */
public class AppSDKInitHelper {

    public static void sdkInit(Context context) {
        Context app = context.getApplicationContext();
        //微信：将应用注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(app, ShareProxy.WX_APPID, true);
        api.registerApp(ShareProxy.WX_APPID);
        //推送
        PushProxy.init(app);
    }
}
