package com.valvodor.user.accountthrough.bean

/**
 * type is the string sent as subscribe in RegisReq and UserInfoUpdateReq.
 */
enum class RegisSubscribeType(var type: String, val explain: String) {
    SUBSCRIBED("true", "订阅"),
    UNSUBSCRIBED("false", "不订阅");
}
