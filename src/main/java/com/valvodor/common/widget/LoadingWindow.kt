/*
 * A loading overlay built on a PopupWindow that covers a given view, the area below a top bar, or
 * a dialog. While it shows, a countdown runs that reports a timeout through a listener. The
 * TYPE_CAN_RETRY variant can swap the spinner for a retry panel. Most show calls post their work
 * to the target view and check needShow first, so a dismiss that arrives before the post runs
 * cancels the pending show. The host activity's lifecycle is observed so the popup is dismissed on
 * destroy.
 */
package com.valvodor.common.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.valvodor.milebex.R
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.databinding.WindowLoadingCanRetryBinding
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.widget.loadingbutton.utils.addLifecycleObserver
import com.valvodor.common.widget.loadingbutton.utils.removeLifecycleObserver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LoadingWindow(
    val context: Context,
    private val type: Int = TYPE_SIMPLE,
    private var timeOut: Int = 60 // seconds
) : LifecycleObserver {
    /**
     * Set only by onDestroy; doNotShow reads it when the context is neither an Activity nor a
     * Fragment.
     */
    private var destroyed: Boolean = false
    private var timeOutListener: TimeOutListener? = null

    private var userDismissListener: OnDismissListener? = null
    /**
     * Cleared by doDismiss when nothing is showing, so a show that was posted but has not run yet
     * is skipped.
     */
    private var needShow: Boolean = true
    private val binding =
        WindowLoadingCanRetryBinding.inflate(LayoutInflater.from(context))

    /**
     * The duration is read from timeOut once, when this property is built, so timeOut = 60 gives
     * 60_000 ms. start() restarts the full count and cancel() stops it, and only onFinish has any
     * effect.
     */
    private val countTimer = object : CountDownTimer(timeOut * 1_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            timeOutListener?.onTimeOut()
        }
    }

    init {
        // This block runs after binding is built, because property initializers and init blocks
        // run in declaration order.
        binding.apply {
            if (type == TYPE_SIMPLE) {
                // Only the simple type repaints the cards: a white loading card and a transparent
                // shadow card.
                loadingLL.background =
                    (ContextCompat.getDrawable(
                        context,
                        R.drawable.card_background_f7f7f8
                    ) as GradientDrawable).apply {
                        // mutate() gives this drawable its own state, so setColor does not recolor
                        // other views that load the same drawable resource.
                        mutate()
                        setColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
                    }

                shadowLL.background =
                    (ContextCompat.getDrawable(
                        context,
                        R.drawable.card_background
                    ) as GradientDrawable).apply {
                        mutate()
                        setColor(ContextCompat.getColor(context, com.tuya.ota.R.color.transparent))
                    }
            }

            // The retry panel starts hidden; showFailRetryLayout(true) is the only path that
            // reveals it.
            failRetryContainer.failRetryLL.visibility = View.GONE
        }
    }

    /**
     * This is declared before popupWindow because that initializer passes it in. Declared later,
     * it would still be null at that point.
     */
    private val mDismissListener = PopupWindow.OnDismissListener {
        userDismissListener?.onDismiss()
    }

    private val popupWindow =
        PopupWindow(context).apply {
            this.contentView = binding.root
            this.setOnDismissListener(mDismissListener)
            // A non-null background drawable lets the PopupWindow draw its content with a
            // transparent frame.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.animationStyle = R.style.LoadingWindowAnimStyle
        }

    //registe lifecycle
    init {
        // Registration runs after popupWindow exists, so a destroy event can always reach
        // dismiss().
        if (context is Activity) {
            context.addLifecycleObserver(this)
        } else if (context is Fragment) {
            context.requireActivity().addLifecycleObserver(this)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyed = true
        dismiss()
        //unregiste lifecycle
        if (context is Activity) {
            context.removeLifecycleObserver(this)
        } else if (context is Fragment) {
            context.requireActivity().removeLifecycleObserver(this)
        }
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        userDismissListener = onDismissListener
    }

    fun setOnTimeOutListener(onTimeOutListener: TimeOutListener) {
        timeOutListener = onTimeOutListener
    }

    fun setLoadingText(text: String) {
        binding.loadingText.text = text
    }

    fun setLoadingText(resId: Int) {
        setLoadingText(context.getString(resId))
    }

    fun getLoadingText(): CharSequence {
        // Returns an empty string when the text view holds null.
        return binding.loadingText.text ?: ""
    }

    fun setLoadingTextColor(resId: Int) {
        binding.loadingText.setTextColor(ContextCompat.getColor(context, resId))
    }

    fun setLoadingBarColor(resId: Int) {
        binding.loadingBar.setColor(ContextCompat.getColor(context, resId))
    }

    fun updateMsg(msg: String) {
        setLoadingText(msg)
    }

    fun updateMsg(resId: Int) {
        setLoadingText(resId)
    }

    fun setRetryTitle(text: String) {
        binding.failRetryContainer.retryTitle.text = text
    }

    fun setRetryTitle(resId: Int) {
        setRetryTitle(context.getString(resId))
    }

    fun setRetryTitleColor(resId: Int) {
        binding.failRetryContainer.retryTitle
            .setTextColor(ContextCompat.getColor(context, resId))
    }

    fun setRetryText(text: String) {
        binding.failRetryContainer.retryText.text = text
    }

    fun setRetryText(resId: Int) {
        setRetryText(context.getString(resId))
    }

    fun setRetryTextColor(resId: Int) {
        binding.failRetryContainer.retryText
            .setTextColor(ContextCompat.getColor(context, resId))
    }

    fun setRetryBtText(text: String) {
        binding.failRetryContainer.retryBt.text = text
    }

    fun setRetryBtText(resId: Int) {
        setRetryBtText(context.getString(resId))
    }

    fun setRetryBtClickListener(onClickListener: View.OnClickListener) {
        // Wraps the caller's listener: after it runs, the spinner comes back and the countdown
        // restarts from its full duration.
        binding.failRetryContainer.retryBt.setOnClickListener {
            onClickListener.onClick(it)
            showFailRetryLayout(false)
            countTimer.start()
        }
    }

    fun showLoadingFailed(retryText: String? = null) {
        // With retry, the panel replaces the spinner and the timer is cancelled, so no timeout
        // fires while the user decides. The simple type just dismisses.
        if (type == TYPE_CAN_RETRY) {
            retryText?.let {
                setRetryText(retryText)
            }
            showFailRetryLayout(true)
            countTimer.cancel()
        } else {
            dismiss()
        }
    }

    fun showLoadingCover(view: View, loadingText: String? = null) {
        // Re-arms needShow so a dismiss from an earlier show does not block this one, then waits
        // for a layout pass via post.
        needShow = true
        view.post {
            if (needShow) {
                showCover(view, loadingText)
            }
        }
    }

    /**
     * Shows at once over the dialog's decor view with no needShow or destroyed check. The soft
     * keyboard is hidden first so it does not sit over the overlay.
     */
    fun showLoadingCoverDialog(dialog: Dialog, loadingText: String? = null) {
        val targetView = dialog.window?.decorView ?: return
        val imm =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            targetView.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        loadingText?.let {
            setLoadingText(loadingText)
        }

        popupWindow.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        popupWindow.showAtLocation(targetView, Gravity.BOTTOM, 0, 0)

        countTimer.start()
    }

    private fun showCover(targetView: View, msg: String? = null) {
        if (doNotShow()) return

        msg?.let {
            setLoadingText(msg)
        }

        popupWindow.apply {
            // The popup takes the target's measured size; this is why callers post first, after
            // layout.
            width = targetView.width
            height = targetView.height
        }

        // A drop-down normally opens below its anchor. Shifting it up by its own height lays it
        // over the target, so a 800 px target gets y = -800.
        popupWindow.showAsDropDown(targetView, 0, -popupWindow.height)

        countTimer.start()
    }

    /**
     * Uses the caller's height directly and shows immediately, without posting or touching
     * needShow.
     */
    fun showLoadingUnder(view: View, height: Int, loadingText: String? = null) {
        showUnder(view, height, loadingText)
    }

    fun showLoadingUnderTopView(
        view: View,
        loadingText: String? = null,
        extraHeight: () -> Int
    ) {
        needShow = true
        view.post {
            if (needShow) {
                // The height left below the top view, less extra insets. For example, root 2340,
                // top view 168 and extraHeight 198 give a popup of 1974 px.
                showUnder(
                    view,
                    view.rootView.height - view.height - extraHeight(),
                    loadingText
                )
            }
        }
    }

    fun showLoadingUnder(view: View, loadingText: String? = null) {
        needShow = true
        view.post {
            if (needShow) {
                // Example: root 2000 and view 150 give a popup of 1850 px, anchored to the bottom
                // so it fills everything under the view.
                showUnder(
                    view,
                    view.rootView.height - view.height,
                    loadingText
                )
            }
        }
    }

    private fun showUnder(targetView: View, bottom: Int, msg: String? = null) {
        if (doNotShow()) return

        msg?.let {
            setLoadingText(msg)
        }

        popupWindow.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // With BOTTOM gravity and zero offsets, the popup's lower edge meets the root's bottom
            // and it extends up by `bottom` pixels.
            height = bottom
        }

        //"targetView.rootView" as parent
        popupWindow.showAtLocation(
            targetView.rootView,
            Gravity.BOTTOM,
            0,
            0
        )

        countTimer.start()
    }

    fun show() {
        // BaseActivity is tested before plain Activity so it gets the under-top-bar placement.
        // Other activities and fragments are covered from the content view down, and any other
        // context throws.
        if (context is BaseActivity<*>) {
            showLoadingUnderTopView(context)
        } else if (context is Activity) {
            val targetView = context.findViewById(android.R.id.content) as View
            showLoadingCover(targetView)
        } else if (context is Fragment) {
            val targetView =
                context.requireActivity().findViewById(android.R.id.content) as View
            showLoadingCover(targetView)
        } else {
            throw NotImplementedError("context Type err")
        }
    }

    fun showLoadingUnderTopView(activity: BaseActivity<*>, loadingText: String? = null) {
        // With no top view, the whole root binding is covered instead.
        val topView = activity.topView
        if (topView != null) {
            showLoadingUnderTopView(topView, loadingText) {
                // This lambda runs inside the posted block, so the insets and sizes it reads come
                // from after layout.
                var offset = 0
                if (topView is QMUITopBarLayout) {
                    // none Right View enabled
                    topView.topBar.forEach {
                        // Disables every top-bar child except the back icon, so only back stays
                        // usable while loading.
                        it.isEnabled = it.id == R.id.left_back_icon
                    }
                }

                // The status bar height is added when the layout fits system windows or the bar is
                // one of these two types, since those cases put the bar under the status bar area.
                if (activity.binding.root.fitsSystemWindows
                    || topView is QMUITopBarLayout
                    || topView is AppBarLayout
                ) {
                    //add StatusBar height
                    offset += activity.getStatusBarHeight()
                }

                // getRootWindowInsets may return null before the view is attached, and then no
                // navigation-bar height is added.
                ViewCompat.getRootWindowInsets(activity.window.decorView)
                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.let {
                        //add NavigationBars height
                        val height = it.bottom - it.top
                        if (height > 0) offset += height
                    }

                offset
            }
        } else {
            showLoadingCover(activity.binding.root, loadingText)
        }
    }

    fun dismiss() {
        // PopupWindow must be touched on the main thread, so a call from another thread is
        // relaunched on MainScope.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doDismiss()
        } else {
            MainScope().launch {
                doDismiss()
            }
        }
    }

    private fun doDismiss() {
        // A showing popup is dismissed, which fires the dismiss listener. Otherwise needShow is
        // cleared to cancel a pending posted show. In both cases the retry panel is reset and the
        // countdown stopped.
        if (isShowing()) {
            popupWindow.dismiss()
        } else {
            needShow = false
        }
        showFailRetryLayout(false)
        countTimer.cancel()
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    private fun doNotShow(): Boolean {
        // When the host is gone, showCover and showUnder refuse to show.
        return if (context is Activity) {
            context.isDestroyed
        } else if (context is Fragment) {
            context.requireActivity().isDestroyed
        } else {
            destroyed
        }
    }

    /**
     * The spinner card and the retry panel are toggled as a pair, so exactly one of them is
     * visible.
     */
    private fun showFailRetryLayout(show: Boolean) {
        binding.apply {
            if (show) {
                shadowLL.visibility = View.GONE
                failRetryContainer.failRetryLL.visibility = View.VISIBLE
            } else {
                shadowLL.visibility = View.VISIBLE
                failRetryContainer.failRetryLL.visibility = View.GONE
            }
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface TimeOutListener {
        fun onTimeOut()
    }

    companion object {
        /**
         * Passed as type: TYPE_SIMPLE dismisses on failure, TYPE_CAN_RETRY shows the retry panel.
         */
        const val TYPE_SIMPLE = 0
        const val TYPE_CAN_RETRY = 1
    }
}
