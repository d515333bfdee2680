/*
 * Keeps the state of a recorded-video screen: the player view, whether a title bar is wanted, the
 * play code and password, and the title. init must run before showVideoView or toggleScreem, which
 * read the stored view and title flag. release drops the view, so later showVideoView calls do
 * nothing.
 */
package com.lg.dengpan.videolibrary.helper;

import android.content.res.Configuration;
import android.view.View;

/**
 * 录播播放页的播放控制：播放编号和密码、标题、横竖屏切换时标题栏的显示。
 * 录播播放器的 SDK 不在本工程中，这里只保存播放参数和界面状态，不解码视频
 */
public class VideoViewHelper {

    private View videoView;
    private boolean showTitle;
    private String sdk;
    private String password;
    private CharSequence title;
    private OnVideoCatching onVideoCatching;

    /**
     * @param videoView 播放器所在的视图
     * @param showTitle 是否显示标题栏
     */
    public void init(View videoView, boolean showTitle) {
        this.videoView = videoView;
        this.showTitle = showTitle;
    }

    /**
     * 缓冲状态回调，true 正在缓冲
     */
    public void setOnVideoCatching(OnVideoCatching onVideoCatching) {
        this.onVideoCatching = onVideoCatching;
    }

    public void setSdk(String sdk) {
        // The one-argument form passes an empty password, so this overload never stores a null
        // one.
        setSdk(sdk, "");
    }

    public void setSdk(String sdk, String password) {
        this.sdk = sdk;
        this.password = password;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void showVideoView() {
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
        videoView = null;
    }

    /**
     * 播放器是否处于锁屏状态（锁屏时不响应返回键）
     */
    public boolean isLock() {
        return false;
    }

    /**
     * 横屏时隐藏标题栏，竖屏时按初始化设置显示
     */
    public void toggleScreem(Configuration newConfig) {
        // Only landscape hides the bar and only a true flag shows it; after init(view, false),
        // returning to portrait leaves the bar hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTitleBar();
        } else if (showTitle) {
            showTitleBar();
        }
    }

    /**
     * 显示页面的标题栏，页面按需重写
     */
    public void showTitleBar() {
    }

    /**
     * 隐藏页面的标题栏，页面按需重写
     */
    public void hideTitleBar() {
    }

    public interface OnVideoCatching {
        void onCatching(boolean isCatching);
    }
}
