package com.valvodor.user.accountthrough.third

/**
 * One third-party sign-in. startLogin reports through the success and fail callbacks that the
 * implementation was built with.
 */
interface ThirdLoginInterface {
    fun startLogin()

    fun logout(): Any?
}
