/*
 * Shows a camera's Wi-Fi and Bluetooth firmware versions and offers an upgrade button for each,
 * which routes to a separate upgrade screen. The Wi-Fi side asks the Tuya OTA service for upgrade
 * info and shows the first entry's current version. The Bluetooth side reads the version from the
 * device's custom-command run data, then checks it against OTAManager. The Bluetooth button is
 * only enabled after a BLE version command is answered, which waits until dp "149" reports the
 * camera awake, either on entry or later through onDpUpdate. The shared wirelessAwake flag makes
 * that check start once, and batteryLowHandler runs after each check so a low battery disables the
 * buttons last.
 */
package com.valvodor.device.impl.camshare.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCamOtaBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.LowBatteryManager
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * 摄像头固件升级
 * 区分wifi固件升级和蓝牙固件升级。
 */
@Route(path = RoutePath.deviceCamOta)
class CamOtaActivity: TuyaCameraBaseActivity<ActivityCamOtaBinding>() {

    /**
     * Tag passed to every Logger call in this class.
     */
    override var TAG = CamOtaActivity::class.simpleName

    //OSC是否已唤醒（dp点149）
    private var wirelessAwake = false

    /**
     * initView runs before awakeOsc so the topbar and click handlers exist before the awake check
     * starts. The awake check may then disable the Bluetooth button at once.
     */
    override fun setup() {
        super.setup()

        initView()

        //启动摄像头
        awakeOsc()

        //低功耗唤醒
        ShareCamUtil.oscWakeUp(device)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Both versions are read again every time the screen resumes, including on return from
        // either upgrade screen.
        initWifiData()

        initBleData()
    }

    //电量不足提示
    private fun batteryLowHandler() {
        //判断是否低电量
        val batteryValue: Int = device!!.getBattery()
        // Acts only when an upgrade button is visible, so it must run after the code that sets
        // that visibility. It disables the buttons and dims them to half alpha.
        if (LowBatteryManager.isOTALowBattery(device!!.devType, batteryValue)) {
            //提示
            if (binding.tvBleUpgrade.visibility == View.VISIBLE || binding.tvWifiUpgrade.visibility == View.VISIBLE) {
                binding.batteryTip.visibility = View.VISIBLE

                binding.tvBleUpgrade.isEnabled = false
                binding.llWifiInfo.isEnabled = false
                binding.tvWifiUpgrade.isEnabled = false

                binding.llBleInfo.alpha = 0.5f
                binding.llWifiInfo.alpha = 0.5f
                binding.tvWifiUpgrade.alpha = 0.5f
            }
        }
    }

