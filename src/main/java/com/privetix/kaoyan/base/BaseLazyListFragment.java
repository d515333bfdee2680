/*
 * Paged, pull-to-refresh list fragment: a subclass supplies the layout manager, the adapter and
 * bindData(page), an Observable of one page of items. refresh() restarts at page 1 and replaces
 * the list, while the adapter's load-more callback fetches the next page and appends it. The first
 * load runs from initData unless isLazy is already true, in which case it waits for lazyData.
 * isFirst stays true until a load succeeds, so a failed first load is tried again on the next such
 * call.
 */
package com.privetix.kaoyan.base;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseLazyListFragment<T> extends BaseFragment<BaseContract.Presenter> {
    @BindView(R.id.base_list_rv)
    RecyclerView baseListRv;
    @BindView(R.id.base_list_refresh)
    SwipeRefreshLayout baseListRefresh;

    protected QuikRecyclerAdapter<T> adapter;
    /**
     * If a subclass sets this true before initData, the first load waits for lazyData; initData
     * also sets it true once it has started the load itself.
     */
    protected boolean isLazy = false;

    /**
     * True until any load succeeds; gates the automatic first load.
     */
    private boolean isFirst = true;
    private boolean canLoadMore = true;
    private boolean loadMore = false;
    /**
     * Page of the latest request: 1 after refresh, then 2, 3 and so on for each load-more.
     */
    private int page = 1;
    private TextView emptyTv;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_refresh_list;
    }

    @Override
    protected void onFirstInit() {
        super.onFirstInit();
        initRv();
        initSwipe();
    }

    private void initSwipe() {
        baseListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Log.e("BaseLazyListFragment", mIsFirstInitData + "--initData: " + isLazy);
        if ( !isLazy && isFirst) {
            isLazy = true;
            refresh();
        }
    }

    @Override
    protected void lazyData() {
        super.lazyData();
        Log.e("BaseLazyListFragment", mIsFirstInitData + "--lazyData: " + isLazy);
        // Still loads if the earlier attempt failed, since isFirst only clears on success.
        if (isLazy && isFirst) {
            refresh();
        }
    }

    private void initRv() {
        baseListRv.setLayoutManager(getLayoutManager());
        baseListRv.setNestedScrollingEnabled(false);
        adapter = getRvAdapter();
        baseListRv.setAdapter(adapter);
        // Starts as a loading message; loadDataFail and update later replace it on an error or an
        // empty first page.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lay_empty, null);
        emptyTv = view.findViewById(R.id.txt_empty);
        emptyTv.setText("数据加载中...");
        adapter.setEmptyView(view);
        // canLoadMore is only read here, so setCanLoadMore must be called before onFirstInit.
        if (canLoadMore)
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, baseListRv);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract QuikRecyclerAdapter<T> getRvAdapter();

    protected abstract Observable<List<T>> bindData(int page);

    protected void setCanLoadMore(boolean isLoadMore) {
        canLoadMore = isLoadMore;
    }

    protected void refresh() {
        page = 1;
        loadMore = false;
        loadData(page, true);
    }

    private void loadMore() {
        page++;
        loadMore = true;
        loadData(page, false);
    }

    private void loadData(int page, final boolean isRefresh) {
        // The spinner is turned on only for refreshes; load-more progress is left to the adapter.
        bindData(page).compose(bindToLifecycle()).subscribe(new BaseObserver<List<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                baseListRefresh.setRefreshing(isRefresh);
            }

            @Override
            protected void onSuccess(List<T> ts) {
                isFirst = false;
                update(ts, isRefresh);
            }

            @Override
            public void onFail(ResponseThrowable responseThrowable) {
                super.onFail(responseThrowable);
                loadDataFail(responseThrowable);
            }
        });
    }

    /**
     * 请求失败
     *
     * @param e
     */
    private void loadDataFail(Throwable e) {
        // A failed load-more ends paging; a failed refresh stops the spinner and puts the error
        // message plus a pull-to-retry hint in the empty view.
        if (loadMore) {
            loadMore = false;
            adapter.loadMoreEnd();
        } else {
            baseListRefresh.setRefreshing(false);
            if (emptyTv != null)
                emptyTv.setText(e.getMessage() + "\n下拉刷新重试");
        }
    }

    /**
     * 刷新数据
     *
     * @param ts
     * @param isRefresh
     */
    private void update(List<T> ts, boolean isRefresh) {
        // On refresh, a non-empty page replaces the data, while a null or empty page leaves the
        // items as they are and changes only the empty-view text.
        if (isRefresh) {
            if (ts != null && ts.size() != 0) {
                adapter.setNewData(ts);
            } else {
                if (emptyTv != null)
                    emptyTv.setText("没有查询到相关数据哦");
            }
            baseListRefresh.setRefreshing(false);
        } else {
            // On load-more, a non-empty page is appended; a null or empty page marks the end of
            // paging.
            if (ts != null && ts.size() != 0) {
                adapter.loadMoreComplete();
                adapter.addData(ts);
            } else {
                adapter.loadMoreEnd();
            }
        }
        loadMore = false;
    }
}
