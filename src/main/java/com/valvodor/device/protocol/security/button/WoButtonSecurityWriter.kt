/*
 * Singleton writer for button devices. It plugs a KeypadRandomGetter, the button key getter and
 * initializer, and a BLE-first strategy into DeviceSecurityWriter. On each write it reads or
 * creates a WoButtonDevice proxy stored in the device's run data. Encrypted proxies go through
 * super.write; others are sent raw over MQTT or BLE, as the connect strategy picks.
 */
package com.valvodor.device.protocol.security.button

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.impl.keypad.utils.ACTMCommandWriter
import com.valvodor.device.protocol.security.base.DeviceSecurityWriter
import com.valvodor.device.protocol.security.keypad.KeypadRandomGetter

internal object WoButtonSecurityWriter : DeviceSecurityWriter() {

    /**
     * Property initializers and init blocks run in declaration order, so this receives
     * randomGetter and encryptMacGetter as they are before the init block assigns
     * KeypadRandomGetter.
     */
    val keyInitializer: WoButtonKeyInitializer = WoButtonKeyInitializer(
        randomGetter,
        encryptMacGetter
    )

    init {
        connectStrategy = ConnectStrategy.BLE_FIRST
        randomGetter = KeypadRandomGetter()
        // The key getter shares the strategy set just above, so key-id checks also prefer BLE.
        keyGetter = WoButtonKeyGetter(
            randomGetter,
            keyInitializer,
            connectStrategy
        )
    }

    override suspend fun write(device: PhysicalDevice, cmd: ByteArray): CmdResult {
        val value = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // On the first write the proxy is built through its PhysicalDevice constructor and stored
        // under WO_DEVICE_PROXY; later writes reuse it.
        val proxy: IDevice = (value as? WoButtonDevice) ?: WoButtonDevice::class.java
            .getConstructor(PhysicalDevice::class.java)
            .newInstance(device)
            .also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }

        return if ((proxy as WoButtonDevice).isEncrypt) {
            super.write(device, cmd)
        } else {
            onWriteCmd(device, cmd, connectStrategy.getConnectType(device))
        }
    }

    override suspend fun onWriteCmd(
        device: PhysicalDevice,
        cmd: ByteArray,
        connectType: CmdConnectType
    ): CmdResult {
        // Only CMD_MQTT goes through ACTMCommandWriter; every other connect type is sent
        // synchronously over BLE.
        return if (connectType == CmdConnectType.CMD_MQTT) {
            ACTMCommandWriter.write(device as IDevice, cmd)
        } else {
            DeviceController.sendBleCmdSync(device as IDevice, cmd)
        }
    }
}
