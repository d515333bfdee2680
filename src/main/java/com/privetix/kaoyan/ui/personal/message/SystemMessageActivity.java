/*
 * Shows locally stored system push messages in a swipe-refresh list that pages from the push
 * database. refreshData resets or advances page according to isLoadMore, queries the page on a new
 * thread and either replaces or appends rows on the main thread. initData loads the unread push
 * list once, and each onResume sets status 0 on entries without an http link and writes the list
 * back. toActivity maps a message type to a course or web-content screen.
 */
package com.privetix.kaoyan.ui.personal.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.data.person.message.MessageBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.adapter.person.message.SystemMessageAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.jpush.PushDBHelper;
import com.privetix.kaoyan.jpush.bean.PushData;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.normal.DealActivity;
import com.privetix.video.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Description:系统消息
 */
public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SystemMessageAdapter messageAdapter;
    /**
     * One-based; reset to 1 on refresh and increased by one on load-more.
     */
    private int page = 1;
    /**
     * Set by the refresh and load-more listeners just before calling refreshData, and read again
     * inside its callbacks.
     */
    private boolean isLoadMore = false;
    private TextView empTv;
    /**
     * Loaded once in initData and updated on every onResume.
     */
    private List<PushData> noReadList;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout and empty-view resources come from com.privetix.kaoyan.R, while the bound view ids use
        // the imported com.privetix.video.R.
        return com.privetix.kaoyan.R.layout.activity_message_center_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("系统消息");
        initRv();
    }

    private void initRv() {
        messageAdapter = new SystemMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageAdapter);

        // Load-more sets the flag true so refreshData advances page.
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                refreshData();
            }
        }, recyclerView);

        // Pull-to-refresh sets the flag false so refreshData goes back to page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                refreshData();
            }
        });

        View emptyView = LayoutInflater.from(this).inflate(com.privetix.kaoyan.R.layout.empty_view, null);
        empTv = emptyView.findViewById(com.privetix.kaoyan.R.id.tv_empty);
        // Placeholder text until a load finishes; onSuccess and onFail replace it.
        empTv.setText("正在加载数据...");
        messageAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
        // The unread list is queried on the calling thread, after the first page request has been
        // started.
        noReadList = PushDBHelper.getInstance().selectNoReadSystemPushData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了系统消息界面");
        if (noReadList != null) {
            for (int i = 0; i < noReadList.size(); i++) {
                PushData data = noReadList.get(i);

                // Entries with no extras, empty content or content without "http" get status 0.
                // Entries whose content contains "http" keep their status.
                if (data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getExtras_content()) || !data.getExtras().getExtras_content().contains("http")) {
                    data.setStatus(0);
                }
            }
            // Writes the whole list back, including unchanged entries, in one updateStatusInTx
            // call.
            PushDBHelper.getInstance().updateStatusInTx(noReadList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了系统消息界面");
    }

    public void refreshData() {
        // For example, page 1 plus load-more becomes 2, and a refresh sets it back to 1.
        if (isLoadMore) {
            page += 1;
        } else {
            page = 1;
        }
        // Copies taken now, so the callbacks know which kind of request this was even if
        // isLoadMore changes later.
        final boolean loadMore = isLoadMore;
        final int requestPage = page;

        Observable.create(new ObservableOnSubscribe<List<PushData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PushData>> emitter) throws Exception {
                emitter.onNext(PushDBHelper.getInstance().selectSystemPushData(requestPage));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PushData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Reads the live field, not the copy, to decide whether to show the
                        // refresh spinner.
                        if (!isLoadMore) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    protected void onSuccess(List<PushData> entity) {
                        if (!loadMore) {
                            swipeRefreshLayout.setRefreshing(false);
                            messageAdapter.setNewData(entity);
                        } else {
                            // A refresh that started after this load-more has cleared isLoadMore,
                            // so this page's result is dropped.
                            if (!isLoadMore) {
                                return;
                            }
                            messageAdapter.addData(entity);
                            // An empty page ends load-more; a non-empty page allows the next
                            // request.
                            if (entity != null && entity.size() > 0) {
                                messageAdapter.loadMoreComplete();
                            } else {
                                messageAdapter.loadMoreEnd();
                            }
                        }
                        // Runs after every success except the dropped stale page; it only shows
                        // while the list is empty.
                        empTv.setText("暂无数据");
                    }

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        super.onFail(throwable);
                        // A failed refresh stops the spinner, while a failed load-more marks the
                        // footer as failed.
                        if (!loadMore) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            messageAdapter.loadMoreFail();
                        }
                        empTv.setText("数据加载失败,请下拉重试");

                    }
                });
    }

    /**
     * 跳转
     *
     * @param messageBean
     */
    private void toActivity(MessageBean messageBean) {

        messageBean.getId();
        // Type "2" opens DealActivity with the title and url, type "1" opens course detail with
        // noticeId, and other types do nothing.
        switch (messageBean.getType()) {
            case "2":
                DealActivity.show(this, messageBean.getTitle(), messageBean.getUrl());
                break;
            case "1"://课程
                CourseNewDetailActivity.Companion.start(this, messageBean.getNoticeId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds swipeRefreshLayout and recyclerView through SystemMessageActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
