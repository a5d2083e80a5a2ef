/*
 * Decides how to prompt for a camera firmware upgrade by asking the Tuya SDK for OTA info and
 * picking a dialog from the result. All callers share one lazily created instance, and initOta
 * must run first because it sets the context, the device and the SDK OTA handle. checkOTAInfo
 * sends the SDK reply through otaUpdateType. A forced upgrade gets a blocking dialog, an optional
 * one gets a dismissible dialog gated by shouldShowDialog, and otherwise oscCameras may get the
 * generic upgrade message. destroyOta clears the context and the handle but keeps the device.
 */
package com.valvodor.device.impl.camshare.manager

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.ITuyaOta

/**
 * Cam相关的ota升级工具
 */
class CamOTAManager {
    /**
     * Both callbacks cast this to Activity before showing anything, so it has to be the hosting
     * Activity.
     */
    var context: Context? = null
    var device: com.valvodor.connector.abs.IDevice? = null
    var TAG = CamOTAManager::class.java.simpleName
    /**
     * Null before initOta and after destroyOta. checkOTAInfo's !! then throws inside its try, so
     * the call is only logged.
     */
    private var tyOtaInstance: ITuyaOta? = null;

    companion object {
        /**
         * Only one instance exists, so calling initOta for a second device replaces the context
         * and device for every caller.
         */
        private var instance: CamOTAManager? = null

        @Synchronized
        fun getInstance(): CamOTAManager {
            if (instance != null) {
                return instance as CamOTAManager
            } else {
                instance = CamOTAManager()
                return instance as CamOTAManager
            }
        }

    }

    /**
     * A null device passes a null id to newOTAInstance, and later device!! calls will throw.
     */
    fun initOta(device: IDevice?, context: Context) {
        this.context = context
        this.device = device
        tyOtaInstance = TuyaHomeSdk.newOTAInstance(device?.uniqueId());
    }


