package com.valvodor.user.accountthrough.bean

/**
 * 获取设备shopify页面的url参数
 * deviceType: 设备类型
 * shopify: 站点
 */
data class ShopifyDeviceUrlReq(val deviceType:String,val shopify:String)
