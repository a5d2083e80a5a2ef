/*
 * Converts string lists to JSON arrays and back with Gson; neither method checks for null.
 */
package com.valvodor.device.impl.remote.deviceroom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StringListConVerter {
    /**
     * Example: the text ["a","b"] parses to an ArrayList holding a and b.
     */
    public static ArrayList<String> fromString(String value) {
        Type listTyoe = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listTyoe);
    }

    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;

    }
}
