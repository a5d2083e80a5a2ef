/*
 * Maps each password-change verification method to its wire string and label.
 */
package com.valvodor.user.accountthrough.bean

enum class ChangePwdVerifyType(var type: String,val explain:String) {
    PASSWORD("password","旧密码验证"),
    EMAIL("email","邮箱"),
    PHONE("phone","手机")
}
