/*
 * Shows the result panel for one practice question: the user's time, the comment list, the
 * analysis text and the user's answer compared with the correct one. The panel fills only after
 * addData runs with a non-null question, because that call stores the question and creates the
 * comment adapter that the other methods rely on. Tapping a comment opens a copy-or-reply popup.
 * Choosing reply, or tapping the add-comment button, opens a shared reply popup whose successful
 * post reloads the comments from the server. setUserReplyBean and refreshComment later replace the
 * comments, and setUserReplyBean also replaces the average time and the analysis.
 */
package com.privetix.kaoyan.ui.tiku.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.CopyUtil;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.remarks.community.CommentChildBean;
import com.privetix.factory.data.remarks.community.CommentNewBean;
import com.privetix.factory.data.tiku.LikeData;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.UserReplyBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.remarks.DownCommentAdapter;
import com.privetix.kaoyan.ui.tiku.analysis.AddAnalysisActivity;
import com.privetix.kaoyan.widget.dialog.CopyAndReplyPopupView;
import com.privetix.kaoyan.widget.dialog.ReplyPop;
import com.privetix.kaoyan.widget.pop.image.ScaleViewPop;
import com.privetix.kaoyan.widget.web.CommenWebView;
import com.lxj.xpopup.XPopup;

import de.dratevia.mathjax.android.MathJaxView;

