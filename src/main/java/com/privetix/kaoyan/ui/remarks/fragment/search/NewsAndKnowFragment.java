/*
 * Shows keyword search results for one remarks category in a vertical list with pull-to-refresh
 * and scroll-to-load-more. A caller pushes the keyword through setKeyWord, and the tab loads when
 * it is visible or when it becomes visible with an empty list. refreshData sets page and
 * isLoadMore before each request, and the success and failure callbacks read those fields to
 * decide whether to append or replace rows and whether to roll the page back. The search request
 * sends keyWord, page and ASKTYPE, which comes from the type argument.
 */
package com.privetix.kaoyan.ui.remarks.fragment.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.remarks.index.RemarksItemBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.adapter.remarks.RemarksBottomAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity;
import com.privetix.video.R;

import java.util.List;

public class NewsAndKnowFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RemarksBottomAdapter adapter;

    /**
     * The type is stored in the arguments under "type", and initArgs reads it back from there.
     */
    public static NewsAndKnowFragment getInstance(int type) {
        NewsAndKnowFragment fragment = new NewsAndKnowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type = 0;
    private final int GRADUATE_INFO = 1;
    private final int KNOWLEDGE_LECTURE = 2;
    /**
     * Value sent as the search category. It stays GRADUATE_INFO when no arguments bundle arrives.
     */
    private int ASKTYPE = GRADUATE_INFO;

    private String keyWord = "";
    /**
     * These fields are shared with the request callbacks, which run after refreshData returns.
     * isLoadMore tells them which kind of request is in flight, and page holds the last page asked
     * for.
     */
    private boolean isLoadMore = false;
    private int page = 1;

    @Override
    protected int getContentLayoutId() {
        return com.privetix.kaoyan.R.layout.fragment_search_new_know_layout;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            type = bundle.getInt("type");
            // Type 0 maps to 1 (GRADUATE_INFO), and any other type maps to 2. For example,
            // getInstance(1) searches category 2.
            ASKTYPE = (type == 0) ? GRADUATE_INFO : KNOWLEDGE_LECTURE;
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        Log.e("NewsAndKnowFragment初始化", "initWidget: ");
        initRecyclerView();
        initSwipeLayout();
    }

    private void initSwipeLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });
    }

    /**
     * A refresh resets to page 1 and shows the spinner. A load-more advances the page by one. The
     * outcome is handled in refreshRvByData or onFail.
     */
    private void refreshData(boolean isLoadMore) {
        // With a null keyword nothing is requested, and page and the indicators stay as they were.
        if (keyWord != null) {
            this.isLoadMore = isLoadMore;
            if (isLoadMore) {
                page++;
            } else {
                swipeRefreshLayout.setRefreshing(true);
                page = 1;
            }
            HttpRemarksUtil.remarksSearch(keyWord, page, ASKTYPE)
                    .subscribe(new BaseObserver<BaseResult<List<RemarksItemBean>>>() {
                        @Override
                        protected void onSuccess(BaseResult<List<RemarksItemBean>> info) {
                            refreshRvByData(info);
                        }

                        @Override
                        public void onFail(ResponseThrowable e) {
                            super.onFail(e);
                            // Both the load-more footer and the spinner are cleared whichever
                            // request failed.
                            adapter.loadMoreComplete();
                            swipeRefreshLayout.setRefreshing(false);
                            // A failed load-more undoes its increment. For example, page 4 goes
                            // back to 3, so the next scroll asks for 4 again.
                            if (NewsAndKnowFragment.this.isLoadMore) {
                                page--;
                            }
                            NewsAndKnowFragment.this.isLoadMore = false;
                        }
                    });
        }
    }

    /**
     * Null data is treated like an empty page. During load-more, an empty or null page ends
     * paging. During a refresh, the list is replaced by the new data or cleared when there is
     * none.
     */
    private void refreshRvByData(BaseResult<List<RemarksItemBean>> info) {
        if (info != null && info.getData() != null) {
            if (isLoadMore) {
                if (info.getData().size() > 0) {
                    adapter.addData(info.getData());
                    adapter.loadMoreComplete();
                } else {
                    // Marks the end of paging, so the adapter stops asking for more pages.
                    adapter.loadMoreEnd();
                }
            } else {
                // Replaces all rows, so results for an earlier keyword or page do not remain.
                adapter.setNewData(info.getData());
            }
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isLoadMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Cleared on every outcome so the next callback does not treat a refresh as a load-more.
        isLoadMore = false;
    }

    private void initRecyclerView() {
        adapter = new RemarksBottomAdapter(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The listener is attached to this RecyclerView, and reaching the list's end calls
        // refreshData(true).
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData(true);
            }
        }, recyclerView);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(com.privetix.kaoyan.R.layout.lay_empty, null));

        // Fires on clicks on an item's child views. position indexes the adapter's current data,
        // and the same type is passed on to the detail screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            RemarksItemBean bean = (RemarksItemBean) adapter.getData().get(position);
            ArticleDetailActivity.start(getContext(), bean.getId(), type);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter check covers calls made before initWidget has built the list. Loading only
        // when the list is empty avoids refetching each time the tab is shown again.
        if (isVisibleToUser && keyWord != null && adapter != null && (adapter.getData() == null || adapter.getData().size() == 0)) {
            refreshData(false);
        }
    }

    /**
     * A visible tab searches at once. A hidden tab stores the key and clears its list, so
     * setUserVisibleHint loads it later.
     */
    public void setKeyWord(String key) {
        this.keyWord = key;
        // The keyword is stored first, so the refreshData call below searches with it.
        Log.e(ASKTYPE == GRADUATE_INFO ? "资讯页面" : "知识讲堂", "是否可见" + getUserVisibleHint() + ",内容" + key);
        if (getUserVisibleHint()) {
            refreshData(false);
        } else if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }
}
