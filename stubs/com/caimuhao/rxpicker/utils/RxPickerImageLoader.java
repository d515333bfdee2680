// Stand-in for the RxPicker library (not served by Maven Central): only the members this app calls.
package com.caimuhao.rxpicker.utils;

import android.widget.ImageView;

public interface RxPickerImageLoader {
    void display(ImageView imageView, String path, int width, int height);
}
