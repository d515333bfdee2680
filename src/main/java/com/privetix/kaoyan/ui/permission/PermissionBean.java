/*
 * Holds one row of the permission list: a heading, an explanation line and whether the permission
 * is currently granted. The settings screen builds new instances on every refresh and the adapter
 * reads them. toString prints all three fields.
 */
package com.privetix.kaoyan.ui.permission;

public class PermissionBean {
    private String title;
    private String secondTitle;
    /**
     * Read through isAllow and written through setAllow, following the boolean getter naming.
     */
    private boolean isAllow;

    public PermissionBean(String title, String secondTitle, boolean isAllow) {
        this.title = title;
        this.secondTitle = secondTitle;
        this.isAllow = isAllow;
    }

    @Override
    public String toString() {
        return "PermissionBean{" + "title='" + title + '\'' + ", secondTitle='" + secondTitle + '\'' + ", isAllow=" + isAllow + '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }
}
