/*
 * Splits a length in seconds across a minute picker and a second picker and keeps the pair within
 * minSeconds..maxSeconds. The minute picker's range comes from the bounds' whole minutes, while
 * the second picker's range depends on the minute currently picked, so it is recomputed whenever
 * the minute changes, by a user pick or by setLength. The listener gets minute and second after
 * each user pick.
 */
package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.valvodor.common.databinding.LayoutAlertTimeSettingsBinding

/**
 * Minute and second pickers for a length of time in seconds, kept within the range set by
 * setTimeRange.
 */
class TimeLengthPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAlertTimeSettingsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Defaults allow 0 to 3599 seconds, shown as 00:00 to 59:59.
     */
    private var maxSeconds = 3599
    private var minSeconds = 0
    private var listener: ((minute: Int, second: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The two pickers share the width equally.
        binding.npMinute.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding.npSeconds.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // Two-digit display, e.g. 5 shows as 05.
        binding.npMinute.setFormatter { String.format("%02d", it) }
        binding.npSeconds.setFormatter { String.format("%02d", it) }
        binding.npMinute.setOnValueChangedListener { _, _, _ -> onPicked() }
        binding.npSeconds.setOnValueChangedListener { _, _, _ -> onPicked() }
        updateRange()
    }

    /**
     * The picked length in seconds.
     */
    val length: Int
        get() = binding.npMinute.value * 60 + binding.npSeconds.value

    /**
     * Clamps first, then sets the minute before narrowing the seconds range for it. With min 30
     * and max 150, 200 becomes 150: minute 2, seconds range 0..30, seconds 30. coerceIn throws if
     * minSeconds is above maxSeconds.
     */
    fun setLength(seconds: Int) {
        val value = seconds.coerceIn(minSeconds, maxSeconds)
        binding.npMinute.value = value / 60
        updateSecondsRange()
        binding.npSeconds.value = value % 60
    }

    /**
     * Both bounds are in seconds.
     */
    fun setTimeRange(max: Int, min: Int) {
        maxSeconds = max
        minSeconds = min
        // Read before the picker ranges change, since narrowing them can clamp the picked values;
        // setLength then fits the old length into the new bounds.
        val current = length
        updateRange()
        setLength(current)
    }

    fun setNpBackgroundColor(@ColorRes color: Int) {
        binding.npMinute.setBackgroundResource(color)
        binding.npSeconds.setBackgroundResource(color)
    }

    fun setValueChangedListener(listener: (minute: Int, second: Int) -> Unit) {
        this.listener = listener
    }

    private fun onPicked() {
        // Narrowing the second picker's range clamps its value, so the listener gets a pair inside
        // the bounds.
        updateSecondsRange()
        listener?.invoke(binding.npMinute.value, binding.npSeconds.value)
    }

    private fun updateRange() {
        binding.npMinute.minValue = minSeconds / 60
        binding.npMinute.maxValue = maxSeconds / 60
        updateSecondsRange()
    }

    private fun updateSecondsRange() {
        val minute = binding.npMinute.value
        // Only the first and last minutes are partial: with min 30 and max 150, minute 0 allows
        // 30..59, minute 1 allows 0..59, and minute 2 allows 0..30.
        binding.npSeconds.minValue = if (minute == minSeconds / 60) minSeconds % 60 else 0
        binding.npSeconds.maxValue = if (minute == maxSeconds / 60) maxSeconds % 60 else 59
    }
}
