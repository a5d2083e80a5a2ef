/*
 * Lets the user set, reset or delete the password of a hand bot device. setup builds a top bar
 * with back, title and a Delete action, and opens a password dialog from the password row.
 * setPassword runs in the lifecycle scope. It sends a set-password command that carries the new
 * and old password, and on success it saves the password locally and sets the WO_HAND_IS_ENCRYPT
 * run flag. Unless the bot is nearby it also reports to the server, and then setViewStatus redraws
 * the row and the Delete visibility from that flag.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.logd
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.databinding.ActivityBotPasswordEditBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.ui.dialog.BotSetPasswordDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore
import cn.valvodor.milebex.R
import kotlinx.coroutines.Job

/**
 * Registered under RoutePath.deviceBotPasswordEdit, so other screens open it by that path.
 */
@Route(path = RoutePath.deviceBotPasswordEdit)
class BotPasswordEditActivity : DeviceOperateActivity<ActivityBotPasswordEditBinding>() {

    private val deviceViewModel: DeviceViewModel by viewModels()
    private lateinit var topBarWrapper: QMUITopBarWrapper
    /**
     * True when the device is not found among the family's devices by uniqueId; updatePwdToServer
     * then skips the server call.
     */
    private var isNearbyBot: Boolean = false
    /**
     * Kept so setPassword can show progress inside the dialog and dismiss it; null when no dialog
     * is open.
     */
    private var setPasswordDialog: BotSetPasswordDialog? = null

    override fun setup() {
        super.setup()
        // Relies on device having been set by super.setup(); the !! throws otherwise.
        isNearbyBot = DeviceRepo.loadOnePDInFamily(device!!.uniqueId()) == null
        val topbar = binding.topbar

        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.bot_password)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, e.g. 1080px gives 648px, and longer titles end
        // with an ellipsis.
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

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.c1))
        rightTextView.text = getString(R.string.delete)
        rightTextView.visibility = View.VISIBLE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        // Deletion asks for confirmation first and only then calls deletePassword.
        rightTextView.setOnClickListener {
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.kpad_pwd_detail_001),
                confirm = { deletePassword() }
            )
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Status bar styling failures are only printed, so setup still goes on to set light mode
        // and wire the views.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Must be assigned before setViewStatus below, which toggles the right text through it;
        // reading the lateinit earlier would throw.
        topBarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        setViewStatus()
        // Each click builds a fresh dialog from the current encrypt flag, and the password typed
        // there goes to setPassword.
        binding.passwordItemView.clickWithTrigger {
            val isSet: Boolean =
                device!!.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, false)
            setPasswordDialog = BotSetPasswordDialog(this, isSet) {
                setPassword(it)
            }
            setPasswordDialog!!.show()
        }
    }

    /**
     * With the flag set, the row shows "****", the reset label and the Delete action; otherwise it
     * shows a not-set hint, the plain title and hides Delete.
     */
    private fun setViewStatus() {
        val isSet: Boolean =
            device!!.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, false)
        binding.passwordItemView.getRightTextView()?.run {
            if (isSet) {
                text = "****"
                setTextColor(resources.getColor(R.color.c5))
            } else {
                text = getString(R.string.bot_not_set_password)
                setTextColor(resources.getColor(R.color.blue))
            }
        }

        binding.passwordItemView.setMainText(if (isSet) R.string.reset_password else R.string.bot_password)
        topBarWrapper.setRightTextVisibility(if (isSet) View.VISIBLE else View.GONE)
    }

    /**
     * A null password becomes an empty byte array in setPassword, which asks the device to clear
     * its password.
     */
    private fun deletePassword() {
        setPassword(null)
    }

    /**
     * Runs once the lifecycle is at least CREATED; the returned Job is not used by callers here.
     */
    private fun setPassword(pwd: String?): Job = lifecycleScope.launchWhenCreated {
        // An open password dialog shows its own progress; otherwise use a loading window
        val loadingWindow: LoadingWindow? = if (setPasswordDialog?.isShowing == true) {
            setPasswordDialog?.startLoading()
            null
        } else {
            TipUtil.showLoading(this@BotPasswordEditActivity)
        }

        val device = device!!
        // The stored old password is sent with the new one so the device can check it.
        val oldPwd = BotDataStore.getPassword(device.uniqueId())
        // Null or "" gives an empty array, e.g. for deletion; any other text is passed through
        // HexUtil.crc32.
        val newPwd: ByteArray = if (pwd.isNullOrEmpty()) ByteArray(0) else HexUtil.crc32(pwd)
        val cmd: ByteArray = CmdGenerator.setPassword(newPwd, oldPwd)
        val result: CmdResult = sendDeviceData(cmd, cmdConnectType, false)
        // An invalid-password result hands off to BotController.handlePwdError, closes everything
        // and finishes the screen. Any other failure only toasts and stops the dialog's spinner,
        // leaving it open for a retry.
        if (!result.isSuccess()) {
            val resultCode = BotController.getResultCode(result)
            if (BotController.invalidPassword(resultCode)) {
                BotController.handlePwdError(this@BotPasswordEditActivity, device)
                setPasswordDialog?.stopLoading()
                setPasswordDialog?.dismiss()
                setPasswordDialog = null
                TipUtil.toast(R.string.bot_password_error)
                finish()
            } else {
                TipUtil.showToast(this@BotPasswordEditActivity, R.string.failed_connect_try_later)
                setPasswordDialog?.stopLoading()
            }
            // Both failure paths dismiss the loading window, which is null when the dialog showed
            // progress instead.
            loadingWindow?.dismiss()
            return@launchWhenCreated
        }
        // Local password and encrypt flag change only after the device accepted the command; the
        // flag is true only for a non-empty password.
        BotDataStore.savePassword(device.uniqueId(), pwd)
        device.setRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, !pwd.isNullOrEmpty())

        // A failed server update does not undo the device change; it records a PSW re-upload flag
        // for this device instead, and the view is refreshed either way.
        if (updatePwdToServer(pwd)) {
            TipUtil.showToast(this@BotPasswordEditActivity, R.string.success)
            setViewStatus()
        } else {
            BotUtils.setReUploadFlag(device.uniqueId(), BotUtils.ReUpLoadOpr.PSW)
            "botlog".logd("psw 上报失败，将 sp 保存下来")
            setViewStatus()
        }
        // Shared cleanup on success: close the dialog, drop the reference and dismiss any loading
        // window.
        setPasswordDialog?.stopLoading()
        setPasswordDialog?.dismiss()
        setPasswordDialog = null
        loadingWindow?.dismiss()
    }

    /**
     * Returns true at once for a nearby bot, so setPassword treats it as reported without any
     * network call.
     */
    private suspend fun updatePwdToServer(pwd: String?): Boolean {
        if (isNearbyBot) {
            return true
        }
        val deviceInfoBean = DeviceUtil.deviceInfoFrom(device!!)
        deviceInfoBean.deviceDetail?.also { detail ->
            detail.supportCmd = BotUtils.getSupportCmd(device as PhysicalDevice, pwd ?: "")
        }
        return deviceViewModel.updateDeviceV3(deviceInfoBean)
    }
}
