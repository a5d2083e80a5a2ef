/*
 * Holds string keys for scene-related values, each value identical to its constant name, so the
 * name can be searched as the literal.
 */
package com.valvodor.connector.consts

/**
 * No value here repeats one in DeviceRouteDataKey or SpaceRouteDataKey, so entries under these
 * keys cannot clash with theirs.
 */
object SceneRouteDataKey {
    const val scene = "scene"
    const val sceneSetIcon = "sceneSetIcon"
    const val deviceSetIcon = "deviceSetIcon"
    const val manualDef = "manualDef"
    const val conditionEntity = "conditionEntity"
    const val pageFrom = "pageFrom"
    const val conditionLocation = "conditionLocation"
    const val actionEntity = "actionEntity"
    const val sceneList = "sceneList"
    const val haveManual = "haveManual"
    const val haveTimer = "haveTimer"
    const val sceneCreateEvent = "sceneCreateEvent"
    const val itemList = "itemList"
    const val sceneBotMode = "sceneBotMode"
    const val timerCommand = "timerCommand"
    const val fromDeviceSettingPage = "fromDeviceSettingPage"
    const val nfcWriteRnData = "nfcWriteRnData"
    const val roomList = "roomList"
    const val sceneTitleKey = "sceneTitleKey"
    const val geofenceSceneData = "geofenceSceneData"
    const val sceneListNeedRefresh = "sceneListNeedRefresh"
}
