/*
 * Carries four separate lists of CourseItemBean named on, preparation, rocket and profession, with
 * plain getters and setters and no logic. Each list is null until it is set. The getters return
 * the stored list itself, so callers must check for null, and edits they make change this object.
 */
package com.privetix.factory.data.course.joint;

import com.privetix.factory.data.course.index.CourseItemBean;

import java.util.List;

public class JointCourseResult {
    private List<CourseItemBean> on;
    private List<CourseItemBean> preparation;
    private List<CourseItemBean> rocket;
    private List<CourseItemBean> profession;
    public List<CourseItemBean> getOn() {
        return on;
    }

    public void setOn(List<CourseItemBean> on) {
        this.on = on;
    }

    public List<CourseItemBean> getRocket() {
        return rocket;
    }

    public void setRocket(List<CourseItemBean> rocket) {
        this.rocket = rocket;
    }

    public List<CourseItemBean> getProfession() {
        return profession;
    }

    public void setProfession(List<CourseItemBean> profession) {
        this.profession = profession;
    }

    public List<CourseItemBean> getPreparation() {
        return preparation;
    }

    public void setPreparation(List<CourseItemBean> preparation) {
        this.preparation = preparation;
    }
}
