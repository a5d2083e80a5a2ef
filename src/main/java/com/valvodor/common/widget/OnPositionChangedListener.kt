/*
 * Single-method callback that receives a new x and y position as floats.
 */
package com.valvodor.common.widget

interface OnPositionChangedListener {
    /**
     * 控件移动回调
     */
    fun onPositionChanged(x: Float, y: Float)
}
