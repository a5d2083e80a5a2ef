/*
 * Lets JavaScript start a vacuum connect flow for a given code through one React method. Each call
 * replaces the previous helper, sets up the new one before starting it, and resolves at once.
 */
package com.valvodor.device.impl.vacuum.rn

import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.device.impl.vacuum.ui.add.VacuumConnectHelper

class SweeperBridgeModule constructor(reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    val reactContext: ReactApplicationContext = reactContext
    private var mVacuumConnectHelper: VacuumConnectHelper? = null

    override fun getName(): String {
        return "SweeperBridgeModule"
    }

    @ReactMethod
    fun addSweeperDevice(code: String, promise: Promise) {
        // Destroy any earlier helper first so this module holds only one connect flow at a time.
        if (mVacuumConnectHelper != null) {
            mVacuumConnectHelper?.onDestroy()
            mVacuumConnectHelper = null
        }
        // A null or non-Fragment current activity makes this cast throw before the promise
        // resolves.
        mVacuumConnectHelper = VacuumConnectHelper(currentActivity as FragmentActivity, code).apply { setUp() }
        mVacuumConnectHelper?.startConnect()
        // true means the connect flow has started, not that the vacuum is bound.
        promise.resolve(true)
    }
}
