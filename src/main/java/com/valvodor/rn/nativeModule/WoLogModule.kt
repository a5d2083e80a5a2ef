package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.RNConst

/**
 * Lets RN pages write to the app's log, so their lines land in the log files that feedback uploads.
 */
class WoLogModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = RNConst.NativeModule.woLogModule

    @ReactMethod
    fun log(tag: String?, message: String?) {
        Logger.i(tag, message)
    }
}
