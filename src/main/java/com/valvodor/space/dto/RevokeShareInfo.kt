package com.valvodor.space.dto

/**
 * 撤销邀请
 * @property itemID String id
 * @constructor
 */
data class RevokeShareInfo(
    var itemID: String
)
