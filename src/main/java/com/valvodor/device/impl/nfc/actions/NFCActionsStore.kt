/*
 * Chooses, by device type code, which factory builds the list of NFC actions offered for a
 * physical device. The map from codes to factories is filled once when the object is first used
 * and is only read afterwards. create looks up the device's deviceType in that map, passes the
 * activity and device to the matching factory, and returns that factory's list unchanged. A device
 * with no registered factory, or a null device, gets an empty list.
 */
package com.valvodor.device.impl.nfc.actions

import android.app.Activity

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.factory.BlindTiltNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.BotNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.BulbNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.CameraNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.CeilingNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.ContactSensorNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.CurtainNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.HubMiniNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.HubNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.HubPlusNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.Humi2NFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.HumidifierNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.KvsNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.LightStripNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.LinkProNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.LockNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.MeterNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.MotionSensorNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.PanTilt3mpNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.PanTiltCameraNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.PlugMiniNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.PlugNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.VacuumNFCActionsFactory
import com.valvodor.device.impl.nfc.actions.factory.WaterDetectorNFCActionsFactory

object NFCActionsStore {

    /**
     * Keys are DeviceType code strings, matched by string equality, so a device's deviceType must
     * carry exactly the same code. Each entry holds its own factory instance, even where several
     * codes share a factory class.
     */
    private val factories = HashMap<String, NFCActionsFactory>()

    /**
     * Writing a key twice keeps the last factory, so two DeviceType entries with the same code
     * would share whichever registration comes later.
     */
    init {
        factories[DeviceType.WoHand.code] = BotNFCActionsFactory()
        factories[DeviceType.WoPlug.code] = PlugNFCActionsFactory()
        factories[DeviceType.WoBulb.code] = BulbNFCActionsFactory()
        // Fan2 reuses the bulb factory instead of having its own.
        factories[DeviceType.WoFan2.code] = BulbNFCActionsFactory()
        factories[DeviceType.WoStrip.code] = LightStripNFCActionsFactory()
        factories[DeviceType.WoLinkMini.code] = HubMiniNFCActionsFactory()
        factories[DeviceType.WoLinkMatter.code] = LinkProNFCActionsFactory()
        factories[DeviceType.WoHub2.code] = LinkProNFCActionsFactory()
        factories[DeviceType.WoLinkPlus.code] = HubPlusNFCActionsFactory()
        factories[DeviceType.WoLink.code] = HubNFCActionsFactory()
        factories[DeviceType.WoMeter.code] = MeterNFCActionsFactory()
        factories[DeviceType.WoPresence.code] = MotionSensorNFCActionsFactory()
        factories[DeviceType.WoContact.code] = ContactSensorNFCActionsFactory()
        factories[DeviceType.WoCamera.code] = CameraNFCActionsFactory()
        factories[DeviceType.WoPanTiltCam.code] = PanTiltCameraNFCActionsFactory()
        factories[DeviceType.WoPanTiltCam3MP.code] = PanTilt3mpNFCActionsFactory()
        // The 3MP pan-tilt, battery camera and OSC2 codes all use the same factory class.
        factories[DeviceType.WoBatteryCam.code] = PanTilt3mpNFCActionsFactory()
        factories[DeviceType.WoOSC2.code] = PanTilt3mpNFCActionsFactory()
        factories[DeviceType.WoCurtain.code] = CurtainNFCActionsFactory()
        factories[DeviceType.WoCurtain3.code] = CurtainNFCActionsFactory()
        factories[DeviceType.WoHumi.code] = HumidifierNFCActionsFactory()
        factories[DeviceType.WoLock.code] = LockNFCActionsFactory()
        factories[DeviceType.WoPlugJP.code] = PlugMiniNFCActionsFactory()
        factories[DeviceType.WoPlugUS.code] = PlugMiniNFCActionsFactory()
        factories[DeviceType.WoMeterPlus.code] = MeterNFCActionsFactory()
        factories[DeviceType.WoCeilingPro.code] = CeilingNFCActionsFactory()
        factories[DeviceType.WoCeiling.code] = CeilingNFCActionsFactory()
        factories[DeviceType.WoVacuumS1.code] = VacuumNFCActionsFactory()
        factories[DeviceType.WoVacuumS1Plus.code] = VacuumNFCActionsFactory()
        factories[DeviceType.WoVacuumS1Mini.code] = VacuumNFCActionsFactory()
        factories[DeviceType.WoBlindTilt.code] = BlindTiltNFCActionsFactory()
        // The IO sensor, like the meter plus, is served by the meter factory.
        factories[DeviceType.WoIOSensor.code] = MeterNFCActionsFactory()
        factories[DeviceType.WoCamKvs.code] = KvsNFCActionsFactory()
        factories[DeviceType.WoHumi2.code] = Humi2NFCActionsFactory()
        factories[DeviceType.WoCamKvs5mp.code] = KvsNFCActionsFactory()
        factories[DeviceType.WoWaterDetector.code] = WaterDetectorNFCActionsFactory()
    }

    /**
     * Example: a device whose deviceType equals DeviceType.WoCurtain3.code is found in the map and
     * gets CurtainNFCActionsFactory's list. A device with an unregistered code, or a null device,
     * falls through to the empty list. The return inside let exits create itself, so result is
     * only reached when no factory was found.
     */
    fun create(activity: Activity, woDevice: PhysicalDevice?): List<NFCActionItem> {
        val result = arrayListOf<NFCActionItem>()
        woDevice?.run {
            factories[deviceType]?.let { fc ->
                return fc.create(activity, this)
            }
        }
        // The empty list is created on each call and is never shared.
        return result
    }
}
