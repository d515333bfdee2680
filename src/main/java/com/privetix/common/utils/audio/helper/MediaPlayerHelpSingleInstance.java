/*
 * Wraps one Android MediaPlayer to play audio from a path, with callbacks to a helper listener and
 * a polling thread that reports the playback position. Callers get the helper from getInstance,
 * which tears down the previous helper's player and polling, then call setPath to reset the
 * player, set its source and prepare it asynchronously. On prepare the helper optionally starts
 * playback and reports the duration. start launches a Runnable that every 100 ms sends the current
 * position through a Handler to the progress listener. That thread runs until stopListenerProgress
 * interrupts it, which only destory and getInstance do.
 */
package com.privetix.common.utils.audio.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.privetix.common.common.app.Application;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.LogUtil;

public class MediaPlayerHelpSingleInstance {
    private OnProgressListener onProgressListener;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the helper, so
     * progress callbacks arrive on that thread even though AudioThread sends them from a worker
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The position travels in msg.what because AudioThread uses sendEmptyMessage with
            // getCurrentPosition as the message code.
            int time = msg.what;//当前播放位置(毫秒)
            if (onProgressListener != null) {
                onProgressListener.onProgress(time);
            }
        }
    };
    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private String mPath;
    private boolean isPause;
    private static MediaPlayerHelpSingleInstance instance;
    private OnMediaPlayerHelperListener onMeidaPlayerHelperListener;

    public MediaPlayerHelpSingleInstance setOnMediaPlayerHelperListener(OnMediaPlayerHelperListener onMeidaPlayerHelperListener) {
        this.onMeidaPlayerHelperListener = onMeidaPlayerHelperListener;
        return this;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    private MediaPlayerHelpSingleInstance(Context mContext) {
        this.mContext = mContext;
        mMediaPlayer = new MediaPlayer();
    }


    /**
     * Every call builds a new helper with a new player and overwrites the stored instance.
     * The earlier instance's player and polling are released.
     * Listeners set on an earlier instance do not carry over.
     */
    public static MediaPlayerHelpSingleInstance getInstance() {
        if (instance != null) {
            instance.stopListenerProgress();
            if (instance.mMediaPlayer != null) {
                instance.mMediaPlayer.release();
                instance.mMediaPlayer = null;
            }
            instance.handler.removeCallbacksAndMessages(null);
        }
        // The helper always holds the application context, so it does not keep a reference to an
        // Activity.
        instance = new MediaPlayerHelpSingleInstance(Application.getInstance());
        return instance;
    }


    public MediaPlayerHelpSingleInstance setPath(final String path, final boolean isAutoPlay) {
        LogUtil.logI(getClass().getSimpleName(), path);
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        // reset returns the player to Idle from any earlier state (playing, stopped, completed or
        // errored), which setDataSource requires.
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true after reset marks the error as handled, so the player does not
                // also fire onCompletion; the listener gets the original, untransformed path.
                mMediaPlayer.reset();
                if (onMeidaPlayerHelperListener != null) {
                    onMeidaPlayerHelperListener.onError(path);
                }
                return true;
            }
        });
        mPath = path;
        // The player gets the path after HtmlUtil processing, while mPath and every listener
        // callback keep the string the caller passed.
        String newPath = HtmlUtil.fromHtml(HtmlUtil.replaceSpace(path)).toString();
        try {
            mMediaPlayer.setDataSource(newPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (onMeidaPlayerHelperListener != null) {
                onMeidaPlayerHelperListener.onError(path);
            }
        }

        try {
            mMediaPlayer.prepareAsync();//prepareAsync()准备(异步)
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Duration is reported whether or not auto-play is on, so a caller can show the
                // track length before the user presses play.
                if (isAutoPlay)
                    start();
                if (onMeidaPlayerHelperListener != null) {
                    onMeidaPlayerHelperListener.onPrepared(mp.getDuration());
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion resets the player to Idle, so playing the same track again needs
                // another setPath call.
                mMediaPlayer.reset();
                if (onMeidaPlayerHelperListener != null) {
                    onMeidaPlayerHelperListener.onComplete();
                }
            }
        });

        return this;
    }

    public void resume() {
        isPause = false;
        if (mMediaPlayer != null) {
            // This calls the player directly rather than start(), so no new progress thread is
            // launched; one started earlier is still alive and resumes sending positions once
            // isPlaying turns true.
            mMediaPlayer.start();
        }
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onResume();
        }
    }

    public String getPath() {
        return mPath;
    }

    public void start() {
        // Returning early while playing keeps onStart from firing twice for one playback.
        if (mMediaPlayer.isPlaying())
            return;
        mMediaPlayer.start();
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onStart();
        }
        isPause = false;
        // Progress polling starts only if a progress listener was set before this call; a listener
        // set later gets no updates until the next start.
        if (onProgressListener != null) {
            startListenerProgress();
        }
    }

    private Thread progressThread;

    private void startListenerProgress() {
        // Prevents a second polling thread when start is called again, for example after a pause.
        if (progressThread != null && progressThread.isAlive())
            return;
        AudioThread audioThread = new AudioThread();
        progressThread = new Thread(audioThread);
        progressThread.start();//每100毫秒发送进度值到handler中去
    }

    private void stopListenerProgress() {
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    private boolean condition = true;

    private boolean condition() {
        return condition;
    }

    private void setCondition(boolean condition) {
        this.condition = condition;
    }

    class AudioThread implements Runnable {

        @Override
        public void run() {
            while (true) {
                try {
                    // Sleeping 100 ms gives about ten position updates per second; an interrupt
                    // during the sleep throws InterruptedException, which ends the loop.
                    Thread.sleep(100);//每隔100毫秒更新下进度
                    if (mMediaPlayer == null)
                        continue;
                    // While paused, stopped or reset, isPlaying is false, so no messages are sent
                    // and the thread just keeps sleeping.
                    if (mMediaPlayer.isPlaying() && condition()) {
                        handler.sendEmptyMessage(mMediaPlayer.getCurrentPosition());
                    } else {
                        continue;
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void pause() {
        isPause = true;
        if (mMediaPlayer != null)
            mMediaPlayer.pause();
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onPause();
        }
    }

    /**
     * After this the player is null; a later setPath creates a new one, and removing handler
     * messages drops positions already queued.
     */
    public void destory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPath = null;
        }
        stopListenerProgress();
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        mPath = null;

        // A stopped player cannot start again until setPath resets and prepares it.
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onStop();
        }
    }

    public void seekTo(int progress) {
        if (mMediaPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // progress is in seconds and the player wants milliseconds, so 5 becomes 5000; on
                // API 26 and above SEEK_CLOSEST seeks to the nearest frame rather than a sync
                // point.
                mMediaPlayer.seekTo(progress * 1000L, MediaPlayer.SEEK_CLOSEST);
            } else {
                mMediaPlayer.seekTo(progress * 1000);
            }
        }
    }
}
