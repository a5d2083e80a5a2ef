/*
 * Lays out seven square day cells in one horizontal row, and each tap toggles that cell's selected
 * state. The cells are built once in init and kept in textViewList. setWeekData, setSelectedItems
 * and getResult all address the cells by the same index, 0 to 6. Labels and selection are set
 * separately. getResult reads back whatever taps and setSelectedItems left.
 */
package com.milebex.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.milebex.ui.utils.dpToPx
import com.milebex.ui.utils.onClick

class SBWeekdayPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val textViewList = ArrayList<TextView>()
    /**
     * Side of each square cell in pixels. It is also the row's minimum height, so the cells always
     * fit vertically.
     */
    private val textViewSize = context.dpToPx(36)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = textViewSize
        initViews()
        // Sample labels fill the cells only in the layout editor preview. At runtime the cells
        // stay blank until setWeekData is called.
        if (isInEditMode) {
            setWeekData(arrayOf("一", "二", "三", "四", "五", "六", "日"))
        }
    }

    fun setWeekData(data: Array<String>) {
        if (data.size != 7) {
            return
        }
        for (i in 0 until 7) {
            textViewList[i].text = data[i]
        }
    }

    /**
     * Takes the first seven flags in cell order. An array shorter than seven throws on the missing
     * index, and entries past index 6 are ignored.
     */
    fun setSelectedItems(data: BooleanArray) {
        for (i in 0 until 7) {
            textViewList[i].isSelected = data[i]
        }
    }

    fun getResult(): BooleanArray {
        return BooleanArray(7) { textViewList[it].isSelected }
    }

    private fun initViews() {
        for (i in 0 until 7) {
            // A zero-width spacer with weight 1 goes between each pair of cells, six in all. The
            // leftover width is split evenly, and the first and last cells sit at the row's edges.
            if (i != 0) {
                addView(createSpace())
            }
            val textView = createTextView()
            addView(textView)
            textViewList.add(textView)
        }
    }

    private fun createSpace(): View {
        val lp = LayoutParams(0, 0, 1f)
        return View(context).apply { layoutParams = lp }
    }

    private fun createTextView(): TextView {
        val lp = LayoutParams(textViewSize, textViewSize)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.sb_text_m)
        val colorList = ContextCompat.getColorStateList(context, R.color.sb_weekday_text_color)
        val textView = TextView(context)
        textView.apply {
            layoutParams = lp
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            setTextColor(colorList)
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.sb_weekday_bg)
            // A tap flips only this cell's selected flag and reports nothing, so callers read the
            // state through getResult.
            onClick {
                isSelected = !isSelected
            }
        }
        return textView
    }
}
