/*
 * Runs a home-screen card for a humidifier device, turning card taps and quick-dialog actions into
 * device service requests. A WoHumi2Device proxy is kept in the physical device's run data, so
 * every card for that device shares one proxy. On an online tap, with the "qcHumidifier2" quick
 * control enabled, the card shows a lazily built quick-setting dialog and listens for property
 * updates until the dialog is dismissed. execute sends action 1 to the switch toggle and any other
 * action to a mode change. Both report results through the dialog's finish methods, and pushed
 * property updates can complete the dialog's state too.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.CommonApp
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.devicemodel.serNullHandler
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.Humi2QuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 *Description: 加湿器 2 设备卡片回调
 *
 */
class Humi2CardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem),
    WoDevicePropertyUpdateListener {
    /**
     * Reuses a WoHumi2Device already stored under WO_DEVICE_PROXY. Otherwise it builds one by
     * reflection through its PhysicalDevice constructor and stores it, so later lookups find the
     * same instance.
     */
    private val humiDevice = with(device as PhysicalDevice) {
        val device = getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (device is WoHumi2Device) {
            device
        } else {
            val d = WoHumi2Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(this)
            setRunAnyValue(RunDataType.WO_DEVICE_PROXY, d)
            d
        }
    }
    /**
     * Created on first access, so the switch and mode callbacks below also create it if the dialog
     * was never opened.
     */
    private val dialog by lazy {
        Humi2QuickSettingDialog(activity, this)
    }

    /**
     * haveDialog is set once, at construction; later changes in online status do not update it.
     */
    init {
        //在线时才有快捷弹框
        haveDialog = DeviceController.isOnline(device)
    }

    override fun clickCard() {
        // A card that is offline, or has the quick control switched off, falls through to the
        // device detail page.
        if (DeviceController.isOnline(device) && HomeConfigUtils.QuickControls.get("qcHumidifier2")) {
            dialog.getTargetHumi(true) { _, _ -> }
            dialog.show()
            addPropertyListener()
            //弹框关闭后按设置断开蓝牙，并移除属性监听
            dialog.setOnDismissListener {
                MainScope().launch {
                    // The preference defaults to true, so the device disconnects unless false was
                    // stored. A stored false is reset to true, so it skips the disconnect for only
                    // one dismissal.
                    if (SPUtils.get(activity, "HUMI2_BLE_DISCONNECT", true) as Boolean) {
                        DeviceController.disconnect(device)
                    } else {
                        SPUtils.put(activity, "HUMI2_BLE_DISCONNECT", true)
                    }
                    removePropertyListener()
                }
            }
        } else {
            DeviceController.openDeviceDetail(activity, device.uniqueId())
        }
    }

    override fun execute(action: Int, data: Any?) {
        when (action) {
            1 -> {
                if (humiDevice.switchClickAlarm()) {
                    TipUtil.toast(humiDevice.isAlarmTip())
                } else {
                    switchClick()
                }
            }

            else -> {
                // Non-switch actions need a map with Int values under "mode" and "humi"; any other
                // shape fails the casts.
                data as Map<*, *>
                val mode = data["mode"] as Int
                val targetHumi = data["humi"] as Int
                setModeClick(mode, targetHumi)
            }
        }
    }

    /**
     * Records a pending state before the request: the target map holds the current switch value
     * and the exec map holds its inverse. For example, with showSwitch() true the maps are
     * {status: true} and {status: false}, and service "831" is called.
     */
    private fun switchClick() {
        val state = humiDevice.showSwitch()
        val targetList = mutableMapOf(RunDataType.WO_SWITCH_STATUS to state)
        val execList = mutableMapOf(RunDataType.WO_SWITCH_STATUS to !state)
        HomeExecuteUtils.addTempState(device, HomeExecuteStateData(targetList, execList))

        val serviceId = if (state) "831" else "830"
        val req = WoDeviceServiceRequest(device.uniqueId(), serviceId)
        callback?.startExecute()
        req.setCallback(object : WoResultCallback<Any> {
            override fun onSuccess(result: Any?) {
                val map = result.serNullHandler() as Map<String, Any>
                // A reply whose "0" entry is 1 takes this branch. Its "1" map carries the switch
                // status at "0" and the mode at "1", which are written to properties "835" and
                // "4404".
                if (map["0"] == 1) {
                    val runData = map["1"] as Map<String, Any>
                    val switchStatus = runData["0"] as Int
                    val mode = runData["1"] as Int
                    humiDevice.setPropertyValue("4404", mode)
                    humiDevice.setPropertyValue("835", switchStatus)
                    callback?.success()
                    dialog.switchExecFinish(true)
                    // The pending state is cleared only here; the failure paths leave it
                    // registered.
                    HomeExecuteUtils.removeTempState(cardItem.device)
                } else {
                    callback?.fail()
                    dialog.switchExecFinish(false)
                }
            }

            override fun onError(error: WoDeviceServiceError, errMsg: String?) {
                dialog.switchExecFinish(false)
                TipUtil.showToast(CommonApp.instance.applicationContext, R.string.operation_failed)
                callback?.fail()
            }
        })
        WoDeviceServiceCenter.callDeviceService(req)
    }

    /**
     * Sends mode and target humidity as parameters "0" and "1". On success only the mode is
     * written locally, to "4404". Unlike switchClick, it does not notify callback.
     */
    private fun setModeClick(mode: Int, targetHumi: Int = 0) {
        val req = WoDeviceServiceRequest(device.uniqueId(), "4402", mapOf("0" to mode, "1" to targetHumi))
        req.setCallback(object : WoResultCallback<Any> {
            override fun onSuccess(result: Any?) {
                val map = result.serNullHandler() as Map<String, Any>
                if (map["0"] == 1) {
                    humiDevice.setPropertyValue("4404", mode)
                    dialog.modeExecFinish(true)
                } else {
                    dialog.modeExecFinish(false)
                }
            }

            override fun onError(error: WoDeviceServiceError, errMsg: String?) {
                TipUtil.showToast(CommonApp.instance.applicationContext, R.string.operation_failed)
                dialog.modeExecFinish(false)
            }
        })
        WoDeviceServiceCenter.callDeviceService(req)
    }

    private fun addPropertyListener() {
        DeviceEventCenter.addPropertyUpdateListener(device.uniqueId(), this)
    }

    /**
     * Public, so it can be called outside the dismiss listener; it unregisters this listener
     * without naming a device id.
     */
    fun removePropertyListener() {
        DeviceEventCenter.removePropertyUpdateListener(this)
    }

    override fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>) {
        // While the dialog reports an action in progress, pushes are ignored, so they never call
        // the finish methods during that time.
        if (dialog.actionExecIng) return

        var switchUpdate = false
        var targetHumiUpdate = false
        for (property in properties) {
            val propertyNameId = property.propertyId
            val propertyValue = property.value

            // A "4404" value of 8 counts as a switch change. Other ids count as target-humidity
            // changes only if refreshPros() lists them.
            if (propertyNameId == "835" || (propertyNameId == "4404" && propertyValue == 8)) {
                //835 表示开关状态,4404 表示模式
                switchUpdate = true
            } else if (humiDevice.refreshPros().contains(propertyNameId)) {
                targetHumiUpdate = true
            }
        }
        // Each flag triggers at most one dialog refresh per batch, however many matching
        // properties the batch holds.
        if (switchUpdate) {
            dialog.switchExecFinish(true)
        }
        if (targetHumiUpdate) {
            dialog.modeExecFinish(true, false)
        }
    }

}
