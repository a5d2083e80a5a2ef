/*
 * Mutable record of a login device: uuid, lastLoginTime, phone and equipment fields.
 */
package com.valvodor.user.bean

data class LoginDeviceBean(
    var uuid: String,
    var lastLoginTime: Long,
    var phoneName: String,
    var phoneBranch: String,
    var equipmentType: String
)
