package com.valvodor.common.widget.web

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a page in a Custom Tab, or hands it to the fallback when no browser on the device
 * supports Custom Tabs.
 */
object CustomTabActivityHelper {

    @JvmStatic
    fun openCustomTab(
        activity: Activity?,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        fallback: CustomTabFallback?
    ) {
        activity ?: return
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            fallback?.openUri(activity, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }

    /**
     * Opens the page when Custom Tabs are not available.
     */
    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }
}
