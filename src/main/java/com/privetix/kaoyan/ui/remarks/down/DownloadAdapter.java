/*
 * Draws the download list as sections: header rows show a label, and body rows show a record with
 * a progress control. For each body row that is not COMPLETED, binding builds a DownloadBean and
 * starts it at once if the record is NORMAL. It then subscribes to that url's status to redraw the
 * progress and routes clicks on the control to a DownloadController, which chooses between start
 * and pause. When a watched download completes, the whole list is rebuilt from the stored records.
 * Write permission is requested before each start.
 */
package com.privetix.kaoyan.ui.remarks.down;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.DownloadScheduleView;
import com.privetix.factory.data.download.DownloadLv0Bean;
import com.privetix.kaoyan.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class DownloadAdapter extends BaseSectionQuickAdapter<DownloadLv0Bean, BaseViewHolder> {
    /**
     * Shared with the activity; start requests write permission through it.
     */
    private RxPermissions mRxpermissions;

    public DownloadAdapter(List<DownloadLv0Bean> data, RxPermissions rxPermissions) {
        // Body rows use item_download_body and header rows use item_download_head. The section
        // adapter picks between the two from each item's isHeader.
        super(R.layout.item_download_body, R.layout.item_download_head, data);
        this.mRxpermissions = rxPermissions;

    }


    @Override
    protected void convertHead(BaseViewHolder helper, DownloadLv0Bean item) {
        helper.setText(R.id.tv_heard, item.header);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, DownloadLv0Bean item) {
        // A recycled holder still carries the previous row's status subscription in the tag keyed
        // by downloading_btn. Disposing it first stops an old download's events from drawing into
        // this row.
        Object oldDisposable = helper.itemView.getTag(R.id.downloading_btn);
        if (oldDisposable instanceof Disposable) {
            ((Disposable) oldDisposable).dispose();
            helper.itemView.setTag(R.id.downloading_btn, null);
        }
        DownloadScheduleView downloadScheduleView = helper.getView(R.id.downloading_btn);
        // A new controller is made on each bind, so it holds only this row's latest event, and
        // clicks act on this row's state.
        final DownloadController mDownloadController = new DownloadController(downloadScheduleView);
        TextView scheduleTextView = helper.getView(R.id.downloading_schedule_tv);
        // The title comes from extra1, which the activity sets to the file title.
        helper.setText(R.id.downloading_title_tv, item.t.getExtra1());
        // Flag 9995 rows show no button and no progress, and get no status subscription.
        if (item.t.getFlag() == DownloadFlag.COMPLETED) {
            downloadScheduleView.setVisibility(View.GONE);
            scheduleTextView.setText("");
        } else {
            downloadScheduleView.setVisibility(View.VISIBLE);
            // extra1 is set to the save name, so rows rebuilt from stored records can show that
            // name as their title.
            final DownloadBean downloadBean = new DownloadBean.Builder(item.t.getUrl())
                    .setExtra1(item.t.getSaveName())
                    .setSaveName(item.t.getSaveName())
                    .build();
            // Only NORMAL rows start on bind, and each rebind of such a row calls start again.
            // Rows in other states wait for a click on the control.
            if (item.t.getFlag() == DownloadFlag.NORMAL) {
                start(downloadBean);
            }
            // Status events for this url update both the controller and the views. The
            // subscription is stored in the tag so that the next bind of this holder can dispose
            // it.
            Disposable statusDisposable = RxDownload.getInstance(mContext).receiveDownloadStatus(item.t.getUrl())
                    .subscribe(new Consumer<DownloadEvent>() {
                        @Override
                        public void accept(DownloadEvent event) throws Exception {
                            //保存事件flag
                            mDownloadController.setEvent(event);

                            //根据事件flag绘制View
                            updateProgressStatus(event, scheduleTextView, downloadScheduleView);
                            // On completion the list is rebuilt, which moves the row to the
                            // downloaded section if its file exists.
                            if (event.getFlag() == DownloadFlag.COMPLETED)
                                updateAdapter();
                        }
                    });
            helper.itemView.setTag(R.id.downloading_btn, statusDisposable);
            downloadScheduleView.setOnItemClickListener(new DownloadScheduleView.OnItemClickListener() {

                @Override
                public void onClick(View view, int i) {
                    // The controller uses the last saved event to choose which callback runs;
                    // completedDownload does nothing here.
                    mDownloadController.handleClick(new DownloadController.Callback() {
                        @Override
                        public void completedDownload() {

                        }

                        @Override
                        public void startDownload() {
                            start(downloadBean);
                        }

                        @Override
                        public void pauseDownload() {
                            pause(item.t.getUrl());
                        }
                    });
                }
            });
        }
    }

    /**
     * Rebuilds the sections with the same rules as the activity's setData, but only from the
     * records the download service has stored.
     */
    private void updateAdapter() {
        RxDownload.getInstance(mContext).getTotalDownloadRecords().subscribe(new Consumer<List<DownloadRecord>>() {
                @Override
                public void accept(List<DownloadRecord> downloadRecords) {
                    List<DownloadLv0Bean> list = new ArrayList<>();
                    List<DownloadRecord> downloadingData = new ArrayList<>();
                    List<DownloadRecord> downloadedRecords = new ArrayList<>();
                    for (DownloadRecord downloadRecord : downloadRecords) {
                        if (downloadRecord.getFlag() == DownloadFlag.COMPLETED && !downloadRecord.getSaveName().contains(".json")) {
                            String fileName = TextUtils.concat(
                                    downloadRecord.getSavePath(),
                                    File.separator,
                                    downloadRecord.getSaveName()
                            ).toString();
                            if (new File(fileName).exists()) {
                                downloadedRecords.add(downloadRecord);
                            }
                        } else if (downloadRecord.getFlag() == DownloadFlag.NORMAL) {
                            downloadingData.add(downloadRecord);
                        }
                    }

                    list.add(new DownloadLv0Bean(true, String.format("正在下载(%d)", downloadingData.size())));
                    for (DownloadRecord record : downloadingData) {
                        list.add(new DownloadLv0Bean(record));
                    }
                    list.add(new DownloadLv0Bean(true, String.format("已下载(%d)", downloadedRecords.size())));
                    for (DownloadRecord record : downloadedRecords) {
                        list.add(new DownloadLv0Bean(record));
                    }
                    // setNewData replaces the adapter's list with this new one instead of
                    // appending to the activity's list.
                    setNewData(list);
                }
            });
    }

    /**
     * Pauses the service download for this url. The result is subscribed to only so that the pause
     * runs.
     */
    private void pause(String url) {
        RxDownload.getInstance(mContext)
                .pauseServiceDownload(url)
                .subscribe();
    }

    /**
     * The write permission check runs first. A refusal throws in doOnNext, and the empty error
     * consumer swallows it, so the download simply does not start.
     */
    private void start(final DownloadBean bean) {
        mRxpermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .compose(RxDownload.getInstance(mContext).transformService(bean))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void updateProgressStatus(DownloadEvent event, TextView scheduleTextView, DownloadScheduleView downloadScheduleView) {
        DownloadStatus status = event.getDownloadStatus();
        scheduleTextView.setText(status.getFormatStatusString());
        // The percent value is widened to a float for setProgress, so 42 becomes 42.0.
        downloadScheduleView.setProgress(status.getPercentNumber() * 1F);
    }

}
