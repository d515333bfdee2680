package com.privetix.factory.data.answer;

/**
 * The user's profile on the Q&A host, kept by Account.
 */
public class AiUserInfo {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
