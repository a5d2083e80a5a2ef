/*
 * Records one device execution: an optional command and scene, status code, timestamp, and device,
 * user and parent identifiers; open so subclasses can extend it.
 */
package com.valvodor.device.repo.data

/**
 * 设备执行日志，命令+场景
 */
open class DeviceExecLog {
    var command: CommandLog? = null
    var deviceMode: Int = 0
    var sceneInfo: SceneInfo? = null
    var statusCode: Int = 0
    var timeStamp: Long = 0
    var deviceID: String = ""
    var deviceName: String = ""
    var deviceType: String = ""
    var platform: String = ""
    var userID: String = ""
    var itemID: String = ""
    var parentDevice: String = ""
}
