/*
 * Shows when a pending account deletion takes effect and lets the user withdraw it. setup builds a
 * custom top bar, reads the cancelAccount extra, then asks the base class's loadDestroyInfo for
 * the deletion record. On success it stores the record and fills the description text; on failure
 * it shows a toast and closes. The button posts the revocation through the view model. The back
 * icon, the system back key and a successful revocation all leave through toPrePage.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.bean.ResAccountDestroy
import com.valvodor.user.databinding.ActivityAccountDestroyRevocationBinding
import com.valvodor.user.ui.email.UserOperateAccountByEmailActivity

@Route(path = "/user/userAccountDestroyRevocation")
class AccountDestroyRevocationActivity :
    AccountDestroyBaseActivity<ActivityAccountDestroyRevocationBinding>() {

    /**
     * Assigned only inside the successful loadDestroyInfo callback, right before initView reads
     * it, so nothing may read it before that callback runs.
     */
    lateinit var accountDestroy: ResAccountDestroy

    /**
     * Taken from the intent extra "cancelAccount" and false when the extra is absent; it decides
     * whether leaving also clears the rest of the deletion flow.
     */
    private var isCancelAccount: Boolean = false

    override fun setup() {
        val topbar = binding.topbar
        val centerTextView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.account_destroy)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, and longer
            // text is cut with an ellipsis on one line.
            maxWidth = (getScreenWidth(this@AccountDestroyRevocationActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@AccountDestroyRevocationActivity, R.color.cc4))
        }
        topbar.setCenterView(centerTextView)

        val startIcon = QMUIAlphaImageButton(this)
        val startIconParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        startIconParams.addRule(RelativeLayout.CENTER_VERTICAL)
        startIcon.layoutParams = startIconParams
        startIcon.setImageResource(R.mipmap.common_back_black)
        startIcon.setOnClickListener { onBackPressed() }
        startIcon.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(startIcon, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightTextParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightTextParams)

        // A failure while colouring the bar or making the status bar translucent is only printed,
        // so setup still continues with light mode and the data load.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Replaces the back icon's earlier click listener with a direct call to toPrePage; both
        // paths end in the same navigation.
        QMUITopBarWrapper(startIcon, centerTextView, rightTextView, topbar).run {
            leftImageView.setOnClickListener {
                toPrePage()
            }
        }
        isCancelAccount = intent.getBooleanExtra("cancelAccount", false)
        // The result is a pair; only a true flag with a non-null record counts as success, and any
        // other combination closes the screen after a toast.
        loadDestroyInfo { destroyResult ->
            if (destroyResult.first && destroyResult.second != null) {
                accountDestroy = destroyResult.second!!
                initView()
            } else {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
                finish()
            }
        }

        binding.destroyBto.onClick {
            posDestroy()
        }
    }

    /**
     * Shows the loading dialog until the view model's LiveData reports a result. True means the
     * revocation succeeded and the screen is left through onBackPressed; false keeps the user here
     * with a toast.
     */
    private fun posDestroy() {
        loading.show()
        viewModel.postRevocationDestroy().observe(this) {
            loading.dismiss()
            if (it) {
                TipUtil.toast(R.string.account_destroy_revocation_success)
                onBackPressed()
            } else {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    private fun initView() {
        // The account is destroyed one day after verification
        val destroyTimeStamp = accountDestroy.verifyTime + 24 * 60 * 60 * 1000L
        binding.revocationDes1.text = getString(
            R.string.account_destroy_revocation_des,
            DateUtils.getPTwoElecFormat(destroyTimeStamp, "yyyy-MM-dd HH:mm:ss")
        )
    }

    /**
     * Sends the system back key through toPrePage, so it follows the same cancelAccount rules as
     * the top-bar icon.
     */
    override fun onBackPressed() {
        toPrePage()
    }

    private fun toPrePage() {
        // When this screen was reached from the cancellation flow, it opens the account security
        // route and finishes every deletion-flow screen and the email-operation screen, including
        // this class; finish then runs in either case.
        if (isCancelAccount) {
            ARouterUtil.navigation("/user/accountSecurity")
            ActivityUtils.finishActivity(AccountDestroyActivity::class.java)
            ActivityUtils.finishActivity(AccountDestroyVerifyActivity::class.java)
            ActivityUtils.finishActivity(AccountDestroyRevocationActivity::class.java)
            ActivityUtils.finishActivity(UserOperateAccountByEmailActivity::class.java)
        }
        finish()
    }
}
