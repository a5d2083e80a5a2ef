/*
 * Reads a notification-settings response to decide whether a device shows a notification tip and
 * which settings page to route to. Both checks test the app-level switches first, then the
 * group-device switch. isShowTip then also checks the per-type items named by the ID constants.
 */
package com.valvodor.device.util

import android.content.Context

import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.data.DeviceNotifyTypeBean
import com.valvodor.device.repo.data.NotifyDeviceAllResp

import org.json.JSONObject

object NotifyDeviceUtil {

    const val DEVICE_ALLOW_ID = 1001//推送管理
    const val METER_ALLOW_ID = 3001//测量设备推送
    const val TEMP_ALARM_ID = 3002//温度报警
    const val HUMI_ALARM_ID = 3003//湿度报警
    const val VPD_ALARM_ID = 3004//VPD报警
    const val ABSHUMI_ALARM_ID = 3005//绝对湿度报警
    const val DPT_ALARM_ID = 3006//露点报警

    const val LOCK_CLOSE_ID = 6001
    const val LOCK_LOCK_ID = 6002

    const val CAM_DETECT_ID = 7001
    const val CAM_REMOVE_ID = 7002


    fun isShowTip(
        context: Context, data: NotifyDeviceAllResp?, ids: MutableList<Int>
    ): Boolean {
        // Null data shows no tip. After that, any switch that is exactly false (null counts as
        // on), or checkNotice returning false, returns true at once.
        if (null == data) return false
        //判断app是否全部关闭.

        if (data.mainSwitch == false || data.deviceSwitch == false || data.groupDevice == false || AppUtil.checkNotice(context).not()) return true

        // The ID is appended to the caller's own list, which grows on every call.
        ids.add(DEVICE_ALLOW_ID)
        ids.forEach { id ->
            val value = data.items?.find { it.deviceNotifyTypeID == id }
            // Only a found item with turnOn exactly false triggers the tip. Missing items and a
            // null turnOn are ignored.
            if (value?.turnOn == false) return true

        }
        return false

    }

    fun gotoNotifyPage(
        context: Context, data: NotifyDeviceAllResp, device: IDevice
    ) {

        if (data.mainSwitch == false || data.deviceSwitch == false || AppUtil.checkNotice(context).not()) {
            ARouterUtil.navigateToRN(context, "Notification", "NotifyAppSetPage", JSONObject())
        } else {
            // This branch is reached only when the app-level switches are on.
            if (data.groupDevice == false) {
                ARouterUtil.navigateToRN(
                    context,
                    "Notification",
                    "NotifyDeviceListSetPage",
                    JSONObject()
                )
            } else {
                val props = JSONObject()
                props.put("deviceID", device.uniqueId())
                props.put("deviceName", device.devName)
                props.put("deviceType", device.devType)
                props.put("groupID", FamilyManager.getCurFamilyId())
                ARouterUtil.navigateToRN(
                    context,
                    "Notification",
                    "NotifyDeviceDetailSetPage",
                    props
                )
            }
        }
    }

    fun isRAEnable(data: DeviceNotifyTypeBean): Boolean {
        return data.turnOn == true && data.value?.withinRange == true
    }

    /**
     * This is not the negation of isRAEnable, since both need turnOn true. For example, turnOn
     * true with a null value gives HL true and RA false.
     */
    fun isHLEnable(data: DeviceNotifyTypeBean): Boolean {
        return data.turnOn == true && data.value?.withinRange != true
    }
}
