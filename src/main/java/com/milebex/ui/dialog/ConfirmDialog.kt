/*
 * Two-button alert dialog that builds its layout from an SBAlertDialog.Builder: optional title,
 * text content, a custom content view, then negative and positive buttons. A part is hidden or
 * left empty when the builder has no value for it. Each button is created by its own
 * ButtonViewFactory or, failing that, by this dialog. The dialog's default inflates a standard
 * button and wires dismissal and the click callback.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.milebex.switchbotui.databinding.SbDialogButtonBinding
import com.milebex.switchbotui.databinding.SbDialogConfirmBinding
import com.milebex.ui.utils.onClick

class ConfirmDialog(val builder: SBAlertDialog.Builder) : SBAlertDialog(builder.activity), ButtonViewFactory {
    /**
     * Lazy, so the layout is inflated when setContentView first reads it in the init block.
     */
    private val binding: SbDialogConfirmBinding by lazy { SbDialogConfirmBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        initBase(builder)
        initTitle()
        initContent()
        initContentView()
        initNegativeButton()
        initPositiveButton()
    }

    private fun initTitle() {
        // A null title sets the view to GONE so it takes no space.
        if (builder.title != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = builder.title
        } else {
            binding.tvTitle.visibility = View.GONE
        }
    }

    private fun initContent() {
        if (builder.content != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = builder.content
            // Link movement lets clickable spans in the content respond to taps.
            if (builder.isNeedContentSpan) {
                binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            }
            // Gravity is applied only when the builder set one; otherwise the layout's own gravity
            // remains.
            builder.contentGravity?.let {
                binding.tvContent.gravity = it
            }
        } else {
            binding.tvContent.visibility = View.GONE
        }
    }

    private fun initNegativeButton() {
        builder.negativeButton?.let {
            initButton(it, binding.negativeLayout)
        }
    }

    private fun initPositiveButton() {
        builder.positiveButton?.let {
            initButton(it, binding.positiveLayout)
        }
    }

    private fun initButton(button: Button, viewGroup: ViewGroup) {
        // Clearing first keeps exactly one button view in the slot.
        viewGroup.removeAllViews()
        // The button's own factory wins; without one, this dialog's onCreateView builds the
        // default view.
        viewGroup.addView((button.viewFactory ?: this).onCreateView(this, button, viewGroup))
    }

    private fun initContentView() {
        binding.customView.removeAllViews()
        builder.contentViewFactory?.let {
            binding.customView.addView(it.onCreateView(this, binding.customView))
        }
    }

    override fun onCreateView(dialog: Dialog, button: Button, parent: ViewGroup): View {
        val buttonBinding = SbDialogButtonBinding.inflate(layoutInflater, parent, false)
        buttonBinding.button.text = button.text
        // A color of 0 or a size of 0 or less counts as unset, so the layout's styling stays.
        if (button.textColor != 0) {
            buttonBinding.button.setTextColor(button.textColor)
        }
        if (button.textSize > 0) {
            buttonBinding.button.textSize = button.textSize
        }
        // textStyle is passed as a Typeface style, such as bold or italic, over the default
        // family.
        buttonBinding.button.typeface = Typeface.create(Typeface.DEFAULT, button.textStyle)
        buttonBinding.button.onClick {
            // Dismissal runs before the listener, which is always given 0 as the which argument.
            if (builder.autoDismiss) {
                dismiss()
            }
            button.onClickListener?.onClick(this@ConfirmDialog, 0)
        }
        return buttonBinding.root
    }
}
