/*
 * Builds the device-description request body for account actions by combining the phone name,
 * brand and system version, the stored firebase_token and a device uuid with one of the action
 * strings declared below.
 */
package com.valvodor.user.utils

import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.user.data.UserAccountEquipmentReq

object AccountEquipmentUtils {
    const val ACCOUNT_ACTION_TYPE_LOGOUT = "logout"
    const val ACCOUNT_ACTION_TYPE_CHANGEPASSWORD = "changePassword"
    const val ACCOUNT_ACTION_TYPE_CANCELLATION = "cancellation"
    const val ACCOUNT_ACTION_TYPE_LOGINACCOUNT = "loginAccount"
    const val ACCOUNT_ACTION_TYPE_STATUS = "getEquipmentStatus"
    const val ACCOUNT_ACTION_TYPE_ALL = "getAllEquipment"
    const val SILENT_LOGOUT_TYPE = "silent_logout_type"
    const val NORMALLOGOUT_TYPE = "normalLogout"
    const val FORCEDLOGOUT_TYPE = "forcedLogout"
    /**
     * uuid defaults to this device's unique ID and the token defaults to "" when none is stored.
     * logoutReason is kept only when action is ACCOUNT_ACTION_TYPE_LOGOUT; any other action sends
     * an empty reason, even if one is passed.
     */
    fun getPostEquipmentInfo(uuid: String = PhoneUtils.getUniqueID(), action: String, logoutReason: String = NORMALLOGOUT_TYPE) = UserAccountEquipmentReq(
        PhoneUtils.getPhoneName(),
        PhoneUtils.getPhoneBrand(),
        PhoneUtils.getSystemVersion(),
        SpAccessor.getString("firebase_token", ""),
        action,
        uuid,
        if (action == ACCOUNT_ACTION_TYPE_LOGOUT) logoutReason else ""
    )
}
