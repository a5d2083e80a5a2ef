/*
 * Shows a vertical, horizontally centred placeholder built from an inflated layout, with setters
 * for its image and text and for a retry button and a guide button whose clicks go to lambdas
 * passed in by the caller.
 */
package com.valvodor.device.impl.keypad.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import cn.valvodor.milebex.R

import com.valvodor.common.util.onClick

class EmptyView constructor(
    context: Context, attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

  private val ivEmptyImage: ImageView
  private val tvEmptyText: TextView
  private val btnRetry: TextView
  private val btnGuide: TextView

  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER_HORIZONTAL
    // Inflating with this view as parent attaches the layout's children to it, so the findViewById
    // lookups below only work after this call.
    inflate(context, R.layout.keypad_empty_view, this)
    ivEmptyImage = findViewById(R.id.ivEmptyImage)
    tvEmptyText = findViewById(R.id.tvEmptyText)
    btnRetry = findViewById(R.id.btnRetry)
    btnGuide = findViewById(R.id.btnGuide)
  }

  fun show(isShowing: Boolean) {
    // GONE rather than INVISIBLE, so a hidden panel takes no space in its parent.
    visibility = if (isShowing) View.VISIBLE else View.GONE
  }

  fun onRetry(action: () -> Unit) {
    btnRetry.onClick(action = action)
  }

  fun showRetry(isShowing: Boolean) {
    btnRetry.visibility = if (isShowing) View.VISIBLE else View.GONE
  }

  fun emptyImage(@DrawableRes img: Int) {
    ivEmptyImage.setImageResource(img)
  }

  fun emptyText(@StringRes text: Int) {
    tvEmptyText.setText(text)
  }

  fun setupGuide(@StringRes text: Int, action: () -> Unit) {
    btnGuide.setText(text)
    btnGuide.onClick(action = action)
  }

  fun showGuide(show: Boolean) {
  }
}
