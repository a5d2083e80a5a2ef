/*
 * Wraps a single Credential as the body of a credentials response.
 */
package com.valvodor.switchbotwebrtc.data

data class CredentialsResp(
    val credential: Credential
)
