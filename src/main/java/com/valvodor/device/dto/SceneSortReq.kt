/*
 * Carries a group ID plus two string lists nested under scenes, all defaulting to empty.
 */
package com.valvodor.device.dto

data class SceneSortReq(
    var groupID: String = "",
    var scenes:  Scenes = Scenes(),

    ){
    data class Scenes(
        var conditionArray: List<String> = emptyList(),
        var manualArray: List<String> = emptyList(),
    )
}
