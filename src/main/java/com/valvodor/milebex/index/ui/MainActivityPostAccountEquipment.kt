/*
 * Callback for the account-equipment request that passes the logout reason to the MQTT parser so
 * it can update account status.
 */
package com.valvodor.milebex.index.ui

import android.util.Log

import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.user.bean.LogoutInfo

import kotlin.Pair

private val TAG: String = "账号管理"

/** 请求成功且带有登出原因时，交给 MQTT 解析器处理账号状态。 */
internal val postAccountEquipmentCallback: (Pair<Boolean, LogoutInfo?>) -> Unit = {
    if (it.first) {
        // Nothing happens if the request failed, or if either the info or its logout reason is
        // null.
        it.second?.logoutReason?.let { logoutReason ->
            Log.e(TAG, "网络请求----it.second!!.logoutReason")
            MqttMsgParser.parseAccountStatus(logoutReason)
        }
    }
}
