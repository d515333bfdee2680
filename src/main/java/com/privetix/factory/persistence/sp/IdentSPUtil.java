/*
 * Stores app flags, settings and small cached data in the SPUtil preferences instance named
 * "Ident". Each public pair of static methods reads and writes one key. The getter's default
 * decides how the app behaves before anything is saved. Some keys are prefixed with
 * Account.getUid(), which makes them per-user. These need Account.load() or a login first;
 * otherwise the uid is 0 and every signed-out state shares the "0" prefix. Structured values are
 * stored as Gson JSON strings and parsed back on each read, with an empty string treated as
 * absent.
 */
package com.privetix.factory.persistence.sp;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.privetix.common.UserDefaultHeadRandom;
import com.privetix.common.utils.JsonUtil;
import com.privetix.common.utils.SPUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.data.InitWeChatData;
import com.privetix.factory.data.WeChatBean;
import com.privetix.factory.data.bean.LocalSelfStudyTimeBean;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.persistence.Account;

import java.util.List;

public class IdentSPUtil {
    /**
     * Name of the preferences file. Changing it makes every value saved under the old name
     * unreachable.
     */
    public static final String SP_NAME = "Ident";
    private static final String KEY_COOKIE = "KEY_COOKIE";//cookie，存放于IdentSPUtil
    private static final String KEY_WECHAT = "KEY_WECHAT";//个人微信号
    private static final String KEY_SHOW_REGISTER_REWARD="KEY_SHOW_REGISTER_REWARD";
    private static final String KEY_DB_VERSION="KEY_DB_VERSION";
    private static final String KEY_INIT_UPDATE_TIME="KEY_INIT_UPDATE_TIME";//初始化更新数据时间
    private static final String KEY_NEW_GUIDE="KEY_NEW_GUIDE";//新手引导,第一次进来时有效
    private static final String KEY_SHOW_TIKU_AD_TIME="KEY_SHOW_TIKU_AD_TIME";//上次显示题库小程序广告时间
    private static final String KEY_FIRST_CHOOSE_SCHOOL="KEY_FIRST_CHOOSE_SCHOOL";//第一次选择专业跳过
    private static final String KEY_MODIFY_USER_NICKNAME="KEY_MODIFY_USER_NICKNAME";//用户昵称修改记录
    private static final String KEY_APP_UPDATE_VERSION="KEY_APP_UPDATE_VERSION";//忽略跟新的版本号
    private static final String KEY_LIVE_USER_SIG="KEY_LIVE_USER_SIG";//直播签名信息
    private static final String KEY_FIRST_DO="KEY_FIRST_DO";//刷题第一次提示
    private static final String KEY_FIRST_DO_DETAIL="KEY_FIRST_DO_DETAIL";//做题解析第一次提示

