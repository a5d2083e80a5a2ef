/*
 * Callback notified of an automatic change, its type and two flags.
 */
package com.valvodor.connector.util

interface AutoChangeListener {
    fun autoChangeNotify(type: String?, containsGeo:Boolean,notifyEnable: Boolean)
}
