/*
 * Flattens a KeyMap list into one "key:startIndex:keyLength" string joined by ';' and parses it
 * back, so the list can be stored as a single text value.
 */
package com.valvodor.device.impl.remote.room;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class KeyMapConvert implements Serializable {
    /**
     * A null or empty list gives "". Two entries A(0,4) and B(4,2) give "A:0:4;B:4:2". The code
     * bytes are not written.
     */
    public static String listToString(List<BasicRemoteItem.KeyMap> optionValues) {
        if (optionValues != null && optionValues.size() != 0) {
            ListIterator<BasicRemoteItem.KeyMap> iterator = optionValues.listIterator();
            StringBuilder builder = new StringBuilder();
            while (true) {
                BasicRemoteItem.KeyMap value = iterator.next();
                builder.append(value.key).append(":").append(value.startIndex).append(":")
                        .append(value.keyLength);
                if (!iterator.hasNext()) {
                    return builder.toString();
                }
                builder.append(';');
            }
        }
        return "";
    }

    public static List<BasicRemoteItem.KeyMap> stringToList(String optionValuesString) {
        List<BasicRemoteItem.KeyMap> optionValues = new ArrayList<>();
        if (TextUtils.isEmpty(optionValuesString)) {
            return optionValues;
        }
        // Each segment needs three ':'-separated parts, with integers in the second and third, or
        // indexing or parseInt throws. Keys that contain ':' or ';' do not survive the round trip.
        String[] optionValuesArray = optionValuesString.split(";");
        for (String item : optionValuesArray) {
            String[] temp = item.split(":");
            BasicRemoteItem.KeyMap keyMap = new BasicRemoteItem.KeyMap();
            keyMap.key = temp[0];
            keyMap.startIndex = Integer.parseInt(temp[1]);
            keyMap.keyLength = Integer.parseInt(temp[2]);
            optionValues.add(keyMap);
        }
        return optionValues;
    }
}
