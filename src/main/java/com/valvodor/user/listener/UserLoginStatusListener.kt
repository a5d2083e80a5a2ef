/*
 * Callback told whether the user is now logged in.
 */
package com.valvodor.user.listener

interface UserLoginStatusListener {
    fun statusChanged(hasLogin: Boolean)
}
