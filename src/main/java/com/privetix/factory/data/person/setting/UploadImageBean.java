package com.privetix.factory.data.person.setting;

/**
 * An uploaded picture; image is its path on the forum host.
 */
public class UploadImageBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
