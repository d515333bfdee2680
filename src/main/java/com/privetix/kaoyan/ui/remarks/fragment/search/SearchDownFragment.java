/*
 * Shows search results for downloadable community resources in a paged list with pull-to-refresh
 * and load-more, driven by a keyword pushed in through setKeyWord. Each request asks for a page of
 * 10 items. The result arrives as a plain list, and refreshRvByData appends it or replaces the
 * rows based on the isLoadMore flag that refreshData set beforehand. A hidden tab clears its rows
 * when the keyword changes, and setUserVisibleHint loads it once it is shown with an empty list.
 * Tapping a row opens that resource's detail screen by id.
 */
package com.privetix.kaoyan.ui.remarks.fragment.search;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.data.remarks.index.DownDataBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.adapter.remarks.DownDataAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.remarks.ResourceDetailActivity;
import com.privetix.video.R;

import java.util.List;

public class SearchDownFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private DownDataAdapter adapter;

    public static SearchDownFragment getInstance() {
        return new SearchDownFragment();
    }

    private String keyWord = "";
    /**
     * These fields are shared with the request callbacks: page is the last page requested, and
     * isLoadMore says whether rows should be appended.
     */
    private boolean isLoadMore = false;
    private int page = 1;

    @Override
    protected int getContentLayoutId() {
        return com.privetix.kaoyan.R.layout.fragment_search_new_know_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        Log.e("SearchDownFragment初始化", "initWidget: ");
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
     * A refresh starts again from page 1 and shows the spinner. A load-more asks for the next
     * page, and a failure later undoes that step.
     */
    private void refreshData(boolean isLoadMore) {
        // A null keyword skips the request and leaves all state untouched.
        if (keyWord != null) {
            this.isLoadMore = isLoadMore;
            if (isLoadMore) {
                page++;
            } else {
                swipeRefreshLayout.setRefreshing(true);
                page = 1;
            }
            // Arguments are page, page size 10 and keyword. For example, a second load-more after
            // a refresh requests page 3.
            HttpRemarksUtil.getCommunityResource(page, 10, keyWord).subscribe(new BaseObserver<List<DownDataBean>>() {
                @Override
                protected void onSuccess(List<DownDataBean> info) {
                    refreshRvByData(info);
                }

                @Override
                public void onFail(ResponseThrowable e) {
                    super.onFail(e);
                    // The page goes back only for a failed load-more. For example, 3 returns to 2,
                    // so scrolling retries the same page.
                    if (SearchDownFragment.this.isLoadMore) {
                        page--;
                    }
                    adapter.loadMoreComplete();
                    swipeRefreshLayout.setRefreshing(false);
                    SearchDownFragment.this.isLoadMore = false;
                }
            });
        }
    }

    /**
     * A null list clears the rows on refresh and ends paging on load-more. An empty list during
     * load-more also ends paging, while an empty list on refresh shows the empty view.
     */
    private void refreshRvByData(List<DownDataBean> info) {
        if (info != null) {
            if (isLoadMore) {
                if (info.size() > 0) {
                    adapter.addData(info);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                // Replaces old rows so results from an earlier keyword do not remain.
                adapter.setNewData(info);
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
        // Reset on every path so later callbacks are not treated as load-more.
        isLoadMore = false;
    }

    private void initRecyclerView() {
        adapter = new DownDataAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Reaching the list end triggers refreshData(true) for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData(true);
            }
        }, recyclerView);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(com.privetix.kaoyan.R.layout.lay_empty, null));
        // Unlike the news tab, this reacts to taps on the whole row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownDataBean bean = (DownDataBean) adapter.getData().get(position);
                ResourceDetailActivity.start(getContext(), bean.getId());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when shown with no rows, and only after initWidget has created the adapter.
        if (isVisibleToUser && keyWord != null && adapter != null && (adapter.getData() == null || adapter.getData().size() == 0)) {
            refreshData(false);
        }
    }

    public void setKeyWord(String key) {
        this.keyWord = key;
        Log.e("文件下载页面", "是否可见" + getUserVisibleHint() + ",内容" + key);
        // A visible tab searches right away. A hidden one clears its rows so the visibility check
        // above reloads them when the tab is shown.
        if (getUserVisibleHint()) {
            refreshData(false);
        } else if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }
}
