/*
 * An hour and minute wheel picker for React Native, with 0–23 and 0–59 pickers. A string of epoch
 * milliseconds sets the wheels. Each user scroll sends an "onDateChange" event to JS carrying both
 * current values, addressed by this view's id.
 */
package com.valvodor.device.rn.view.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.valvodor.common.CommonApp
import com.valvodor.device.databinding.RnLayoutTimepickerBinding
import java.util.Calendar
import java.util.Locale

class RNTimePickerView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout.
     */
    var binding: RnLayoutTimepickerBinding = RnLayoutTimepickerBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.pickerHour.minValue = 0
        binding.pickerHour.maxValue = 23
        // Blocking descendant focus keeps the inner text field from taking focus, so values change
        // by scrolling rather than typing.
        binding.pickerHour.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Pads to two digits, e.g. 7 shows as "07".
        binding.pickerHour.setFormatter { i -> String.format(Locale.getDefault(), "%02d", i) }

        binding.pickerMinutes.minValue = 0
        binding.pickerMinutes.maxValue = 59
        binding.pickerMinutes.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.pickerMinutes.setFormatter { i -> String.format(Locale.getDefault(), "%02d", i) }

        // The mode picker is hidden because hours already run on the 24-hour scale.
        binding.pickerTimeMode.visibility = View.GONE;
        // The third lambda argument is the new value. The other picker's current value is read so
        // each event carries a full hour and minute pair.
        binding.pickerHour.setOnValueChangedListener { p0, p1, p2 ->
            onDateChange(p2, binding.pickerMinutes.value)
        }
        binding.pickerMinutes.setOnValueChangedListener { p0, p1, p2 ->
            onDateChange(binding.pickerHour.value, p2)
        }

    }

    /**
     * A non-numeric string throws NumberFormatException from toLong, which the caller catches.
     * Hour and minute come from the default time zone. Setting values in code does not fire the
     * change listeners, so no event is sent.
     */
    fun setCurrentTime(currTime: String) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = currTime.toLong()
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        binding.pickerHour.value = hour
        binding.pickerMinutes.value = minute
    }

    fun onDateChange(
        hour: Int,
        minute: Int
    ) {
        val event = Arguments.createMap()
        event.putInt("hour", hour)
        event.putInt("minute", minute)
        // If no React context is running, module is null and the event is dropped.
        val module = (CommonApp.instance as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext?.getJSModule(
            RCTEventEmitter::class.java)
        // React Native sets the view id to its tag, which routes the event to this element.
        module?.receiveEvent(id, "onDateChange", event)
    }

}
