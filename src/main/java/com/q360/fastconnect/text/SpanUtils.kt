/*
 * Styles the last occurrence of a substring inside a SpannableStringBuilder, either with a text
 * color or with a click handler.
 */
package com.q360.fastconnect.text

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

class SpanUtils {
    companion object {

        fun applyColorSpan(spanString: SpannableStringBuilder, dest: String, colorId: Int): SpannableStringBuilder {

            // lastIndexOf targets the final match, so earlier repeats of dest stay unstyled. The
            // builder is changed in place and also returned.
            val startIndex = spanString.lastIndexOf(dest)
            // 33 = Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            spanString.setSpan(ForegroundColorSpan(colorId), startIndex, startIndex + dest.length, 33)
            return spanString
        }

        fun applyClickSpan(spanString: SpannableStringBuilder, dest: String, clickSpan: ClickableSpan) {
            val startIndex = spanString.lastIndexOf(dest)
            // 18 = Spanned.SPAN_INCLUSIVE_INCLUSIVE
            spanString.setSpan(clickSpan, startIndex, startIndex + dest.length, 18)
        }
    }
}
