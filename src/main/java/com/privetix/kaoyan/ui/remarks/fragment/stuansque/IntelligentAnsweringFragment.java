/*
 * Paged question-room list built on BaseListFragment. It supplies the adapter, a vertical layout
 * manager and bindData, which maps a home-page response for a given page to its question list. The
 * type and lazy flag from the arguments decide whether the base loading starts in initData or in
 * lazyData.
 */
package com.privetix.kaoyan.ui.remarks.fragment.stuansque;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.IntelligentBaseBean;
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.kaoyan.adapter.remarks.intelligentanswer.AnswerItemAdapter;
import com.privetix.kaoyan.base.BaseListFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 智能答疑
 */
public class IntelligentAnsweringFragment extends BaseListFragment {

    /**
     * Created in onFirstInit, and handed to the base class through getBaseAdapter.
     */
    private AnswerItemAdapter itemAdapter;
    private String mType = "";
    private boolean isLazy = false;

    public static IntelligentAnsweringFragment getInstance(String type, boolean isLazy) {

        IntelligentAnsweringFragment fragment = new IntelligentAnsweringFragment();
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
    protected void onFirstInit() {
        super.onFirstInit();
        itemAdapter = new AnswerItemAdapter();
    }


    /**
     * The base initData runs here only when the fragment is not lazy; otherwise lazyData calls it.
     */
    @Override
    protected void initData() {
        Log.e("AnsweringFragment", mType + "initData: " + isLazy);
        if (!isLazy) {
            super.initData();
        }
    }

    @Override
    protected void lazyData() {
        super.lazyData();
        if (isLazy) {
            super.initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected QuikRecyclerAdapter getBaseAdapter() {
        return itemAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * The type is sent to the request unchanged; the response's question list becomes the page's
     * rows.
     */
    @Override
    protected Observable<List> bindData(int page) {

        return HttpBBSUtil.aiHomePage(mType, page).map(new Function<BaseResult<IntelligentBaseBean>,List<IntelligentRoomListBean>>() {
            @Override
            public List<IntelligentRoomListBean> apply(BaseResult<IntelligentBaseBean> intelligentBaseBeanBaseResult) throws Exception {
                return intelligentBaseBeanBaseResult.getData().getQuestion();
            }
        });
    }

    /**
     * Replaces the rows through the base class's adapter field; it does nothing before that
     * adapter exists.
     */
    public void setFreshData(List<IntelligentRoomListBean> data) {
        if (adapter!=null){
            adapter.setNewData(data);
        }
    }
}
