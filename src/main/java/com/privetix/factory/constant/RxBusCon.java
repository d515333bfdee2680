/*
 * String keys that senders and receivers must match exactly. Most values equal their field names,
 * so a logged key shows which constant produced it.
 */
package com.privetix.factory.constant;

public class RxBusCon {

    public static final String REFRESH_SHARE = "REFRESH_SHARE";//刷新分享
    public static final String REFRESH_POST = "REFRESH_POST";//刷新社区帖子列表
    public static final String PAY_SUCCESS = "PAY_SUCCESS";//支付成功
    public static final String BUY_COURSE_SUCCESS = "BUT_COURSE_SUCCESS";//购买成功
    public static final String REFRESH_POST_LIKED = "REFRESH_POST_LIKED";//刷新点赞
    public static final String REFRESH_POST_FELLOW = "REFRESH_POST_FELLOW";//刷新关注
    public static final String REFRESH_MY_POST_COUNT = "REFRESH_MY_POST_COUNT";//刷新我的页面社区点赞/关注/粉丝
    public static final String RX_JUMP_CODE = "RX_JUMP_CODE";//点击考试跳转code
    public static final String RE_LOGIN = "RE_LOGIN";//登陆失效
    public static final String HIDE_LOADING = "HIDE_LOADING";//隐藏加载动画
    public static final String SHOW_LOADING = "SHOW_LOADING";//显示加载动画
    public static final String PAYMENT_SUCCESS = "PAYMENT_SUCCESS";//充值成功刷新
    public static final String REFRESH_LOGIN_SUCCESS = "REFRESH_LOGIN_SUCCESS";//用户登录成功刷新用户信息
    public static final String REFRESH_SEARCH_QUESTION_NUM = "REFRESH_SEARCH_QUESTION_NUM";//刷新首页习题数
    public static final String REFRESH_QUESTION_LIST = "REFRESH_QUESTION_LIST";//刷新自测列表
    public static final String REFRESH_CHAT_ROOM = "REFRESH_CHAT_ROOM";//刷新聊天室
    public static final String GET_INFO_POP_CLOSE = "GET_INFO_POP_CLOSE";//个人信息弹框关闭
    public static final String UPDATING = "UPDATING";//更新中
    public static final String REFRESH_USER_DATA = "REFRESH_USER_DATA";//刷新用户学习数据
    public static final String REFRESH_PUSH_DATA = "REFRESH_PUSH_DATA";//刷新推送数据
    public static final String RXBUS_DISMISS_SELECT = "RXBUS_DISMISS_SELECT";//重置选词
    public static final String  REFRESH_ADDRESS= "REFRESH_ADDRESS";//刷新地址
    /**
     * Unlike its neighbours this key is not final, so it can be reassigned at run time and every
     * later read sees the new value. It is also not a compile-time constant, so it cannot be a
     * switch case label.
     */
    public static String FRESH_PERMIISION_STATUS = "FRESH_PERMIISION_STATUS";//选词提权
    public static final String  REFRESH_DFAULT_ADD= "REFRESH_DFAULT_ADD";//刷新默认地址
    public static final String REFRESH_QUESTION_UI = "REFRESH_QUESTION_UI";//刷新答题界面
    /**
     * The CHILD variant is a separate key from the one above, so posting one does not match code
     * listening for the other.
     */
    public static final String REFRESH_QUESTION_UI_CHILD = "REFRESH_QUESTION_UI_CHILD";//刷新答题界面
    public static final String REFRESH_VIEW_PAGER_XIAZAI = "REFRESH_VIEW_PAGER_XIAZAI";

    /**专四专八答题*/
    public static final String RESUME_PRACTICE_CLOSE_ACTIVITY = "RESUME_PRACTICE_CLOSE_ACTIVITY";//关闭的答题界面
    public static final String RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE = "RESUME_PRACTICE_ENGLISH_QUESTION_CHANGE";//切换专四专八题目刷新
    public static final String RESUME_PRACTICE_ENFGLISH_PAERR = "RESUME_PRACTICE_ENFGLISH_PAERR";//专四专八题目解析
    public static final String RESUME_PRACTICE_ENFGLISH_PAERR_CHILD = "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD";

    public static final String RESUME_PRACTICE_ANSWER_ASHEET = "RESUME_PRACTICE_ANSWER_ASHEET";//答题卡
    public static final String RESUME_SYNC_USER_DATA = "RESUME_SYNC_USER_DATA";//同步数据
    public static final String RESUME_PRACTICE_SAVE_USER_RECORD = "RESUME_PRACTICE_SAVE_USER_RECORD";//保存用户操作习题答题率 是否做过
}
