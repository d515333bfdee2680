/*
 * Wraps one named SharedPreferences file of the running Application with typed put and get calls.
 * Every getInstance call builds a new wrapper, but Android hands back the same preferences object
 * for a name, so wrappers of one name see each other's writes. Each put commits its own editor
 * with apply().
 */
package com.privetix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.common.common.app.Application;

/**
 * SharedPreferences file by name, of the running Application (Android keeps one per name).
 * Missing keys read as "", 0 or false unless a default is given.
 */
public class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(String name) {
        sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(String name) {
        return new SPUtil(name);
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Reading a key that was stored with another type, such as a String, throws ClassCastException
     * from SharedPreferences.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * There is no one-argument getLong, so callers must always pass the default.
     */
    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
