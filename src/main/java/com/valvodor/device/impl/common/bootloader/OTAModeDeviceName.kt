/*
 * Holds the Bluetooth names that devices advertise while in firmware-update mode, the LIST of
 * names the recovery screen accepts, and the mapping from such a name to a DeviceType code. The
 * recovery activity filters scan results with LIST. On a tap, it calls getDeviceType, whose code
 * then selects the update version and update URL.
 */
package com.valvodor.device.impl.common.bootloader

import com.google.common.collect.Lists
import com.valvodor.connector.abs.DeviceType

object OTAModeDeviceName {

    const val WOHAND_DFU_TYPE = "WoHand_D"

    const val WOBUTTON_DFU_TYPE = "WoBtn_D"

    const val WOLINK_DFU_TYPE = "WoLink_D"

    /**
     * Shares its string with WOLINK_DFU_TYPE. getDeviceType therefore resolves it through the
     * WoLink branch, and it has no branch of its own.
     */
    const val WOLINKPLS_DFU_TYPE = "WoLink_D"

    const val WOLINKMIN_DFU_TYPE = "WoMini_D"

    const val WOFAN_DFU_TYPE = "WoFan_D"

    const val WOMETER_DFU_TYPE = "WoSeTH_D"

    const val WOHUMI_DFU_TYPE = "WoHumi_D"

    const val WOCURTAIN_DFU_TYPE = "WoCtn_D"

    const val WOCURTAIN3_DFU_TYPE = "WoCtn3_D"

    // ceiling light
    const val WO_CEILING_LIGHT_DFU_TYPE = "WoCeil_D"

    // hub mini matter
    const val WO_LINK_MATTER_DFU_TYPE = "WoHMM_D"

    // motion sensor
    const val WO_MOTIONSENSOR_DFU_TYPE = "WoSenS_D"

    // Contact Sensor
    const val WO_CONTACT_DFU_TYPE = "WoSenD_D"

    // Lock
    const val WO_LOCK_DFU_TYPE = "WoLock_D"

    // KEYPAD
    const val WO_KEYPAD_DFU_TYPE = "WoKpad_D"

    // blind tilt device
    const val WO_BLIND_TILT = "WoTilt_D"

    // meter plus
    const val WO_METER_PLUF_DFU_TYPE = "WoTHP_D"

    // hub 2
    const val WO_LINK_PRO_DFU_TYPE = "WoHub2_D"

    // fan 2
    const val WO_FAN2_DFU_TYPE = "WoFan2_D"

    // io sensor
    const val WO_IO_SENSOR = "WoIOTH_D"

    //  OSC
    const val WO_OSC_DFU_TYPE = "WoBatC_D";

    //  OSC 2K
    const val WO_OSC_2K_DFU_TYPE = "WoOSC2_D";

    // wo lock pro
    const val WO_LOCK_PRO = "WoLP_D";

    /**
     * Used only for membership checks with contains, so order carries no meaning. A name added
     * here without a branch in getDeviceType resolves to the UnKnown code when tapped.
     */
    val LIST: List<String> = Lists.newArrayList(
        WOHAND_DFU_TYPE,
        WOBUTTON_DFU_TYPE,
        WOLINK_DFU_TYPE,
        WOLINKPLS_DFU_TYPE,
        WOLINKMIN_DFU_TYPE,
        WOFAN_DFU_TYPE,
        WOMETER_DFU_TYPE,
        WOHUMI_DFU_TYPE,
        WOCURTAIN_DFU_TYPE,
        WOCURTAIN3_DFU_TYPE,
        WO_MOTIONSENSOR_DFU_TYPE,
        WO_CONTACT_DFU_TYPE,
        WO_LOCK_DFU_TYPE,
        WO_METER_PLUF_DFU_TYPE,
        WO_KEYPAD_DFU_TYPE,
        WO_CEILING_LIGHT_DFU_TYPE,
        WO_BLIND_TILT,
        WO_LINK_PRO_DFU_TYPE,
        WO_FAN2_DFU_TYPE,
        WO_OSC_DFU_TYPE,
        WO_IO_SENSOR,
        WO_OSC_2K_DFU_TYPE,
        WO_LINK_MATTER_DFU_TYPE,
        WO_LOCK_PRO
    )

    @JvmStatic
    fun getDeviceType(deviceName: String): String = when (deviceName) {
        WOHAND_DFU_TYPE -> DeviceType.WoHand.code
        WOBUTTON_DFU_TYPE -> DeviceType.WoButton.code
        WOLINK_DFU_TYPE -> DeviceType.WoLink.code
        WOFAN_DFU_TYPE -> DeviceType.WoFan.code
        WOMETER_DFU_TYPE -> DeviceType.WoMeter.code
        WOHUMI_DFU_TYPE -> DeviceType.WoHumi.code
        WOCURTAIN_DFU_TYPE -> DeviceType.WoCurtain.code
        WOCURTAIN3_DFU_TYPE -> DeviceType.WoCurtain3.code
        // Branch targets do not always follow the constant names. The motion-sensor name maps to
        // WoPresence, and WO_LINK_PRO_DFU_TYPE maps to WoHub2.
        WO_MOTIONSENSOR_DFU_TYPE -> DeviceType.WoPresence.code
        WO_CONTACT_DFU_TYPE -> DeviceType.WoContact.code
        WO_LOCK_DFU_TYPE -> DeviceType.WoLock.code
        WOLINKMIN_DFU_TYPE -> DeviceType.WoLinkMini.code
        WO_METER_PLUF_DFU_TYPE -> DeviceType.WoMeterPlus.code
        WO_KEYPAD_DFU_TYPE -> DeviceType.WoKeypad.code
        WO_CEILING_LIGHT_DFU_TYPE -> DeviceType.WoCeiling.code
        WO_BLIND_TILT-> DeviceType.WoBlindTilt.code
        WO_LINK_PRO_DFU_TYPE-> DeviceType.WoHub2.code
        WO_OSC_DFU_TYPE-> DeviceType.WoBatteryCam.code
        WO_FAN2_DFU_TYPE-> DeviceType.WoFan2.code
        WO_IO_SENSOR-> DeviceType.WoIOSensor.code
        WO_OSC_2K_DFU_TYPE-> DeviceType.WoOSC2.code
        WO_LINK_MATTER_DFU_TYPE-> DeviceType.WoLinkMatter.code
        WO_LOCK_PRO-> DeviceType.WoLockPro.code

        else -> DeviceType.UnKnown.code
    }
}
