package com.valvodor.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import cn.valvodor.milebex.R
import com.valvodor.common.databinding.DialogCenterLayoutBinding

/**
 * Alert with a title, a message, a positive button and an optional negative one. Either button
 * runs its callback and then closes the dialog. Pieces left unset are hidden.
 */
class WoAlertDialog(context: Context) : Dialog(context, R.style.CenterDialogStyle) {

    private val binding = DialogCenterLayoutBinding.inflate(LayoutInflater.from(context))

    private var onPositive: ((WoAlertDialog, Int) -> Unit)? = null
    private var onNegative: ((WoAlertDialog, Int) -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.titleTv.visibility = View.GONE
        binding.contentTv.visibility = View.GONE
        binding.cancelTv.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.sureTv.setText(R.string.dialog_action_ok)
        binding.sureTv.setOnClickListener {
            onPositive?.invoke(this, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
        binding.cancelTv.setOnClickListener {
            onNegative?.invoke(this, DialogInterface.BUTTON_NEGATIVE)
            dismiss()
        }
    }

    fun setupTitle(@StringRes title: Int): WoAlertDialog = setupTitle(context.getString(title))

    fun setupTitle(title: CharSequence?): WoAlertDialog {
        binding.titleTv.text = title
        binding.titleTv.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setupContent(content: CharSequence?): WoAlertDialog {
        binding.contentTv.text = content
        binding.contentTv.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setPositiveButton(@StringRes text: Int): WoAlertDialog = setPositiveButton(context.getString(text))

    fun setPositiveButton(text: CharSequence?, onClick: ((WoAlertDialog, Int) -> Unit)? = null): WoAlertDialog {
        binding.sureTv.text = text
        onPositive = onClick
        return this
    }

    fun setNegativeButton(text: CharSequence?, onClick: ((WoAlertDialog, Int) -> Unit)? = null): WoAlertDialog {
        binding.cancelTv.text = text
        val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.cancelTv.visibility = visibility
        binding.dividerView.visibility = visibility
        onNegative = onClick
        return this
    }

    override fun show() {
        super.show()
        window?.let {
            val params = it.attributes
            params.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var onPositive: ((WoAlertDialog, Int) -> Unit)? = null
        private var onNegative: ((WoAlertDialog, Int) -> Unit)? = null
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var dismissListener: (() -> Unit)? = null

        fun title(@StringRes title: Int) = title(context.getString(title))

        fun title(title: CharSequence?) = apply { this.title = title }

        fun content(@StringRes content: Int) = content(context.getString(content))

        fun content(content: CharSequence?) = apply { this.content = content }

        fun positiveText(@StringRes text: Int) = positiveText(context.getString(text))

        fun positiveText(text: CharSequence?) = apply { positiveText = text }

        fun negativeText(@StringRes text: Int) = negativeText(context.getString(text))

        fun negativeText(text: CharSequence?) = apply { negativeText = text }

        fun onPositive(callback: (dialog: WoAlertDialog, which: Int) -> Unit) = apply { onPositive = callback }

        fun onNegative(callback: (dialog: WoAlertDialog, which: Int) -> Unit) = apply { onNegative = callback }

        /**
         * Back and outside taps close the dialog only when cancelable; by default they do.
         */
        fun cancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
            if (!cancelable) canceledOnTouchOutside = false
        }

        fun canceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

        fun dismissListener(listener: () -> Unit) = apply { dismissListener = listener }

        fun build(): WoAlertDialog {
            val dialog = WoAlertDialog(context)
            dialog.setupTitle(title)
            dialog.setupContent(content)
            dialog.setPositiveButton(positiveText ?: context.getString(R.string.dialog_action_ok), onPositive)
            dialog.setNegativeButton(negativeText, onNegative)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
            dismissListener?.let { listener -> dialog.setOnDismissListener { listener() } }
            return dialog
        }

        fun show(): WoAlertDialog = build().also { it.show() }
    }
}
