/*
 * Holds the blind-tilt command table. Each string constant is a key, and cmdMap pairs it with the
 * fixed body bytes that CmdMapper.mapCmd looks up for the WoBlindTilt device type and prefixes
 * with MAGIC_NUM. Most bodies start with EXT_CMD, then the set or get selector, then one or more
 * sub-bytes. reset and the timer entries start with other bytes.
 */
package com.valvodor.device.protocol

object BlindTiltCmd {

    /**
     * This is the second byte of every write entry below. Read entries put EXT_GET_CMD in the same
     * slot, so for EXT_CMD bodies this byte alone tells a set from a get.
     */
    private const val EXT_SET_CMD:Byte = 0x45
    private const val EXT_GET_CMD:Byte = 0x46
    
    /**
     * These constants are the cmdMap keys, so a caller must pass the constant's string value to
     * CmdMapper.mapCmd, not the constant's name.
     */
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
    /**
     * The key string differs from the constant name, so looking up the literal text
     * readGroupFirmwareBattery throws in CmdMapper.mapCmd; pass this constant instead.
     */
    const val readGroupFirmwareBattery = "readFirmwareBattery"
    const val readGroupChargeInfo = "readGroupChargeInfo"
    const val readGroupLinksInfo = "readGroupLinksInfo"
    const val readDeviceLinkInfo = "readDeviceLinkInfo"
    const val readWorkMode = "readWorkMode"
    const val readTimerCount = "readTimerCount"
    const val readTimerInfo = "readTimerInfo"
    const val saveTimerCount = "saveTimerCount"
    const val saveTimerInfo = "saveTimerInfo"

    /**
     * Bodies vary in length, from one byte for readTimerInfo to five for the group reads. The map
     * stores only these fixed bytes, and mapCmd appends nothing after them. Set and get entries
     * for the light-sensitive keys share 0x03 as their third byte.
     */
    val cmdMap = hashMapOf<String, ByteArray>().apply {
        // Traced through mapCmd, move yields 0x57 0x0F 0x45 0x01. forceStop below is the same
        // bytes plus a trailing 0x00.
        put(move, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x01))
        put(forceStop, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x01, 0x00))
        put(saveLightSensitive, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x03, 0x01))
        put(saveLightSensitiveSource, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x03, 0x02))
        put(clearLightSensitiveActionInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x03, 0x03))
        put(setDirectionCmd, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x04, 0x06))
        put(saveActionMode, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x04, 0x01))
        put(startCalibration, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x05, 0x01))
        put(stopCalibration, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x05, 0x02))
        put(saveCalibration, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x05, 0x08))
        put(saveDelay, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x06, 0x01))
        put(deleteDelay, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x06, 0x00))
        put(saveAILight, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x07, 0x01))
        put(clearAILightSetting, byteArrayOf(CmdMapper.EXT_CMD, EXT_SET_CMD, 0x07, 0x00))
        // Uses COMMON_CMD instead of EXT_CMD and has the same body as GeneralCmd.reboot, giving
        // 0x57 0x00 0x0D 0x04 after mapping.
        put(reset, byteArrayOf(CmdMapper.COMMON_CMD, 0x0D, 0x04))
        put(readActionPosition, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x01, 0x00))
        put(readLightSensitiveBasiInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x03, 0x00))
        put(readLightSensitiveActionInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x03, 0x01))
        put(readLightSensitiveSourceInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x03, 0x02))
        put(readLightSensitiveData, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x03, 0x04))
        // 0x81 exceeds Byte's signed maximum of 127, so it needs toByte() and is stored as -127.
        put(readCalibration, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x81.toByte(), 0x04))
        put(readDelay, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x06))
        put(readAdvanceInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x04, 0x02))
        put(readActionMode, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x04, 0x01))
        put(readCalibrationStep, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x09))
        put(readAILightCountState, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x07, 0x00))
        put(readAILightActionInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x07, 0x01))
        put(readGroupFirmwareBattery, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x02, 0x00, 0x04))
        put(readGroupChargeInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x02, 0x00, 0x05))
        put(readGroupLinksInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x02, 0x00, 0x03))
        put(readDeviceLinkInfo, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x02, 0x00, 0x01))
        put(readWorkMode, byteArrayOf(CmdMapper.EXT_CMD, EXT_GET_CMD, 0x82.toByte(), 0x03))
        // The timer entries carry no EXT_CMD byte, so readTimerCount maps to 0x57 0x08 0x02 and
        // saveTimerInfo to 0x57 0x09.
        put(readTimerCount, byteArrayOf(0x08, 0x02))
        put(readTimerInfo, byteArrayOf(0x08))
        put(saveTimerCount, byteArrayOf(0x09, 0x02))
        put(saveTimerInfo, byteArrayOf(0x09))
    }

}
