/*
 * Maps a device type code to the product key of one of three 360 vacuum models; any other code,
 * including null, gives an empty string.
 */
package com.valvodor.devicemodel.utils

import com.valvodor.connector.abs.DeviceType
import com.valvodor.devicemodel.compatibility.SWEEPER360

/**
 * 360扫地机：设备类型对应的 productKey，非360扫地机返回空串
 */
class Sweeper360Util {

    fun getProductKey(deviceType: String?): String {
        return when (deviceType) {
            DeviceType.WoVacuumS1.code -> SWEEPER360.PRODUCT_KEY_S1
            DeviceType.WoVacuumS1Plus.code -> SWEEPER360.PRODUCT_KEY_S1_PLUS
            DeviceType.WoVacuumS1Mini.code -> SWEEPER360.PRODUCT_KEY_S1_MINI
            else -> ""
        }
    }
}
