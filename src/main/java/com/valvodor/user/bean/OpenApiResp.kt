/*
 * Holds two nullable strings, so callers must handle either being null.
 */
package com.valvodor.user.bean

data class OpenApiResp(val token: String?, val secretKey: String?)
