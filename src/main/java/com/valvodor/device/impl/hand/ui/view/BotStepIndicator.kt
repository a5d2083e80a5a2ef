/*
 * Draws a horizontal row of step icons, one per ViewPager2 page, joined by divider lines that
 * stretch to fill the space. attachViewPager rebuilds the row from the adapter's item count. It
 * makes each icon tap switch the page and report its index, and it registers a page callback. That
 * callback marks every icon up to the current page as selected.
 */
package com.valvodor.device.impl.hand.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import cn.valvodor.milebex.R
import com.valvodor.common.util.color
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick

/**
 * @Description: Hand step ViewPager Indicator View
 *
 */
class BotStepIndicator(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * Holds only the icons, not the divider lines, so list indices match page positions.
     */
    private val itemViews = arrayListOf<View>()
    /**
     * Maps a step index to its icon drawable; only indices 0 to 3 are filled.
     */
    private val drawableMap = SparseArray<Int>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        drawableMap.put(0, R.drawable.bot_step_1)
        drawableMap.put(1, R.drawable.bot_step_2)
        drawableMap.put(2, R.drawable.bot_step_3)
        drawableMap.put(3, R.drawable.bot_step_4)
    }

    /**
     * Can be called again: it clears the old row and reuses the stored page callback.
     */
    fun attachViewPager(viewPager: ViewPager2, onClick: (position: Int) -> Unit) {
        removeAllViews()
        itemViews.clear()
        repeat(viewPager.adapter!!.itemCount) {
            val itemView = createItemView(it)
            // A divider goes before every icon except the first, so four pages give icon, line,
            // icon, line, icon, line, icon.
            if (it != 0) {
                addView(createLineView())
            }
            addView(itemView)
            itemViews.add(itemView)
        }

        itemViews.forEachIndexed { index, view ->
            view.onClick {
                viewPager.currentItem = index
                onClick(index)
            }
        }

        // The page callback is kept in the tag so it is created only once
        if (tag !is OnPageChangeCallback) {
            // Storing the callback in the view's tag keeps one instance across calls, so
            // unregistering below removes the earlier registration.
            tag = object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setSelectedItem(position)
                }
            }
        }
        // Unregistering first stops repeated attach calls from registering the same callback twice
        // on this pager.
        viewPager.unregisterOnPageChangeCallback(tag as OnPageChangeCallback)
        viewPager.registerOnPageChangeCallback(tag as OnPageChangeCallback)
    }

    private fun setSelectedItem(selectedIndex: Int) {
        // Selection is cumulative: position 2 selects icons 0, 1 and 2 and deselects the rest, so
        // finished steps stay highlighted.
        itemViews.forEachIndexed { index, view ->
            view.isSelected = selectedIndex >= index
        }
    }

    private fun createItemView(index: Int): View {
        val width = dp2px(context, 28)
        val params = LayoutParams(width, width)
        return ImageView(context).apply {
            layoutParams = params
            setImageResource(drawableMap[index])
        }
    }

    private fun createLineView(): View {
        val height = dp2px(context, 1)
        // Zero width with weight 1 lets the line take an equal share of the space left by the
        // fixed 28dp icons.
        val params = LayoutParams(0, height)
        params.weight = 1f
        return View(context).apply {
            layoutParams = params
            setBackgroundColor(color(context, R.color.divider_color))
        }
    }

}
