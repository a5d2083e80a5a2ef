/*
 * Lists three login methods, each pairing a type string with a label.
 */
package com.valvodor.user.accountthrough.bean

enum class LoginType(
    var type: String,
    val explain: String
) {
    EMAIL("email", "邮箱"),
    PHONE("phone", "手机"),
    PASSWORD("password", "密码");
}
