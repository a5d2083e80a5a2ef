/*
 * Fallback that starts WebViewActivity with the URI as a string in EXTRA_URL, so the page opens
 * inside the app.
 */
package com.valvodor.common.widget.web

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the page in the app's own WebViewActivity.
 */
class WebviewFallback : CustomTabActivityHelper.CustomTabFallback {

    override fun openUri(activity: Activity, uri: Uri) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_URL, uri.toString())
        activity.startActivity(intent)
    }
}
