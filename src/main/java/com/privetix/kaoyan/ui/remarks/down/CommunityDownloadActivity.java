/*
 * Shows download records in two sections, in progress and finished, and adds one pending download
 * built from the url and title in the launching intent. initArgs reads those extras. initWidget
 * sets up the list through initAd, asks for storage read permission, reads all stored records and
 * passes them to setData. setData sorts the records into sections and hands them to the
 * DownloadAdapter. The adapter starts downloads for rows flagged NORMAL when it binds them, and
 * tapping a finished row opens its saved file.
 */
package com.privetix.kaoyan.ui.remarks.down;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.OpenFileUtil;
import com.privetix.factory.data.download.DownloadLv0Bean;
import com.privetix.factory.net.trans.SchedulerTransformer;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.function.DownloadHelper;

public class CommunityDownloadActivity extends BaseActivity {

    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * data is the same list passed to the adapter; setData appends to it and then hands it back
     * through setNewData.
     */
    private DownloadAdapter downloadAdapter;
    private List<DownloadLv0Bean> data;
    private DownloadHelper helper;

    /**
     * downloadRecords keeps completed records whose files exist. downloadingData keeps NORMAL
     * records plus the one made from the intent.
     */
    private List<DownloadRecord> downloadRecords;
    private List<DownloadRecord> downloadingData;

    /**
     * The relative path and display name of the file to download, taken from the intent extras.
     * Both stay null if the extras are absent.
     */
    private String currentUrl;
    private String currentTitle;

    /**
     * Stores url and title under the EXTRA_INDEX and EXTRA_TEXT keys, which initArgs reads back.
     */
    public static void show(Context context, String url, String title) {
        Intent intent = new Intent(context, CommunityDownloadActivity.class);
        intent.putExtra(Intent.EXTRA_INDEX, url);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            currentUrl = intent.getStringExtra(Intent.EXTRA_INDEX);
            currentTitle = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("下载列表");
        helper = new DownloadHelper(this);
        // The adapter has to be attached before records arrive, because setData calls into it.
        initAd();
        // If permission is refused, doOnNext throws and the chain skips reading records. The error
        // is only logged, setData never runs, and the list stays empty, without even the intent's
        // pending item.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .compose(new ObservableTransformer<Boolean, List<DownloadRecord>>() {
                    @Override
                    public ObservableSource<List<DownloadRecord>> apply(Observable<Boolean> upstream) {
                        return upstream.flatMap(new Function<Boolean, ObservableSource<List<DownloadRecord>>>() {
                            @Override
                            public ObservableSource<List<DownloadRecord>> apply(Boolean aBoolean) throws Exception {
                                // flatMap turns the granted result into the stream of all stored
                                // records read by the helper.
                                return helper.readAllRecords();
                            }
                        });
                    }
                })
                .compose(new SchedulerTransformer<List<DownloadRecord>>())
                .subscribe(new Consumer<List<DownloadRecord>>() {
                    @Override
                    public void accept(List<DownloadRecord> downloadRecords) throws Exception {
                        setData(downloadRecords);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("读取下载记录失败", "initWidget: ", throwable);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void initAd() {
        // Each member is created only when it is null, so a repeat call reuses the existing lists
        // and adapter. The RecyclerView setup below still runs on every call.
        if (data == null)
            data = new ArrayList<>();
        if (downloadRecords == null)
            downloadRecords = new ArrayList<>();
        if (downloadingData == null)
            downloadingData = new ArrayList<>();
        if (downloadAdapter == null)
            downloadAdapter = new DownloadAdapter(data, rxPermissions);
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        rvDownload.setHasFixedSize(true);
        rvDownload.setAdapter(downloadAdapter);
        downloadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadLv0Bean downloadLv0Bean = (DownloadLv0Bean) adapter.getData().get(position);
                // Header rows carry no record, so only body rows open a file. The file path is
                // built as savePath/saveName.
                if (!downloadLv0Bean.isHeader) {
                    String pathname = downloadLv0Bean.t.getSavePath() + "/" + downloadLv0Bean.t.getSaveName();
                    OpenFileUtil.openFile(new File(pathname), getBaseContext());
                }
            }
        });
    }

    private void setData(List<DownloadRecord> allRecords) {
        // With no records, only the two section headers and the intent's pending item are shown.
        if (allRecords == null || allRecords.size() == 0)
            Log.e("没有下载记录", "setData: ");
        else {
            for (DownloadRecord downloadRecord : allRecords) {
                // A record counts as downloaded only if it is COMPLETED, its save name does not
                // contain .json, and its file still exists. Completed records whose file is gone
                // are dropped. Records with any flag other than COMPLETED or NORMAL are ignored.
                if (downloadRecord.getFlag() == DownloadFlag.COMPLETED && !downloadRecord.getSaveName().contains(".json")) {
                    String fileName = TextUtils.concat(
                            downloadRecord.getSavePath(),
                            File.separator,
                            downloadRecord.getSaveName()
                    ).toString();
                    if (new File(fileName).exists()) {
                        downloadRecords.add(downloadRecord);
                    }
                } else if (downloadRecord.getFlag() == DownloadFlag.NORMAL) {
                    downloadingData.add(downloadRecord);
                }
            }
        }

        // A record for the intent's file is added as NORMAL to the in-progress section in every
        // case, so the adapter starts its download when it binds that row.
        DownloadRecord downloadRecord = new DownloadRecord();
        // The url is the base returned by NetWorkUrl.host with currentUrl appended directly, with
        // no separator added.
        downloadRecord.setUrl(NetWorkUrl.host("https://bbs.forum.example/") + currentUrl);
        downloadRecord.setSaveName(currentTitle);
        // extra1 holds the title, because the adapter shows getExtra1 as the row title.
        downloadRecord.setExtra1(currentTitle);
        downloadRecord.setFlag(DownloadFlag.NORMAL);
        downloadingData.add(downloadRecord);
        // Each header embeds its section count. For example, two stored NORMAL records plus the
        // intent record give a count of 3.
        data.add(new DownloadLv0Bean(true, String.format("正在下载(%d)", downloadingData.size())));
        for (DownloadRecord record : downloadingData) {
            data.add(new DownloadLv0Bean(record));
        }
        data.add(new DownloadLv0Bean(true, String.format("已下载(%d)", downloadRecords.size())));
        for (DownloadRecord record : downloadRecords) {
            data.add(new DownloadLv0Bean(record));
        }

        // Each call appends to the rows already in data before passing the list to the adapter.
        downloadAdapter.setNewData(data);
    }
}
