/*
 * A ConstraintLayout picker that holds one stepped value, built from its own layout, with min and
 * max labels and a RangeSeekBar. A step count is forwarded to the seek bar. Values are always read
 * from the left thumb. The listener setter splits the seek bar's callbacks into a lambda for moves
 * flagged as coming from the user and one for when a touch ends.
 */
package com.milebex.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.milebex.ui.picker.seekbar.OnRangeChangedListener
import com.milebex.ui.picker.seekbar.RangeSeekBar

class SBStepRangePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {


    private val mMinText: TextView
    private val mMaxText: TextView
    private val mSeekBar: RangeSeekBar

    init {
        // The layout must provide tvMinText, tvMaxText and seekbar, because the findViewById calls
        // below assign non-null properties.
        inflate(context, R.layout.sb_step_range_picker, this)

        mMinText = findViewById(R.id.tvMinText)
        mMaxText = findViewById(R.id.tvMaxText)
        mSeekBar = findViewById(R.id.seekbar)
    }

    fun setSteps(steps: Int) {
        // Only forwards the count; how progress is divided into steps is decided by the seek bar.
        mSeekBar.setSteps(steps)
    }

    fun setRangeText(minText: CharSequence, maxText: CharSequence) {
        // The labels stay as the layout defines them until this call makes both visible.
        mMinText.visibility = View.VISIBLE
        mMaxText.visibility = View.VISIBLE

        mMinText.text = minText
        mMaxText.text = maxText
    }

    fun setRange(min: Float, max: Float) {
        mSeekBar.setRange(min, max)
    }

    fun setProgress(progress: Float) {
        mSeekBar.setProgress(progress)
    }

    fun getValue(): Float {
        // The !! means this throws if the seek bar has no left thumb.
        return mSeekBar.leftSeekBar!!.progress
    }

    fun setOnRangeChangedListener(
        onChange: (Float) -> Unit = {},
        onEnd: (Float) -> Unit = {}
    ) {
        mSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Changes not flagged as coming from the user never reach onChange, and only the
                // left value is passed on.
                if (isFromUser) {
                    onChange(leftValue)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // The final value is read again through getValue rather than taken from the
                // callback, so it is the left thumb's progress whichever thumb was released.
                onEnd(getValue())
            }
        })
    }


}
