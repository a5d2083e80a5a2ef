/*
 * Shows the signed-in user's nickname and login email under a custom top bar, and lets the user
 * change the nickname through a bottom-sheet edit dialog. setup builds the bar and fills the
 * fields from UserUtil. Tapping the nickname shows the dialog, whose OK handler checks the input
 * and passes it to updateNickname. That method collects the view model's update flow in the
 * activity's lifecycle scope and keeps a loading dialog open meanwhile. On success it writes the
 * name back to mUserName and the view, then leaves the screen.
 */
package com.valvodor.user.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.databinding.ActivityNicknameBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = "/user/nickname")
class NicknameActivity : BaseActivity<ActivityNicknameBinding>() {

    /**
     * Created on first use by updateNickname and reused for every later update; onCompletion
     * dismisses it whether the flow finishes, fails or is cancelled.
     */
    private val loadingDialog by lazy { TipUtil.showLoading(this, R.string.connecting_device) }

    /**
     * Built once, on the first nickname tap, so its prefilled text is whatever mUserName held at
     * that moment; later changes to mUserName do not reach a dialog that already exists.
     */
    private val editDialog by lazy {
        createEditDialog()
    }
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Last known nickname; an empty or blank value means none is set, which setup shows as the
     * create-nickname prompt.
     */
    private var mUserName = ""

    override fun binding(): ActivityNicknameBinding {
        return ActivityNicknameBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.personal_information)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, so a long
        // title ends in an ellipsis on one line instead of pushing into the side views.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right slot is added with GONE visibility and an empty click listener, so it takes no
        // space and does nothing when tapped.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Failures while colouring the bar or making the status bar translucent are only printed;
        // light status bar mode and the rest of setup still run.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        mUserName = UserUtil.getNickName()
        binding.nickname.text = mUserName.ifBlank {
            getString(R.string.create_nickname)
        }
        binding.emailAddress.text = UserUtil.getLoginEmail()
        binding.nickname.setOnClickListener { editDialog.show() }
    }


    private fun createEditDialog(): QMUIBottomSheet
    = TipUtil.showBottomEditDialog(
            this,
            getString(R.string.nickname),
            mUserName,
            getString(R.string.enter_nickname),
            true,
            okListener = { dialogInterface, s ->
                val userName = s.trim { it <= ' ' }
                if (userName.isBlank()) {
                    TipUtil.showToast(this, R.string.nickname_not_entered)
                    // Returns from the OK handler without dismissing, so the dialog stays open for
                    // another try.
                    return@showBottomEditDialog
                }
                updateNickname(userName)
                dialogInterface.dismiss()
            }
    )

    private fun updateNickname(name: String) {
        loadingDialog.show()
        // Each emission of the returned flow is treated as a successful update; the flow runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        accountViewModel.userInfoUpdate(name)
                .onEach {
                    mUserName = name
                    binding.nickname.text = name
                    TipUtil.showToast(this@NicknameActivity, R.string.operation_success)
                    onBackPressed()
                }
                .catch {
                    // Errors are cast to NetException and handed to the view model's interceptor;
                    // the supplied block toasts the exception's message, or an empty string when
                    // it has none.
                    accountViewModel.interceptException(this@NicknameActivity, it as NetException) {
                        TipUtil.showToast(this@NicknameActivity, it.message ?: "")
                    }
                }
                .onCompletion {
                    loadingDialog.dismiss()
                }
                .launchIn(lifecycleScope)
    }
}
