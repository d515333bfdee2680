/*
 * Remembers the flag of the latest rxdownload2 event and, on a click, picks one of three callback
 * actions from it. setEvent must be called with each new event before handleClick so that the
 * action matches the current state. Before any event arrives the flag stays NORMAL, so a click
 * starts the download.
 */
package com.privetix.kaoyan.ui.remarks.down;

import com.privetix.common.common.widget.DownloadScheduleView;

import zlc.season.rxdownload2.entity.DownloadEvent;

/**
 * 下载按钮的点击处理：根据最近一次下载事件的状态决定开始、暂停或已完成
 */
public class DownloadController {
    //rxdownload2 下载状态
    private static final int NORMAL = 9990;
    private static final int WAITING = 9991;
    private static final int STARTED = 9992;
    private static final int COMPLETED = 9995;

    private int flag = NORMAL;

    /**
     * @param scheduleView 该控制器处理点击的下载按钮，进度由列表根据下载事件绘制
     */
    public DownloadController(DownloadScheduleView scheduleView) {
    }

    /**
     * 保存最近一次下载事件的状态
     */
    public void setEvent(DownloadEvent event) {
        flag = event.getFlag();
    }

    public void handleClick(Callback callback) {
        // WAITING and STARTED share one branch, so a click while queued pauses in the same way as
        // a click while downloading. NORMAL, or any flag not listed here, falls to the default
        // branch and starts the download.
        switch (flag) {
            case WAITING:
            case STARTED:
                //等待或下载中：暂停
                callback.pauseDownload();
                break;
            case COMPLETED:
                callback.completedDownload();
                break;
            default:
                //未开始、已暂停、失败、取消：开始下载
                callback.startDownload();
                break;
        }
    }

    public interface Callback {
        void completedDownload();

        void startDownload();

        void pauseDownload();
    }
}
