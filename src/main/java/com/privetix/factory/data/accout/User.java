/*
 * Gson model of the signed-in user: thirteen String fields named after their JSON keys, so
 * snake_case keys such as my_through map by field name. Getters and setters store values as given,
 * with no checks.
 */
package com.privetix.factory.data.accout;

/**
 * The signed-in user. id and uid are numeric strings; my_through is base64 text; integral is the
 * user's 雷豆 balance as text; survey is the chosen exam type (empty until one is chosen); wechat is
 * the assistant's WeChat id sent along at login.
 */
public class User {
    /**
     * Both ids are strings, so compare them with equals, not ==.
     */
    private String id;
    private String uid;
    private String token;
    private String username;
    private String nickname;
    private String image;
    private String phone;
    private String email;
    private String userPass;
    /**
     * Base64 text; decode it before reading its content.
     */
    private String my_through;
    /**
     * Text, so parse it before any arithmetic, and expect null when the key is absent.
     */
    private String integral;
    /**
     * Check for empty as well as null, since empty is the not-yet-chosen state.
     */
    private String survey;
    private String wechat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getMy_through() {
        return my_through;
    }

    public void setMy_through(String my_through) {
        this.my_through = my_through;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getSurvey() {
        return survey;
    }

    public void setSurvey(String survey) {
        this.survey = survey;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
