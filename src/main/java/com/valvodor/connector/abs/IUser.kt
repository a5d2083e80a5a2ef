package com.valvodor.connector.abs

/**
 * Declares the name and ID that users, and devices extending this, expose.
 */
interface IUser {
    val userName: String

    val userID: String
}
