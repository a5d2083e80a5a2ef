/*
 * Shows a right-aligned, vertically centred row of 16dp image icons spaced 6dp apart. An
 * IconsBuilder collects image resources, and show rebuilds the row. Views that reset parked in a
 * cache keyed by each icon's tag are reused, as in the text status bar in this package but without
 * dividers or weighted items.
 */
package com.milebex.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.valvodor.milebex.R
import com.milebex.ui.utils.dpToPx
import java.util.LinkedList

class SBStatusIconBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val viewCache = HashMap<String, LinkedList<View>>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL

        // In the layout editor, three icons are shown so the bar is visible.
        if (isInEditMode) preview()
    }

    private fun preview() {
        setIcons(
            listOf(
                ImageIcon(R.color.sb_blue),
                ImageIcon(R.color.sb_blue),
                ImageIcon(R.color.sb_blue),
            )
        )
    }

    private fun setIcons(icons: List<Icon>) {
        reset()
        val space = context.dpToPx(6)
        for ((i, e) in icons.withIndex()) {
            val tag = e.tag
            val v = getViewFromCache(tag) ?: e.onCreateView(this)
            e.onBindView(v)
            v.tag = tag
            (v.layoutParams as LayoutParams).marginStart = if (i != 0) space else 0
            addView(v)
        }
    }

    fun reset() {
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
                // Stops the same view from being queued twice.
                if (!list.contains(v)) list.add(v)
            }
        }
    }

    private fun getViewFromCache(tag: String): View? {
        // An absent or empty list returns null, so the caller creates a new view.
        if (viewCache[tag]?.isEmpty() != false) return null
        return viewCache[tag]?.pollFirst()
    }

    fun getIconsBuilder(): IconsBuilder {
        return IconsBuilder()
    }

    interface Icon {
        fun onCreateView(container: LinearLayout): View
        fun onBindView(view: View)
        val tag: String
    }

    class ImageIcon(private val src: Int) : Icon {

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

    inner class IconsBuilder {
        private val elements = ArrayList<Icon>()

        /**
         * 添加图片
         * [src] 图片资源
         */
        fun addImage(src: Int): IconsBuilder {
            elements.add(ImageIcon(src))
            return this
        }

        fun show() {
            setIcons(elements)
        }
    }
}
