/*
 * Shows one forum post, identified by an id passed in the intent's EXTRA_TEXT. On start it asks
 * PostPresenter for the detail, and showPostDetail fills the header, content, images and reply
 * list. Like, follow and reply taps go to the presenter, whose callbacks update the screen. Like
 * and follow results flip flags on the cached discussBean without reloading, while a sent comment
 * reloads the whole detail. A REFRESH_SHARE event shows a reward popup, and dismissing it finishes
 * the activity.
 */
package com.privetix.kaoyan.ui.community.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.share.bean.ShareBean;
import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.PhotoBean;
import com.privetix.factory.data.discuss.DiscussBean;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.presenter.community.PostConstruct;
import com.privetix.factory.presenter.community.PostPresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.community.forum.adapter.DiscussDetailReplyAdapter;
import com.privetix.kaoyan.ui.remarks.intelligent.ImagePagerActivity;
import com.privetix.kaoyan.widget.MultiImageView;
import com.privetix.kaoyan.widget.dialog.ReplyPop;
import com.privetix.kaoyan.widget.dialog.vip.AnalysisRewardPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：吐槽详情界面
 */
public class PostDetailActivity extends BaseActivity<PostConstruct.Presenter>
        implements PostConstruct.View {

    @BindView(R.id.tv_discuss_content)
    TextView tvDiscussContent;
    @BindView(R.id.iv_multi)
    MultiImageView ivMulti;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.in_bottom)
    LinearLayout inBottom;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_like)
    DrawableCenterTextView tvLike;
    /**
     * Read from the intent in initArgs and used for the detail request, the share URL and every
     * comment sent.
     */
    private String gossipId;//话题id
    private DiscussDetailReplyAdapter replyAdapter;
    /**
     * Set just before addCommentLike and read in showReplyLikeOk; a later tap overwrites it, so
     * only the latest tapped position is remembered.
     */
    private int likePosition;//被点赞的评论位置
    private ShareBean shareBean;
    /**
     * Stays null until the first showPostDetail, and the click handlers do nothing while it is
     * null.
     */
    private DiscussBean discussBean;

    /**
     * The id travels under EXTRA_TEXT, the same key initArgs reads.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, id);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了吐槽详情界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        emptyMethod("离开了吐槽详情界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("帖子详情");
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // If the extra is absent, gossipId stays null and is still passed to getDetail.
        if (getIntent() != null) {
            gossipId = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initReplyRv();
    }

    @Override
    protected PostConstruct.Presenter initPresenter() {
        return new PostPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // shareBean is created before the request so that setTxt can fill it when the detail
        // arrives.
        shareBean = new ShareBean();
        shareBean.setFrom(100);
        mPresenter.getDetail(gossipId);
        // The event's string is passed to the popup as the amount text.
        RxBus.getDefault().subscribe(this, "REFRESH_SHARE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                showPop(s);
            }
        });
    }

    private void showPop(String leiDou) {
        AnalysisRewardPop analysisRewardPop = new AnalysisRewardPop(this);
        analysisRewardPop.setTvLeiDou(leiDou, "分享成功");
        analysisRewardPop.setOnAnalysisClick(new AnalysisRewardPop.OnAnalysisClick() {
            @Override
            public void onAnalysis(String money) {

            }

            @Override
            public void onDissmiss() {
                // Dismissing the reward popup closes this detail screen.
                finish();
            }

            @Override
            public void onDeal() {

            }
        });
        analysisRewardPop.showPop();
    }

    /**
     * Called from showPostDetail; it fills the share data first and then the visible views.
     */
    private void setTxt(DiscussBean discussBean) {
        shareBean.setTitle(discussBean.getTitle());
        // SHARE_POST is a format string whose placeholder receives the post id.
        shareBean.setUrl(String.format(NetWorkUrl.SHARE_POST, gossipId));
        shareBean.setText(discussBean.getContent());
        shareBean.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.star_logo));
        shareBean.setShareType(3);
        //用户名
        tvUserName.setText(discussBean.getPublisher());
        //发布时间
        tvTime.setText(TimeUtil.longToString(Long.parseLong(discussBean.getCreateTime()), "yyyy-MM-dd"));
        GlideUtil.loadCircleImage(ivUserHead, "https://portal.example/" + discussBean.getIcon());
        //内容
        tvDiscussContent.setText(discussBean.getContent());
        //点赞
        setLiked(discussBean.isLikeId());
        // showPostLikeOk later parses this label as an int, so the like count must be shown as
        // plain digits.
        tvLike.setText(discussBean.getLikeNum());
        //评论
        tvCommentNum.setText("评论（" + discussBean.getReplyNum() + "）");
        //浏览
        tvReadNum.setText(String.format("%s次浏览", discussBean.getViewCount()));
        setFollow(discussBean.isCheckFollow());

    }

    /**
     * When followed, the label is grey with no icon; when not followed, it uses the accent colour
     * with a focus icon. setCompoundDrawables draws with the drawable's own bounds, so the bounds
     * are set first.
     */
    private void setFollow(boolean isFollow) {
        if (isFollow) {
            //关注状态
            tvFollow.setText("已关注");
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.font_gray_bbb));
            tvFollow.setBackgroundResource(R.drawable.shape_big_corner_grey_enable_bg);
            tvFollow.setCompoundDrawables(null, null, null, null);
        } else {
            //未关注
            tvFollow.setText("关注");
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tvFollow.setBackgroundResource(R.drawable.shape_big_corner_bg_orange_less_shalldow);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.post_focus);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollow.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Called from setTxt on load and from showPostLikeOk after each toggle. Both branches draw the
     * icon at 15dp by 15dp.
     */
    public void setLiked(boolean isSelected) {
        Drawable drawable;
        if (isSelected) {
            tvLike.setTextColor(getResources().getColor(R.color.colorAccent));
            //调整图片大小
            drawable = ContextCompat.getDrawable(this, R.mipmap.post_like_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setDrawable(0, drawable, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        } else {
            tvLike.setTextColor(getResources().getColor(R.color.font_dark_light));
            drawable = ContextCompat.getDrawable(this, R.mipmap.post_like_default);
            tvLike.setDrawable(0, drawable, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        }
    }

    private void initReplyRv() {
        // The adapter is created only once, so repeat calls reuse it.
        if (replyAdapter == null) {
            replyAdapter = new DiscussDetailReplyAdapter();
        }
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        rvReply.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not handle nested scrolling itself.
        rvReply.setNestedScrollingEnabled(false);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.reply_empty_view, null);
        // The inflated empty view is shown whenever the reply list is empty.
        replyAdapter.setEmptyView(emptyView);
        rvReply.setAdapter(replyAdapter);

        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which showPostDetail replaces on
                // every reload.
                ReplyBean replyBean = (ReplyBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_like:
                        //评论点赞
                        likePosition = position;
                        mPresenter.addCommentLike(replyBean.getId(), 5);
                        break;
                    case R.id.tv_reply:
                        //评论回复
                        showReplyPop("2", gossipId, replyBean.getUid(), replyBean.getUserImage(),
                                TextUtils.isEmpty(replyBean.getUName()) ? replyBean.getNickname() : replyBean.getUName(),replyBean.getId());
                        break;
                }
            }
        });

        replyAdapter.setCommnetChildReplyListener(new DiscussDetailReplyAdapter.onChildReplyListener() {
            @Override
            public void onRely(ReplyBean replyBean, String replyParentId) {
                showReplyPop("2", gossipId, replyBean.getUid(), replyBean.getUserImage(),
                        TextUtils.isEmpty(replyBean.getUName()) ? replyBean.getNickname() : replyBean.getUName(),
                        replyParentId);
            }
        });
    }

    /**
     * Image paths are prefixed with a fixed host. The click listener is reinstalled on every call
     * and captures this call's list, so the pager always opens the latest images.
     */
    private void setImage(List<String> lists) {
        List<PhotoBean> photoBeanList = new ArrayList<>();
        if (lists != null && lists.size() > 0) {
            ivMulti.setVisibility(View.VISIBLE);
            for (String imgUrl : lists) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.url = "https://forum.example/" + imgUrl;
                photoBeanList.add(photoBean);
            }
            ivMulti.setList(photoBeanList);
        } else {
            ivMulti.setVisibility(View.GONE);
        }
        ivMulti.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The measured size of the tapped thumbnail is passed to the pager.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize
                        (view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> urlList = new ArrayList<>();
                for (PhotoBean photoBean : photoBeanList) {
                    urlList.add((photoBean.url));
                }
                ImagePagerActivity.show(PostDetailActivity.this, urlList, position, imageSize);
            }
        });
    }

    /**
     * type, gossipId, replyUser, pid and icon go straight to sendComment; name is used only as the
     * popup's label, and the popup's position argument is ignored.
     */
    public void showReplyPop(final String type, final String gossipId, final String replyUser, final String icon,
                             String name,final String pid) {
        ReplyPop.create(this)
                .setReplyName(name)
                .setOnContentListener(new ReplyPop.OnContentListener() {
                    @Override
                    public void onContent(int position, String content) {
                        //评论
                        mPresenter.sendComment(content, type, gossipId, replyUser, pid, icon);
                    }
                })
                .showPop();
    }

    @Override
    public void showCommentResult(ReplyBean postComment) {
        // After a successful comment, the whole detail is fetched again, which refreshes both the
        // reply list and the comment count.
        mPresenter.getDetail(gossipId);
    }

    @Override
    public void showPostDetail(DiscussBean postMessage) {
        // The post is cached before the views are filled, so the click handlers and the like and
        // follow callbacks can read it.
        this.discussBean = postMessage;
        replyAdapter.setNewData(postMessage.getReply());
        setTxt(postMessage);
        setImage(postMessage.getImage());
    }

    @Override
    public void showReplyLikeOk() {
        // Marks the reply at the position saved when the like was sent.
        replyAdapter.setLiked(likePosition);
    }

    @Override
    public void showPostLikeOk() {
        // The counter is adjusted from the label's own text. For example, "12" on a liked post
        // becomes "11"; then the flag flips and the icon is redrawn.
        if (discussBean.isLikeId()) {
            tvLike.setText("" + (Integer.parseInt(tvLike.getText().toString()) - 1));
        } else {
            tvLike.setText("" + (Integer.parseInt(tvLike.getText().toString()) + 1));
        }
        discussBean.setLikeId(!discussBean.isLikeId());
        setLiked(discussBean.isLikeId());
    }

    @Override
    public void showCollectionOk() {

    }

    @Override
    public void showFollowOk() {
        // The follow state is toggled locally without reloading the post.
        discussBean.setCheckFollow(!discussBean.isCheckFollow());
        setFollow(discussBean.isCheckFollow());
    }

    @Override
    public void toast(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_discuss_detail;
    }

    @OnClick({R.id.tv_like, R.id.in_bottom, R.id.tv_follow})
    public void onViewClicked(View view) {
        // Every action waits for the detail to load, because each needs discussBean.
        switch (view.getId()) {
            case R.id.tv_follow:
                //关注
                if (discussBean != null) {
                    mPresenter.addFollow(discussBean.getUid());
                }
                break;
            case R.id.tv_like:
                if (discussBean != null) {
                    mPresenter.addPostLike(gossipId, 5);
                }
                break;
            case R.id.in_bottom:
                if (discussBean != null) {
                    // A top-level comment uses type "1", parent id "0", and an empty icon and
                    // name.
                    showReplyPop("1", gossipId, discussBean.getUid(), "","","0");
                }
                break;
        }
    }

}
