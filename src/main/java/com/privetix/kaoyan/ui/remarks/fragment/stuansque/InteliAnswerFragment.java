/*
 * Shows a paged, pull-to-refresh list of question rooms for one type, loaded page by page from the
 * home-page request or, when a keyword is set, from the search request. Every reload goes through
 * refreshData: swipe refresh, load-more, becoming visible, setSearchContent and the RxBus
 * "REFRESH_QUESTION_LIST" event. Responses go to refreshShowData and failures to loadDataFail;
 * these share the page and isLoadMore state with refreshData. Tapping an item opens its room at
 * once when its integral cost is zero. Otherwise the user's balance is fetched first, and a pay
 * popup either opens the charge screen or pays and then opens the room.
 */
package com.privetix.kaoyan.ui.remarks.fragment.stuansque;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.IntelligentBaseBean;
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.factory.data.leidou.LeiDouBaseBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.AnswerItemAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.personal.ChargeBeanActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.IntelligentRoomActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.AiNeedPayPop;
import com.privetix.video.R;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InteliAnswerFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Type filter from the arguments; "全部" is sent as an empty string in requests and reacts to
     * every RxBus refresh event.
     */
    private String mType = "";
    /**
     * When non-empty, requests go to the search call instead of the paged home page, and load-more
     * is switched off.
     */
    private String keyWord = "";
    /**
     * Set by refreshData and read by refreshShowData to choose between appending and replacing;
     * cleared after each response or failure.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number: raised before a load-more request, reset to 1 on refresh, and lowered
     * again when a home-page load-more fails.
     */
    private int page = 1;
    /**
     * When true, initData skips the first load, and it happens when setUserVisibleHint finds the
     * list empty.
     */
    private boolean isLazy = false;
    /**
     * Set when the keyword changes while the fragment is hidden, so that the next time it becomes
     * visible it reloads.
     */
    private boolean isNeedRefresh = false;
    private AnswerItemAdapter itemAdapter;

    private AiNeedPayPop needPayPop;

    /**
     * Type and lazy flag are stored in the arguments Bundle and read back in initArgs.
     */
    public static InteliAnswerFragment getInstance(String type, boolean isLazy) {

        InteliAnswerFragment fragment = new InteliAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isLazy", isLazy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            mType = bundle.getString("type", "");
            isLazy = bundle.getBoolean("isLazy");
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initRecyclerView();
        initSwipeLayout();
    }

    private void initRecyclerView() {
        itemAdapter = new AnswerItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(itemAdapter);
        // The listener is bound to recyclerView, and scrolling to the end requests the next page
        // through refreshData(true).
        itemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData(true);
            }
        }, recyclerView);
        itemAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(com.privetix.kaoyan.R.layout.lay_empty, null));
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntelligentRoomListBean data = (IntelligentRoomListBean) adapter.getData().get(position);

                // The cost string is parsed to an int. For example, "0" opens the room directly,
                // while "5" first fetches the balance and shows the pay popup.
                if (StringUtil.StringToInt(data.getIntegral()) == 0) {
                    toDetailActivity(data.getId());
                } else {
                    // The response nests one BaseResult inside another, so the balance is read two
                    // levels down.
                    HttpRemarksUtil.getMyLeiDouInfo(1, 0).subscribe(new BaseObserver<BaseResult<BaseResult<LeiDouBaseBean>>>() {
                        @Override
                        protected void onSuccess(BaseResult<BaseResult<LeiDouBaseBean>> baseResultBaseResult) {
                            showPayPop(baseResultBaseResult.getData().getData().getIntegral(),data,position,adapter);
                        }
                    });

                }

            }
        });
    }

    /**
     * Caches the balance in Account and reuses one popup. If the cost exceeds the balance (cost 5,
     * balance 3), the right button opens the charge screen. Otherwise it pays, and on success it
     * marks the item free, redraws the list and opens the room.
     */
    private void showPayPop(String allLeidou,IntelligentRoomListBean data,int position, BaseQuickAdapter adapter){
        Account.setIntegral(allLeidou);
        if (needPayPop == null) {
            needPayPop = new AiNeedPayPop(getActivity());
        }
        needPayPop.setLoginTip( StringUtil.StringToInt(allLeidou),StringUtil.StringToInt(data.getIntegral())).setOnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.StringToInt(data.getIntegral())>StringUtil.StringToInt(allLeidou)){
                    ChargeBeanActivity.show(getContext());
                }else {
                    HttpBBSUtil.payIntegral(data.getId()).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            // Marking the item free locally means the next tap on it opens the
                            // room without the popup.
                            data.setIntegral("0");
                            adapter.notifyDataSetChanged();
                            toDetailActivity(data.getId());
                        }
                    });
                }
            }
        }).showPop();
    }

    /**
     * The list's type is passed to the room screen together with the room id.
     */
    private void toDetailActivity(String id){
        Log.e("跳转", "mType: "+mType );
        IntelligentRoomActivity.show(getActivity(), id,mType);
    }

    private void initSwipeLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!isLazy) {
            refreshData(false);
        }

        RxBus.getDefault().subscribe(this, "REFRESH_QUESTION_LIST", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String curType) {
                // "全部" refreshes on any event; other types refresh only when the event carries the
                // same non-empty type.
                if (mType.equals("全部") || (!TextUtils.isEmpty(curType) && mType.equals(curType))) {
                    refreshData(false);
                }
            }
        });
    }


    /**
     * Example: on page 3, a load-more asks for page 4, while a pull refresh shows the spinner and
     * asks for page 1.
     */
    private void refreshData(boolean isLoadMorenew) {
        isNeedRefresh = false;
        isLoadMore = isLoadMorenew;
        if (isLoadMore) {
            page++;
        } else {
            swipeRefreshLayout.setRefreshing(true);
            page = 1;
        }
        if (!TextUtils.isEmpty(keyWord)) {
            // The search call carries no page number, which is why refreshShowData disables
            // load-more while a keyword is set.
            HttpBBSUtil.aiSearch(keyWord, mType.equals("全部") ? "" : mType).subscribe(new BaseObserver<BaseResult<List<IntelligentRoomListBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    if (!isLoadMorenew)
                        swipeRefreshLayout.setRefreshing(true);
                }

                @Override
                protected void onSuccess(BaseResult<List<IntelligentRoomListBean>> listBaseResult) {
                    if (listBaseResult.getData()!=null){
                        refreshShowData(listBaseResult.getData());
                    } else {
                        refreshShowData(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadDataFail();
                }
            });
        } else {
            HttpBBSUtil.aiHomePage(mType.equals("全部") ? "" : mType, page).subscribe(new BaseObserver<BaseResult<IntelligentBaseBean>>() {
                @Override
                protected void onSuccess(BaseResult<IntelligentBaseBean> bbsQuestionBeanBaseResult) {
                    if (bbsQuestionBeanBaseResult.getData()!=null&&bbsQuestionBeanBaseResult.getData()!=null){
                        refreshShowData(bbsQuestionBeanBaseResult.getData().getQuestion());
                    } else {
                        refreshShowData(null);
                    }
                }

                @Override
                public void onFail(ResponseThrowable responseThrowable) {
                    super.onFail(responseThrowable);
                    if (isLoadMorenew && page > 1) {
                        page--;
                    }
                    loadDataFail();
                }
            });
        }
    }

    /**
     * Stops the load-more footer and the spinner, and clears isLoadMore so that the next response
     * is not treated as an append.
     */
    private void loadDataFail() {
        itemAdapter.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
        isLoadMore = false;
    }

    /**
     * A non-null list replaces the data on refresh, is appended on load-more, or ends paging if it
     * is empty. A null list ends paging on load-more, or clears the list on refresh.
     */
    public void refreshShowData(List<IntelligentRoomListBean> questionBeanList) {
        if (questionBeanList != null) {
            if (!isLoadMore) {
                itemAdapter.setNewData(questionBeanList);
            } else {
                if (questionBeanList.size() > 0) {
                    itemAdapter.addData(questionBeanList);
                    itemAdapter.loadMoreComplete();
                } else {
                    itemAdapter.loadMoreEnd();
                }
            }
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isLoadMore) {
                itemAdapter.loadMoreEnd();
            } else {
                itemAdapter.getData().clear();
                itemAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        isLoadMore = false;
        // Load-more stays available only in paged home-page mode.
        if (!TextUtils.isEmpty(keyWord)) {
            itemAdapter.setEnableLoadMore(false);
        } else {
            itemAdapter.setEnableLoadMore(true);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This is how lazy fragments get their first load: the list is still empty when they are
        // first shown.
        if (isVisibleToUser && judgeIsNeedRefresh()) {
            refreshData(false);
        }
    }

    /**
     * Returns false before initWidget creates the adapter, so visibility changes that arrive
     * before then trigger nothing.
     */
    private boolean judgeIsNeedRefresh() {
        return itemAdapter != null && (isNeedRefresh || itemAdapter.getData() == null || itemAdapter.getData().size() == 0);
    }

    /**
     * An empty key puts the fragment back in paged home-page mode; when hidden, the reload is
     * deferred through isNeedRefresh.
     */
    public void setSearchContent(String key) {
        keyWord = key;
        if (getUserVisibleHint()) {
            refreshData(false);
        } else {
            isNeedRefresh = true;
        }
    }

    /**
     * 用给定数据替换列表内容
     */
    public void setFreshData(List<IntelligentRoomListBean> data) {
        if (itemAdapter!=null){
            itemAdapter.setNewData(data);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return com.privetix.kaoyan.R.layout.fragment_intelligent_answer_layout;
    }
}
