/*
 * Shows one community resource post, found by the id passed through start(), with its body,
 * author, a list of hot posts, threaded comments and a list of downloadable files. initData hands
 * the id to the presenter, which answers through the ResourceDownConstruct.View callbacks below;
 * those callbacks fill the header and the three lists. Commenting goes through showReplyPop. The
 * shared mCommentParams object first takes its reply target from whichever comment was tapped,
 * then gets the typed text, and is sent as a top-level or child comment. A successful send reloads
 * the page. The download list is shown only after showIsNeedReply reports true.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.community.CommentChildBean;
import com.privetix.factory.data.remarks.community.CommentNewBean;
import com.privetix.factory.data.remarks.community.CommunityNewsBean;
import com.privetix.factory.data.remarks.community.CommunityResourceBean;
import com.privetix.factory.data.remarks.community.CommunityResourceDetailBean;
import com.privetix.factory.data.remarks.downreply.CommentParams;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.presenter.resource.ResourceDetailPresenter;
import com.privetix.factory.presenter.resource.ResourceDownConstruct;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.remarks.CommunityDownloadAdapter;
import com.privetix.kaoyan.adapter.remarks.DownCommentAdapter;
import com.privetix.kaoyan.adapter.remarks.ResourceDetailHotAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.remarks.down.CommunityDownloadActivity;
import com.privetix.kaoyan.widget.dialog.ReplyPop;
import com.privetix.kaoyan.widget.web.CommenWebView;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailActivity extends BaseActivity<ResourceDownConstruct.Presenter> implements ResourceDownConstruct.View{
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rl_comment_area)
    RelativeLayout rlCommentArea;
    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    LinearLayout llBtnContainer;
    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.tv_report)
    DrawableCenterTextView tvReport;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.tvDownInfo)
    TextView tvDownInfo;
    @BindView(R.id.lockImg)
    ImageView lockImg;
    @BindView(R.id.webview)
    CommenWebView webview;
    private CommunityResourceBean mResourceBean;
    private ResourceDetailHotAdapter hotAdapter;
    private DownCommentAdapter commentAdapter;
    private CommunityDownloadAdapter downloadAdapter;
    /**
     * Resource id read from the launching intent; every presenter request and the report screen
     * use it.
     */
    private String id;
    /**
     * Built in initData only when id is non-null, with contentid fixed to id. The reply-target
     * fields (replyChild, commentid, replyName, replyUid) are overwritten on each comment tap and
     * keep their values until the next tap.
     */
    private CommentParams mCommentParams;
    /**
     * Download URLs, kept index-aligned with the file names held by downloadAdapter; showDownFile
     * replaces both together.
     */
    private List<String> fileUrls;

    @Override
    protected ResourceDownConstruct.Presenter initPresenter() {
        return new ResourceDetailPresenter(this);
    }


    /**
     * Opens the detail page for the given resource id; the hot list reuses this to open another
     * post on top of the current one.
     */
    public static void start(Context context, String id){
        Intent intent = new Intent(context,ResourceDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        id = getIntent().getStringExtra("id");
        fileUrls = new ArrayList<>();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("");
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on in the next line.
        tvReply.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvReply.getPaint().setAntiAlias(true);
        initHotRv();
        initCommentRv();
        initDownFileRv();
    }

    private void initDownFileRv() {
        rvDownload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rvDownload.setNestedScrollingEnabled(false);
        downloadAdapter = new CommunityDownloadAdapter();
        rvDownload.setAdapter(downloadAdapter);
        downloadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Name and URL are read at the same position, so tapping the second row (position
                // 1) opens fileUrls.get(1) under the second file name.
                String file_name = downloadAdapter.getData().get(position);
                Log.e("下载连接", "onItemClick: "+fileUrls.get(position));
                CommunityDownloadActivity.show(ResourceDetailActivity.this,fileUrls.get(position),file_name);
            }
        });
    }

    private void initCommentRv() {
        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new DownCommentAdapter();
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentNewBean bean = commentAdapter.getData().get(position);
                Log.e("点击父评论",""+bean.toString());
                // A tapped top-level comment becomes the reply target. The target id is its
                // commentid, or its id when commentid is empty (commentid "" and id "42" give
                // "42"). The name is its nickname, or its username when nickname is empty.
                mCommentParams.setReplyChild(true);
                mCommentParams.setCommentid(TextUtils.isEmpty(bean.getCommentid()) ? bean.getId() : bean.getCommentid());
                mCommentParams.setReplyName(TextUtils.isEmpty(bean.getNickname()) ? bean.getUsername() : bean.getNickname());
                mCommentParams.setReplyUid(bean.getUid());
                showReplyPop(mCommentParams.getReplyName());
            }
        });
        //子评论点击回调
        commentAdapter.setChildItemClickListener(new DownCommentAdapter.rvChildItemClickListener() {
            @Override
            public void clickChild(CommentChildBean bean) {
                if (bean != null) {
                    Log.e("点击子评论",""+bean.toString());
                    mCommentParams.setReplyChild(true);
                    // Replying to a nested comment targets its parent id, so the new reply joins
                    // the parent's thread while replyName and replyUid still name the child's
                    // author.
                    mCommentParams.setCommentid(bean.getParentId());
                    mCommentParams.setReplyName(TextUtils.isEmpty(bean.getNickname()) ? bean.getUsername() : bean.getNickname());
                    mCommentParams.setReplyUid(bean.getUid());
                    showReplyPop(mCommentParams.getReplyName());
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentNewBean bean = commentAdapter.getData().get(position);
                // Only taps on the like view are handled. The row position travels with the
                // request so showAddLikeOk can update the same row, and the comment id uses the
                // same commentid-or-id choice as a reply.
                if (view.getId() == R.id.tv_like) {//父评论点赞
                    mPresenter.addCommentLike(id,TextUtils.isEmpty(bean.getCommentid()) ? bean.getId() : bean.getCommentid(),bean.getFine(),position);
                }
            }
        });
    }

    private void initHotRv() {
        rvHot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rvHot.setNestedScrollingEnabled(false);
        hotAdapter = new ResourceDetailHotAdapter();
        rvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot items are read as CommunityNewsBean and opened as a new instance of this
                // screen with their id.
                CommunityNewsBean bean = (CommunityNewsBean) adapter.getData().get(position);
                start(ResourceDetailActivity.this,bean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an id nothing is requested and mCommentParams stays null.
        if (id != null) {
            mCommentParams = new CommentParams();
            mCommentParams.setContentid(id);
            // The second argument is true for this first load and false for the reload in
            // showCommentOk.
            mPresenter.getDetailData(id,true);
        }
    }

    @Override
    public void setHotInfo(List<CommunityNewsBean> data) {
        // A null list leaves the current rows in place, while an empty list clears them.
        if (data != null) {
            hotAdapter.setNewData(data);
        }
    }

    @Override
    public void showCommentData(List<CommentNewBean> records) {
        if (records != null) {
            commentAdapter.setNewData(records);
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommentOk() {
        Toast.makeText(this, "发表成功", Toast.LENGTH_SHORT).show();
        // Reloads the whole page after a comment is posted so the new comment shows in the list.
        mPresenter.getDetailData(id,false);
    }

    @Override
    public void showAddLikeOk(int index,int num) {
        Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
        // The row at the index carried by the like request takes the new count as a string and is
        // marked liked; notifyDataSetChanged then redraws every row.
        commentAdapter.getData().get(index).setFine(num + "");
        commentAdapter.getData().get(index).setHasFine(true);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Set only by showIsNeedReply; true reveals the download list.
     */
    private boolean isCanDown = false;

    @Override
    public void showIsNeedReply(boolean isNeedComment) {
        this.isCanDown = isNeedComment;
        setDownContentState();
    }

    private void setDownContentState() {
        // True hides the reply link and the lock image and shows the file list. False only hides
        // the file list and leaves the reply link and lock image as they were.
        if (isCanDown) {
            tvDownInfo.setText("本贴隐藏的内容");
            tvReply.setVisibility(View.GONE);
            rvDownload.setVisibility(View.VISIBLE);
            lockImg.setVisibility(View.GONE);
        } else {
            rvDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPageContent(CommunityResourceDetailBean content) {
        if (content != null) {
            tvContentTitle.setText(content.getTitle());
            // The body is rendered against the site's base address so relative links inside it
            // resolve; the avatar below is built from that same base plus the relative image path.
            webview.setText(content.getContent(),"https://bbs.community.example/");
            tvUserName.setText(content.getNickname());
            tvUserTime.setText(content.getDateTime());
            GlideUtil.load("https://bbs.community.example/" + content.getImage(),ivUserHead,R.mipmap.article_pic);
        }
    }

    @Override
    public void showDownFile(List<String> path,List<String> fileNames) {
        // Rows index both lists, so path and fileNames must arrive with equal length; clearing
        // first keeps old URLs from lingering past the new names.
        fileUrls.clear();
        fileUrls.addAll(path);
        downloadAdapter.setNewData(fileNames);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_resource_detail_layout;
    }

    @OnClick({R.id.tvReply, R.id.rl_comment_area, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The reply link and the comment bar both open a reply box with an empty name, which
            // posts a top-level comment.
            case R.id.tvReply:
            case R.id.rl_comment_area://评论文章
                showReplyPop("");
                break;
            case R.id.tv_report://举报帖子
                // Opens the report screen for this resource id.
                PagerReportErrorActivity.show(ResourceDetailActivity.this,id,0);
                break;
        }
    }

    /**
     * replyName decides the request. An empty name sends a comment on the post itself; any other
     * name sends a reply built from the target already stored in mCommentParams.
     */
    private void showReplyPop(String replyName) {
        ReplyPop.create(this)
                .setReplyName(replyName)
                .setOnContentListener(new ReplyPop.OnContentListener() {
                    @Override
                    public void onContent(int id, String content) {
                        // Login is checked only when text is submitted, not when the box opens, so
                        // a logged-out user sees the box and gets a toast on sending.
                        if (!Account.isLogin()) {
                            Toast.makeText(ResourceDetailActivity.this, "登陆之后才能进行评论", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // mCommentParams is null when the page opened without an id, and then the
                        // typed text is dropped.
                        if (mCommentParams != null) {
                            mCommentParams.setContent(content);
                            if (TextUtils.isEmpty(replyName)) {//评论帖子
                                mPresenter.sendBaseComment(mCommentParams);
                            } else {
                                mPresenter.sendChildComment(mCommentParams);
                            }
                        }
                    }
                }).showPop();

    }
}
