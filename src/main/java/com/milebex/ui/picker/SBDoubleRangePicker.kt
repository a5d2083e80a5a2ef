/*
 * Combines a RangeSeekBar with a title, an end label and min/max labels in one compound view,
 * which it inflates and attaches to itself when constructed. XML attributes set the title and
 * whether the two progress colours are reversed. After that, callers set the range, progress and
 * label text, and read the two thumb values back. Change callbacks are forwarded only for moves
 * the user makes, and releasing either thumb reports both current values.
 */
package com.milebex.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.milebex.switchbotui.databinding.SbDoubleRangePickerBinding
import com.milebex.ui.picker.seekbar.OnRangeChangedListener
import com.milebex.ui.picker.seekbar.RangeSeekBar
import com.valvodor.milebex.R

class SBDoubleRangePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true puts the layout's children directly under this FrameLayout.
     * Property initializers run before the init block that follows, so binding already exists when
     * init calls setReverse and setTitle.
     */
    private val binding: SbDoubleRangePickerBinding =
        SbDoubleRangePickerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SBDoubleRangePicker, 0, 0)

        // The default is false, which passes the theme colour second to setProgressColor.
        setReverse(typeArray.getBoolean(R.styleable.SBDoubleRangePicker_is_reverse, false))
        typeArray.getString(R.styleable.SBDoubleRangePicker_range_title)?.let {
            setTitle(it)
        }

        typeArray.recycle()
    }

    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    fun setReverse(isReverse: Boolean) {
        // Reversing only swaps the order of these two colours in the setProgressColor call. The
        // invalidate afterwards makes the seekbar redraw with the new order.
        val color1 = ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_support_text_da)
        val color2 = ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_theme)
        if (isReverse) {
            binding.seekbar.setProgressColor(color2, color1)
        } else {
            binding.seekbar.setProgressColor(color1, color2)
        }
        binding.seekbar.invalidate()
    }

    fun setEndText(text: CharSequence) {
        binding.tvEndText.text = text
    }

    fun setRangeText(minText: CharSequence, maxText: CharSequence) {
        // The min/max labels become visible only once text is supplied, and nothing here hides
        // them again.
        binding.tvMinText.visibility = View.VISIBLE
        binding.tvMaxText.visibility = View.VISIBLE
        binding.tvMinText.text = minText
        binding.tvMaxText.text = maxText
    }

    fun setRange(min: Float, max: Float) {
        binding.seekbar.setRange(min, max)
    }

    fun setProgress(left: Float, right: Float) {
        binding.seekbar.setProgress(left, right)
    }

    fun getLeftValue(): Float {
        // The !! throws if the seekbar has no left thumb; getRightValue does the same for the
        // right thumb.
        return binding.seekbar.leftSeekBar!!.progress
    }

    fun getRightValue(): Float {
        return binding.seekbar.rightSeekBar!!.progress
    }

    /**
     * Both callbacks default to no-ops, so a caller may pass only one of them. Calling this again
     * replaces the listener already on the seekbar.
     */
    fun setOnRangeChangedListener(
        onChange: (leftValue: Float, rightValue: Float) -> Unit = { _, _ ->

        },
        onEnd: (leftValue: Float, rightValue: Float) -> Unit = { _, _ ->

        }
    ) {
        binding.seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Changes reported with isFromUser false, such as those from setProgress, are
                // dropped here.
                if (isFromUser) onChange.invoke(leftValue, rightValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // The values are read back from the thumbs rather than taken from the event.
                // Because isLeft is ignored, both values are reported whichever thumb was
                // released.
                onEnd.invoke(getLeftValue(), getRightValue())
            }
        })
    }
}
