/*
 * Alert dialog with any number of buttons, built from an SBAlertDialog.Builder in the same way as
 * the two-button dialog. It shows an optional title, content text and a custom content view, then
 * adds every entry of buttonList in order to one container. A button without its own factory is
 * drawn by this dialog's onCreateView. That method inflates the standard button, applies any
 * styling that was set, and dismisses before calling the listener.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.milebex.switchbotui.databinding.SbDialogButtonBinding
import com.milebex.switchbotui.databinding.SbDialogMultiButtonsBinding
import com.milebex.ui.utils.onClick

class MultiButtonsDialog(val builder: SBAlertDialog.Builder) : SBAlertDialog(builder.activity), ButtonViewFactory {
    private val binding: SbDialogMultiButtonsBinding by lazy { SbDialogMultiButtonsBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        initBase(builder)
        initTitle()
        initContent()
        initContentView()
        initButtons()
    }

    private fun initTitle() {
        if (builder.title != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = builder.title
        } else {
            binding.tvTitle.visibility = View.GONE
        }
    }

    private fun initContent() {
        if (builder.content != null) {
            // Link movement lets clickable spans in the content respond to taps.
            if (builder.isNeedContentSpan) {
                binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = builder.content
            // Gravity changes only when the builder set one.
            builder.contentGravity?.let {
                binding.tvContent.gravity = it
            }
        } else {
            binding.tvContent.visibility = View.GONE
        }
    }

    private fun initContentView() {
        binding.customView.removeAllViews()
        builder.contentViewFactory?.let {
            binding.customView.addView(it.onCreateView(this, binding.customView))
        }
    }

    private fun initButtons() {
        // Clearing first leaves the container with exactly one view per list entry, in list order.
        binding.buttonsLayout.removeAllViews()
        builder.buttonList.forEach {
            binding.buttonsLayout.addView((it.viewFactory ?: this).onCreateView(this, it, binding.buttonsLayout))
        }
    }

    override fun onCreateView(dialog: Dialog, button: Button, parent: ViewGroup): View {
        val buttonBinding = SbDialogButtonBinding.inflate(layoutInflater, parent, false)
        buttonBinding.button.text = button.text
        // A color of 0 or a size of 0 or less counts as unset and keeps the layout's styling.
        if (button.textColor != 0) {
            buttonBinding.button.setTextColor(button.textColor)
        }
        if (button.textSize > 0) {
            buttonBinding.button.textSize = button.textSize
        }
        buttonBinding.button.typeface = Typeface.create(Typeface.DEFAULT, button.textStyle)
        buttonBinding.button.onClick {
            if (builder.autoDismiss) {
                dismiss()
            }
            // Every button reports 0 as which, so that argument does not identify which button was
            // tapped.
            button.onClickListener?.onClick(this@MultiButtonsDialog, 0)
        }
        return buttonBinding.root
    }
}
