// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback events; override the ones wanted. objects holds the title, and for onPlayError also
 * the error's what and extra codes.
 */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    /** Start was asked for with no url set. */
    public void onClickStartError(String url, Object... objects) {
    }
}
