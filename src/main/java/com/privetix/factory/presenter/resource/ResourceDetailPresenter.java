/*
 * Loads a community resource's detail page and posts comments, replies and likes for it through
 * HttpRemarksUtil, passing the results to the ResourceDownConstruct view. Each request builds its
 * parameters, subscribes a BaseObserver and calls a view method in onSuccess. For the three write
 * requests a result code of 1 means success, and any other code sends the server's message to
 * showError. The comment and reply maps read the user id from Account.getUid() each time they are
 * built.
 */
package com.privetix.factory.presenter.resource;

import android.util.Log;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.remarks.community.CommunityResourceBean;
import com.privetix.factory.data.remarks.downreply.CommentParams;
import com.privetix.factory.data.remarks.downreply.DownFineBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.persistence.Account;

import java.util.HashMap;
import java.util.Map;

public class ResourceDetailPresenter extends BasePresenter<ResourceDownConstruct.View> implements ResourceDownConstruct.Presenter {
    public ResourceDetailPresenter(ResourceDownConstruct.View view) {
        super(view);
    }

    @Override
    public void getDetailData(String contentId, boolean isAll) {

        // A null contentId sends no request, and nothing is shown.
        if (contentId != null) {
            HttpRemarksUtil.getCommunityResourceDetail(contentId).subscribe(new BaseObserver<CommunityResourceBean>() {
                @Override
                protected void onSuccess(CommunityResourceBean data) {
                    Log.e("资料下载详细页面", "onSuccess: " + data);
                    if (data != null) {

                        // With isAll false, page content, the hot list and the download links are
                        // skipped, and only the reply flag and the comment list are refreshed.
                        if (isAll) {
                            //页面内容
                            getView().showPageContent(data.getData());
                            //热门资料下载
                            getView().setHotInfo(data.getHot());
                            //资料下载链接
                            getView().showDownFile(data.getData().getDatum(), data.getData().getDatumTitle());
                        }
                        //是否能评论，1是能回复
                        getView().showIsNeedReply(data.getIsreply() == 1);
                        //显示评论
                        getView().showCommentData(data.getReply());
                    }


                }
            });
        }
    }

    @Override
    public void sendBaseComment(CommentParams params) {
        // A top-level comment sends uid, content and postId, with postId taken from the params'
        // content id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Account.getUid());
        map.put("content", params.getContent());
        map.put("postId", params.getContentid());

        HttpRemarksUtil.sendResourceComment(map).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                if (data.getCode() == 1) {
                    getView().showCommentOk();
                } else {
                    getView().showError(data.getMessage());
                }
            }
        });

    }

    @Override
    public void sendChildComment(CommentParams params) {

        // A reply sends the target comment id plus the replied-to user's uid and name, with type
        // fixed at 2.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Account.getUid());
        map.put("content", params.getContent());
        map.put("id", params.getCommentid());
        map.put("replyUid", params.getReplyUid());
        map.put("replyName", params.getReplyName());
        map.put("type", 2);

        HttpRemarksUtil.sendResourceSecondComment(map).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                if (data.getCode() == 1) {
                    getView().showCommentOk();
                } else {
                    getView().showError(data.getMessage());
                }
            }
        });

    }

    @Override
    public void addCommentLike(String id, String rid, String fine, int position) {

        // fine is sent as the given string, while the response's fine value comes back through
        // DownFineBean to showAddLikeOk; type is fixed at 2 here as well.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("postId", id);
        map.put("replyId", rid);
        map.put("fine", fine);
        HttpRemarksUtil.addLikeResourceComment(map).subscribe(new BaseObserver<DownFineBean>() {
            @Override
            protected void onSuccess(DownFineBean data) {

                // position is never sent to the server; it is only handed back to the view with
                // the new fine value.
                if (data.getCode() == 1) {
                    //显示成功
                    getView().showAddLikeOk(position, data.getFine());
                } else {
                    getView().showError(data.getMessage());
                }
            }
        });
    }
}
