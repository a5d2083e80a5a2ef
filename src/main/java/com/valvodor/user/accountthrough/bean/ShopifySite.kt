package com.valvodor.user.accountthrough.bean

/**
 * Shopify 站点信息回复对象
 * url: 跳转shopify的地址
 * name: 站点名称
 */
data class ShopifySite(val url:String, var name:String)
