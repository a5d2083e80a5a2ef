package com.valvodor.user.accountthrough.bean

/**
 * 获取shopify信息的请求参数
 * deviceType: 设备类型
 */
data class ShopifyInfoReq(val deviceType:String)