    private static final String KEY_WORD_SETTING_VOICE="KEY_WORD_SETTING_VOICE";//单词声音从配置
    private static final String KEY_WORD_SETTING_WORD_KEY="KEY_WORD_SETTING_WORD_KEY";//键盘声音
    private static final String KEY_WORD_SETTING_TRANSLATE="KEY_WORD_SETTING_TRANSLATE";//显示中文
    private static final String KEY_WORD_SETTING_AUTO_PLAY="KEY_WORD_SETTING_AUTO_PLAY";//自动播放
    /**
     * The stored key is the string value, which differs from the constant's name here. Changing a
     * value orphans data saved under the old string.
     */
    private static final String KEY_KEY_FIRST_SPLIT_SENTENCE="KEY_FIRST_SPLIT_SENTENCE"; //拆句首次展示教程
    private static final String KEY_KEY_FIRST_SPLIT_SENTENCE_CHOOSE="KEY_FIRST_SPLIT_SENTENCE_CHOOSE";//拆句选词首次进入展示教程
    private static final String SYSTEM_MESSAGE_NOTIFY="SYSTEM_MESSAGE_NOTIFY";//系统消息通知开关
    /**
     * The key string is "IS_SHOW_COMMUNITY_TIP", not the constant's name. Stored data is found by
     * that string.
     */
    private static final String IS_SHOWED_COMMUNITY_TIP="IS_SHOW_COMMUNITY_TIP";//是否展示过社区tip
    private static final String PUB_CLASS_ORDER_PHONE="PUB_CLASS_ORDER_PHONE";//预约公开课手机
    private static final String IS_NEED_CHANGE_XIAZAI="IS_NEED_CHANGE_XIAZAI";//是否需要开启引导下载APP
    private static final String KEY_SELF_STUDY_TIME="KEY_SELF_STUDY_TIME";//刷题自习室时间
    private static final String IS_TIP_DISAGREE_USER_DIALOG="IS_TIP_DISAGREE_USER_DIALOG";//不同意用户协议之后 是否之后显示一次
    private static final String GET_INFO_POP_LAST_CLOSE="GET_INFO_POP_LAST_CLOSE";//欧气填充的弹框上次关闭时间
    /**
     * The key value ends in "LAST_CLOSE" even though this constant holds the auto-show time. It is
     * still distinct from GET_INFO_POP_LAST_CLOSE, so the two timestamps do not overwrite each
     * other.
     */
    private static final String GET_INFO_POP_AUTO_LAST_SHOW="GET_INFO_POP_AUTO_LAST_CLOSE";//欧气填充的弹框上次自动弹出时间
    private static final String KET_FIRST_SUB_POST="KET_FIRST_SUB_POST";//首次发布贴子提示信息
    private static final String KEY_IS_AGREE_PROTOCOL_NEW="KEY_IS_AGREE_PROTOCOL_NEW";//同意隐私协议（新版）
    private static final String ALL_KE_FU_WE_CHAT="ALL_KE_FU_WE_CHAT";//1到4微信号以及抖音号
    private static final String EXAM_OPEN_TIME="EXAM_OPEN_TIME";//考试是否在开考时间
    /**
     * Uses a literal key shared with the setter. The default true keeps the new settings features
     * on until false is stored.
     */
    public static boolean isNewSettingFunction(){//控制新设置页面的新功能
        return getSPUtil().getBoolean("isNewSettingFunction",true);
    }

    public static void setNewSettingFunction(boolean isNew){
        getSPUtil().put("isNewSettingFunction",isNew);
    }

    private static SPUtil getSPUtil(){
        return SPUtil.getInstance(SP_NAME);
    }

    //获取cookie
    public static String getCookie(Context context) {
        return getSPUtil().getString(KEY_COOKIE);
    }

    //设置cookie
    public static void saveCookie(Context context,String cookies){
        getSPUtil().put(KEY_COOKIE,cookies);
    }


    public static void setWechat(String wechat){
        getSPUtil().put(KEY_WECHAT,wechat);
    }

    public static String getWechat() {
        return getSPUtil().getString(KEY_WECHAT);
    }

    public static void setIsShowRegisterRewardDialog(boolean isShow){
        getSPUtil().put(KEY_SHOW_REGISTER_REWARD,isShow);
    }

    public static boolean getIsShowRegisterRewardDialog() {
        // Defaults to false, so the dialog flag is off until it is set.
        return getSPUtil().getBoolean(KEY_SHOW_REGISTER_REWARD,false);
    }
    /**
     * 获取版本号
     */
    public static  int getLocalDBVersion() {
        // Returns 0 until setLocalDBVersion stores a version, so any stored version compares
        // greater than a fresh install.
        return getSPUtil().getInt(KEY_DB_VERSION,0);
    }


    /**
     * 设置本地数据库版本号
     */
    public static  void setLocalDBVersion(int version) {
        getSPUtil().put(KEY_DB_VERSION,version);
    }
    /**
     * 初始化最后更新时间
     */
    public static  String getInitTime() {
        // The time is kept as a String. This fixed string is returned when nothing has been stored
        // yet.
        return getSPUtil().getString(KEY_INIT_UPDATE_TIME,"1608883494692");
    }

