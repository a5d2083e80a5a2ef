/*
 * Decides whether an upgrade may start. If the device is not connected to the cloud and newer
 * Wi-Fi firmware is offered, it shows a confirm dialog and returns false; otherwise it returns
 * true.
 */
package com.valvodor.device.protocol.ota

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice

object OTAIotJudge {
    fun judgeIotConnect(context:Activity,device: IDevice):Boolean{
        // The cast throws for any device that is not a PhysicalDevice.
        val otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
        var canUpgrade = true
        if(!device.iotConnected && otaInfo.targetWifiVersion > otaInfo.wifiVersion){
            TipUtil.showConfirmDialog(context,
                context.getString(R.string.ota_iot_not_connect_tip_content),
                context.getString(R.string.ota_iot_not_connect_tip))
            canUpgrade = false
        }
        return canUpgrade
    }
}
