// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    /** A media player was made for the playback described by model. */
    void onPlayerInitSuccess(IMediaPlayer player, GSYModel model);
}
