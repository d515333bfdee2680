// Stand-in for the RxDownload 2.x library (not served by Maven Central): only the members this app calls.
package zlc.season.rxdownload2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Downloads files with OkHttp on background threads into the app's external files directory
 * (Download), or files/download when there is none. A paused download goes on from where it
 * stopped when the server honours a Range request. Records are kept in memory and in the
 * "rxdownload_records" SharedPreferences as JSON; each url's latest state is delivered to status
 * receivers on the main thread.
 */
public class RxDownload {
    private static final String TAG = "RxDownload";
    /**
     * Records persist as one JSON list in SharedPreferences. The library keeps them in its own
     * SQLite database instead.
     */
    private static final String PREFS = "rxdownload_records";
    private static final String KEY_RECORDS = "records";
    private static RxDownload instance;

    private final SharedPreferences prefs;
    private final File saveDir;
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most three downloads run at a time, and each file is fetched by a single request on one
     * thread. The library can split one file into ranges fetched by several threads.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Map<String, DownloadRecord> records = new LinkedHashMap<>();
    private final Map<String, Subject<DownloadEvent>> subjects = new HashMap<>();
    private final Map<String, DownloadStatus> statuses = new HashMap<>();
    /** Urls queued or downloading now. */
    private final Set<String> active = new HashSet<>();
    private final Map<String, Call> calls = new HashMap<>();
    /** Urls paused while queued or downloading. */
    private final Set<String> pausing = new HashSet<>();

