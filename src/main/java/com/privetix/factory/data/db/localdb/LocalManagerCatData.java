/*
 * Holds one category row with plain getters and setters and no checks. Only type is an int, so it
 * reads 0 when unset while the string fields stay null.
 */
package com.privetix.factory.data.db.localdb;

/**
 * id, pid and createTime come as numeric strings.
 */
public class LocalManagerCatData {
    private String id;
    /**
     * Text like id, so matching a pid to an id with equals treats "07" and "7" as different; parse
     * both first if such forms can occur.
     */
    private String pid;
    private String createTime;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
