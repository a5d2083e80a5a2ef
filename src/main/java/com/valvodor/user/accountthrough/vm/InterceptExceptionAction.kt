/*
 * Returns a lambda that calls ZendeskUtils.openContact with this activity, but only when it is
 * invoked.
 */
package com.valvodor.user.accountthrough.vm

import android.app.Activity
import com.valvodor.connector.util.ZendeskUtils

fun Activity.interceptExceptionAction(): (() -> Unit) = {
    ZendeskUtils.openContact(this)
}
