/*
 * Final step of adding a contact sensor: the page builds its top bar in code, shows the device's
 * icon and current name, lets the user pick a room, and on save writes the trimmed name into the
 * device and calls the base class's saveDevice. The other methods override hooks of
 * AddDeviceBaseInfoSaveActivity: they supply the layout binding, an empty list of commands, the
 * room label update and a platform list stamped onto each record before it is saved. setup() runs
 * the base class's setup first, then reads device, which must be non-null by then.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityDeviceBaseinfoSaveBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.scene.data.getCommonIcon95

@Route(path = RoutePath.deviceSetContactSensorBaseInfo)
class AddContactEditBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityDeviceBaseinfoSaveBinding>() {
    override fun setup() {
        // Runs first, so everything below is applied on top of what the base class has set up.
        super.setup()

        val activity: Activity = this
        val topbar = binding.topbar

        // Title in the center of the top bar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.add_contact_sensor_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; on a 1080 px wide screen that is 648 px, and
        // longer text is cut with an ellipsis on its single line.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        // The id R.id.left_back_icon is given to the back button as it is added to the top bar.
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden text action on the right
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Any exception from the colour lookup or the translucent call is only printed, and the
        // light status bar below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // device is force-unwrapped here and on the next lines, so reaching this point with no
        // device throws.
        binding.ivRemoteIcon.setImageResource(
            getCommonIcon95(device!!.devType)
        )
        // 设置默认名字
        binding.etDeviceName.setText(device!!.devName)
        // Puts the cursor after the prefilled name so typing continues at its end.
        binding.etDeviceName.setSelection(binding.etDeviceName.text!!.length)

        // The room name and its whole row both open the same room list.
        binding.tvDeviceRoomName.setOnClickListener {
            showRoomList()
        }

        binding.llDeviceRoom.setOnClickListener {
            showRoomList()
        }

        binding.tvSaveDevice.setOnClickListener {
            // Trimming removes spaces and control characters, so a name of only blanks is
            // rejected. The name that is stored is the trimmed text.
            if (TextUtils.isEmpty(binding.etDeviceName.text.toString().trim { it <= ' ' })) {
                // Shows the empty-name alert for 2000 ms and returns, so nothing is saved.
                TipUtil.showToast(this, R.string.text_alert_empty_name, 2000L)
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = binding.etDeviceName.text.toString().trim { it <= ' ' }
            saveDevice()
        }
    }

    override fun binding(): ActivityDeviceBaseinfoSaveBinding =
        ActivityDeviceBaseinfoSaveBinding.inflate(layoutInflater)

    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        // No device commands are sent before the device is added.
        return emptyList()
    }

    override fun onRoomSelected(room: RoomPickerData) {
        // Takes the label from the base class's selectedRoom rather than the room argument;
        // selectedRoom must be non-null by the time this runs, or the !! throws.
        binding.tvDeviceRoomName.text = selectedRoom!!.roomName
    }

    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        // Each record gets the same three-platform list, replacing any earlier value, before the
        // base class handles the list.
        devices.forEach { deviceInfo ->
            deviceInfo.platforms = listOf("Alexa", "IFTTT", "GoogleHome")
        }
        return super.beforeDeviceSave(devices = devices)
    }
}
