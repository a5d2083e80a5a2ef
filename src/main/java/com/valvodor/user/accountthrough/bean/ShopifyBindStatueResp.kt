package com.valvodor.user.accountthrough.bean

/**
 * 获取Shopify绑定状态返回值
 * state: 绑定状态
 * loginUrl: 跳转shopify的地址
 * region: 站点
 * multipassToken: 跳转shopify页面的token
 */
data class ShopifyBindStatueResp(val state: Int,val loginUrl:String,val region:String,val multipassToken:String)
