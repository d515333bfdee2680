/*
 * Lists question items for the "my answers" screen, with type choosing both the request and the
 * adapter. Type 1 uses AnswerItemAdapter with load-more paging; other types use MyAnsweringAdapter
 * with pull-to-refresh only. refreshData sends page and type to aiMyAnswer, and its callbacks go
 * to refreshShowData when data arrives or to loadDataFail otherwise. These three share page and
 * isLoadMore to decide whether to replace or append. Type 1 loads in initData, while other types
 * wait for the first lazyData call.
 */
package com.privetix.kaoyan.ui.remarks.fragment;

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
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.factory.data.answer.MyAnswerBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.AnswerItemAdapter;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.MyAnsweringAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.remarks.intelligent.IntelligentRoomActivity;
import com.privetix.video.R;

import java.util.List;

/**
 * 我的回答
 */
public class MyAnsweringFragment extends BaseFragment {
    private static String TAG = "MyAnsweringFragment";
    /**
     * Bundle key for type, shared by newInstance and initArgs.
     */
    private static String arg_key = "type";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.privetix.kaoyan.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private AnswerItemAdapter answerItemAdapter;
    private MyAnsweringAdapter myAnsweringAdapter;
    private int type;
    /**
     * Set by refreshData and cleared by both result handlers, so it describes only the request in
     * flight.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * True until a type other than 1 loads its first page; type 1 never waits.
     */
    private boolean isLazy = false;

    public static MyAnsweringFragment newInstance(int type) {
        Bundle args = new Bundle();
        Log.e(TAG, "newInstance: " + type);
        MyAnsweringFragment fragment = new MyAnsweringFragment();
        args.putInt(arg_key, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // This reads getArguments() rather than bundle, so arguments must already be set, as
        // newInstance does, or it throws a NullPointerException.
        type = getArguments().getInt(arg_key);
        isLazy = (type != 1);
        Log.e(TAG, "initArgs: " + type);

    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        initRecyclerView();
        initSwipeLayout();
    }

    @Override
    protected void initData() {
        super.initData();
        if (!isLazy) {
            refreshData(false);
        }
    }

    private void initSwipeLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Only this adapter gets a load-more listener, so other types never call refreshData(true)
        // and only ever load page 1. Both adapters open IntelligentRoomActivity with the item id
        // and an empty string.
        if (type == 1) {
            answerItemAdapter = new AnswerItemAdapter();
            recyclerView.setAdapter(answerItemAdapter);
            answerItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    refreshData(true);
                }
            }, recyclerView);
            answerItemAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(com.privetix.kaoyan.R.layout.lay_empty, null));
            answerItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntelligentRoomListBean item = (IntelligentRoomListBean) adapter.getData().get(position);
                    IntelligentRoomActivity.show(getContext(), item.getId(), "");
                }
            });
        }
        else {
            myAnsweringAdapter = new MyAnsweringAdapter();
            recyclerView.setAdapter(myAnsweringAdapter);
            myAnsweringAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(com.privetix.kaoyan.R.layout.lay_empty, null));
            myAnsweringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntelligentRoomListBean item = (IntelligentRoomListBean) adapter.getData().get(position);
                    IntelligentRoomActivity.show(getContext(), item.getId(), "");
                }
            });
        }
    }

    private void refreshData(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (isLoadMore) {
            // page is advanced before the response arrives, and loadDataFail rolls it back on
            // failure.
            page++;
        } else {
            page = 1;
            // A refresh restarts at page 1 and shows the spinner, which every result path of a
            // refresh turns off again.
            swipeRefreshLayout.setRefreshing(true);
        }
        HttpBBSUtil.aiMyAnswer(type, page).subscribe(new BaseObserver<BaseResult<MyAnswerBean>>() {
            @Override
            protected void onSuccess(BaseResult<MyAnswerBean> myAnswerBeanBaseResult) {
                // A missing result or data body counts as a failure, so page is rolled back just
                // as on a network error.
                if (myAnswerBeanBaseResult != null && myAnswerBeanBaseResult.getData() != null) {
                    refreshShowData(myAnswerBeanBaseResult.getData().getQuestion());
                } else {
                    loadDataFail();
                }
            }

            @Override
            public void onFail(ResponseThrowable error) {
                super.onFail(error);
                loadDataFail();
            }
        });
    }

    private void loadDataFail() {
        // Example: page 3, and a load more raises it to 4; if that request fails, page returns to
        // 3, so the next attempt asks for 4 again.
        if (isLoadMore) {
            page--;
        }
        if (type == 1) {
            // This ends the load-more spinner of whichever adapter the type selected.
            answerItemAdapter.loadMoreComplete();
        } else {
            myAnsweringAdapter.loadMoreComplete();
        }
        swipeRefreshLayout.setRefreshing(false);
        isLoadMore = false;
    }

    public void refreshShowData(List<IntelligentRoomListBean> mList) {
        if (mList != null) {
            // While loading more, an empty page means there are no further pages, so loadMoreEnd
            // stops paging. A refresh instead replaces the whole list, even with an empty one.
            if (isLoadMore) {
                if (type == 1) {
                    if (mList.size() > 0) {
                        answerItemAdapter.addData(mList);
                        answerItemAdapter.loadMoreComplete();
                    } else {
                        answerItemAdapter.loadMoreEnd();
                    }
                } else {
                    if (mList.size() > 0) {
                        myAnsweringAdapter.addData(mList);
                        myAnsweringAdapter.loadMoreComplete();
                    } else {
                        myAnsweringAdapter.loadMoreEnd();
                    }
                }
            } else {
                if (type == 1) {
                    answerItemAdapter.setNewData(mList);
                } else {
                    myAnsweringAdapter.setNewData(mList);
                }
            }
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // A null list ends paging during load more; on a refresh it empties the list so the
            // adapter's empty view shows.
            if (isLoadMore) {
                if (type == 1) {
                    answerItemAdapter.loadMoreEnd();
                } else {
                    myAnsweringAdapter.loadMoreEnd();
                }
            } else {
                if (type == 1) {
                    answerItemAdapter.getData().clear();
                    answerItemAdapter.notifyDataSetChanged();
                } else {
                    myAnsweringAdapter.getData().clear();
                    myAnsweringAdapter.notifyDataSetChanged();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Cleared so that a later external call to this public method treats its list as a
        // refresh.
        isLoadMore = false;
    }

    @Override
    protected void lazyData() {
        super.lazyData();
        // Runs the deferred first load once; clearing isLazy stops later lazyData calls from
        // reloading.
        if (isLazy) {
            refreshData(false);
            isLazy = false;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return com.privetix.kaoyan.R.layout.fragment_intelligent_answer_layout;
    }
}
