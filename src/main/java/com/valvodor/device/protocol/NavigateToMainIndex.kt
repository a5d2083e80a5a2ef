/*
 * Provides an action that, when invoked, routes to the main index path through ARouterUtil.
 */
package com.valvodor.device.protocol

import com.valvodor.common.util.ARouterUtil

typealias NavigateToAction = () -> Unit

object NavigateToMainIndex: NavigateToAction {

    override fun invoke() {
        ARouterUtil.navigation("/app/mainIndex")
    }

}
