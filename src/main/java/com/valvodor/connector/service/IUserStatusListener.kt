/*
 * Callback that receives a Boolean for whether the user is logged in.
 */
package com.valvodor.connector.service

interface IUserStatusListener {
    fun onStatusChanged(hasLogin: Boolean)
}
