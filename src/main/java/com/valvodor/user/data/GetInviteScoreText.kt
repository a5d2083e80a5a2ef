/*
 * Holds three mutable String-to-String maps, each starting as its own empty HashMap.
 */
package com.valvodor.user.data

data class GetInviteScoreText(
    var customScore:Map<String,String> = HashMap(),
    var darkModeScore:Map<String,String> = HashMap(),
    var manualSceneScore:Map<String,String> = HashMap()
)