public class PracticeDetailView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView tvUserUseTime;
    private RecyclerView tvCatRcicler;
    private TextView tvAddAnalysis;
    private TextView tvAddComment;
    private TextView tvAvgTime;
    private MathJaxView analysisMath;
    private CommenWebView analysisCommon;
    private TextView tvMultiUserAnswer;
    private LinearLayout llCorrectAnswer;
    private TextView tvNetParasCat;
    private LinearLayout llMultiUserAnswer;
    private TextView tvMyTextAnswer;
    private ImageView tvMyImageAnswer;
    private LinearLayout llMyAnswerTitle;
    private RelativeLayout llMyAnswer;
    private TextView tvCorrectAns;

    private DownCommentAdapter commentAdapter;
    private ReplyPop replyPop;
    /**
     * The question being shown; it stays null until addData runs, and the click handlers and
     * setAnalysis read it without a null check.
     */
    private QuestionData data;

    private CopyAndReplyPopupView copyAndReplyPopupView;
    private UserReplyBean userReplyBean;

    public PracticeDetailView(Context context) {
        super(context);
        initView(context);
    }

    public PracticeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PracticeDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_practice_detail_answer, this);
        tvUserUseTime = view.findViewById(R.id.tvUserUseTime);
        tvCatRcicler = view.findViewById(R.id.tvCatRcicler);
        tvAddAnalysis = view.findViewById(R.id.tvAddAnalysis);
        tvAddComment = view.findViewById(R.id.tvAddComment);
        tvAvgTime = view.findViewById(R.id.tvAvgTime);
        analysisMath = view.findViewById(R.id.analysisMath);
        analysisCommon = view.findViewById(R.id.analysisCommon);
        llMultiUserAnswer = view.findViewById(R.id.llMultiUserAnswer);
        tvMultiUserAnswer = view.findViewById(R.id.tvMultiUserAnswer);
        llCorrectAnswer = view.findViewById(R.id.llCorrectAnswer);
        tvNetParasCat = view.findViewById(R.id.tvNetParasCat);
        tvMyTextAnswer = view.findViewById(R.id.tvMyTextAnswer);
        tvMyImageAnswer = view.findViewById(R.id.tvMyImageAnswer);
        llMyAnswerTitle = view.findViewById(R.id.llMyAnswerTitle);
        llMyAnswer = view.findViewById(R.id.llMyAnswer);
        tvCorrectAns = view.findViewById(R.id.tvCorrectAns);
        tvAddAnalysis.setOnClickListener(this);
        tvAddComment.setOnClickListener(this);
    }

    /**
     * Stores the question first so every helper below reads the same data. A null question is
     * stored but nothing is drawn, which leaves the adapter uncreated.
     */
    public void addData(QuestionData data) {
        this.data = data;
        if (data == null) {
            return;
        }
        setCommentUi();
        showAnalysisUI();
        // With && binding tighter than ||, this picks the other view when choice and options are
        // both null, or when options is a non-null empty list. Example: choice "A" with null
        // options gives the choice view, while any choice with an empty options list gives the
        // other view.
        if (data.getChoice() == null && data.getOptionsData() == null || data.getOptionsData() != null && data.getOptionsData().size() <= 0) {
            Log.d("PracticeDetailView", "其它");
            showOtherView();
        } else {
            showChoiceView();
            Log.d("PracticeDetailView", "选择题");
        }
    }

    /**
     * Builds a fresh adapter on every call, so calling addData again drops any comments loaded
     * earlier.
     */
    private void setCommentUi() {
        // Prefers the preformatted my_time and otherwise appends a seconds suffix to useTime, so a
        // useTime of 42 shows "42s".
        tvUserUseTime.setText(TextUtils.isEmpty(data.getMy_time()) ? data.getUseTime() + "s" : data.getMy_time());
        commentAdapter = new DownCommentAdapter();
        tvCatRcicler.setLayoutManager(new LinearLayoutManager(context));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_emty_comment, null);
        commentAdapter.setEmptyView(view);
        tvCatRcicler.setAdapter(commentAdapter);
        // A null reply list leaves the adapter with no data, so the empty-comment layout set above
        // is shown.
        if (data.getReply() != null)
            commentAdapter.setNewData(data.getReply());
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentNewBean newBean = (CommentNewBean) adapter.getData().get(position);
                showCopyAndReplyPopupView(newBean);
            }
        });
        commentAdapter.setChildItemClickListener(new DownCommentAdapter.rvChildItemClickListener() {
            @Override
            public void clickChild(CommentChildBean childBean) {
                // Wraps the child comment in a top-level bean carrying only content, id and name,
                // so the same popup handles copy and reply for both levels.
                CommentNewBean newBean = new CommentNewBean();
                newBean.setContent(childBean.getContent());
                newBean.setId(childBean.getId());
                newBean.setUName(childBean.getUName());
                showCopyAndReplyPopupView(newBean);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        CommentNewBean newBean = (CommentNewBean) adapter.getData().get(position);
                        // The id is parsed from a string, so a non-numeric id throws before any
                        // request is sent.
                        HttpUtil.addTiKuCommentLike(Integer.parseInt(newBean.getId()), true)
                                .subscribe(new BaseObserver<BaseResult<LikeData>>() {
                                    @Override
                                    protected void onSuccess(BaseResult<LikeData> likeData) {
                                        // The local like flag flips between 1 and 0, while the
                                        // displayed count comes from the server response. The row
                                        // is then redrawn in place rather than reloading the whole
                                        // list.
                                        newBean.setGoods(newBean.getGoods() == 1 ? 0 : 1);
                                        newBean.setFine(likeData.getData().getGoods());
                                        commentAdapter.notifyItemChanged(position);
                                    }
                                });
                        break;

                }
            }
        });
    }

    private void showOtherView() {
        // Category ids 7 through 11 get a different heading label from all other categories; the
        // ids themselves are used as given.
        if (data.getCatId() == 7 || data.getCatId() == 8 || data.getCatId() == 9 || data.getCatId() == 10 || data.getCatId() == 11) {
            tvNetParasCat.setText("标准范文");
        } else {
            tvNetParasCat.setText("文字解析");
        }
        llCorrectAnswer.setVisibility(View.GONE);
        llMultiUserAnswer.setVisibility(View.GONE);
        llMyAnswerTitle.setVisibility(View.VISIBLE);
        llMyAnswer.setVisibility(View.VISIBLE);
        llCorrectAnswer.setVisibility(View.GONE);
        // The image view only becomes visible through the two image branches below, so this
        // listener fires only for image answers.
        tvMyImageAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showImage();
            }
        });
        // The answer is checked in order: empty gives "--", an embedded base64 JPEG data URI is
        // decoded to a bitmap, a string containing .jpg or .png is treated as a path on the file
        // host and loaded through Glide, and anything else is shown as text.
        if (TextUtils.isEmpty(data.getUserAnswer())) {
            tvMyTextAnswer.setText("--");
        } else if (data.getUserAnswer().contains("data:image/jpg;base64,")) {
            tvMyImageAnswer.setVisibility(View.VISIBLE);
            tvMyImageAnswer.setImageBitmap(ImageUtil.stringToBitmap(data.getUserAnswer()));
        } else if (data.getUserAnswer().contains(".jpg") || data.getUserAnswer().contains(".png")) {
            tvMyImageAnswer.setVisibility(View.VISIBLE);
            GlideUtil.load("https://files.example" + data.getUserAnswer(), tvMyImageAnswer);
        } else {
            tvMyTextAnswer.setText(data.getUserAnswer());
        }

    }

    /**
     * Rebuilt on each showImage call, and shown by showPop.
     */
    ScaleViewPop scaleViewPop;

    private void showImage() {
        Log.d("PracticeDetailView", "showImage");
        scaleViewPop = new ScaleViewPop(context);
        scaleViewPop.setXPopupImageLoader(new ScaleViewPop.ImageLoader());
        // Mirrors the branch in showOtherView: a data URI is shown from the decoded bitmap, and
        // any other answer is shown as a file-host path.
        if (data.getUserAnswer().contains("data:image/jpg;base64,")) {
            scaleViewPop.setSingleSrcView(tvMyImageAnswer, ImageUtil.stringToBitmap(data.getUserAnswer()));
        } else {
            scaleViewPop.setSingleSrcView(tvMyImageAnswer, "https://files.example" + data.getUserAnswer());
        }
        // A single image has no paging indicator, and saving is turned off.
        scaleViewPop.isShowIndicator(false);
        scaleViewPop.isShowSaveButton(false);
        showPop();
    }


    public void showPop() {
        new XPopup.Builder(context)
                .asCustom(scaleViewPop)
                .show();
    }


    private void showChoiceView() {
        // A missing answer shows "-" and is also colored red, since the green branch requires a
        // non-empty answer.
        tvMultiUserAnswer.setText(TextUtils.isEmpty(data.getUserAnswer()) ? "-" : data.getUserAnswer());
        // The match is an exact string comparison, so "AB" against "AB" is green but "BA" against
        // "AB" is red.
        if (!TextUtils.isEmpty(data.getUserAnswer()) && TextUtils.equals(data.getUserAnswer(), data.getCorrectAnswer())) {
            tvMultiUserAnswer.setTextColor(context.getResources().getColor(R.color.font_green));
        } else {
            tvMultiUserAnswer.setTextColor(context.getResources().getColor(R.color.font_red_price));
        }
        // Choice questions hide the free-form answer area and show only the answer letters.
        llMyAnswerTitle.setVisibility(View.GONE);
        llMyAnswer.setVisibility(View.GONE);
        tvCorrectAns.setText(!TextUtils.isEmpty(data.getCorrectAnswer()) ? data.getCorrectAnswer() : "-");

    }

    private void showAnalysisUI() {
        // When the question has no analysis, the method returns early, so the average time is also
        // left unset.
        if (TextUtils.isEmpty(data.getAnalysis())) {
            return;
        }

        setAnalysis(data.getAnalysis());
        if (!TextUtils.isEmpty(data.getAvg_time())) {
            tvAvgTime.setText(data.getAvg_time());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddAnalysis:
                AddAnalysisActivity.show(context, data.getId());
                break;
            case R.id.tvAddComment:
                // A null reply name marks a top-level comment on the question, and the request
                // flag below becomes false.
                showCommentPop(null, data.getId());
                break;

        }
    }

    /**
     * The popup is created once and reused. Its listener is replaced on every call, so each post
     * uses the id and reply name from the latest call. When replying, the id is the comment's id
     * rather than the question's.
     */
    private void showCommentPop(String replyName, int id) {
        if (replyPop == null) {
            replyPop = new ReplyPop(context);
        }
        replyPop.setReplyName(replyName)
                .setOnContentListener(new ReplyPop.OnContentListener() {
                    @Override
                    public void onContent(int type, String content) {
                        HttpUtil.addTiKuComment(id, content, !TextUtils.isEmpty(replyName)).subscribe(new BaseObserver<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                // Clears the typed text only after the server accepts the post, so
                                // a failed post keeps the draft.
                                replyPop.clearContent();
                                //添加后需要刷新评论。
                                refreshComment();
                            }
                        });
                    }

                });
        replyPop.showPop();
    }

    private void showCopyAndReplyPopupView(CommentNewBean commentNewBean) {
        // The popup instance is reused, and its listener is swapped on every call so it acts on
        // the comment just tapped.
        if (copyAndReplyPopupView == null) {
            copyAndReplyPopupView = new CopyAndReplyPopupView(context);
        }
        copyAndReplyPopupView.setClickListener(new CopyAndReplyPopupView.FunClickListener() {
            @Override
            public void onFunClick(boolean isCopy) {
                if (isCopy) {
                    CopyUtil.copyText(context, commentNewBean.getContent());
                    ToastUtils.showShort("复制评论成功");
                } else {
                    // Reply reuses the comment popup, passing the commenter's name and the comment
                    // id, which sends the request as a reply.
                    showCommentPop(commentNewBean.getUName(), Integer.parseInt(commentNewBean.getId()));
                }
            }
        });

        copyAndReplyPopupView.showPop();
    }

    /**
     * Needs addData to have run first, because it writes into the adapter created there, and
     * setAnalysis reads the stored question's type. Unlike showAnalysisUI, it sets the average
     * time without an emptiness check.
     */
    public void setUserReplyBean(UserReplyBean userReplyBean) {
        this.userReplyBean = userReplyBean;
        tvAvgTime.setText(userReplyBean.getAvg_time());
        commentAdapter.setNewData(userReplyBean.getComment());
        // A null analysis object keeps whatever analysis text is already shown.
        if (userReplyBean.getAnalysis() != null) {
            setAnalysis(userReplyBean.getAnalysis().getContent());
        }
    }

    /**
     * Question types 3, 5, 8 and 9 render through the MathJax view, and every other type uses the
     * web view. Exactly one of the two stays visible.
     */
    private void setAnalysis(String analysis) {
        if (data.getType() == 3 || data.getType() == 5 || data.getType() == 8 || data.getType() == 9) {
            analysisMath.setVisibility(VISIBLE);
            analysisCommon.setVisibility(GONE);
            analysisMath.setInputText(analysis);
        } else {
            analysisCommon.setVisibility(VISIBLE);
            analysisMath.setVisibility(GONE);
            analysisCommon.setText(analysis);
        }

    }

    /**
     * Reloads only the comment list after a post; the average time and analysis on screen are left
     * as they were, though the whole response is kept in userReplyBean.
     */
    private void refreshComment() {
        HttpUtil.loadQuestionComment(data.getId()).subscribe(new BaseObserver<BaseResult<UserReplyBean>>() {
            @Override
            protected void onSuccess(BaseResult<UserReplyBean> userReplyBeanBaseResult) {
                userReplyBean = userReplyBeanBaseResult.getData();
                commentAdapter.setNewData(userReplyBean.getComment());

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

}
