/*
 * Shows one article identified by an id string. initBefore reads the id and a page type from the
 * launching Intent, initWidget sets the headings and builds the recommendation and comment lists,
 * and initData asks the presenter for the detail. The presenter answers through the View
 * callbacks, which fill the header and web content, replace list data and update one comment's
 * like state by position. Comments and replies are typed in a ReplyPop, sending and liking need a
 * logged-in Account, and a successful post reloads the detail. mId is shared by loading, sharing,
 * reporting and commenting.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.common.share.bean.ShareBean;
import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.encyclopedia.EncyclopediaBean;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleComment;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleContent;
import com.privetix.factory.data.remarks.encyclopedia.article.Commenter;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.presenter.remarks.ArticleConstruct;
import com.privetix.factory.presenter.remarks.ArticlePresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.remarks.ArticleCommentAdapter;
import com.privetix.kaoyan.adapter.remarks.HotEncyClopediaAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.widget.dialog.NormalShareDialog;
import com.privetix.kaoyan.widget.dialog.ReplyPop;
import com.privetix.kaoyan.widget.web.CommenWebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 考研资讯内容  Page
 */
public class ArticleDetailActivity extends BaseActivity<ArticleConstruct.Presenter> implements ArticleConstruct.View {

    /**
     * These view fields are assigned by ArticleDetailActivity_ViewBinding when
     * ButterKnife.bind(this) runs in onCreate, and unbind sets each back to null.
     */
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    @BindView(R.id.rl_comment_area)
    RelativeLayout rlCommentArea;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.webview)
    CommenWebView webview;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_report)
    DrawableCenterTextView tvReport;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rvHotTitle)
    TextView rvHotTitle;

    //资讯id
    private String mId;

    //0 显示推荐文章，其余显示相关知识点
    private int pageType = 0;

    /**
     * Fed by showArticleCommend; a tap on an item opens another detail screen for that item.
     */
    private HotEncyClopediaAdapter commendAdapter;
    /**
     * Holds top-level comments from showArticleComment; likeSuccess edits its rows in place by
     * position.
     */
    private ArticleCommentAdapter commentAdapter;
    //点击的item  position
    private int likePosition = -1;
    /**
     * The single %s placeholder is filled with mId in rightClick to build the shared link.
     */
    private final String articleBaseUrl = "https://m.prep.example/infoDetail?id=%s";

    /**
     * 打开文章详情
     * @param context              上下文
     * @param id                   文章id
     * @param pageType             页面类型
     * */
    public static void start(Context context, String id, int pageType) {

        // The extra keys "mId" and "pageType" must match the ones initBefore reads; if id is null,
        // initData sends no request.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("mId", id);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }


    @Override
    public void setPresenter(ArticleConstruct.Presenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    protected ArticleConstruct.Presenter initPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Missing extras leave mId null and pageType 0, which selects the recommended-articles
        // heading.
        mId = getIntent().getStringExtra("mId");
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("");
        // Only 0 selects the recommended-articles heading; any other value, for example 2, shows
        // the related-knowledge heading.
        rvHotTitle.setText(pageType == 0 ? "推荐文章" : "相关知识点");
        initRecommendRv();
        initCommentRv();

        setRightBtnIcon(R.mipmap.share_school_deatil);
    }

    //分享文章
    @Override
    protected void rightClick() {
        super.rightClick();
        // With mId "42" the link ends in id=42; a null mId is formatted as the text "null".
        String url = String.format(articleBaseUrl, mId);
         NormalShareDialog normalShareDialog = new NormalShareDialog();
         ShareBean shareBean = new ShareBean();
         shareBean.setActivity(this);
         shareBean.setShareType(3);
         shareBean.setTitle("示例学堂");
         // The shared text is whatever title is on screen, so it holds the article title only
         // after showArticleContent has run.
         shareBean.setText(tvContentTitle.getText().toString());
         shareBean.setUrl(url);
         shareBean.setTitleUrl(url);
         normalShareDialog.setShareInfo(shareBean);
         normalShareDialog.showDialog(getSupportFragmentManager());
    }



    //评论区域
    private void initCommentRv() {

        commentAdapter = new ArticleCommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off for this list, as it is for the recommendation list.
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);

        //一级评论的点击事件
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a top-level comment opens the popup with that commenter's name; a
                // non-empty name makes the sent text go to replyToComment rather than
                // commentArticle.
                ArticleComment sample = (ArticleComment) adapter.getData().get(position);
                //评论人姓名
                String userName = sample.getCommenter().getUsername();
                //评论ID
                String commenterId = sample.getCommenter().getCommentid();
                showReplyPop(userName, userName, commenterId);
            }
        });

        //二级评论的点击事件
        commentAdapter.setChildItemClickListener(new ArticleCommentAdapter.rvChildItemClickListener() {
            @Override
            public void clickParent(Commenter commenterBean) {

                // A null commenter is ignored and no popup opens.
                if (commenterBean != null) {
                    String replyName = commenterBean.getUsername();
                    String userId = commenterBean.getUsername();
                    String commenterId = commenterBean.getCommentid();
                    showReplyPop(replyName, userId, commenterId);
                }
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleComment sample = (ArticleComment) adapter.getData().get(position);
                sample.getCommenter().getId();
                sample.getCommenter().getCommentid();
                sample.getCommenter().getUsername();

                // Only the tv_like child starts a request; clicks on other child ids do nothing
                // here.
                if (view.getId() == R.id.tv_like) {
                    // The login check comes before likePosition is recorded, so a refused like
                    // leaves the stored position unchanged.
                    if (!Account.isLogin()) {
                        Toast.makeText(ArticleDetailActivity.this, "登陆之后才能点赞", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //记录点赞的位置
                    likePosition = position;
                    // The position goes to the presenter and comes back in likeSuccess, which uses
                    // it to pick the row to update.
                    mPresenter.commentLike(sample.getCommenter().getCommentid(), position);
                }
            }
        });
    }

    //推荐文章列表
    private void initRecommendRv() {

        commendAdapter = new HotEncyClopediaAdapter();
        rvHot.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvHot.setAdapter(commendAdapter);
        rvHot.setNestedScrollingEnabled(false);

        commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new detail screen on top of this one for the tapped item, keeps the
                // current pageType, and turns the id into a string by concatenation, for example
                // 17 becomes "17".
                EncyclopediaBean sample = commendAdapter.getData().get(position);

                start(ArticleDetailActivity.this,"" + sample.getId(),pageType);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // No request is sent when mId or the presenter is null; true is passed here, while
        // commentSuccess passes false for its reload.
        if (mId != null)
            if (mPresenter != null) {
                //第二个参数是否为刷新
                mPresenter.getArticleDetailContent(mId, true);
            }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the annotated view fields and wires the clicks handled by
        // onViewClicked.
        ButterKnife.bind(this);
    }

    //文章详情    title
    @Override
    public void showArticleContent(ArticleContent articleContent) {
        // A null result leaves the header unchanged.
        if (articleContent != null) {
            tvContentTitle.setText(articleContent.getTitle());
            tvUserName.setText(articleContent.getUsername());
            tvUserTime.setText(articleContent.getCreateTime());
            // The icon value is appended to a fixed host prefix, so it must be a path relative to
            // that host.
            GlideUtil.load("https://prep.example" + articleContent.getIcon(), ivUserHead, R.mipmap.article_pic);

            String content = articleContent.getContentText();
            webview.setText(content);
            
        }
    }

    //推荐文章或相关知识点  数据
    @Override
    public void showArticleCommend(List<EncyclopediaBean> articles) {

        if (articles != null) {
            // A null list keeps the items already shown.
            commendAdapter.setNewData(articles);
        }
    }

    @Override
    public void showArticleComment(List<ArticleComment> articleComments) {

        // A null list keeps the old rows but still hides the count below.
        if (articleComments != null) {
            commentAdapter.setNewData(articleComments);
        }

        // The badge shows the number of top-level entries, so 3 comments display "3", and an empty
        // or null list hides it.
        if (articleComments == null || articleComments.size() == 0 ){
            tvCommentCount.setVisibility(View.GONE);
            return;
        }

        tvCommentCount.setVisibility(View.VISIBLE);
        tvCommentCount.setText(articleComments.size() + "");

    }

    //评论成功  从新请求列表  数据   第二个参数是否为刷新
    @Override
    public void commentSuccess() {
        Toast.makeText(ArticleDetailActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
        if (mId != null)
            if (mPresenter != null) {
                // Reloads the detail so the new comment appears; false is the flag value used for
                // this reload.
                mPresenter.getArticleDetailContent(mId, false);
            }
    }

    @Override
    public void likeSuccess(int position, String likeCount) {
        Toast.makeText(ArticleDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
        // The position must still index the same row; sign is set to 1 and fine to the returned
        // count, then the whole list is redrawn.
        commentAdapter.getData().get(position).getCommenter().setSign(1);
        commentAdapter.getData().get(position).getCommenter().setFine(likeCount);
        commentAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_comment_count, R.id.tv_report, R.id.rl_comment_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_comment_area:
                // Empty names make the popup post a top-level comment on the article rather than a
                // reply.
                showReplyPop("","","");
                break;

            case R.id.tv_report:
                // Opens PagerReportErrorActivity for this article's id.
                PagerReportErrorActivity.show(this,mId ,0);
                break;
        }
    }


    //回复功能 二级回复的回调
    private void showReplyPop(String replyName, String userId, String commitId) {

        // replyName picks the request: empty or null sends commentArticle(content, mId), and
        // anything else sends replyToComment(mId, commitId, userId, content). Login is checked
        // only when text is submitted, not when the popup opens.
        ReplyPop.create(this)
                .setReplyName(replyName)
                .setOnContentListener(new ReplyPop.OnContentListener() {

                    @Override
                    public void onContent(int mode, String content) {

                        if (!Account.isLogin()) {
                            Toast.makeText(ArticleDetailActivity.this, "登陆之后才能进行评论", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(replyName)) {
                            mPresenter.commentArticle(content,  mId);
                        } else {
                            mPresenter.replyToComment(
                                    mId, commitId,
                                    userId,
                                    content
                            );
                        }
                    }
                }).showPop();
    }
}
