package com.privetix.lgwvideo.vod;

import com.privetix.lgwvideo.data.VideoChatData;

import java.util.List;

/**
 * 视频播放状态回调
 */

public interface LgwPlayChatListener {
    /**
     * 视频聊天消息
     */
    void onPlayChatMessage(List<VideoChatData> chatData);

    /**
     * 播放下一个视频
     */
    void onPlayNext();

    /**
     * 视频开始或恢复播放
     */
    void onPlayResume();

    /**
     * 视频播放完成
     */
    void onPlayComplete();
    /**
     * 视频播放暂停
     */
    void onPlayPause();

    /**
     * 播放源错误
     */
    void onPlaySourceError(int code);

    /**
     * 视频播放时间改变
     */
    void onProgress(int progress);
}
