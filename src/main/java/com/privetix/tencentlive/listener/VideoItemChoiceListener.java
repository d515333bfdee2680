/*
 * Callback for choosing a video, given its path and an int.
 */
package com.privetix.tencentlive.listener;

public interface VideoItemChoiceListener {
    void itemChoice(String path,int i);
}
