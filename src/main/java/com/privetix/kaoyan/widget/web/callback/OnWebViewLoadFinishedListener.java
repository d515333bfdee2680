/*
 * Callback given the view whose page finished loading; EnglishQuestionWebView passes itself.
 */
package com.privetix.kaoyan.widget.web.callback;

import android.view.View;

public interface OnWebViewLoadFinishedListener {
    void onLoadPageFinished(View view);
}
