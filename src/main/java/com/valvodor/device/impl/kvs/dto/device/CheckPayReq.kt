/*
 * Carries a receipt token and a contract ID; both fields are mutable vars.
 */
package com.valvodor.device.impl.kvs.dto.device

data class CheckPayReq(
    var receiptToken: String,
    var contractID: String
)
