package com.privetix.common.utils.audio.helper;

/**
 * Playback events of MediaPlayerHelp and MediaPlayerHelpSingleInstance.
 */
public interface OnMediaPlayerHelperListener {
    /**
     * The source is ready; duration is in milliseconds.
     */
    void onPrepared(int duration);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    /**
     * path is the raw path that was given to setPath.
     */
    void onError(String path);
}
