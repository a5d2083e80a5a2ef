package com.valvodor.common.apm

import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger

/**
 * Timing logger for app startup, MQTT and device list steps.
 *
 * Emits e-level logs with prefix "arch20|" (only when MQTT logging is enabled),
 * so they can be filtered with:
 *   adb logcat | grep "arch20"
 */
object ArchLogger {

    @Volatile
    private var msgCount: Int = 0

    /**
     * Epoch milliseconds as a string, so consecutive steps can be subtracted to get durations.
     */
    private fun now(): String {
        val ms = System.currentTimeMillis()
        return "$ms"
    }

    private fun log(step: String, payload: String) {
        if (!MileBexConfig.getInstance().showMqttLog) return
        Logger.e("MileBex", "arch20|$step|$payload")
    }

    fun logAppInitEnd() {
        log("app初始化完成", now())
    }

    fun logHomePageShowed() {
        log("app首页显示", now())
    }

    fun logMqttConnect(isEnd: Boolean) {
        val status = if (isEnd) "成功" else "开始"
        log("app建立MQTT连接", "$status|${now()}")
    }

    fun logFetchStatus() {
        log("MQTT请求设备状态", "请求|${now()}")
    }

    fun logReceiveStatus(publishTime: String) {
        // Counts every status response since process start, even when MQTT logging is off, because
        // the increment runs before the check in log.
        msgCount++
        log("MQTT请求设备状态", "响应|${now()}|$publishTime|$msgCount")
    }

    fun logFetchDeviceList(isEnd: Boolean) {
        val status = if (isEnd) "响应" else "请求"
        log("HTTP请求设备列表", "$status|${now()}")
    }

    /**
     * Uses the same step label as the status request, so render lines group with it.
     */
    fun logStatusRender(isEnd: Boolean) {
        val status = if (isEnd) "完成渲染" else "开始渲染"
        log("MQTT请求设备状态", "$status|${now()}")
    }
}
