/*
 * Publishes a SCAN request carrying the MQTT session ID to each given topic, 200 ms apart, in a
 * main-thread coroutine.
 */
package com.valvodor.connector.util

import com.valvodor.common.CommonApp
import com.valvodor.common.service.MqttService

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MqttPubCenter {
    fun pubScan(topics: List<String>) {
        val msg: String = "SCAN ${MqttService.getSessionID()}"
        MainScope().launch {
            topics.forEach {
                delay(200)
                CommonApp.mService?.pubMsg(it, msg)
            }
        }
    }
}
