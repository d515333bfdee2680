/*
 * One page of the personal post tabs, listing the user's own posts through the shared paged-list
 * fragment. That base class takes its adapter, layout manager and per-page loader from these
 * overrides. Tapping a row opens that post's detail screen.
 */
package com.privetix.kaoyan.ui.personal.post;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.discuss.MyPostBean;
import com.privetix.factory.data.discuss.MyPostListBean;
import com.privetix.factory.net.HttpCommunityUtil;
import com.privetix.kaoyan.ui.community.forum.PostDetailActivity;
import com.privetix.kaoyan.ui.personal.fragment.CommonListFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class MyPostFragment extends CommonListFragment<MyPostBean, BasePresenter> {
    public MyPostFragment() {
    }

    public static MyPostFragment newInstance() {
        return new MyPostFragment();
    }

    @Override
    protected QuikRecyclerAdapter getBaseAdapter() {
        return new MyPostAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected Observable<List<MyPostBean>> bindData(int pager) {
        // Requests page pager with 10 items per page. The response is unwrapped twice, first the
        // BaseResult envelope and then the list bean, so the base class receives a plain list.
        return HttpCommunityUtil.Companion.myPost(pager, 10)
                .map(new Function<BaseResult<MyPostListBean>, List<MyPostBean>>() {
                    @Override
                    public List<MyPostBean> apply(BaseResult<MyPostListBean> responseBody) throws Exception {
                        return  responseBody.getData().getData();
                    }
                });
    }

    @Override
    protected void setOnListItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        super.setOnListItemClickListener(adapter, view, position);
        // Reads the tapped bean from the adapter's current data by position and passes its id to
        // the detail screen.
        MyPostBean bean=(MyPostBean)adapter.getData().get(position);
        PostDetailActivity.show(getContext(),bean.getId());
    }
}
