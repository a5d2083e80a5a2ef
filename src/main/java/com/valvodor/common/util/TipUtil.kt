/*
 * Central place for user prompts: toasts drawn as page windows with a system Toast fallback,
 * loading windows, IosTipDialog confirm dialogs and QMUI bottom sheets. Calls without a Context
 * fall back to the top activity from ActivityManager and then to the application. Every confirm
 * overload goes through buildDialog, which chooses one or two buttons by whether cancel text is
 * present, and both bottom lists share buildBottomList. One loading window is tracked through a
 * weak reference, so showLoadingDialog and dismissLoadingDialog can be called from different
 * places.
 */
package com.valvodor.common.util

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.CommonApp
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.widget.AlertToastWindow
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.ToastWindow
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.user.accountthrough.net.NetException
import java.lang.ref.WeakReference

/**
 * 提示：吐司、加载框、确认框与底部列表
 */
object TipUtil {
    /**
     * Milliseconds; used by the window toasts and as showDialog's fallback.
     */
    private const val DEFAULT_DURATION = 3000L

    /** showLoadingDialog 打开的加载框，dismissLoadingDialog 关闭 */
    private var loadingDialogRef: WeakReference<LoadingWindow>? = null

    /**
     * An Int is treated as a string resource id, null as empty text, and anything else by its
     * toString.
     */
    private fun textOf(context: Context, text: Any?): String = when (text) {
        is Int -> context.getString(text)
        null -> ""
        else -> text.toString()
    }

