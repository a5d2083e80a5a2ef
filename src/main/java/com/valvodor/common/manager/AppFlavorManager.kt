/*
 * Shows a PrivacyPolicyDialog for the given activity and passes the agree callback through to it.
 */
package com.valvodor.common.manager

import android.app.Activity

/**
 * Class to control product flavors.
 */
object AppFlavorManager {

    fun showPrivacyPolicyDialog(activity: Activity, agreeCallback: () -> Unit) =
        PrivacyPolicyDialog(activity, agreeCallback).show()
}
