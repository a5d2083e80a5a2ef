/*
 * Response pairing one remote's info item with its RemoteItemStatus values.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteInfoResp(
    val remoteInfo: HttpGetRespondBean.ItemsBean,
    val remoteStatus:RemoteItemStatus
)