    /**
     * 初始化最后更新时间
     */
    public static  void setInitTime(String time) {
        getSPUtil().put(KEY_INIT_UPDATE_TIME,time);
    }

    /**
     * 是否是第一次进入主页面,用于展示新手引导
     */
    public static boolean getIsShowNewGuide() {
        // Defaults to true, so the guide counts as not yet shown until false is stored.
        return getSPUtil().getBoolean(KEY_NEW_GUIDE,true);
    }

    /**
     * 展示跟新新手引导状态
     */
    public static  void setIsShowNewGuide(boolean flag) {
        getSPUtil().put(KEY_NEW_GUIDE,flag);
    }

    //设置修改昵称记录
    public static void setModifyUserNicknameState(String nickName) {
        getSPUtil().put(KEY_MODIFY_USER_NICKNAME, nickName);
    }

    //获取修改昵称记录
    public static String getModifyUserNicknameState() {
        return getSPUtil().getString(KEY_MODIFY_USER_NICKNAME);
    }

    //设置忽略跟新的版本号
    public static void setIgnoreUpdateVersion(int versionCode){
        getSPUtil().put(KEY_APP_UPDATE_VERSION,versionCode);
    }

    //获取忽略跟新的版本号
    public static int getIgnoreUpdateVersion(){
        // No default is passed, so the value for an absent key is whatever SPUtil.getInt returns
        // by itself.
        return getSPUtil().getInt(KEY_APP_UPDATE_VERSION);
    }

    public static String getLiveUserSig(){
        return getSPUtil().getString(KEY_LIVE_USER_SIG);
    }

    public static void setKeyLiveUserSig(String userSig){
        getSPUtil().put(KEY_LIVE_USER_SIG,userSig);
    }
    /**
     * 是否是第一次进入刷题页面,用于展示新手引导
     */
    public static boolean getIsShowPracticeGuide() {
        // Defaults to true, like the other first-time guide flags.
        return getSPUtil().getBoolean(KEY_FIRST_DO,true);
    }

    /**
     * 展示刷题页面新手引导状态
     */
    public static  void setIsShowPracticeGuide(boolean flag) {
        getSPUtil().put(KEY_FIRST_DO,flag);
    }

    /**
     * 是否是第一次进入刷题详情,用于展示使用教程
     */
    public static boolean getIsShowPracticeDetailGuide() {
        return getSPUtil().getBoolean(KEY_FIRST_DO_DETAIL,true);
    }

    /**
     * 展示刷题页面新手引导状态
     */
    public static  void setIsShowPracticeDetailGuide(boolean flag) {
        getSPUtil().put(KEY_FIRST_DO_DETAIL,flag);
    }

    /**
     * 获取临时缓存的答案
     */
    public static String getTempAnswer(){
        // The literal key "getTempAnswer" must stay identical in the getter and the setter.
        return getSPUtil().getString("getTempAnswer");
    }

    /**
     * 设置临时缓存的答案
     */
    public static void setTempAnswer(String answer){
        getSPUtil().put("getTempAnswer",answer);
    }

    /**
     * 上次显示广告时间
     */
    public static void setTikuAdShowTime(String timeMills){
        // The timestamp is stored as a String, so callers must parse it themselves before
        // comparing.
        getSPUtil().put(KEY_SHOW_TIKU_AD_TIME,timeMills);
    }

    /**
     * 上次显示广告时间
     */
    public static String getTikuAdShowTime(){
        return getSPUtil().getString(KEY_SHOW_TIKU_AD_TIME);
    }

    /**
     * 设置选择跳过选择专业
     */
    public static  void setSkipChooseSchool() {
        // Per-user key; for example, uid 1234 gives "1234KEY_FIRST_CHOOSE_SCHOOL". Only true is
        // ever written, so this flag cannot be cleared through this class.
        getSPUtil().put(Account.getUid()+KEY_FIRST_CHOOSE_SCHOOL,true);
    }

