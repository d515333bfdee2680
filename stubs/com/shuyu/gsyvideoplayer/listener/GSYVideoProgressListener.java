// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
