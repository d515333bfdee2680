package com.privetix.factory.data.person.course;

import java.io.Serializable;

/**
 * The live room of a bought course; sdk is the room id.
 */
public class LiveBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sdk;

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }
}
