/*
 * The last step of adding a camera: the user edits the device name and room, then saves through
 * the base class's saveDevice. Each save path first sets goToPageType. toSuccessPage then reads it
 * to choose the next screen: the main index, a battery camera page, or a React Native guide for
 * OSC camera types. autoFinish marks that a follow-up screen was opened, so onRestart can unwind
 * the stack. Before saving, beforeDeviceSave puts each device's MAC into simplified form and
 * stamps the current family's home id.
 */
package com.valvodor.device.impl.camera.ui

import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddCameraEditInfoBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.scene.data.getCommonIcon95
import com.valvodor.device.util.finishRNActivity
import com.valvodor.device.util.navigateToRNWithCallback
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceAddCameraEditInfo)
class AddCameraEditInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityAddCameraEditInfoBinding>() {
    /**
     * Read from the "deviceType" intent extra in setup; it is dereferenced with !! when the logo
     * is set, so a missing extra throws there.
     */
    private var deviceType: String? = null
    /**
     * Destination after a successful save: 0 is the main index, 1 is the battery camera page and 2
     * is the OSC guide. Every save path assigns it before calling saveDevice.
     */
    private var goToPageType = 0
    /**
     * Set to true only when a follow-up page is opened (cases 1 and 2 of toSuccessPage).
     */
    private var autoFinish = false

