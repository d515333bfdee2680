// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Makes the media player for one playback; chosen with PlayerFactory.setPlayManager.
 */
public interface IPlayerManager {
    IMediaPlayer initVideoPlayer(Context context, GSYModel model);
}
