/*
 * Declares the contract between the resource detail screen and its presenter: the presenter
 * fetches the page and sends comments, replies and likes, and the view receives page content, hot
 * items, download files, the reply permission, comments, and success or error notices.
 */
package com.privetix.factory.presenter.resource;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.remarks.community.CommentNewBean;
import com.privetix.factory.data.remarks.community.CommunityNewsBean;
import com.privetix.factory.data.remarks.community.CommunityResourceDetailBean;
import com.privetix.factory.data.remarks.downreply.CommentParams;

import java.util.List;

public interface ResourceDownConstruct {
    /**
     * showDownFile gets the file entries and their titles as two separate lists, both read from
     * the same detail bean.
     */
    interface View extends BaseContract.View<Presenter> {
        //显示内容
        void showPageContent(CommunityResourceDetailBean bean);

        //显示热门资料
        void setHotInfo(List<CommunityNewsBean> hot);

        //显示下载的资料文件
        void showDownFile(List<String> datas, List<String> titles);

        //是否能评论
        void showIsNeedReply(boolean isNeed);

        //显示评论信息
        void showCommentData(List<CommentNewBean> comments);

        //显示提交评论成功
        void showCommentOk();

        //显示点赞成功
        void showAddLikeOk(int position, int fien);

        //显示错误信息
        void showError(String errorMsg);

    }

    /**
     * CommentParams carries the content plus either a content id for a top-level comment or a
     * comment id and reply target for a child comment.
     */
    interface Presenter extends BaseContract.Presenter {

        //获取数据
        void getDetailData(String contentId, boolean isAll);

        //提交评论
        void sendBaseComment(CommentParams params);

        //提交子评论
        void sendChildComment(CommentParams params);

        //添加点赞
        void addCommentLike(String id, String rid, String fine, int position);
    }
}
