/*
 * Collects the user-facing name for a meter or IO sensor that is being added, then hands saving to
 * the AddDeviceBaseInfoSaveActivity base class. setup() sets up the screen and its listeners: the
 * top bar title and FAQ link depend on the device type, and the name field starts with the current
 * device name. The Next button checks the name and writes it to the device before calling
 * saveDevice(). While saving, beforeDeviceSave() sets the platform list and region on each
 * DeviceInfo. After the base class reaches the success page, toSuccessPage() sets a run flag on
 * the device and closes this screen.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityAddMeterEditInfoBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.meter.device.WoMeterDevice

/**
 * The router opens this screen through RoutePath.deviceSetMeterBaseInfo.
 */
@Route(path = RoutePath.deviceSetMeterBaseInfo)
class AddMeterEditBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityAddMeterEditInfoBinding>() {

    override fun setup() {
        super.setup()
        // WoMeterPlus gets add_meter_plus and WoIOSensor gets io_sensor_add; any other type, or a
        // null device, falls through to add_meter.
        val isPlusMeter: Int = if (device?.devType==DeviceType.WoMeterPlus.code) {
            R.string.add_meter_plus
        } else if (device?.devType==DeviceType.WoIOSensor.code) {
            R.string.io_sensor_add
        } else {
            R.string.add_meter
        }
        // Only WoMeterPlus gets its own FAQ, so an IO sensor shares the plain meter FAQ.
        val isPlusFaq: Int = if (device?.devType==DeviceType.WoMeterPlus.code) {
            R.string.meter_plus_add_faq
        } else {
            R.string.meter_add_faq
        }
        binding.topbar.wrapTitle(this, isPlusMeter, isPlusFaq)
        // The !! throws if the base class left device null, so setup() needs a device to be
        // present.
        binding.etDeviceName.setText(device!!.devName)
        binding.selectRoom.setOnClickListener {
            showRoomList()
        }
        binding.btnNext.setOnClickListener {
            // Whitespace-only input counts as blank and is rejected first. The illegal-character
            // check comes second. Either failure shows a dialog and returns, so the device name is
            // written only after both checks pass.
            val deviceName = binding.etDeviceName.text.toString()
            if (deviceName.isBlank()) {
                TipUtil.showDialog(this, R.string.device_name_is_null, 3)
                return@setOnClickListener
            } else if (MeterUtil.containsIllegalString(deviceName)) {
                TipUtil.showDialog(this, R.string.io_sensor_include_special, 3)
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = deviceName
            saveDevice()
        }
    }

    override fun binding(): ActivityAddMeterEditInfoBinding = ActivityAddMeterEditInfoBinding.inflate(layoutInflater)


    override fun onRoomSelected(room: RoomPickerData) {
        // The !! throws if selectedRoom is still null when this callback runs.
        binding.etRooName.setText(selectedRoom!!.roomName)
    }

    // Builds the title bar: centered title, back button, and a FAQ icon on the right
    private fun QMUITopBarLayout.wrapTitle(activity: Activity, title: Int, tip: Int) {
        val context: Context = activity
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(title)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and a longer title is cut to one line with an ellipsis at the end.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        // A 40dp square button with 8dp padding on each side leaves 24dp for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        addLeftView(backButton, R.id.left_back_icon)

        // The right view starts empty and hidden, and QMUITopBarWrapper later replaces it with the
        // question-mark image.
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If either call throws, the stack trace is printed and setup goes on, and the light
        // status bar is still applied below.
        try {
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        // Tapping the question icon calls openHelpWebPage with the FAQ string chosen in setup().
        QMUITopBarWrapper(backButton, titleView, rightText, this)
            .replaceRightText2Image(activity, R.mipmap.ic_question) {
                openHelpWebPage(tip)
            }
    }

    /**
     * The FAQ URL comes from the string resource faqRes, and it opens only when the user confirms
     * the dialog.
     */
    private fun openHelpWebPage(faqRes: Int) {
        TipUtil.showConfirmDialog(
            this,
            getString(R.string.faq_tip),
            R.string.view_faqs,
            R.string.cancel,
            {
                AppUtil.openUrl(this, getString(faqRes))
            }
        )
    }

    /**
     * No commands are sent to the device before it is added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> = emptyList()
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        // This local shadows the device property as a non-null PhysicalDevice. The cast throws for
        // other device types.
        val device=device as PhysicalDevice
        // Reuse the cached meter proxy, or create one and cache it on the device
        val meterProxy: WoMeterDevice = (device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoMeterDevice)
            ?: WoMeterDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device).also {
                device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY,it)
            }
        // The region is "ja" when the proxy reports isJapan and "us" otherwise.
        val region = if (meterProxy.isJapan) "ja" else "us"
        // Every DeviceInfo gets the same platform list, but the region is set only where
        // deviceDetail is non-null.
        devices.forEach {
            it.platforms = listOf("Alexa", "IFTTT", "GoogleHome")
            it.deviceDetail?.deviceRegion = region
        }
        // The base class runs after these changes, so it receives the updated list.
        return super.beforeDeviceSave(devices)
    }
    override fun toSuccessPage() {
        // The base navigation runs first, then the WO_BLE_SCANNED flag is set, and finish() closes
        // this screen last.
        super.toSuccessPage()
        device?.setRunBoolValue(RunDataType.WO_BLE_SCANNED,true)
        finish()
    }
}
