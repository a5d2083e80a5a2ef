/*
 * Builds command payloads for a remote behind a hub and publishes them over MQTT through
 * DeviceController.sendMqttCmd. Each send creates a fresh PhysicalDevice that carries only the
 * publish and subscribe topics, so calls share no device state. A random base62 id is passed to
 * sendMqttCmd together with the bytes and the reply callback, and MqttService.sessionID is
 * embedded in the built payloads. sendRemoteMqtt picks one of three payload formats from the hub's
 * capabilities and unwraps the reply to match that format before handing it to the listener.
 */
package com.valvodor.device.impl.remote.tool

import android.util.Base64

import com.valvodor.common.logger.Logger
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment

import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils

object MqttPubUtil {
    @JvmStatic
    fun cancelSmartLearningCommand(topic: String?, listener: (CmdResult) -> Unit) {
        val type = 6.toString(16)
        // The hex type is left-padded to three digits, so 6 becomes "6" and then "006". The device
        // type below becomes "01" in the same way.
        val typeFinal = StringUtils.leftPad(type, 3, "0")

        val deviceType = 1.toString(16)
        val deviceTypeFinal = StringUtils.leftPad(deviceType, 2, "0")

        val randomID = SimpleUtils.getRandomBase62Bytes()
        val device = PhysicalDevice()
        // A null topic throws NullPointerException here, before anything is sent.
        device.pubTopic = topic!!
        // For example, the command text is "CMD " + session id + "01" + random id + "006" + "
        // AAAM00", and it is sent as the string's bytes.
        val finalCmd = "CMD " + MqttService.sessionID + deviceTypeFinal + randomID + typeFinal + " AAAM00"
        DeviceController.sendMqttCmd(device as IDevice, finalCmd.toByteArray(), randomID, listener)
    }

interface IotListener {
    fun success(payload: ByteArray, mac: String)
    fun timeOut()
}

@JvmStatic
fun ioTPubByteMessageQos0(msg: ByteArray, mCurRemoteSn: String, listenerrandomID: String, listener: IotListener, isBase64: Boolean) {
    val device = PhysicalDevice()
    device.pubTopic = "switchlink/$mCurRemoteSn/app_to_link"
    device.subTopic = "switchlink/$mCurRemoteSn/link_to_app"
    // The reply bytes are forwarded together with the MAC read from the freshly built device.
    DeviceController.sendMqttCmd(device as IDevice, msg, listenerrandomID) { param ->
        listener.success(param.reply, device.deviceMac)
    }
}

@JvmStatic
fun sendRemoteMqtt(
    parentHub: PhysicalDevice,
    remoteSn: String,
    cmd: ByteArray,
    deviceType: Int,
    commandType: Int,
    timeOut: Long? = null,
    retryCount: Int = 0,
    listener: BaseRemoteFragment.OnSendRemoteListener? = null
) {
    val randomID = HexUtil.getRandomBase62Bytes()
    Logger.i("RemoteMqtt send command-1 ${HexUtil.bytesToHex(cmd)}")
    val isBase64: Boolean
    var resultCmd :ByteArray
    // The capability checks run in order. A hub that supports version 3 uses formatBytePayload3
    // with retryCount even if it also supports time codes. Only the last branch produces text, and
    // its replies are treated as Base64.
    if (RemoteTool.canDeviceSendVersion3(parentHub)){
        isBase64 = false
        resultCmd = WoUtils.formatBytePayload3( cmd, randomID, commandType, deviceType, MqttService.sessionID,retryCount)
    }else if(RemoteTool.canDeviceSendTimeCode(parentHub)){
        isBase64 = false
        resultCmd = WoUtils.formatBytePayload( cmd, randomID, commandType, deviceType, MqttService.sessionID)
    }else{
        isBase64 = true
        resultCmd = WoUtils.formatPayload( cmd, randomID, commandType, deviceType, MqttService.sessionID).toByteArray()
    }
    Logger.i("RemoteMqtt send command-2 ${HexUtil.bytesToHex(resultCmd)}")

    val device = PhysicalDevice()
    device.pubTopic = "switchlink/$remoteSn/app_to_link"
    device.subTopic = "switchlink/$remoteSn/link_to_app"
    val callBack : (CmdResult) ->Unit = { param ->
        val payload = param.reply
        if (isBase64){
            WoUtils.logInstalBugAndFirebase("RemoteMqtt payloadString:"+String(payload))
        }else{
            WoUtils.logInstalBugAndFirebase("RemoteMqtt length: " + payload.size.toString() + "  payload: " + HexUtil.bytesToHex(payload))
        }
        if (payload.size < 3) {
            listener?.fail(3,"")
        }else {
            // drop the two trailing bytes of the reply
            val realPayload = ArrayUtils.subarray(param.reply,0,param.reply.size-2)
            if (isBase64){
                // In the text format, the trimmed reply is Base64 text and is decoded with NO_WRAP
                // before delivery.
                val payloadByte = Base64.decode(realPayload, Base64.NO_WRAP)
                listener?.onSuccess(payloadByte)
            }else {
                listener?.onSuccess(realPayload)
            }
        }
    }
    // A null timeOut selects the sendMqttCmd overload that takes no timeout argument.
    if (timeOut == null) {
        DeviceController.sendMqttCmd(
            device as IDevice,
            resultCmd,
            randomID,
            callBack
        )
    } else {
        DeviceController.sendMqttCmd(
            device as IDevice,
            resultCmd,
            randomID,
            timeOut,
            callBack
        )
    }
}
}
