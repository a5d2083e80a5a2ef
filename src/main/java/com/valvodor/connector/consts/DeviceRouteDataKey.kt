/*
 * Holds the string keys that callers use to store and look up values. A reader finds a value only
 * when it uses the same string as the writer, so the string values, not the constant names, are
 * what must match. Being const val, each value is inlined into every caller at compile time, and a
 * changed value takes effect only in code recompiled against it. Most values repeat the constant
 * name, but several differ and two carry a KEY_ prefix, so check the value before relying on the
 * name.
 */
package com.valvodor.connector.consts

/**
 * Every value in this object is distinct; a new key must keep that, or two constants would
 * silently share one entry.
 */
object DeviceRouteDataKey {
    /**
     * Unlike the camelCase keys below, these two use upper-case names and values prefixed with
     * KEY_.
     */
    const val HUB_ADDRESS = "KEY_HUB_ADDRESS"
    const val REMOTE_ID_EXTRA = "KEY_REMOTE_ID"
    const val curDeviceData = "curDeviceData"
    const val devicePosition = "devicePosition"
    /**
     * The value "remoteID" differs from REMOTE_ID_EXTRA's "KEY_REMOTE_ID", so the two constants
     * address separate entries and cannot stand in for each other.
     */
    const val remoteId = "remoteID"
    const val isOtaUpdating = "isOtaUpdating"
    const val isForceUpdate = "isForceUpdate"
    const val targetVersion = "targetVersion"
    const val targetBleVersion = "targetBleVersion"
    const val isDeviceOnline = "isDeviceOnline"
    const val curUpdateType = "curUpdateType"
    const val needPair = "needPair"
    const val curCameraId = "curCameraId"
    const val selectDeviceReqCode = "selectDeviceReqCode"
    const val isResetWifi = "isResetWifi"
    const val playBackTime = "playBackTime"
    const val cloudKey = "cloudKey"
    const val forceUpgradeResult = "forceUpgradeResult"
    const val curRemoteData = "curRemoteData"
    /**
     * Same string as SpaceRouteDataKey.deviceType, so a value written with either constant is
     * found with the other.
     */
    const val deviceType = "deviceType"
    const val curRemoteDeviceType = "curRemoteDeviceType"
    /**
     * Same string as SpaceRouteDataKey.deviceMac, so the two constants are interchangeable.
     */
    const val deviceMac = "deviceMac"
    const val curRemoteDeviceName = "curRemoteDeviceName"
    const val curRemoteItem = "curRemoteItem"
    const val groupName = "groupName"
    const val isSelectDevice = "isSelectDevice"
    const val isEdit = "isEdit"
    const val addSuccessTitle = "addSuccessTitle"
    const val isAddIng = "isAddIng"
    const val motionActionNum = "motionActionNum"
    const val motionCurActionIndex = "motionCurActionIndex"
    const val motionCurData = "motionCurData"
    const val isNetOk = "isNetOk"
    const val retryTimes = "retryTimes"
    /**
     * The value is "cancelAccount", not the constant's name, so search for that literal when
     * tracing where the entry is used.
     */
    const val operateAccountFromCancel = "cancelAccount"
    const val isFromAddIndexPage = "isFromAddIndexPage"
    const val remoteLastStatus = "remoteLastStatus"
    const val remoteTransferData = "remoteTransferData"
    const val humidifierTimer = "humidifierTimer"
    const val humidifierTimerNum = "humidifierTimerNum"
    const val humidifierDelay = "humidifierDelay"
    const val wifiListData = "wifiListData"
    const val fanTimer = "fanTimer"
    const val deviceName = "deviceName"
    /**
     * The key still works as before; Kotlin only flags each use with a deprecation warning, and
     * the message points to DeviceType.haveBatteryTypes instead.
     */
    @Deprecated("通过DeviceType.haveBatteryTypes来判断是否显示电池")
    const val showBattery = "showBattery"
    const val addCamId = "addCamId"
    /**
     * Its value is the generic "errorCode", so any key elsewhere spelled the same would address
     * the same entry.
     */
    const val addCamErrorCode = "errorCode"
    const val autoFinish = "autoFinish"
    const val checkLockStatus = "checkLockStatus"
    const val plugWifiEditKey = "plugWifiEditKey"
    /**
     * wifiSSID and wifiPassword map to the short values "ssid" and "password", not to their names.
     */
    const val wifiSSID = "ssid"
    const val wifiPassword = "password"
    const val curActionItem = "curActionItem"
    const val remoteCustomModeItem = "remoteCustomModeItem"
    const val operateAccountState = "operateAccountState"
    const val operateSubscribeState = "operateSubscribeState"
    const val operateValidationCode = "operateValidationCode"
    /**
     * The value drops the curtain prefix: "isSmartCalibrate".
     */
    const val isCurtainSmartCalibrate = "isSmartCalibrate"
    const val addKitData = "addKitData"
    const val lockType = "lockType"
    const val lockIsKit = "lockIsKit"
    const val addRemoteWithoutDevice = "addRemoteWithoutDevice"
    const val fromKitScan = "fromKitScan"
    const val isCurtainPreGroup = "isCurtainPreGroup"
    const val sensorType = "sensorType"
    const val designateType = "designateType"
    const val curtainDelay = "curtainDelay"
    const val curtainActionIndex = "curtainActionIndex"
    const val curtainAction = "curtainAction"
    const val curtainIsSingle = "curtainIsSingle"
    const val accountDestroyVerifyFaq = "accountDestroyVerifyFaq"
    const val curtainEnableSkipGuide = "curtainEnableSkipGuide"
    /**
     * The value is "anotherMac", not the constant name.
     */
    const val lockKitAnotherDevMac = "anotherMac"
    const val scheduleList = "scheduleList"
    const val scheduleIndex = "scheduleIndex"
    const val scheduleNum = "scheduleNum"
    const val scheduleItem = "scheduleItem"
    const val curtainGroup = "curtainGroup"
    const val botActionType = "botActionType"
    const val navigateSmartLearnPageName = "navigateSmartLearnPageName"
    const val curtainCurrentLeft = "curtainCurrentLeft"
    const val curtainCaliIndex = "curtainCaliIndex"
    const val blindTiltLightSource = "blindTiltLightSource"
    const val blindTiltLightIndex = "blindTiltLightIndex"
    const val blindTiltLightAction = "blindTiltLightAction"
    /**
     * The value is "cacheUnSavedData", with an extra "d" compared with the constant name.
     */
    const val cacheUnSaveData = "cacheUnSavedData"
    const val curtainRodVersion = "curtainRodVersion"
    /**
     * The values are "guidePages" and "curtainGuideType", not the constant names.
     */
    const val curtainGuidePage = "guidePages"
    const val curtainGuideViewType = "curtainGuideType"
    const val curtainRodStyle = "curtainRodStyle"
    const val curtainRailVersion = "curtainRailVersion"
    const val curtainRailStyle = "curtainRailStyle"
    const val curtainRailType = "curtainRailType"
    const val curtainRailStyleCode = "curtainRailStyleCode"
    const val meterCalibrationType = "meterCalibrationType"
    const val lockAddSlave = "lockAddSlave"
    const val lockSlaveMac = "lockSlaveMac"
    const val contactCourseType = "contactCourseType"
    const val otaInfoKey = "otaInfoKey"
    const val curtainOpenDirection = "curtainOpenDirection"
    const val curtainAddSlave = "curtainAddSlave"
    const val curtainSlaveDeviceMac = "curtainSlaveDeviceMac"
    const val curtainCalibrationFineTune = "curtainCalibrationFineTune"
    const val curtainCalibrationMode = "curtainCalibrationMode"
    const val curtainCalibrationDirection = "curtainCalibrationDirection"
    const val curtainCalibrationStep = "curtainCalibrationStep"
    const val curtainCalibrationMainLeft = "curtainCalibrationMainLeft"
    const val bootloaderDevice = "bootloaderDevice"
    const val lockShowMagnetGuide = "lockShowMagnetGuide"
    const val feedbackFromInviteScore = "feedbackFromInviteScore"
    const val feedbackListIndex = "feedbackListIndex"
    const val curtainEnterCalibration = "curtainEnterCalibration"
    const val curtain3ForceUpgrade = "curtain3ForceUpgrade"
    const val lockOtaListInfo = "lockOtaListInfo"
    const val vacuumDeviceId = "vacuumDeviceId"
    const val vacuumDeviceName = "vacuumDeviceName"
    const val vacuumDeviceType = "vacuumDeviceType"
    const val vacuumScheduleEditData = "vacuumScheduleEditData"
    const val vacuumIsReconnect = "vacuumIsReconnect"
    const val vacuumOtaInfo = "vacuumOtaInfo"
    const val vacuumCollectDustLevel = "vacuumCollectDustLevel"
    /**
     * This value is distinct from showBattery's, so the two never read each other's entries.
     */
    const val battery = "battery"
    const val alexaLinkData = "alexaLinkData"
    const val linkFromAlexa = "linkFromAlexa"
    const val curtainDataSource  = "curtainDataSource"
    const val sensorLightType = "sensorLightType"
    const val backToMain = "backToMain"
    const val formatSdcard = "formatSdcard"
}
