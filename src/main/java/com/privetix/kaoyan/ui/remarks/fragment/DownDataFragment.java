/*
 * Shows a paged list of community resources and opens a resource's detail screen on tap, but only
 * for logged-in users. getInstance stores a type that initArgs reads back: type 0 fetches
 * unfiltered pages, and any other type filters by keyWord. setKeyWord and setUserVisibleHint both
 * call setBaseListRefresh, which asks bindData for pages. The adapter is created in initBefore and
 * must exist before initData attaches the click listener.
 */
package com.privetix.kaoyan.ui.remarks.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.remarks.index.DownDataBean;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.adapter.remarks.DownDataAdapter;
import com.privetix.kaoyan.base.BaseListFragment;
import com.privetix.kaoyan.ui.remarks.ResourceDetailActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class DownDataFragment extends BaseListFragment {
    private DownDataAdapter adapter;
    /**
     * 0 lists all resources; any other value makes bindData send keyWord as a search term.
     */
    private int type = 0;

    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        // A hidden fragment skips the refresh here; setUserVisibleHint loads it later, once it
        // becomes visible with an empty list.
        if (getUserVisibleHint()){// 一般即可见则可刷新
            setBaseListRefresh();
        }
    }

    //构造
    public static DownDataFragment getInstance(int type) {
        DownDataFragment fragment = new DownDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null){
            // A missing key falls back to 0, the unfiltered listing.
            type = bundle.getInt("type",0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login the tap only shows a toast asking the user to log in, and
                // nothing opens.
                if (Account.isLogin()) {
                    DownDataBean data = (DownDataBean) adapter.getData().get(position);
                    ResourceDetailActivity.start(getContext(), data.getId());
                }else{
                    Toast.makeText(getContext(), "请先登陆", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initBefore(View v) {
        super.initBefore(v);
        adapter = new DownDataAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initBefore, so adapter may still be null. A null keyWord means no
        // search term was set yet, so nothing loads. Only an empty list triggers a load, so items
        // already shown are kept.
        if (isVisibleToUser && keyWord != null){
            if (adapter != null && (adapter.getData() == null || adapter.getData().size() == 0)) {
                setBaseListRefresh();
            }
        }
    }

    @Override
    protected QuikRecyclerAdapter getBaseAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected Observable<List> bindData(int page) {
        // Both branches request pages of 10 items, and the map passes the list through unchanged;
        // a null keyWord is sent as an empty string.
        if (type == 0){
            return HttpRemarksUtil.getCommunityResource(page, 10)
                    .map(new Function<List<DownDataBean>, List<DownDataBean>>() {
                        @Override
                        public List<DownDataBean> apply(List<DownDataBean> data) throws Exception {
                            return data;
                        }
                    });
        }
        return HttpRemarksUtil.getCommunityResource(page, 10,  keyWord == null ? "" : keyWord)
                .map(new Function<List<DownDataBean>, List<DownDataBean>>() {
                    @Override
                    public List<DownDataBean> apply(List<DownDataBean> data) throws Exception {
                        return data;
                    }
                });
    }
}
