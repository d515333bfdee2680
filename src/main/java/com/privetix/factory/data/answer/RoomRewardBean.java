package com.privetix.factory.data.answer;

/**
 * A choice in a grid of options (a section, a source or a reward amount) and whether it is ticked.
 */
public class RoomRewardBean {
    private String title;
    private boolean ischeck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
