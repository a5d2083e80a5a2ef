/*
 * Request carrying an Alexa action name, with optional version, platform, code and token fields
 * defaulting to null.
 */
package com.valvodor.device.dto

data class AlexaActionReq(
        val action: String,
        val version:String? = null,
        val platform: String? = null,
        val code: String? = null,
        val refresh_token: String? = null,
        val id_token: String? = null
)
