/*
 * Builds the account and security screen, with a top bar made in code and rows filled from saved
 * login data. setup draws the title bar and then calls initView. initView reads the stored login
 * channel to pick one of two layouts for the shared content row, shows the login email, and wires
 * the device-manager and account-destroy rows to routes. The destroy row first calls
 * loadDestroyInfo, inherited from the base class, and only then picks where to go. The screen
 * keeps no state of its own; everything it shows is read from SpAccessor and UserUtil when
 * initView runs.
 */
package com.valvodor.user.ui.accountsecurity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.databinding.ActivityAccountSecurityBinding

/**
 * @Description 账户与安全页面
 */
@Route(path = "/user/accountSecurity")
class AccountSecurityActivity : AccountDestroyBaseActivity<ActivityAccountSecurityBinding>() {

    /**
     * Builds the title bar by hand: a bold, centered, single-line title, a 40dp back button with
     * 8dp padding that calls onBackPressed, and a hidden right-side text view with an empty click
     * handler. initView runs last, so the rows are filled only after the bar is in place.
     */
    override fun setup() {
        // 标题栏：居中标题、返回按钮、隐藏的右侧文字
        val activity: Activity = this
        val topbar: QMUITopBarLayout = binding.topbar
        val context: Context = activity
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.switch_bot_account_security)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width so long text ends in an ellipsis. For example,
        // a 1080 px wide screen gives a cap of 648 px.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // A failure while reading the white color or making the status bar translucent is only
        // printed. The rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the white background is set, so the status bar uses dark icons on a light
        // bar.
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        initView()
    }

    private fun initView() {
        val loginChannelProperty = SpAccessor.getString("sp_login_channel", "")
        // Only the GOOGLE, AMAZON and APPLE type values switch to the third-party layout. Any
        // other stored value, or a missing key, takes the normal-login branch.
        when (loginChannelProperty) {
            ThirdLoginType.GOOGLE.type -> thirdPartLogin("GOOGLE")
            ThirdLoginType.AMAZON.type -> thirdPartLogin("AMAZON")
            ThirdLoginType.APPLE.type -> thirdPartLogin("APPLE")
            else -> { //普通登录
                normalLogin()
            }
        }

        binding.account.text = UserUtil.getLoginEmail()
        binding.deviceManage.onClick {
            ARouterUtil.navigation("/user/userLoginDeviceManager")
        }

        binding.accountDestroy.onClick {
            // The callback gets a pair. When first is false, loading failed and a toast appears.
            // When it is true, verifyStatus == true opens the revocation screen, while false or a
            // null second value opens the destroy screen.
            loadDestroyInfo {
                if (it.first) {
                    if (it.second?.verifyStatus == true) {
                        ARouterUtil.navigation("/user/userAccountDestroyRevocation")
                    } else ARouterUtil.navigation("/user/userAccountDestroy")
                } else TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        }
    }

    /**
     * Reuses the content row to show the third-party label with the provider name on the right.
     * The arrow icon is hidden, and no click listener is set here.
     */
    private fun thirdPartLogin(name: String) {
        binding.content.also {
            it.mainTextView.setText(R.string.third_part_account)
            it.rightTextView.visibility = View.VISIBLE
            it.rightTextView.text = name
            it.endIcon.visibility = View.GONE
        }
    }

    /**
     * Turns the content row into a reset-password entry with its arrow icon. Tapping it routes to
     * /user/resetPassword.
     */
    private fun normalLogin() {
        binding.content.also {
            it.mainTextView.setText(R.string.reset_password)
            it.rightTextView.visibility = View.GONE
            it.endIcon.visibility = View.VISIBLE
            it.setOnClickListener {
                ARouterUtil.navigation(this, "/user/resetPassword")
            }
        }
    }

}
