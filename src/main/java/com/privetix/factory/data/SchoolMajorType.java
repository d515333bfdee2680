/*
 * Immutable pair of an int pid and a display name, set once in the constructor.
 */
package com.privetix.factory.data;

public class SchoolMajorType {
    private int pid;
    private String name;

    public SchoolMajorType(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
