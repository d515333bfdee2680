// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2.entity;

/**
 * What to download: the url, the file name to save it under and a free text (extra1).
 */
public class DownloadBean {
    private final String url;
    private final String saveName;
    private final String extra1;

    private DownloadBean(Builder builder) {
        url = builder.url;
        saveName = builder.saveName;
        extra1 = builder.extra1;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getExtra1() {
        return extra1;
    }

    public static class Builder {
        private final String url;
        private String saveName;
        private String extra1;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setSaveName(String saveName) {
            this.saveName = saveName;
            return this;
        }

        public Builder setExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public DownloadBean build() {
            return new DownloadBean(this);
        }
    }
}