    /**
     * 检测升级信息
     */
    fun checkOTAInfo() {
        try {
            tyOtaInstance!!.getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: MutableList<out UpgradeInfoBean>) {
                    // The callback can arrive after the screen has closed, and showing a dialog on
                    // a destroyed or finishing Activity fails, so it returns early.
                    if (context == null || (context as Activity).isDestroyed || (context as Activity).isFinishing) return
                    val type: Int = otaUpdateType(upgradeInfoBeans)
                    Logger.d(TAG, "checkOTAInfo=$type")
                    // Codes come from otaUpdateType: 1 is a forced upgrade, 2 is an optional
                    // upgrade, and anything else is 0, which means no upgrade is pending.
                    when (type) {
                        //强制升级
                        1 -> {
                            forceUpdateShow()
                        }
                        2 -> {
                            //普通但是阈值不满足  显示有新版本但是不提示升级
                            if (shouldShowDialog(device as PhysicalDevice)) {
                                normalUpdateShow()
                            } else {
                                // Muted or not allowed: for oscCameras, fall back to the shared
                                // upgrade message, which opens the plain camera OTA page.
                                if (DeviceType.oscCameras.contains(device!!.devType) ) {
                                    if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
                                        FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(context as Activity, arrayListOf(device!!)) {
                                            ARouterUtil.navigation(
                                                context,
                                                "/device/deviceCamOta",
                                                "deviceMac",
                                                device!!.uniqueId()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // No pending upgrade from the SDK still lets oscCameras show the
                            // shared message, and FirmwareUpgradeMessageUtil decides whether it
                            // appears.
                            if (DeviceType.oscCameras.contains(device!!.devType) ) {
                                if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
                                    FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(context as Activity, arrayListOf(device!!)) {
                                        ARouterUtil.navigation(
                                            context,
                                            "/device/deviceCamOta",
                                            "deviceMac",
                                            device!!.uniqueId()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(code: String, error: String) {
                    Logger.d(TAG, "checkOTAInfo-onFailure=$error")
                    if (context == null || (context as Activity).isDestroyed || (context as Activity).isFinishing) return
                    // Unlike onSuccess, this path posts the dialog to the UI thread with
                    // ktxRunOnUi.
                    ktxRunOnUi {
                        if (DeviceType.oscCameras.contains(device!!.devType) ) {
                            if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
                                FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(context as Activity, arrayListOf(device!!)) {
                                    ARouterUtil.navigation(
                                        context,
                                        "/device/deviceCamOta",
                                        "deviceMac",
                                        device!!.uniqueId()
                                    )
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Logger.d(TAG, "checkOTAInfo-Exception=$e")//升级信息异常
            e.printStackTrace()
        }
    }

    /**
     * 普通升级  浮层 非强制
     */
    private fun normalUpdateShow() {
        // The upgrading flag is set before navigating, so TyCamManager already reports an OTA in
        // progress when the normal OTA page opens.
        FirmwareUpgradeMessageUtil.createUpgradeDialog(context as Activity, device!!) {
            try {
                TyCamManager.setUpgradeOta(true)
                ARouterUtil.navigation(
                    context,
                    "/device/deviceCamOtaNormal",
                    "deviceMac",device!!.uniqueId(),
                    "deviceType",device!!.devType,
                    "isOtaUpdating",true,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 强制升级弹窗
     */
    private fun forceUpdateShow() {
        // Returns quietly when there is no Activity, because the dialog builder and colour lookup
        // both need one.
        if (context !is Activity) return
        val btn1 = Button().apply {
            text = R.string.cam_go_upgrade.resIdToString()
            textColor = ContextCompat.getColor(context as Activity, com.tuya.ota.R.color.blue)
            onClickListener = DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
                TyCamManager.setUpgradeOta(true)

                ARouterUtil.navigation(
                    context,
                    "/device/deviceCamOtaNormal",
                    "deviceMac",device!!.uniqueId(),
                    "deviceType",device!!.devType,
                    "isOtaUpdating",true,
                    "isForceUpdate",true
                )
            }
        }
        val btn2 = Button().apply {
            text = R.string.cam_not_upgrade.resIdToString()
            textColor = ContextCompat.getColor(context as Activity, com.tuya.ota.R.color.black)
            // Declining closes the hosting Activity, so the user cannot keep using this screen
            // without upgrading.
            onClickListener = DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
        }
        val title = R.string.lock_important_firmware.resIdToString()
        val content = R.string.cam_force_ota_tip.resIdToString()
        // Not cancelable, so back or an outside tap cannot dismiss it. One of the two buttons must
        // be chosen.
        SBAlertDialog.Builder(context as Activity)
            .setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(title).setContent(content).addButton(btn1)
            .addButton(btn2).show()
    }

    /**
     * otaUpdateType 升级类型
     * 0：正常状态可用
     * 1：强制固件升级
     * 2：非强制固件升级
     */

    private fun otaUpdateType(upgradeInfoBeans: List<UpgradeInfoBean>?): Int {
        // Returns 0 for a null or empty list or an empty device id. A null device makes the !!
        // throw outside the try.
        if (upgradeInfoBeans.isNullOrEmpty() || device?.uniqueId()!!.isEmpty()) return 0
        try {
            // Scans in order and returns at the first element that is upgradable (status 1). For
            // example, [status 1/type 0, status 1/type 2] gives 2, not 1. Any status 2 seen before
            // that return still marks TyCamManager as upgrading.
            upgradeInfoBeans?.forEach {
                if (it.upgradeStatus == 2) {
                    TyCamManager.setUpgradeOta(true)
                }
                // A forced upgrade is upgradeType 2 with upgradeStatus 1.
                if (it.upgradeStatus == 1 && it.upgradeType == 2) {//强制升级
                    return 1
                }
                // Types 0 and 3 count as non-forced. Other types with status 1 fall through to the
                // next element.
                if (it.upgradeStatus == 1 && (it.upgradeType == 0 || it.upgradeType == 3)) {//非强制升级
                    return 2
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 是否应该弹弹窗
     */
    fun  shouldShowDialog(physicalDevice:PhysicalDevice): Boolean {
        val otaModel = OTAManager.checkOTA(physicalDevice)
        // The key joins the device type, the MAC and a fixed suffix, so each device keeps its own
        // muted version. A missing key reads as 0.
        val doNotRemindVersion = SpAccessor.getInt(physicalDevice.deviceType + physicalDevice.deviceMac + "Upgrade_Do_Not_Remind", 0 )
        // The stored value is compared with the sum of the two target versions. For example, wifi
        // 12 plus BLE 3 is 15, and a stored 15 means no dialog. The result is then passed through
        // withRole with the manager role and false.
        return (doNotRemindVersion != (otaModel.targetWifiVersion + otaModel.targetBleVersion)).withRole(FamilyRole.MANAGER, false)
    }


    /**
     * The device field is not cleared, so only initOta replaces it.
     */
    fun destroyOta() {
        context = null
        tyOtaInstance = null
    }
}
