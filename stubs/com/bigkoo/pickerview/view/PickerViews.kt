// Stand-in for Android-PickerView's picker dialogs (not served): a bottom dialog with cancel, title
// and confirm over a row of wheels; confirm hands the picked indexes (options) or date (time) to
// the listener given to the builder.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.interfaces.IPickerViewData
import com.contrarywind.view.WheelView
import java.util.Calendar

/**
 * PickerOptions carries the builder's settings into BasePickerView, which owns a bottom Dialog:
 * cancel dismisses it, confirm calls onSubmit and then dismisses. Each subclass calls createWheels
 * once while constructed; a second call would re-add the title bar, which already has a parent.
 * OptionsPickerView refills the columns after the wheel that moved, hides a wheel whose column is
 * null and reports 0 for it. TimePickerView moves one Calendar, refilling all wheels on a new year
 * or month; fields without a wheel keep the last set date's values, and confirm clamps a copy into
 * the start and end dates.
 */
class PickerOptions internal constructor(internal val context: Context) {
    internal var optionsSelectListener: OnOptionsSelectListener? = null
    internal var timeSelectListener: OnTimeSelectListener? = null
    internal var customListener: CustomListener? = null
    internal var layoutRes = 0
    internal var title = ""
    internal var submitText: String? = null
    internal var textSizeSp = 18
    internal var lineSpacingMultiplier = 1.6f
    internal var itemVisibleCount = 7
    internal var alphaGradient = false
    internal var type = booleanArrayOf(true, true, true, false, false, false)
    internal var labels = arrayOf("", "", "", "", "", "")
    internal var startDate: Calendar? = null
    internal var endDate: Calendar? = null
}

abstract class BasePickerView internal constructor(protected val options: PickerOptions) {
    private val context = options.context
    private val dialog = Dialog(context)
    private val submitView = textView(options.submitText ?: context.getString(android.R.string.ok))

    /** The bar holding cancel, title and confirm (the app sets its background). */
    val titleBar = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(textView(context.getString(android.R.string.cancel)).apply { setOnClickListener { dismiss() } })
        addView(textView(options.title).apply { gravity = Gravity.CENTER }, LinearLayout.LayoutParams(0, -2, 1f))
        addView(submitView.apply { setOnClickListener { onSubmit(this); dismiss() } })
    }

    /** The wheels: the custom layout's WheelViews in order, else [count] new ones in a row. */
    protected fun createWheels(count: Int): List<WheelView> {
        val area = LinearLayout(context)
        val wheels = if (options.layoutRes != 0) {
            val custom = LayoutInflater.from(context).inflate(options.layoutRes, area, true)
            options.customListener?.customLayout(custom)
            mutableListOf<WheelView>().also { collect(custom, it) }
        } else {
            List(count) { WheelView(context).also { area.addView(it, LinearLayout.LayoutParams(0, -2, 1f)) } }
        }
        wheels.forEach { it.setTextSizeSp(options.textSizeSp) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleBar, -1, -2)
            addView(area, -1, -2)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        return wheels
    }

    private fun collect(view: View, into: MutableList<WheelView>) {
        if (view is WheelView) into += view
        else if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun textView(text: String) = TextView(context).apply {
        this.text = text
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        textSize = 16f
    }

    protected abstract fun onSubmit(submitView: View)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing() = dialog.isShowing
}

class OptionsPickerView<T> internal constructor(options: PickerOptions) : BasePickerView(options) {
    private val wheels = createWheels(3)
    private var column1: List<T> = emptyList()
    private var column2: (Int) -> List<T>? = { null }
    private var column3: (Int, Int) -> List<T>? = { _, _ -> null }

    init {
        wheels.getOrNull(0)?.setOnValueChangedListener { _, _, _ -> refresh(1) }
        wheels.getOrNull(1)?.setOnValueChangedListener { _, _, _ -> refresh(2) }
    }

