/*
 * Lists two registration methods, email and phone, each with a label.
 */
package com.valvodor.user.accountthrough.bean

enum class RegisRepType(
    var type: String,
    val explain: String
) {
    EMAIL("email", "邮箱"),
    PHONE("phone", "手机");
}
