/*
 * Enumerates verification-code channels, each pairing the string sent to the server with a label.
 */
package com.valvodor.user.accountthrough.bean

enum class CodeRepChannel(var channel: String, val explain:String) {

    REGISTER("register", "注册"),
    LOGIN("login", "登录"),
    RESET("reset", "忘记密码"),
    CONFIRM("confirm", "确认密码"),
    CHANGE("change", "修改密码"),
    SHOPIFY("bindShopify","shopify商城")
}
