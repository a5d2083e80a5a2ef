/*
 * Carries a token and a url string, both mutable and non-null.
 */
package com.valvodor.device.impl.kvs.dto

data class KvsAddResp (

    var token: String,

    var url: String
)
