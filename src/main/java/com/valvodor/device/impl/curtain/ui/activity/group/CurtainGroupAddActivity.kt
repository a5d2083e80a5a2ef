/*
 * Screen for joining two curtains into a group: it shows the current device as master, lets the
 * user choose a slave, and after a reset confirmation hands both to the pairing route. setup
 * builds the top bar by hand and wires the clicks. The slave arrives either from
 * CurtainSelectDeviceDialog's callback or from onActivityResult with request code 11, and both
 * paths go through showSlave. showSlave stores slaveDevice, which the confirm action reads, so
 * Next only navigates once a slave has been chosen.
 */
package com.valvodor.device.impl.curtain.ui.activity.group

import android.content.Intent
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
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCurtainGroupAddBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.ui.dialog.CurtainSelectDeviceDialog
import com.valvodor.device.protocol.DeviceUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainGroupAdd)
class CurtainGroupAddActivity : DeviceOperateActivity<ActivityCurtainGroupAddBinding>() {

    /**
     * Slave picked by the user; null until showSlave runs, and while it is null, confirming the
     * reset does nothing.
     */
    private var slaveDevice: PhysicalDevice? = null

    override fun setup() {
        super.setup()
        // title bar: centered title, back button and a hidden right text
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The dimen resource is resolved to pixels, so the size is given in PX units rather than
        // SP.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_set_up_group)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen; longer text
        // is cut to one line with an ellipsis.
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

        // The right text is empty and GONE, so it takes no space in the bar.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        // the right text has no action on this screen
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Failures while colouring the bar white and making the status bar translucent are printed
        // and skipped, so setup still goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        with(binding) {
            tvMasterName.text = device!!.devName
            // The dialog's chosen device goes straight to showSlave; its first argument 11 equals
            // the request code checked in onActivityResult.
            ivAddSlave.clickWithTrigger {
                //打开添加从机界面
                CurtainSelectDeviceDialog(
                    11,
                    true,
                    device!!.uniqueId(),
                    true
                ) { slave ->
                    showSlave(slave)
                }.show(supportFragmentManager, null)
            }
            // Tapping the chosen slave runs ivAddSlave's click handling, so the same selection
            // dialog opens again even after ivAddSlave is hidden.
            ivSlave.setOnClickListener { ivAddSlave.performClick() }
            // On confirm with a slave set, it routes to pairing with the master's uniqueId and the
            // slave's MAC, then finishes; cancel does nothing.
            btnNext.clickWithTrigger {
                //两个窗帘重置后切去新的界面
                TipUtil.showConfirmDialog(
                    this@CurtainGroupAddActivity,
                    getString(R.string.curtain_group_reset_tips),
                    onConfirm = {
                        slaveDevice?.let {
                            ARouterUtil.navigation(
                                this@CurtainGroupAddActivity, "/device/deviceCurtainPairing",
                                "deviceMac", device!!.uniqueId(),
                                "curtainSlaveDeviceMac", it.deviceMac
                            )
                            finish()
                        }
                    }, onCancel = {
                    }
                )
            }
        }
    }

    /**
     * Shows the group block with the slave name, hides the add button and enables Next; a later
     * choice replaces the stored slaveDevice.
     */
    private fun showSlave(slave: PhysicalDevice) {
        binding.apply {
            groupAdded.visibility = View.VISIBLE
            ivAddSlave.visibility = View.GONE
            tvSlaveName.text = slave.deviceName
            btnNext.isEnabled = true
        }
        slaveDevice = slave
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 11 is handled; data must be non-null and the looked-up
        // device a PhysicalDevice, or the !! or the cast throws.
        if (resultCode == RESULT_OK && requestCode == 11) {
            val device = DeviceUtil.getDevice(data!!.getStringExtra("curtainSlaveDeviceMac"))
            showSlave(device as PhysicalDevice)
        }
    }
}