    /**
     * 是否选择跳过修改专业
     */
    public static Boolean isChooseSkipSchool() {
        // Reads the same uid-prefixed key as the setter, with no explicit default.
        return getSPUtil().getBoolean(Account.getUid()+KEY_FIRST_CHOOSE_SCHOOL);
    }


    public static boolean getWordIsAutoPlay(){
        return getSPUtil().getBoolean(KEY_WORD_SETTING_AUTO_PLAY,false);
    }

    public static void setWordIsAutoPlay(boolean isAutoPlay){
        getSPUtil().put(KEY_WORD_SETTING_AUTO_PLAY,isAutoPlay);
    }

    /**
     * 获取单词播放声音
     */
    public static int getWordVoice(){
        // Defaults to voice type 1 when none has been chosen.
        return getSPUtil().getInt(KEY_WORD_SETTING_VOICE,1);
    }

    /**
     * 设置单词播放声音
     */
    public static void setWordVoiceType(int voiceType){
        getSPUtil().put(KEY_WORD_SETTING_VOICE,voiceType);
    }

    /**
     * 获取键盘声音
     */
    public static boolean getWordKeybordVoice(){
        return getSPUtil().getBoolean(KEY_WORD_SETTING_WORD_KEY,false);
    }
    /**
     * 设置键盘声音
     */
    public static void setWordKeybordVoice(boolean isKeybordVoice){
        getSPUtil().put(KEY_WORD_SETTING_WORD_KEY,isKeybordVoice);
    }
    /**
     * 是否显示翻译
     */
    public static void setWordIsShowTranlate(boolean isShowTranlate){
        getSPUtil().put(KEY_WORD_SETTING_TRANSLATE,isShowTranlate);
    }
    /**
     * 获取显示翻译
     */
    public static boolean getWordIsShowTranlate(){
        // Defaults to true, so the translation shows until it is turned off.
        return getSPUtil().getBoolean(KEY_WORD_SETTING_TRANSLATE,true);
    }

    public static boolean getIsShowWordHomeTip(){
        // Per-user key with a literal suffix; defaults to true until the tip is dismissed for that
        // uid.
        return getSPUtil().getBoolean(Account.getUid()+"KEY_WORD_HOME_TIP",true);
    }

    public static void setIsShowWordHomeTip(boolean isShow){
        getSPUtil().put(Account.getUid()+"KEY_WORD_HOME_TIP",isShow);
    }


    /**
     * 设置单词本单词包填充信息
     */
    public static void setWordPackInfo(List<PackInfoBean> packInfo){
        // Stored per uid as Gson JSON. A null list is serialized as "null", which Gson parses back
        // to null.
        getSPUtil().put(Account.getUid()+"KEY_WORD_PACK_INFO",Factory.getGson().toJson(packInfo));
    }
    /**
     * 获取单词本单词包填充信息
     */
    public static List<PackInfoBean> getWordPackInfo(){
        String json = getSPUtil().getString(Account.getUid()+"KEY_WORD_PACK_INFO",null);
        if(TextUtils.isEmpty(json)){
            return null;
        }
        // The TypeToken keeps the element type, which erasure would lose. With a plain List class,
        // Gson would build generic map elements instead of PackInfoBean.
        return Factory.getGson().fromJson(json, new TypeToken<List<PackInfoBean>>() {
        }.getType());
    }

    /**
     * 设置本地自习室时间
     * 本地存储
     */
    public static void setSelfStudyTime(LocalSelfStudyTimeBean time){
        if(time == null){
            // A null argument stores an empty string, which getSelfStudyTime then treats as absent
            // and turns into null.
            getSPUtil().put(Account.getUid()+KEY_SELF_STUDY_TIME,"");
        }else{
            getSPUtil().put(Account.getUid()+KEY_SELF_STUDY_TIME,Factory.getGson().toJson(time));
        }
    }
    /**
     * 获取自习室时间SelfStudyTimeBean
     */
    public static LocalSelfStudyTimeBean getSelfStudyTime(){
        String json = getSPUtil().getString(Account.getUid()+KEY_SELF_STUDY_TIME,null);
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return JsonUtil.GsonToBean(json,LocalSelfStudyTimeBean.class);
    }

