package com.privetix.common.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * Timers that deliver on the main thread.
 */
public class RxHelper {

    /**
     * Counts down once a second: time at once, then time - 1, ... down to 0, then completes.
     */
    public static Observable<Integer> countDown(final int time) {
        final int start = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(start + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) {
                        return start - tick.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Elapsed seconds: 0 at once, then 1, 2, ... every second until disposed.
     */
    public static Observable<Long> time() {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits seconds once, after that many seconds, then completes.
     */
    public static Observable<Integer> delay(final int seconds) {
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        return seconds;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
