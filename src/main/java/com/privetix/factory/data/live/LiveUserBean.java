/*
 * Pairs a student value with a user_sig string, both plain nullable Strings whose accessors do no
 * checking.
 */
package com.privetix.factory.data.live;

public class LiveUserBean {
    private String student;
    private String user_sig;

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }
}
