/*
 * Parses a JSON string into a bean with one shared Gson instance, which is thread-safe.
 */
package com.fenvolin.operate.net.base;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T json2bean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
