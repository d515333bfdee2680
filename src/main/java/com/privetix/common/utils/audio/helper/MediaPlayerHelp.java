/*
 * A process-wide singleton that wraps one MediaPlayer, created with the application context, and
 * reports playback events through a listener. setPath resets the player and loads a new source
 * with prepareAsync; it can start playing automatically once preparation finishes. start launches
 * at most one background AudioThread, which polls the playback position every 100 ms and sends it
 * through handler to the progress listener. destory releases the player and ends the polling
 * thread; after that, setPath must be called again before start, because start uses mMediaPlayer
 * without a null check.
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

public class MediaPlayerHelp {
    private static MediaPlayerHelp instance;
    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private OnMediaPlayerHelperListener onMeidaPlayerHelperListener;
    private OnProgressListener onProgressListener;
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the singleton, so
     * progress callbacks run there. msg.what carries the position in milliseconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int currentPosition = msg.what;
            if (onProgressListener != null) {
                onProgressListener.onProgress(currentPosition);
            }
        }
    };
    private String mPath;
    private boolean condition = true;
    /**
     * This field is volatile because the polling thread reads it in its loop condition. Setting it
     * to null, or to a different task, stops the running loop.
     */
    private volatile AudioThread progressTask;

    private MediaPlayerHelp(Context mContext) {
        this.mContext = mContext;
        mMediaPlayer = new MediaPlayer();
    }

    public MediaPlayerHelp setOnMediaPlayerHelperListener(OnMediaPlayerHelperListener listener) {
        onMeidaPlayerHelperListener = listener;
        return this;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public static MediaPlayerHelp getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelp.class) {
                if (instance == null) {
                    instance = new MediaPlayerHelp(Application.getInstance());
                }
            }
        }
        return instance;
    }

    public MediaPlayerHelp setPath(final String path, final boolean isAutoPlay) {
        LogUtil.logI(this.getClass().getSimpleName(), path);
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // reset returns the player to the idle state, so a new source can be set even if one is
        // already loaded or playing.
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mMediaPlayer.reset();
                if (onMeidaPlayerHelperListener != null) {
                    onMeidaPlayerHelperListener.onError(path);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        mPath = path;
        String newPath = HtmlUtil.fromHtml(HtmlUtil.replaceSpace(path)).toString();
        try {
            // If setDataSource fails, the player stays idle, so the prepareAsync call that follows
            // throws IllegalStateException, which is caught.
            mMediaPlayer.setDataSource(newPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (onMeidaPlayerHelperListener != null) {
                onMeidaPlayerHelperListener.onError(path);
            }
        }

        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isAutoPlay) {
                    start();
                }
                if (onMeidaPlayerHelperListener != null) {
                    onMeidaPlayerHelperListener.onPrepared(mp.getDuration());
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the player is reset, so playing again needs another setPath.
                // The polling thread keeps running but sends nothing while the player is not
                // playing.
                mMediaPlayer.reset();
                if (onMeidaPlayerHelperListener != null) {
                    onMeidaPlayerHelperListener.onComplete();
                }
            }
        });
        return this;
    }

    private boolean isPause;

    public void resume() {
        isPause = false;
        if (mMediaPlayer != null) {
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
        if (mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer.start();
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onStart();
        }
        isPause = false;
        if (onProgressListener != null) {
            // Launches a polling thread unless one is already running.
            startListenerProgress();
        }
    }

    private void startListenerProgress() {
        // Only one polling thread runs at a time: a live task makes this method do nothing.
        if (progressTask != null) {
            return;
        }
        AudioThread thread = new AudioThread();
        progressTask = thread;
        new Thread(thread).start();
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    private boolean condition() {
        return condition;
    }

    private void setCondition(boolean condition) {
        this.condition = condition;
    }

    public void pause() {
        isPause = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onPause();
        }
    }

    public void destory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPath = null;
        }
        // Ends the polling thread and drops progress messages that are already queued.
        progressTask = null;
        // Passing null removes every pending message, so no stale position reaches the listener
        // after release.
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        mPath = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        if (onMeidaPlayerHelperListener != null) {
            onMeidaPlayerHelperListener.onStop();
        }
    }

    /**
     * 每100毫秒把当前播放位置发送给handler
     */
    class AudioThread implements Runnable {
        @Override
        public void run() {
            // The loop runs until destory; it posts only while playing and while condition() is
            // true, and otherwise just sleeps.
            while (progressTask == this) {
                try {
                    // Sleeping before each poll spaces the position updates 100 ms apart.
                    Thread.sleep(100);
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying() && condition()) {
                            handler.sendEmptyMessage(mMediaPlayer.getCurrentPosition());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void seekTo(int time) {
        if (mMediaPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // time is in seconds and is scaled to milliseconds. From API 26, SEEK_CLOSEST
                // seeks to the frame nearest the target; older versions use the int overload.
                mMediaPlayer.seekTo((long) time * 1000, MediaPlayer.SEEK_CLOSEST);
            } else {
                mMediaPlayer.seekTo(time * 1000);
            }
        }
    }
}
