/*
 * Keeps the signed-in user's session in static fields and mirrors it into the private "Account"
 * SharedPreferences file. The login and setter methods update the fields, then call save(), which
 * rewrites every session key at once. load() reads those keys back into memory after a process
 * start. The full User object is stored separately as encrypted Gson JSON under KEY_USER and is
 * read back lazily by getUser. The profile setters change that object and re-save it. isLogin
 * needs account, token, userId and uid to be set together, so the order of login, load and
 * setLogout calls decides the login state.
 */
package com.privetix.factory.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;
import com.privetix.common.utils.EncryptUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.data.answer.AiUserInfo;
import com.privetix.factory.persistence.sp.IdentSPUtil;

public class Account {
    private static String account;//账号
    private static String through;//base64解码后的my_through
    private static String password;//密码
    private static int userId;//用户ID
    private static int uid;//用户uid
    private static String token;//token
    /**
     * Set only by login(User), so after a restart it stays null and getUser decrypts the stored
     * JSON again on each call.
     */
    private static User user;//用户保存

    private static AiUserInfo aiUserInfo;//ai统计的一些用户信息

    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_U_ID = "KEY_U_ID";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_PS = "KEY_PS";
    private static final String KEY_THROUGH = "KEY_THROUGH";
    private static final String KEY_USER="KEY_USER";

    private static final String AI_USER_INFO="AI_USER_INFO";

    //获取公共SharedPreferences实例
    private static SharedPreferences getAccountSp(){
        return Factory.app().getSharedPreferences("Account",Context.MODE_PRIVATE);
    }

    //获取token
    public static String getToken(){
        return token;
    }

    //获取本地用户数据，优先从内存，再从sp，密文存储到sp
    public static User getUser() {
        // Returns null when nothing is stored under KEY_USER. When the field is null, loadUser's
        // result is not kept, so each call returns a separate object that the setters change and
        // re-save.
        if (user == null)return loadUser();
        else return user;
    }


    /**
     * 是否需要提交问卷
     */
    public static Boolean isNeedSubmitSurvey(){
        // True only when isLogin holds and getUserSurvey returns 0, meaning a stored user whose
        // survey is empty or "0". With no stored user the survey value is -1, so this returns
        // false.
        if(isLogin() && getUserSurvey() == 0){
            return true;
        }
        return false;
    }

    //从sp读取密文并解密
    private static User loadUser() {
        String userData = getAccountSp().getString(KEY_USER, "");
        if (TextUtils.isEmpty(userData)) return null;
        userData=EncryptUtil.decrypt(userData);
        return Factory.getGson().fromJson(userData,User.class);
    }

    //用户登录成功
    public static void login(User u){
        LogUtils.d("登陆测试:"+u.toString());
        user = u;
        // Both ids must be numeric strings. Otherwise Integer.parseInt throws
        // NumberFormatException after user is set but before the other fields are set or anything
        // is saved.
        userId = Integer.parseInt(u.getId());
        uid = Integer.parseInt(u.getUid());
        account=TextUtils.isEmpty(u.getPhone())?u.getEmail():u.getPhone();
        password = u.getUserPass();
        through=decodeThrough(u.getMy_through());//base64解码
        // The User JSON is written before the session keys; both writes are queued asynchronously
        // by apply.
        saveUser(u);
        save();
    }

