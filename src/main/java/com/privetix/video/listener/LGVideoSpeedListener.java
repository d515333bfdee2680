/*
 * Single callback that receives the new playback speed after each switch.
 */
package com.privetix.video.listener;

/**
 * 倍速切换回调
 */
public interface LGVideoSpeedListener {
    void onSpeedChange(float speed);
}
