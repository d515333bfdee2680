/*
 * Converts course record data into the video items shown in the playback list, keeping the input
 * order.
 */
package com.privetix.tencentlive.util;

import android.text.TextUtils;

import com.privetix.factory.data.person.course.RecordDataBean;
import com.privetix.tencentlive.data.RecorderVideoBean;

import java.util.ArrayList;
import java.util.List;

public class TranslateHelper {
    public static List<RecorderVideoBean> translate(ArrayList<RecordDataBean> recordDataBeans){
        List<RecorderVideoBean> result = new ArrayList<>();
        // The null check inside the loop condition makes a null list yield an empty result.
        for (int i = 0; recordDataBeans != null && i < recordDataBeans.size(); i++) {
            RecordDataBean recordDataBean = recordDataBeans.get(i);
            // The title falls back to the content when the class name is null or empty, e.g. class
            // name "" and content "Lesson" gives "Lesson".
            result.add(new RecorderVideoBean(recordDataBean.getBackSdk(), TextUtils.isEmpty(recordDataBean.getClassName()) ? recordDataBean.getContent() : recordDataBean.getClassName(),recordDataBean.getPassword()));
        }
        return result;
    }
}
