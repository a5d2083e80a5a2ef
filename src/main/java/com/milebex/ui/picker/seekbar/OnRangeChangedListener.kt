package com.milebex.ui.picker.seekbar

interface OnRangeChangedListener {
    /**
     * isFromUser is true only while a thumb is dragged; setProgress calls pass false.
     */
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean)

    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
}
