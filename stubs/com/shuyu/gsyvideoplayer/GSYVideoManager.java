// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private IPlayerInitSuccessListener playerInitSuccessListener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        playerInitSuccessListener = listener;
    }

    /**
     * Makes the media player for a playback with the manager chosen in PlayerFactory and tells
     * the init listener; null when no manager was chosen.
     */
    public IMediaPlayer prepare(Context context, GSYModel model) {
        IPlayerManager manager = PlayerFactory.getPlayManager();
        if (manager == null) {
            return null;
        }
        IMediaPlayer player = manager.initVideoPlayer(context, model);
        if (playerInitSuccessListener != null) {
            playerInitSuccessListener.onPlayerInitSuccess(player, model);
        }
        return player;
    }

    /** Leaves the full-screen player shown in the activity, if any; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer
                    && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }
}
