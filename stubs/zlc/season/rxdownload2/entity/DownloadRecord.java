// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2.entity;

/**
 * One download the service knows about; the file is savePath/saveName.
 */
public class DownloadRecord {
    private String url;
    private String saveName;
    private String savePath;
    private String extra1;
    private int flag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    /** One of the DownloadFlag values. */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
