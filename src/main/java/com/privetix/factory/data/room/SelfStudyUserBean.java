package com.privetix.factory.data.room;

import java.util.List;

/**
 * The users now in the study room.
 */
public class SelfStudyUserBean {
    private List<SelfStudyClassMateBean> user;

    public List<SelfStudyClassMateBean> getUser() {
        return user;
    }

    public void setUser(List<SelfStudyClassMateBean> user) {
        this.user = user;
    }
}
