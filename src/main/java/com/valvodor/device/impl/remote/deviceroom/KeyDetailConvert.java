/*
 * Static Gson helpers that turn a list of RemoteDeviceItem.KeyDetail into one JSON string and
 * back, so the list can be held as a single text value.
 */
package com.valvodor.device.impl.remote.deviceroom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class KeyDetailConvert implements Serializable {
    /**
     * Converts a KeyDetail list to a JSON string
     */
    public static String listToString(List<RemoteDeviceItem.KeyDetail> optionValues) {
        // A null list maps to null rather than to the text null, and stringToList maps null back
        // the same way.
        if (optionValues == null) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(optionValues, new TypeToken<List<TimerDetail>>() {
        }.getType());
        return json;
    }


    /**
     * Parses a JSON string into a KeyDetail list
     */
    public static List<RemoteDeviceItem.KeyDetail> stringToList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken carries the element type, so Gson builds KeyDetail objects rather than
        // generic maps.
        List<RemoteDeviceItem.KeyDetail> list = gson.fromJson(optionValuesString, new TypeToken<List<RemoteDeviceItem.KeyDetail>>() {
        }.getType());
        return list;
    }

}
