/*
 * Shows a device's Bluetooth MAC and, when one is known, its Wi-Fi MAC on a screen with a
 * hand-built top bar. setup builds the top bar first, then runs the base setup, then reads the
 * device that the base class holds and stops if it is null. Both MACs go through
 * DeviceController.revivificationMac before display. Tapping the Bluetooth row copies that
 * formatted MAC to the clipboard. The Wi-Fi row is hidden along with its divider when no usable
 * value is found.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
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
import com.valvodor.common.util.ClipboardUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceMacInfoBinding

@Route(path = RoutePath.deviceMacInfo)
class DeviceMacInfoActivity : DeviceOperateActivity<ActivityDeviceMacInfoBinding>() {

    override fun binding(): ActivityDeviceMacInfoBinding {
        return ActivityDeviceMacInfoBinding.inflate(layoutInflater)
    }

    override fun setup() {
        initTopBar()
        super.setup()
        // Everything below needs a device, so a null device leaves both MAC rows as the layout
        // defines them.
        val dev = device ?: return
        binding.sivBleMac.apply {
            setValue(DeviceController.revivificationMac(dev.uniqueId()))
            setOnSettingItemListener {
                // The toast is shown before the copy, and the copied value is derived again from
                // device rather than from dev.
                TipUtil.showToast(this@DeviceMacInfoActivity, R.string.copied)
                ClipboardUtil.copyText(this@DeviceMacInfoActivity,
                    DeviceController.revivificationMac(device!!.uniqueId()))
            }
        }
        // Run data is tried first, and the PhysicalDevice field is read only when run data gives
        // null or an empty string.
        var wifiMac: String? = dev.getRunStringValue(RunDataType.WO_WIFI_MAC)
        if (wifiMac.isNullOrEmpty() && device is PhysicalDevice) {
            wifiMac = (device as PhysicalDevice).wifiMac
        }
        // A value equal to the literal FFFFFFFFFFFF is treated like a missing MAC and hides the
        // row.
        if (!wifiMac.isNullOrEmpty() && wifiMac != "FFFFFFFFFFFF") {
            binding.sivWifiMac.visibility = View.VISIBLE
            binding.sivWifiMac.setValue(DeviceController.revivificationMac(wifiMac))
        } else {
            binding.sivWifiMac.visibility = View.GONE
            // The divider goes together with the Wi-Fi row, so no line is left dangling under the
            // Bluetooth row.
            binding.viewLine.visibility = View.GONE
        }
    }

    /**
     * Replaces the default top bar content with a centred bold title, a back button on the left
     * and an empty right text view, then sets the top bar and status bar colours.
     */
    private fun initTopBar() {
        val topbar: QMUITopBarLayout = binding.topbarDeviceInfo
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16)) // font
            typeface = Typeface.defaultFromStyle(Typeface.BOLD) // bold
            text = getString(R.string.device_setting_info)
            visibility = View.VISIBLE
            // The title width is capped at 60% of the screen width. Longer text is cut to one line
            // ending in an ellipsis, so it cannot run into the side views.
            maxWidth = (getScreenWidth(this@DeviceMacInfoActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@DeviceMacInfoActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            // The back button is a 40dp square with 8dp padding on every side, which leaves a 24dp
            // area for the icon.
            layoutParams = RelativeLayout.LayoutParams(dp2px(this@DeviceMacInfoActivity, 40), dp2px(this@DeviceMacInfoActivity, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(this@DeviceMacInfoActivity, 8), dp2px(this@DeviceMacInfoActivity, 8), dp2px(this@DeviceMacInfoActivity, 8), dp2px(this@DeviceMacInfoActivity, 8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // This view is created hidden, with no text and a click handler that does nothing.
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@DeviceMacInfoActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(this@DeviceMacInfoActivity, 8), 0, QMUIDisplayHelper.dp2px(this@DeviceMacInfoActivity, 8), 0)
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        val rightButtonParams = RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightButtonParams)
        // status bar
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this@DeviceMacInfoActivity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this@DeviceMacInfoActivity, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The three views and the top bar are passed to QMUITopBarWrapper together.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
    }
}
