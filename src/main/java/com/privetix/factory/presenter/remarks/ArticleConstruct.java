/*
 * Defines the contract between an article detail screen and its presenter: the presenter loads an
 * article, posts a comment, replies to a comment and likes a comment, and the view gets back
 * content, recommendations, comment lists and success callbacks.
 */
package com.privetix.factory.presenter.remarks;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.remarks.encyclopedia.EncyclopediaBean;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleComment;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleContent;

import java.util.List;

public interface ArticleConstruct {

    /**
     * likeSuccess gets back the same list position that was passed to commentLike, together with
     * the like value from the response.
     */
    interface View extends BaseContract.View<ArticleConstruct.Presenter> {
        //显示文章内容
        void showArticleContent(ArticleContent articleContent);

        //显示相关推荐信息
        void showArticleCommend(List<EncyclopediaBean> list);

        //显示评论
        void showArticleComment(List<ArticleComment> list);

        //评论或回复评论成功
        void commentSuccess();

        //评论点赞成功
        void likeSuccess(int position, String data);
    }

    /**
     * In ArticlePresenter, isFull false pushes only the comment list to the view.
     */
    interface Presenter extends BaseContract.Presenter {

        //获取文章详情
        void getArticleDetailContent(String id, boolean isFull);

        //评论
        void commentArticle(String content, String id);

        //回复评论
        void replyToComment(String articleId, String replyId, String replyUname, String content);

        //评论点赞
        void commentLike(String id, int position);
    }
}
