package com.milebex.ui.dialog

import android.content.DialogInterface

/**
 * A null viewFactory means the dialog builds its own default button view.
 */
class Button(var viewFactory: ButtonViewFactory? = null) {
    @set:JvmName("assignText")
    var text: CharSequence = ""
    @set:JvmName("assignTextColor")
    var textColor: Int = 0
    var textSize: Float = 0f
    @set:JvmName("assignTextStyle")
    var textStyle: Int = 0
    @set:JvmName("assignOnClickListener")
    var onClickListener: DialogInterface.OnClickListener? = null

    // Setter calls in the Java style, as callers configure a Button inside apply { }; the property
    // setters above carry other JVM names so the two don't clash.
    fun setText(text: CharSequence) { this.text = text }

    fun setTextColor(textColor: Int) { this.textColor = textColor }

    fun setTextStyle(textStyle: Int) { this.textStyle = textStyle }

    fun setOnClickListener(onClickListener: DialogInterface.OnClickListener?) { this.onClickListener = onClickListener }
}
