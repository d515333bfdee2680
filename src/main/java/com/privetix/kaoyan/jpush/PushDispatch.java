/*
 * Posts system notifications for pushed messages. The singleton creates a high-importance
 * "default" channel on API 26+. disPatch increments notify_id, wraps the PushData in a broadcast
 * to NotificationClickReceiver with type 1 for informType "1" and type 2 for "2", and posts the
 * notification. notify_id serves as both the PendingIntent request code and the notification id.
 */
package com.privetix.kaoyan.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.rxbus.RxBus;
import com.privetix.factory.Factory;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.jpush.bean.PushData;
import com.privetix.kaoyan.ui.MainActivity;
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity;

/**
 * 通知消息  自主管理
 */
public class PushDispatch {

  private   NotificationManager manager ;
  private static PushDispatch pushDispatch ;
  /**
   * Starts at 1, so the first dispatch uses 2; distinct ids keep earlier notifications and their
   * PendingIntents from being replaced.
   */
  private int notify_id=1;
  public static final String PRIMARY_CHANNEL_ID="default";


  private PushDispatch(){
      // Notification channels exist only from API 26, and posts on those versions need the channel
      // to exist.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          NotificationChannel channel = new NotificationChannel(PRIMARY_CHANNEL_ID,
                  "notice", NotificationManager.IMPORTANCE_HIGH);
          getManager().createNotificationChannel(channel);
      }
  }

  public static PushDispatch getInstance(){
      if(pushDispatch==null){
          synchronized (PushDispatch.class){
              if(pushDispatch==null){
                  pushDispatch = new PushDispatch();
              }
          }
      }
      return pushDispatch;
  }

  public void disPatch(PushData pushData){
      String informType = pushData.getInformType();
      // An empty type posts nothing and leaves the counter unchanged.
      if(TextUtils.isEmpty(informType)){
          return;
      }
      // Incremented before the switch, so an unrecognized type still uses up an id.
      this.notify_id++;
      switch (informType){
          case "1":
              //课程
              //设置课程详情intent
              PendingIntent mainPi = getPendingIntent(getCourseIntent(pushData.getContentid(),pushData));
              // Type 1 tells NotificationClickReceiver to open course detail.
              createNotification(mainPi,pushData);
              break;
          case "2":
              //H5
              //设置h5页面 intent
              PendingIntent infoPi =  getPendingIntent(getH5Intent(pushData.getContentid(),pushData));
              // Type 2 sends the click to the web-page branch of the receiver.
              createNotification(infoPi,pushData);
              break;
      }
  }



    private Intent getInfoIntent(String id) {
        Intent intent = new Intent(Factory.app(), ArticleDetailActivity.class);
        intent.putExtra("id",id);
        return intent;
    }

    private Intent getMainIntent(String id) {
        return new Intent(Factory.app(), MainActivity.class);
    }

  private Intent getCourseIntent(String courseId, PushData data)  {
      // The receiver reads data with getSerializableExtra, so PushData travels as a Serializable
      // extra.
      Intent intent = new Intent(Factory.app(), NotificationClickReceiver.class);
      intent.putExtra("type", 1);
      intent.putExtra("data", data);
      return intent;
  }
  private Intent getH5Intent(String courseId, PushData data)  {
      Intent intent = new Intent(Factory.app(), NotificationClickReceiver.class);
      intent.putExtra("type", 2);
      intent.putExtra("data", data);
      return intent;
  }
  private PendingIntent getPendingIntent(Intent intent){
      // The request code is the current notify_id; FLAG_CANCEL_CURRENT replaces an older
      // PendingIntent only when the request code and intent match.
      return PendingIntent.getBroadcast(Factory.app(),notify_id,intent,PendingIntent.FLAG_CANCEL_CURRENT);
  }

  private void createNotification(PendingIntent pendingIntent, PushData pushData){
          // Auto-cancel removes the notification when tapped; high priority covers versions before
          // channels, where importance comes from the channel.
          Notification notification = new NotificationCompat.Builder(Factory.app(), PRIMARY_CHANNEL_ID)
                  .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                  .setContentText(pushData.getMessage())
                  .setContentTitle(pushData.getTitle())
                  .setAutoCancel(true)
                  .setContentIntent(pendingIntent)
                  .setSmallIcon(R.mipmap.app_icon)
                  .setCategory(Notification.CATEGORY_SERVICE)
                  .setOngoing(false)
                  .setPriority(NotificationCompat.PRIORITY_HIGH)
                  .build();
          // Uses the same notify_id as the PendingIntent request code, so each notification keeps
          // its own click target.
          getManager().notify(notify_id,notification);
  }

    /**
     * Posts a PushData built from the type and true on the RxBus tag "REFRESH_PUSH_DATA" for
     * subscribers of that tag.
     */
    private static void pushMessageRedStatus(String pushType) {
        PushData message = new PushData(pushType,true); // 红点回调
        RxBus.getDefault().post(message,  "REFRESH_PUSH_DATA");
    }

    /**
     * Fetched lazily from the application context and cached after the first call.
     */
    private NotificationManager getManager(){
      if(manager==null){
          manager = (NotificationManager) Factory.app().
                  getSystemService(Context.NOTIFICATION_SERVICE);
      }
      return manager;
    }
}
