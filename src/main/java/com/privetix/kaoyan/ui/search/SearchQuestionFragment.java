/*
 * Fragment that loads question categories page by page for a given type, either in normal or in
 * management mode. getInstance stores both arguments in a bundle, initArgs restores them, and
 * bindData requests each page with them. Each response also carries an analysis value, which is
 * posted on RxBus so other screens can refresh their question counts.
 */
package com.privetix.kaoyan.ui.search;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.SearchQuestionCatData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.kaoyan.base.BaseListFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class SearchQuestionFragment extends BaseListFragment<SearchQuestionCatData.DataBean> {

    private int type;
    //是否是管理模式
    private boolean isManage;

    /**
     * Creating the fragment through this method ensures initArgs finds both keys in the bundle.
     */
    public static SearchQuestionFragment getInstance(int type, boolean isManage) {
        SearchQuestionFragment mFragment = new SearchQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isManage", isManage);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // A bundle without these keys yields 0 and false.
        type = bundle.getInt("type");
        isManage = bundle.getBoolean("isManage");
    }

    @Override
    protected QuikRecyclerAdapter<SearchQuestionCatData.DataBean> getBaseAdapter() {
        return new CatListAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected Observable<List<SearchQuestionCatData.DataBean>> bindData(int page) {
        // The management flag is sent as an integer, 1 in management mode and 0 otherwise.
        return HttpUtil.searchQuestionCatList(type, page,isManage?1:0).map(new Function<BaseResult<SearchQuestionCatData>, List<SearchQuestionCatData.DataBean>>() {
            @Override
            public List<SearchQuestionCatData.DataBean> apply(BaseResult<SearchQuestionCatData> searchQuestionCatDataBaseResult) throws Exception {
                // Runs inside map, so the analysis is posted under the tag
                // REFRESH_SEARCH_QUESTION_NUM for each page that loads successfully, before its
                // list reaches the adapter.
                RxBus.getDefault().post(searchQuestionCatDataBaseResult.getData().getAnalysis(), "REFRESH_SEARCH_QUESTION_NUM");
                return searchQuestionCatDataBaseResult.getData().getData();
            }
        });
    }

}
