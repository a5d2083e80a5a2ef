/*
 * Shows a download-status dialog with an icon, an optional message, a progress bar with a
 * percentage label, an OK button and an optional cancel button. A Builder collects texts, colors,
 * click listeners, icon and progress values. build() creates the dialog and passes the builder to
 * setBuilder, which copies those values onto the bound views in a single pass. The companion
 * presets configure the downloading, failed and completed states.
 */
package com.valvodor.common.widget.dialog

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.databinding.DialogSbDownloadBinding
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString

class SBDownloadDialog(activity: Activity) :
    CenterDialog<DialogSbDownloadBinding>(activity) {
    init {
        // The dialog is not cancelable, so the user closes it through its buttons or a listener
        // that dismisses it.
        setCancelable(false)
    }
    /**
     * Click handlers keep a reference to the builder and read its listener when the click happens,
     * so a listener set on the builder after this call still takes effect. Every other value is
     * copied only now. The method returns this so calls can be chained.
     */
    fun setBuilder(builder: Builder): SBDownloadDialog {
        binding.tvOk.text = builder.getOkText()
        binding.tvOk.setTextColor(builder.getOkTextColor())
        binding.tvOk.clickWithTrigger {
            // A null listener falls back to dismissing. A non-null listener replaces the
            // dismissal, so it must call dismiss on the dialog it receives if the dialog should
            // close.
            if (builder.getOkClickListener() == null) {
                dismiss()
            } else {
                builder.getOkClickListener()?.invoke(this)
            }
        }
        // Both cancel groups are hidden first so that at most one is shown. Reapplying a builder
        // whose cancel button is off hides a group left visible by an earlier builder.
        binding.groupCancel1.visibility = View.GONE
        binding.groupCancel2.visibility = View.GONE
        if (builder.isShowCancel()) {
            // Only 0 selects the first group; any other value, not just 1, selects the second
            // group.
            if (builder.getCancelOrientation() == 0) {
                binding.groupCancel1.visibility = View.VISIBLE
                binding.tvCancel1.text = builder.getCancelText()
                binding.tvCancel1.setTextColor(builder.getCancelTextColor())
                binding.tvCancel1.clickWithTrigger {
                    if (builder.getCancelClickListener() == null) {
                        dismiss()
                    } else {
                        builder.getCancelClickListener()?.invoke(this)
                    }
                }
            } else {
                binding.groupCancel2.visibility = View.VISIBLE
                binding.tvCancel2.text = builder.getCancelText()
                binding.tvCancel2.setTextColor(builder.getCancelTextColor())
                binding.tvCancel2.clickWithTrigger {
                    if (builder.getCancelClickListener() == null) {
                        dismiss()
                    } else {
                        builder.getCancelClickListener()?.invoke(this)
                    }
                }
            }
        }
        binding.ivIcon.setImageResource(builder.getIconResId())
        // Both null and "" hide the message view. The elvis operator on the next line then sets
        // the text to an empty string instead of null.
        binding.tvMsg.visibility = if (builder.getMsgText().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMsg.text = builder.getMsgText() ?: ""
        binding.tvMsg.setTextColor(builder.getMsgTextColor())
        // A null progress leaves the bar and label exactly as the views already are. For example,
        // the complete preset passes 100, which sets the bar to 100 and the label to "100%". The
        // label is built from the raw value, so it is not limited to the bar's range.
        builder.getProgress()?.let {
            binding.progressBar.progress = it
            binding.tvProgress.text = "$it%"
        }
        // The label color is applied even when no progress value was given.
        binding.tvProgress.setTextColor(builder.getProgressTextColor())
        binding.progressBar.progressDrawable = builder.getProgressDrawable()

        // The tint is applied after the drawable. The default null tint clears any tint, while the
        // fail preset passes a single-color list that recolors the bar.
        binding.progressBar.progressTintList = builder.getFailProgressTint()
        return this
    }

    override fun show() {
        // Repeated calls while the dialog is showing, and calls while the activity is finishing,
        // do nothing.
        if (isShowing || activity.isFinishing) {
            return
        }
        super.show()
    }

    /**
     * Each field default is resolved from resources when the Builder is constructed, not when
     * build() runs.
     */
    class Builder(val activity: Activity) {

        private var isShowCancel: Boolean = false
        private var cancelOrientation: Int = 0//0-左右并排    1-上下排列
        private var okText: String = resIdToString(R.string.dialog_action_ok)
        private var cancelText: String = resIdToString(R.string.dialog_action_cacnel)
        private var okTextColor: Int = resIdToColor(com.tuya.ota.R.color.blue)
        private var cancelTextColor: Int = resIdToColor(R.color.cc4)
        /**
         * While a listener is null, the matching button simply dismisses the dialog.
         */
        private var okClickListener: ((dialog: SBDownloadDialog) -> Unit)? = null
        private var cancelClickListener: ((dialog: SBDownloadDialog) -> Unit)? = null

        private var msgText: String? = null
        private var msgTextColor = resIdToColor(R.color.c5)
        private var iconResId = R.mipmap.icon_downloading
        /**
         * Null means setBuilder leaves the progress bar and label untouched.
         */
        private var progress: Int? = null
        private var progressDrawable: Drawable = resIdToDrawable(R.drawable.shape_download_progress)
        /**
         * Null means no tint; only the fail preset sets one.
         */
        private var failProgressTint: ColorStateList? = null
        private var progressTextColor = resIdToColor(R.color.c5)

        fun getCancelOrientation(): Int {
            return cancelOrientation
        }

        fun getCancelText(): String {
            return cancelText
        }

        fun getCancelTextColor(): Int {
            return cancelTextColor
        }

        fun getFailProgressTint(): ColorStateList? {
            return failProgressTint
        }

        fun getIconResId(): Int {
            return iconResId
        }

        fun getMsgText(): String? {
            return msgText
        }

        fun getMsgTextColor(): Int {
            return msgTextColor
        }

        fun getOkClickListener(): ((dialog: SBDownloadDialog) -> Unit)? {
            return okClickListener
        }

        fun getOkText(): String {
            return okText
        }

        fun getOkTextColor(): Int {
            return okTextColor
        }

        fun getProgress(): Int? {
            return progress
        }

        fun getProgressDrawable(): Drawable {
            return progressDrawable
        }

        fun getProgressTextColor(): Int {
            return progressTextColor
        }

        fun getCancelClickListener(): ((dialog: SBDownloadDialog) -> Unit)? {
            return cancelClickListener
        }

        fun isShowCancel(): Boolean {
            return isShowCancel
        }

        fun setIsShowCancel(isShowCancel: Boolean): Builder {
            this.isShowCancel = isShowCancel
            return this
        }
        fun setCancelOrientation(cancelOrientation: Int): Builder {
            this.cancelOrientation = cancelOrientation
            return this
        }
        fun setOkText(okText: String): Builder {
            this.okText = okText
            return this
        }
        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }
        fun setOkTextColor(okTextColor: Int): Builder {
            this.okTextColor = okTextColor
            return this
        }
        fun setCancelTextColor(cancelTextColor: Int): Builder {
            this.cancelTextColor = cancelTextColor
            return this
        }
        fun setOkClickListener(okClickListener: ((dialog: SBDownloadDialog) -> Unit)?): Builder {
            this.okClickListener = okClickListener
            return this
        }
        fun setCancelClickListener(cancelClickListener: ((dialog: SBDownloadDialog) -> Unit)?): Builder {
            this.cancelClickListener = cancelClickListener
            return this
        }

        fun setMsgText(msgText: String?): Builder {
            this.msgText = msgText
            return this
        }
        fun setMsgTextColor(msgTextColor: Int): Builder {
            this.msgTextColor = msgTextColor
            return this
        }

        fun setIconResId(iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun setProgress(progress: Int?): Builder {
            this.progress = progress
            return this
        }

        fun setProgressDrawable(progressDrawable: Drawable): Builder {
            this.progressDrawable = progressDrawable
            return this
        }

        fun setFailProgressTint(failProgressTint: ColorStateList?): Builder {
            this.failProgressTint = failProgressTint
            return this
        }

        fun setProgressTextColor(progressTextColor: Int): Builder {
            this.progressTextColor = progressTextColor
            return this
        }

        /**
         * Each call creates a new dialog, so one builder can produce several dialogs that share
         * the same listeners.
         */
        fun build(): SBDownloadDialog {
            return SBDownloadDialog(activity)
                .also {
                    it.setBuilder(this)
                }
        }

        companion object{
            /**
             * This preset shows no cancel button. The single OK button carries the cancel string,
             * so its listener decides what cancelling the download does.
             */
            fun getDownloadingBuilder(activity: Activity): Builder {
                return Builder(activity)
                    .setMsgText(resIdToString(R.string.downloading))
                    .setOkText(resIdToString(R.string.dialog_action_cacnel))
            }

            /**
             * This preset shows the cancel button with the default orientation 0, and the OK
             * button is labeled as a retry. It sets no progress value, so the bar keeps whatever
             * value its view already has.
             */
            fun getFailBuilder(activity: Activity): Builder {
                return Builder(activity)
                    .setIsShowCancel(true)
                    .setMsgText(resIdToString(R.string.wo_download_fail_please_retry))
                    .setOkText(resIdToString(R.string.scene_retry))
                    .setIconResId(R.mipmap.icon_download_fail)
                    .setFailProgressTint(
                        ColorStateList.valueOf(
                            resIdToColor(R.color.c1)
                        )
                    )

            }

            /**
             * This preset fills the bar to 100 and keeps the cancel button hidden, which matches
             * the default.
             */
            fun getCompleteBuilder(activity: Activity): Builder {
                return Builder(activity)
                    .setIconResId(R.mipmap.icon_download_complete)
                    .setProgress(100)
                    .setMsgText(resIdToString(R.string.wo_download_complete))
                    .setIsShowCancel(false)
            }
        }
    }
}
