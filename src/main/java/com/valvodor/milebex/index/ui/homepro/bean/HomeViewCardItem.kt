/*
 * Card item for one device, keyed by type and deviceId. device looks the device up through
 * HomeTools on each read and falls back to a PhysicalDevice of unknown type when the lookup gives
 * null. cardDisplay is built once from that device when the item is constructed, while status and
 * disState stay mutable.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.milebex.index.ui.homepro.listener.dispaly.CardDisplayBase
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

/**
 * 卡片类型(Api返回)
 *
 * @property type String
 */
class HomeViewCardItem(
    val type: String,
    val deviceId: String,
    val roomId: String = ""
) : HomeViewBaseItem() {

    var status = CardStatus.DEFAULT

    //根据type 初始化对应UI内容
    var cardDisplay = CardDisplayBase.instanceDisplay(device)

    var disState: String = ""

    /**
     * Hashes only deviceId while equals also compares type, so equal items still share a hash
     * code.
     */
    override fun hashCode(): Int {
        return deviceId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeViewCardItem

        if (type != other.type) return false
        if (deviceId != other.deviceId) return false
        return true
    }

    /**
     * Not cached: each read repeats the lookup, so it can return a different object over time.
     */
    val device: IDevice
        get() = HomeTools.tryGetDevice(deviceId)
            ?: PhysicalDevice(
                deviceMac = deviceId,
                deviceType = DeviceType.UnKnown.code
            )

    enum class CardStatus {
        DEFAULT, OTHER_EXECUTE, EXECUTE_ING, EXECUTE_SUCCESS, EXECUTE_FAIL
    }

    override fun getLayoutType(): Int = LAYOUT_TYPE_CARD

}
