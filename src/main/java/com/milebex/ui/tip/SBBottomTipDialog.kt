/*
 * Shows a bottom dialog whose icon, title, content, confirm and cancel buttons and checkbox are
 * configured through a chained Builder. The Builder only stores values; build() passes it to the
 * dialog, whose init applies every setting once to the inflated view binding. Buttons and the
 * checkbox appear only when their text was set. Button listeners receive the dialog, and the
 * checkbox state can be read afterwards through getCheckBoxResult.
 */
package com.milebex.ui.tip

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.milebex.switchbotui.databinding.SbBottomTipViewBinding
import com.milebex.ui.dialog.SBBottomDialog
import com.milebex.ui.utils.onClick

class SBBottomTipDialog(
    val builder: SBBottomTipDialog.Builder,
) :
    SBBottomDialog(builder.activity) {

    /**
     * Inflated with the dialog's own layoutInflater on first access, which happens in init when
     * the root is set as content.
     */
    private val binding by lazy {
        SbBottomTipViewBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)

        // One flag drives back-press cancel, outside-touch cancel, tap-on-root dismiss and
        // close-icon visibility, so a non-cancelable dialog can only be closed by a button or by
        // code.
        val isCancelable = builder.cancelable
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(isCancelable)
        if (isCancelable) {
            binding.root.onClick {
                dismiss()
            }
        }
        binding.ivClose.isVisible = isCancelable
        // The handler is attached even when the icon is hidden; a hidden icon cannot be tapped, so
        // it has no effect then.
        binding.ivClose.onClick {
            dismiss()
        }
        builder.icon?.let {
            // An icon of 0 counts as no icon and leaves ivIcon as the layout defines it, the same
            // as never calling setIcon.
            if (it != 0) {
                binding.ivIcon.isVisible = true
                binding.ivIcon.setImageResource(it)
            }
        }
        // A null title or content leaves the layout's own text in place.
        builder.title?.let {
            binding.tvTitle.text = it
        }
        builder.content?.let {
            binding.tvContent.text = it
        }
        builder.confirmText?.let { text ->
            //有文案才显示按钮
            binding.tvConfirm.isVisible = true
            binding.tvConfirm.text = text
            // The listener runs before dismissal; with autoDismiss false the dialog stays open
            // unless the listener dismisses it.
            binding.tvConfirm.onClick {
                builder.confirmListener?.invoke(this)
                if (builder.autoDismiss) {
                    dismiss()
                }
            }
        }
        builder.cancelText?.let { text ->
            //有文案才显示按钮
            binding.tvCancel.isVisible = true
            binding.tvCancel.text = text
            binding.tvCancel.onClick {
                builder.cancelListener?.invoke(this)
                if (builder.autoDismiss) {
                    dismiss()
                }
            }
        }

        builder.checkText?.let { text ->
            //有文案才显示按钮
            binding.checkbox.isVisible = true
            binding.checkbox.text = text
            binding.checkbox.isChecked = builder.isCheck
            // Registered after isChecked is set, so the initial value from the builder does not
            // fire checkListener.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                builder.checkListener?.invoke(isChecked)
            }
        }
    }

    /**
     * Returns the live checkbox state, including user taps, not the builder's initial isCheck
     * value.
     */
    fun getCheckBoxResult(): Boolean {
        return binding.checkbox.isChecked
    }

    /**
     * Every setter returns this same Builder for chaining. Its values are read only in the
     * dialog's init, so changes made after build() do not affect a dialog already built.
     */
    class Builder(val activity: Activity) {

        internal var cancelable: Boolean = true
        internal var autoDismiss: Boolean = true

        @DrawableRes
        internal var icon: Int? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setIcon(@DrawableRes iconRes: Int): Builder {
            return apply { icon = iconRes }
        }

        internal var title: CharSequence? = null

        fun setTitle(text: CharSequence?): Builder {
            return apply { title = text }
        }

        internal var content: CharSequence? = null

        fun setContent(text: CharSequence?): Builder {
            return apply { content = text }
        }


        internal var confirmText: CharSequence? = null
        internal var confirmListener: ((SBBottomTipDialog) -> Unit)? = null
        fun setConfirmButton(
            @StringRes textRes: Int, listener: ((SBBottomTipDialog) -> Unit)? = null
        ): Builder {
            // The resource is resolved to text right away through the activity, so both overloads
            // store the same CharSequence form.
            return setConfirmButton(activity.getString(textRes), listener)
        }

        fun setConfirmButton(
            text: CharSequence, listener: ((SBBottomTipDialog) -> Unit)? = null
        ): Builder {
            confirmText = text
            confirmListener = listener
            return this
        }

        internal var cancelText: CharSequence? = null
        internal var cancelListener: ((SBBottomTipDialog) -> Unit)? = null
        fun setCancelButton(
            @StringRes textRes: Int, listener: ((SBBottomTipDialog) -> Unit)? = null
        ): Builder {
            return setCancelButton(activity.getString(textRes), listener)
        }

        fun setCancelButton(
            text: CharSequence, listener: ((SBBottomTipDialog) -> Unit)? = null
        ): Builder {
            cancelText = text
            cancelListener = listener
            return this
        }

        internal var checkText: CharSequence? = null
        internal var isCheck: Boolean = false
        internal var checkListener: ((Boolean) -> Unit)? = null

        fun setCheckButton(
            @StringRes textRes: Int,
            isCheck: Boolean = false,
            listener: ((Boolean) -> Unit)? = null
        ): Builder {
            return setCheckButton(activity.getString(textRes), isCheck, listener)
        }

        fun setCheckButton(
            text: CharSequence,
            isCheck: Boolean = false,
            listener: ((Boolean) -> Unit)? = null
        ): Builder {
            checkText = text
            this.isCheck = isCheck
            this.checkListener = listener
            return this
        }

        /**
         * Each call makes a new dialog from the current builder state.
         */
        fun build(): SBBottomTipDialog {
            return SBBottomTipDialog(this)
        }

        fun show(): SBBottomTipDialog {
            // Returns the shown dialog so the caller can later dismiss it or call
            // getCheckBoxResult.
            return build().also { it.show() }
        }
    }
}
