// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video player view that decodes nothing: it keeps the url, title and headers from setUp and
 * walks through the play states (startPlayLogic prepares and plays at once, pause, resume, seek,
 * release), calling the same hooks and callbacks a real player would. Since no media is read, the
 * length stays unknown (getDuration() is 0) and no progress is reported.
 * <p>
 * getLayoutId() is inflated into the view; its views with the id names "start", "title",
 * "fullscreen", "back" and "progress" (a SeekBar) become the start button, title, full-screen
 * button, back button and seek bar. A missing title or button is replaced by a view that is not
 * shown, so callers can always set text or listeners on it.
 * <p>
 * startWindowFullscreen puts a new player of the same class over the whole window, with this
 * player's state copied by cloneParams; leaving full screen copies the state back.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Position of this player in a list of players; -1 when not in one. */
    protected int mPlayPosition = -1;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected SeekBar mProgressBar;
    protected boolean mIfCurrentIsFullscreen;

    protected String mUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData;
    protected boolean mCache;
    protected float mSpeed = 1f;
    protected long mSeekOnStart;
    protected long mCurrentPosition;
    protected IMediaPlayer mMediaPlayer;

    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected boolean mShowFullAnimation;
    protected boolean mNeedShowWifiTip = true;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected View.OnClickListener mBackFromFullScreenListener;

    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mNormalPlayer;
    private boolean mFullscreenFlagSet;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The controller layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /** Layout for the brightness hint of swipe gestures, which this stand-in does not handle. */
    protected int getBrightnessLayoutId() {
        return 0;
    }

    /** Layout for the seek hint of swipe gestures, which this stand-in does not handle. */
    protected int getProgressDialogLayoutId() {
        return 0;
    }

    /** Shown while seeking by a swipe gesture; this stand-in handles no gestures. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    protected void initInflate(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    protected void init(Context context) {
        initInflate(context);
        mStartButton = findByName("start", View.class);
        mTitleTextView = findByName("title", TextView.class);
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
        }
        mFullscreenButton = findByName("fullscreen", ImageView.class);
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
        }
        mBackButton = findByName("back", ImageView.class);
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
        }
        mProgressBar = findByName("progress", SeekBar.class);
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        mFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    backFromFullscreen(v);
                } else {
                    startWindowFullscreen(getContext(), false, true);
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    backFromFullscreen(v);
                }
            }
        });
    }

    private <V extends View> V findByName(String name, Class<V> type) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** cachePath is not used: nothing is read, so nothing is cached. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath,
                         Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mMapHeadData = mapHeadData;
        mTitle = title;
        mTitleTextView.setText(title);
        mCurrentPosition = 0;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Where the next playback starts, in milliseconds. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle);
            }
            return;
        }
        prepareVideo();
        onPrepared();
    }

    protected void prepareVideo() {
        setState(CURRENT_STATE_PREPAREING);
        mMediaPlayer = GSYVideoManager.instance().prepare(getContext(),
                new GSYModel(mUrl, mMapHeadData, mSpeed, mCache));
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mCurrentPosition = mSeekOnStart > 0 ? mSeekOnStart : 0;
        mSeekOnStart = 0;
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle);
        }
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** The media reached its end. */
    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
        }
    }

    /** Playback was ended and the player reset. */
    public void onCompletion() {
        setState(CURRENT_STATE_NORMAL);
    }

    /** Stops watching the network; this stand-in does not watch it. */
    protected void releaseNetWorkState() {
    }

    public void onError(int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, what, extra);
        }
    }

    public void seekTo(long position) {
        mCurrentPosition = Math.max(0, position);
        onSeekComplete();
    }

    public void onSeekComplete() {
        Debuger.printfLog("seek complete at " + mCurrentPosition);
    }

    /** The media's length in milliseconds; 0, as nothing is decoded. */
    public int getDuration() {
        return 0;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void release() {
        mMediaPlayer = null;
        mCurrentPosition = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        mCurrentState = state;
        Debuger.printfLog("state " + state + " " + mUrl);
        updateStartImage();
    }

    /** Shows the play state on the start button: selected while playing. */
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** The seek bar runs 0 to 100 over the media's length. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekTo((long) seekBar.getProgress() * getDuration() / 100);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Kept for the playback; as nothing is decoded, no progress is reported to it. */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        if (!mIfCurrentIsFullscreen && enlargeImageRes != 0) {
            mFullscreenButton.setImageResource(enlargeImageRes);
        }
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        if (mIfCurrentIsFullscreen && shrinkImageRes != 0) {
            mFullscreenButton.setImageResource(shrinkImageRes);
        }
    }

    /** Kept as given; this stand-in switches to full screen without an animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether a warning is shown before playing over a mobile network. */
    public boolean isNeedShowWifiTip() {
        return mNeedShowWifiTip;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Runs when the back or full-screen button of the full-screen player is pressed. */
    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    private void backFromFullscreen(View v) {
        if (mBackFromFullScreenListener != null) {
            mBackFromFullScreenListener.onClick(v);
        } else {
            onBackFullscreen();
        }
    }

    /** The full-screen player while one is shown, otherwise this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return (GSYVideoPlayer) (mFullPlayer != null ? mFullPlayer : this);
    }

    /**
     * Shows a new player of this class over the whole window (hiding the status bar when
     * statusBar is set; the app's themes have no action bar) and returns it, or null when the
     * context has no Activity or the class can't be made.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        GSYBaseVideoPlayer full = newFullscreenPlayer(activity);
        if (full == null) {
            return null;
        }
        full.mIfCurrentIsFullscreen = true;
        full.mNormalPlayer = this;
        mFullPlayer = full;
        cloneParams(this, full);
        if (mShrinkImageRes != 0) {
            full.mFullscreenButton.setImageResource(mShrinkImageRes);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mFullscreenFlagSet = true;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return full;
    }

    private GSYBaseVideoPlayer newFullscreenPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            try {
                return getClass().getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e2) {
                Log.w("GSYBaseVideoPlayer", "cannot make a full-screen " + getClass(), e2);
                return null;
            }
        }
    }

    /** Copies what is playing, and how, from one player to the other. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mMapHeadData = from.mMapHeadData;
        to.mCache = from.mCache;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mCurrentState = from.mCurrentState;
        to.mMediaPlayer = from.mMediaPlayer;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mBackFromFullScreenListener = from.mBackFromFullScreenListener;
    }

    /** Leaves full screen, from either the normal or the full-screen player. */
    public void onBackFullscreen() {
        GSYBaseVideoPlayer normal = mIfCurrentIsFullscreen && mNormalPlayer != null ? mNormalPlayer : this;
        GSYBaseVideoPlayer full = normal.mFullPlayer;
        if (full != null) {
            normal.resolveNormalVideoShow(full, (ViewGroup) full.getParent(), (GSYVideoPlayer) full);
        }
    }

    /**
     * Back from full screen: removes the full-screen player oldF from vp and takes its state
     * back into this player.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        mFullPlayer = null;
        if (mFullscreenFlagSet) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mFullscreenFlagSet = false;
        }
        updateStartImage();
    }
}
