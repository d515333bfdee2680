/*
 * Video player view built on GSYVideoPlayer's standard player. It adds a playback-speed button, a
 * menu button for multi-part videos, and a once-per-second play timer. updateStartImage drives the
 * timer from the player state: playing starts it, while pause, error and completion stop it and
 * reset it. Each tick stores the elapsed seconds and, on whole minutes, reports the play log id.
 * When switching to and from full screen, the speed, timer, log id and URL list are copied between
 * the two player instances so they behave as one.
 */
package com.privetix.tencentlive.vod;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privetix.common.utils.LogUtil;
import com.privetix.factory.net.HttpUtil;
import com.privetix.tencentlive.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LGWVideoPlayer extends StandardGSYVideoPlayer {

    public static final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.SIMPLIFIED_CHINESE);


    private TextView tvSpeed;
    private ImageView ivPlayMeun;
    private String playLogId;
    private String[] urlList;
    private View.OnClickListener playMenuListener;

    /**
     * Speeds the button steps through; the index walks up to the last entry and then back down.
     */
    private List<Float> speeds = Arrays.asList(1.0f, 1.2f, 1.5f, 2.0f);
    //当前倍速索引
    private int speedIndex = 0;
    /**
     * Direction of the next speed step: true moves up the list, false moves down.
     */
    boolean isAddSpeed = true;


    /**
     * Seconds counted by the timer. The value is kept across pause so a restart resumes from here,
     * and stop resets it to 0.
     */
    private long playRecordTime;
    /**
     * Number of ticks the timer emits. Math.abs leaves Integer.MAX_VALUE unchanged, so the count
     * is effectively unbounded.
     */
    private long answerTime = Math.abs(Integer.MAX_VALUE);
    /**
     * Timer subscription; when it is non-null and not disposed, a timer is running.
     */
    private Disposable mDDisposable;



    public LGWVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LGWVideoPlayer(Context context) {
        super(context);
    }

    public LGWVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayLogId(String playLogId) {
        this.playLogId = playLogId;
    }

    /**
     * The menu icon is made visible only when there are at least two URLs and the view was found.
     * With one URL or none, the icon keeps its layout visibility.
     */
    public void setUrlList(String[] urlList, View.OnClickListener playMenuListener) {
        this.urlList = urlList;
        this.playMenuListener = playMenuListener;
        if (ivPlayMeun != null && urlList != null && urlList.length > 1) {
            ivPlayMeun.setVisibility(VISIBLE);
        }
    }

    /**
     * Views must be found before addClickEvent, which sets listeners on them, so the layout from
     * getLayoutId must contain both ids.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        tvSpeed = findViewById(R.id.tv_text_speed);
        ivPlayMeun = findViewById(R.id.ivPlayMenu);
        addClickEvent();
        Debuger.enable();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tx_video_palyer_controller_new;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.tx_video_bright;
    }


    /**
     * Besides swapping the icon, this keeps the timer in step with playback. A pause calls stop
     * rather than pause, so the elapsed seconds go back to 0.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                // start returns early if a timer is already running, so repeated PLAYING updates
                // do not stack timers.
                start();
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                stop();
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                stop();
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                stop();
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    /**
     * Copies speed, timer and log state into the new full-screen instance. Sharing the Disposable
     * lets that instance see the running timer, so its start returns early instead of starting a
     * second one.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            LGWVideoPlayer tendPlayer = (LGWVideoPlayer) gsyBaseVideoPlayer;
            tendPlayer.speedIndex = speedIndex;
            tendPlayer.isAddSpeed = isAddSpeed;
            // Re-applies the speed on the new instance, whose own index would otherwise mean 1.0x.
            tendPlayer.tvSpeed.setText(speeds.get(speedIndex) + "x");
            tendPlayer.setSpeed(speeds.get(speedIndex));
            tendPlayer.mDDisposable = mDDisposable;
            tendPlayer.playRecordTime = playRecordTime;
            tendPlayer.answerTime = answerTime;
            tendPlayer.playLogId = playLogId;
            tendPlayer.setUrlList(urlList, playMenuListener);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            LGWVideoPlayer tendPlayer = (LGWVideoPlayer) gsyVideoPlayer;
            speedIndex = tendPlayer.speedIndex;
            isAddSpeed = tendPlayer.isAddSpeed;
            tvSpeed.setText(tendPlayer.tvSpeed.getText());
            mDDisposable = tendPlayer.mDDisposable;
            playRecordTime = tendPlayer.playRecordTime;
            answerTime = tendPlayer.answerTime;
            playLogId = tendPlayer.playLogId;
            setUrlList(tendPlayer.urlList, tendPlayer.playMenuListener);
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * Moves one step in the current direction, flips direction at either end, and updates the
     * label. From index 0, taps give 1.2, 1.5, 2.0, then 1.5, 1.2, 1.0, then 1.2 again.
     */
    private float getSpeed(int index) {
        if (isAddSpeed) {
            speedIndex = index + 1;
            if (speedIndex >= this.speeds.size() - 1) {
                isAddSpeed = false;
            }
        } else {
            speedIndex = index - 1;
            if (speedIndex <= 0) {
                isAddSpeed = true;
            }
        }
        tvSpeed.setText(speeds.get(speedIndex) + "x");
        return speeds.get(speedIndex);
    }

    private void addClickEvent() {
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                float speed = getSpeed(speedIndex);
                LGWVideoPlayer.this.setSpeed(speed);
                tvSpeed.setText(speed + "x");
            }
        });
        ivPlayMeun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playMenuListener != null) {
                    playMenuListener.onClick(v);
                }
            }
        });

    }

    /**
     * Adds a Referer request header to every URL set up through this overload; no cache path is
     * passed.
     */
    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("Referer", "https://player.example/");
        return super.setUp(url, cacheWithPlay, null, params, title);
    }

    /**
     * A live subscription means the timer is already running, so nothing is started. A disposed
     * one, left by pause, lets a new timer start from the saved playRecordTime.
     */
    public void start() {
        if (mDDisposable != null) {
            if (!mDDisposable.isDisposed()) {
                return;
            }
        }


        LogUtil.logI("上传播放日志", "开始计时");
        // intervalRange(start, count, delay, period) emits playRecordTime, then +1, +2 and so on,
        // once a second with no initial delay. It ticks on an io thread and delivers on the main
        // thread.
        Observable.intervalRange(playRecordTime, answerTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored here, as soon as the subscription exists, so the
                        // guard in start sees a running timer.
                        mDDisposable = d;
                        Log.d("HGG", "onSubscribe");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each value is an absolute second count, so after a pause at 75 the next
                        // timer starts again from 75.
                        playRecordTime = aLong;

                        sdf.format(new Date((answerTime - playRecordTime) * 1000));
                        Log.d("HGG", "onNext:" + aLong);

                        uploadPlayLog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("HGG", "onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("HGG", "onComplete");
                    }
                });
    }

    /**
     * Stops the ticks but keeps playRecordTime and the disposed handle, so start resumes the
     * count.
     */
    public void pause() {
        if (mDDisposable != null) {
            mDDisposable.dispose();
        }
    }

    /**
     * Does nothing if no timer was ever started. Otherwise it clears both the count and the
     * handle.
     */
    public void stop() {
        if (mDDisposable != null) {
            playRecordTime = 0;
            mDDisposable.dispose();
            mDDisposable = null;
        }
    }

    /**
     * Runs on every tick but reports only on whole minutes: seconds 0, 60 and 120 send the log,
     * while 61 does not. Without a log id, nothing is sent.
     */
    private void uploadPlayLog() {
        if (playRecordTime % 60 != 0) {
            return;
        }
        if (TextUtils.isEmpty(playLogId)) {
            return;
        }
        LogUtil.logI("上传播放日志playLogId", playLogId);
        //播放日志提交失败就失败了，也没办法处理
        HttpUtil.uploadVideoPlayLog(playLogId).subscribe(new Consumer<Void>() {
            @Override
            public void accept(Void aVoid) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }
}
