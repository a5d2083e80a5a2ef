/*
 * Body for remoteEnableAnalysis: a device ID plus a list of remote strings.
 */
package com.valvodor.device.impl.remote.bean

data class remoteEnableAnalysisReq(
    val deviceID: String,
    val remoteList: List<String>
)
