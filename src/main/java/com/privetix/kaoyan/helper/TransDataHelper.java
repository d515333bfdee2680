/*
 * Converts course records from the server into the video bean type the player uses, one output
 * bean per input bean.
 */
package com.privetix.kaoyan.helper;

import com.privetix.factory.data.person.course.RecordDataBean;
import com.privetix.video.data.RecorderVideoBean;

import java.util.ArrayList;
import java.util.List;

public class TransDataHelper {

    /**
     * 将服务器提供的数据luci格式装换为lgw播放器通用数据格式
     */
    public static List<RecorderVideoBean> transListLgwRecorderList(List<RecordDataBean> recordDataBeans) {
        // A null list gives null, not an empty list, and an empty list gives an empty list. Order
        // is kept, and each output bean is built from five fields of its source bean.
        if (recordDataBeans == null) {
            return null;
        }
        List<RecorderVideoBean> tempList = new ArrayList<>();
        for (int i = 0; i < recordDataBeans.size(); i++) {
            RecordDataBean bean = recordDataBeans.get(i);
            RecorderVideoBean lgwBean = new RecorderVideoBean(bean.getBackSdk(), bean.getClassName(), bean
                    .getPassword(), bean.getThird_link(), bean.getSdk_type());
            tempList.add(lgwBean);
        }

        return tempList;
    }
}
