package com.valvodor.user.accountthrough.bean

/**
 * Shopify绑定请求对象
 * bindType: 绑定类型
 * region: 站点
 * verifyCode: 验证码
 * email: 邮箱
 */
data class ShopifyBindReq(val bindType:Int,val region:String,val verifyCode:String,val email:String)
