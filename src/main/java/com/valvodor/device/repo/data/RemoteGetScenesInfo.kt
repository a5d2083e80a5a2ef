/*
 * Query payload for a device within a group, where the trigger type defaults to "all".
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class RemoteGetScenesInfo(
    val deviceID: String,
    val triggerType: String = "all",
    val groupID: String,
) : Serializable
