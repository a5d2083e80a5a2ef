/*
 * Shows a tip screen before pairing locks into a group, builds its own top bar, and on "next"
 * checks that the device is BLE-scanned, then reads the lock's basic info over BLE. If the
 * firmware is new enough, it opens the slave-selection page and closes itself. If not, it offers a
 * firmware upgrade and waits in onActivityResult for a successful return before doing the same.
 * The inherited device must be non-null throughout, since every access uses a non-null assertion.
 */
package com.valvodor.device.impl.lock.ui.group

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockGroupPairTipBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess

@Route(path = RoutePath.deviceLockGroupPairTip)
class LockGroupPairTipActivity : DeviceOperateActivity<ActivityLockGroupPairTipBinding>() {
    /**
     * Request code for the firmware page; onActivityResult continues to slave selection only when
     * the result carries this same code.
     */
    val updateReqCode = 100

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.lock_group_settings)
            visibility = View.VISIBLE
            // Title width is capped at 60% of the screen, e.g. 1080px wide gives 648px, and longer
            // titles are cut with an ellipsis on a single line.
            maxWidth = (getScreenWidth(this@LockGroupPairTipActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@LockGroupPairTipActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        // Back button is 40dp square with 8dp padding on every side, leaving 24dp for the icon,
        // and a click goes through onBackPressed.
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@LockGroupPairTipActivity, 40),
                dp2px(this@LockGroupPairTipActivity, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(this@LockGroupPairTipActivity, 8),
                dp2px(this@LockGroupPairTipActivity, 8),
                dp2px(this@LockGroupPairTipActivity, 8),
                dp2px(this@LockGroupPairTipActivity, 8)
            )
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@LockGroupPairTipActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@LockGroupPairTipActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@LockGroupPairTipActivity, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status bar colouring is wrapped so that any exception only prints its stack trace and
        // the rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        binding.btnNext.setOnClickListener {
            // Next proceeds only when the device's run data marks it as BLE-scanned; otherwise a
            // dialog asks the user to connect over BLE first.
            if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                checkFirmwareVersion(device as PhysicalDevice)
            } else {
                IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.device_please_connect_by_ble))
                    .setMessage(getString(R.string.device_please_ensure_ble_connect))
                    .setShowOKButton(true).build().show()
            }
        }
        // The device name is formatted into the second tip string.
        binding.tvTips2.text = String.format(
            getString(R.string.lock_settings_group_pair_tips2),
            device!!.devName
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled upgrade, leaves the user on this page.
        if (requestCode == updateReqCode && resultCode == Activity.RESULT_OK) {
            toOperatePage("/device/deviceLockGroupSelectSlave")
            finish()
        }
    }

    private fun checkFirmwareVersion(pd: PhysicalDevice) {
        // The loading dialog is kept in the inherited dialog field so that both the failure path
        // and the success path can dismiss it.
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        // launchWhenCreated suspends the block while the activity's lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            val connector = LockBleConnector.getInstance(pd)
            val cmd = CmdGenerator.readBasicInfo()
            // Sends the read-basic-info command and waits for the reply; a failed write shows a
            // toast and ends the coroutine without navigating.
            val rlt = connector.write(cmd)
            if (!rlt.isSuccess) {
                dialog?.dismiss()
                TipUtil.showToast(this@LockGroupPairTipActivity, R.string.something_wrong)
                return@launchWhenCreated
            }
            // Parsing the reply updates fields on pd, including the bleVersion checked below.
            BleMsgParser.parseBaseInfo(pd, rlt.reply)
            dialog?.dismiss()
            // Group pairing needs lock firmware version 55 or newer
            if (pd.bleVersion < 55) {
                // For example, version 54 reaches this dialog, while version 55 skips it and goes
                // straight to slave selection.
                val mDialog = IosTipDialog.Builder(this@LockGroupPairTipActivity)
                    .setTitle(getString(R.string.device_firmware_need_upgrade))
                    .setMessage(getString(R.string.lock_device_pair_need_upgrade))
                    .setCancelText(getString(R.string.dialog_cancel))
                    .setEnsureText(getString(R.string.text_firmware_upgrade))
                mDialog.setEnsureClickListener {
                    it.dismiss()
                    ARouterUtil.navigation(
                        this@LockGroupPairTipActivity,
                        "/device/deviceLockFirmware",
                        updateReqCode
                    ) {
                        // The firmware page receives the device's unique id as deviceMac,
                        // autoFinish, and a target version of 55, which matches the threshold
                        // above.
                        it.extras.putString("deviceMac", device!!.uniqueId())
                        it.extras.putBoolean("autoFinish", true)
                        it.extras.putInt("targetVersion", 55)
                    }
                }.build().show()
                // Returns without finishing so that this activity stays alive to receive the
                // firmware page's result.
                return@launchWhenCreated
            }
            // finish() after navigating means that backing out of slave selection does not return
            // to this tip screen.
            toOperatePage("/device/deviceLockGroupSelectSlave")
            finish()
        }
    }
}
