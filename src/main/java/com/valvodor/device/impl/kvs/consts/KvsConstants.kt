/*
 * Holds shared keys and codes for the KVS camera feature: string keys for status, progress, result
 * and MQTT acknowledgements, integer update codes, LiveData channel names, event-type filters,
 * numeric network result codes, preset and SD card names, and a helper that builds snapshot file
 * paths in the app cache.
 */
package com.valvodor.device.impl.kvs.consts

import com.valvodor.device.DeviceApp

object KvsConstants {
    const val KVS_STATUS = "status"
    const val PROGRESS = "progress"
    const val RESULT_CODE = "resultCode"

    const val MQTT_ADD_ACK = "addAck"
    const val MQTT_ACK = "ack"

    /**
     * The update codes are distinct Ints, so a receiver can tell the kinds of update apart by
     * comparing against them.
     */
    const val UPDATE_KVS_MOTION = 0

    const val EVENTBUS_UPDATE_KVS_PRIVATE = 1

    const val UPDATE_KVS_PLAY_RETRY = 2

    const val UPDATE_KVS_VIDEO = 4
    const val UPDATE_KVS_MUTE = 5
    const val UPDATE_KVS_NET_QUALITY = 6

    const val LIVEDATA_KVS_DATA = "LIVEDATA_KVS_DATA"
    const val LIVEDATA_KVS_CONTROL = "LIVEDATA_KVS_CONTROL"
    const val LIVEDATA_KVS_SD_PLAY = "LIVEDATA_KVS_SD_PLAY"

    const val EVENT_TYPE_ALL = "ALL"
    const val EVENT_TYPE_MOVE = "MOVE"
    const val EVENT_TYPE_HUMAN = "HUMAN"

    const val EVENT_TYPE_ANIMAL = "ANIMAL"

    const val NET_CODE_SUCCESS = 100
    const val NET_CODE_IS_EXIST = 2003



    const val DIRECTION_END = "directionEnd"

    const val CREATE_PRESET = "createPreset"

    const val TRIGGER_PRESET = "triggerPreset"

    const val CREATE_PRESET_ACK = "createPresetAck"

    /**
     * The value equals OrderConstants.TYPE_DEFINITION, so both constants name the same string.
     */
    const val DEFINITION_ACK = "setDefinition"


    const val FORMAT_SD_CARD = "formatSdCard"

    const val cloudBindTip = "cloudBindTip"



    const val KVS_AWS_REGION = "ap-northeast-1"


    /**
     * Joins the external cache path, fileName and ".jpg", e.g. "snap" gives "<cache
     * dir>/snap.jpg"; if externalCacheDir is null, the safe call yields null and the template
     * writes the text null.
     */
    fun getKvsPicPath(fileName :String) = "${DeviceApp.getInstance().externalCacheDir?.absolutePath}/$fileName.jpg"



    const val OTA_UPGRADE_URL = "https://firmware.example/version/wocaodebug/firmware/WoCamKvs/WoCamKvs"
    const val OTA_UPGRADE_URL_5MP = "https://firmware.example/version/wocaodebug/firmware/WoCamKvs5mp/WoCamKvs5mp"


}
