/*
 * Mutable holder for one product's fields, each string defaulting to empty.
 */
package com.valvodor.device.impl.kvs.dto.device

class CloudStorageProduct {
    var productID: String = ""
    var productType: String = ""
    var paymentType: String = ""
    var productName: String = ""
    var description: String = ""
}
