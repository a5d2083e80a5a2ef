package com.valvodor.device.impl.meter.device

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.MeterData

/**
 * Returns the cached proxy of this device, creating and caching it when missing.
 */
fun IDevice.toWoIOSensorDevice(): WoIOSensorDevice {
    val physicalDevice = DeviceUtil.getPhysicalDevice(uniqueId())
    // The proxy is kept on the physical device so that repeated calls share one instance. A
    // non-matching value under this key is overwritten.
    val runValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
    return if (runValue is WoIOSensorDevice) {
        runValue
    } else {
        // Reflection needs a public constructor taking exactly PhysicalDevice, and throws
        // otherwise.
        WoIOSensorDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(
            physicalDevice
        ).also {
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
        }
    }
}

fun MeterData.getDPTValue(): Float {
    return MeterUtil.getDPTValue(temperature, humidity)
}

fun MeterData.getVPDValue(): Float {
    return MeterUtil.getVPDValue(temperature, humidity)
}

fun MeterData.getAbsHumiValue(): Float {
    return MeterUtil.getAbsHumiValue(temperature, humidity)
}
