/*
 * Configures an LGWVideoView for an activity and forwards playback commands to it. The constructor
 * runs init, which selects the Exo2 core and sets ExoPlayer buffer sizes for each player created.
 * init also forwards progress to the listener, toggling the next-video tip near the end, and takes
 * over the fullscreen enter and back buttons with orientation handling. setLgwPlayListener stores
 * the listener both here, for progress, and on the view, for its other callbacks. The remaining
 * methods pass straight through to the view.
 */
package com.privetix.lgwvideo.vod;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.privetix.common.utils.LogUtil;
import com.privetix.lgwvideo.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayHelper {
    private final String TAG = "VideoPlayHelper";
    /**
     * Whether the screen was landscape at init or at the latest fullscreen tap; leaving fullscreen
     * rotates back to portrait only when this is false.
     */
    public boolean isFirstLandScape = false;
    private final int BUFFER_SCALE_UP_FACTOR = 10;
    private final int DEFAULT_MIN_BUFFER_MS = 200;
    private final int DEFAULT_MAX_BUFFER_MS = 300;
    private final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 100;
    private final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 100;
    public Activity activity;
    private LGWVideoView ijkVideoView;
    private LgwPlayChatListener mLgwPlayListener;

    public VideoPlayHelper(LGWVideoView player, Activity activity) {
        this.ijkVideoView = player;
        this.activity = activity;
        init();
    }

    public void setLgwPlayListener(LgwPlayChatListener mLgwPlayListener) {
        if (ijkVideoView != null) {
            // The listener is kept only if a view exists.
            this.mLgwPlayListener = mLgwPlayListener;
            ijkVideoView.setmLgwPlayChatListener(mLgwPlayListener);
        }
    }

    private void init() {
        if (ijkVideoView == null) {
            return;
        }
        isFirstLandScape = ScreenUtils.isLandscape();
        ijkVideoView.setEnlargeImageRes(R.drawable.ic_icon_video_full_screen);
        ijkVideoView.setShrinkImageRes(R.drawable.ic_icon_video_small_screen);
        // 使用Exo2播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // The listener is set on the library's singleton manager, so the last helper created
        // decides the buffer setup.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer player, GSYModel gsyModel) {
                if (player instanceof IjkExo2MediaPlayer) {
                    LogUtil.logI(TAG, "setPlayerInitSuccessListener");
                    // The ExoPlayer arguments are the minimum and maximum buffer (both 500000 ms),
                    // the buffer needed to start playback (2500 ms) and the buffer needed after a
                    // rebuffer (15000 ms); other player types keep their defaults.
                    DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder()
                            .setBufferDurationsMs(500000, 500000,
                                    2500, 15000);  //修改播放的缓存
                    DefaultLoadControl loadControl = builder.createDefaultLoadControl();
                    ((IjkExo2MediaPlayer) player).setLoadControl(loadControl);
                }
            }
        });
        ijkVideoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (mLgwPlayListener != null) {
                    mLgwPlayListener.onProgress(currentPosition);
                }
                // Integer division of the remaining milliseconds, so the tip shows below 4000 ms
                // left. With a 60000 ms duration, position 56500 gives 3 and shows it, while 55900
                // gives 4 and hides it. The view still requires auto-play-next before it shows the
                // tip.
                if ((duration - currentPosition) / 1000 <= 3) {
                    ijkVideoView.setIsShowPlayNextVideoTip(true);
                } else {
                    ijkVideoView.setIsShowPlayNextVideoTip(false);
                }
            }
        });
        ijkVideoView.setShowFullAnimation(true);
        ijkVideoView.isNeedShowWifiTip();
        final OrientationUtils orientationUtils = new OrientationUtils(activity, ijkVideoView);
        //是否可以旋转
        orientationUtils.setEnable(false);
        ijkVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every tap, so a device that is already landscape goes fullscreen
                // without rotating.
                isFirstLandScape = ScreenUtils.isLandscape();
                //直接横屏
                if (!isFirstLandScape) {
                    orientationUtils.resolveByClick();
                }
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                ijkVideoView.startWindowFullscreen(activity, false, true);
            }
        });
        ijkVideoView.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先返回正常状态
                GSYVideoManager.backFromWindowFull(activity);
                //竖屏
                if (!isFirstLandScape) {
                    // Rotates back only when the screen was portrait on entering fullscreen.
                    orientationUtils.backToProtVideo();
                }
            }
        });
    }

    public void setDataSource(String source, long seekTime) {
        // Pauses first, which also pauses the play-log timer; the one-argument overload below
        // skips this pause.
        ijkVideoView.onVideoPause();
        ijkVideoView.setInitData(source, seekTime);
    }

    public void setDataSource(String source) {
        ijkVideoView.setInitData(source);
    }

    public void onPlayPause() {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.onVideoPause();
    }

    public void onPlayRelease() {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.release();
    }

    public void seekTo(long time) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.seekTo(time);
    }

    public void isShowSpeedUI(boolean isShowSpeed) {
        ijkVideoView.setIsShowSpeed(isShowSpeed);
    }
}
