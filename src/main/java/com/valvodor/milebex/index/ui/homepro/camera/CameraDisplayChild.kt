/*
 * Cached camera event: picture path or URL, event time, and motion-detection time.
 */
package com.valvodor.milebex.index.ui.homepro.camera

data class CameraDisplayChild(
        val picUrl: String,
        val time: Long,
        val mqttTime: Long// 发生事件摄像机时间，用于区分最新事件
)
