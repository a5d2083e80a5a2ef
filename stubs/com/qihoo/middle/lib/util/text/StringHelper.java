// Stand-in for the vendor socket library's text helpers com.qihoo.middle.lib.util.text (not served).
package com.qihoo.middle.lib.util.text;

public class StringHelper {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
