/*
 * Extends HomeBaseListener with a touch callback that takes the same arguments.
 */
package com.valvodor.milebex.index.ui.homepro.listener

interface HomeHasTonchListener : HomeBaseListener {
    fun onTouchAction(action: Int, viewId: Int, data: Any)
}
