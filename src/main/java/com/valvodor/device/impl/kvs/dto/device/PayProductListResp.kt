/*
 * Data class wrapping a mutable ArrayList of CloudStorageProduct entries.
 */
package com.valvodor.device.impl.kvs.dto.device

data class PayProductListResp(
    var productList: ArrayList<CloudStorageProduct>,//CloudStorageProduct
)
