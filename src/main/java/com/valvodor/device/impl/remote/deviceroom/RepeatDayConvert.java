/*
 * Converts integer lists to and from JSON text with Gson; null passes through as null in both
 * directions.
 */
package com.valvodor.device.impl.remote.deviceroom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class RepeatDayConvert implements Serializable {

    /**
     * Example: a list of 1, 3, 5 becomes the text [1,3,5].
     */
    public static String stringToRepeatDayConvertList(List<Integer> optionValues) {
        if (optionValues == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Integer>>() {}.getType();
        return gson.toJson(optionValues, type);
    }

    /**
     * The TypeToken keeps Integer as the element type, so [1,3,5] parses to Integers rather than
     * the Doubles that a raw List would give.
     */
    public static List<Integer> repeatDayConvertListToString(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Integer>>() {}.getType();
        return gson.fromJson(optionValuesString, type);
    }


}
