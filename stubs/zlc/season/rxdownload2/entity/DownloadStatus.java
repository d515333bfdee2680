// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2.entity;

import java.util.Locale;

/**
 * How much of a file has arrived. A total size of 0 or less means the size is not known.
 */
public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** 0 to 100; 0 while the total size is unknown. */
    public long getPercentNumber() {
        return totalSize > 0 ? downloadSize * 100 / totalSize : 0;
    }

    /** For example "1.5MB/12.0MB", or "300.0KB/?" while the total size is unknown. */
    public String getFormatStatusString() {
        return formatSize(downloadSize) + "/" + (totalSize > 0 ? formatSize(totalSize) : "?");
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
