/*
 * Response holding two required URL strings, AlexaAppUrl and LWAUrl.
 */
package com.valvodor.device.dto

data class AlexaGetUrlResp(
        val AlexaAppUrl: String,
        val LWAUrl: String
)
