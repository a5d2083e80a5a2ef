/*
 * Maps device-type codes to handler factories so NFC code can pick the handler for a scanned
 * device. getHandler looks the code up, falls back when it is absent, and invokes the factory, so
 * every call yields a new handler instance. Several device types share one handler class: both
 * curtain models, two camera models, and two KVS models. The table is filled once in the object's
 * initializer and only read afterwards.
 */
package com.valvodor.device.impl.nfc.handler

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.nfc.handler.impl.BlindTiltActionHandler
import com.valvodor.device.impl.nfc.handler.impl.BotActionHandler
import com.valvodor.device.impl.nfc.handler.impl.CameraActionHandler
import com.valvodor.device.impl.nfc.handler.impl.Cam3mpActionHandler
import com.valvodor.device.impl.nfc.handler.impl.CurtainActionHandler
import com.valvodor.device.impl.nfc.handler.impl.Fan2ActionHandler
import com.valvodor.device.impl.nfc.handler.impl.HumidifierActionHandler
import com.valvodor.device.impl.nfc.handler.impl.IotActionHandler
import com.valvodor.device.impl.nfc.handler.impl.IotModelActionHandler
import com.valvodor.device.impl.nfc.handler.impl.KvsActionHandler
import com.valvodor.device.impl.nfc.handler.impl.LockActionHandler
import com.valvodor.device.impl.nfc.handler.impl.LockProActionHandler
import com.valvodor.device.impl.nfc.handler.impl.OscActionHandler
import com.valvodor.device.impl.nfc.handler.impl.SweeperActionHandler

object NFCActionHandlerStore {
    /**
     * Values are lambdas rather than handler objects, so no handler state is shared between
     * lookups; keys are the strings from DeviceType.getCode().
     */
    private val factories = HashMap<String, () -> NFCActionHandler>()

    /**
     * If two DeviceType entries returned the same code, the later assignment would silently
     * replace the earlier factory.
     */
    init {
        factories[DeviceType.WoCurtain.getCode()] = { CurtainActionHandler() }
        factories[DeviceType.WoCurtain3.getCode()] = { CurtainActionHandler() }
        factories[DeviceType.WoFan2.getCode()] = { Fan2ActionHandler() }
        factories[DeviceType.WoHumi.getCode()] = { HumidifierActionHandler() }
        factories[DeviceType.WoHand.getCode()] = { BotActionHandler() }
        factories[DeviceType.WoLock.getCode()] = { LockActionHandler() }
        factories[DeviceType.WoCamera.getCode()] = { CameraActionHandler() }
        factories[DeviceType.WoPanTiltCam.getCode()] = { CameraActionHandler() }
        // The 3MP pan-tilt camera gets its own handler, unlike the WoCamera and WoPanTiltCam
        // entries above, which share CameraActionHandler.
        factories[DeviceType.WoPanTiltCam3MP.getCode()] = { Cam3mpActionHandler() }
        // A battery camera code resolves to OscActionHandler, the same class as WoOSC2.
        factories[DeviceType.WoBatteryCam.getCode()] = { OscActionHandler() }
        factories[DeviceType.WoOSC2.getCode()] = { OscActionHandler() }
        factories[DeviceType.WoBlindTilt.getCode()] = { BlindTiltActionHandler() }
        factories[DeviceType.WoCamKvs.getCode()] = { KvsActionHandler() }
        // WoHumi2 maps to IotModelActionHandler, not to the HumidifierActionHandler used for
        // WoHumi.
        factories[DeviceType.WoHumi2.getCode()] = { IotModelActionHandler() }
        factories[DeviceType.WoCamKvs5mp.getCode()] = { KvsActionHandler() }
        factories[DeviceType.WoLockPro.getCode()] = { LockProActionHandler() }
        // Last registration; any code not assigned in this block, e.g. an unknown string, yields
        // an IotActionHandler from getHandler.
        factories[DeviceType.WoSweeperOrigin.getCode()] = { SweeperActionHandler() }
    }

    // Unregistered device types fall back to the generic IoT handler
    @JvmStatic
    fun getHandler(deviceType: String): NFCActionHandler =
        (factories[deviceType] ?: { IotActionHandler() })()
}
