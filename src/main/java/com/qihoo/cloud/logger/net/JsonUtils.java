/*
 * Parses JSON into a given type with a Gson configured by GsonAdapters, returning null instead of
 * throwing.
 */
package com.qihoo.cloud.logger.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public final class JsonUtils {
    public static final class InstanceHolder {
        private static final JsonUtils INSTANCE = new JsonUtils();

        public static JsonUtils getInstance(){
            return INSTANCE;
        }
    }

    private JsonUtils(){

    }

    public static <T> T fromJson(String json, Type type) {
        if (json != null && type != null) {
            try {
                // A new Gson is built on every call, and the hierarchy registration routes fields
                // declared as Number or a subclass through INTEGER.
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(String.class, GsonAdapters.STRING);
                builder.registerTypeHierarchyAdapter(Number.class, GsonAdapters.INTEGER);
                builder.registerTypeHierarchyAdapter( List.class, GsonAdapters.listDeserializer );
                // Lenient mode accepts input such as unquoted names or single-quoted strings.
                builder.setLenient();
                Gson gson = builder.create();
                return gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }
    }
}
