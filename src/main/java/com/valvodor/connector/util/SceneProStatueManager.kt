/*
 * Process-wide registry that passes scene status and automatic-scene change events to registered
 * listeners. Each kind of listener has its own set, so a listener registered twice is called only
 * once.
 */
package com.valvodor.connector.util

object SceneProStatueManager {

    private val mSceneProStatusListener = HashSet<SceneProStatusListener>()
    private var mAutoChangeListener = HashSet<AutoChangeListener>()

    fun addAutoChangeListener(autoChangeListener: AutoChangeListener) {
        mAutoChangeListener.add(autoChangeListener)
    }

    fun removeAutoChangeListener(listener: AutoChangeListener) {
        mAutoChangeListener.remove(listener)
    }

    fun autoSceneNotify(type: String, containsGeo: Boolean, notifyEnable: Boolean){
        // Calls run on the caller's thread in HashSet order, which is unspecified.
        mAutoChangeListener.forEach {
            it.autoChangeNotify(type, containsGeo, notifyEnable)
        }
    }



    fun addStatusListener(listener: SceneProStatusListener){
        mSceneProStatusListener.add(listener)
    }

    fun removeStatusListener(listener: SceneProStatusListener){
        mSceneProStatusListener.remove(listener)
    }

    fun notifyEnableStatue(isMainLoading: Boolean, enable: Boolean, isShow: Boolean){
        mSceneProStatusListener.forEach {
            it.statueRefresh(isMainLoading, enable, isShow)
        }
    }
}
