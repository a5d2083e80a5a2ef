/*
 * Builds a QMUI top bar from optional resource ids: a bold single-line center title, a 40dp left
 * image button that calls the activity's back handling, and a right text button that forwards
 * clicks to a callback. It then colors the bar and the status bar. The Fragment overload only
 * resolves its activity and delegates, so all work happens in the Activity overload. The created
 * views are returned in a QMUITopBarWrapper so callers can change them afterwards.
 */
package com.milebex.ui.navigation

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.widget.QMUITopBarWrapper
import com.milebex.ui.utils.getScreenWidth
import com.milebex.ui.utils.getStatusBarHeight

/**
 * Callback taking one value and returning nothing; here it receives the clicked right-hand View.
 */
typealias Odpowiedz<T> = (T) -> Unit

object SBTopBar {

    /**
     * requireActivity throws if the fragment is not attached. The default rightTextColor here is
     * sb_cc2 rather than sb_cc4, so omitting it gives different colors depending on the overload.
     */
    fun initTitleBar(
        fragment: Fragment,
        topBar: QMUITopBarLayout,
        @StringRes centerTextRes: Int? = null, @ColorRes centerTextColor: Int? = null,
        centerText: String? = null,
        @DrawableRes leftImageRes: Int? = R.mipmap.sb_common_back_black,
        @StringRes rightTextRes: Int? = null,
        @ColorRes rightTextColor: Int = R.color.sb_cc2,
        @ColorRes bgColorRes: Int = com.tuya.sdk.log.R.color.white,
        isStatusFontDark: Boolean = true,
        useMultipleStatusLayout: Boolean = false,
        rightTextClick: Odpowiedz<View> = {}
    ): QMUITopBarWrapper {
        return initTitleBar(
            fragment.requireActivity(),
            topBar,
            centerTextRes,
            centerTextColor,
            centerText,
            leftImageRes,
            rightTextRes,
            rightTextColor,
            bgColorRes,
            isStatusFontDark,
            useMultipleStatusLayout,
            rightTextClick,
        )

    }


    fun initTitleBar(
        activity: Activity,
        topBar: QMUITopBarLayout,
        @StringRes centerTextRes: Int? = null, @ColorRes centerTextColor: Int? = null,
        centerText: String? = null,
        @DrawableRes leftImageRes: Int? = R.mipmap.sb_common_back_black,
        @StringRes rightTextRes: Int? = null,
        @ColorRes rightTextColor: Int = R.color.sb_cc4,
        @ColorRes bgColorRes: Int = com.tuya.sdk.log.R.color.white,
        isStatusFontDark: Boolean = true,
        useMultipleStatusLayout: Boolean = false,
        rightTextClick: Odpowiedz<View> = {}
    ): QMUITopBarWrapper {
        val centerTv = TextView(activity)
        centerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        centerTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // centerTextRes wins over centerText; with neither, the title is blanked and set to GONE
        // so it takes no space.
        if (centerTextRes != null) {
            centerTv.text = (activity.getString(centerTextRes))
            centerTv.visibility = (View.VISIBLE)
        } else if (centerText != null) {
            centerTv.text = (centerText)
        } else {
            centerTv.text = ("")
            centerTv.visibility = (View.GONE)
        }
        // Caps the title at 60% of the screen width, so on a 1080px-wide screen it gets at most
        // 648px before the end is ellipsized.
        centerTv.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        centerTv.ellipsize = TextUtils.TruncateAt.END//设置内容省略显示方式为：末尾
        centerTv.maxLines = 1
        //字体颜色
        if (centerTextColor != null) {
            // Without centerTextColor the title falls back to sb_cc4.
            centerTv.setTextColor(ContextCompat.getColor(activity, centerTextColor))
        } else {
            centerTv.setTextColor(ContextCompat.getColor(activity, R.color.sb_cc4))
        }
        topBar.setCenterView(centerTv)


        val leftBackImg = QMUIAlphaImageButton(activity)
        val leftIvParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            QMUIDisplayHelper.dp2px(activity, 40),
            QMUIDisplayHelper.dp2px(activity, 40)
        )
        leftIvParams.addRule(RelativeLayout.CENTER_VERTICAL)

        leftBackImg.layoutParams = leftIvParams
        // The button is always added, even when leftImageRes is null; it then has no image and no
        // click listener but still takes its 40dp slot.
        if (leftImageRes != null) {
            leftBackImg.setImageResource(leftImageRes)
            leftBackImg.setOnClickListener {
                activity.onBackPressed()
            }
        }

        leftBackImg.setPadding(
            QMUIDisplayHelper.dp2px(activity, 8), QMUIDisplayHelper.dp2px(activity, 8),
            QMUIDisplayHelper.dp2px(activity, 8), QMUIDisplayHelper.dp2px(activity, 8)
        )
        // Registered under left_back_icon so it can be looked up by that id later.
        topBar.addLeftView(leftBackImg, R.id.left_back_icon)

        val topBarRightText = QMUIAlphaTextView(activity)
        //字体颜色
        topBarRightText.setTextColor(ContextCompat.getColor(activity, rightTextColor))

        // Without rightTextRes the view is GONE, but its click listener is still attached below.
        if (rightTextRes != null) {
            topBarRightText.text = activity.getString(rightTextRes)
            topBarRightText.setVisibility(View.VISIBLE)
        } else {
            topBarRightText.text = ("")
            topBarRightText.setVisibility(View.GONE)
        }
        //Padding
        topBarRightText.setPadding(
            QMUIDisplayHelper.dp2px(activity, 8), 0,
            QMUIDisplayHelper.dp2px(activity, 8), 0
        )
        //字体大小
        topBarRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        //layout
        val defaultParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // MATCH_PARENT height makes the tap area span the bar's full height, while the gravity
        // below keeps the text vertically centered.
        defaultParams.addRule(RelativeLayout.CENTER_VERTICAL)

        topBarRightText.gravity = Gravity.CENTER_VERTICAL
        //点击事件
        topBarRightText.setOnClickListener {
            rightTextClick(it)
        }
        topBar.addRightView(
            topBarRightText,
            R.id.top_bar_right_text, defaultParams
        )

        // ContextCompat.getColor throws for an unknown color id. The exception is only printed, so
        // the bar keeps its previous background and setup continues.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(activity, bgColorRes))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, bgColorRes)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Adds the status-bar height to the bar's top padding so its content sits below a
        // translucent status bar.
        if (useMultipleStatusLayout) {
            topBar.addStatusBarTopPadding()
            QMUIStatusBarHelper.translucent(activity)
        }

        // Light mode gives dark status-bar icons and text, which suit the default white
        // background.
        if (isStatusFontDark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        }
        return QMUITopBarWrapper(
            leftBackImg,
            centerTv,
            topBarRightText,
            topBar
        )
    }

    /**
     * Adds to the current top padding rather than replacing it, so each call adds the status-bar
     * height again.
     */
    fun View.addStatusBarTopPadding() {
        setPadding(
            paddingStart, paddingTop + context.getStatusBarHeight(),
            paddingEnd, paddingBottom
        )
    }
}
