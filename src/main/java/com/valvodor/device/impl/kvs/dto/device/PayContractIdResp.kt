/*
 * Response carrying one read-only contractID string and nothing else.
 */
package com.valvodor.device.impl.kvs.dto.device

data class PayContractIdResp(
    val contractID: String // 订阅产品ID
)
