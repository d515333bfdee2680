package com.privetix.kaoyan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privetix.common.utils.LogUtil;

/**
 * 自定义接收器，打印收到的推送内容
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.i("测试测试：MyReceiveronReceive" + intent.getAction());
        if (null != bundle) {
            LogUtil.i("测试测试：title="+bundle.getString("cn.jpush.android.TITLE")
            +"message="+bundle.getString("cn.jpush.android.MESSAGE"));
        }
    }

}
