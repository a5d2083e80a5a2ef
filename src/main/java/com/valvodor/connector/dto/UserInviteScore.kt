/*
 * Open, mutable invite-score settings whose nullable flags start unset and whose score defaults to
 * one.
 */
package com.valvodor.connector.dto

open class UserInviteScore {
    var hasScore: Boolean? = null
    var score: Int = 1
    var notScoreArray: List<NotScoreBean> = ArrayList()

    var scoreEnable: Boolean? = null
    var customScore: Boolean? = null
}
