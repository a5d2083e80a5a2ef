package com.valvodor.rn.container

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.rn.RNConst
import com.valvodor.rn.nativePackage.CommonNativePackage
import com.valvodor.rn.nativePackage.DeviceNativePackage

/**
 * The app's React Native host: one instance manager for every RN page, with React Native's own
 * package and the app's native modules and views. Debug builds take the JS from the packager's
 * debug entry.
 */
class CustomReactNativeHost(application: Application) : ReactNativeHost(application) {

    override fun getUseDeveloperSupport(): Boolean = MileBexConfig.getInstance().isDebug

    override fun getPackages(): List<ReactPackage> =
        listOf(MainReactPackage(), CommonNativePackage(), DeviceNativePackage())

    override fun getJSMainModuleName(): String =
        if (useDeveloperSupport) RNConst.JS_MAIN_MODULE_PATH_DEBUG else RNConst.JS_MAIN_MODULE_PATH
}
