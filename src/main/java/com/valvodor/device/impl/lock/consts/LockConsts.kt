/*
 * Shared lock constants: a notify key, lock type codes, minimum firmware versions for group,
 * latch, calibration, auto-lock and emergency features, door sensor source bytes, and integer
 * error codes.
 */
package com.valvodor.device.impl.lock.consts

object LockConsts {
    const val lockGroupNotify = "lockGroupNotify"
    const val typeUnknown = 0x00
    const val typeNoLatch = 0x01
    const val typeLatch = 0x02

    const val GROUP_MIN_FIRMWARE_VER = 0x37
    const val LATCH_MIN_FIRMWARE_VER = 0x40
    const val KEEP_CALIBRATION_FIRMWARE_VER = 0x3E
    const val AUTO_LOCK_FIRMWARE_VER = 0x3A
    const val emergencyNewVer = 0x42

    const val DOOR_SOURCE_S = 0x80.toByte() // 电子门磁
    const val DOOR_SOURCE_M = 0x00.toByte() // 机械门磁

    const val nightLatchLock = "NightLatchLock"

    const val errorUnknown = -100
    const val errorBounded = -1
    const val errorNone = 0
    const val errorWriteKey = -2
}
