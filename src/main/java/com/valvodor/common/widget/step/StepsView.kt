package com.valvodor.common.widget.step

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valvodor.common.databinding.WidgetStepsViewBinding

/**
 * Progress through the steps of a setup flow (three by default); drawView shows the position set
 * by setCompletedPosition.
 */
class StepsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetStepsViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var completedPosition = 0

    fun setCompletedPosition(position: Int): StepsView {
        completedPosition = position
        return this
    }

    fun drawView() {
        binding.stepsIndicatorView.completedPosition = completedPosition
    }
}