    /**
     * 设置拆句第一次展示教程
     */
    public static void setKeyFirstSplitSentence() {
        // One-way flag: only true is written, marking the tutorial as shown.
        getSPUtil().put(KEY_KEY_FIRST_SPLIT_SENTENCE,true);
    }

    /**
     * 获拆句第一次展示教程
     */
    public static Boolean getKeyFirstSplitSentence() {
        return getSPUtil().getBoolean(KEY_KEY_FIRST_SPLIT_SENTENCE);
    }

    /**
     * 拆句选词第一次展示教程
     */
    public static void setKeyFirstSplitSentenceChoose() {
        getSPUtil().put(KEY_KEY_FIRST_SPLIT_SENTENCE_CHOOSE,true);
    }

    public static Boolean getKeyFirstSplitSentenceChoose() {
        return getSPUtil().getBoolean(KEY_KEY_FIRST_SPLIT_SENTENCE_CHOOSE);
    }

    /**
     * 获取是否开启系统通知推送
     */
    public static Boolean getSystemMessageNotifyEnable() {
        // Defaults to true, so system notifications count as enabled until they are switched off.
        return getSPUtil().getBoolean(SYSTEM_MESSAGE_NOTIFY,true);
    }
    /**
     * 设置是否开启系统通知推送
     */
    public static void setSystemMessageNotifyEnable(boolean isNotifySystemMessage) {
        getSPUtil().put(SYSTEM_MESSAGE_NOTIFY,isNotifySystemMessage);
    }

    /**
     * 获取是否展示过社区Tip
     */
    public static Boolean getIsShowedCommunityTip() {
        // Defaults to false until setIsShowedCommunityTip records that the tip was shown.
        return getSPUtil().getBoolean(IS_SHOWED_COMMUNITY_TIP,false);
    }
    /**
     * 设置是否展示过社区Tip
     */
    public static void setIsShowedCommunityTip() {
        getSPUtil().put(IS_SHOWED_COMMUNITY_TIP,true);
    }

    /**
     * 获取预约公开课手机号
     */
    public static String getPubClassOrderPhone() {
        return getSPUtil().getString(PUB_CLASS_ORDER_PHONE);
    }

    /**
     * 设置预约公开课手机号
     */
    public static void setPubClassOrderPhone(String orderPhone) {
        getSPUtil().put(PUB_CLASS_ORDER_PHONE,orderPhone);
    }

    /**
     * 是否需要开启引导下载APP
     */
    public static Boolean getIsNeedChangeXiaZai() {
        return getSPUtil().getBoolean(IS_NEED_CHANGE_XIAZAI,false);
    }
    /**
     * 是否需要开启引导下载APP
     */
    public static void setIsNeedChangeXiaZai(boolean isNeed) {
        getSPUtil().put(IS_NEED_CHANGE_XIAZAI,isNeed);
    }

    /**
     * 是否展示不同意用户协议弹框
     */
    public static Boolean getIsTipDisagreeUserDialog() {
        return getSPUtil().getBoolean(IS_TIP_DISAGREE_USER_DIALOG,false);
    }

    /**
     * 设置展示过不同意用户协议弹框
     */
    public static void setIsTipDisagreeUserDialog(){
        // One-way flag; nothing here sets it back to false.
        getSPUtil().put(IS_TIP_DISAGREE_USER_DIALOG,true);
    }

    /**
     * 获取主页用户头像
     */
    public static int getUserDefaultHead() {
        // Returns 0 when no value has been stored. The stored number is passed to
        // getUserHeadImage, which returns the image resource.
        int cacheHeadId = getSPUtil().getInt("defaultUserHead",0);
        return UserDefaultHeadRandom.INSTANCE.getUserHeadImage(cacheHeadId);
    }