    /** Independent columns; a null column gets no wheel. */
    fun setNPicker(options1Items: List<T>, options2Items: List<T>?, options3Items: List<T>?) {
        column1 = options1Items
        column2 = { options2Items }
        column3 = { _, _ -> options3Items }
        refresh(0)
    }

    /** Linked columns: the second column's items depend on the first pick, the third's on both. */
    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?, options3Items: List<List<List<T>>>?) {
        column1 = options1Items
        column2 = { options2Items?.getOrNull(it) }
        column3 = { first, second -> options3Items?.getOrNull(first)?.getOrNull(second) }
        refresh(0)
    }

    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) {
        wheels.getOrNull(0)?.currentItem = option1
        refresh(1)
        wheels.getOrNull(1)?.currentItem = option2
        refresh(2)
        wheels.getOrNull(2)?.currentItem = option3
    }

    private fun selected(column: Int) = wheels.getOrNull(column)?.takeIf { it.visibility == View.VISIBLE }?.currentItem ?: 0

    /** Fills the wheels from [from] on with the items that the picks before them give. */
    private fun refresh(from: Int) {
        val columns = listOf({ column1 }, { column2(selected(0)) }, { column3(selected(0), selected(1)) })
        for (i in from until wheels.size.coerceAtMost(3)) {
            val items = columns[i]()
            wheels[i].visibility = if (items == null) View.GONE else View.VISIBLE
            wheels[i].items = items.orEmpty().map { if (it is IPickerViewData) it.getPickerViewText() else it.toString() }
        }
    }

    override fun onSubmit(submitView: View) {
        options.optionsSelectListener?.onOptionsSelect(selected(0), selected(1), selected(2), submitView)
    }
}

class TimePickerView internal constructor(options: PickerOptions) : BasePickerView(options) {
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = createWheels(6).let { list -> List(6) { list.getOrNull(it) } }
    private val calendar = Calendar.getInstance()

    init {
        wheels.forEachIndexed { i, wheel ->
            wheel?.visibility = if (options.type.getOrElse(i) { false }) View.VISIBLE else View.GONE
            wheel?.setOnValueChangedListener { _, _, index ->
                // A new year or month keeps the day within that month (31 March to February gives the 28th or 29th).
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                if (i < 2) calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(fields[i], first(i) + index)
                if (i < 2) {
                    calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                    fill()
                }
            }
        }
        setDate(calendar)
    }

    private fun first(i: Int) = when (i) {
        0 -> options.startDate?.get(Calendar.YEAR) ?: 1900
        2 -> 1
        else -> 0
    }

    private fun last(i: Int) = when (i) {
        0 -> options.endDate?.get(Calendar.YEAR) ?: 2100
        else -> calendar.getActualMaximum(fields[i])
    }

    /** Shows the calendar's fields on the wheels; months show from 1. */
    private fun fill() {
        wheels.forEachIndexed { i, wheel ->
            wheel ?: return@forEachIndexed
            wheel.items = (first(i)..last(i)).map { (if (i == 1) it + 1 else it).toString() + options.labels[i] }
            wheel.currentItem = calendar.get(fields[i]) - first(i)
        }
    }

    fun setDate(date: Calendar?) {
        calendar.timeInMillis = (date ?: Calendar.getInstance()).timeInMillis
        fill()
    }

    override fun onSubmit(submitView: View) {
        val picked = calendar.clone() as Calendar
        if (!options.type.getOrElse(5) { false }) picked.set(Calendar.SECOND, 0)
        picked.set(Calendar.MILLISECOND, 0)
        options.startDate?.takeIf { picked.before(it) }?.let { picked.timeInMillis = it.timeInMillis }
        options.endDate?.takeIf { picked.after(it) }?.let { picked.timeInMillis = it.timeInMillis }
        options.timeSelectListener?.onTimeSelect(picked.time, submitView)
    }
}
