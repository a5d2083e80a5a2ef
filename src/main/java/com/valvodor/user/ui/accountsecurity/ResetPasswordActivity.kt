/*
 * Runs the password-reset flow as two fragments in a ViewPager2 under a top bar built in code.
 * Users cannot swipe between pages. The page changes only when UserViewModel.currentIndex changes,
 * because setup observes that value and scrolls the pager to it. The back key reads the pager's
 * current page: on the second page it sets currentIndex back to 0, and on the first it closes the
 * screen. setup must attach the adapter and observer before any value posted to currentIndex can
 * move the pager.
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
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.adapter.AccountFragmentAdapter
import com.valvodor.user.databinding.ActivityResetPasswordBinding
import com.valvodor.user.ui.fragment.AccountFragment
import com.valvodor.user.vm.UserViewModel

/**
 * @Description 重置密码页面
 */
@Route(path = "/user/resetPassword")
class ResetPasswordActivity : BaseActivity<ActivityResetPasswordBinding>() {

    /**
     * Scoped to this activity. Its currentIndex is the single switch for the visible page, where 0
     * is the reset form and 1 is the confirm step.
     */
    private val userViewModel by viewModels<UserViewModel>()
    /**
     * List order sets the page indices. onBackPressed assumes index 1 is the confirm fragment, so
     * reordering this list changes what Back does.
     */
    private var fragments: List<AccountFragment<out ViewBinding>> = listOf(
        ResetPasswordFragment(), //修改密码
        ResetPwdConfirmFragmentV2(), //修改校验
    )

    /**
     * Builds the same top bar as the account screen, titled with reset_password, and then
     * configures the pager.
     */
    override fun setup() {
        // 标题栏：居中标题、返回按钮、隐藏的右侧文字
        val activity: Activity = this
        val topbar: QMUITopBarLayout = binding.topbar
        val context: Context = activity
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.reset_password)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width. For example, a 720 px wide screen gives
        // a cap of 432 px, and longer text is ellipsized.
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
        // Errors while setting the white bar color or the translucent status bar are printed and
        // ignored, so pager setup still happens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // 预加载一页
        binding.vpContent.offscreenPageLimit = 1
        // 禁用滚动
        binding.vpContent.isUserInputEnabled = false
        // With a limit of 1 and only two pages, both fragments stay created while either one is
        // shown. Because swipes are disabled, only currentIndex changes the page.
        binding.vpContent.adapter =
            AccountFragmentAdapter(this, this@ResetPasswordActivity.fragments)
        //设置兼听 方便切换fragment
        userViewModel.currentIndex.observe(this) {
            // The activity is the lifecycle owner, so updates arrive only while it is started. The
            // change is animated with a smooth scroll.
            binding.vpContent.setCurrentItem(it, true)
        }
    }

    /**
     * From the confirm page (index 1), Back sets currentIndex to 0, and the observer scrolls to
     * the reset form. From index 0, the default behavior closes the activity.
     */
    override fun onBackPressed() {
        val index = binding.vpContent.currentItem
        if (index == 1) {
            userViewModel.currentIndex.value = 0
        } else {
            super.onBackPressed()
        }
    }
}
