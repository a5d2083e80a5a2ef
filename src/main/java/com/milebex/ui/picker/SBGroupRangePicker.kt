/*
 * Shows one or two RangeSeekBar instances under a shared title, and reads each bar's value from
 * its left thumb. The min/max label texts and the group flag are kept in fields. initView
 * re-applies them to the labels and shows or hides the second bar every time one of them changes,
 * so setRangeText and setGroup may be called in either order. setRange applies to both bars, while
 * progress, value text and listeners are set per bar.
 */
package com.milebex.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.milebex.switchbotui.databinding.SbGroupRangePickerBinding
import com.milebex.ui.picker.seekbar.OnRangeChangedListener
import com.milebex.ui.picker.seekbar.RangeSeekBar
import com.valvodor.milebex.R

class SBGroupRangePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding: SbGroupRangePickerBinding =
        SbGroupRangePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The label texts are cached so that initView can rebuild the labels after setGroup or
     * setRangeText.
     */
    private var minText: CharSequence = ""
    private var maxText: CharSequence = ""
    /**
     * This starts false, and no XML attribute sets it, so only setGroup switches to group mode.
     */
    private var isGroup = false

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SBGroupRangePicker, 0, 0)

        typeArray.getString(R.styleable.SBGroupRangePicker_min_value)?.let {
            minText = it
        }


        typeArray.getString(R.styleable.SBGroupRangePicker_max_value)?.let {
            maxText = it
        }

        typeArray.getString(R.styleable.SBGroupRangePicker_range_group_title)?.let {
            setTitle(it)
        }

        typeArray.recycle()

        // This runs after the attribute reads so that any XML label text is shown. At this point
        // isGroup is still false, so the single-bar layout is applied.
        initView()
    }

    private fun initView() {
        // In group mode, the start and end labels both show minText and the middle label shows
        // maxText. For example, min "0" and max "100" give 0 … 100 … 0 across the two bars.
        if(isGroup) {
            binding.run {
                tvRightValue.visibility = View.VISIBLE
                rightSeekbar.visibility =View.VISIBLE
                tvMidText.visibility = View.VISIBLE

                tvStartText.text = minText
                tvMidText.text = maxText
                tvEndText.text = minText
            }
        } else {
            // Single mode hides the right bar, its value label and the middle label. The middle
            // label keeps whatever text it had.
            binding.run {
                tvRightValue.visibility = View.GONE
                rightSeekbar.visibility =View.GONE
                tvMidText.visibility = View.GONE

                tvStartText.text = minText
                tvEndText.text = maxText
            }
        }
    }

    fun setTitle(title:CharSequence) {
        binding.tvTitle.text = title
    }

    fun setRangeText(minText:CharSequence, maxText:CharSequence) {
        this.minText = minText
        this.maxText = maxText
        initView()
    }

    /**
     * Both bars get the same bounds, even while the right bar is hidden.
     */
    fun setRange(min: Float, max:Float) {
        binding.leftSeekbar.setRange(min, max)
        binding.rightSeekbar.setRange(min, max)
    }

    fun setGroup(isGroup: Boolean) {
        this.isGroup = isGroup
        initView()
    }

    fun setLeftValueText(text: CharSequence) {
        binding.tvLeftValue.text = text
    }

    fun setRightValueText(text: CharSequence) {
        binding.tvRightValue.text = text
    }

    fun setLeftProgress(progress: Float) {
        binding.leftSeekbar.setProgress(progress)
    }

    fun setRightProgress(progress: Float) {
        binding.rightSeekbar.setProgress(progress)
    }

    fun getLeftValue(): Float {
        // The left and right values each come from the leftSeekBar of their own bar, and the !!
        // throws if that thumb is missing.
        return binding.leftSeekbar.leftSeekBar!!.progress
    }

    fun getRightValue(): Float {
        return binding.rightSeekbar.leftSeekBar!!.progress
    }
    /**
     * Both callbacks default to no-ops. Only the event's leftValue is passed on, and rightValue is
     * ignored.
     */
    fun setOnLeftChangedListener(
        onChange: (value: Float) -> Unit = {

        },
        onEnd: (value: Float) -> Unit = {

        }
    ) {

        binding.leftSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                if (isFromUser) onChange.invoke(leftValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // The end value is read back through getLeftValue instead of being taken from the
                // event.
                onEnd.invoke(getLeftValue())
            }
        })
    }

    fun setOnRightChangedListener(
        onChange: (value: Float) -> Unit = {

        },
        onEnd: (value: Float) -> Unit = {

        }
    ) {

        // This follows the same pattern for the right bar: its left thumb's value is treated as
        // the right value.
        binding.rightSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                if (isFromUser) onChange.invoke(leftValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                onEnd.invoke(getRightValue())
            }
        })
    }


}
