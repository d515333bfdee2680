package com.privetix.factory.data.course.joint;

/**
 * A course offered on the joint course screen.
 */
public class JointCourse {

    private String title;
    private String money;
    private boolean isChoice;

    public JointCourse(String title, String money, boolean isChoice) {
        this.title = title;
        this.money = money;
        this.isChoice = isChoice;
    }
}
