/*
 * Declares an input filter that rejects inserted text holding any surrogate or other-symbol
 * character, the Unicode categories most emoji fall in.
 */
package com.q360.voice.base.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.appcompat.widget.AppCompatEditText;

public class FilterEmojiEditText extends AppCompatEditText {

    protected FilterEmojiEditText() {
        super(null);
    }

    private static InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the whole inserted range, not just the bad character: inserting
            // "a☺" keeps nothing, while returning null keeps input unchanged.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }

            return null;
        }
    };
}
