/*
 * Reports link state as two booleans plus a non-null redirect_uri string.
 */
package com.valvodor.device.dto

data class AlexaQueryResp(val Linked: Boolean,
                          val isAccountLinkFromAlexa: Boolean,
                          val redirect_uri: String)
