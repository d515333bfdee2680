/*
 * Binds a feed of forum discussions mixed with ad rows into a RecyclerView. Each discussion row
 * shows the author, date, avatar, a highlighted label prefix, its like and follow state, and an
 * image grid that opens a full-screen pager. It also shows a nested reply preview driven by
 * DiscussReplyAdapter. The public setters change the backing beans in place and then notify the
 * affected rows, so the next bind redraws those rows from the changed data. Taps on like, follow
 * and comment count are only registered here and are handled by whoever listens for child clicks
 * on this adapter.
 */
package com.privetix.kaoyan.ui.community.forum.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.PhotoBean;
import com.privetix.factory.data.discuss.DiscussBean;
import com.privetix.factory.data.discuss.MultiDiscussBean;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.helper.SpannableHelper;
import com.privetix.kaoyan.listener.OnNormalCallBack;
import com.privetix.kaoyan.ui.community.forum.LabelHelper;
import com.privetix.kaoyan.ui.community.forum.PostDetailActivity;
import com.privetix.kaoyan.ui.community.forum.utill.DiscussDialogUtil;
import com.privetix.kaoyan.ui.remarks.intelligent.ImagePagerActivity;
import com.privetix.kaoyan.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscussItemAdapterV2 extends BaseMultiItemQuickAdapter<MultiDiscussBean, BaseViewHolder> {

    private int selectColor = Color.parseColor("#BBBBBB");
    private int normalColor = Color.parseColor("#FC812F");

    public interface OnClickItem {
        void onClickReply(String id);
    }

    private OnClickItem onClickItem;

    public DiscussItemAdapterV2(List<MultiDiscussBean> data) {
        super(data);
        // Ad rows use view type 2 and discussion rows use type 1. The type comes from each
        // MultiDiscussBean, and setFollowed relies on type 2 to skip ads.
        addItemType(2, R.layout.item_community_forum_ad);
        addItemType(1, R.layout.item_community_forum_discuss);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiDiscussBean item) {
        // Only type 1 is filled in; ad rows get their inflated layout and no bound data.
        switch (helper.getItemViewType()) {
            case 1:
                DiscussBean bean = item.getContent();
                helper.setText(R.id.tv_name, bean.getPublisher());
                // createTime must be a string holding a decimal long; anything else makes
                // parseLong throw while this row is bound.
                helper.setText(R.id.tv_time, TimeUtil.longToString(Long.parseLong(bean.getCreateTime()),"yyyy-MM-dd"));
                GlideUtil.loadCircleImage((CircleImageView) helper.getView(R.id.iv_head),
                        "https://head.example/" + bean.getIcon());
                //评论数
                helper.setText(R.id.tv_comment_num, String.valueOf(bean.getReplyNum()));
                TextView tv_discuss_content = (TextView) helper.getView(R.id.tv_discuss_content);
                // The label text is put in front of the body, then colored as its own span so only
                // the prefix stands out.
                String contentLaebl = LabelHelper.getLabelString(bean.getLabel());
                String content = contentLaebl + bean.getContent();
                //高亮标签
                new SpannableHelper(tv_discuss_content).content(content).span(contentLaebl, Color.parseColor("#FE812D"), false).apply();

                //点赞数
                TextView tv_like = helper.getView(R.id.tv_like);
                tv_like.setText(bean.getLikeNum());
                Drawable drawableLike = null;
                // Both branches set the text color and the icon, so a recycled view never keeps
                // the previous row's like state.
                if (bean.isLikeId()) {
                    tv_like.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    drawableLike = ContextCompat.getDrawable(mContext, R.mipmap.post_like_pressed);
                } else {
                    tv_like.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark_light));
                    drawableLike = ContextCompat.getDrawable(mContext, R.mipmap.post_like_default);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // to its minimum size first or the icon has no area to draw in.
                drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                tv_like.setCompoundDrawables(drawableLike, null, null, null);

                boolean isFollowed = bean.isCheckFollow();
                TextView tvFollow = helper.getView(R.id.tv_follow);
                // Each state sets the text, color, background and icon so a recycled view never
                // shows the other state; the followed state clears the icon.
                if (isFollowed) {
                    tvFollow.setText("已关注");
                    helper.setTextColor(R.id.tv_follow, selectColor);
                    helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_big_corner_grey_enable_bg);
                    tvFollow.setCompoundDrawables(null, null, null, null);
                } else {
                    tvFollow.setText("关注");
                    helper.setTextColor(R.id.tv_follow, normalColor);
                    helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_big_corner_bg_orange_less_shalldow);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.post_focus);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFollow.setCompoundDrawables(drawable, null, null, null);
                }

                //九宫格图片展示
                MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.iv_multi);
                // A new list is built on every bind and captured by the click listener below, so a
                // tap previews this row's images. Grid positions match list positions because both
                // use the same filtered list.
                List<PhotoBean> photoBeans = new ArrayList<>();
                // setGone shows the view when passed true and hides it when passed false, so rows
                // without images collapse the grid.
                if (bean.getImage() != null && bean.getImage().size() > 0) {
                    helper.setGone(R.id.iv_multi, true);
                    for (String url : bean.getImage()) {
                        // Entries spelled "(null)" or "null" are dropped, so ["a.jpg","null"]
                        // gives the grid one photo.
                        if (url.equals("(null)") || url.equals("null")) {
                            //屏蔽不合法的图片url
                            continue;
                        }
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.url = "https://img.example/" + url;
                        photoBeans.add(photoBean);
                    }
                    multiImageView.setList(photoBeans);
                } else {
                    helper.setGone(R.id.iv_multi, false);
                }
                //设置图片预览
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DiscussItemAdapterV2.this.onImageItemClick(view, position, photoBeans);
                    }
                });

                // These taps go to the adapter's item-child click listener, which decides what
                // like, follow and comment count do.
                helper.addOnClickListener(R.id.tv_like, R.id.tv_follow, R.id.tv_comment_num);
                // 最后一项，或第二项后紧跟广告时，隐藏分割线
                helper.setGone(R.id.view_div,
                        helper.getAdapterPosition() != getData().size() - 1
                                && (helper.getAdapterPosition() != 1 || getData().size() <= 2 || getData().get(2).getItemType() != 2));
                setReplyRv(helper, bean);
                break;
        }
    }


    /**
     * 图片预览回调
     *
     * @param view
     * @param position
     * @param photoBeansAll
     */
    private void onImageItemClick(View view, int position, List<PhotoBean> photoBeansAll) {
        // The pager receives the tapped thumbnail's measured size, the tapped index and every URL
        // of the row in grid order.
        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
        List<String> urls = new ArrayList<>();
        for (PhotoBean photo : photoBeansAll) {
            urls.add(photo.url);
        }
        ImagePagerActivity.show(mContext, urls, position, imageSize);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Records a newly posted reply: replyNum goes up by one and the reply is inserted at index 0,
     * so it becomes the first inline reply. position indexes getData(), which counts ad rows too,
     * and must point at a discussion entry. A null reply list is replaced by a new list and stored
     * back on the bean.
     */
    public void setRefreshData(int position, ReplyBean data) {
        getData().get(position).getContent().setReplyNum(getData().get(position).getContent().getReplyNum() + 1);
        List<ReplyBean> replyBeans = getData().get(position).getContent().getReply();
        if (replyBeans == null) {
            replyBeans = new ArrayList<>();
        }
        replyBeans.add(0, data);
        getData().get(position).getContent().setReply(replyBeans);
        notifyItemChanged(position);
    }

    /**
     * * 刷新关注状态
     *
     * @param uid
     */
    public void setFollowed(int uid) {
        // Toggles the follow flag rather than setting it, on every discussion whose uid matches.
        // If one user has three posts in the feed, all three rows flip and redraw. Ad rows are
        // skipped before their content is read, and each uid must parse as an int.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() != 2 && Integer.parseInt((getData().get(i).getContent().getUid()))==(uid)) {
                getData().get(i).getContent().setCheckFollow(!getData().get(i).getContent().isCheckFollow());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Flips the like state at position and moves the count with it: "5" not liked becomes liked
     * with "6", and liked with "6" goes back to "5". An empty count is read as 0.
     */
    public void setLiked(int position) {
        //判断这个帖子是否点赞
        DiscussBean bean = getData().get(position).getContent();
        int likeNum = 0;
        if (!TextUtils.isEmpty(bean.getLikeNum())) {
            likeNum = Integer.parseInt(bean.getLikeNum());
        }
        if (bean.isLikeId()) {
            //取消点赞
            bean.setLikeId(false);
            bean.setLikeNum(String.valueOf(likeNum - 1));
        } else {
            //点赞
            bean.setLikeId(true);
            bean.setLikeNum(String.valueOf(likeNum + 1));
        }
        // 刷新局部
        notifyItemChanged(position);
    }

    /**
     * 设置评论rv
     *
     * @param helper
     * @param bean
     */
    private void setReplyRv(BaseViewHolder helper, DiscussBean bean) {
        // Shows the reply list and its pointer triangle only when the bean has replies, and hides
        // both otherwise. A new DiscussReplyAdapter is made on every bind, and its listener closes
        // over this bean so taps use the right post id.
        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        View vw_triangle = helper.getView(R.id.viewTriangle);

        if (bean.getReply() != null && !bean.getReply().isEmpty()) {

            rvReply.setVisibility(View.VISIBLE);
            vw_triangle.setVisibility(View.VISIBLE);

            DiscussReplyAdapter replyAdapter = new DiscussReplyAdapter(mContext);
            rvReply.setLayoutManager(new LinearLayoutManager(rvReply.getContext()));
            rvReply.setHasFixedSize(true);
            rvReply.setAdapter(replyAdapter);
            replyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // DiscussReplyAdapter shows at most four rows and uses the fourth as the view-all
                // link, so position 3 opens the post detail instead of a reply box.
                if (position >= 3) {
                    PostDetailActivity.show(mContext, bean.getId());
                } else {
                    ReplyBean reply = (ReplyBean) adapter.getData().get(position);
                    // Opens a reply to the tapped reply and names its author by uName, falling
                    // back to nickname. Only success is reported, with a toast.
                    DiscussDialogUtil.Companion.showReplyPop(mContext, "2", bean.getId(),
                            reply.getUid(), reply.getUserImage(), TextUtils.isEmpty(reply.getUName()) ? reply.getNickname() : reply.getUName(), reply.getId(), new OnNormalCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    ToastUtils.showShort("评论回复成功");
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                }
            });
            replyAdapter.setNewData(bean.getReply());
        } else {
            rvReply.setVisibility(View.GONE);
            vw_triangle.setVisibility(View.GONE);
        }


    }
}
