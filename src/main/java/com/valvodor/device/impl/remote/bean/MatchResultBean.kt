/*
 * Holds one code-match result as strings, including code type and key map.
 */
package com.valvodor.device.impl.remote.bean

data class MatchResultBean(
        val codeType: String,
        val keyMap: String,
        val itemID: String,
        val code: String,
        val deviceType: String)
