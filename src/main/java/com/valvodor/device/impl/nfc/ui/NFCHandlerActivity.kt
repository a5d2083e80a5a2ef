/*
 * Turns NFC tag intents into app actions: each intent that reaches the activity, at launch or on
 * re-delivery, is screened and then sent by payload type to a scene, device-action or page
 * handler. Screening happens in a fixed order: the intent must be recent, an NDEF discovery, not
 * overlapping a run in progress, and from a logged-in user, and it must carry a payload. The
 * shared NfcCommonConstant.isHandling flag is set just before dispatch. It is cleared by
 * showNfcTrigger when a result is shown, or directly at the end of handlePage.
 */
package com.valvodor.device.impl.nfc.ui

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.handler.NFCActionHandlerStore
import com.valvodor.device.impl.nfc.handler.NFCPageHandler
import com.valvodor.device.impl.nfc.handler.NFCSceneHandler
import com.valvodor.device.impl.nfc.utils.NfcCommonConstant
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.android.common.utils.MD5Util

abstract class NFCHandlerActivity<T : ViewBinding> : BaseActivity<T>() {
    /**
     * Version assumed when the intent carries no "nfc_data_version" extra. It also decides whether
     * scene checks compare the user id or the family id.
     */
    private val DEFAULT_NFC_DATA_VERSION = "1.0"

