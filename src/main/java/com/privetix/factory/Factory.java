package com.privetix.factory;

import com.google.gson.Gson;
import com.privetix.common.common.app.Application;

/**
 * Shared entry points of the factory module: the running Application and one Gson for all JSON
 * work (Account, IdentSPUtil, RecordUploadHelper).
 */
public class Factory {

    private static final Gson GSON = new Gson();

    private Factory() {
    }

    /**
     * The running Application; its context is used for SharedPreferences, files, intents and the
     * network interceptors.
     */
    public static Application app() {
        return Application.getInstance();
    }

    public static Gson getGson() {
        return GSON;
    }
}
