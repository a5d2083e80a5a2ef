/*
 * Wraps a single Credential as the whole response.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Camera2kShortCutResp(
    val credential: Credential
)
