/*
 * Models a titled list of home devices that always reports TYPE_HOME_DEVICE. Sorting is off, the
 * negative label is empty and the positive label reads "finish". Each child stores only a device
 * ID and resolves the device when asked.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

class HomeAllDeviceBean(title:String, temp:List<ChildBean>) : HomeMoreBaseBean() {

    // The stored value is ignored; this bean always reports the home device type
    override var type: Int = 0
        get() = TYPE_HOME_DEVICE

    init {
        this.needSort = false
        datas.addAll(temp)
        negativeStr = ""
        positiveStr = R.string.text_finish.resIdToString()
        titleContent = title
    }

    class AllDeviceBeanChild(val deviceId:String) : ChildBean() {
        override val type: Int
            get() = TYPE_HOME_DEVICE

        /**
         * Tries the local device lookup first, then a remote load. It throws
         * IllegalArgumentException only when both return null.
         */
        fun getDevice() : IDevice = DeviceUtil.getDevice(deviceId)
            ?: DeviceRepo.loadOneRemoteDevice(deviceId) ?:  throw IllegalArgumentException("home device cannot be null or empty!")

    }
}