    //初始化View
    fun initView() {
        val topbar = binding.topbar

        //标题
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_firmware)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so a 1080px-wide screen gives a 648px limit
        // before the text ends in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        //返回按钮
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        //右侧文字（隐藏）
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        //蓝牙版本升级
        binding.tvBleUpgrade.clickWithTrigger {
            Logger.d(TAG,"osc固件升级---摄像头先唤醒")
            //启动摄像头
            ShareCamUtil.startWakeCam(cameraId)
            // Sets WO_BLE_SCANNED to true on the device before opening the Bluetooth firmware
            // screen.
            device!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED,true)
            //蓝牙版本升级
            ARouterUtil.navigation(this@CamOtaActivity, "/device/deviceFirmwareInfo", *arrayOf("deviceMac", device!!.uniqueId(), "showBattery", true))
        }

        //wifi版本升级
        binding.tvWifiUpgrade.clickWithTrigger {
            // The Wi-Fi upgrade screen gets the device's unique id as "deviceMac" and its device
            // type.
            ARouterUtil.navigation(this@CamOtaActivity, "/device/deviceCamOtaNormal", *arrayOf("deviceMac", device!!.uniqueId(), "deviceType", device!!.devType))
        }

    }

    //获取Wifi固件版本
    private fun initWifiData(){
        try {
            // Shows a placeholder until the callback fills in the version. On failure the error is
            // only logged, so the placeholder stays.
            binding.sivWifiVersion.setValue(R.string.cam_getting_data)
            TuyaHomeSdk.newOTAInstance(cameraId).getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                    getCurrentVersion(upgradeInfoBeans)
                    checkShowUpgrade(upgradeInfoBeans)
                }

                override fun onFailure(code: String, error: String) {
                    Logger.i(TAG, "Get OTA info failed,errorCode=$code,errorMessage=$error")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取蓝牙固件版本
    private fun initBleData(){
       if (device != null) {
            // Reloads the device by its unique id so the version reads below use current run data.
            device = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
        }


        //固件版本
        val bleVersion = getOscBleVersion()
        showBleFirmware(bleVersion)


        // Only managers and above get an OTA check. For other roles the Bluetooth upgrade button
        // keeps whatever visibility it already had.
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
           //检查OTA
           checkOTA(bleVersion)
        }
    }

    //OSC蓝牙版本
    private fun getOscBleVersion():Int{
        try {
            //获取自定义dp点
            val customCommand = (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)

            // A custom-command map is used only if it has more than one entry. Otherwise the
            // stored bleVersion is returned at the end.
            if (customCommand != null && (customCommand as HashMap<String, Any>).size > 1) {
                Logger.d(TAG, "osc固件升级--自定义dp点236=" + customCommand.toJson())
                val bleVersion = customCommand["ble_ver"]
                if (bleVersion != null) {
                    // Converts a decimal version to tenths: "1.2" becomes 12. A non-numeric value
                    // throws, and the catch falls back to the stored version.
                    val bleVersionInt = (bleVersion.toString().toDouble() * 10).toInt()
                    // The stored version wins when it is higher. With a stored 13 and a reported
                    // 1.2, 13 is returned. With a stored 0 or 11, the reported 12 is saved and
                    // returned.
                    if ((device as PhysicalDevice).bleVersion > 0) {
                        if ((device as PhysicalDevice).bleVersion > bleVersionInt) {
                            return (device as PhysicalDevice).bleVersion
                        }
                    }
                    (device as PhysicalDevice).bleVersion = bleVersionInt
                    return bleVersionInt
                }
            }else{
                Logger.d(TAG, "osc固件升级--自定义dp点236=NULL")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return (device as PhysicalDevice).bleVersion
    }

    //检查OTA
    private fun checkOTA(bleVersion: Int) {
            //登录后更新版本信息
           if (UserUtil.isLogin()) {
                // Sends only the Bluetooth version here, with 0 in the Wi-Fi slot, and only when a
                // user is logged in.
                OTAManager.updateVersion(device!!.uniqueId(), bleVersion, 0, true)
           }

            val otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
            //蓝牙版本升级
            val isShowBleUpgrade = otaInfo.targetBleVersion > otaInfo.bleVersion && otaInfo.bleVersion != 0
            binding.tvBleUpgrade.visibility = if (isShowBleUpgrade) View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE) else View.GONE

            // Runs after the visibility is set, because the low-battery check only reacts to
            // buttons that are visible.
            batteryLowHandler()
    }

    //显示蓝牙固件
    private fun showBleFirmware(bleVersion: Int) {
        // Turns tenths back into a label: 12 becomes "V1.2".
        binding.sivBleVersion.setRightText("V" + bleVersion / 10.0f)
    }

    //显示wifi固件
    private fun getCurrentVersion(upgradeInfoBeans: List<UpgradeInfoBean>) {
        // An empty list leaves the "getting data" placeholder in place.
        if (upgradeInfoBeans.isEmpty()) {
            return
        }
        for (upgradeInfo in upgradeInfoBeans) {
            binding.sivWifiVersion.setValue("V" + upgradeInfo.currentVersion)
            // Strips the dots to get a number: "1.0.3" becomes 103. Only the first entry is used,
            // because of the break below.
            val wifiVersion = upgradeInfo.currentVersion.replace(".", "").toInt()

            (device as PhysicalDevice).wifiVersion = wifiVersion
            val deviceId = device!!.uniqueId()

            //更新OTA版本信息
            OTAManager.updateVersion(deviceId,0,(device as PhysicalDevice).wifiVersion, true)

            break
        }
    }

    //显示wifi升级提醒
    private fun checkShowUpgrade(upgradeInfoBeans: List<UpgradeInfoBean>) {
        if (upgradeInfoBeans.isEmpty()) {
            return
        }
        var isShowWifiUpgrade = false
        // Resets the button first so a visible state from an earlier resume does not stay. An
        // empty list returns before this, keeping the old state.
        binding.tvWifiUpgrade.visibility = View.GONE
        for (upgradeInfo in upgradeInfoBeans) {
            // An upgradeStatus of 1 or 2 on any entry shows the button, and once set the flag
            // stays true for the rest of the loop.
            isShowWifiUpgrade = isShowWifiUpgrade or (upgradeInfo.upgradeStatus == 1 || upgradeInfo.upgradeStatus == 2)
            if (isShowWifiUpgrade) {
                binding.tvWifiUpgrade.visibility = View.VISIBLE
            }
        }

        batteryLowHandler()
    }

    //唤醒OSC摄像头
    private fun awakeOsc(){
        //启动摄像头
        ShareCamUtil.startWakeCam(cameraId)
        //判断是否可以获取蓝牙版本
        val bizBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        if (bizBean != null) {
           val dps = bizBean.dps as Map<String, Any>
           // A missing dp "149" counts as not awake. If the device bean is null, nothing here runs
           // and only onDpUpdate can start the Bluetooth check.
           val ledSwitch: Any = dps.get("149") ?: false
            wirelessAwake = ledSwitch as Boolean
            if (!wirelessAwake) {
                // The Bluetooth button stays disabled until onDpUpdate reports dp "149" as true.
                updateBleUpgrade(false)
                //启动摄像头
                ShareCamUtil.startWakeCam(cameraId)
                Logger.d(TAG,"osc固件升级---开始唤醒")
            }else {
                Logger.d(TAG,"osc固件升级---开始获取蓝牙")
                getBleData()
            }
        }
    }

    //获取蓝牙数据
    private fun getBleData() {

        //默认蓝牙版本升级不可用
        updateBleUpgrade(false)

        // The button is disabled before this coroutine starts, so it stays disabled for
        // non-managers and when no MAC is found.
        lifecycleScope.launchWhenCreated {


            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                return@launchWhenCreated
            }

            // Runs first so a "ble_mac" value from the custom command is stored before the MAC is
            // read below.
            updateBleMac()
            var deviceMac = device?.getRunStringValue(RunDataType.WO_CAM_BLE_MAC)
            Logger.d(TAG, "osc固件升级---deviceMac---" + deviceMac)
            // This rejects both an absent MAC and the literal "null".
            if (deviceMac.isNullOrEmpty() || deviceMac == "null") {
                Logger.d(TAG,"osc固件升级---deviceMac------null")

                updateBleUpgrade(false)

                return@launchWhenCreated
            }

            //蓝牙连通性检查
            val result = getBleVersion()

            Logger.d(TAG, "osc固件升级---getBleVersion结果${result}")

            //更新UI
            updateBleUpgrade(result)
            // Runs after the enable state is set, so a low battery disables the Bluetooth button
            // again even when the version check succeeded.
            batteryLowHandler()
        }
    }

    //更新蓝牙可用
    @SuppressLint("SetTextI18n")
    private fun updateBleUpgrade(isEnable: Boolean){
        if(isEnable){
            binding.tvBleUpgrade.isEnabled = true
            binding.tvBleUpgrade.alpha = 1.0f
        }else{
            binding.tvBleUpgrade.isEnabled = false
            binding.tvBleUpgrade.alpha = 0.5f
        }
    }

    private suspend fun getBleVersion(): Boolean {
        val cmd = CmdGenerator.versionCmd()
        // Sends the version command over Bluetooth only and suspends until the reply arrives. The
        // button is enabled only if the parsed base info is not empty.
        val cmdResult = DeviceController.sendCmdSync(device!!, cmd, null, null, CmdConnectType.CMD_BLE)
        val baseInfo = BleMsgParser.parseBaseInfo(device!!,cmdResult.reply)
        return baseInfo.isNotEmpty()
    }

    //更新蓝牙mac
    private fun updateBleMac(){
        try {
            //获取自定义dp点
            val customCommand = (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)

            // Uses the same more-than-one-entry rule for the custom-command map as
            // getOscBleVersion.
            if (customCommand != null && (customCommand as HashMap<String, Any>).size > 1) {
                Logger.d(TAG, "osc固件升级--自定义dp点236=" + customCommand.toJson())
                // A missing "ble_mac" key gives an empty string, which is not stored.
                val bleMac = customCommand["ble_mac"]?.toString() ?: ""
                if (!TextUtils.isEmpty(bleMac)) {
                    (device as PhysicalDevice).setRunStringValue(RunDataType.WO_CAM_BLE_MAC,bleMac)
                }
            }else{
                Logger.d(TAG, "osc固件升级--自定义dp点236=NULL")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)

        val jsonObject = JSONObject(dpStr)
        if (jsonObject.has("149")) {
            // A non-Boolean value for "149" throws here, because the cast is not inside a try.
            val ledSwitch = jsonObject.get("149") as Boolean
            // Only a change from not awake to awake starts the Bluetooth check. Nothing in this
            // class sets wirelessAwake back to false, so later true updates do not run it again.
            if (ledSwitch && !wirelessAwake) {
                wirelessAwake = true
                Logger.d(TAG, "osc固件升级----onDpUpdate=开始获取蓝牙")
                getBleData()
            }
        }
    }

    /**
     * Returns false for the base class's home-detail query.
     */
    override fun needGetHomeDetail(): Boolean {
        return false
    }
}
