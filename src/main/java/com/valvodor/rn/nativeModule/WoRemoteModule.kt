/*
 * React Native bridge module that lets JavaScript send a stored remote key code through a hub,
 * start a learning session, or cancel one. Sending and learning both go through
 * handlePayloadAndPublish. It wraps the command bytes in one of three payload formats chosen by
 * the hub's capabilities and publishes them over MQTT at QoS 0. It then turns the reply or a
 * timeout into OnSendRemoteListener callbacks on the UI thread, which settle the JS promise. The
 * hub is looked up by its MAC on each call, and the payload also carries the current
 * MqttService.sessionID.
 */
package com.valvodor.rn.nativeModule

import android.text.TextUtils
import android.util.Base64

import cn.valvodor.milebex.R

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.activity.ThreadUtils
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.remote.data.legacy.BaseLoadListener
import com.valvodor.device.impl.remote.data.legacy.HttpUtils
import com.valvodor.device.impl.remote.deviceroom.ExecuteRecordItem
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment.OnSendRemoteListener
import com.valvodor.device.impl.remote.tool.GetQuestJson
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.protocol.DeviceUtil

import java.io.UnsupportedEncodingException

import org.apache.commons.lang3.ArrayUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own besides the React context; every method looks up the hub again from
 * the arguments it is given.
 */
class WoRemoteModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun sendCmdRemoteCustom(
        keyName: String,
        keyCode: String,
        keyCodeType: String?,
        remoteId: String,
        remoteName: String,
        remoteDeviceType: Int,
        remoteCodeType: String,
        parentHubMac: String,
        promise: Promise,
    ) {
        // The hub's capabilities, checked through RemoteTool, decide the default code type, the
        // payload format and how the reply is parsed.
        val phyDevice = DeviceUtil.getPhysicalDevice(parentHubMac)
        val json = GetQuestJson.RequestRemoteOthersJsonStringan(keyName, remoteId, parentHubMac, remoteName, remoteDeviceType)
        var codeType = keyCodeType
        // A null or empty keyCodeType falls back to "3" on hubs that can send time codes and to
        // "1" on the rest.
        if (codeType.isNullOrEmpty()) {
            codeType = if (RemoteTool.canDeviceSendTimeCode(phyDevice)) "3" else "1"
        }
        // keyCode arrives as Base64 text and is decoded by toByteCode; the result may be null, and
        // nothing is published in that case.
        val cmdBytes = RemoteTool.timeCodeErrorSolution(phyDevice, toByteCode(keyCode), codeType)
        try {
            // Logging is wrapped so that a failure while hex-formatting the bytes cannot stop the
            // send.
            Logger.i("byte cmd指令:" + WoUtils.bytesToHexStringWithoutBlank(cmdBytes))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cmdBytes?.let {
            try {
                // Passes 9 as deviceType and 10 as csrcOrDestAddress; the promise resolves true on
                // any successful reply, whatever its contents.
                handlePayloadAndPublish(
                    phyDevice,
                    it,
                    9,
                    10,
                    json,
                    object : OnSendRemoteListener {
                        override fun onSuccess(code: ByteArray) {
                            promise.resolve(true)
                        }

                        override fun fail(statusCode: Int, responseString: String?) {
                            promise.reject(Throwable("$statusCode: $responseString"))
                        }
                    },
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // The toast is posted to the UI thread; the promise is rejected with the same
                // exception.
                ThreadUtils.runOnUiThread {
                    showToast(e.message ?: resIdToString(R.string.error_try_again))
                }
                promise.reject(e)
            }
        }
    }

    @Throws(Exception::class)
    private fun handlePayloadAndPublish(
        phyDevice: PhysicalDevice,
        result: ByteArray,
        deviceType: Int,
        csrcOrDestAddress: Int,
        json: String?,
        listener: OnSendRemoteListener?,
    ) {
        val pubTopic = phyDevice.pubTopic
        // Second segment of the publish topic
        val topic = pubTopic.split("/".toRegex()).toTypedArray()[1]
        // The same random message ID is put inside the payload and passed to the publish call.
        val messageID = SimpleUtils.getRandomBase62Bytes()
        Logger.i("remote send command-1 " + WoUtils.bytesToHexStringWithoutBlank(result))
        // The version-3 check runs first, so a hub that supports both version 3 and time codes
        // gets formatBytePayload3; only hubs that support neither get the text payload.
        val payload: ByteArray =
            if (RemoteTool.canDeviceSendVersion3(phyDevice)) {
                WoUtils.formatBytePayload3(result, messageID, csrcOrDestAddress, deviceType, MqttService.sessionID, 0)
            } else if (RemoteTool.canDeviceSendTimeCode(phyDevice)) {
                WoUtils.formatBytePayload(result, messageID, csrcOrDestAddress, deviceType, MqttService.sessionID)
            } else {
                WoUtils.formatPayload(result, messageID, csrcOrDestAddress, deviceType, MqttService.sessionID).toByteArray()
            }
        Logger.i("remote send command-2 " + WoUtils.bytesToHexStringWithoutBlank(payload))
        // The JSON log is posted with statusCode 100 and with every backslash removed before the
        // MQTT publish. A malformed JSON string is only printed, so the command is still sent.
        if (json != null) {
            try {
                val jsonObject = JSONObject(json)
                jsonObject.put("statusCode", 100)
                val lastJson = jsonObject.toString()
                HttpUtils.postDataToServer(lastJson.replace("\\", ""), "LOG_TYPE", object : BaseLoadListener<ExecuteRecordItem> {
                    override fun loadSuccess(executionType: String, data: String, url: String) {
                        Logger.e("Log uploadSuccess: ")
                    }

                    override fun loadFailed(executionType: String, message: String, endTime: Long) {
                        Logger.e("Log uploadFailed: ")
                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The final flag is true exactly when the hub cannot send time codes, the same condition
        // that picks the text branch of reply parsing below.
        MqttPubUtil.ioTPubByteMessageQos0(
            payload,
            topic,
            messageID,
            object : MqttPubUtil.IotListener {
                override fun success(payload: ByteArray, deviceMac: String) {
                    // Text replies: a string shorter than 3 characters fails with status 3.
                    // Otherwise the last two characters are cut off and the rest is
                    // Base64-decoded, for example "QUJDxy" becomes "QUJD", which decodes to 3
                    // bytes.
                    if (!RemoteTool.canDeviceSendTimeCode(phyDevice)) {
                        val payloadString = payload?.let { String(it) }
                        if (TextUtils.isEmpty(payloadString) || payloadString?.length ?: 0 < 3) {
                            if (listener != null) {
                                ThreadUtils.runOnUiThread {
                                    listener.fail(3, null)
                                }
                            }
                            return
                        }
                        // Drop the last two characters before Base64 decoding
                        val codeBytes = payloadString?.substring(0, payloadString.length - 2)?.toByteArray()
                        val decoded = Base64.decode(codeBytes, Base64.NO_WRAP)
                        if (listener != null) {
                            ThreadUtils.runOnUiThread {
                                listener.onSuccess(decoded)
                            }
                        }
                        return
                    }
                    // Binary replies: fewer than 3 bytes fails with status 3; otherwise the last
                    // two bytes are dropped, so a 5-byte reply yields its first 3 bytes.
                    if (payload != null && payload.size < 3) {
                        if (listener != null) {
                            ThreadUtils.runOnUiThread {
                                listener.fail(3, null)
                            }
                        }
                        return
                    }
                    val length = payload!!.size
                    val codeCmdByte = ArrayUtils.subarray(payload, 0, length - 2)
                    if (listener != null) {
                        ThreadUtils.runOnUiThread { listener.onSuccess(codeCmdByte) }
                    }
                }

                // On timeout the user sees a toast and the listener gets status 1; both are posted
                // to the UI thread.
                override fun timeOut() {
                    WoUtils.logInstalBugAndFirebase("Remote timeOut")
                    ThreadUtils.runOnUiThread { showToast(R.string.text_learn_time_out) }
                    if (listener != null) {
                        ThreadUtils.runOnUiThread { listener.fail(1, null) }
                    }
                }
            },
            !RemoteTool.canDeviceSendTimeCode(phyDevice),
        )
    }

    /**
     * Converts the string to UTF-8 bytes, then Base64-decodes them with flag 0, the DEFAULT mode.
     * If the encoding step fails, an empty array is decoded instead.
     */
    fun toByteCode(code: String): ByteArray {
        var resultByte = ByteArray(0)
        try {
            resultByte = code.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return Base64.decode(resultByte, 0)
    }

    @ReactMethod
    @Throws(Exception::class)
    fun startSmartLearning(
        remoteDeviceType: Int,
        parentHubMac: String,
        promise: Promise,
    ) {
        // The learning command is a single byte: 0 by default, or the ASCII character '0' on hubs
        // that can send time codes.
        val phyDevice = DeviceUtil.getPhysicalDevice(parentHubMac)
        var result = byteArrayOf(0)
        if (RemoteTool.canDeviceSendTimeCode(phyDevice)) {
            result = byteArrayOf('0'.code.toByte())
        }
        try {
        // Here remoteDeviceType is passed as deviceType, 9 is passed as the address, and no log
        // JSON is posted.
        handlePayloadAndPublish(
            phyDevice,
            result,
            remoteDeviceType,
            9,
            null,
            object : OnSendRemoteListener {
                override fun onSuccess(code: ByteArray) {
                    // A valid learning reply has at least 4 bytes with byte index 3 equal to 1.
                    // Bytes from index 4 onward are the learned code, for example [a,b,c,1,x,y]
                    // resolves to the Base64 of [x,y] with no line wraps.
                    if (code.size < 4 || code[3] != 1.toByte()) {
                        promise.reject(Throwable("Learn Error"))
                        return
                    }
                    val requestCode = ArrayUtils.subarray(code, 4, code.size)
                    val result = Base64.encode(requestCode, Base64.NO_WRAP).toString(charset = Charsets.UTF_8)

                    promise.resolve(result)
                }

                override fun fail(statusCode: Int, responseString: String?) {
                    promise.reject(Throwable("Learn Error"))
                }
            },
        )
        } catch (e: Exception) {
            // Catches exceptions thrown before publishing, such as a malformed topic, and rejects
            // the promise with them.
            promise.reject(e)
        }
    }

    @ReactMethod
    fun cancelSmartLearning(remotePubTopic: String) {
        // Uses the topic supplied by JavaScript, not a hub lookup; the reply is only logged, and
        // nothing is returned to the caller.
        MqttPubUtil.cancelSmartLearningCommand(remotePubTopic) { cmdResult ->
            Logger.d("sendCancelSmartLearn:payload=" + String(cmdResult.reply) + "---mac=")
        }
    }

    /**
     * JavaScript finds this module under this name in NativeModules.
     */
    override fun getName(): String {
        return "WoRemoteModule"
    }
}
