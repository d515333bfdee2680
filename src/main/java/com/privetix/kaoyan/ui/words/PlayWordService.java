/*
 * Reads a list of word IDs aloud, one word at a time, from a bound and started Service that keeps
 * a foreground notification with previous, play/pause, next and close buttons. A client binds,
 * gets PlayServiceBinder and calls setData with the ID list and a ServiceCallback. getWordInfo
 * fetches the word at curPos over the network, reports it to the callback and passes it to
 * playWord. playWord plays the word audio, and in sentence mode also a sentence, until the word's
 * pass count reaches readTime, then advances curPos and fetches again. Notification buttons come
 * back through onStartCommand as an int "code" extra. The binder, the notification commands and
 * the player callbacks all share curPos, data, isPlaying and the player singleton.
 */
package com.privetix.kaoyan.ui.words;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.common.utils.audio.helper.MediaPlayerHelpSingleInstance;
import com.privetix.common.utils.audio.helper.OnMediaPlayerHelperListener;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.WordSimpleInfoBean;
import com.privetix.factory.data.word.data.WordDetailData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpWordUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.service.ServiceCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 播放单词服务
 */
public class PlayWordService extends Service {
    public static final String ACTION_SERVICE = "thinku.com.word.service.PlayWordService.ServiceReceiver";
    private String TAG = "PlayWordService";
    public static final String ACTION_PLAY_PAUSE = "thinku.com.wordy.play_state";//播放暂停
    public static final String ACTION_NEXT = "thinku.com.word.notify.next";//下一首
    public static final String ACTION_PREV = "thinku.com.word.notify.prev";//上一首
    public static final String ACTION_CLOSE = "thinku.com.word.notify.close";
    IntentFilter intentFilter;
    NotificationManager notificationManager;
    private PlayServiceBinder playServiceBinder;
    private MediaPlayerHelpSingleInstance instance;
    /**
     * startForeground and the close command's cancel both use this ID, so they act on the same
     * notification.
     */
    public static final int NOTIFICATION_ID = 0x1;
    private ArrayList<String> idList;
    /**
     * Index into idList of the word to read. It can equal idList.size(), which getWordInfo treats
     * as finished.
     */
    private int curPos;
    private ServiceCallback serviceCallback;
    private WordSimpleInfoBean data;
    public boolean isLocalReadSentence;
    /**
     * Number of play passes per word. Each fetched word counts its own finished passes in
     * getTimes().
     */
    public int readTime = 1;
    /**
     * Only used to choose the play button icon in getRemoteViews. Notification code 1 flips it,
     * resume sets it true and stop sets it false.
     */
    private boolean isPlaying = true;

