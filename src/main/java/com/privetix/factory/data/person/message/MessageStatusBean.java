/*
 * Holds one message-centre row; the accessors only read or assign fields.
 */
package com.privetix.factory.data.person.message;

/**
 * A row of the message centre: icon, title, latest message and unread count as text.
 */
public class MessageStatusBean {
    /**
     * An int drawable id that reads 0 until set, and 0 is never a valid Android resource id.
     */
    private int resDrawable;
    private String title;
    private String message;
    /**
     * The unread count is text, so it displays without conversion, but testing it for zero means
     * comparing or parsing the string.
     */
    private String number;

    public int getResDrawable() {
        return resDrawable;
    }

    public void setResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
