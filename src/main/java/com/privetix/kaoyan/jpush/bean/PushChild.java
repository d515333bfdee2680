/*
 * Holds the single extra text of a push message; PushChildConvert turns it to and from the string
 * kept in the EXTRAS column.
 */
package com.privetix.kaoyan.jpush.bean;

import java.io.Serializable;

/**
 * 推送消息的扩展内容，以 JSON 字符串存入数据库（见 PushChildConvert）
 */
public class PushChild implements Serializable {
    //扩展内容，为链接时点击通知打开 h5 页面
    private String extras_content;

    public String getExtras_content() {
        return extras_content;
    }

    public void setExtras_content(String extras_content) {
        this.extras_content = extras_content;
    }
}
