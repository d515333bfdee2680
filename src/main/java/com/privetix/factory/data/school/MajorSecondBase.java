/*
 * Holds a single name, set and read through its accessors.
 */
package com.privetix.factory.data.school;

public class MajorSecondBase {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
