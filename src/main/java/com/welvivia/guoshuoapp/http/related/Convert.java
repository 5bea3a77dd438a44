/*
 * fromJson(String, Class) suits plain classes; the JsonReader and Type overload keeps the type
 * arguments, so a type such as Results<HomeBannerBean> parses its data as HomeBannerBean.
 */
package com.welvivia.guoshuoapp.http.related;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * One shared Gson for reading server replies and writing request bodies.
 */
public class Convert {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return gson.fromJson(reader, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
