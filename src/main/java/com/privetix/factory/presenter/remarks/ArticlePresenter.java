/*
 * Implements the article contract by calling HttpRemarksUtil network helpers and passing their
 * results to the bound view. Each request subscribes a BaseObserver whose onSuccess checks the
 * result and calls the matching view method. Comment, reply and like call their view callback only
 * when the result code is 1.
 */
package com.privetix.factory.presenter.remarks;

import android.util.Log;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleBean;
import com.privetix.factory.data.remarks.encyclopedia.article.CommentLike;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.exception.ResponseThrowable;

public class ArticlePresenter extends BasePresenter<ArticleConstruct.View> implements ArticleConstruct.Presenter {
    public ArticlePresenter(ArticleConstruct.View view) {
        super(view);
    }

    @Override
    public void getArticleDetailContent(String id, boolean isAll) {

        // Only this request composes the view's bindLifecycle transformer; the comment, reply and
        // like requests below subscribe directly.
        HttpRemarksUtil.articleDetailInfo(id).compose(getView().bindLifecycle()).subscribe(new BaseObserver<BaseResult<ArticleBean>>() {
            @Override
            protected void onSuccess(BaseResult<ArticleBean> data) {
                if (data != null && data.getData() != null) {
                    ArticleBean articleBean = data.getData();
                    // With isAll false, only the comment list below is pushed, so the content and
                    // recommendations already on screen stay as they are.
                    if (isAll) {
                        if (articleBean.getContent() != null) {
                            getView().showArticleContent(articleBean.getContent());
                        }
                        if (articleBean.getCommend() != null) {
                            getView().showArticleCommend(articleBean.getCommend());
                        }
                    }
                    if (articleBean.getComment() != null) {
                        getView().showArticleComment(articleBean.getComment());
                    }
                }
            }
        });
    }

    @Override
    public void commentArticle(String content, String id) {
        // The helper takes id first and content second, the reverse of this method's parameter
        // order.
        HttpRemarksUtil.commentArticle(id, content).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                if (data != null) {
                    Log.e("评论成功", "onSuccess: " + data);
                    // A non-null result whose code is not 1 is only logged and is not reported to
                    // the view.
                    if (data.getCode() == 1) {
                        getView().commentSuccess();
                    }
                }
            }

            @Override
            public void onFail(ResponseThrowable throwable) {
                // super.onFail keeps BaseObserver's own failure handling; the next line only adds
                // a log entry.
                super.onFail(throwable);
                Log.e("评论失败", "onFail: " + throwable.getMessage());
            }
        });
    }

    @Override
    public void replyToComment(String articleId, String replyId, String replyUname, String content) {
        HttpRemarksUtil.replyToComment(articleId, replyId, replyUname, content).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                Log.e("回复评论", "onSuccess: " + data);
                // Replies report success through the same commentSuccess callback as top-level
                // comments, so the view handles both the same way.
                if (data.getCode() == 1) {
                    getView().commentSuccess();
                }
            }
        });
    }

    @Override
    public void commentLike(String commentId, int position) {
        HttpRemarksUtil.commentLike(commentId).subscribe(new BaseObserver<BaseResult<CommentLike>>() {
            @Override
            protected void onSuccess(BaseResult<CommentLike> data) {
                if (data != null && data.getCode() == 1) {
                    // The position passed in is handed back unchanged with the like value from the
                    // response, so the view can update that row.
                    getView().likeSuccess(position, data.getData().getFine());
                }
            }
        });
    }


}
