/*
 * Feeds launch props to the React root from the intent's ARG_BUNDLE extra. The null component name
 * leaves starting the app to the activity's own loadApp call.
 */
package com.valvodor.device.rn

import android.os.Bundle

import com.facebook.react.ReactActivityDelegate

class ReactContainerActivityDelegate(val activity: ReactContainerActivity,mainComponentName: String?) : ReactActivityDelegate(activity,mainComponentName) {
    override fun getLaunchOptions(): Bundle? {
        return activity.intent.getBundleExtra(ARG_BUNDLE)
    }
}
