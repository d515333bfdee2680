/*
 * Callback contract for the start, progress value, completion and failure of a download.
 */
package com.privetix.kaoyan.helper.update;

public interface OnDownloadApkListener {
    public void startDown();
    public void donwing(int val);
    public void downCompelete();
    public void downError(Throwable throwable);
}
