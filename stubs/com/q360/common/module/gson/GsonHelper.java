// Stand-in for the vendor helper com.q360.common.module.gson (not served): one shared Gson.
package com.q360.common.module.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonHelper {
    private static final GsonHelper INSTANCE = new GsonHelper();
    private final Gson gson = new Gson();

    public static GsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
