// Stand-in for the ijkplayer library (not served by Maven Central): only the members this app calls.
package tv.danmaku.ijk.media.player;

/**
 * A media player made for one playback. This stand-in decodes nothing, so the app only names the
 * type.
 */
public interface IMediaPlayer {
}
