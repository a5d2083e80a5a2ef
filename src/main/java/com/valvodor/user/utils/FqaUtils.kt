/*
 * Opens FAQ pages in a Custom Tab through CustomTabActivityHelper, passing a WebviewFallback to
 * that helper.
 */
package com.valvodor.user.utils

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback

object FqaUtils {
    fun toVerificationCodeFQA(activity: Activity) {
        openURl(activity, activity.getString(R.string.milebex_verification_code_faq))
    }

    fun openURl(activity: Activity, url: String) {
        // The string is appended as an already-encoded path under the https scheme with no
        // separate host set, so no escaping is applied to it.
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(url)
            .build()
        val customTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, uri, WebviewFallback())
    }
}
