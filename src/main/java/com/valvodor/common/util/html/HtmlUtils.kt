/*
 * Extracts plain text and image addresses from HTML strings; null or empty input gives empty
 * results.
 */
package com.valvodor.common.util.html

import androidx.core.text.HtmlCompat

object HtmlUtils {
    /**
     * Captures the value of a quoted src attribute. Unquoted src values are not matched.
     */
    private val IMG_SRC = Regex("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", RegexOption.IGNORE_CASE)

    /** HTML 的纯文本（去掉标签与图片） */
    @JvmStatic
    fun getSimpleText(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        // img tags are removed before parsing, so they leave no placeholder characters.
        // Surrounding whitespace is trimmed from the result.
        return HtmlCompat.fromHtml(html.replace(Regex("<img[^>]*>", RegexOption.IGNORE_CASE), ""),
            HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
    }

    /** HTML 中各图片的地址，按出现顺序 */
    @JvmStatic
    fun getImgList(html: String?): List<String> {
        if (html.isNullOrEmpty()) return emptyList()
        // Group 1 holds the address, and the sequence keeps document order.
        return IMG_SRC.findAll(html).map { it.groupValues[1] }.toList()
    }
}
