/*
 * Response wrapping a reassignable, mutable ArrayList of ContractItem entries.
 */
package com.valvodor.device.impl.kvs.dto.device

data class PayContractStatusResp(
    var contractList: ArrayList<ContractItem> // 合同列表
)