    companion object {
        const val TAG = "NfcBaseActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the intent that launched the activity.
        handlerNfcMessage(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles tags delivered while the activity already exists, using the newly passed intent
        // rather than the launch one.
        handlerNfcMessage(intent)
    }


    private fun handlerNfcMessage(intent: Intent) {
        // 获取当前nfc发现时间
        val nfcDiscoverTime = intent.getLongExtra("nfc_discover_time", 0L)
        // 超过10秒的，不处理
        if ((System.currentTimeMillis() - nfcDiscoverTime) > 10 * 1000) {
            // A missing extra reads as 0, so the difference is the whole epoch time and the intent
            // is dropped. A tag discovered 12000 ms ago is also dropped, while one from 9000 ms
            // ago goes on.
            return
        }
        if (NfcAdapter.ACTION_NDEF_DISCOVERED != intent.action) {
            return
        }
        // The flag lives on a shared object, not on this activity. It stays true from one dispatch
        // until a result is shown, so overlapping taps are ignored.
        val isHandling = NfcCommonConstant.isHandling
        // 正在处理时不重复处理
        if (isHandling) {
            return
        }
        // 进来前登录校验
        if (!UserUtil.isLogin()) {
            // Returns before the flag is set, so login redirection never blocks later tags.
            ARouterUtil.navigation("/user/login")
            return
        }
        val payload = intent.getParcelableExtra<NfcPayloadHelp>("nfc_payload")
        if (payload == null) {
            // showNfcTrigger also resets the handling flag, although it was not yet set on this
            // path.
            showNfcTrigger(false, getString(R.string.nfc_trigger_fail))
            return
        }
        // 默认旧值1.0
        val nfcDataVersion =
            intent.getStringExtra("nfc_data_version") ?: DEFAULT_NFC_DATA_VERSION
        Logger.d("handlerNfcMessage", "payload:" + payload.mac)
        // 设置正在处理NFC
        NfcCommonConstant.isHandling = true
        // Types 1 and 4 both pass the version for the ownership check. Types 2 and 3 look up a
        // device by MAC. Any other value is reported as a failure.
        when (payload.type) {
            // 场景
            1 -> {
                handleScene(payload, nfcDataVersion)
            }
            // 动作
            2 -> {
                handleAction(payload)
            }
            // 页面
            3 -> {
                handlePage(payload)
            }
            // 场景3
            4 -> {
                handleScene3(payload, nfcDataVersion)
            }
            else -> {
                // 默认为失败的
                showNfcTrigger(false, getString(R.string.nfc_trigger_fail))
            }
        }
    }

    /**
     * 执行场景
     */
    private fun handleScene(payload: NfcPayloadHelp, nfcDataVersion: String) {
        // 如果是旧版，判断userId，如果是新版，判断groupId
        if (
            nfcDataVersion == DEFAULT_NFC_DATA_VERSION
            && payload.userId != MD5Util.md5AsBase64(UserUtil.getUserId())
            || nfcDataVersion != DEFAULT_NFC_DATA_VERSION
            && payload.groupID != FamilyManager.getCurFamilyId()
        ) {
            // && binds tighter than ||, so "1.0" payloads must match the Base64 MD5 of the current
            // user id. Any other version must match the current family id instead. For example,
            // "2.0" with a matching groupID passes even if userId differs.
            showNfcTrigger(false, getString(R.string.nfc_scene_trigger_fail))
            return
        }
        // 显示加载弹窗
        val window = TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
        // The payload is prepared this way before being handed to the scene handler.
        payload.initSceneAction()
        // The callback's second argument is ignored. Showing either result clears the handling
        // flag.
        NFCSceneHandler.handleAction(this, payload) { succ, _ ->
            // 弹窗消失
            window.dismiss()
            if (succ) {
                showNfcTrigger(true, getString(R.string.nfc_scene_trigger_success))
            } else {
                showNfcTrigger(false, getString(R.string.nfc_scene_trigger_fail))
            }
        }
    }

    /**
     * 执行场景
     */
    private fun handleScene3(payload: NfcPayloadHelp, nfcDataVersion: String) {
        // 如果是旧版，判断userId，如果是新版，判断groupId
        if (
            nfcDataVersion == DEFAULT_NFC_DATA_VERSION
            && payload.userId != MD5Util.md5AsBase64(UserUtil.getUserId())
            || nfcDataVersion != DEFAULT_NFC_DATA_VERSION
            && payload.groupID != FamilyManager.getCurFamilyId()
        ) {
            showNfcTrigger(false, getString(R.string.nfc_scene_trigger_fail))
            return
        }
        // 显示加载弹窗
        val window = TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
        payload.initSceneAction()
        // Same ownership check as handleScene, but this handler reports only a success flag.
        NFCSceneHandler.handleScene3Action(this, payload) { succ ->
            // 弹窗消失
            window.dismiss()
            if (succ) {
                showNfcTrigger(true, getString(R.string.nfc_scene_trigger_success))
            } else {
                showNfcTrigger(false, getString(R.string.nfc_scene_trigger_fail))
            }
        }
    }

    /**
     * 页面跳转
     */
    private fun handlePage(payload: NfcPayloadHelp) {
        // 格式化mac
        val macSimple = DeviceController.simplifyMac(payload.mac)
        // 优先取出大写的
        var device = DeviceRepo.loadOnePhysicalDevice(macSimple)
        // 次优先取出小写的
        if (device == null) {
            // The simplified MAC is tried as returned first, then in lower case, because stored
            // keys may use either case.
            val macSimpleLowCase = macSimple.lowercase()
            device = DeviceRepo.loadOnePhysicalDevice(macSimpleLowCase)
        }
        if (device == null) {
            // 设备未找到
            showNfcTrigger(false, getString(R.string.nfc_widget_device_not_found))
            return
        }
        // 刷新设备状态
        refreshDeviceStatus(device)
        // 跳转到页面
        NFCPageHandler.startPageActivity(this, device)
        // 设置处理状态为false
        NfcCommonConstant.isHandling = false
    }

    /**
     * 执行动作
     */
    private fun handleAction(payload: NfcPayloadHelp) {
        val macSimple = DeviceController.simplifyMac(payload.mac)
        // 根据mac，优先取出大写的
        var device: IDevice? = DeviceRepo.loadOnePhysicalDevice(macSimple) as IDevice?
        // 次优先取出小写的
        if (device == null) {
            val macSimpleLowCase = macSimple.lowercase()
            device = DeviceRepo.loadOnePhysicalDevice(macSimpleLowCase) as IDevice?
        }
        // 远程设备
        if (device == null) {
            // Remote devices are looked up by the raw payload MAC, not the simplified one.
            device = DeviceRepo.loadOneRemoteDevice(payload.mac) as IDevice?
        }
        if (device == null) {
            // 设备未找到
            showNfcTrigger(false, getString(R.string.nfc_widget_device_not_found))
            return
        }
        // 获取handler
        val handler = NFCActionHandlerStore.getHandler(device.devType)
        // 显示弹窗
        showLoading(this)
        // Only the success flag is used; the integer result is ignored.
        handler.handleAction(this, device, payload) { succ: Boolean, _: Int ->
            // 隐藏弹窗
            hideLoading()
            if (succ) {
                showNfcTrigger(true, getString(R.string.nfc_device_trigger_success))
            } else {
                showNfcTrigger(false, getString(R.string.nfc_device_trigger_fail))
            }
        }
    }

    /**
     * 刷新设备状态
     */
    private fun refreshDeviceStatus(physicalDevice: PhysicalDevice) {
        // These device types are marked as scanned unconditionally. All others copy both flags
        // from the connected device manager, using false as the default.
        if (DeviceType.curtainTypes.contains(physicalDevice.deviceType) ||
            physicalDevice.deviceType == DeviceType.WoHumi.code ||
            physicalDevice.deviceType == DeviceType.WoPresence.code ||
            physicalDevice.deviceType == DeviceType.WoContact.code
        ) {
            // 直接设置本地扫描蓝牙状态为true
            physicalDevice.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        } else {
            // 获取设备
            val comDeviceManager = DeviceUtil.getDevice(physicalDevice.deviceMac)
            // With no manager for this MAC, the device's run values are left unchanged.
            if (comDeviceManager != null) {
                // 设置本地是否扫描到状态
                physicalDevice.setRunBoolValue(
                    RunDataType.WO_BLE_SCANNED,
                    comDeviceManager.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
                )
                // 设置Iot是否连接
                physicalDevice.setRunBoolValue(
                    RunDataType.WO_IOT_CONNECTED,
                    comDeviceManager.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
                )
            }
        }
    }

    /**
     * 根据成功失败展示顶部提示
     */
    fun showNfcTrigger(success: Boolean, content: String) {
        // 设置处理状态为false
        NfcCommonConstant.isHandling = false
        // 成功与失败使用不同颜色
        val color = if (success) {
            // Colour c3 marks success and c1 marks failure.
            ResourcesCompat.getColor(resources, R.color.c3, null)
        } else {
            ResourcesCompat.getColor(resources, R.color.c1, null)
        }
        // The toast is shown on this activity with the chosen colour, after the handling flag has
        // already been reset.
        TipUtil.showNfcToast(
            this@NFCHandlerActivity,
            content,
            color
        )
    }

    /**
     * Always returns true for this activity and every subclass.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }
}
