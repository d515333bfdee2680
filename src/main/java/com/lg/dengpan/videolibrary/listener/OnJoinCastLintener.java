/*
 * Listener with two outcomes: success without data, or failure carrying a message.
 */
package com.lg.dengpan.videolibrary.listener;

/**
 * 进入直播课堂的结果
 */
public interface OnJoinCastLintener {
    void onJoinSuccess();

    void onJoinError(String msg);
}
