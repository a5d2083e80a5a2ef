/*
 * Response payload of remoteEnableAnalysis, holding a list of boolean results.
 */
package com.valvodor.device.impl.remote.bean

data class remoteEnableAnalysisResp(
    val result: List<Boolean>
)
