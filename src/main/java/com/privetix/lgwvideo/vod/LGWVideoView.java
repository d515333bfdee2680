/*
 * Extends the library's normal player with an inline drag-to-seek preview panel, a speed button
 * that steps back and forth through a fixed list, an auto-play-next hook, and a one-second RxJava
 * interval timer that uploads a play log once a minute. Playback starts through setInitData. A
 * value beginning with "http" is set up directly. Anything else is treated as a lesson code,
 * resolved from an in-memory cache or a network lookup, and then set up by startPlay. Preparing or
 * resuming starts the timer, pausing disposes it but keeps the count, and completion, errors and
 * new sources reset it. cloneParams moves the timer, log id, cache and listener between the normal
 * and fullscreen instances.
 */
package com.privetix.lgwvideo.vod;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privetix.common.utils.JsonUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.lgwvideo.R;
import com.privetix.lgwvideo.api.VideoHttpUtil;
import com.privetix.lgwvideo.data.VideoChatData;
import com.privetix.video.data.VideoPathData;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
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

public class LGWVideoView extends NormalGSYVideoPlayer {

    //触摸屏幕进行快进布局
    private LinearLayout seekProgressView;
    private TextView mPreViewTvTotalTime;
    private TextView mPreViewTvCurrentTime, tvSpeed;
    private ProgressBar mPreViewBar;
    private boolean isProgressView;
    private final String TAG = "LGWVideoView";
    private int speedIndex = 0;
    private boolean isAutoPlayNext = false;
    private Disposable mDDisposable;
    private LgwPlayChatListener mLgwPlayChatListener;
    /**
     * Static, so every player shares one formatter instance; the pattern holds minutes and seconds
     * only.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.SIMPLIFIED_CHINESE);
    /**
     * Math.abs(Integer.MAX_VALUE) is just 2147483647; it is the tick count given to the interval
     * timer, so the timer keeps emitting for that many seconds unless disposed.
     */
    private long answerTime = Math.abs(Integer.MAX_VALUE);
    private VideoPathData mVideoData;
    private List<VideoChatData> videoChatData;
    /**
     * Seconds counted by the timer, and its starting value on each start; pauseTime keeps it so
     * counting continues, while stopTime resets it to 0.
     */
    private long playRecordTime;
    /**
     * Needed by both startTime and uploadPlayLog; when it is empty or null, no timer starts and
     * nothing is uploaded.
     */
    private String playLogId;
    private TextView tvAutoPlayNextTip;
    /**
     * speedIndex points into this list and starts at 0, the 1x entry.
     */
    private List<Float> speeds = Arrays.asList(1f, 1.2f, 1.5f, 2f);
    /**
     * Cache of resolved sources keyed by lesson code, filled only after a lookup returns code 1;
     * cloneParams hands this same map to the other window.
     */
    private Map<String, VideoPathData> mapVideoAddress = new HashMap<>();

