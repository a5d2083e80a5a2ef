// Stand-in for Android-PickerView's builders (not served): the options the app sets on an options
// picker or a time picker before build().
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.PickerOptions
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) {
    private val options = PickerOptions(context).apply { optionsSelectListener = listener }

    fun setTitleText(text: String) = apply { options.title = text }
    fun setSubmitText(text: String) = apply { options.submitText = text }
    fun setContentTextSize(sp: Int) = apply { options.textSizeSp = sp }
    /** Stored only: the framework wheel keeps its own row height. */
    fun setLineSpacingMultiplier(multiplier: Float) = apply { options.lineSpacingMultiplier = multiplier }
    /** Stored only: the framework wheel shows three rows. */
    fun setItemVisibleCount(count: Int) = apply { options.itemVisibleCount = count }
    /** Stored only: the framework wheel fades its outer rows itself. */
    fun isAlphaGradient(gradient: Boolean) = apply { options.alphaGradient = gradient }
    /** The layout replaces the wheel area; its first three WheelViews become the three columns. */
    fun setLayoutRes(res: Int, listener: CustomListener?) = apply { options.layoutRes = res; options.customListener = listener }

    fun <T> build() = OptionsPickerView<T>(options)
}

class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) {
    private val options = PickerOptions(context).apply { timeSelectListener = listener }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    fun setType(type: BooleanArray) = apply { options.type = type }
    fun setTitleText(text: String) = apply { options.title = text }
    fun setContentTextSize(sp: Int) = apply { options.textSizeSp = sp }
    fun setLineSpacingMultiplier(multiplier: Float) = apply { options.lineSpacingMultiplier = multiplier }
    fun setItemVisibleCount(count: Int) = apply { options.itemVisibleCount = count }
    fun isAlphaGradient(gradient: Boolean) = apply { options.alphaGradient = gradient }
    /** Units shown after the year, month, day, hour, minute and second values. */
    fun setLabel(year: String, month: String, day: String, hours: String, minutes: String, seconds: String) =
        apply { options.labels = arrayOf(year, month, day, hours, minutes, seconds) }
    /** The picked time is kept within these dates. */
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply { options.startDate = startDate; options.endDate = endDate }

    fun build() = TimePickerView(options)
}
