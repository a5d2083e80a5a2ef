/*
 * Holds constant string keys shared by the bind screens and their routes.
 */
package com.valvodor.user.accountthrough.shopifybind

object ShopifyConst {

    const val USER_AGENT_KEY = "/MileBex"

    const val SITE_KEY = "SITE_KEY"
    const val EMAIL_KEY = "EMAIL_KEY"
}
