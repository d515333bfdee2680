package com.privetix.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helpers.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Serialises an object to JSON.
     */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses JSON into an object of cls; null for null input.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Parses a JSON array into a list of cls, for example ["A","C"] with String.class.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * Pretty-prints JSON with indentation; text that is not JSON comes back unchanged.
     */
    public static String formatJson(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() && !element.isJsonArray()) {
                return json;
            }
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(element);
        } catch (JsonParseException e) {
            return json;
        }
    }
}
