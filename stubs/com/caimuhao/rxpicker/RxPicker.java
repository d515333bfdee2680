// Stand-in for the RxPicker library (not served by Maven Central): only the members this app calls.
// This stand-in shows no picking screen: start() emits the newest images that MediaStore.Images
// lists on the device (newest first), as many as the limit allows (one when single is on), and an
// empty list when there are none.
package com.caimuhao.rxpicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.caimuhao.rxpicker.bean.ImageItem;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPicker {
    /** Kept for a picking screen; this stand-in has none, so nothing draws thumbnails. */
    private static RxPickerImageLoader imageLoader;

    private boolean single;
    private int maxCount = 9;

    private RxPicker() {
    }

    /** Sets the loader that draws image thumbnails. */
    public static void init(RxPickerImageLoader loader) {
        imageLoader = loader;
    }

    public static RxPicker of() {
        return new RxPicker();
    }

    public RxPicker single(boolean single) {
        this.single = single;
        return this;
    }

    /** There is no picking screen, so there is no camera entry to add. */
    public RxPicker camera(boolean camera) {
        return this;
    }

    /** At most maxCount images are emitted; minCount needs no check, as no user picks here. */
    public RxPicker limit(int minCount, int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public Observable<List<ImageItem>> start(final Activity activity) {
        return Observable.fromCallable(new Callable<List<ImageItem>>() {
            @Override
            public List<ImageItem> call() {
                return queryImages(activity.getContentResolver(), single ? 1 : maxCount);
            }
        });
    }

    private static List<ImageItem> queryImages(ContentResolver resolver, int limit) {
        List<ImageItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (items.size() < limit && cursor.moveToNext()) {
                items.add(new ImageItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
