/*
 * Holds one category row through plain getters and setters: int id and typeId, plus name and
 * transName as strings. The ints default to 0 and the strings to null until set.
 */
package com.privetix.factory.data.db.localdb;

public class LocalCatData {
    private int id;
    private String name;
    private String transName;
    private int typeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