    private RxDownload(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        saveDir = dir != null ? dir : new File(context.getFilesDir(), "download");
        String json = prefs.getString(KEY_RECORDS, null);
        if (json != null) {
            List<DownloadRecord> stored = gson.fromJson(json,
                    new TypeToken<List<DownloadRecord>>() {
                    }.getType());
            for (DownloadRecord record : stored) {
                records.put(record.getUrl(), record);
            }
        }
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload(context.getApplicationContext());
        }
        return instance;
    }

    /** The url's latest state at once, then every change, on the main thread. */
    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(new Callable<List<DownloadRecord>>() {
            @Override
            public List<DownloadRecord> call() {
                synchronized (RxDownload.this) {
                    return new ArrayList<>(records.values());
                }
            }
        });
    }

    /** Queues the download each time the upstream emits. */
    public <Upstream> ObservableTransformer<Upstream, Object> transformService(final DownloadBean bean) {
        // The download runs in this process on the executor above, with no Android service behind
        // it. In the library, the service transform hands the download to its download service.
        return new ObservableTransformer<Upstream, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Upstream> upstream) {
                return upstream.map(new Function<Upstream, Object>() {
                    @Override
                    public Object apply(Upstream value) {
                        startDownload(bean);
                        return bean;
                    }
                });
            }
        };
    }

    /** Stops the url's download when subscribed; the part already saved is kept. */
    public Observable<String> pauseServiceDownload(final String url) {
        // The pause here only takes effect for a url queued or downloading in this process; any
        // other url is left unchanged.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                pause(url);
                return url;
            }
        });
    }

    private synchronized Subject<DownloadEvent> subject(String url) {
        Subject<DownloadEvent> subject = subjects.get(url);
        if (subject == null) {
            DownloadRecord record = records.get(url);
            int flag = record != null ? record.getFlag() : DownloadFlag.NORMAL;
            subject = BehaviorSubject.createDefault(new DownloadEvent(flag, status(url))).toSerialized();
            subjects.put(url, subject);
        }
        return subject;
    }

    /** The url's last known progress; for a stored record, what its file holds. */
    private synchronized DownloadStatus status(String url) {
        DownloadStatus status = statuses.get(url);
        if (status != null) {
            return status;
        }
        DownloadRecord record = records.get(url);
        long saved = record != null ? file(record).length() : 0;
        boolean complete = record != null && record.getFlag() == DownloadFlag.COMPLETED;
        return new DownloadStatus(saved, complete ? saved : 0);
    }

    private synchronized void update(DownloadRecord record, int flag, DownloadStatus status) {
        boolean flagChanged = record.getFlag() != flag;
        record.setFlag(flag);
        statuses.put(record.getUrl(), status);
        if (flagChanged) {
            prefs.edit().putString(KEY_RECORDS, gson.toJson(new ArrayList<>(records.values()))).apply();
        }
        subject(record.getUrl()).onNext(new DownloadEvent(flag, status));
    }

    private synchronized void startDownload(DownloadBean bean) {
        final String url = bean.getUrl();
        if (active.contains(url)) {
            return;
        }
        DownloadRecord record = records.get(url);
        if (record != null && record.getFlag() == DownloadFlag.COMPLETED && file(record).exists()) {
            update(record, DownloadFlag.COMPLETED, status(url));
            return;
        }
        if (record == null) {
            record = new DownloadRecord();
            record.setUrl(url);
            record.setFlag(DownloadFlag.NORMAL);
            records.put(url, record);
        }
        String saveName = bean.getSaveName();
        if (TextUtils.isEmpty(saveName)) {
            saveName = url.substring(url.lastIndexOf('/') + 1);
        }
        record.setSaveName(saveName);
        record.setExtra1(bean.getExtra1());
        record.setSavePath(saveDir.getAbsolutePath());
        active.add(url);
        pausing.remove(url);
        update(record, DownloadFlag.WAITING, status(url));
        final DownloadRecord task = record;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private synchronized void pause(String url) {
        if (!active.contains(url)) {
            return;
        }
        pausing.add(url);
        Call call = calls.get(url);
        if (call != null) {
            call.cancel();
        }
        update(records.get(url), DownloadFlag.PAUSED, status(url));
    }

    private void download(DownloadRecord record) {
        String url = record.getUrl();
        File file = file(record);
        long done = file.exists() ? file.length() : 0;
        long total = 0;
        Call call;
        synchronized (this) {
            if (pausing.contains(url)) {
                active.remove(url);
                return;
            }
            Request.Builder request = new Request.Builder().url(url);
            if (done > 0) {
                request.header("Range", "bytes=" + done + "-");
            }
            call = client.newCall(request.build());
            calls.put(url, call);
        }
        try (Response response = call.execute()) {
            if (response.code() == 416 && done > 0) {
                // The saved part already holds the whole file.
                total = done;
            } else {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                boolean append = response.code() == 206;
                if (!append) {
                    done = 0;
                }
                ResponseBody body = response.body();
                total = body.contentLength() >= 0 ? done + body.contentLength() : 0;
                file.getParentFile().mkdirs();
                update(record, DownloadFlag.STARTED, new DownloadStatus(done, total));
                long lastPercent = -1;
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        DownloadStatus status = new DownloadStatus(done, total);
                        if (status.getPercentNumber() != lastPercent) {
                            lastPercent = status.getPercentNumber();
                            update(record, DownloadFlag.STARTED, status);
                        }
                    }
                }
                total = done;
            }
            finish(record, DownloadFlag.COMPLETED, new DownloadStatus(done, total));
        } catch (IOException e) {
            boolean paused;
            synchronized (this) {
                paused = pausing.contains(url);
            }
            if (paused) {
                finish(record, DownloadFlag.PAUSED, new DownloadStatus(file.length(), total));
            } else {
                Log.w(TAG, "download failed: " + url, e);
                finish(record, DownloadFlag.FAILED, new DownloadStatus(file.length(), total));
            }
        }
    }

    private synchronized void finish(DownloadRecord record, int flag, DownloadStatus status) {
        active.remove(record.getUrl());
        calls.remove(record.getUrl());
        pausing.remove(record.getUrl());
        update(record, flag, status);
    }

    private static File file(DownloadRecord record) {
        return new File(record.getSavePath() == null ? "" : record.getSavePath(),
                record.getSaveName() == null ? "" : record.getSaveName());
    }
}
