/*
 * Callback with no arguments for signalling that a web load has finished.
 */
package com.privetix.kaoyan.widget.web;

public interface OnWebLoadFinishListener {
    void onFinish();
}
