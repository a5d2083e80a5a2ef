package com.valvodor.device.protocol

object BlindTiltCmd {

    private const val EXT_SET_CMD:Byte = 0x45
    private const val EXT_GET_CMD:Byte = 0x46
    
    const val move = "move"
    const val forceStop = "forceStop"
    const val saveLightSensitive = "saveLightSensitive"
    const val saveLightSensitiveSource = "saveLightSensitiveSource"
    const val clearLightSensitiveActionInfo = "clearLightSensitiveActionInfo"
    const val setDirectionCmd = "setDirection"
    const val saveActionMode = "saveActionMode"
    const val startCalibration = "startCalibration"
    const val stopCalibration = "stopCalibration"
    const val saveCalibration = "saveCalibration"
    const val saveDelay = "saveDelay"
    const val deleteDelay = "deleteDelay"
    const val saveAILight = "saveAILight"
    const val clearAILightSetting = "clearAILightSetting"
    const val reset = "reset"

    const val readActionPosition = "readActionPosition"
    const val readLightSensitiveBasiInfo = "readLightSensitiveBasiInfo"
    const val readLightSensitiveActionInfo = "readLightSensitiveActionInfo"
    const val readLightSensitiveSourceInfo = "readLightSensitiveSourceInfo"
    const val readLightSensitiveData = "readLightSensitiveData"
    const val readCalibration = "readCalibration"
    const val readDelay = "readDelay"
    const val readAdvanceInfo = "readAdvanceInfo"
    const val readActionMode = "readActionMode"
    const val readCalibrationStep = "readCalibrationStep"
    const val readAILightCountState = "readAILightCountState"
    const val readAILightActionInfo = "readAILightActionInfo"
    const val readGroupFirmwareBattery = "readFirmwareBattery"
    const val readGroupChargeInfo = "readGroupChargeInfo"
    const val readGroupLinksInfo = "readGroupLinksInfo"
    const val readDeviceLinkInfo = "readDeviceLinkInfo"
    const val readWorkMode = "readWorkMode"
    const val readTimerCount = "readTimerCount"
    const val readTimerInfo = "readTimerInfo"
    const val saveTimerCount = "saveTimerCount"
    const val saveTimerInfo = "saveTimerInfo"

    val cmdMap = hashMapOf<String, ByteArray>().apply {
        put(move,byteArrayOf())
        put(forceStop,byteArrayOf())
        put(saveLightSensitive,byteArrayOf())
        put(saveLightSensitiveSource,byteArrayOf())
        put(clearLightSensitiveActionInfo,byteArrayOf())
        put(setDirectionCmd,byteArrayOf())
        put(saveActionMode,byteArrayOf())
        put(startCalibration,byteArrayOf())
        put(stopCalibration,byteArrayOf())
        put(saveCalibration,byteArrayOf())
        put(saveDelay,byteArrayOf())
        put(deleteDelay,byteArrayOf())
        put(saveAILight,byteArrayOf())
        put(clearAILightSetting,byteArrayOf())
        put(reset, byteArrayOf())
        put(readActionPosition,byteArrayOf())
        put(readLightSensitiveBasiInfo,byteArrayOf())
        put(readLightSensitiveActionInfo,byteArrayOf())
        put(readLightSensitiveSourceInfo,byteArrayOf())
        put(readLightSensitiveData,byteArrayOf())
        put(readCalibration,byteArrayOf())
        put(readDelay,byteArrayOf())
        put(readAdvanceInfo,byteArrayOf())
        put(readActionMode,byteArrayOf())
        put(readCalibrationStep,byteArrayOf())
        put(readAILightCountState,byteArrayOf())
        put(readAILightActionInfo,byteArrayOf())
        put(readGroupFirmwareBattery,byteArrayOf())
        put(readGroupChargeInfo,byteArrayOf())
        put(readGroupLinksInfo,byteArrayOf())
        put(readDeviceLinkInfo,byteArrayOf())
        put(readWorkMode,byteArrayOf())
        put(readTimerCount,byteArrayOf())
        put(readTimerInfo,byteArrayOf())
        put(saveTimerCount,byteArrayOf())
        put(saveTimerInfo,byteArrayOf())
    }

}
