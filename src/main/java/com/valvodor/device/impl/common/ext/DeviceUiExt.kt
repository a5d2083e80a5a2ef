/*
 * Decides whether a device setting can be used now, based on the connection needs named by a mode
 * constant, and wires views to match. `getSettingTip` returns null when the setting is usable, or
 * a localized reason when it is not. `setSettingClick` and `setSwitchSettingClick` compute that
 * tip once, dim the view's leaf views to 0.3 when it is blocked, and on interaction either call
 * the caller's callback or toast the reason. Because the state is captured when these functions
 * are called, they must be called again after connectivity changes for the view to update.
 */
package com.valvodor.device.impl.common.ext

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaViewInf
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected

/**
 * A null device counts as neither scanned nor IoT-connected.
 */
fun getSettingTip(mode: Int, device: IDevice?):String? {
    val bleScanned = device?.bleScanned ?: false
    val iotConnected = device?.iotConnected ?: false
    val http = NetUtils.isNetworkAvailable(CommonApp.instance)
    val enable = BLEStateMonitor.isEnable()
    // Devices in the camera set must also report their control channel as connected; every other
    // type counts as online. Only the `BLE_IOT_MODE` and `HTTP_ONLINE_MODE` branches use this.
    val cameraOnline = if (device?.devType in DeviceType.tuyaCameras) {
        //涂鸯摄像头，判断摄像头控制通道，false时 不可用
        device?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) ?: false
    } else {
        true
    }

    return when(mode) {
        BLE_MODE -> {
            // A disabled Bluetooth adapter is reported before a device that was not scanned.
            if (!enable) {
                CommonApp.instance.getString(R.string.ble_disable_unusable)
            } else {
                if (!bleScanned) {
                    CommonApp.instance.getString(R.string.bot_advance_setting_disconnect)
                } else {
                    null
                }
            }
        }
        // Example: `HTTP_ONLINE_MODE` with the network up, Bluetooth on but not scanned, IoT
        // connected and the camera online gives null, so the setting is usable.
        BLE_IOT_MODE, HTTP_ONLINE_MODE -> {
            if (mode == HTTP_ONLINE_MODE && !http) {
                CommonApp.instance.getString(R.string.network_unavailable_unusable)
            } else if (((enable && bleScanned) || iotConnected) && cameraOnline) {
                null
            } else {
                CommonApp.instance.getString(R.string.device_offline_unusable)
            }
        }
        HTTP_MODE -> {
            if (!http) {
                CommonApp.instance.getString(R.string.network_unavailable_unusable)
            } else {
                null
            }
        }
        IOT_MODE -> {
            if (!iotConnected) {
                CommonApp.instance.getString(R.string.device_offline_unusable)
            } else {
                null
            }
        }
        // Checks run in this order: network (`HTTP_BLE_AND_IOT` only), adapter, scan, then IoT.
        // The first one that fails chooses the message.
        BLE_AND_IOT, HTTP_BLE_AND_IOT -> {
            if (mode == HTTP_BLE_AND_IOT && !http) {
                CommonApp.instance.getString(R.string.network_unavailable_unusable)
            } else if (!enable) {
                CommonApp.instance.getString(R.string.ble_disable_unusable)
            } else {
                if (!bleScanned) {
                    CommonApp.instance.getString(R.string.bot_advance_setting_disconnect)
                } else if (!iotConnected) {
                    CommonApp.instance.getString(R.string.device_offline_unusable)
                } else {
                    null
                }
            }

        }
        else -> null
    }
}

/**
 * The tip is computed once here, and later clicks use that captured value.
 */
fun View.setSettingClick(mode: Int, device: IDevice? = null, clickListener: ((view: View) -> Unit)?) {
    val tipText = getSettingTip(mode, device)

    setSettingAlpha(if (tipText.isNullOrEmpty()) 1f else 0.3f)

    clickWithTrigger {
        if (tipText == null) {
            clickListener?.invoke(this@setSettingClick)
        } else {
            TipUtil.showToast(CommonApp.instance, tipText)
        }
    }
}

fun View.setSwitchSettingClick(mode: Int, device: IDevice? = null, onCheckedChanged: ((view: CompoundButton, isChecked: Boolean) -> Unit)?) {
    val tipText = getSettingTip(mode, device)

    // The returned list holds the visible switches found among the leaf views.
    val result = setSettingAlpha(if (tipText == null) 1f else 0.3f)

    // When blocked, the switch shows the reason and flips back, so it keeps its visual state.
    val changedListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
        if (tipText == null) {
            onCheckedChanged?.invoke(view, isChecked)
        } else {
            TipUtil.showToast(CommonApp.instance, tipText)
            // restore status
            view.isChecked = !view.isChecked
        }
    }
    // If no visible switch is found, no checked-change listener is attached at all.
    if (result.isNotEmpty()) {
        // An `ItemViewEvo` receives the listener on itself; any other view gets it on the first
        // switch found.
        if (this is ItemViewEvo) {
            setOnCheckedChangeListener(changedListener)
        } else {
            result[0].setOnCheckedChangeListener(changedListener)
        }
    }
}

fun View.setSettingAlpha(alpha: Float): MutableList<SwitchCompat> {
    val result = mutableListOf<SwitchCompat>()
    findSwitchAndSetAlpha(this, alpha, result)
    // Press-alpha feedback is turned off only when the view is fully enabled; at 0.3 it is left as
    // is.
    if (this is QMUIAlphaViewInf && alpha == 1.0f) {
        setChangeAlphaWhenPress(false)
    }
    return result
}

private fun findSwitchAndSetAlpha(view: View, alpha: Float, result: MutableList<SwitchCompat>) {
    // Only leaf views get the alpha and container groups keep theirs, so the dimming is not
    // multiplied. A row holding a label and a switch ends with both at 0.3.
    if (view is ViewGroup) {
        val size = view.childCount
        for (i in 0 until size) {
            findSwitchAndSetAlpha(view.getChildAt(i), alpha, result)
        }
    } else {
        view.alpha = alpha
        // Hidden switches are still dimmed but are not returned for listener wiring.
        if (view is SwitchCompat && view.isVisible) {
            result.add(view)
        }
    }
}


/**
 * Mode values read by `getSettingTip`; any other value makes a setting always usable.
 */
const val BLE_MODE = 0 // 需要ble
const val BLE_IOT_MODE = 1 //需要ble或iot
const val HTTP_MODE = 2 //需要网络
const val HTTP_ONLINE_MODE = 3 //需要网络，以及ble或iot
const val IOT_MODE = 4 // 需要iot
const val HTTP_BLE_AND_IOT = 5 // 需要 网络 和 ble iot
const val BLE_AND_IOT = 6 // 需要 ble iot，不需要网络
