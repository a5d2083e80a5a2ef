/*
 * Response holding a replay string, a code string and an integer dayNow.
 */
package com.valvodor.device.dto

data class AlexaLinkResp(
        val replay: String,
        val code: String,
        val dayNow: Int
)
