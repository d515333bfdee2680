/*
 * Describes one stored push message. PushDataDao maps each persisted field to a PUSH_DATA column:
 * id, title, message, time, status, informType and contentid as plain values, and extras as
 * converted text. The red flag is transient and never written, so it only travels with objects
 * built by the two-argument constructor.
 */
package com.privetix.kaoyan.jpush.bean;

import com.privetix.kaoyan.jpush.PushChildConvert;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 推送消息，保存在 pushmsg.db 中（greenDAO 实体，见 PushDataDao）
 */
@Entity
public class PushData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until insert; a null id lets SQLite pick the next row id, and the DAO then writes
     * that id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    //标题
    private String title;
    //内容
    private String message;
    //时间，毫秒字符串
    private String time;
    //1 未读 0 已读
    private int status;
    //通知类型 1 课程/活动 2 系统(h5)
    private String informType;
    //内容id，如课程id
    private String contentid;
    //扩展内容
    @Convert(converter = PushChildConvert.class, columnType = String.class)
    private PushChild extras;

    //红点回调用，不入库
    @Transient
    private boolean red;

    /**
     * 红点回调消息：只带通知类型和是否显示红点
     */
    @Keep
    public PushData(String informType, boolean red) {
        // Every other field keeps its default, so such an object has a null id, title and text,
        // and status 0.
        this.informType = informType;
        this.red = red;
    }

    @Keep
    public PushData(Long id, String title, String message, String time, int status,
                    String informType, String contentid, PushChild extras) {
        // Argument order follows the column order 0 to 7 that PushDataDao.readEntity reads from a
        // cursor.
        this.id = id;
        this.title = title;
        this.message = message;
        this.time = time;
        this.status = status;
        this.informType = informType;
        this.contentid = contentid;
        this.extras = extras;
    }

    /**
     * Leaves every field null or zero, with red false.
     */
    @Keep
    public PushData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInformType() {
        return informType;
    }

    public void setInformType(String informType) {
        this.informType = informType;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public PushChild getExtras() {
        return extras;
    }

    public void setExtras(PushChild extras) {
        this.extras = extras;
    }
}
