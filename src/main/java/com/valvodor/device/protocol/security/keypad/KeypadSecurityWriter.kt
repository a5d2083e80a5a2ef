/*
 * Single shared security writer for keypads that prefers BLE and builds its random getter, key
 * getter and key initializer once, in its init block. initKey delegates to a DeviceKeyInitializer
 * that shares the same random and encrypted MAC getters.
 */
package com.valvodor.device.protocol.security.keypad

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.impl.keypad.utils.ACTMCommandWriter
import com.valvodor.device.protocol.security.IDeviceKeyInitializer
import com.valvodor.device.protocol.security.base.DeviceKeyInitializer
import com.valvodor.device.protocol.security.base.DeviceSecurityWriter

/**
 * Keypad密钥相关工具类
 */
internal object KeypadSecurityWriter : DeviceSecurityWriter() {
    /**
     * 密钥初始化器
     */
    private val keyInitializer: IDeviceKeyInitializer

    /**
     * Order matters here: connectStrategy and randomGetter must be assigned before KeypadKeyGetter
     * is built, since it captures their values at construction.
     */
    init {
        // 优先使用BLE写入
        connectStrategy = ConnectStrategy.BLE_FIRST
        // 初始化随机数获取器
        randomGetter = KeypadRandomGetter()
        // 初始化密钥获取器
        keyGetter = KeypadKeyGetter(randomGetter, encryptMacGetter, connectStrategy)
        // 初始化密钥初始化器
        keyInitializer = DeviceKeyInitializer(randomGetter, encryptMacGetter)
    }

    /**
     * 初始化设备密钥
     */
    suspend fun initKey(device: PhysicalDevice) = keyInitializer.initKey(device)

    /**
     * Uses the same routing as KeypadRandomGetter: CMD_MQTT goes through ACTMCommandWriter, and
     * any other connection type is sent as a synchronous BLE command.
     */
    override suspend fun onWriteCmd(device: PhysicalDevice, cmd: ByteArray, connectType: CmdConnectType): CmdResult {
        return if (connectType == CmdConnectType.CMD_MQTT) {
            ACTMCommandWriter.write(device, cmd)
        } else {
            DeviceController.sendBleCmdSync(device, cmd)
        }
    }
}
