/*
 * Lists finished downloads whose files still exist and opens one when tapped. initWidget sets up
 * the list with an empty view that says it is loading. initData then asks RxDownload for all
 * download records off the main thread, filters them on the main thread and gives the result to
 * the adapter, replacing the loading text.
 */
package com.privetix.kaoyan.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.OpenFileUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.person.MyDownAdapter;
import com.privetix.kaoyan.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * 我的下载：已下载完成且文件仍在的资料，点击用系统应用打开
 */
public class MyDownActivity extends BaseActivity {

    //rxdownload2 下载完成状态
    private static final int FLAG_COMPLETED = 9995;

    private MyDownAdapter adapter;
    private TextView tvEmpty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDownActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("我的下载");
        RecyclerView recyclerView = findViewById(R.id.rv_download);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyDownAdapter();
        recyclerView.setAdapter(adapter);
        // Inflated without a parent. tvEmpty is kept so initData can swap the loading text for the
        // no-download text once the query ends.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("正在加载数据...");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record comes from the adapter's current data, which holds only the filtered
                // records.
                DownloadRecord record = (DownloadRecord) adapter.getData().get(position);
                // The path is savePath plus "/" plus saveName, the same file the filter in
                // initData checked with new File(savePath, saveName).
                OpenFileUtil.openFile(new File(record.getSavePath() + "/" + record.getSaveName()), MyDownActivity.this);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();
        // The record query runs on an io thread, and the result is delivered on the main thread,
        // where the adapter and the text view can be updated.
        RxDownload.getInstance(this).getTotalDownloadRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadRecord>>() {
                    @Override
                    public void accept(List<DownloadRecord> records) {
                        List<DownloadRecord> downloaded = new ArrayList<>();
                        for (DownloadRecord record : records) {
                            // A record is kept only if its flag equals FLAG_COMPLETED, it has a
                            // file name and the file is still on disk. For example, a finished
                            // record whose file was deleted is skipped.
                            if (record.getFlag() == FLAG_COMPLETED && !TextUtils.isEmpty(record.getSaveName())
                                    && new File(record.getSavePath(), record.getSaveName()).exists()) {
                                downloaded.add(record);
                            }
                        }
                        tvEmpty.setText("暂无下载");
                        adapter.setNewData(downloaded);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error the list keeps its current data and the empty view shows the
                        // no-download text.
                        tvEmpty.setText("暂无下载");
                    }
                });
    }
}
