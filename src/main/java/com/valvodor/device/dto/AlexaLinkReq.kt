/*
 * Link request in which grant_type defaults to authorization_code and action defaults to
 * getAuthCode, while both tokens are optional.
 */
package com.valvodor.device.dto

data class AlexaLinkReq(
        val grant_type: String = "authorization_code",
        val client_id: String,
        val redirect_uri: String,
        val refresh_token: String? = null,
        val id_token: String? = null,
        val action: String = "getAuthCode"
)
