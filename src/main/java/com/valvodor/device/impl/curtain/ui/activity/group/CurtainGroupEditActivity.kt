/*
 * Shows a master and a slave curtain side by side before they are paired as a group. setup builds
 * a custom top bar with a bold centred title, a back button and a hidden right label. It then
 * resolves both devices, shows their names and wires the next button to the pairing route. Back
 * presses ask for confirmation before unwinding to the React container. onActivityResult swaps in
 * a new master or slave, chosen by request code 10 or 11.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCurtainGroupEditBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.rn.ReactContainerActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainGroupEdit)
class CurtainGroupEditActivity : DeviceOperateActivity<ActivityCurtainGroupEditBinding>() {

    /**
     * Comes from the inherited device in setup and is replaced when a result arrives with request
     * code 10.
     */
    private lateinit var masterDevice: PhysicalDevice
    /**
     * Kept in step with slaveMac: setup and request code 11 assign both together, so the next
     * button sends the MAC of the slave whose name is shown.
     */
    private lateinit var slaveDevice: PhysicalDevice
    private lateinit var slaveMac: String

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val title = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            text = getString(cn.valvodor.milebex.R.string.add_curtain)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width, e.g. 648 px on a 1080 px screen;
            // longer text is cut to one line ending in an ellipsis.
            maxWidth = (getScreenWidth(this@CurtainGroupEditActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(
                ContextCompat.getColor(
                    this@CurtainGroupEditActivity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
        }
        topbar.setCenterView(title)

        val back = QMUIAlphaImageButton(this).apply {
            // The button is a 40 dp square with 8 dp padding on each side, which leaves 24 dp for
            // the icon.
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@CurtainGroupEditActivity, 40),
                dp2px(
                    this@CurtainGroupEditActivity,
                    40
                )
            ).apply {
                addRule(
                    RelativeLayout.CENTER_VERTICAL
                )
            }
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            // Routing the tap through onBackPressed gives it the same confirmation dialog as the
            // system back key.
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(this@CurtainGroupEditActivity, 8),
                dp2px(this@CurtainGroupEditActivity, 8),
                dp2px(this@CurtainGroupEditActivity, 8),
                dp2px(this@CurtainGroupEditActivity, 8)
            )
        }
        topbar.addLeftView(back, cn.valvodor.milebex.R.id.left_back_icon)

        val right = QMUIAlphaTextView(this).apply {
            setTextColor(
                ContextCompat.getColor(
                    this@CurtainGroupEditActivity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
            text = ""
            // The label starts empty and hidden but is still registered with the top bar under
            // top_bar_right_text, using the layout params built inside this block.
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@CurtainGroupEditActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@CurtainGroupEditActivity, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightLayoutParam = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            rightLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {}
            topbar.addRightView(this, cn.valvodor.milebex.R.id.top_bar_right_text, rightLayoutParam)
        }

        // If the colour lookup or the translucent status bar call throws, only the stack trace is
        // printed and setup continues; light status bar mode is set outside the try either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(back, title, right, topbar)

        // The !! throws if the launching intent has no curtainSlaveDeviceMac extra, and the casts
        // below throw if a lookup gives null or a device that is not a PhysicalDevice.
        slaveMac = intent.getStringExtra("curtainSlaveDeviceMac")!!
        masterDevice = device as PhysicalDevice
        slaveDevice = slaveMac.let { DeviceUtil.getDevice(slaveMac) } as PhysicalDevice
        binding.apply {
            tvMasterName.text = masterDevice.deviceName
            tvSlaveName.text = slaveDevice.deviceName
            ivMaster.clickWithTrigger {

            }
            ivSlave.clickWithTrigger {

            }
            // The pairing screen receives the master's MAC as deviceMac and the current slaveMac
            // as curtainSlaveDeviceMac.
            vNextButton.root.clickWithTrigger {
                ARouterUtil.navigation(
                    this@CurtainGroupEditActivity,
                    "/device/deviceCurtainPairing",
                    "deviceMac", masterDevice.deviceMac,
                    "curtainSlaveDeviceMac", slaveMac
                )
            }

        }
    }

    override fun onBackPressed() {
        // super is never called, so back never closes this screen directly. Confirming calls
        // finishToActivity with ReactContainerActivity's class name, and cancelling does nothing.
        TipUtil.showConfirmDialog(
            this,
            getString(cn.valvodor.milebex.R.string.kpad_test_001),
            cn.valvodor.milebex.R.string.yes,
            cn.valvodor.milebex.R.string.str_cancel,
            {
                AppUtil.finishToActivity(
                    ReactContainerActivity::class.java.name,
                    false
                )
            },
            {})
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, and data!! throws if such a result carries no intent. The
        // device is looked up from curtainSlaveDeviceMac for both request codes, the master as
        // well as the slave.
        if (resultCode == RESULT_OK) {
            val device = DeviceUtil.getDevice(data!!.getStringExtra("curtainSlaveDeviceMac")) as PhysicalDevice
            binding.run {
                when (requestCode) {
                    // Only the name and the device object are replaced, because the master MAC is
                    // read from masterDevice when the next button is pressed.
                    10 -> {
                        tvMasterName.text = device.deviceName
                        masterDevice = device
                    }

                    // slaveMac is refreshed here as well, since the next button sends it directly.
                    // Any other request code is ignored after the lookup.
                    11 -> {
                        tvSlaveName.text = device.deviceName
                        slaveDevice = device
                        slaveMac = data.getStringExtra("curtainSlaveDeviceMac")!!
                    }
                }
            }
        }
    }
}
