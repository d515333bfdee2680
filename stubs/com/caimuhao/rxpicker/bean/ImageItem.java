// Stand-in for the RxPicker library (not served by Maven Central): only the members this app calls.
package com.caimuhao.rxpicker.bean;

/**
 * One picked image. An ImageItem made with no arguments has no path.
 */
public class ImageItem {
    private int id;
    private String path;
    private String name;

    public ImageItem() {
    }

    public ImageItem(int id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
