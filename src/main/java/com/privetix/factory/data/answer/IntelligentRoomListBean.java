/*
 * Gson model of one question, each field a String named after its JSON key.
 */
package com.privetix.factory.data.answer;

/**
 * A question of the Q&A list. integral is the reward (a number as text, "0" when free); status "1"
 * means solved; image is a path below the image host; question and content are HTML.
 */
public class IntelligentRoomListBean {
    private String id;
    /**
     * HTML, so render it through Html.fromHtml or a web view rather than as plain text.
     */
    private String question;
    private String section;
    /**
     * Parse before comparing amounts; a free question is one whose parsed value is 0.
     */
    private String integral;
    /**
     * Compare with "1".equals(status); any other value, null included, means unsolved.
     */
    private String status;
    private String time;
    private String username;
    /**
     * Prefix with the image host before loading, since the value alone is not a full URL.
     */
    private String image;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
