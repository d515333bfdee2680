/*
 * Static entry points over PersonRemoteService for the profile centre, classes, orders, learning
 * records, messages, feedback and version checks. Each method gets the service from
 * Network.remotePerson with GRA_HOST and forwards its arguments, adding a fixed page size where
 * the endpoint takes one. Every result is then composed with
 * RxHttpResponseCompact.compactOldResult.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.course.OrderBean;
import com.privetix.factory.data.person.course.OrderDetailBean;
import com.privetix.factory.data.person.course.PersonCourseBean;
import com.privetix.factory.data.person.course.RecordBean;
import com.privetix.factory.data.person.index.IndexInfoBean;
import com.privetix.factory.data.person.message.MessageCenterBean;
import com.privetix.factory.data.person.message.SystemMessageBean;
import com.privetix.factory.data.person.message.reply.ReplyBean;
import com.privetix.factory.data.update.UpdateApkBean;
import com.privetix.factory.net.trans.RxHttpResponseCompact;

import io.reactivex.Observable;

/**
 * 1.个人中心所有api请求
 * 2.邮箱，手机验证
 * 3.帮助中心
 */

public class HttpPersonUtil {

    private static PersonRemoteService getApi(int hostV) {
        return Network.remotePerson(hostV);
    }


    /**
     * 个人中心信息
     *
     * @return
     */
    public static Observable<BaseResult<IndexInfoBean>> getPersonInfoCenter() {
        return getApi(HostType.GRA_HOST).getPersonInfoCenter()
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 我的课程--系统课程
     *
     * @return
     */
    public static Observable<BaseResult<PersonCourseBean>> getMyClass(int pagetype) {
        // Unlike HttpCourseUtil.getMyClass, the caller chooses pagetype and gets the BaseResult
        // back. There is no login check and no merge with the live-class list.
        return getApi(HostType.GRA_HOST).getMyClass(pagetype)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 我的课程--公开/直播课程
     *
     * @return
     */
    public static Observable<BaseResult<PersonCourseBean>> getMyLiveClass(int pagetype) {
        return getApi(HostType.GRA_HOST).getMyLiveClass(pagetype)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 个人中心-订单--详情
     *
     * @param order_sn
     * @return
     */
    public static Observable<BaseResult<OrderBean>> orderDetailInfo(String order_sn) {
        // Looks an order up by its order number string. getOrderDetailInfo below takes a numeric
        // order id instead and yields OrderDetailBean rather than OrderBean.
        return getApi(HostType.GRA_HOST).orderDetailInfo(order_sn)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 课程订单
     *
     * @param orderId 订单id
     * @return
     */
    public static Observable<BaseResult<OrderDetailBean>> getOrderDetailInfo(int orderId) {
        return getApi(HostType.GRA_HOST).getOrderDetailInfo(orderId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 我的课程  ----学习记录
     * //type：全部 0；精讲总结  1；经典作品  2；每日美文  3；大咖论道  4；周末公开课  5；每日微课  6；视频精讲 7
     * @param classId 课程id
     * @param orderId 订单id
     * @return
     */
    public static Observable<BaseResult<RecordBean>> recordingList(int page,String classId, String orderId) {
        // Argument order is page, classId, orderId, matching the service call, and both ids stay
        // strings.
        return getApi(HostType.GRA_HOST).recordingList(page,classId,orderId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 个人中心-消息中心
     *status：对这条消息的状态：1：已读 0：未读
     * @return
     */
    public static Observable<BaseResult<MessageCenterBean>> infoCenter() {
        return getApi(HostType.GRA_HOST).infoCenter()
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 系统通知/公告
     *status：对这条消息的状态：1：已读 0：未读
     * @return
     */
    public static Observable<BaseResult<SystemMessageBean>> systemNotice(int page) {
        // The page size is fixed at 10, as in replyInfo, and the page number is forwarded as
        // given.
        return getApi(HostType.GRA_HOST).systemNotice(page,10)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 消息中心--回复详情
     * status：对这条消息的状态：1：已读 0：未读
     * @return
     */
    public static Observable<BaseResult<ReplyBean>> replyInfo(int type,int page) {
        // type and page are forwarded unchanged, followed by the fixed page size of 10.
        return getApi(HostType.GRA_HOST).replyInfo(type,page,10)
                .compose(RxHttpResponseCompact.compactOldResult());
    }
    /**
     * 消息中心--我的回复
     * status：对这条消息的状态：1：已读 0：未读
     * @return
     */
    public static Observable<BaseResult> submitComment(String content,String contact,int type,String image) {
        // All four values are forwarded unchanged, with image passed as a plain String.
        return getApi(HostType.GRA_HOST).submitComment(content,contact,type,image)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 检查应用版本
     * @return
     */
    public static Observable<BaseResult<UpdateApkBean>> checkAppVersion(){
        // Takes no arguments, so the request carries no version field of its own.
        return getApi(HostType.GRA_HOST).checkAppVersion()
            .compose(RxHttpResponseCompact.compactOldResult());
    }


}
