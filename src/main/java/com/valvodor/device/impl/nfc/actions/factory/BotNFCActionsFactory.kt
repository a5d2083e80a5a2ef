/*
 * Chooses the NFC commands offered for a bot device from the mode of its WoHandDevice proxy, which
 * is read from or stored into the device's run data under WO_DEVICE_PROXY. Each command becomes a
 * type 0 item that createAction builds from a SceneActionTriggerRepo payload.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class BotNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // Reuse the cached proxy, or create and cache a new one
        val handDevice: WoHandDevice = woDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY).let { device ->
            return@let if (WoHandDevice::class.java.isInstance(device)) {
                device as WoHandDevice
            } else {
                // The proxy is built by reflection through its public constructor that takes a
                // single PhysicalDevice. getConstructor throws NoSuchMethodException if no such
                // constructor exists.
                val dev = WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(woDevice)
                woDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, dev)
                dev
            }
        }
        // Mode 0 offers only "press" and mode 16 offers on, off and toggle. Every other mode
        // offers two sequence labels, which still send "turnOn" and "turnOff".
        when (handDevice.mode) {
            0 -> {
                list.add(createAction(activity.getString(R.string.text_press), "press", woDevice))
            }
            16 -> {
                list.add(createAction(activity.getString(R.string.text_on), "turnOn", woDevice))
                list.add(createAction(activity.getString(R.string.Off), "turnOff", woDevice))
                list.add(createAction(activity.getString(R.string.nfc_log_toggle), "toggle", woDevice))
            }
            else -> {
                list.add(createAction(activity.getString(R.string.nfc_bot_action_sequence_a), "turnOn", woDevice))
                list.add(createAction(activity.getString(R.string.nfc_bot_action_sequence_b), "turnOff", woDevice))
            }
        }
        return list
    }

    fun createAction(name: String, cmd: String, woDevice: PhysicalDevice): NFCActionItem {
        // The MAC loses its colons, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF". The group is
        // the family that is current when the list is built.
        val repo = SceneActionTriggerRepo(
            deviceID = woDevice.deviceMac.replace(":", ""),
            deviceCmd = cmd,
            deviceType = woDevice.deviceType,
            cmdType = "command",
            parameter = "default",
            platform = "NFC",
            groupID = FamilyManager.getCurFamilyId()
        )
        return NFCActionItem(
            data = NfcPayloadHelp.createActionPayload(repo),
            type = 0, name = name
        )
    }
}