    /**
     * 设置主页用户头像
     */
    public static void setUserDefaultHead() {
        // Each call stores a new value from getUserHeadRandom and replaces the previous one, so
        // the head changes with every call.
        getSPUtil().put("defaultUserHead",UserDefaultHeadRandom.INSTANCE.getUserHeadRandom());
    }
    /**
     * 获取欧气填充弹框上次关闭时间，如果是今天则不弹出
     */
    public static Boolean getGetInfoPopLastCloseIsClosedToday() {
        // The default is 0, the epoch, which is never today, so this returns false until a close
        // time is recorded in milliseconds.
        return TimeUtils.isToday(getSPUtil().getLong(GET_INFO_POP_LAST_CLOSE,0));
    }
    public static void setGetInfoPopLastClose() {
        getSPUtil().put(GET_INFO_POP_LAST_CLOSE,TimeUtils.getNowMills());
    }

    /**
     * 获取欧气填充弹框上次自动弹出时间，如果是今天则不弹出
     */
    public static Boolean getGetInfoPopAutoLastShowIsToday() {
        // Same pattern as the close time, with its own key: false until the first recorded
        // auto-show, and true only on that same day.
        return TimeUtils.isToday(getSPUtil().getLong(GET_INFO_POP_AUTO_LAST_SHOW,0));
    }
    public static void setGetInfoPopAutoLastShow() {
        getSPUtil().put(GET_INFO_POP_AUTO_LAST_SHOW,TimeUtils.getNowMills());
    }

    public static boolean isFirstSubPost(){
        // Defaults to true, so the first-post hint applies until false is stored.
        return getSPUtil().getBoolean(KET_FIRST_SUB_POST,true);
    }

    public static void setIsFirstSubPost(boolean isFirst){
        getSPUtil().put(KET_FIRST_SUB_POST,isFirst);
    }

    /**
     * 设置是否同意隐私协议(新版)
     */
    public static void setIsAgreeProtocolNew(boolean isAgree){
        getSPUtil().put(KEY_IS_AGREE_PROTOCOL_NEW,isAgree);
    }

    /**
     * 获取是否同意隐私协议(新版)
     */
    public static boolean getIsAgreeProtocolNew(){
        // Defaults to false, so the agreement counts as not given until true is stored.
        return getSPUtil().getBoolean(KEY_IS_AGREE_PROTOCOL_NEW,false);
    }
    
    public static InitWeChatData getAllKeFuWeChat(){
        String json = getSPUtil().getString(ALL_KE_FU_WE_CHAT,null);
        if(TextUtils.isEmpty(json)){
            // A missing or empty value becomes an empty string before parsing.
            json = "";
        }
        InitWeChatData initWeChatData =  JsonUtil.GsonToBean(json,InitWeChatData.class);
        // Falls back to an empty object when parsing gives no result.
        if(initWeChatData == null){
            initWeChatData = new InitWeChatData();
        }
        // Slots 2 to 4 are always filled, so callers can call their getters without null checks.
        if(initWeChatData.getWechat2() == null){
            initWeChatData.setWechat2(new WeChatBean.WechatBean());
        }
        if(initWeChatData.getWechat3() == null){
            initWeChatData.setWechat3(new WeChatBean.WechatBean());
        }
        if(initWeChatData.getWechat4() == null){
            initWeChatData.setWechat4(new WeChatBean.WechatBean());
        }
        return initWeChatData;
    }

    public static void setAllKeFuWeChat(InitWeChatData initWeChatData){
        if(initWeChatData == null){
            // A null argument stores an empty string, which the getter later turns into a default
            // object.
            getSPUtil().put(ALL_KE_FU_WE_CHAT,"");
            return;
        }
        getSPUtil().put(ALL_KE_FU_WE_CHAT,Factory.getGson().toJson(initWeChatData));
    }

    /**
     * 考试是否在开考时间
     */
    public static boolean isExamOpenDuration(){
        // No default is passed, so an absent key gives whatever SPUtil.getBoolean returns by
        // itself.
        return getSPUtil().getBoolean(EXAM_OPEN_TIME);
    }

    public static void setExamOpenDuration(boolean isOpen){
        getSPUtil().put(EXAM_OPEN_TIME,isOpen);
    }

}
