/*
 * Callback receiving scene loading, enable and visibility state from SceneProStatueManager.
 */
package com.valvodor.connector.util

interface SceneProStatusListener {
    fun statueRefresh(isMainLoading: Boolean, enable: Boolean, isShow: Boolean)
}
