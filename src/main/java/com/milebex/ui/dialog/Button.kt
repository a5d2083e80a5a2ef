package com.milebex.ui.dialog

import android.content.DialogInterface

/**
 * A null viewFactory means the dialog builds its own default button view.
 */
class Button(var viewFactory: ButtonViewFactory? = null) {
    var text: CharSequence = ""
    var textColor: Int = 0
    var textSize: Float = 0f
    var textStyle: Int = 0
    var onClickListener: DialogInterface.OnClickListener? = null
}
