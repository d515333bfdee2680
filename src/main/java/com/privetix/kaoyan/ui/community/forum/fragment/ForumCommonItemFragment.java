/*
 * Shows one paged list of forum posts, filtered by a type string (hot, all or follow) and an
 * integer label read from the fragment arguments. The base list fragment calls bindData with a
 * page number, and each response becomes MultiDiscussBean rows of item type 1. On the first page
 * of the all list, a type-2 prompt row is placed at index 2. Row and child clicks open post
 * details, start login, or pass like and follow actions to the PostPresenter, which answers
 * through the show* callbacks. replyPosition and fellowUid remember the last row or user touched,
 * so those callbacks know what to update.
 */
package com.privetix.kaoyan.ui.community.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.discuss.DiscussBaseBean;
import com.privetix.factory.data.discuss.DiscussBean;
import com.privetix.factory.data.discuss.MultiDiscussBean;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.factory.net.HttpCommunityUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.factory.presenter.community.PostConstruct;
import com.privetix.factory.presenter.community.PostPresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.listener.OnNormalCallBack;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.community.forum.PostDetailActivity;
import com.privetix.kaoyan.ui.community.forum.adapter.DiscussItemAdapterV2;
import com.privetix.kaoyan.ui.community.forum.utill.DiscussDialogUtil;
import com.privetix.kaoyan.ui.personal.fragment.CommonListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForumCommonItemFragment extends CommonListFragment<MultiDiscussBean, PostConstruct.Presenter> implements PostConstruct.View {

    /**
     * These values go into the type argument and are sent unchanged in the list request.
     * DISCUSS_TYPE_ALL also turns on the prompt row on page one.
     */
    public static final String DISCUSS_TYPE_HOT = "1";
    public static final String DISCUSS_TYPE_ALL = "2";
    public static final String DISCUSS_TYPE_FOLLOW = "3";

    /**
     * newInstance and initArgs share these Bundle keys. Both must use the same strings, or the
     * arguments read back as null and 0.
     */
    private static String arg_key_type = "type";
    private static String arg_key_label = "label";
    /**
     * These are filled in initArgs. They stay null and 0 if the fragment was created without
     * arguments.
     */
    private String type;
    private int label;
    private DiscussItemAdapterV2 discussItemAdapter;

    //点赞的位置
    private int replyPosition;
    //关注的id
    private int fellowUid;

    public ForumCommonItemFragment() {
    }

    /**
     * Puts topStatus in as the type and labelStatus in as the label, so initArgs can read them
     * back after the system recreates the fragment.
     */
    public static ForumCommonItemFragment newInstance(String topStatus, int labelStatus) {

        Bundle args = new Bundle();
        ForumCommonItemFragment fragment = new ForumCommonItemFragment();
        args.putString(arg_key_type, topStatus);
        args.putInt(arg_key_label, labelStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();

        // Subscribes with this fragment as the tag. A true payload, which SubPostsActivity posts
        // after publishing, calls the base list's refresh; false is ignored.
        RxBus.getDefault().subscribe(this, "REFRESH_POST", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (aBoolean) {
                    setBaseListRefresh();
                }
            }
        });
    }


    @Override
    protected PostConstruct.Presenter initPresenter() {
        return new PostPresenter(this);
    }


    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        if (getArguments() != null) {
            type = getArguments().getString(arg_key_type);
            // The label falls back to 0 when the argument is absent.
            label = getArguments().getInt(arg_key_label, 0);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter getBaseAdapter() {

        // The adapter starts with no data. Its reply callback opens the detail screen for the
        // discuss id it reports.
        discussItemAdapter = new DiscussItemAdapterV2(null);
        discussItemAdapter.setOnClickItem(new DiscussItemAdapterV2.OnClickItem() {
            @Override
            public void onClickReply(String discussId) {
                PostDetailActivity.show(getActivity(), discussId);
            }
        });

        return discussItemAdapter;
    }

    @Override
    protected Observable<List<MultiDiscussBean>> bindData(int currentPage) {

        // Requests the given page on the io scheduler. The map comes after observeOn, so the
        // conversion runs on the main thread. So does the REFRESH_MY_POST_COUNT post, which
        // carries each page's reply count.
        return HttpCommunityUtil.Companion.getDiscussList(type, label, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResult<DiscussBaseBean>, List<MultiDiscussBean>>() {
                    @Override
                    public List<MultiDiscussBean> apply(BaseResult<DiscussBaseBean> discussBeanBaseResult) throws Exception {

                        //刷新 我的 我发布的评论数量
                        RxBus.getDefault().post(discussBeanBaseResult.getData().getReplyNum(), "REFRESH_MY_POST_COUNT");

                        // Each DiscussBean becomes a row of item type 1. Type 2 is kept for the
                        // prompt row.
                        DiscussBaseBean baseBean = discussBeanBaseResult.getData();
                        List<MultiDiscussBean> list = new ArrayList<>();
                        for (DiscussBean b : baseBean.getData()) {
                            list.add(new MultiDiscussBean(1, b));
                        }

                        //判断是否第一页
                        if (currentPage == 1) {
                            //全部列表 在第三个位置插入提示条目
                            if (TextUtils.equals(type, DISCUSS_TYPE_ALL)) {
                                // The prompt row wraps an empty DiscussBean and is inserted only
                                // when page one holds at least 2 posts. For example, 5 posts give
                                // post, post, prompt, post, post, post; with 1 post, no prompt is
                                // added.
                                DiscussBean bean = new DiscussBean();
                                if (list.size() >= 2)
                                    list.add(2, new MultiDiscussBean(2, bean));
                            }
                        }
                        return list;
                    }
                });
    }


    @Override
    protected void setOnListItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        super.setOnListItemClickListener(adapter, view, position);

        // The position indexes the adapter data directly, so the prompt row counts. On page one of
        // the all list, position 2 is the prompt.
        MultiDiscussBean b = (MultiDiscussBean) adapter.getData().get(position);

        // A tap on the prompt row sets a flag and posts REFRESH_VIEW_PAGER_XIAZAI with 1 for a
        // logged-in user, or opens login otherwise. Any other row opens that post's detail screen.
        if (b.getItemType() == 2) {
            if (Account.isLogin()) {
                IdentSPUtil.setIsNeedChangeXiaZai(true);
                RxBus.getDefault().post(1, "REFRESH_VIEW_PAGER_XIAZAI");
            } else {
                LoginAndRegisterActivity.show(requireContext());
            }

        } else {
            PostDetailActivity.show(getActivity(), b.getContent().getId());

        }
    }


    @Override
    protected void setOnListItemChildClickListener(BaseQuickAdapter adapter, View view, int position) {
        super.setOnListItemChildClickListener(adapter, view, position);

        // This is stored before dispatch, so showPostLikeOk and showCommentResult know which row
        // the presenter's answer belongs to.
        replyPosition = position;

        DiscussBean bean = ((MultiDiscussBean) adapter.getData().get(position)).getContent();
        int id = view.getId();

        if (id == R.id.tv_like) {
            mPresenter.addPostLike(bean.getId(), 5);
        } else if (id == R.id.tv_follow) {
            // The uid arrives as a string. The request sends the string, while the parsed int is
            // kept for showFollowOk.
            fellowUid = Integer.parseInt(bean.getUid());
            mPresenter.addFollow(bean.getUid());
        } else if (id == R.id.tv_comment_num) {
            // Opens the reply pop for this post. On success, the returned reply is put first in
            // the post's reply list, the reply count rises by one, and only that row is redrawn.
            DiscussDialogUtil.Companion.showReplyPop(requireContext(), "1", bean.getId(), bean.getUid(), "", "", "0", new OnNormalCallBack() {
                @Override
                public void onSuccess(Object t) {
                    DiscussBaseBean baseBean = (DiscussBaseBean) t;

                    //评论之后刷新数据
                    ((MultiDiscussBean) adapter.getData().get(position)).getContent().getReply().add(0, baseBean.getReplyContent());
                    ((MultiDiscussBean) adapter.getData().get(position)).getContent().setReplyNum(((MultiDiscussBean) adapter.getData().get(position)).getContent().getReplyNum() + 1);
                    adapter.notifyItemChanged(position);

                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void showPostDetail(DiscussBean discussBean) {

    }


    //评论成功
    @Override
    public void showCommentResult(ReplyBean replyBean) {
        //添加到 点赞的位置
        discussItemAdapter.setRefreshData(replyPosition, replyBean);
    }

    /**
     * The list does nothing on reply-like or collection results.
     */
    @Override
    public void showReplyLikeOk() {

    }

    @Override
    public void showPostLikeOk() {
        // Marks as liked the row stored in replyPosition, the last child-clicked row.
        discussItemAdapter.setLiked(replyPosition);
    }

    @Override
    public void showFollowOk() {
        // setFollowed receives a user id rather than a row position.
        discussItemAdapter.setFollowed(fellowUid);
    }

    @Override
    public void showCollectionOk() {

    }

    @Override
    public void toast(String s) {
        ToastUtils.showShort(s);
    }
}
