/*
 * Base for paged list screens: subclasses supply the layout manager, the adapter and a
 * bindData(page) source, and this class drives refresh, load-more and the empty view. refresh
 * loads page 1 and replaces the list, while loadMore requests the next page and appends it. The
 * size of the first page becomes pageSize, and a later page shorter than that ends load-more. The
 * first load runs only when the fragment becomes visible to the user, and it is retried on later
 * visibility until one load succeeds.
 */
package com.privetix.kaoyan.ui.personal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.video.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 通用列表
 */
public abstract class CommonListFragment<T, P extends BaseContract.Presenter> extends BaseFragment<P> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.privetix.kaoyan.R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    /**
     * Set from getBaseAdapter in initRv.
     */
    private BaseQuickAdapter adapter;
    /**
     * Last page requested; refresh resets it to 1, and loadMore increments it before loading.
     */
    private int page;
    private TextView tvEmpty;
    /**
     * True only while setUserVisibleHint runs initData, so calls to initData from elsewhere do not
     * load.
     */
    private boolean isVisible;
    /**
     * Cleared by the first successful load and in onDestroy, after which visibility no longer
     * triggers loading.
     */
    private boolean isFirstVisible = true;
    /**
     * Item count of the last page-1 result, used to tell whether more pages exist.
     */
    private int pageSize = 0;

    @Override
    protected int getContentLayoutId() {
        return com.privetix.kaoyan.R.layout.fragment_common_recycler;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        init();
        initRv();
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.logI(getClass().getSimpleName(), "测试测试isVisible" + isVisible);
        LogUtil.logI(getClass().getSimpleName(), "测试测试isFirstVisible" + isFirstVisible);
        if (isVisible && isFirstVisible) {
            if (swRefresh != null) {
                swRefresh.setRefreshing(true);
            }
            refresh();
        }
    }

    protected void init() {

    }

    /**
     * 变为可见时尝试首次加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // Loads here only if no load has succeeded yet.
            initData();
            isVisible = false;
        }
    }

    private void initRv() {
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setHasFixedSize(true);
        adapter = getBaseAdapter();
        View inflate = LayoutInflater.from(getContext()).inflate(com.privetix.kaoyan.R.layout.empty_view, null);
        tvEmpty = inflate.findViewById(com.privetix.kaoyan.R.id.tv_empty);
        // The empty text starts blank so that nothing shows before the first result.
        tvEmpty.setText("");
        adapter.setEmptyView(inflate);
        recyclerView.setAdapter(adapter);
        if (isLoadMore()) {
            // With load-more on, the adapter calls loadMore when the list nears its end.
            adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setOnListItemClickListener(adapter, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setOnListItemChildClickListener(adapter, view, position);
            }
        });
        if (isRefresh()) {
            swRefresh.setOnRefreshListener(this::refresh);
        } else {
            swRefresh.setEnabled(false);
        }
    }

    private void refresh() {
        page = 1;
        loadData(page, true);
    }

    private void loadMore() {
        // The page is incremented before the request, e.g. after page 1 the next call asks for
        // page 2.
        loadData(++page, false);
    }

    private void loadData(int page, boolean isRefresh) {
        bindData(page)
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<List<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isRefresh && swRefresh != null) {
                            swRefresh.setRefreshing(true);
                        }
                    }

                    @Override
                    protected void onSuccess(List<T> tList) {
                        isFirstVisible = false;
                        // Here page is loadData's parameter, not the field, so only a page-1
                        // result sets pageSize.
                        if (page == 1) {
                            pageSize = tList.size();
                        }
                        update(tList, isRefresh);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.d("测试测试", throwable.getMessage());
                        if (isRefresh) {
                            if (swRefresh != null) {
                                swRefresh.setRefreshing(false);
                            }
                            // On a refresh failure, an ApiException with code 99 asks the user to
                            // log in, other ApiException codes leave the text as it is, and any
                            // other error asks for pull-to-refresh.
                            if (throwable instanceof ApiException) {
                                if (((ApiException) throwable).getCode() == 99) {
                                    tvEmpty.setText(throwable.getMessage() + "\n请登录后刷新重试");
                                }
                            } else {
                                tvEmpty.setText(throwable.getMessage() + "\n下拉刷新重试");
                            }
                        } else {
                            // A failed load-more ends paging for the current list.
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void update(List<T> list, boolean isRefresh) {
        if (isRefresh) {
            swRefresh.setRefreshing(false);
            // A null or empty page 1 shows the empty view with a no-data message.
            if (list == null || list.size() == 0) {
                tvEmpty.setText("没有查询到相关数据哦");
                adapter.setNewData(list);
            } else {
                adapter.replaceData(list);
                adapter.setEnableLoadMore(list.size() == pageSize);
            }
        } else {
            // Example: with pageSize 10, a next page of 4 items ends load-more and a page of 10
            // keeps it open; the items are appended either way.
            if (list == null || list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.addData(list);
        }
    }

    /**
     * Hook: return false to turn off load-more.
     */
    protected Boolean isLoadMore() {
        return true;
    }

    /**
     * Hook: return false to disable pull-to-refresh.
     */
    protected Boolean isRefresh() {
        return true;
    }

    protected void setOnListItemClickListener(BaseQuickAdapter adapter, View view, int position) {
    }

    ;

    protected void setOnListItemLongClickListener(BaseQuickAdapter adapter, View view, int position) {
    }

    ;

    protected void setOnListItemChildClickListener(BaseQuickAdapter adapter, View view, int position) {
    }

    ;

    abstract protected RecyclerView.LayoutManager getLayoutManager();

    abstract protected BaseQuickAdapter getBaseAdapter();

    abstract protected Observable<List<T>> bindData(int page);

    /**
     * Public way to reload the list from page 1.
     */
    public void setBaseListRefresh() {
        refresh();
    }

    public Boolean isFloatingActionButtonVisible() {
        return false;
    }

    public void setFloatingActionButtonListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a visibility change after destruction from starting a first load.
        isFirstVisible=false;
    }
}
