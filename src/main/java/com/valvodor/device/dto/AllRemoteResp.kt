/*
 * Same shape as AllDevicesResp, but Items holds HttpGetRespondBean.ItemsBean entries.
 */
package com.valvodor.device.dto

import com.valvodor.device.impl.remote.bean.HttpGetRespondBean

data class AllRemoteResp(
        var Count: Int = 0,
        var Items: List<HttpGetRespondBean.ItemsBean> = ArrayList(),
        var ScannedCount: Int = 0
)
