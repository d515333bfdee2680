/*
 * Lets the image picker load pictures through the app's GlideUtil by passing each path and view to
 * loadImageFormCache; width and height go unused.
 */
package com.privetix.kaoyan.helper;

import android.widget.ImageView;

import com.caimuhao.rxpicker.utils.RxPickerImageLoader;
import com.privetix.common.utils.glide.GlideUtil;

public class ImageLoadRxPicker implements RxPickerImageLoader {
    @Override
    public void display(ImageView imageView, String path, int width, int height) {
        GlideUtil.loadImageFormCache(path, imageView);
    }
}
