package com.privetix.video.listener;

/**
 * 播放状态回调
 */
public interface LGVideoPlayListener {
    /**
     * 播放完成
     */
    void onCompletion();

    /**
     * 播放出错
     */
    void onError();

    /**
     * 播放进度，约每秒一次
     *
     * @param process 当前播放位置，毫秒
     */
    void onProcess(int process);
}
