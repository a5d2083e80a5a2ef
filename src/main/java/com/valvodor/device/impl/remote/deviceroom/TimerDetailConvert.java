/*
 * Converts TimerDetail lists to and from JSON with Gson; null input returns null.
 */
package com.valvodor.device.impl.remote.deviceroom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class TimerDetailConvert implements Serializable {

    /**
     * Each element becomes a JSON object keyed by field name, for example "delay":5. Gson leaves
     * out null string fields by default.
     */
    public static String stringToTimerDetailList(List<TimerDetail> optionValues) {
        if (optionValues == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<TimerDetail>>() {}.getType();
        return gson.toJson(optionValues, type);
    }

    /**
     * Gson fills each TimerDetail's fields by name from the matching JSON keys; any field without
     * a key keeps its default value.
     */
    public static List<TimerDetail> timerDetailListToString(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<TimerDetail>>() {}.getType();
        return gson.fromJson(optionValuesString, type);
    }


}
