/*
 * Stores what a live class needs, namely the host activity and video view, user id, nick name,
 * classroom and key, plus the listeners for the join result, chat messages and page turns. init,
 * setParam and the setters only record values. joinCast reports failure at once, with a fixed
 * message, through the join listener and never reports success. Set the join listener before
 * calling joinCast, because a listener set afterwards misses the result. release drops the
 * activity and view references so the helper no longer holds the screen.
 */
package com.lg.dengpan.videolibrary.helper;

import android.app.Activity;
import android.view.View;

import com.lg.dengpan.videolibrary.bean.MsgData;
import com.lg.dengpan.videolibrary.listener.OnJoinCastLintener;

import java.util.List;

/**
 * 直播课堂：进入教室、收发聊天、横竖屏。直播课堂的 SDK 不在本工程中，进入教室时回调失败原因
 */
public class VideoCastHelper {

    private Activity activity;
    private View videoView;
    private int userId;
    private String nickName;
    private String classroom;
    private String clientKey;
    private boolean isPortraitFull;
    private OnJoinCastLintener onJoinCastLintener;
    private OnMessageArrive onMessageArrive;
    private OnTurnDocListener onTurnDocListener;

    public void init(Activity activity, View videoView, int userId) {
        this.activity = activity;
        this.videoView = videoView;
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * @param classroom 教室号
     * @param clientKey 口令
     */
    public void setParam(String classroom, String clientKey) {
        this.classroom = classroom;
        this.clientKey = clientKey;
    }

    /**
     * With no join listener set the call does nothing; when one is set, the failure is delivered
     * synchronously on the caller's thread.
     */
    public void joinCast() {
        if (onJoinCastLintener != null) {
            onJoinCastLintener.onJoinError("直播课堂暂不能在本应用中打开");
        }
    }

    /**
     * 发送聊天消息，未进入教室时不发送
     */
    public void sendMessage(String content) {
    }

    public void setOnJoinCastLintener(OnJoinCastLintener onJoinCastLintener) {
        this.onJoinCastLintener = onJoinCastLintener;
    }

    public void setOnMessagArrive(OnMessageArrive onMessageArrive) {
        this.onMessageArrive = onMessageArrive;
    }

    public void setOnTrunDocListener(OnTurnDocListener onTurnDocListener) {
        this.onTurnDocListener = onTurnDocListener;
    }

    public void setFullScreen() {
        isPortraitFull = false;
    }

    public void setSmallScreen() {
        isPortraitFull = false;
    }

    /**
     * 竖屏时播放器是否铺满屏幕
     */
    public boolean isPortraitFull() {
        return isPortraitFull;
    }

    /**
     * Only the activity and view are cleared; the listeners stay set.
     */
    public void release() {
        activity = null;
        videoView = null;
    }

    /**
     * 收到聊天消息
     */
    public interface OnMessageArrive {
        void onArrive(List<MsgData> msgs);
    }

    /**
     * 老师翻页
     */
    public interface OnTurnDocListener {
        void onTurnDoc();
    }
}
