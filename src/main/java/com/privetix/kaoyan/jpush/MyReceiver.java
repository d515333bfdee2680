/*
 * Receives JPush broadcasts and logs their title and message. For custom-message broadcasts it
 * parses the extra JSON into PushData and stamps it with title, message, time and the unread
 * status. It then stores the record and passes it to PushDispatch to post a notification.
 */
package com.privetix.kaoyan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.privetix.common.utils.LogUtil;
import com.privetix.kaoyan.jpush.bean.PushData;

/**
 * 自定义接收器，打印收到的推送内容，保存自定义消息并显示通知
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.i("测试测试：MyReceiveronReceive" + intent.getAction());
        if (null != bundle) {
            LogUtil.i("测试测试：title="+bundle.getString("cn.jpush.android.TITLE")
            +"message="+bundle.getString("cn.jpush.android.MESSAGE"));
            // 自定义消息：扩展字段为通知类型、内容id和扩展内容，存入数据库（未读）后显示通知
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // Gson returns null for a missing or empty extra string, and the early return then
                // skips storing and notifying.
                PushData pushData = new Gson().fromJson(bundle.getString("cn.jpush.android.EXTRA"), PushData.class);
                if (pushData == null) {
                    return;
                }
                pushData.setTitle(bundle.getString("cn.jpush.android.TITLE"));
                pushData.setMessage(bundle.getString("cn.jpush.android.MESSAGE"));
                // Time is stored as a millisecond string, and PushDBHelper sorts on this column,
                // so string order matches time order only while the digit count is the same.
                pushData.setTime(String.valueOf(System.currentTimeMillis()));
                // Status 1 marks the record unread; PushDBHelper's unread queries filter on 1 and
                // the click handler sets 0.
                pushData.setStatus(1);
                // Stored before dispatch, so the same record carried in the notification can later
                // be updated by key when it is clicked.
                PushDBHelper.getInstance().insertOrReplace(pushData);
                PushDispatch.getInstance().disPatch(pushData);
            }
        }
    }

}
