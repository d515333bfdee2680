/*
 * Shows a paged list of the user's reply or post messages, chosen by the type argument. Each page
 * is loaded from HttpPersonUtil.replyInfo and unwrapped to its list of ReplyDetailBean.
 * newInstance stores the type in the arguments and initArgs reads it back. Tapping a row opens the
 * practice detail of its question when the row carries a question id.
 */
package com.privetix.kaoyan.ui.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.message.reply.ReplyBean;
import com.privetix.factory.data.person.message.reply.ReplyDetailBean;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.kaoyan.adapter.person.message.CommentMessageAdapter;
import com.privetix.kaoyan.base.BaseLazyListFragment;
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 评论或者回复
 */
public class CommentMessageFragment extends BaseLazyListFragment {

    /**
     * Bundle key under which newInstance stores the type and initArgs reads it back.
     */
    private static String arg_key = "type";
    /**
     * Stays MESSAGE_REPLY when no arguments bundle is present.
     */
    private int type = MESSAGE_REPLY;
    public static final int MESSAGE_REPLY = 1;
    public static final int MESSAGE_POST = 2;

    public static CommentMessageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        CommentMessageFragment fragment;
        fragment = new CommentMessageFragment();
        bundle.putInt(arg_key, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            // A bundle lacking the key yields 0 here, which is neither MESSAGE_REPLY nor
            // MESSAGE_POST.
            this.type = bundle.getInt(arg_key);
            // Only the reply type clears isLazy; every other type sets it.
            isLazy = type != MESSAGE_REPLY;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener is attached only if the base class has already created the adapter.
        if (null != adapter) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ReplyDetailBean replyDetailBean = (ReplyDetailBean) adapter.getData().get(position);
                    // Rows without a question id do nothing; the id must be a decimal integer,
                    // because Integer.parseInt throws NumberFormatException otherwise.
                    if (!TextUtils.isEmpty(replyDetailBean.getQuestionId())) {
                        PracticeDetailActivity.show(getContext(), Integer.parseInt(replyDetailBean.getQuestionId()));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public QuikRecyclerAdapter<ReplyDetailBean> getRvAdapter() {
        return new CommentMessageAdapter();
    }

    @Override
    protected Observable<List<ReplyDetailBean>> bindData(int page) {
        // The type and page go into the request unchanged; the page number comes from the base
        // class.
        return HttpPersonUtil.replyInfo(type, page).map(new Function<BaseResult<ReplyBean>, List<ReplyDetailBean>>() {
            @Override
            public List<ReplyDetailBean> apply(BaseResult<ReplyBean> replyBeanBaseResult) throws Exception {
                // The outer getData is the response payload, and the inner one is its list of
                // entries.
                return replyBeanBaseResult.getData().getData();
            }
        });
    }


    private void goActivity(String content, int position) {

    }
}
