/*
 * Serializable body carrying a single language string.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class LangBody(val lang:String) : Serializable
