/*
 * Defines device service identifiers as String constants, grouped by the range of their numbers,
 * and two fixed lists of some of those identifiers that callers read through getter functions.
 * Each list is built once, when ServiceId is first used, and is never changed afterwards.
 */
package com.valvodor.devicemodel

object ServiceId {
    /**
     * Each value is the number from the constant's name, written as a String rather than an Int,
     * so comparisons must use the text form, such as "830".
     */
    const val index830_open = "830"
    const val index831_close = "831"

    const val index840_baseInfo = "840"
    const val index841_getProps = "841"
    const val index842_setProps = "842"

    const val index800_getDeviceVersion = "800"
    const val index804_bleOTA = "804"
    const val index805_wifiOTA = "805"
    const val index811_setDeviceTime = "811"

    const val index1600_getLockDeviceStateInfo = "1600"
    const val index1601_toPosition = "1601"
    const val index1602_setNotify = "1602"
    const val index1603_actionUntilStuck = "1603"
    const val index1605_startGrouping = "1605"
    const val index1606_startUnGrouping = "1606"
    const val index1621_enterCalibrationMode = "1621"
    const val index1622_setLockPosition = "1622"
    const val index1623_setUnlockPosition = "1623"
    const val index1624_setOpenDoorState = "1624"
    const val index1625_setLockType = "1625"
    const val index1626_testUnlock = "1626"
    const val index1627_testLocking = "1627"
    const val index1628_completeCalibrate = "1628"
    const val index1629_resumeCalibrateStatus = "1629"
    const val index1630_getLockLog = "1630"

    const val index4200_bindLock = "4200"
    const val index4201_unBindLock = "4201"
    const val index4202_getSign = "4202"
    const val index4203_getLog = "4203"
    const val index4210_addPsw = "4210"
    const val index4211_removePsw = "4211"
    const val index4213_updatePsw = "4213"
    const val index4220_addNFC = "4220"
    const val index4221_getAddNFCStatus = "4221"
    const val index4222_setBindNFCTime = "4222"
    const val index4223_finishAddNFC = "4223"
    const val index4224_deleteNFC = "4224"
    const val index4230_startAddFinger = "4230"
    const val index4231_getAddFingerStatus = "4231"
    const val index4232_setBindFingerTime = "4232"
    const val index4233_finishAddFinger = "4233"
    const val index4234_deleteFinger = "4234"
    const val index4240_updateSignName = "4240"
    const val index4241_updateSignTime = "4241"

    const val index4402_setMode = "4402"

    /**
     * It shares index804_bleOTA with noTimeOutServiceIds, so one id can belong to both lists at
     * once.
     */
    private val commonServiceIds = listOf(
        ServiceId.index804_bleOTA,
        ServiceId.index840_baseInfo,
    )

    /**
     * It holds index804_bleOTA and index805_wifiOTA; no other id in this object is in it.
     */
    private val noTimeOutServiceIds = listOf(
        ServiceId.index804_bleOTA,
        ServiceId.index805_wifiOTA
    )
    /**
     * It returns the stored read-only list itself, so every call gives the same instance and
     * callers cannot add to it through the List type.
     */
    fun getCommonServiceIds():List<String>{
        return commonServiceIds
    }

    fun getNoTimeOutServiceIds(): List<String> {
        return noTimeOutServiceIds
    }
}
