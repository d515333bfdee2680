/*
 * Runs as a foreground service that fetches question-bank update data from the URL in the start
 * intent and writes it into the local database. onStartCommand checks the intent, then
 * onHandlerCommand fetches through HttpUtil.updateTiKu and hands the result to async. async sums
 * the sizes of the seven lists and, when the sum is non-zero, runs DBUtil.updateLocalDb on a new
 * thread while progress counts are observed on the main thread. The isUpdating flag is set before
 * the fetch and cleared on any error or on completion, so a start command arriving during a sync
 * returns without work. The service stops itself on a missing URL, empty data, error or
 * completion.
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
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.factory.data.DataSource;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.data.db.localdb.UpdateLocalDbData;
import com.privetix.factory.data.tiku.db.DBUtil;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.sp.IdentSPUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 题库数据同步更新
 */
public class SyncTikuService extends Service {

    private static String TAG = "SyncTikuService";
    /**
     * Holds the URL from the latest start intent; onHandlerCommand reads it when a fetch begins.
     */
    String url;
    //是否正在同步题库数据
    private boolean isUpdating;

    public SyncTikuService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On O and later the service enters the foreground once, at creation, not once per start
        // command.
        createNotification();
    }

    /**
     * Only on API 26 and above: registers low-importance channel "101" and starts in the
     * foreground with notification id 101. Below that, or when the manager is null, the service
     * stays in the background.
     */
    private void createNotification() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("101", "Sync", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(chan);

            Notification notification = new NotificationCompat.Builder(this, "101")
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build();

            startForeground(101, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning Service's default start mode lets the system restart the service with a null
        // intent; with no URL to sync, it stops.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        url = intent.getStringExtra("url");
        LogUtil.logI("SyncTikuService", "url is " + url);
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        onHandlerCommand();
        return super.onStartCommand(intent, flags, startId);
    }

    private void onHandlerCommand() {
        LogUtil.logI(TAG, "开始同步题库数据");
        // A second start during a sync is dropped: onStartCommand has already stored the new URL
        // in url, but it is not fetched.
        if (isUpdating) { //正在更新
            return;
        }
        isUpdating = true;

        HttpUtil.updateTiKu(url)
                .subscribe(new Consumer<UpdateLocalDbData>() {
                    @Override
                    public void accept(UpdateLocalDbData updateLocalDbData) throws Exception {
                        LogUtil.logI(TAG, "开始保存题库数据");
                        async(updateLocalDbData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the flag before stopping lets a later start command run the
                        // fetch again.
                        isUpdating = false;
                        if (throwable != null) {
                            LogUtil.logI("SyncTikuService", " error " + throwable.getMessage());
                        }
                        stopSelf();
                    }
                });

    }

    /**
     * Counts the records across all lists to know the final progress value, then runs the database
     * write off the main thread.
     */
    private void async(final UpdateLocalDbData updateLocalDbData) {
        final List mock = updateLocalDbData.getMock();
        final List cate = updateLocalDbData.getCate();
        final List cat = updateLocalDbData.getCat();
        final List single = updateLocalDbData.getSingle();
        final List question = updateLocalDbData.getQuestion();
        final List manageCatData = updateLocalDbData.getManage_cat();
        final List manageQuestionData = updateLocalDbData.getManage_question();


        int total_data_size = 0;

        total_data_size = getCount(cat, total_data_size);
        total_data_size = getCount(cate, total_data_size);
        total_data_size = getCount(manageQuestionData, total_data_size);
        total_data_size = getCount(manageCatData, total_data_size);

        total_data_size = getCount(mock, total_data_size);
        total_data_size = getCount(single, total_data_size);
        total_data_size = getCount(question, total_data_size);

        // Nothing to write: the service stops without touching the database or the stored init
        // time.
        if (total_data_size == 0) {
            stopSelf();
            return;
        }

        // Copied into a final local so the anonymous subscriber can compare progress against it.
        final int allCount = total_data_size;
        LogUtil.logI("SyncTikuService", "total data size is " + allCount);

        // Bridges DBUtil's callback into a stream: each onDataLoaded count is emitted, and
        // onDataNotAvailable becomes an error.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final FlowableEmitter<Integer> emitter) throws Exception {
                DBUtil.getInstance().updateLocalDb(mock, single, question, manageCatData, manageQuestionData, cate, cat, new DataSource.Callback<Integer>() {
                    @Override
                    public void onDataNotAvailable(int id) {
                        emitter.onError(new Exception());
                    }

                    @Override
                    public void onDataLoaded(Integer currentCount) {
                        emitter.onNext(currentCount);
                    }
                });
                // Completion is signalled once updateLocalDb returns; the terminal action then
                // clears isUpdating and stops the service.
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer currentCount) throws Exception {
                        // Success is recognised only when a reported count equals the precomputed
                        // total; partial counts are ignored.
                        if (currentCount == allCount) {
                            ToastUtils.showShort("题库更新成功");
                            // The init time is stored as whole seconds since the epoch, as a
                            // string.
                            IdentSPUtil.setInitTime(System.currentTimeMillis() / 1000 + "");
                            LogUtil.logI("SyncTikuService", "current data size is " + currentCount);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isUpdating = false;
                        if (throwable != null) {
                            LogUtil.logI("SyncTikuService", "updateService error" + throwable.toString());
                        }
                        stopSelf();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        isUpdating = false;
                        // The sync is over: the service stops, as it does when there is nothing to write.
                        stopSelf();
                    }
                });

    }

    /**
     * Adds the size of a non-empty list to the running total; null and empty lists add nothing.
     * Example: cat with 3 items, question with 5 and every other list null give a total of 8.
     */
    private int getCount(List<?> list, int totalDataSize) {
        if (list != null && !list.isEmpty()) {
            totalDataSize += list.size();
        }
        return totalDataSize;
    }
}
