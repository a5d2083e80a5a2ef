package com.valvodor.user.accountthrough.bean

/**
 * 设备shopify页面的url返回值
 * url: 设备页面地址
 */
data class ShopifyDeviceUrlRsp(val url: String)
