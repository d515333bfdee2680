// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2.entity;

/**
 * The state of a download, carried by DownloadEvent and stored in DownloadRecord.
 */
public class DownloadFlag {
    /** Known but not started. */
    public static final int NORMAL = 9990;
    /** Queued, not yet connected. */
    public static final int WAITING = 9991;
    /** Receiving data. */
    public static final int STARTED = 9992;
    public static final int PAUSED = 9993;
    /** The whole file is at savePath/saveName. */
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;
}
