/*
 * String keys for user events and passed parameters, kept in one object so that sender and
 * receiver use the same text.
 */
package com.valvodor.user.data

object UserConsts {

    const val EVENT_THIRD_LOGIN = "EVENT_THIRD_LOGIN"      // 第三方登录
    /**
     * The value differs from the constant's name, so matching must use the constant and not its
     * name.
     */
    const val EVENT_EMAIL_LOGIN = "EVENT_TO_EMAIL_LOGIN"   // 跳转到邮箱登录

    const val PARAM_SET_PW_STATE = "PARAM_SET_PW_STATE" // 设置密码状态
    const val PARAM_EMAIL = "PARAM_EMAIL"               // 邮箱地址
    const val PARAM_USERNAME = "PARAM_USERNAME"
    const val PARAM_IN_STATE = "PARAM_IN_STATE"         // 进入的状态

    /**
     * Unlike the others, this key is lower camel case.
     */
    const val policyStatus = "policyStatus"
    const val UNREGISTER_ACCOUNT_STATE = "UNREGISTER_ACCOUNT_STATE"              // 注销账号状态
}
