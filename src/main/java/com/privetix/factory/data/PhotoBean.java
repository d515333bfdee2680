package com.privetix.factory.data;

/**
 * One picture of a post. url is read and written directly by the adapters.
 */
public class PhotoBean {

    public String url;

    public PhotoBean() {
    }

    public PhotoBean(String url) {
        this.url = url;
    }
}
