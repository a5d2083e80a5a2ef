/*
 * Wraps a nullable, mutable list of DstListBean entries as one response.
 */
package com.valvodor.connector.dto

data class DstListResp(
        var dstList: MutableList<DstListBean>?
)
