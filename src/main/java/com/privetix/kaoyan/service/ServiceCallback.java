/*
 * Callback interface a service uses to push word display, play state, progress and error events to
 * its listener.
 */
package com.privetix.kaoyan.service;

import com.privetix.factory.data.word.WordSimpleInfoBean;

public interface ServiceCallback {
    void showWord(WordSimpleInfoBean word);

    void setPlayStatus();

    void setPlayStatusWithUser();

    void setProgress(int time);

    void onError();

    void readFinid();

    void onNoticationCancel();
}
