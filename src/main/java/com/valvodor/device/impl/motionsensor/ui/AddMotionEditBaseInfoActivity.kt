/*
 * Screen on the deviceSetMotionSensorBaseInfo route that lets the user name a newly added motion
 * sensor, pick its room and save it. After super.setup(), setup builds the top bar by hand with a
 * centred title, a back button and a hidden right text. It then binds the name field, the room
 * picker and the save button. Saving checks the trimmed name, writes it onto the PhysicalDevice
 * and calls saveDevice. The overrides send no commands before the add and set three platforms on
 * every DeviceInfo before the base save.
 */
package com.valvodor.device.impl.motionsensor.ui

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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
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

@Route(path = RoutePath.deviceSetMotionSensorBaseInfo)
class AddMotionEditBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityDeviceBaseinfoSaveBinding>() {
    private var TAG: String? = AddMotionEditBaseInfoActivity::class.simpleName

    override fun setup() {
        super.setup()

        val activity: Activity = this
        val topbar = binding.topbar
        val context: Context = activity
        // Centered bold title
        val titleView = TextView(context)
        // The dimension resource resolves to pixels, so the size is set with COMPLEX_UNIT_PX
        // rather than SP.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.add_motion_sensor_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, so 1080 px gives 648 px, on one line ending in an
        // ellipsis.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        // Back button
        val backButton = QMUIAlphaImageButton(context)
        // 40dp square button with 8dp padding on every side, centred vertically in the top bar's
        // RelativeLayout.
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            activity.onBackPressed()
        }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // Hidden right text
        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Failures while setting the white bar and the translucent status bar are only printed;
        // setStatusBarLightMode still runs afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        binding.ivRemoteIcon.setImageResource(getCommonIcon95(DeviceType.WoPresence.code))
        binding.etDeviceName.setText(device!!.devName)
        // Moves the cursor to the end of the prefilled name, so a 6-character name puts it at
        // index 6.
        binding.etDeviceName.setSelection(binding.etDeviceName.text!!.length)
        binding.tvDeviceRoomName.setOnClickListener {
            showRoomList()
        }
        binding.ivSelectRoom.setOnClickListener {
            // The arrow icon forwards its tap to the room text, so both open the same room list.
            binding.tvDeviceRoomName.performClick()

        }
        binding.tvSaveDevice.setOnClickListener {
            val name = binding.etDeviceName.text.toString().trim()
            // A blank or whitespace-only name shows a 2000 ms toast and leaves the device
            // unchanged.
            if (TextUtils.isEmpty(name)) {
                TipUtil.showToast(
                    this, R.string.text_alert_empty_name, 2000
                )
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = name
            saveDevice()
        }
        // Registers this screen with ActivityListManager under its class simple name.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun binding() = ActivityDeviceBaseinfoSaveBinding.inflate(layoutInflater)
    override fun onRoomSelected(room: RoomPickerData) {

        // Shows the name from selectedRoom, which must be non-null here or the !! throws.
        binding.tvDeviceRoomName.text = selectedRoom!!.roomName
    }

    /**
     * No commands are sent to the device before it is added.
     */
    protected override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> = emptyList()
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        for (deviceInfo in devices) {
            // Each DeviceInfo's platforms list is replaced, not extended, before the base class's
            // beforeDeviceSave receives the list.
            deviceInfo.platforms = listOf("Alexa", "IFTTT", "GoogleHome")
        }
        return super.beforeDeviceSave(devices)
    }
}
