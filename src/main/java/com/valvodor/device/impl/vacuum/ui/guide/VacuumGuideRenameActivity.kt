/*
 * Runs the naming step of adding a vacuum cleaner: it builds a top bar, fills the name field, lets
 * the user pick a room and saves the device. `setup` reads the type and id extras first, because
 * `toSuccessPage` passes them on and is also called at once when there is no `device`. On Next,
 * `saveDevice` leads through the base class into `requestSaveDevice`, which turns `device` into a
 * one-item `DeviceInfo` list, tags it in `beforeDeviceSave` and sends it to `saveVacuumDevices`.
 * `toSuccessPage` then refreshes the home data, posts group status and opens guide step 1.
 */
package com.valvodor.device.impl.vacuum.ui.guide

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityVacuumStepRenameBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.scene.data.getCommonIcon95

/**
 * Route other screens use to open this page; `setup` reads the extras "vacuumDeviceType",
 * "deviceMac" and "vacuumDeviceName".
 */
@Route(path = "/device/devuceVacuumGuideRename")
class VacuumGuideRenameActivity : AddDeviceBaseInfoSaveActivity<ActivityVacuumStepRenameBinding>()  {

    /**
     * Set in `setup` before any path can reach `toSuccessPage`, which reads both fields; reading
     * them before `setup` throws `UninitializedPropertyAccessException`.
     */
    lateinit var mDeviceType : String
    lateinit var mDeviceId : String

    override fun setup() {
        // The base setup runs before the top bar is built and before `device` is checked.
        super.setup()
        with(binding.topbar) {
            val centerTitle = TextView(this@VacuumGuideRenameActivity)
            centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            centerTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            centerTitle.text = getString(R.string.vacuum_step_rename_title)
            centerTitle.visibility = View.VISIBLE
            // The title is at most 60% of the screen width, e.g. 648 px on a 1080 px screen;
            // longer text stays on one line and ends in an ellipsis.
            centerTitle.maxWidth = (getScreenWidth(this@VacuumGuideRenameActivity)*0.6).toInt()
            centerTitle.maxLines = 1
            centerTitle.ellipsize = TextUtils.TruncateAt.END
            centerTitle.setTextColor(ContextCompat.getColor(this@VacuumGuideRenameActivity, R.color.cc4))
            setCenterView(centerTitle)

            val backIconButton = QMUIAlphaImageButton(context)
            val layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backIconButton.layoutParams = layoutParams
            backIconButton.setImageResource(R.mipmap.common_back_black)
            backIconButton.setOnClickListener {
                onBackPressed()
            }
            backIconButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
            addLeftView(backIconButton, R.id.left_back_icon)

            // The right text view has no text and is GONE, so the right slot shows nothing, but it
            // is still passed to `QMUITopBarWrapper` with the other two views.
            val mRightTextView = QMUIAlphaTextView(context)
            mRightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
            mRightTextView.text = ""
            mRightTextView.visibility = View.GONE
            mRightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
            mRightTextView.gravity = Gravity.CENTER_VERTICAL
            mRightTextView.setOnClickListener {
            }
            addRightView(mRightTextView, R.id.top_bar_right_text, layoutParam)

            // If setting the white background or the translucent status bar throws, the error is
            // printed and setup goes on.
            try {
                setBackgroundColor(ContextCompat.getColor(this@VacuumGuideRenameActivity, R.color.white))
                QMUIStatusBarHelper.translucent(this@VacuumGuideRenameActivity, ContextCompat.getColor(this@VacuumGuideRenameActivity, R.color.white))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@VacuumGuideRenameActivity)

            QMUITopBarWrapper(backIconButton, centerTitle, mRightTextView, this)
        }

        // A missing extra becomes an empty string, so both lateinit fields are set even when the
        // intent lacks them.
        mDeviceType = intent.getStringExtra("vacuumDeviceType") ?: ""
        mDeviceId = intent.getStringExtra("deviceMac") ?: ""
        // With no device there is nothing to rename: `toSuccessPage` opens step 1 and finishes,
        // and the return skips the rest of setup.
        if (device == null) {
            toSuccessPage()
            finish()
            return
        }
        binding.ivDeviceLogo.setImageResource(getCommonIcon95(mDeviceType))

        // A null or empty name falls back to a default chosen by type: S1 Mini gets the mini
        // string and S1 Plus the plus string; any other code, including "", gets the S1 string.
        // Each default goes through `checkNameDuplicated`.
        var name = intent.getStringExtra("vacuumDeviceName")
        if (name.isNullOrEmpty()) {
            when (mDeviceType) {
                DeviceType.WoVacuumS1Mini.code -> {
                    name = checkNameDuplicated(resIdToString(R.string.text_type_Robot_s1_mini))
                }
                DeviceType.WoVacuumS1Plus.code -> {
                    name = checkNameDuplicated(resIdToString(R.string.text_type_Robot_s1_plus))
                }
                else -> {
                    name = checkNameDuplicated(resIdToString(R.string.text_type_Robot_s1))
                }
            }
        }
        (device as PhysicalDevice).deviceName = name
        // Fills the edit field from `devName` right after `deviceName` was set above.
        binding.etName.setText(device!!.devName)

        binding.tvDeviceRoomName.setOnClickListener {
            showRoomList()
        }
        binding.ivSelectRoom.setOnClickListener {
            showRoomList()
        }
        // A blank entry such as "   " shows the empty-name dialog and saves nothing. Any other
        // text is stored untrimmed as `deviceName` before `saveDevice` runs.
        binding.btnNext.setOnClickListener {
            val name = binding.etName.text.toString()
            if (name.isBlank()) {
                TipUtil.showDialog(this, R.string.device_name_is_null, 3)
            } else {
                (device as PhysicalDevice).deviceName = name
                saveDevice()
            }
        }
    }

    /**
     * The `?.` skips the home refresh when no app service instance exists. The device id read from
     * "deviceMac" is passed on under the key "vacuumDeviceId".
     */
    override fun toSuccessPage() {
        // 更新home数据表
        IAppService.getInstance()?.notifyHomeConfigChange(needUpload = true, needReLoadDb = true)
        MqttDeviceStatusManager.postGroupStatusMsg()
        ARouterUtil.navigation(
            this,
            "/device/deviceVacuumGuideStep1",
            "vacuumDeviceType", mDeviceType,
            "vacuumDeviceId", mDeviceId
        )
        finish()
    }

    /**
     * Changes each `DeviceInfo` in place to list the same three platforms and returns the same
     * list; an empty list comes back empty.
     */
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        devices.forEach {
            it.platforms = listOf("Alexa", "IFTTT", "GoogleHome")
        }
        return devices
    }

    override fun onRoomSelected(room: RoomPickerData) {
        // Shows the name from `selectedRoom`, not from the `room` argument; the `!!` throws if
        // `selectedRoom` is null.
        binding.tvDeviceRoomName.text = selectedRoom!!.roomName
    }

    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        // No commands are sent to the device before it is added.
        return listOf()
    }

    override fun requestSaveDevice(deviceToken: String?): LiveData<Int> {
        // Wraps the single `device` in a one-item list, tags its platforms and hands the
        // `LiveData<Int>` from `saveVacuumDevices` back to the caller.
        val list = beforeDeviceSave(arrayListOf(DeviceUtil.deviceInfoFrom(device!!)))
        return  deviceViewModel.saveVacuumDevices(list)
    }
}
