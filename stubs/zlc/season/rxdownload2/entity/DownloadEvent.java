// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2.entity;

public class DownloadEvent {
    private final int flag;
    private final DownloadStatus downloadStatus;

    public DownloadEvent(int flag, DownloadStatus downloadStatus) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
    }

    /** One of the DownloadFlag values. */
    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }
}