    public LGWVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LGWVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initInflate(Context context) {
        super.initInflate(context);
        LogUtil.logE(TAG, "initInflate");
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LogUtil.logE(TAG, "init");
        //触摸屏幕进行快进布局
        seekProgressView = findViewById(R.id.video_progress);
        mPreViewBar = findViewById(R.id.video_duration_progressbar);
        mPreViewTvTotalTime = findViewById(R.id.video_tv_duration);
        mPreViewTvCurrentTime = findViewById(R.id.video_tv_current);
        tvSpeed = findViewById(R.id.tv_text_speed);
        tvAutoPlayNextTip = findViewById(R.id.tvAutoPlayNextTip);
        tvAutoPlayNextTip.setVisibility(GONE);
        answerTime = Math.abs(Integer.MAX_VALUE);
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

    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.tx_video_drag_progress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Reacts only while a drag preview is showing and the change came from the user. The bar
        // position is treated as a percentage, so progress 30 with a 200000 ms duration previews
        // 60000 ms.
        if (isProgressView && fromUser) {
            showPreViewProgress(progress * getDuration() / 100, getDuration());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The preview panel is hidden before the library handles the release of the thumb.
        hidePreView();
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        showPreView();
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalText, int totalTimeDuration) {
        showPreView();
        showPreViewProgress(seekTimePosition, totalTimeDuration);
    }

    @Override
    protected void dismissProgressDialog() {
        hidePreView();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Runs when state moves between the normal and fullscreen instances; the timer is moved
        // rather than shared, so only the target keeps ticking.
        super.cloneParams(from, to);
        LGWVideoView sf = (LGWVideoView) from;
        LGWVideoView st = (LGWVideoView) to;
        st.mPlayPosition = sf.mPlayPosition;

        st.playLogId = sf.playLogId;
        st.speedIndex = sf.speedIndex;
        st.mVideoData = sf.mVideoData;
        st.videoChatData = sf.videoChatData;
        st.isAutoPlayNext = sf.isAutoPlayNext;
        st.mLgwPlayChatListener = sf.mLgwPlayChatListener;
        // Must be read before pauseTime, which disposes the subscription and would make it look
        // stopped.
        boolean timerRunning = sf.mDDisposable != null && !sf.mDDisposable.isDisposed();
        sf.pauseTime();
        // pauseTime leaves playRecordTime untouched, so the target resumes from the same second; a
        // source at 75 gives the target a first tick of 75.
        st.playRecordTime = sf.playRecordTime;
        st.answerTime = sf.answerTime;
        // The copied subscription is already disposed, which lets st.startTime pass its
        // already-running check; startTime also needs the playLogId copied above, or it returns
        // early.
        st.mDDisposable = sf.mDDisposable;
        if (timerRunning) {
            st.startTime();
        }
        st.mapVideoAddress = sf.mapVideoAddress;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // cloneParams copies speedIndex but not the label text or the tip visibility, so these and
        // the listener are set on the new fullscreen instance here.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            LGWVideoView tx = (LGWVideoView) gsyBaseVideoPlayer;
            tx.setmLgwPlayChatListener(mLgwPlayChatListener);
            tx.tvAutoPlayNextTip.setVisibility(tvAutoPlayNextTip.getVisibility());
            tx.tvSpeed.setText(tvSpeed.getText());
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The reverse on the way back: the label and tip state of the fullscreen instance are
        // copied to this normal view.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        LGWVideoView fullPlayer = (LGWVideoView) gsyVideoPlayer;
        tvSpeed.setText(fullPlayer.tvSpeed.getText());
        tvAutoPlayNextTip.setVisibility(fullPlayer.tvAutoPlayNextTip.getVisibility());
    }

    @Override
    public void onCompletion() {
        // The timer is stopped and its count reset before the library's completion handling runs.
        stopTime();
        releaseNetWorkState();
        super.onCompletion();
    }

    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        // Starts the timer once the source is being prepared; startTime returns early if the timer
        // already runs or there is no playLogId.
        startTime();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        LogUtil.logE(TAG, "视频渲染");
    }

    private void showPreViewProgress(int preViewProgress, int preViewDuration) {
        seekProgressView.setVisibility(VISIBLE);
        String currentTime = CommonUtil.stringForTime(preViewProgress);
        String totalTime = CommonUtil.stringForTime(preViewDuration);
        mPreViewBar.setMax(preViewDuration);
        mPreViewBar.setProgress(preViewProgress);
        mPreViewTvCurrentTime.setText(currentTime);
        mPreViewTvTotalTime.setText("/" + totalTime);
        LogUtil.logE(TAG, "当前时间：" + preViewProgress);
    }

    private void hidePreView() {
        isProgressView = false;
        seekProgressView.setVisibility(GONE);
    }

    private void showPreView() {
        isProgressView = true;
        seekProgressView.setVisibility(VISIBLE);
    }

    private boolean isAddSpeed = true;

    /**
     * Steps the index one place in the current direction and reverses at either end, updating the
     * speedIndex field, the direction flag and the label. Starting at index 0, the returned speeds
     * are 1.2, 1.5, 2, then 1.5, 1.2, 1, then 1.2 again. The parameter shadows the field, and the
     * clamps bring an out-of-range index back inside the list before stepping.
     */
    private float getSpeed(int speedIndex) {
        if (speedIndex <= 0) {
            speedIndex = 0;
            isAddSpeed = true;
        } else if (speedIndex >= speeds.size() - 1) {
            speedIndex = speeds.size() - 1;
            isAddSpeed = false;
        }
        int addIndex = 1;
        if (!isAddSpeed) {
            addIndex = -1;
        }
        this.speedIndex = speedIndex + addIndex;
        tvSpeed.setText(speeds.get(this.speedIndex) + "x");
        return speeds.get(this.speedIndex);
    }

