/*
 * Groups shared constants as public static final fields: string type codes, and int codes for
 * course, message, post, question, word-status and page types. Many groups reuse the same small
 * numbers, so a value has meaning only when compared against the group it belongs to.
 */
package com.privetix.factory.constant;

/**
 * 常量类
 */

public class Constant {

    public static final String DEBUG_TAG = "测试";

    public static final String CHATInitialize = "CHATInitialize";//聊天室

    /**
     * These type codes are strings, so compare them with equals rather than ==; each of the values
     * "1" to "4" is used once.
     */
    public static final String LOGIN_TYPE = "4";//登录类型
    public static final String REGISTER_TYPE = "1";//注册类型
    public static final String MODIFY_INFO_TYPE = "3";//修改用户信息
    public static final String FINDE_TYPE = "2";

    public static final int CODE_OK = 1;

    public static final int REQUST_CODE_UPDATE = 9;
    public static final int TYPE_INFO_DOWNLOAD = 3;
    public static final int REQUEST_INSTALL_APK = 11;//安装apk
    //课程类型
    public static final int TRIAL_COURSE = 1;//试听课程
    public static final int INTRO_COURSE = 2;//推介课程
    public static final int PUBLIC_COURSE = 3;//公开课程
    public static final int HOT_COURSE = 4;//热门课程

    //加入讨论组管理员刷新
    public static final int NO_START = 0;
    public static final int START = 1;
    public static final int END = 2;

    //跳转code
    public static final int TEACHER_COURSE = 5;
    public static final int MAKE_TEST_PERSON = 6;
    /**
     * Message types 1 to 6 are contiguous, but the analysis and report types are 17 and 16, so a
     * range check over 1 to 6 misses them.
     */
    public static final int MESSAGE_TYPE_POST = 1;
    public static final int MESSAGE_TYPE_RESOURCE = 2;
    public static final int MESSAGE_TYPE_DO_QUESTION = 3;
    public static final int MESSAGE_TYPE_INFO = 4;
    public static final int MESSAGE_TYPE_CASE = 5;//教学质量标准案例
    public static final int MESSAGE_TYPE_SCORE = 6;
    public static final int MESSAGE_TYPE_ANALYSIS = 17;//计算消息数
    public static final int MESSAGE_TYPE_REPORT = 16;//我的举报中的冒泡推送信息

    public static final int SUBJECT_COMMON = 1;//专业公
    public static final int SUBJECT_MANAGE = 2;//教师管
    public static final int SUBJECT_DISCUSS_REFRESH = 10;//讨论帖刷新

    public static final int TYPE_MY_COURSER = 0;//我的课程
    public static final int TYPE_MY_ACTIVITY = 1;//我的活动

    /**答题状态*/
    public static final int QUESTION_CHOICE_MULTI_ZHEZHI = 16;//多选折纸类题型
    public static final int QUESTION_CHOICE_SINGLE_ZHEZHI = 15;//单选折纸类题型
    public static final int QUESTION_CHOICE_SINGLE_MTAH = 12;//单选mathj
    public static final int QUESTION_INPUT_ZHENZHI = 17;//输入框折纸题型
    /////////////////////////////////////////////////////////////////////////////
    public static final int CORRECT = 1;//回复正确
    public static final int ERROR = 2;//回复错误

    /**帖子类型*/
    public static final int BBS_TYPE_EXAM = 1;//期初期末
    public static final int BBS_TYPE_RECOURSE = 2;//资源下载
    public static final int BBS_TYPE_CASE = 3;//案例解析
    public static final int BBS_TYPE_SCORE = 4;//成绩心得
    public static final int BBS_TYPE_POST = 5;//心得体会
    public static final int BBS_TYPE_LECTURE = 6;//讲座考试

    /**单词状态*/
    public static final int LGWordStatusFamiliar = 1;//熟悉
    public static final int LGWordStatusKnow = 2;//基本熟悉
    public static final int LGWordStatusIncoginzance = 3;//不熟悉
    public static final int LGWordStatusVague = 4;//模糊

    /**页面类型*/
    public static final int KNOW_POINT_TYPE = 7;
    public static final int KNOW_POINT_TYPE_ITEM = 8;

    /**推送消息类型*/
    public static final String PUSH_MESSAGE_REPLY = "1";//【1】回复
    public static final String PUSH_MESSAGE_LIKE = "2";//【2】点赞
    public static final String PUSH_MESSAGE_ANALYSIS = "3";//【3】解析
    public static final String PUSH_MESSAGE_UPDATE = "4";//【4】更新
    public static final String PUSH_MESSAGE_PUBLIC = "5";//【5】公共
    public static final String PUSH_MESSAGE_BRUSH = "6";//【6】刷题
    public static final String PUSH_MESSAGE_H5 = "7";//【7】H5发出消息
    public static final String PUSH_MESSAGE_INFOMATION = "8";//【8】资讯消息
    /*消息推送/业务类型*/
    public static final String PUSH_TYPE_PERSONAL = "1";//个人
    public static final String PUSH_TYPE_COMMUNITY = "2";//社区
    public static final String PUSH_TYPE_LEIDOU = "3";//雷豆
}
