/*
 * Shows a paged, pull-to-refresh list of recorded videos for one course and order, whose ids
 * arrive as intent extras. The swipe gesture and the adapter's load-more callback both call
 * refreshData. The isLoadMore flag decides whether the page counter advances or resets, and
 * whether results are appended or replace the list. Tapping a row opens an external link in a web
 * view, or, for one supported video type, the in-app player with the whole loaded list and the
 * current page.
 */
package com.privetix.kaoyan.ui.personal.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.course.RecordBean;
import com.privetix.factory.data.person.course.RecordDataBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.adapter.person.course.RecorderAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.helper.TransDataHelper;
import com.privetix.kaoyan.ui.course.VideoWebActivity;
import com.privetix.kaoyan.video.CourseVideoPlayActivity;
import com.privetix.video.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecorderCourseActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Course id from the "id" extra; while it is null, neither initData nor refreshData makes a
     * request.
     */
    private String mId;
    private String orderId;
    /**
     * One-based page of the most recent request; refreshData sets it before each call.
     */
    private int page = 1;
    private RecorderAdapter adapter;
    /**
     * True while a load-more request is pending; showData clears it after a non-null load-more
     * result, and onFail clears it after a failed one.
     */
    private boolean isLoadMore = false;

    /**
     * The extra keys written here must match the ones initBefore reads back.
     */
    public static void start(Context context, String id, String orderId) {
        Intent intent = new Intent(context, RecorderCourseActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        mId = getIntent().getStringExtra("id");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected int getContentLayoutId() {
        return com.privetix.kaoyan.R.layout.activity_recorder_course_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("录播视频");

        initRv();
    }

    private void initRv() {
        adapter = new RecorderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Reaching the end of the list sets isLoadMore before refreshData, so the page is
        // incremented and the new items are appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                refreshData();
            }
        }, recyclerView);

        // A swipe leaves isLoadMore as it is, normally false, so the list restarts from page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordDataBean dataBean = (RecordDataBean) adapter.getData().get(position);
                // A non-empty third-party link takes priority over the sdk type check in
                // dealCourse.
                if (!TextUtils.isEmpty(dataBean.getThird_link())) {
                    VideoWebActivity.show(RecorderCourseActivity.this, dataBean.getThird_link(), dataBean.getContent());
                } else {
                    dealCourse(dataBean, position);
                }
            }
        });
    }

    private void dealCourse(RecordDataBean courseDeatil, int position) {
        // Only sdk_type "3" plays in-app; the player receives the current page number, the full
        // loaded list converted by TransDataHelper, and position as the starting index.
        if (TextUtils.equals(courseDeatil.getSdk_type(), "3")) {
            CourseVideoPlayActivity.start(this, page, mId, orderId, TransDataHelper.transListLgwRecorderList(adapter.getData()), position);
        } else {
            ToastUtils.showShort("该视频类型不支持播放");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an id nothing is requested and the list stays empty.
        if (mId != null) {
            refreshData();
        }
    }

    private void refreshData() {
        if (mId == null) return;
        // Example: after two load-mores page is 3; a swipe then sets it back to 1.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        HttpPersonUtil.recordingList(page, mId, orderId).subscribe(new BaseObserver<BaseResult<RecordBean>>() {
            @Override
            protected void onSuccess(BaseResult<RecordBean> data) {
                showData(data);
            }

            @Override
            public void onFail(ResponseThrowable e) {
                super.onFail(e);
                // A failed load-more ends paging in the adapter, while a failed refresh only hides
                // the spinner.
                if (isLoadMore) {
                    adapter.loadMoreEnd();
                    isLoadMore = false;
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The spinner is shown only for refreshes; load-more uses the adapter's own footer
                // instead.
                if (!isLoadMore) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    /**
     * 展示数据
     */
    private void showData(BaseResult<RecordBean> data) {
        if (data != null && data.getData() != null) {
            ArrayList<RecordDataBean> list = data.getData().getData();
            if (isLoadMore) {
                // A missing or empty page ends load-more, so the adapter stops asking for further
                // pages.
                if (list == null || list.size() == 0) {//没数据
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                isLoadMore = false;
            } else {
                // A refresh replaces the whole list with the first page's items and then hides the
                // spinner.
                adapter.setNewData(list);
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }
}
