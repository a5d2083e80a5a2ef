/*
 * Builds centered alert dialogs: Builder collects title, content, buttons and flags through
 * chained setters that change the builder and return it. build() reads the style to choose
 * ConfirmDialog or MultiButtonsDialog and passes the builder itself to it. The resulting
 * SBAlertDialog centers its window on every show(). initBase copies the builder's cancelable flag
 * onto the dialog.
 */
package com.milebex.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import androidx.annotation.StringRes
import cn.valvodor.milebex.R

abstract class SBAlertDialog(
    protected val activity: Activity,
    themeResId: Int = R.style.SBAlertDialog
) : Dialog(activity, themeResId) {

    /**
     * One flag drives both back-press cancelling and outside-touch cancelling, so a non-cancelable
     * dialog also ignores taps outside it.
     */
    protected fun initBase(builder: Builder) {
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.cancelable)
    }

    /**
     * Runs after super.show(), so the window is centered again on every show. The attributes are
     * read, changed and written back, because assigning window.attributes is what makes the window
     * apply the new gravity.
     */
    override fun show() {
        super.show()
        val window = this.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    /**
     * Chosen with setStyle and read only by build(); the builder defaults to CONFIRM.
     */
    enum class Style {
        CONFIRM,
        MULTI_BUTTONS
    }

    class Builder(val activity: Activity) {

        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        internal var positiveButton: Button? = null
        internal var negativeButton: Button? = null
        internal var cancelable: Boolean = true
        /**
         * addButton appends in call order and keeps duplicates, so adding the same text twice
         * yields two entries.
         */
        internal val buttonList: ArrayList<Button> = ArrayList()
        internal var isNeedContentSpan: Boolean = false
        internal var autoDismiss: Boolean = true
        internal var contentViewFactory: ViewFactory? = null
        internal var contentGravity: Int? = null

        fun addButton(button: Button): Builder {
            buttonList.add(button)
            return this
        }

        fun addButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener? = null
        ): Builder {
            val button = Button()
            button.text = text
            button.onClickListener = listener
            buttonList.add(button)
            return this
        }

        /**
         * If getString throws, for example on an unknown id, the error is swallowed, nothing is
         * added and the builder is returned unchanged.
         */
        fun addButton(
            @StringRes textRes: Int,
            listener: DialogInterface.OnClickListener? = null
        ): Builder {
            try {
                addButton(activity.getString(textRes), listener)
            } catch (e: Exception) {
            }
            return this
        }

        /**
         * An existing Button object is reused, so one set earlier through
         * setPositiveButton(Button) keeps its other properties and only its text and listener are
         * replaced; a null listener clears the old one.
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

        /**
         * Replaces the whole Button object, unlike the text overload that only changes an existing
         * one.
         */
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

        /**
         * On a failed lookup the previous title stays in place.
         */
        fun setTitle(@StringRes textRes: Int): Builder {
            try {
                this.title = activity.getString(textRes)
            } catch (e: Exception) {
            }
            return this
        }

        fun setContent(text: CharSequence?): Builder {
            this.content = text
            return this
        }

        fun setContent(@StringRes textRes: Int): Builder {
            try {
                this.content = activity.getString(textRes)
            } catch (e: Exception) {
            }
            return this
        }

        fun setContentGravity(gravity: Int): Builder {
            this.contentGravity = gravity
            return this
        }

        /**
         * Defaults to CONFIRM, so a builder that never calls setStyle produces a ConfirmDialog.
         */
        private var style: Style = Style.CONFIRM

        fun setStyle(style: Style): Builder {
            this.style = style
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setIsNeedContentSpan(isNeedContentSpan: Boolean): Builder {
            this.isNeedContentSpan = isNeedContentSpan
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setContentView(customViewFactory: ViewFactory): Builder {
            this.contentViewFactory = customViewFactory
            return this
        }

        /**
         * Any style other than CONFIRM gives MultiButtonsDialog. Each call constructs a new dialog
         * from the same builder.
         */
        fun build(): SBAlertDialog {
            if (style == Style.CONFIRM) {
                return ConfirmDialog(this)
            } else {
                return MultiButtonsDialog(this)
            }
        }

        /**
         * Shorthand for build() followed by show(); returns the shown dialog so the caller can
         * dismiss it later.
         */
        fun show(): SBAlertDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
