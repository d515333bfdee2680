/*
 * Shows a paged list of article items; tapping a child view opens ArticleDetailActivity with the
 * item id and this fragment's type. type is read from the bundle in initArgs and picks both the
 * adapter layout and the source in bindData. 0 pages through getRemarksIndex, anything else
 * through getKnowList, and both are unwrapped from BaseResult to the item list. Callers can also
 * push a ready list through setRvNewData.
 */
package com.privetix.kaoyan.ui.remarks.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.remarks.index.RemarksIndexBean;
import com.privetix.factory.data.remarks.index.RemarksItemBean;
import com.privetix.factory.data.remarks.index.RemarksPagenationBean;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.kaoyan.adapter.remarks.RemarksBottomAdapter;
import com.privetix.kaoyan.base.BaseListFragment;
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RemarksBottomFragment extends BaseListFragment {
    private RemarksBottomAdapter adapter;
    /**
     * 0 uses getRemarksIndex; any other value uses getKnowList and is also passed to the adapter
     * and the detail screen.
     */
    private int type = 0;

    public static RemarksBottomFragment getInstance(int type) {
        RemarksBottomFragment f = new RemarksBottomFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
    }

    @Override
    protected void initBefore(View v) {
        super.initBefore(v);
        // The adapter is built with type, so initArgs must already have run or the adapter gets
        // the default 0.
        adapter = new RemarksBottomAdapter(type);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null){
            // getInt returns 0 when the key is absent.
            type = bundle.getInt("type");
        }
    }

    public void setRvNewData(ArrayList<RemarksItemBean> mList) {
        // Does nothing when given null or before initBefore has created the adapter. Otherwise it
        // replaces the whole list and sets the same child-click handler as initData.
        if (mList != null && adapter != null) {
            adapter.setNewData(mList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RemarksItemBean item = (RemarksItemBean) adapter.getData().get(position);
                    ArticleDetailActivity.start(getContext(), item.getId(), type);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // This listener fires only for child views the adapter registers for clicks, not for taps
        // on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RemarksItemBean item = (RemarksItemBean) adapter.getData().get(position);
                ArticleDetailActivity.start(getContext(), item.getId(), type);
            }
        });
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
        Log.e("bindData", "type: "+type);
        if (type == 0) {
            return HttpRemarksUtil.getRemarksIndex(page)
                    .map(new Function<BaseResult<RemarksIndexBean>, List<RemarksItemBean>>() {
                        @Override
                        public List<RemarksItemBean> apply(BaseResult<RemarksIndexBean> result) throws Exception {
                            // A null data body throws inside map, and RxJava passes that on as an
                            // error rather than as a list.
                            return result.getData().getData();
                        }
                    });
        }
        return HttpRemarksUtil.getKnowList(page)
                .map(new Function<BaseResult<RemarksPagenationBean>, List<RemarksItemBean>>() {
                    @Override
                    public List<RemarksItemBean> apply(BaseResult<RemarksPagenationBean> result) throws Exception {
                        return result.getData().getData();
                    }
                });
    }
}
