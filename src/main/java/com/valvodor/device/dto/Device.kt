/*
 * Read-only record of one device or group: its connection state, identity, home and room
 * placement, upgrade and cloud flags, and BLE signal strength.
 */
package com.valvodor.device.dto

/**
 * Nine fields have no default and must always be passed; parentDevice is the only nullable one,
 * yet it defaults to an empty string.
 */
data class Device(
    val isScanned: Boolean,
    val isOnline: Boolean,
    val hasParent: Boolean,
    val deviceType: String,
    val deviceName: String,
    val deviceMac: String,
    val deviceId: String = "",
    val groupId: String = "",
    val homeName: String = "",
    val roomId: String = "",
    val roomName: String = "",
    val isNeedUpgrade: Boolean,
    val cloudServiceAble: Boolean, // 是否開通 雲 服務
    val bleRssi: Int,
    val parentDevice: String? = "",
    val isPMDevice: Boolean = false,
    val pubTopic: String = "",
    val isGroup: Boolean = false,
    val groupName: String = "",
    val targetBleVersion: Int = 0
)