    @Override
    public void onCreate() {
        super.onCreate();
        initReceiver();
        instance = MediaPlayerHelpSingleInstance.getInstance();
        // The binder is created here, and onStartCommand ignores notification codes while it is
        // null.
        playServiceBinder = new PlayServiceBinder();
    }


    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SERVICE);
    }


    /**
     * Codes come from the PendingIntents in getRemoteViews: 1 play/pause, 2 previous, 3 next, 4
     * close. A missing intent gives -1, which matches no case.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统重启时 intent 可能为空
        int code = intent != null ? intent.getIntExtra("code", -1) : -1;
        LogUtil.logI(TAG, "code = " + code + " 是否执行" + (playServiceBinder == null));
        switch (code) {
            case 1:
                if (playServiceBinder != null) {
                    // Both branches notify the callback the same way and only flip isPlaying. The
                    // player itself is not touched here, and startforeground then redraws the
                    // icon.
                    if (isPlaying) {
                        if (serviceCallback != null) {
                            serviceCallback.setPlayStatusWithUser();
                        }
                        isPlaying = false;

                    } else {
                        if (serviceCallback != null) {
                            serviceCallback.setPlayStatusWithUser();
                        }
                        isPlaying = true;
                    }
                    startforeground();
                }
                break;
            case 2:
                if (playServiceBinder != null) {
                    playServiceBinder.playPre();
                    startforeground();
                }
                break;
            case 3:
                if (playServiceBinder != null) {
                    playServiceBinder.playNext();
                    startforeground();
                }
                break;
            case 4:
                // Close cancels the notification, leaves the foreground, drops any in-flight
                // fetch, stops the player and informs the callback, but does not stop the service.
                if (null != notificationManager)
                    notificationManager.cancel(NOTIFICATION_ID);
                stopForeground(true);
                if (currentDisposable != null) {
                    currentDisposable.dispose();
                }
                instance.stop();
                if (serviceCallback != null) {
                    serviceCallback.onNoticationCancel();
                }
                //关闭通知等相关操作
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logI(TAG, "onBind");
        return playServiceBinder;
    }

    /**
     * Rebuilds the whole notification on each call so the icon follows isPlaying. Tapping the
     * notification opens ReadAloudActivity.
     */
    private void startforeground() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, ReadAloudActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a channel is required. Vibration is switched off here before
            // the channel is registered, which overrides the enableVibration(true) set in
            // createNotificationChannel.
            NotificationChannel notificationChannel = createNotificationChannel();
            notificationChannel.enableVibration(false);
            notification = new Notification.Builder(this, notificationChannel.getId())
                    .setContentTitle("示例助手").setContentText("单词")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setCustomBigContentView(getRemoteViews())
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.createNotificationChannel(notificationChannel);
        } else {

            notification = new Notification.Builder(this)
                    .setContentTitle("示例助手").setContentText("单词")
                    .setContent(getRemoteViews())
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentIntent(pendingIntent)
                    .build();
        }
        startForeground(NOTIFICATION_ID, notification);
    }

    private RemoteViews getRemoteViews() {
        // One Intent object is reused, and each PendingIntent is made from its extras at the
        // moment of the call. Distinct request codes 11 to 14 keep the four PendingIntents apart,
        // because intents that differ only in extras would otherwise match, and
        // FLAG_UPDATE_CURRENT would give every button the last code.
        Intent intent = new Intent(this, PlayWordService.class);
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_remote_view);
        intent.putExtra("code", 1);
        PendingIntent pendingIntent_paly = PendingIntent.getService(this, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent.putExtra("code", 2);
        PendingIntent pendingIntent_pre = PendingIntent.getService(this, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        intent.putExtra("code", 3);
        PendingIntent pendingIntent_next = PendingIntent.getService(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent.putExtra("code", 4);
        PendingIntent pendingIntent_del = PendingIntent.getService(this, 14, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (isPlaying) {
            rv.setImageViewResource(R.id.iv_play, R.mipmap.play_sus);
        } else {
            rv.setImageViewResource(R.id.iv_play, R.mipmap.play_do);
        }
        rv.setOnClickPendingIntent(R.id.iv_pre, pendingIntent_pre);
        rv.setOnClickPendingIntent(R.id.iv_play, pendingIntent_paly);
        rv.setOnClickPendingIntent(R.id.iv_next, pendingIntent_next);
        rv.setOnClickPendingIntent(R.id.iv_delete, pendingIntent_del);
        return rv;
    }

    private NotificationChannel createNotificationChannel() {
        String id = "lgw";
        String name = "PlayService";
        String description = "playword";
        NotificationChannel mChannel = null;
        // Importance is high, while vibration is later turned off by startforeground.
        // createNotificationChannel only builds the object; startforeground registers it.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        mChannel = new NotificationChannel(id, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        mChannel.setShowBadge(false);
        return mChannel;
    }

    /**
     * The in-flight word request. It is disposed before each new fetch and on pause, stop, close
     * and destroy, so a late response cannot start playback.
     */
    private Disposable currentDisposable;
    /**
     * Position whose details are held in data, with -1 meaning nothing has loaded yet. resume
     * compares it with curPos to choose between a replay and a new fetch.
     */
    private int dataPos = -1;

    /**
     * Does nothing without a list. Past the end it reports completion. Example: with 3 IDs and
     * curPos 3 it toasts, calls readFinid and sets progress to 3. Otherwise it fetches
     * idList.get(curPos) and plays the result.
     */
    private void getWordInfo() {
        if (idList == null || idList.size() == 0) {
            return;
        }
        if (curPos >= idList.size()) {
            ToastUtils.showShort("朗读完毕");
            if (serviceCallback != null) {
                serviceCallback.readFinid();
                serviceCallback.setProgress(idList.size());
            }
            return;
        }

        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
        HttpWordUtil.getSimpleWordInfo(idList.get(curPos))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        currentDisposable = disposable;
                    }
                })
                .subscribe(new BaseObserver<BaseResult<WordDetailData>>() {
                    @Override
                    protected void onSuccess(BaseResult<WordDetailData> wordDetailDataBaseResult) {
                        if (serviceCallback != null) {
                            serviceCallback.setProgress(curPos);
                            serviceCallback.showWord(wordDetailDataBaseResult.getData().getData());
                        }
                        // data and dataPos are set together so resume can tell that the held word
                        // belongs to curPos. The same object is passed as both the entity argument
                        // and the service's data.
                        data = wordDetailDataBaseResult.getData().getData();
                        dataPos = curPos;
                        playServiceBinder.playWord(data);
                    }
                });
    }

    /**
     * ID of the last word for which onStart or onError was reported. It keeps those callbacks to
     * once per word across repeated passes.
     */
    private String wordId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
        // The listener is cleared before the player is destroyed, so no completion callback can
        // re-enter playWord after teardown.
        instance.setOnMediaPlayerHelperListener(null);
        instance.destory();
        stopForeground(true);
    }

    /**
     * Local binder whose getService returns the service itself, so it only works for clients in
     * the same process.
     */
    public class PlayServiceBinder extends Binder {

        public PlayWordService getService() {
            return PlayWordService.this;
        }

        public void setIsReadSentence(boolean isLocalReadSentence) {
            PlayWordService.this.isLocalReadSentence = isLocalReadSentence;
        }

        public void setReadTimes(int readTimes) {
            PlayWordService.this.readTime = readTimes;
        }

        /**
         * Jumps straight to the given index and fetches it. The index is used as given, without
         * clamping.
         */
        public void setPostion(int curPos) {
            PlayWordService.this.curPos = curPos;
            getWordInfo();
        }

        /**
         * Replaces the list and the callback, shows the notification, then fetches the word at the
         * current curPos. curPos is not reset here, so setPostion is how a client chooses where to
         * start.
         */
        public void setData(ArrayList<String> idList, ServiceCallback serviceCallback) {
            PlayWordService.this.idList = idList;
            PlayWordService.this.serviceCallback = serviceCallback;
            startforeground();
            getWordInfo();
        }

        /**
         * Hands later updates to another screen without restarting; returns the list being read.
         */
        public ArrayList<String> setCallback(ServiceCallback serviceCallback) {
            PlayWordService.this.serviceCallback = serviceCallback;
            return idList;
        }

        public void release() {
            // Destroys the player, removes the notification and stops the service.
            instance.destory();
            PlayWordService.this.stopForeground(true);
            PlayWordService.this.stopSelf();
        }

        /**
         * Replays the held word when it still matches curPos, or when there is no list; playWord
         * toasts if nothing is held. Otherwise curPos has moved since the last fetch. Example:
         * data loaded at dataPos 2 and next pressed, so curPos is 3, and the word at index 3 is
         * fetched.
         */
        public void resume() {
            isPlaying = true;
            startforeground();
            MediaPlayerHelp.getInstance().resume();
            if (dataPos == curPos || idList == null || idList.isEmpty()) {
                playWord(PlayWordService.this.data);
            } else {
                getWordInfo();
            }
        }

        public void pause() {
            // Unlike stop, pause leaves isPlaying unchanged, so the rebuilt notification keeps its
            // current icon.
            instance.pause();
            startforeground();
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }

        public void stop() {
            instance.stop();
            isPlaying = false;
            startforeground();
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }

        public void close() {
            // Stops and destroys the player, cancels any fetch, then removes the notification and
            // stops the service.
            if (instance != null) instance.stop();
            instance.destory();
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
            stopForeground(true);
            PlayWordService.this.stopSelf();
        }

        /**
         * 停止播放，但是不停掉通知。
         */
        public void stopNoNotification() {
            instance.stop();
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }

        public void playPre() {
            // Clamps at 0. At the first word this refetches index 0, so that word starts again.
            curPos--;
            if (curPos < 0) {
                curPos = 0;
            }
            getWordInfo();
        }

        public void togglePlayBtn() {
        }

        /**
         * Stops one past the end; stepping there reaches the finish branch in getWordInfo.
         */
        public void playNext() {
            // Example: with 3 IDs, curPos 2 becomes 3 and the finish branch runs. A later call
            // leaves curPos at 3 and reaches the finish branch again.
            if (idList == null || curPos < idList.size()) {
                curPos++;
            }
            getWordInfo();
        }

        private void playNext(WordSimpleInfoBean data) {
            // Counts one finished pass and sets the flag before playing again. In sentence mode a
            // true flag selects the word audio, and outside sentence mode playWord clears it.
            data.setSentencePlay(true);
            data.setTimes(data.getTimes() + 1);
            playWord(data);
        }

        public void playWord(WordSimpleInfoBean entity) {
            // Paths and counters come from the service's data field. entity only supplies the ID
            // used to report onStart and onError once per word.
            if (PlayWordService.this.data == null) {
                ToastUtils.showShort("没有数据");
                return;
            }
            String path = "";
            // Example outside sentence mode with readTime 2: times 0 plays the word audio,
            // completion raises it to 1 and plays again, and the next completion raises it to 2,
            // so the else branch advances.
            if (PlayWordService.this.data.getTimes() < readTime) {
                if (isLocalReadSentence) {
                    // In sentence mode the flag picks the source: true plays the word audio, false
                    // plays a remote URL built from the URI-encoded sentence. When the sentence is
                    // empty the flag is forced to false.
                    if (PlayWordService.this.data.isSentencePlay())
                        path = PlayWordService.this.data.getUs_audio();
                    else
                        path = "http://dict.youdao.com/dictvoice?audio=" + Uri.encode(PlayWordService.this.data.getSentence());
                    if (TextUtils.isEmpty(PlayWordService.this.data.getSentence())) {
                        PlayWordService.this.data.setSentencePlay(false);
                    }
                } else {
                    path = PlayWordService.this.data.getUs_audio();
                    PlayWordService.this.data.setSentencePlay(false);
                }
                instance.setPath(path, false);
                // A new listener replaces the previous one on every pass. onPrepared starts
                // playback, and pauses first if the player still reports that it is playing.
                instance.setOnMediaPlayerHelperListener(new OnMediaPlayerHelperListener() {
                    @Override
                    public void onPrepared(int i) {
                        if (instance.isPlaying()) {
                            instance.pause();
                        }
                        instance.start();

                    }

                    @Override
                    public void onStart() {
                        if (serviceCallback != null) {
                            // 同一个单词只回调一次
                            if (!TextUtils.equals(wordId, entity.getId())) {
                                wordId = entity.getId();
                                serviceCallback.setPlayStatus();
                            }
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onComplete() {
                        // Outside sentence mode each completion goes through playNext and counts a
                        // pass. In sentence mode completions alternate, and only the one after the
                        // sentence (flag false) counts a pass. The one after the word audio clears
                        // the flag and plays the sentence without counting.
                        if (!PlayWordService.this.data.isSentencePlay()) {
                            playNext(PlayWordService.this.data);
                        } else {
                            PlayWordService.this.data.setSentencePlay(false);
                            playWord(PlayWordService.this.data);
                        }
                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onError(String msg) {
                        // An error is reported to the callback once per word. Nothing here
                        // advances to the next word.
                        if (serviceCallback != null) {
                            if (!TextUtils.equals(wordId, entity.getId())) {
                                wordId = entity.getId();
                                serviceCallback.onError();
                            }
                        }
                    }
                });
            } else {
                // The word has reached readTime passes, so the next index is fetched. At the end
                // of the list that lands on the finish branch in getWordInfo.
                curPos += 1;
                getWordInfo();
            }
        }
    }
}
