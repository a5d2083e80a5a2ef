/*
 * Holds one scene's settings plus three lists of trigger, pre-condition and action entries, and
 * checks whether any entry in a list refers to one of the given device IDs.
 */
package com.valvodor.scenepro.bean

class ScenePro {
    var sceneID: String = ""
    var name: String = ""
    var icon: SceneProIcon = SceneProIcon()
    var version: String = ""
    var enable: Boolean = true
    var type: String = SceneReqType.SCENE.type
    var triggerConditions: List<SceneHelpObj> = listOf()
    var preConditions: List<SceneHelpObj> = listOf()
    var actions: List<SceneHelpObj> = listOf()
    var isOldData: Boolean = false

    /**
     * Returns true at the first trigger whose deviceID is in the list; empty triggers or IDs give
     * false.
     */
    fun conditionsHasDevice(deviceId: List<String>): Boolean{
        triggerConditions.forEach {
            if(deviceId.contains(it.deviceID)){
                return true
            }
        }
        return false
    }

    fun proConditionsHasDevice(deviceId: List<String>): Boolean{
        preConditions.forEach {
            if(deviceId.contains(it.deviceID)){
                return true
            }
        }
        return false
    }

    fun actionsHasDevice(deviceId: List<String>): Boolean{
        actions.forEach {
            if(deviceId.contains(it.deviceID)){
                return true
            }
        }
        return false
    }

}
