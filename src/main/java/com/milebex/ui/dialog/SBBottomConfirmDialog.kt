/*
 * Shows a confirm dialog through SBBottomDialog with an optional title, negative and positive
 * buttons, and a custom content view, all taken from its own Builder. The constructor inflates the
 * binding, sets it as content, applies the cancelable flag, then fills title, negative button,
 * positive button and content in that order. Each button is drawn by its own viewFactory when it
 * has one; otherwise the dialog acts as its own ButtonViewFactory and produces a padded, centered
 * text view. Tapping the root dismisses only when the dialog is cancelable, while an empty
 * listener on the container keeps taps inside the panel from reaching the root. autoDismiss
 * decides whether a button tap dismisses the dialog before the button's listener runs.
 */
package com.milebex.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SbDialogBottomConfirmBinding
import com.milebex.ui.utils.dpToPx
import com.milebex.ui.utils.onClick

class SBBottomConfirmDialog(val builder: Builder) :
    SBBottomDialog(builder.activity), ButtonViewFactory {
    /**
     * Inflated on first access, which happens in init through setContentView, so every later use
     * sees the same views.
     */
    private val binding by lazy {
        SbDialogBottomConfirmBinding.inflate(layoutInflater)
    }

    /**
     * setContentView must come before the init calls because they write into binding views. The
     * builder is read once here, so builder changes after construction do not reach this dialog.
     */
    init {
        setContentView(binding.root)
        val cancelable = builder.cancelable
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // The captured cancelable value gates root taps the same way setCanceledOnTouchOutside
        // gates touches outside the window.
        binding.root.onClick {
            if (cancelable) {
                dismiss()
            }
        }
        // Consume clicks on the container so they don't reach the root
        binding.container.setOnClickListener {
        }
        initTitle()
        initNegativeButton()
        initPositiveButton()
        initContentView()
    }

    /**
     * Starts null, and nothing in this class reads or writes it.
     */
    var result: Any? = null

    override fun getNavigationBarColor(): Int {
        return ContextCompat.getColor(context, R.color.sb_window_bg)
    }

    /**
     * The layout is cleared first so only the factory's view is shown; without a factory it stays
     * empty.
     */
    private fun initContentView() {
        binding.contentLayout.removeAllViews()
        builder.contentViewFactory?.let {
            binding.contentLayout.addView(
                it.onCreateView(
                    this,
                    binding.contentLayout
                )
            )
        }
    }

    /**
     * A null title leaves whatever text the inflated layout already has.
     */
    private fun initTitle() {
        builder.title?.let {
            binding.tvTitle.text = it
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

    /**
     * The slot is cleared so it holds exactly one button view; a Button with no viewFactory falls
     * back to this dialog's onCreateView.
     */
    private fun initButton(button: Button, viewGroup: ViewGroup) {
        viewGroup.removeAllViews()
        viewGroup.addView((button.viewFactory ?: this).onCreateView(this, button, viewGroup))
    }

    /**
     * A separate builder from SBAlertDialog.Builder, with no content text, style or button list;
     * custom content comes only from setContentView.
     */
    class Builder(val activity: Activity) {

        internal var title: CharSequence? = null
        internal var positiveButton: Button? = null
        internal var negativeButton: Button? = null
        internal var cancelable: Boolean = true
        internal var autoDismiss: Boolean = true
        internal var contentViewFactory: ViewFactory? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setContentView(viewFactory: ViewFactory): Builder {
            this.contentViewFactory = viewFactory
            return this
        }

        /**
         * Reuses an existing Button, so its other properties survive and only text and listener
         * change.
         */
        fun setPositiveButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener? = null
        ): Builder {
            if (positiveButton == null) {
                positiveButton = Button()
            }
            positiveButton!!.text = text
            positiveButton!!.onClickListener = listener
            return this
        }

        /**
         * Lookup errors are swallowed, leaving the positive button as it was.
         */
        fun setPositiveButton(
            @StringRes textRes: Int,
            listener: DialogInterface.OnClickListener? = null
        ): Builder {
            try {
                setPositiveButton(activity.getString(textRes), listener)
            } catch (e: Exception) {
            }
            return this
        }

        fun setPositiveButton(button: Button): Builder {
            this.positiveButton = button
            return this
        }

        fun setNegativeButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener? = null
        ): Builder {
            if (negativeButton == null) {
                negativeButton = Button()
            }
            negativeButton!!.text = text
            negativeButton!!.onClickListener = listener
            return this
        }

        fun setNegativeButton(
            @StringRes textRes: Int,
            listener: DialogInterface.OnClickListener? = null
        ): Builder {
            try {
                setNegativeButton(activity.getString(textRes), listener)
            } catch (e: Exception) {
            }
            return this
        }

        fun setNegativeButton(
            button: Button
        ): Builder {
            this.negativeButton = button
            return this
        }

        fun setTitle(text: CharSequence?): Builder {
            this.title = text
            return this
        }

        fun setTitle(@StringRes textRes: Int): Builder {
            try {
                this.title = activity.getString(textRes)
            } catch (e: Exception) {
            }
            return this
        }

        /**
         * Construction runs init immediately, so all builder values are read at this moment.
         */
        fun build(): SBBottomConfirmDialog {
            return SBBottomConfirmDialog(this)
        }

        fun show(): SBBottomConfirmDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }

    /**
     * The view wraps its width and fills the slot's height, with 16dp horizontal and 14dp vertical
     * padding. A textColor of 0 counts as unset and falls back to sb_primary_text. A textSize of
     * zero or less falls back to 16sp, so 0f gives 16sp while 18f gives 18sp. textStyle is applied
     * as a style on the default typeface.
     */
    override fun onCreateView(dialog: Dialog, button: Button, parent: ViewGroup): View {
        val dialogContext = this.context
        return AppCompatTextView(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            setPadding(
                dpToPx(dialogContext, 16),
                dpToPx(dialogContext, 14),
                dpToPx(dialogContext, 16),
                dpToPx(dialogContext, 14)
            )
            text = button.text
            if (button.textColor != 0) {
                setTextColor(button.textColor)
            } else {
                setTextColor(ContextCompat.getColor(dialogContext, R.color.sb_primary_text))
            }
            if (button.textSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, button.textSize)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            typeface = Typeface.create(Typeface.DEFAULT, button.textStyle)
            // Dismissal happens before the listener runs when autoDismiss is on. Both the positive
            // and negative buttons pass 0 as the which argument, so a listener shared between them
            // cannot tell them apart by that value.
            onClick {
                if (builder.autoDismiss) {
                    dismiss()
                }
                button.onClickListener?.onClick(this@SBBottomConfirmDialog, 0)
            }
        }
    }
}
