/*
 * Immutable email and language pair that also implements Java Serializable.
 */
package com.valvodor.user.bean

import java.io.Serializable

data class SendUserNameVerifyCodeReq(val email: String, val language: String) : Serializable
