/*
 * Lists the questions found for one category and mock id, page by page, under a toolbar title
 * given by the caller. show starts the screen with its three arguments as intent extras, and
 * initArgs reads them back before the base refresh-list class asks bindData for each page. Each
 * page arrives wrapped twice and is unwrapped to a plain list for SearchResultAdapter.
 */
package com.privetix.kaoyan.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.SearchQuestionListData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.kaoyan.base.BaseRefreshListActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class SearchQuestionByCatIdActivity extends BaseRefreshListActivity<SearchQuestionListData> {

    private int catId;
    private int mockId;
    private String title;

    /**
     * The extra keys here must match the ones read in initArgs.
     */
    public static void show(Context context, int catId, int mockId, String title) {
        Intent intent = new Intent(context, SearchQuestionByCatIdActivity.class);
        intent.putExtra("catId", catId);
        intent.putExtra("mockId", mockId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing catId or mockId becomes 0 and is sent to the search request as is.
        catId = getIntent().getIntExtra("catId", 0);
        mockId = getIntent().getIntExtra("mockId", 0);
        title = getIntent().getStringExtra("title");
        return super.initArgs(bundle);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Runs after the base setup so that the caller's title replaces whatever the base class
        // set.
        tv_title.setText(title);
    }

    @Override
    protected QuikRecyclerAdapter<SearchQuestionListData> getBaseAdapter() {
        return new SearchResultAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected Observable<List<SearchQuestionListData>> bindData(int page) {
        // The page number comes from the base class and is passed straight through to the request.
        return HttpUtil.searchQuestionById(catId, mockId, page).map(new Function<BaseResult<BaseResult<List<SearchQuestionListData>>>, List<SearchQuestionListData>>() {
            @Override
            public List<SearchQuestionListData> apply(BaseResult<BaseResult<List<SearchQuestionListData>>> baseResultBaseResult) throws Exception {
                // Takes the data of the outer result, then the list inside the inner result.
                return baseResultBaseResult.getData().getData();
            }
        });
    }
}
