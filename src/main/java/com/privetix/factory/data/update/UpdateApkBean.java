package com.privetix.factory.data.update;

/**
 * The newest app version: its version code, release notes and download URL.
 */
public class UpdateApkBean {
    private int versions;
    private String text;
    private String apk;

    public int getVersions() {
        return versions;
    }

    public void setVersions(int versions) {
        this.versions = versions;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }
}
