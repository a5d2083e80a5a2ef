/*
 * Builds a horizontal, vertically centred row of single-line text and 16dp image items, with a
 * thin divider inserted between each pair of items. Callers take an ElementsBuilder, add items in
 * order and call show, which clears the row and rebuilds it. Views are recycled: reset moves each
 * current child into a cache keyed by its element's tag. Each new element first takes a cached
 * view with the same tag, creating one only if none is cached, and then binds its own content onto
 * it. When the last item is text, it stretches to fill the remaining width and is cut off with an
 * ellipsis.
 */
package com.milebex.ui.list

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.milebex.ui.utils.dpToPx
import java.util.LinkedList

class SBStatusBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Spare views per tag. reset fills these lists and getViewFromCache takes from them in
     * first-in order.
     */
    private val viewCache = HashMap<String, LinkedList<View>>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        if (isInEditMode) preview()
    }

    private fun preview() {
        setElements(
            listOf(
                Text("Status"),
                Text("Status"),
            )
        )
    }

    private fun setElements(elements: List<Element>) {
        reset()

        // Dividers are interleaved, so [A, B, C] becomes [A, Divider, B, Divider, C]. A list with
        // one item or none gets no dividers.
        val elements1 = ArrayList<Element>()
        for ((i, e) in elements.withIndex()) {
            if (i != 0) {
                elements1.add(Divider())
            }
            elements1.add(e)
        }

        for ((i, e) in elements1.withIndex()) {
            val tag = e.tag
            val v = getViewFromCache(tag) ?: e.onCreateView(this)
            e.onBindView(v)
            // putViewsToCache later uses this tag to sort the view back into the cache.
            v.tag = tag

            // A width of 0 with weight 1 lets the last text take all leftover space and ellipsize
            // instead of widening the row.
            if (i == elements1.size - 1) {
                if (e is Text) {
                    val lpd = LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    }
                    v.layoutParams = lpd
                }
            } else if (e is Text) {
                v.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            addView(v)
        }
    }

    fun reset() {
        // Views are cached before removal, while the children can still be reached by index.
        putViewsToCache()
        removeAllViews()
    }

    private fun putViewsToCache() {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            val tag = v.tag
            if (tag is String) {
                val list = viewCache[tag] ?: run {
                    val list = LinkedList<View>()
                    viewCache[tag] = list
                    list
                }
                // Stops the same view from being queued twice in its tag's list.
                if (!list.contains(v)) list.add(v)
            }
        }
    }

    private fun getViewFromCache(tag: String): View? {
        // A missing list compares as null, which is not false, so both an absent list and an empty
        // one return null.
        if (viewCache[tag]?.isEmpty() != false) return null
        return viewCache[tag]?.pollFirst()
    }

    fun getElementBuilder(): ElementsBuilder {
        return ElementsBuilder()
    }

    /**
     * Views are shared between elements with the same tag. onCreateView should set only fixed
     * properties, and onBindView must set everything that varies between elements.
     */
    interface Element {
        fun onCreateView(container: LinearLayout): View
        fun onBindView(view: View)
        val tag: String
    }

    private class Divider : Element {
        override fun onCreateView(container: LinearLayout): View {
            val dividerView = View(container.context)
            // A 6dp gap on each side and 14dp height, with the width taken from a dimension
            // resource.
            val marginSize = container.context.dpToPx(6)
            val height = container.context.dpToPx(14)
            val width = container.context.resources.getDimension(R.dimen.sb_device_status_divider).toInt()
            val lpd = LayoutParams(width, height).apply {
                marginStart = marginSize
                marginEnd = marginSize
            }
            dividerView.layoutParams = lpd
            dividerView.setBackgroundColor(
                ContextCompat.getColor(
                    container.context,
                    R.color.sb_divider,
                )
            )
            return dividerView
        }

        /**
         * Nothing varies between dividers, so there is nothing to bind.
         */
        override fun onBindView(view: View) {}
        override val tag: String
            get() = "Divider"

    }

    class Text(
        private val text: CharSequence,
        private val color: Int? = null,
        private val size: Int? = null,
    ) : Element {

        override fun onCreateView(container: LinearLayout): View {
            val tv = TextView(container.context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // A single line with an end ellipsis is what lets the weighted last text truncate.
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }
            return tv
        }

        override fun onBindView(view: View) {
            val tv = view as TextView
            tv.text = text
            // size is read as pixels. When size is null it falls back to a dimension resource, and
            // a null color falls back to a color resource.
            tv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                size?.toFloat()
                    ?: tv.context.resources.getDimensionPixelSize(R.dimen.sb_text_s).toFloat()
            )
            tv.setTextColor(
                color ?: ContextCompat.getColor(
                    tv.context,
                    R.color.sb_support_text_9c
                )
            )
        }

        override val tag: String
            get() = "Text"

    }

    class Image(private val src: Int) : Element {

        override fun onCreateView(container: LinearLayout): View {
            val iv = ImageView(container.context)
            val size = container.context.dpToPx(16)
            iv.layoutParams = LayoutParams(size, size)
            return iv
        }

        override fun onBindView(view: View) {
            val iv = view as ImageView
            iv.setImageResource(src)
        }

        override val tag: String
            get() = "Image"
    }

    /**
     * The class is inner so that show can call the enclosing bar's setElements. Items build up
     * across add calls, and calling show again shows the same list again.
     */
    inner class ElementsBuilder {
        private val elements = ArrayList<Element>()

        /**
         * 添加图片
         * [src] 图片资源
         */
        fun addImage(src: Int): ElementsBuilder {
            elements.add(Image(src))
            return this
        }

        /**
         * 添加文本
         * [text] 文本内容
         * [color] 文本颜色，null时为默认颜色
         * [size] 文本大小，单位：像素，null时为默认字体大小
         */
        fun addText(text: CharSequence, color: Int? = null, size: Int? = null): ElementsBuilder {
            elements.add(Text(text, color, size))
            return this
        }

        fun show() {
            setElements(elements)
        }
    }
}
