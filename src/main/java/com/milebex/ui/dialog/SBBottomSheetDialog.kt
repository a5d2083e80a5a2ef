/*
 * Builds a bottom sheet from a Builder: the fluent setters only record title, content, a button
 * list and an optional cancel button, and the dialog's init block turns them into views in a fixed
 * order. Each listed button gets its view from its own factory or, when it has none, from this
 * dialog's onCreateView, which makes a centred text row. Button and cancel clicks dismiss first
 * when autoDismiss is set, then call the listener with the dialog and index 0.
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
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SbDialogBottomButtonsBinding
import com.milebex.ui.utils.dpToPx
import com.milebex.ui.utils.onClick

class SBBottomSheetDialog(
        val builder: Builder
) : SBBottomDialog(builder.activity), ButtonViewFactory {

    /**
     * Inflated on first access, which is setContentView in init; every later use shares this one
     * binding.
     */
    private val binding: SbDialogBottomButtonsBinding by lazy {
        SbDialogBottomButtonsBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        val cancelable = builder.cancelable
        // One flag drives back-press cancel, outside-touch cancel and the root click below.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        binding.root.onClick {
            if (cancelable) dismiss()
        }
        // An empty listener makes the container consume its own taps, so they do not fall through
        // to the root and dismiss the dialog.
        binding.container.setOnClickListener {
            // do nothing
        }
        initTitle()
        initContent()
        // Must run after initTitle and initContent, since it reads the visibility they just set;
        // with neither title nor content, the title area, divider and spacer are all hidden.
        initContentDivider()

        initButtons()

        initCancelButton()

    }

    private fun initContentDivider() {
        val visible = binding.tvTitle.isVisible || binding.tvContent.isVisible
        binding.titleLayout.isVisible = visible
        binding.contentDivider.isVisible = visible
        binding.titleSpace.isVisible = visible
    }

    private fun initCancelButton() {
        // With no cancel button in the builder, btnCancel keeps whatever the layout gives it and
        // gets no click handler.
        builder.cancelButton?.let { button ->
            binding.btnCancel.apply {
                text = button.text
                // Zero colour and non-positive size mean unset and keep the layout's values; the
                // one-argument setTextSize reads the size as sp.
                if (button.textColor != 0) setTextColor(button.textColor)
                if (button.textSize > 0) setTextSize(button.textSize)
                typeface = Typeface.create(Typeface.DEFAULT, button.textStyle)

                onClick {
                    // Dismissal comes before the listener, so the listener sees an already
                    // dismissed dialog.
                    if (builder.autoDismiss) dismiss()
                    button.onClickListener?.onClick(this@SBBottomSheetDialog, 0)
                }
            }
        }

    }

    private fun initTitle() {
        if (builder.title != null) {
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = builder.title
        } else {
            binding.tvTitle.isVisible = false
        }
    }

    private fun initContent() {
        if (builder.content != null) {
            binding.tvContent.isVisible = true
            binding.tvContent.text = builder.content
        } else {
            binding.tvContent.isVisible = false
        }
    }

    private fun initButtons() {
        // Cleared first so the layout's own children give way to exactly one row per listed
        // button.
        binding.buttonsLayout.removeAllViews()
        builder.buttonList.forEachIndexed { _, button ->
            val viewFactory = button.viewFactory ?: this
            val view = viewFactory.onCreateView(this, button, binding.buttonsLayout)
            binding.buttonsLayout.addView(view)
        }
    }

    /**
     * Setters store values and return the builder for chaining; the dialog reads them only when
     * build() constructs it.
     */
    class Builder(val activity: Activity) {
        internal var cancelable = true
        internal var autoDismiss = true
        internal var cancelButton: Button? = null
        internal val buttonList = ArrayList<Button>()
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setAutoDismiss(autoDismiss: Boolean) = apply {
            this.autoDismiss = autoDismiss
        }

        /**
         * Reuses an existing cancel Button, overwriting only text and listener, so colour and
         * style set through setCancelButton(Button) survive.
         */
        fun setCancelButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null) = apply {
            if (cancelButton == null) {
                cancelButton = Button()
            }
            cancelButton!!.text = text
            cancelButton!!.onClickListener = listener
        }

        fun setCancelButton(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null) = apply {
            // If the string lookup throws, the exception is swallowed and the builder stays as it
            // was; the other resource overloads behave the same way.
            try {
                val text = activity.getString(textRes)
                setCancelButton(text, listener)
            } catch (e: Exception) {

            }
        }

        fun setCancelButton(button: Button) = apply {
            this.cancelButton = button
        }

        fun addButton(button: Button) = apply {
            buttonList.add(button)
        }

        fun addButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null) = apply {
            val button = Button()
            button.text = text
            button.onClickListener = listener
            buttonList.add(button)
        }

        fun addButton(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null) = apply {
            try {
                val text = activity.getString(textRes)
                addButton(text, listener)
            } catch (e: Exception) {

            }
        }

        fun setTitle(text: CharSequence?) = apply {
            this.title = text
        }

        fun setTitle(@StringRes textRes: Int) = apply {
            try {
                this.title = activity.getString(textRes)
            } catch (e: Exception) {

            }
        }

        fun setContent(text: CharSequence?) = apply {
            this.content = text
        }

        fun setContent(@StringRes textRes: Int) = apply {
            try {
                this.content = activity.getString(textRes)
            } catch (e: Exception) {

            }
        }

        /**
         * Each call creates a new dialog from the same builder; show() builds one, displays it and
         * returns it.
         */
        fun build() = SBBottomSheetDialog(this)

        fun show() = build().apply { show() }
    }

    /**
     * Default row for buttons without a factory: full width, centred, 16dp side and 14dp vertical
     * padding, at least 56dp tall.
     */
    override fun onCreateView(dialog: Dialog, button: Button, parent: ViewGroup): View {

        val view = AppCompatTextView(parent.context)
        view.apply {
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val px16 = dpToPx(this@SBBottomSheetDialog.context, 16)
            val px14 = dpToPx(this@SBBottomSheetDialog.context, 14)
            setPadding(px16, px14, px16, px14)
            minHeight = dpToPx(this@SBBottomSheetDialog.context, 56)

            text = button.text
            // Unset values fall back to the primary text colour and 16sp, unlike the cancel
            // button, which keeps its layout values.
            if (button.textColor != 0) setTextColor(button.textColor) else setTextColor(
                    ContextCompat.getColor(this@SBBottomSheetDialog.context, R.color.sb_primary_text)
            )
            if (button.textSize > 0f) setTextSize(TypedValue.COMPLEX_UNIT_SP, button.textSize) else setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.create(Typeface.DEFAULT, button.textStyle)

            onClick {
                if (builder.autoDismiss) this@SBBottomSheetDialog.dismiss()
                button.onClickListener?.onClick(this@SBBottomSheetDialog, 0)
            }
        }
        return view
    }

}
