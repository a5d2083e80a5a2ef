// Stand-in for Android-PickerView's listeners (not served): what a picker reports on confirm, and
// the hook for a custom layout.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

fun interface CustomListener {
    fun customLayout(v: View)
}
