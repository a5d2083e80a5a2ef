/*
 * Shows the name and MAC text of the current lock and, when it is a lock group with a slave found,
 * of that slave too. setup first runs the base setup, then builds a top bar from a title view, a
 * back button and a hidden right text, and colours the bar and status bar white with light-mode
 * icons. Only after that does it read the group flag and slave from the base class's device and
 * fill the binding.
 */
package com.valvodor.device.impl.lock.ui.group

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockGroupDeviceInfoBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockConnector

/**
 * The ARouter route annotation lets this screen be opened by its path rather than by class.
 */
@Route(path = RoutePath.deviceLockGroupDeviceInfo)
class LockGroupDeviceInfoActivity:  DeviceOperateActivity<ActivityLockGroupDeviceInfoBinding>() {
    /**
     * Stays false unless the device meta says otherwise; together with slaveDevice it decides
     * whether the slave section is shown.
     */
    private var isLockGroup = false
    private var slaveDevice: PhysicalDevice? = null
    override fun setup() {
        super.setup()
        val activity: Activity = this
        val topbar = binding.topbar
        // Title bar: centered title, back button and a hidden right text
        val titleView = TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = activity.getString(R.string.device_setting_info)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width; on a 1080px-wide screen that is 648px,
            // and longer text is cut to one line ending in an ellipsis.
            maxWidth = (getScreenWidth(activity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity).apply {
            // A 40dp square tap target with 8dp padding on every side leaves 24dp for the icon.
            layoutParams = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            this.setOnClickListener { activity.onBackPressed() }
            setPadding(activity.dp2px(8), activity.dp2px(8), activity.dp2px(8), activity.dp2px(8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(activity).apply {
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            text = ""
            // Starts empty and gone, so it takes no space in the bar.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightTextParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener {

        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightTextParams)
        // These colour lookups use another library's resources; a failure here is only logged and
        // the bar keeps its default background, while light mode below still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        }catch (e:Exception){
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // device is cast to PhysicalDevice, and the !! throws if getMeta returns null even with a
        // false default.
        isLockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        // May return null, which keeps the slave section hidden.
        slaveDevice = LockConnector.getSlaveDevice(device as PhysicalDevice)
        binding.tvMasterName.text = device!!.devName
        // The MAC row shows the device's uniqueId after it passes through
        // DeviceController.revivificationMac.
        binding.sivMasterMac.rightTextView.text= DeviceController.revivificationMac(device!!.uniqueId())
        // isVisible is only ever set to true here, so in every other case the slave section keeps
        // its layout visibility.
        if (isLockGroup && slaveDevice != null){
            binding.llSlave.isVisible = true
            binding.tvSlaveName.text = slaveDevice!!.devName
            binding.sivSlaveMac.rightTextView.text= DeviceController.revivificationMac(slaveDevice!!.uniqueId())

        }
    }



}
