// Stand-in for the GSYVideoPlayer exo2 module (not served by Maven Central): only the members this app calls.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Chosen with PlayerFactory.setPlayManager(Exo2PlayerManager.class): each playback gets an
 * IjkExo2MediaPlayer.
 */
public class Exo2PlayerManager implements IPlayerManager {
    @Override
    public IMediaPlayer initVideoPlayer(Context context, GSYModel model) {
        return new IjkExo2MediaPlayer(context);
    }
}