    override fun binding(): ActivityAddCameraEditInfoBinding {
        return ActivityAddCameraEditInfoBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        deviceType = intent.getStringExtra("deviceType")
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The size comes from a dimension resource already converted to pixels, so the unit must
        // be COMPLEX_UNIT_PX rather than SP.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.edit_tip)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; on a 1080 px wide screen that is 648 px, and
        // longer titles are cut with an ellipsis at the end.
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
        // Goes through onBackPressed so the back arrow shows the same stop-adding confirmation as
        // the system back key.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text view is empty, hidden and has a no-op click handler; it exists only so
        // the top bar and the wrapper get a right view.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the colour lookup or the translucent call throws, the stack trace is printed and the
        // light status bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // device comes from the base class and must be non-null before setup runs. The cursor is
        // placed after the existing name.
        binding.etName.setText(device!!.devName)
        binding.etName.setSelection(device!!.devName.length)
        // The watcher is added after setText, so it does not fire for the pre-filled name. The
        // initial enabled state of the button therefore comes from the layout.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A name made only of whitespace disables the button, the same as an empty one.
                binding.btnNext.isEnabled = !s.isNullOrBlank()
            }
        })
        binding.llDeviceRoom.setOnClickListener { showRoomList() }
        binding.tvDeviceRoomName.setOnClickListener { showRoomList() }
        binding.btnNext.setOnClickListener {
            val nameStr = binding.etName.text.toString()
            // The blank check is repeated because the watcher never ran for the initial text.
            if (nameStr.isBlank()) {
                TipUtil.showDialog(
                    this,
                    com.tuya.ota.R.string.device_name_is_null,
                    3
                )
            } else {
                (device as PhysicalDevice).deviceName = nameStr
                // OSC camera types go to the guide (2). They also delete the per-device
                // "OSC_DONT_SHOW_BS-" flag keyed by the simplified MAC. Every other type goes to
                // the battery camera page (1).
                goToPageType = if (deviceType in DeviceType.oscCameras) {
                    SpAccessor.delete("OSC_DONT_SHOW_BS-" + DeviceController.simplifyMac(device!!.uniqueId()))
                    2
                } else {
                    1
                }
                saveDevice()
            }
        }

        binding.tvSaveAndReturn.setOnClickListener {
            // Save-and-return always ends on the main index, whatever the camera type.
            goToPageType = 0
            val nameStr = binding.etName.text.toString()
            if (nameStr.isBlank()) {
                TipUtil.showDialog(
                    this,
                    com.tuya.ota.R.string.device_name_is_null,
                    3
                )
            } else {
                (device as PhysicalDevice).deviceName = nameStr
                saveDevice()
            }
        }

        binding.ivDeviceLogo.setImageResource(getCommonIcon95(deviceType!!))
        // For OSC types the main button is labelled as a next step and save-and-return is hidden,
        // so the OSC guide route is their only save path.
        if (deviceType in DeviceType.oscCameras) {
            binding.btnNext.setText(R.string.text_next)
            binding.tvSaveAndReturn.isVisible = false
        }
    }

    /**
     * Back does not discard the device. Confirming saves it with the chosen room cleared and
     * returns to the main index; only the confirm action has a callback.
     */
    override fun onBackPressed() {
        TipUtil.showConfirmDialog(
            this,
            getString(com.tuya.ota.R.string.ty_add_stop),
            R.string.yes,
            R.string.str_cancel,
            {
                goToPageType = 0
                selectedRoom = null
                saveDevice()
            }
        )
    }

    /**
     * Only the label changes here.
     */
    override fun onRoomSelected(room: RoomPickerData) {
        binding.tvDeviceRoomName.text = room.roomName
    }

    /**
     * No commands are sent to the device before it is added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }

    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        // Falls back to 0 when the space service is unavailable or the lookup returns null.
        val homeId = ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId()) ?: 0L
        devices.forEach { deviceInfo ->
            deviceInfo.deviceMac = DeviceController.simplifyMac(deviceInfo.deviceMac ?: "", false)
            deviceInfo.homeId = homeId
        }
        return super.beforeDeviceSave(devices)
    }

    override fun onRestart() {
        super.onRestart()
        // In case 2 the activity stays alive until the guide calls back. Coming back to it with
        // autoFinish set drops the stack down to the main activity.
        if (autoFinish) {
            AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
        }
    }

    override fun toSuccessPage() {
        // Refreshes the home configuration and marks the device as connected before any navigation
        // happens.
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        Logger.d("添加摄像头成功")
        device?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
        // Runs before navigation, so the gateway flags are reset on every path.
        resetOsc2kBindHub()
        when (goToPageType) {
            0 -> {
                ARouterUtil.navigation("/app/mainIndex")
                finishOtherActivity()
                finish()
            }
            1 -> {
                autoFinish = true
                ARouterUtil.navigation(
                    this,
                    "/device/deviceBatteryCamShow",
                    "deviceMac",
                    device!!.uniqueId()
                )
                finishOtherActivity()
                finish()
            }
            2 -> {
                autoFinish = true
                // finish is deferred to the guide's callback, unlike cases 0 and 1, which finish
                // right away.
                ARouterUtil.navigateToRNWithCallback(
                    this,
                    "BatteryCam",
                    "OSCPartsPageGuide",
                    JSONObject()
                        .put("device", JSONObject().put("deviceMac", device?.uniqueId()))
                        .put("detail", JSONObject().put("homeId", (device as PhysicalDevice).homeID.toInt()).put("isFromeAddDevice", true)),
                ) {
                    finishOtherActivity()
                    finish()
                }
            }
        }
    }

    /**
     * 更新OSC中网关发现中设备不在网关在线列表的情况
     */
    private fun resetOsc2kBindHub() {
        // Acts only on WoOSC2 devices. It clears the "GateWayTip:" flag for the simplified MAC and
        // pushes the device through ShareCamUtil.updateTyDp.
        device?.let {
            if (it.devType == DeviceType.WoOSC2.code) {
                SpAccessor.put("GateWayTip:${DeviceController.simplifyMac(it.uniqueId())}", false)
                ShareCamUtil.updateTyDp(device)
            }
        }
    }

    /**
     * Closes the earlier add-flow screens by route, and the open React Native activity, so back
     * navigation cannot return into the finished setup steps.
     */
    private fun finishOtherActivity() {
        ActivityManager.finishActivity("/device/deviceAddPanTilt")
        ActivityManager.finishActivity("/device/deviceAddBatteryCam")
        ActivityManager.finishActivity("/device/deviceAddCameraStep1")
        ActivityManager.finishActivity("/device/deviceAddCameraStep2")
        ActivityManager.finishActivity("/device/deviceAddCameraStep3")
        ActivityManager.finishActivity("/device/deviceAddCamOscBle")
        ARouterUtil.finishRNActivity()
    }
}
