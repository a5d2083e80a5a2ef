/*
 * Builds the first account-deletion screen. setup creates the top bar in code: a bold one-line
 * title, a back button that calls onBackPressed, and a hidden right text. It paints the bar and
 * status bar white, switches to light status-bar mode, passes the views to QMUITopBarWrapper and
 * then wires the destroy button. A tap calls the base class's postCodeToEmail, which reports a
 * Pair. On success the app opens the verify route. On failure it shows a toast.
 */
package com.valvodor.user.ui.accountsecurity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.databinding.ActivityAccountDestroyInitBinding

@Route(path = "/user/userAccountDestroy")
class AccountDestroyActivity : AccountDestroyBaseActivity<ActivityAccountDestroyInitBinding>() {
    override fun setup() {
        val topbar = binding.topbar
        // Title bar: centered title, back button and a hidden right text
        val titleView = TextView(this)
        // The unit is PX, so the value from resIdToDimens is applied as raw pixels and is not
        // scaled again.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.account_destroy)
        titleView.visibility = View.VISIBLE
        // On a screen 1080 px wide the cap is 648 px. With one line and END ellipsizing, a longer
        // title is cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // The tap target is 40dp square. The 8dp padding on each side leaves 24dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        // Registering under R.id.left_back_icon lets other code find this button by id.
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The text takes its own width and the bar's full height, and CENTER_VERTICAL gravity
        // keeps it vertically centered.
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If either color call throws, the stack trace is printed and setup still goes on to light
        // mode and initView.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status-bar icons that stay readable on the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        initView()
    }

    private fun initView() {
        binding.destroyBto.onClick {
            postCodeToEmail {
                // it.first is the success flag, and it.second is passed unchanged as the
                // "accountDestroyVerifyFaq" extra.
                if (it.first) {
                    ARouterUtil.navigation(
                        this,
                        "/user/userAccountDestroyVerify",
                        "accountDestroyVerifyFaq", it.second
                    )
                } else {
                    // On failure the user stays on this screen and can tap again.
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                }
            }
        }
    }
}
