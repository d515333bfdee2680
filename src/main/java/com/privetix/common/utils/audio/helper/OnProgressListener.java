package com.privetix.common.utils.audio.helper;

/**
 * Playback position reports, about every 100 ms while playing.
 */
public interface OnProgressListener {
    /**
     * position is the current playback position in milliseconds.
     */
    void onProgress(int position);
}
