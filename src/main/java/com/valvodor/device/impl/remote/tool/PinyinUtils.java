package com.valvodor.device.impl.remote.tool;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, for filtering brand and model lists by their first letters.
 */
public class PinyinUtils {
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * GB2312 orders its first-level characters by pinyin: the code where each initial starts, and
     * the end of the range.
     */
    private static final int[] INITIAL_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * The lower-case pinyin initial of each Chinese character of the text; other characters (and
     * characters outside the first GB2312 level) are kept as they are.
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(initialOf(c));
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length != 2) {
            return c;
        }
        int code = (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= INITIAL_STARTS[i] && code < INITIAL_STARTS[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
