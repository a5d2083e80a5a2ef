/*
 * Holds device randoms in memory, keyed first by simplified MAC and then by key id. When the
 * object first initializes it registers a BLE callback, so a device's randoms are dropped when its
 * link disconnects. Nothing is persisted.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.common.ble.BleCallback
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.device.control.DeviceController
import okhttp3.internal.toHexString

object DeviceRandomStore {
    // mac -> (keyId -> random)
    private val randomMap = hashMapOf<String, HashMap<Int, ByteArray>>()

    init {

        // The callback is registered once, when the object is first used.
        IBleManager.getInstance().addCallBack(object : BleCallback {
            override fun onDeviceDisconnected(device: WoBleDevice) {
                // 蓝牙断开时删除对应的随机数集合
                deleteRandom(device.deviceAddress)
            }

            override fun onDeviceConnected(device: WoBleDevice) {
            }

        })
    }

    fun getRandom(deviceMac: String, keyId: Int): ByteArray? {
        val mac = mac(deviceMac)
        // Returns null when either the device or that key id has no entry.
        return randomMap[mac]?.get(keyId)
    }

    fun setRandom(deviceMac: String, keyId: Int, random: ByteArray) {
        val mac = mac(deviceMac)
        // The inner map is created on first use for a device; setting the same key id again
        // replaces the earlier random.
        val kr = randomMap.getOrPut(mac) { hashMapOf() }
        kr[keyId] = random
        Logger.d("WoDevice", "setRandom:$mac ${keyId.toHexString()} ${random.toHex()}")
    }

    fun deleteRandom(deviceMac: String) {
        val mac = mac(deviceMac)
        Logger.d("WoDevice", "deleteRandom:$mac")
        // Removes the randoms for every key id of the device at once.
        randomMap.remove(mac)
    }

    private fun mac(deviceMac: String): String {
        // Uses the one-argument simplifyMac, so get, set, delete and the disconnect callback all
        // resolve to the same map key.
        return DeviceController.simplifyMac(deviceMac)
    }
}