    /**
     * 页面上的吐司窗口；没有可用页面时用系统 Toast
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: String?, duration: Long = DEFAULT_DURATION) {
        // Fallback order: the given context, then the top activity, then the application.
        val ctx = context ?: ActivityManager.getTop() ?: CommonApp.instance
        val message = text ?: ""
        // Null or empty text shows nothing.
        if (message.isEmpty()) return
        // A finishing activity or a non-activity context gets a system Toast, which always uses
        // LENGTH_SHORT and ignores duration.
        if (ctx is Activity && !ctx.isFinishing) {
            ToastWindow.makeText(ctx, message, duration).show()
        } else {
            Toast.makeText(ctx.applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, @StringRes resid: Int, duration: Long = DEFAULT_DURATION) {
        val ctx = context ?: ActivityManager.getTop() ?: CommonApp.instance
        // The string resolves against the fallback context, so a null context still works.
        showToast(ctx, ctx.getString(resid), duration)
    }

    /**
     * Int duration overloads for Java callers; they widen to Long and delegate.
     */
    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int, duration: Int) = showToast(context, resId, duration.toLong())

    @JvmStatic
    fun showToast(context: Context?, text: String?, duration: Int) = showToast(context, text, duration.toLong())

    /** 在当前页面吐司 */
    @JvmStatic
    fun toast(text: String?) = showToast(ActivityManager.getTop(), text)

    @JvmStatic
    fun toast(@StringRes resId: Int) = showToast(ActivityManager.getTop(), resId)

    /** 带提醒样式的吐司 */
    @JvmStatic
    @JvmOverloads
    fun showAlertToast(context: Context, text: String, duration: Long = DEFAULT_DURATION) {
        // The fallback goes through showToast, so a non-activity context ends in a system Toast.
        if (context is Activity && !context.isFinishing) {
            AlertToastWindow.makeText(context, text, duration).show()
        } else {
            showToast(context, text, duration)
        }
    }

    /** NFC 写入结果提示，文字用给定颜色 */
    @JvmStatic
    fun showNfcToast(context: Context, text: String, color: Int) {
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
        // On newer platform levels toast.view can be null for text toasts; the colour step is then
        // skipped and plain text shows.
        toast.view?.findViewById<android.widget.TextView>(android.R.id.message)?.setTextColor(color)
        toast.show()
    }

    /**
     * 提示框：seconds 秒后自动关闭（0 时为默认 3 秒）
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(context: Context, msg: Any?, seconds: Int = 0) {
        // seconds 2 gives 2000 ms; 0 or a negative value gives DEFAULT_DURATION.
        val duration = if (seconds > 0) seconds * 1000L else DEFAULT_DURATION
        showAlertToast(context, textOf(context, msg), duration)
    }

    /** 登录/重置密码等接口的错误码提示 */
    @JvmStatic
    fun tipWrongInfo(context: Context, code: Int) {
        // Each known NetException code maps to its message constant; any other code shows
        // R.string.error_try_again.
        showToast(context, when (code) {
            NetException.USER_EXIST_ERROR -> NetException.USER_EXIST_ERROR_MESSAGE
            NetException.VERIFY_CODE_ERROR -> NetException.VERIFY_CODE_ERROR_MESSAGE
            NetException.VERIFY_TIMES_LIMIT -> NetException.VERIFY_TIMES_LIMIT_MESSAGE
            NetException.THIRD_GOOGLE_ACCOUNT -> NetException.THIRD_GOOGLE_ACCOUNT_MESSAGE
            NetException.THIRD_AMAZON_ACCOUNT -> NetException.THIRD_AMAZON_ACCOUNT_MESSAGE
            NetException.THIRD_APPLE_ACCOUNT -> NetException.THIRD_APPLE_ACCOUNT_MESSAGE
            NetException.USER_MULTIPLEE_MAILS -> NetException.USER_MULTIPLEE_MAILS_MESSAGE
            NetException.USER_MULTIPLE_USER_NAMES -> NetException.USER_MULTIPLE_USER_NAMES_MESSAGE
            NetException.API_LIMIT_ERROR -> NetException.API_LIMIT_ERROR_MESSAGE
            else -> R.string.error_try_again
        })
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 15 dp is 22.5 + 0.5, which gives 23 px.
     */
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * CommonApp.instance.resources.displayMetrics.density + 0.5f).toInt()

    // ---- loading ----

    /** 显示加载框并返回它 */
    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context?, @StringRes resId: Int = 0): LoadingWindow =
        loadingDialog(context ?: ActivityManager.getTop() ?: CommonApp.instance, resId).apply { show() }

    /** 创建加载框，不显示 */
    @JvmStatic
    @JvmOverloads
    fun loadingDialog(context: Context, @StringRes resId: Int = 0): LoadingWindow {
        val window = LoadingWindow(context)
        // 0 keeps LoadingWindow's default text.
        if (resId != 0) {
            window.setLoadingText(resId)
        }
        (window.context as? BaseActivity<*>)?.let { page ->
            window.setOnDismissListener(object : LoadingWindow.OnDismissListener {
                // Only when the window's context is a BaseActivity does dismissing it re-enable
                // that page's top bar.
                override fun onDismiss() = page.enableTopBar()
            })
        }
        return window
    }

    @JvmStatic
    fun dismiss(window: LoadingWindow?) {
        // Null-safe shorthand for closing a window from showLoading or loadingDialog.
        window?.dismiss()
    }

    /** 显示共用的加载框，用 dismissLoadingDialog 关闭 */
    @JvmStatic
    @JvmOverloads
    fun showLoadingDialog(context: Context, cancelable: Boolean = true): LoadingWindow {
        // First closes any window this method showed earlier, so at most one is tracked.
        dismissLoadingDialog()
        val window = showLoading(context)
        // Weak, so a window whose page is gone can be collected; dismissLoadingDialog then has
        // nothing to close.
        loadingDialogRef = WeakReference(window)
        return window
    }

    @JvmStatic
    fun dismissLoadingDialog() {
        loadingDialogRef?.get()?.dismiss()
        // Cleared even when the window was already gone, so a second call does nothing.
        loadingDialogRef = null
    }

    // ---- confirm dialogs ----

    private fun buildDialog(
        context: Context,
        title: String?,
        msg: String?,
        okText: String?,
        cancelText: String?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): IosTipDialog {
        // Outside taps do not cancel.
        val builder = IosTipDialog.Builder(context)
            .setTitle(title ?: "")
            .setMessage(msg ?: "")
            .setCanCancelOutside(false)
        // No cancel text means a single button: okText when given, otherwise the builder's own
        // default, and onCancel is never called.
        if (cancelText.isNullOrEmpty()) {
            builder.setShowOKButton(true)
            if (!okText.isNullOrEmpty()) builder.setOkText(okText)
        } else {
            // Two-button form: missing ok text becomes the platform OK label, and cancel dismisses
            // before running onCancel.
            builder.setCancelText(cancelText)
            builder.setEnsureText(okText ?: context.getString(android.R.string.ok))
            builder.setCancelCickListener { dialog ->
                dialog.dismiss()
                onCancel?.invoke()
            }
        }
        // The confirm button dismisses first, then runs onConfirm, in both forms.
        builder.setEnsureClickListener { dialog ->
            dialog.dismiss()
            onConfirm?.invoke()
        }
        val dialog = builder.build()
        // A finishing activity skips show, but the built dialog is still returned; non-activity
        // contexts always show it.
        if (!(context is Activity && context.isFinishing)) {
            dialog.show()
        }
        return dialog
    }

    /**
     * 0 means no resource and maps to null, which buildDialog reads as absent text.
     */
    private fun resText(context: Context, resId: Int): String? = if (resId == 0) null else context.getString(resId)

    /** 询问框（有 onConfirm）总有取消按钮 */
    private fun cancelText(context: Context, resId: Int, onConfirm: Any?): String? =
        resText(context, resId) ?: onConfirm?.let { context.getString(android.R.string.cancel) }

    /**
     * 提示框：只有确定按钮；给了 onConfirm 时是确定与取消两个按钮的询问框
     */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        title: String? = null,
        onConfirm: (() -> Unit)? = null
    ): IosTipDialog = buildDialog(
        context, title, msg, null, onConfirm?.let { context.getString(android.R.string.cancel) }, onConfirm, null
    )

    /** 只有确定按钮的提示框，点确定后执行尾随的 lambda */
    @JvmStatic
    @JvmName("showAlertDialog")
    fun showConfirmDialog(context: Context, msg: String?, title: String? = null, ok: () -> Unit): IosTipDialog =
        buildDialog(context, title, msg, null, null, ok, null)

    /** 确定与取消两个按钮 */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        title: String? = null,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): IosTipDialog = buildDialog(
        context, title, msg, context.getString(android.R.string.ok), context.getString(android.R.string.cancel),
        onConfirm, onCancel
    )

    /**
     * Untitled shortcut; always two buttons, since it passes fixed OK and Cancel labels.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        confirm: () -> Unit,
        cancel: (() -> Unit)? = null
    ): IosTipDialog = showConfirmDialog(context, msg, null, confirm, cancel)

    /**
     * Cancel is always shown; okRes 0 falls back to the platform OK label.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        @StringRes okRes: Int,
        confirm: () -> Unit,
        cancel: (() -> Unit)? = null
    ): IosTipDialog = buildDialog(
        context, null, msg, resText(context, okRes), context.getString(android.R.string.cancel), confirm, cancel
    )

    /**
     * 确认框；给了 onConfirm 时 cancelRes 为 0 也有取消按钮
     */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        @StringRes okRes: Int,
        @StringRes cancelRes: Int = android.R.string.cancel,
        onConfirm: (() -> Unit)? = null
    ): IosTipDialog = buildDialog(context, null, msg, resText(context, okRes), cancelText(context, cancelRes, onConfirm), onConfirm, null)

    /**
     * cancelText keeps cancelRes when it is non-zero, otherwise adds Cancel only if onConfirm
     * exists; e.g. cancelRes 0 with a null onConfirm gives one button, so onCancel can never run.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        @StringRes okRes: Int,
        @StringRes cancelRes: Int = android.R.string.cancel,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): IosTipDialog = buildDialog(context, null, msg, resText(context, okRes), cancelText(context, cancelRes, onConfirm), onConfirm, onCancel)

    /** 确认框：positiveCallBack/click 为确定回调；只给 negativeRes 时只有这一个按钮 */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        msg: String?,
        @StringRes okRes: Int = 0,
        @StringRes cancelRes: Int = android.R.string.cancel,
        @StringRes negativeRes: Int = 0,
        positiveCallBack: (() -> Unit)? = null,
        click: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ): IosTipDialog = if (okRes == 0) buildDialog(context, null, msg, resText(context, negativeRes), null, null, null)
    else buildDialog(context, null, msg, resText(context, okRes), resText(context, cancelRes), positiveCallBack ?: click, cancel)

    /**
     * 带标题的确认框；没有 onConfirm 时只有确定按钮
     */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context,
        title: String?,
        msg: String?,
        @StringRes okRes: Int,
        @StringRes cancelRes: Int = 0,
        onConfirm: (() -> Unit)? = null
    ): IosTipDialog = buildDialog(context, title, msg, resText(context, okRes), cancelText(context, cancelRes, onConfirm), onConfirm, null)

    /**
     * Titled form with both callbacks; the buttons follow the same cancelText rule.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        msg: String?,
        @StringRes okRes: Int,
        @StringRes cancelRes: Int,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): IosTipDialog = buildDialog(context, title, msg, resText(context, okRes), cancelText(context, cancelRes, onConfirm), onConfirm, onCancel)

    // ---- bottom sheets ----

    /**
     * 底部单选列表；noAutoDismiss 为 false 时点选后关闭
     */
    @JvmStatic
    fun showBottomList(
        context: Context,
        title: String?,
        list: List<String>,
        currentSelect: Int? = null,
        noAutoDismiss: Boolean = false,
        onItemClick: (Int) -> Unit
    ): QMUIBottomSheet = buildBottomList(context, title, null, list, currentSelect, noAutoDismiss, onItemClick)

    /** 带图标的底部单选列表 */
    @JvmStatic
    fun showBottomList(
        context: Context,
        title: String?,
        icons: List<Int>,
        list: List<String>,
        currentSelect: Int? = null,
        noAutoDismiss: Boolean = false,
        onItemClick: (Int) -> Unit
    ): QMUIBottomSheet = buildBottomList(context, title, icons, list, currentSelect, noAutoDismiss, onItemClick)

    /**
     * Shared by both showBottomList overloads; icons is null for the text-only form.
     */
    private fun buildBottomList(
        context: Context,
        title: String?,
        icons: List<Int>?,
        list: List<String>,
        currentSelect: Int?,
        noAutoDismiss: Boolean,
        onItemClick: (Int) -> Unit
    ): QMUIBottomSheet {
        // Always centred, with a cancel button.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            .setGravityCenter(true)
            .setAddCancelBtn(true)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        // Icons pair with items by index; a missing or shorter icon list leaves those items
        // text-only.
        list.forEachIndexed { index, text ->
            val icon = icons?.getOrNull(index)?.let { ContextCompat.getDrawable(context, it) }
            if (icon != null) builder.addItem(icon, text) else builder.addItem(text)
        }
        // A null or out-of-range selection shows no check mark; e.g. with three items, 3 or -1 is
        // ignored.
        if (currentSelect != null && currentSelect in list.indices) {
            builder.setNeedRightMark(true)
            builder.setCheckedIndex(currentSelect)
        }
        // Dismisses before calling onItemClick unless noAutoDismiss is set; position is the item's
        // index in list.
        builder.setOnSheetItemClickListener { dialog, _, position, _ ->
            if (!noAutoDismiss) dialog.dismiss()
            onItemClick(position)
        }
        val sheet = builder.build()
        // Shown at once; the sheet is returned so callers can dismiss it.
        sheet.show()
        return sheet
    }

    /**
     * 底部输入框：点确定时把输入交给 okListener（不自动关闭）；isNeedEmptyValue 为 false 时空输入不回调
     */
    @JvmStatic
    fun showBottomEditDialog(
        activity: Activity,
        title: String?,
        content: String? = null,
        hint: String? = null,
        needClose: Boolean = true,
        inputFilters: Array<InputFilter> = arrayOf(),
        maxLength: Int = 32,
        isNeedEmptyValue: Boolean = false,
        okListener: (QMUIBottomSheet, String) -> Unit
    ): QMUIBottomSheet {
        // Single-line field filled with content, with the cursor placed at its end.
        val editText = EditText(activity).apply {
            setText(content ?: "")
            setHint(hint ?: "")
            setSingleLine(true)
            // The caller's filters plus a length limit, 32 by default.
            filters = inputFilters + InputFilter.LengthFilter(maxLength)
            setSelection(text.length)
        }
        val container = FrameLayout(activity).apply {
            // 16 dp padding on every side of the field.
            val padding = dip2px(16)
            setPadding(padding, padding, padding, padding)
            addView(editText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        // The OK entry is the sheet's only list item; needClose controls the cancel button.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(activity)
            .setGravityCenter(true)
            .setAddCancelBtn(needClose)
            .addContentHeaderView(container)
            .addItem(activity.getString(android.R.string.ok))
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        // Any item click can only be OK; the sheet stays open, so okListener receives it to
        // dismiss when done.
        builder.setOnSheetItemClickListener { dialog, _, _, _ ->
            val value = editText.text.toString()
            // Input made only of whitespace counts as non-empty and is passed on.
            if (value.isEmpty() && !isNeedEmptyValue) return@setOnSheetItemClickListener
            okListener(dialog, value)
        }
        val sheet = builder.build()
        sheet.show()
        return sheet
    }
}
