/*
 * TextView helpers that turn keywords inside a message into bold, optionally recoloured, clickable
 * spans, all calling the same onClick callback. setImageShow does the same and can also append an
 * image after the message through a CenterAlignImageSpan laid over placeholder text. Both install
 * LinkMovementMethod, without which taps on a ClickableSpan are not delivered.
 */
package com.milebex.ui.textstyle

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

class SBTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 设置文字中包含的关键字的文本点击事件和文本高亮
     * @param msg 完整的文本
     * @param keywordList 需要被点击和高亮的关键字
     * @param keyColor 高亮的颜色，为0时保持原文字颜色
     * @param onClick 文本点击回调
     */
    fun setTextShow(msg: String, keywordList: List<String>, keyColor: Int = 0, onClick: (() -> Unit)? = null) {
        val wordtoSpan: Spannable = SpannableString(msg)
        var loc = 0
        // Keywords are searched in list order, each search starting after the previous match. For
        // "Read Terms and Privacy" with ["Privacy", "Terms"], Privacy matches at 15 and loc
        // becomes 22, so Terms is not found. A missing keyword leaves loc unchanged, and a
        // repeated keyword marks the next occurrence.
        for (key in keywordList) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //设置是否有下划线
                    ds.isFakeBoldText = true
                    // A keyColor of 0 leaves the paint colour as it is, so the keyword keeps the
                    // view's text colour.
                    if (keyColor != 0) {
                        ds.color = keyColor
                    }
                }
            }

            var index = msg.indexOf(key, loc)
            if (index >= 0) {
                loc = index + key.length
                wordtoSpan.setSpan(clickableSpan, index, loc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = wordtoSpan
        movementMethod = LinkMovementMethod.getInstance()
        // 设置未点击文字高亮的颜色为透明色
        setHighlightColor(ContextCompat.getColor(context, R.color.sb_transparent))
    }

    /**
     * 设置文字中包含的关键字的文本点击事件和文本高亮
     * @param msg 完整的文本,例如 "☺☺☺ ☺"
     * @param keywordList 需要被点击和高亮的关键字，这里例如 "☺☺☺"
     * @param keyColor 高亮的颜色，为0时保持原文字颜色
     * @param image 在文字后面显示的image
     * @param onClick 文本点击回调
     */
    fun setImageShow(msg: String, keywordList: List<String>, keyColor: Int = 0, image: Drawable? = null, onClick: (() -> Unit)? = null) {
        var wordToSpan: SpannableString = SpannableString(msg)
        if (image != null) {
            // 图片占位文本
            val imageText = "010"
            // The placeholder is appended after msg, and the image span covers exactly its
            // characters, so the placeholder is never drawn as text.
            val end = msg.length + imageText.length
            wordToSpan = SpannableString(msg + imageText)
            val start = msg.length
            // The span sizes and positions itself from the drawable's bounds, so they are set to
            // its intrinsic size here.
            image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
            val span = CenterAlignImageSpan(image)
            wordToSpan.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        var loc = 0
        for (key in keywordList) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //设置是否有下划线
                    ds.isFakeBoldText = true
                    if (keyColor != 0) {
                        ds.color = keyColor
                    }
                }
            }

            // Only msg is searched, so the appended placeholder never matches, and the offsets
            // still fit wordToSpan because msg is its prefix.
            var index = msg.indexOf(key, loc)
            if (index >= 0) {
                loc = index + key.length
                wordToSpan.setSpan(clickableSpan, index, loc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = wordToSpan
        movementMethod = LinkMovementMethod.getInstance()
        // 设置未点击文字高亮的颜色为透明色
        setHighlightColor(ContextCompat.getColor(context, R.color.sb_transparent))
    }
}
