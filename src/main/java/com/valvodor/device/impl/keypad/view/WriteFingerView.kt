/*
 * Displays a named row in one of three states: a loading spinner, error text with either the
 * spinner or a fail icon, or a complete icon. Each state method sets the name's dimming, the error
 * text, the result icon and the spinner together, and reset returns everything to the hidden,
 * dimmed starting look.
 */
package com.valvodor.device.impl.keypad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.widget.QMUILoadingView

class WriteFingerView constructor(context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

  private val tvName: TextView
  private val tvError: TextView
  private val ivResult: ImageView
  private val loading: QMUILoadingView

  init {
    inflate(context, R.layout.view_wirte_finger, this)
    tvName = findViewById(R.id.tvName)
    tvError = findViewById(R.id.tvError)
    ivResult = findViewById(R.id.ivResult)
    loading = findViewById(R.id.loading)
    setActive(false)
  }

  fun reset() {
    setActive(false)
    tvError.visibility = GONE
    ivResult.visibility = GONE
    loading.stop()
    loading.visibility = GONE
  }

  fun setActive(active: Boolean) {
    // Active rows show the name at full opacity and inactive ones at half (0.5).
    tvName.alpha = if (active) 1.0f else 0.5f
  }

  fun setName(name: String) {
    tvName.text = name
  }

  fun showError(error: String, withLoading: Boolean = false) {
    setActive(true)
    tvError.visibility = VISIBLE
    tvError.text = error
    if (withLoading) {
      // Checking visibility first avoids calling start again on a spinner that is already running,
      // so repeated showError or showLoading calls keep one animation going.
      if (loading.visibility != VISIBLE) {
        loading.start()
        loading.visibility = VISIBLE
      }
      ivResult.visibility = View.GONE
    } else {
      if (loading.visibility != GONE) {
        loading.stop()
        loading.visibility = GONE
      }
      ivResult.visibility = View.VISIBLE
      ivResult.setImageResource(R.mipmap.keypad_fail_icon)
    }
  }

  fun showComplete() {
    // A finished row goes back to the dimmed look of the reset state but keeps the complete icon
    // visible.
    setActive(false)
    tvError.visibility = GONE
    if (loading.visibility != GONE) {
      loading.stop()
      loading.visibility = GONE
    }
    ivResult.visibility = View.VISIBLE
    ivResult.setImageResource(R.mipmap.keypad_complete_icon)
  }

  fun showLoading() {
    setActive(true)
    tvError.visibility = GONE
    if (loading.visibility != VISIBLE) {
      loading.start()
      loading.visibility = VISIBLE
    }
    ivResult.visibility = View.GONE
  }
}
