/*
 * Shows a paged list of point-detail rows of one type and passes the point total from each
 * response to an optional listener. The base list fragment calls getLayoutManager and getRvAdapter
 * to build the list and bindData for each page. bindData requests the page with mType and unwraps
 * the nested result into rows. initArgs reads the type from the "type" argument that newInstance
 * writes.
 */
package com.privetix.kaoyan.ui.personal.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.leidou.LeiDouBaseBean;
import com.privetix.factory.data.leidou.LeiDouBean;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.kaoyan.adapter.person.LeiDouAdapter;
import com.privetix.kaoyan.base.BaseLazyListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//我的-积分数
public class LeiDouDetailFragment extends BaseLazyListFragment {
    /**
     * Sent with every request; also decides lazy loading in initArgs.
     */
    private int mType = 0;

    /**
     * Optional; when null, the point total in responses is ignored.
     */
    private setLeiDouNumListener listener;

    public void setListener(setLeiDouNumListener listener) {
        this.listener = listener;
    }

    public static LeiDouDetailFragment newInstance(int type) {
        LeiDouDetailFragment fragment = new LeiDouDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            mType = bundle.getInt("type");
            // Type 0 sets isLazy to false and any other type sets it to true.
            isLazy = mType != 0;
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public QuikRecyclerAdapter getRvAdapter() {
        return new LeiDouAdapter();
    }

    @Override
    protected Observable<List<LeiDouBean>> bindData(int page) {
        // observeOn comes before map, so the listener callback inside map runs on the main thread.
        // The request itself is subscribed on the io scheduler.
        return HttpRemarksUtil.getMyLeiDouInfo(page, mType)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResult<BaseResult<LeiDouBaseBean>>, List<LeiDouBean>>() {
                    @Override
                    public List<LeiDouBean> apply(BaseResult<BaseResult<LeiDouBaseBean>> responseResult) throws Exception {
                        // Each page's response overwrites the total shown by the listener, taken
                        // from the integral field of the inner result.
                        if (listener != null)
                            listener.setLeiDou(responseResult.getData().getData().getIntegral());
                        // A null details list becomes an empty list, so the base fragment always
                        // receives a non-null list.
                        return responseResult.getData().getData().getDetails() == null ? new ArrayList<LeiDouBean>()
                                : responseResult.getData().getData().getDetails();
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Implemented by the host to receive the point total as a string.
     */
    public interface setLeiDouNumListener {
        void setLeiDou(String s);
    }
}
