/*
 * Mutable contract record whose strings default to empty and whose count defaults to zero.
 */
package com.valvodor.device.impl.kvs.dto.device

class ContractItem {
    /**
     * Starts null, unlike the other fields.
     */
    var resourceList: ArrayList<String>? = null
    var validateLength = 0
    var productID: String = ""
    var contractID: String = ""
    var productName: String = ""
    var expireTime: String = ""
    var createTime: String = ""
    var status: String = ""
    var paymentType: String = ""
}
