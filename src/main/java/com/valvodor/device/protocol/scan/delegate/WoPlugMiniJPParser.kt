/*
 * Reuses the US plug mini parser for the JP model, changing only the device type, the first-byte
 * codes and the pairing check. getRunData is inherited, so the working-state and power decoding is
 * shared with the US model, and any change there affects both.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.impl.plugmini.ui.AddPlugMiniActivity

class WoPlugMiniJPParser : WoPlugMiniUSParser() {
    private var TAG = WoPlugMiniJPParser::class.simpleName
    override fun getDeviceType(): DeviceType {
        return DeviceType.WoPlugJP
    }

    /**
     * Matches 0x6A, or 0x4A for pairing, in the masked first byte. While the plug-adding screen is
     * on top, it logs each first byte it checks at error level.
     */
    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        if (ActivityUtils.getTopActivity() is AddPlugMiniActivity) {
            Logger.e("plug mini jp broadcastData[0]=" + broadcastData[0])
        }
        // 1. Check if it is plug broadcast
        return broadcastData[0].toInt() and 0x7F == 0x6A || broadcastData[0].toInt() and 0x7F == 0x4A
    }

    /**
     * The inherited getRunData calls this and places its result first in the list.
     */
    override fun getPairModeRunData(broadcastData: ByteArray): RunData {
        return RunData(
            dataType = RunDataType.WO_PAIR_MODE,
            boolValue = ((broadcastData[0].toInt() and 0x7F) == 0x4A),
            valueType = ValueType.BOOL
        )
    }
}
