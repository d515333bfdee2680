/*
 * Defines a single-method callback that passes one answer string.
 */
package com.privetix.kaoyan.ui.tiku.callback;

public interface onAnswerInputListener {
    void onAnswer(String itemAnswer);
}
