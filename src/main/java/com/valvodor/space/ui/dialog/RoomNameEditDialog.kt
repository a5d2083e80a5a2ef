/*
 * Lets the user edit a name in a dialog that is prefilled with originName when one is given, and
 * passes the result to listener. Sizing and layout happen in onCreate rather than the constructor.
 */
package com.valvodor.space.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.EditText

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.util.TipUtil

class RoomNameEditDialog(
    cxt: Context,
    private val originName: String? = null,
    private val listener: (newName: String) -> Unit
) : Dialog(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            //设置宽度为屏幕的5/6
            val width = (QMUIDisplayHelper.getScreenWidth(context) * 5f / 6).toInt()
            it.setLayout(width, it.attributes.height)
        }
        // A transparent window background means only the layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_edit_family_name)
        val editText = findViewById<EditText>(R.id.name_edit_tv)
        originName?.let { editText.setText(it) }

        findViewById<QMUIButton>(R.id.btnSave).setOnClickListener {
            val newName = editText.text.toString()
            // Empty input shows a toast and keeps the dialog open. A name made only of spaces
            // still passes, because the text is not trimmed.
            if (newName.isEmpty()) {
                TipUtil.showToast(context, R.string.text_alert_empty_name)
            }else {
                listener(newName)
                dismiss()
            }
        }
    }
}
