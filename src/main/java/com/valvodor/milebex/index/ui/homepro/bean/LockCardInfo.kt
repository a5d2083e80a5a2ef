/*
 * Holds a lock card's status flags, which callers set one by one and then read together through
 * isAbNormal and toString.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.device.impl.lock.enums.LockStatus

class LockCardInfo {
    var isCalibration = false
    var isBlock = false
    var lockStatus = LockStatus.LOCKED.code
    var isSlaveOnline = false
    var isCharging = false
    var isLackMotivation = false
    var isLowTemperature = false
    /**
     * True when calibration is off, the slave is offline or any fault flag is set; lockStatus and
     * isCharging play no part in it.
     */
    fun isAbNormal(): Boolean {
        return (!isCalibration || isBlock || !isSlaveOnline || isLackMotivation
            || isLowTemperature || isNotLockedAll)
    }

    /**
     * 锁未关好这个状态独立出来
     */
    var isNotLockedAll = false
    override fun toString(): String {
        return "isCalibration:" + isCalibration + ",isBlock:" + isBlock + ",lockStatus:" + lockStatus + ",isSlaveOnline:" + isSlaveOnline + ",isCharging:" + isCharging
    }
}