    private static String decodeThrough(String my_through) {
        try {
            // Standard Base64, for example "YWJj" becomes "abc". Any exception during decoding
            // makes through an empty string.
            byte[] resultb = android.util.Base64.decode(my_through, Base64.DEFAULT);//先base解密
            my_through = new String(resultb, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            my_through="";
        }
        return my_through;
    }

    //密文存入sp
    private static void saveUser(User u) {
        String json = Factory.getGson().toJson(u);
        json = EncryptUtil.encrypt(json);
        getAccountSp().edit().putString(KEY_USER, json).apply();
    }

    /**
     * Sets only token and account. userId and uid keep their earlier values, so isLogin becomes
     * true only if they are already non-zero.
     */
    public static void login(String account,String token){
        Account.token = token;
        Account.account = account;
        save();
    }

    /**
     * The token is left unchanged, so this does not change the login state by itself.
     */
    public static void setLoginInfo(String account,String password){
        Account.password = password;
        Account.account = account;
        save();
    }
    //用户登录成功
    public static void login(String account,String password,String token){
        Account.token = token;
        Account.account = account;
        Account.password = password;
        save();
    }

    //重置普通密码
    public static void setPassword(String password) {
        // A User must already be stored, because the result of getUser is dereferenced directly;
        // the same holds for every profile setter below.
        User u = getUser();
        u.setUserPass(password);
        Account.password = password;
        // Here through becomes the plain new password. The user JSON, KEY_PS and KEY_THROUGH are
        // all rewritten.
        through=password;//保存本地密码
        saveUser(u);
        save();
    }

    public static void setNickName(String name) {
        User u = getUser();
        u.setNickname(name);
        saveUser(u);
    }

    public static void setPhoto(String photo) {
        User u = getUser();
        u.setImage(photo);
        saveUser(u);
    }

    public static void setPhone(String phone) {
        User u = getUser();
        u.setPhone(phone);
        // The account changes in memory and in prefs.
        account=phone;
        saveUser(u);
        save();
    }

    public static void setEmail(String email) {
        User u = getUser();
        u.setEmail(email);
        // Only the stored User changes; account keeps its value even when it was taken from the
        // email at login.
        saveUser(u);
    }
    public static void setIntegral(String integral){
        User u = getUser();
        u.setIntegral(integral);
        saveUser(u);
    }

    //使得当前的数据保存到sp存储中
    private static void save(){
        // Persists the current in-memory value of all six fields, not just the one the caller
        // changed. Only password and through are encrypted; the others are stored as plain values.
        getAccountSp().edit()
                .putString(KEY_ACCOUNT, account)//用户账号
                .putInt(KEY_USER_ID, userId)//用户id
                .putInt(KEY_U_ID, uid)//用户uid
                .putString(KEY_TOKEN, token)//token
                .putString(KEY_PS,EncryptUtil.encrypt(password))//密码
                .putString(KEY_THROUGH,EncryptUtil.encrypt(through))//through
                .apply();
    }

    //加载数据到內存
    public static void load(){
        // Must run before the session getters return stored values. Missing ints default to 0,
        // which keeps isLogin false. The User object is not read here.
        SharedPreferences sp = getAccountSp();
        token=sp.getString(KEY_TOKEN,null);
        userId = sp.getInt(KEY_USER_ID,0);
        uid=sp.getInt(KEY_U_ID,0);
        account = sp.getString(KEY_ACCOUNT,null);
        password=EncryptUtil.decrypt(sp.getString(KEY_PS,null));
        through=EncryptUtil.decrypt(sp.getString(KEY_THROUGH,null));
    }

    public static String getAccount() {
        return account;
    }

    public static String getPassword(){
        return password;
    }

    public static String getThrough(){
        return through;
    }

    public static boolean isLogin(){
        // Example: after setLogout, token is null and both ids are 0, so this is false even though
        // account is still set.
        return !TextUtils.isEmpty(account)&& !TextUtils.isEmpty(token) && userId != 0 && uid!=0;
    }
    public static int getUserId() {
        return userId;
    }

    public static String getUserIdStr() {
        return String.valueOf(userId);
    }

    public static int getUid(){
        return uid;
    }

    public static void setToken(String t){
        token=t;
        save();
    }

    public static void setLogout(){
        // account, password and through stay both in memory and in storage; only the fields that
        // isLogin checks are cleared.
        token=null;
        userId=0;
        uid = 0;
        save();
    }

    public static void setUserSig(String userSig){
        // The signature is kept in the "Ident" preferences file, not in "Account", so setLogout
        // does not clear it.
        IdentSPUtil.setKeyLiveUserSig(userSig);
    }

    public static String getUserSig(){
        return IdentSPUtil.getLiveUserSig();
    }

    public static void setUserSurvey(int status){
        User u = getUser();
        u.setSurvey(""+status);
        saveUser(u);
    }

    public static int getUserSurvey(){
        if(getUser() == null){
            return -1;
        }
        // Returns -1 without a stored user and 0 for an empty survey; otherwise the survey is
        // parsed, so "1" gives 1 and a non-numeric value throws NumberFormatException.
        return TextUtils.isEmpty(getUser().getSurvey())?0:Integer.parseInt(getUser().getSurvey());
    }

    public static void setAiUserInfo(AiUserInfo aiUserInfo){
        // A null argument is ignored, and the previously stored info stays.
        if (aiUserInfo!=null){
            Account.aiUserInfo = aiUserInfo;
            saveAiUserInfo();
        }
    }
    private static void saveAiUserInfo() {
        String json = Factory.getGson().toJson(aiUserInfo);
        json = EncryptUtil.encrypt(json);
        getAccountSp().edit().putString(AI_USER_INFO, json).apply();
    }
    public static AiUserInfo getAiUserInfo() {
        // Reads from storage on every call instead of from the aiUserInfo field, so each call
        // returns a newly parsed object.
        String userData = getAccountSp().getString(AI_USER_INFO, "");
        if (!TextUtils.isEmpty(userData)) {
            userData = EncryptUtil.decrypt(userData);
            return Factory.getGson().fromJson(userData, AiUserInfo.class);
        }
        return null;
    }
}
