// Stand-in for the GSYVideoPlayer exo2 module (not served by Maven Central): only the members this app calls.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.LoadControl;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The Exo2 media player. Nothing is decoded here; it keeps the buffering setup it is given.
 */
public class IjkExo2MediaPlayer implements IMediaPlayer {
    private LoadControl loadControl;

    public IjkExo2MediaPlayer(Context context) {
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }
}
