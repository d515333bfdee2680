/*
 * Handles taps on notifications built by PushDispatch. It marks the carried PushData read (status
 * 0) and writes it back to the database. It then opens course detail for type 1, or a web page for
 * other types when the extras content contains "http".
 */
package com.privetix.kaoyan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privetix.kaoyan.jpush.bean.PushData;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.normal.DealActivity;

/**
 *
 * 点击通知栏打开页面
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    // 接受广播消息
    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the extra is missing, which falls through to the web-page check.
        int type=intent.getIntExtra("type",-1);
        // The serialized PushData that PushDispatch put into the broadcast intent.
        PushData data= (PushData) intent.getSerializableExtra("data");
        data.setStatus(0);
        // Update matches the stored row by the entity's key and rewrites it with status 0.
        PushDBHelper.getInstance().updataStatus(data);
        if(type==1){
            //点跳转到  课程详情
            Intent i=new Intent(context, CourseNewDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("id",data.getContentid());
            context.startActivity(i);
        }
        else if(data.getExtras()!=null&& !TextUtils.isEmpty(data.getExtras().getExtras_content())&&data.getExtras().getExtras_content().contains("http")){
            //点跳转到  h5页面
            Intent i= new Intent (context, DealActivity.class).addFlags(Intent. FLAG_ACTIVITY_NEW_TASK );
            i.putExtra("title",data.getTitle());
            i.putExtra("url",data.getExtras().getExtras_content());
            context.startActivity(i);
        }
    }
}
