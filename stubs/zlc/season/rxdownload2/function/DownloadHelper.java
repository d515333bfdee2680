// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2.function;

import android.content.Context;

import java.util.List;

import io.reactivex.Observable;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadHelper {
    private final RxDownload rxDownload;

    public DownloadHelper(Context context) {
        rxDownload = RxDownload.getInstance(context);
    }

    /** Every stored download record, as RxDownload.getTotalDownloadRecords() gives them. */
    public Observable<List<DownloadRecord>> readAllRecords() {
        return rxDownload.getTotalDownloadRecords();
    }
}
