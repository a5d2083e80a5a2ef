package com.valvodor.user.accountthrough.bean

/**
 * 获取Shopify绑定的返回对象
 * loginUrl: 跳转shopify的地址
 */
data class ShopifyBindResp(val loginUrl:String)
