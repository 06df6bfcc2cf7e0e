/*
 * Serializes any bean with a new Gson, so a null bean gives the text null.
 */
package com.sdk.tysdk.utils;

import com.google.gson.Gson;

public class JsonUtil {
    public static String parseBeanToJson(Object bean) {
        return new Gson().toJson(bean);
    }
}
