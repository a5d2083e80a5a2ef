/*
 * The activity is the last screen when adding a camera: the user edits the device name, picks a
 * room, and saves the device through the inherited saveDevice flow. Once the save succeeds,
 * toSuccessPage either returns to the main index or first fetches credentials and then opens a
 * camera page. The goToPageType field picks between these two routes, and each trigger sets it
 * before calling saveDevice. Before it navigates away, the activity resets the device's locally
 * stored camera preferences and closes a fixed set of add-flow activities by route path.
 */
package com.valvodor.device.impl.kvs.ui.add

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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityAddCameraEditInfoBinding
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getCommonIcon95
import com.valvodor.switchbotwebrtc.data.Credential
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceAddKvsEditInfo)
class AddKvsEditInfoActivity :
    AddDeviceBaseInfoSaveActivity<ActivityAddCameraEditInfoBinding>() {
    /**
     * Read from the intent in setup, with a fallback, so it is non-null afterwards; it only
     * selects the logo icon.
     */
    private var deviceType: String? = null
    /**
     * Set to true only on the credential-fetch route in toSuccessPage.
     */
    private var mAutoFinish = false
    /**
     * 0 means go to the main index; 1 means fetch credentials and then open the camera page. The
     * Next button sets 1; Save and Return and the back confirm set 0.
     */
    private var goToPageType = 0
    override fun onRoomSelected(room: RoomPickerData) {
        binding.tvDeviceRoomName.text = room.roomName
    }
    /**
     * The base duplicate-name check runs only when DeviceRepo already holds a physical device with
     * this uniqueId. A null device or an unknown device gets the typed name back unchanged.
     */
    override fun checkNameDuplicated(deviceName: String): String {
        val device = device
        return if (device != null && DeviceRepo.findUserPhysicalDevice(device.uniqueId()) != null) {
            super.checkNameDuplicated(deviceName)
        } else {
            deviceName
        }
    }

    override fun setup() {
        super.setup()
        // When the extra is missing, the pan-tilt camera code is used, so the logo lookup at the
        // end of setup has a value.
        deviceType = intent.getStringExtra("deviceType") ?: DeviceType.WoPanTiltCam.code

        val topbar = binding.topbar
        val centerView = TextView(this)
        centerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        centerView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        centerView.text = getString(cn.valvodor.milebex.R.string.edit_tip)
        centerView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 1080 px gives 648 px. Longer text
        // is ellipsized at the end of a single line.
        centerView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        centerView.ellipsize = TextUtils.TruncateAt.END
        centerView.maxLines = 1
        centerView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(centerView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        // Routes through onBackPressed, so the toolbar arrow shows the same stop-adding
        // confirmation as the system back key.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        // The right text is hidden and has no action
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // If the colour lookup or the translucent call throws, the error is printed and setup
        // continues with the light status bar below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this,
                ContextCompat.getColor(
                    this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, centerView, rightView, topbar)
        // Requires the base class to have set device before setup runs; a null device throws here.
        binding.etName.setText(device!!.devName)
        binding.llDeviceRoom.setOnClickListener {
            showRoomList()
        }
        // A name that is empty or only whitespace shows a dialog and does nothing else. Otherwise
        // the name is written onto the device, which must be a PhysicalDevice or the cast throws,
        // and the save starts on route 1.
        binding.btnNext.setOnClickListener {
            val deviceName = binding.etName.text.toString()
            if (deviceName.isBlank()) {
                TipUtil.showDialog(this, com.tuya.ota.R.string.device_name_is_null, 3)
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = deviceName
            goToPageType = 1
            saveDevice()

        }
        binding.tvSaveAndReturn.setOnClickListener {
            // The route is set before validation, but it only matters once saveDevice runs.
            goToPageType = 0
            val deviceName = binding.etName.text.toString()
            if (deviceName.isBlank()) {
                TipUtil.showDialog(this, com.tuya.ota.R.string.device_name_is_null, 3)
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = deviceName
            saveDevice()
        }
        // The non-null assertion holds because setup assigned deviceType a fallback above.
        binding.ivDeviceLogo.setImageResource(getCommonIcon95(deviceType!!))
    }

    /**
     * No device commands are sent before the add request.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> = emptyList()

    /**
     * Replaces the default back behaviour, so back never simply closes the screen. Confirming
     * clears the selected room and still saves the device on route 0; cancelling stays on the
     * page.
     */
    override fun onBackPressed() {
        TipUtil.showConfirmDialog(
            this,
            getString(com.tuya.ota.R.string.ty_add_stop),
            cn.valvodor.milebex.R.string.yes,
            cn.valvodor.milebex.R.string.str_cancel,
            {
                goToPageType = 0
                selectedRoom = null
                saveDevice()
            })
    }

    /**
     * 添加成功去对应页面
     */
    override fun toSuccessPage() {
        // Tells the app service the home configuration changed before any navigation happens.
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        Logger.d("添加摄像头--添加Kvs成功")
        clearLocalSp()
        // Marks the device as connected in its run data before the next page reads it.
        device?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
        when (goToPageType) {
            0 -> {
                ARouterUtil.navigation("/app/mainIndex")
                finishOtherActivity()
                finish()
            }

            1 -> {
                mAutoFinish = true
                loadingDialog?.show ()
                // The observer is tied to this activity's lifecycle. A true result opens the
                // camera page with the device uniqueId as "deviceMac" and closes the flow. A false
                // result leaves the user here with a retry toast and the loading dialog dismissed.
                KvsCamManager.getKvsCredentials(device!!.uniqueId()).observe(this) {
                    runOnUiThread {
                        Logger.d("添加摄像头--getKvsCredentials")
                        loadingDialog?.dismiss()
                        if (it) {
                            ARouterUtil.navigation(this,
                                "/device/deviceBatteryCamShow",
                                "deviceMac",
                                device!!.uniqueId())
                            finishOtherActivity()
                            finish()
                        } else {
                            TipUtil.showToast(this,
                                cn.valvodor.milebex.R.string.error_please_try_again)
                        }

                    }
                }

            }
        }
    }

    /**
     * Keys each entry by the user id plus the simplified device id. It sets quality to 4,
     * overwrites both the video and picture credentials with an empty Credential, and resets the
     * SD tip value to 0. Every step throws if device is null.
     */
    private fun clearLocalSp(){
        ShareCamUtil.setCamQuality(
            device?.uniqueId()!!,
            4)
        val videoKey = "VideoCredentials${UserUtil.getUserId()}${ChannelChatRepo.simplifyMac(
            device?.uniqueId()!!
        )}"
        val picKey = "PicCredentials${UserUtil.getUserId()}${ChannelChatRepo.simplifyMac(
            device?.uniqueId()!!
        )}"
        val emptyCredential = Credential("", "", "", 0)
        SpAccessor.put(videoKey, emptyCredential)
        SpAccessor.put(picKey, emptyCredential)
        ShareCamUtil.setKvsSdTipSp(device?.uniqueId()!!, 0L)
    }

    /**
     * Wraps the single device as a one-element info list, passes it through beforeDeviceSave, and
     * saves it with saveVacuumDevices. The deviceToken argument is not used.
     */
    override fun requestSaveDevice(deviceToken: String?): LiveData<Int> {
        return deviceViewModel.saveVacuumDevices(
            beforeDeviceSave(arrayListOf(DeviceUtil.deviceInfoFrom(device!!)))
        )
    }

    /**
     * Closes the earlier add-camera screens by route, so back navigation cannot return into the
     * finished flow.
     */
    private fun finishOtherActivity(){
        ActivityManager.finishActivity("/device/deviceAddPanTilt")
        ActivityManager.finishActivity("/device/deviceAddBatteryCam")
        ActivityManager.finishActivity("/device/deviceAddCameraStep1")
        ActivityManager.finishActivity("/device/deviceAddCameraStep2")
        ActivityManager.finishActivity("/device/deviceAddCameraStep3")
        ActivityManager.finishActivity("/device/deviceAddCamOscBle")
    }
}
