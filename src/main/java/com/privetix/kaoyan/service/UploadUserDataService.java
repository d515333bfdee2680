/*
 * Android service that, on each start command, briefly enters the foreground on notification
 * channel "102", leaves it again, and then passes the intent and its start arguments to its
 * private handler. Clients cannot bind to it, and it returns Service's default start mode.
 */
package com.privetix.kaoyan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class UploadUserDataService extends Service {

    public UploadUserDataService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Only on API 26 and above: registers low-importance channel "102" and posts notification 102
     * through startForeground. stopForeground(true) then removes that notification right away, so
     * the service leaves the foreground state as soon as it enters it.
     */
    private void createNotification() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("102", "Sync1", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(chan);

            Notification notification = new NotificationCompat.Builder(this, "102")
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build();
            startForeground(102, notification);
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel and foreground step run on every start command rather than once in onCreate.
        createNotification();
        onHandleIntent(intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }


    private void onHandleIntent(Intent intent, int flags, int startId) {
    }

}
