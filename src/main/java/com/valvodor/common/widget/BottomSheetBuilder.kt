/*
 * Builds a QMUIBottomSheet that lists a data list as tappable text rows, with an optional title
 * and an optional cancel row. The setter methods store settings in private fields and return the
 * same builder, so calls can be chained. build() reads those fields and creates a new sheet on
 * each call. Tapping a row dismisses the sheet and then reports the chosen item and its index.
 */
package com.valvodor.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.valvodor.milebex.R
import com.google.android.material.textview.MaterialTextView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger

class BottomSheetBuilder<T>(var context: Context) {
    private var title: String? = null
    private var showCancel: Boolean = true
    private var cancelListener: (() -> Unit)? = null
    private var data: List<T> = listOf()
    /**
     * By default each row shows the item's toString().
     */
    private var convert: (T) -> String = { it.toString() }
    /**
     * The default click handler does nothing, so rows only dismiss the sheet until a handler is
     * set.
     */
    private var itemClickListener: (T, Int) -> Unit = { _, _ -> }
    /**
     * This holds a color resource id, not an ARGB value, because build() resolves it through
     * resources.getColor.
     */
    private var itemTextColor = R.color.cc4

    fun title(title: String?): BottomSheetBuilder<T> {
        this.title = title
        return this
    }

    fun showCancel(showCancel: Boolean): BottomSheetBuilder<T> {
        this.showCancel = showCancel
        return this
    }

    fun cancelListener(cancelListener: (() -> Unit)?): BottomSheetBuilder<T> {
        this.cancelListener = cancelListener
        return this
    }

    fun data(data: List<T>): BottomSheetBuilder<T> {
        this.data = data
        return this
    }

    fun convert(convert: (T) -> String): BottomSheetBuilder<T> {
        this.convert = convert
        return this
    }

    fun itemClickListener(itemClickListener: (T, Int) -> Unit): BottomSheetBuilder<T> {
        this.itemClickListener = itemClickListener
        return this
    }

    /**
     * Pass a color resource id such as R.color.x. A raw color int would fail the resource lookup
     * in build() with Resources.NotFoundException.
     */
    fun itemTextColor(textColor: Int): BottomSheetBuilder<T> {
        this.itemTextColor = textColor
        return this
    }

    fun build(): QMUIBottomSheet {
        val bottomSheet = QMUIBottomSheet(context, R.style.CustomQMUIBottomSheetDialog)
        bottomSheet.addContentView(R.layout.dialog_bottom_sheet_list)
        // A null, empty or whitespace-only title hides both the title view and the divider under
        // it.
        if (title.isNullOrBlank()) {
            bottomSheet.rootView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            bottomSheet.rootView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            bottomSheet.rootView.findViewById<View>(R.id.viewLine).visibility = View.GONE
        } else {
            bottomSheet.rootView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            bottomSheet.rootView.findViewById<TextView>(R.id.tvTitle).text = title
            bottomSheet.rootView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
        }
        val tvCancel = bottomSheet.rootView.findViewById<View>(R.id.tvCancel)
        val viewLine2 = bottomSheet.rootView.findViewById<View>(R.id.viewLine2)
        // The cancel row and the divider above it are shown or hidden together.
        if (showCancel) {
            tvCancel.visibility = View.VISIBLE
            viewLine2.visibility = View.VISIBLE
        } else {
            tvCancel.visibility = View.GONE
            viewLine2.visibility = View.GONE
        }
        // The click listener is attached even when the row is hidden. It runs the optional cancel
        // callback first and then dismisses the sheet.
        tvCancel.setOnClickListener {
            cancelListener?.invoke()
            bottomSheet.dismiss()
        }
        val listLayout = bottomSheet.rootView.findViewById<LinearLayout>(R.id.rvDataList)
        // Clears any children the layout already holds, so only the generated rows remain.
        listLayout.removeAllViews()
        val inflate = LayoutInflater.from(bottomSheet.context)
        data.forEachIndexed { index, t ->
            val itemView = inflate.inflate(R.layout.item_bottom_sheet_list, listLayout, false)
            // The cast requires the item layout's root view to be a MaterialTextView; any other
            // root throws ClassCastException.
            val textView = itemView as MaterialTextView
            textView.text = convert(t)
            textView.setTextColor(bottomSheet.context.resources.getColor(itemTextColor))
            // The sheet is dismissed before the callback runs. The index passed is the item's
            // position in data.
            itemView.clickWithTrigger {
                bottomSheet.dismiss()
                itemClickListener(t, index)
            }
            listLayout.addView(itemView)
            // Dividers go only between rows. For 3 items, dividers follow indexes 0 and 1, giving
            // 5 children. An empty list adds nothing.
            if (index != data.lastIndex) {
                val viewLine = View(bottomSheet.context)
                // getDimension returns pixels as a float, and toInt truncates it. For example,
                // 1.5px becomes a 1px divider.
                val layoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    bottomSheet.context.resources.getDimension(R.dimen.divider_height).toInt()
                )
                viewLine.setBackgroundResource(R.color.divider_color)
                viewLine.layoutParams = layoutParam
                listLayout.addView(viewLine)
            }
        }
        return bottomSheet
    }
}