    /**
     * 倍速
     */
    private void addClickEvent() {
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves one step and applies the new rate to the player.
                float speed = getSpeed(speedIndex);
                setSpeed(speed);
                tvSpeed.setText(speed + "x");
            }
        });

    }

    @Override
    public void onAutoCompletion() {
        // 开启自动播放下一个时交给监听处理
        if (isAutoPlayNext) {

            // super is skipped, so the library's own auto-completion handling does not run in this
            // case.
            playNext();
        } else {
            super.onAutoCompletion();
        }

    }

    public void playNext() {
        // Requires a listener to have been set through setmLgwPlayChatListener.
        mLgwPlayChatListener.onPlayNext();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Only disposes the timer; the count is kept so that onVideoResume carries on from it.
        pauseTime();

    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        // startTime restarts from the stored count; its first emission is that stored value
        // itself, with no initial delay.
        startTime();
    }

    @Override
    protected void updateStartImage() {
        // Used as a hook after each start-button refresh to report state to the listener; only the
        // playing and paused states produce a callback.
        super.updateStartImage();
        if (mLgwPlayChatListener == null) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mLgwPlayChatListener.onPlayResume();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mLgwPlayChatListener.onPlayPause();
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {

        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Stops the timer and resets its count to 0 after an error.
        stopTime();
    }

    public void setmLgwPlayChatListener(LgwPlayChatListener mLgwPlayChatListener) {
        this.mLgwPlayChatListener = mLgwPlayChatListener;
    }

    /**
     * 是否自动播放下一个
     */
    public void setAutoPlayNext(boolean autoPlayNext) {
        isAutoPlayNext = autoPlayNext;
    }

    public boolean isAutoPlayNext() {
        return isAutoPlayNext;
    }

    public void setIsShowPlayNextVideoTip(boolean isShow) {
        if (tvAutoPlayNextTip != null) {
            LogUtil.logE(TAG, "setIsShowPlayNextVideoTip");
            ((LGWVideoView) getCurrentPlayer()).tvAutoPlayNextTip.setVisibility(isShow&&isAutoPlayNext ? View.VISIBLE : View.GONE);
        }
    }

    public void startTime() {
        // Only one subscription runs at a time; a live one makes this call a no-op.
        if (mDDisposable != null && !mDDisposable.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(playLogId)) {
            return;
        }
        LogUtil.logI("上传播放日志", "开始计时");
        // intervalRange(start, count, 0, 1 s) emits playRecordTime, playRecordTime + 1 and so on,
        // the first at once and then one each second; starting at 60 gives 60, 61, 62. Counting
        // runs on the io scheduler and values arrive on the main thread.
        Observable.intervalRange(playRecordTime, answerTime, 0, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that pauseTime and stopTime can cancel this subscription.
                mDDisposable = d;
                Log.d("HGG", "onSubscribe");
            }

            @Override
            public void onNext(Long s) {
                // Saved on every tick so that pause, resume and cloneParams continue from the last
                // second reached.
                playRecordTime = s;
                sdf.format(new Date((answerTime - playRecordTime) * 1000L));
                Log.d("HGG", "onNext:" + s);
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

    public void pauseTime() {
        // Disposes the subscription but keeps both the reference and playRecordTime, unlike
        // stopTime.
        if (mDDisposable != null) {
            mDDisposable.dispose();
        }
    }

    public void stopTime() {
        // Does nothing, and does not reset the count, when no timer was ever started.
        if (mDDisposable != null) {
            playRecordTime = 0;
            mDDisposable.dispose();
            mDDisposable = null;
        }
    }

    private void uploadPlayLog() {
        // Uploads on ticks 0, 60, 120 and so on, so a fresh start sends one log at once and then
        // one per minute; resuming from tick 61 sends the next one at 120.
        if (playRecordTime % 60 == 0) {
            if (TextUtils.isEmpty(playLogId)) {
                return;
            }
            LogUtil.logI("上传播放日志playLogId", playLogId);
            // Both the success result and the failure result are ignored.
            VideoHttpUtil.uploadVideoPlayLog(playLogId)
                    .subscribe(new Consumer<Void>() {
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

    public void setIsShowSpeed(boolean isShowSpeed) {
        // Only hides the label; passing true does not make a hidden label visible again.
        if (!isShowSpeed && tvSpeed != null) {
            tvSpeed.setVisibility(INVISIBLE);
        }
    }

    //网络请求参数
    public void setInitData(String lessonCode) {
        // A seek time of 0 means playback starts from the beginning.
        getVideoPath(lessonCode, 0L);
    }

    public void setInitData(String lessonCode, long seekTime) {
        // A full URL is played directly with no lookup. playLogId is cleared and chat data is not
        // set here, and the title is cleared.
        if (lessonCode.startsWith("http")) {
            playLogId = null;
            mTitleTextView.setText("");
            Map<String, String> header = new HashMap<>();
            //header部分必须用定义的这个键值对
            header.put("Referer", "https://live.example/");
            VideoPathData pathData = new VideoPathData();
            pathData.setVideo(lessonCode);
            mVideoData = pathData;
            setUp(lessonCode, true, null, header, "");
            // Only a positive seek time sets a start position; 0 or a negative value starts from
            // the beginning.
            if (seekTime > 0) {
                setSeekOnStart(seekTime);
            }
            // With no playLogId, prepareVideo will not start the play-log timer for direct URLs.
            startPlayLogic();
        } else {
            getVideoPath(lessonCode, seekTime);
        }
    }

    private void startPlay(VideoPathData path, long seekTime) {
        // Resets the count to 0 so the log for the new source starts over. Callers assign
        // playLogId before this runs, so the timer started when the video prepares uses the new
        // id.
        stopTime();
        mVideoData = path;
        Map<String, String> header = new HashMap<>();
        //header部分必须用定义的这个键值对
        header.put("Referer", "https://live.example/");
        LogUtil.logE(TAG, "播放路径:" + path.getVideo());
        LogUtil.logE(TAG, "startPlay");
        setUp(mVideoData.getVideo(), true, null, header, mVideoData.getName());
        if (seekTime > 0) {
            setSeekOnStart(seekTime);
        }
        startPlayLogic();
        // Chat data is parsed from the JSON string in the source data and cleared when that string
        // is empty; it is stored on the view and not sent to the listener here.
        if (!TextUtils.isEmpty(path.getChat())) {
            videoChatData = JsonUtil.jsonToList(path.getChat(), VideoChatData.class);
        } else {
            videoChatData = null;
        }
    }

    private void getVideoPath(String lessonCode, final Long seekTime) {
        // Hides the next-video tip before the source switches.
        setIsShowPlayNextVideoTip(false);
        VideoPathData videoPathData = mapVideoAddress.get(lessonCode);
        // On a cache hit the video plays without a network request, reusing the stored playLogId.
        if (videoPathData != null) {
            playLogId = videoPathData.getPlayLogId();
            // The title is replaced only when a name exists; otherwise the previous title stays.
            if (!TextUtils.isEmpty(videoPathData.getName()) && mTitleTextView != null) {
                mTitleTextView.setText(videoPathData.getName());
            }
            startPlay(videoPathData, seekTime);
        } else {
            VideoHttpUtil.getLiveRecordPath(lessonCode)
                    .subscribe(new BaseObserver<BaseResult<VideoPathData>>() {

                        @Override
                        protected void onSuccess(BaseResult<VideoPathData> resultBaseResult) {
                            // The result code is reported on every response, including the success
                            // code 1.
                            if (mLgwPlayChatListener != null) {
                                mLgwPlayChatListener.onPlaySourceError(resultBaseResult.getCode());
                            }
                            // Only code 1 caches and plays the source; any other code leaves the
                            // current playback as it is.
                            if (resultBaseResult.getCode() == 1) {
                                VideoPathData path = resultBaseResult.getData();
                                playLogId = path.getPlayLogId();
                                if (!TextUtils.isEmpty(path.getName()) && mTitleTextView != null) {
                                    mTitleTextView.setText(path.getName());
                                }
                                mapVideoAddress.put(lessonCode, path);
                                startPlay(path, seekTime);
                            }
                        }

                        @Override
                        public void onFail(ResponseThrowable resposeThrowable) {
                            super.onFail(resposeThrowable);
                            if (mLgwPlayChatListener != null) {
                                // Failures report the throwable's code through the same callback.
                                mLgwPlayChatListener.onPlaySourceError(resposeThrowable.code);
                            }
                        }
                    });
        }
    }
}
