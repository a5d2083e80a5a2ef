/*
 * Supplies React Native with this app's shared native views and callable native modules. React
 * Native calls createViewManagers and createNativeModules on the registered package, and each call
 * builds new instances bound to the context it is given. View managers back JavaScript components
 * with native views, while native modules expose methods such as WoSceneModule's scene calls to
 * JavaScript.
 */
package com.valvodor.rn.nativePackage

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.device.impl.camshare.view.rn.WoCameraViewManager
import com.valvodor.device.impl.kvs.rn.WoIAPModule
import com.valvodor.device.impl.link.pro.rn.Hub2BridgeModule
import com.valvodor.device.impl.vacuum.rn.SweeperBridgeModule
import com.valvodor.device.rn.view.slider.SliderManager
import com.valvodor.device.rn.view.timepicker.TimePickerManager
import com.valvodor.rn.nativeModule.RNDeviceModule
import com.valvodor.rn.nativeModule.RNNetworkModule
import com.valvodor.rn.nativeModule.ReactAsyncStorage
import com.valvodor.rn.nativeModule.ReactBleManager
import com.valvodor.rn.nativeModule.ReactMapModule
import com.valvodor.rn.nativeModule.ReactMqttModule
import com.valvodor.rn.nativeModule.ReactSystemInfo
import com.valvodor.rn.nativeModule.ReactUserModule
import com.valvodor.rn.nativeModule.WoCommunicationModule
import com.valvodor.rn.nativeModule.WoCurtain3Module
import com.valvodor.rn.nativeModule.WoDMBridgeModule
import com.valvodor.rn.nativeModule.WoExceptionsManagerModule
import com.valvodor.rn.nativeModule.WoGatherModule
import com.valvodor.rn.nativeModule.WoLogModule
import com.valvodor.rn.nativeModule.WoNfcModule
import com.valvodor.rn.nativeModule.WoOtaModule
import com.valvodor.rn.nativeModule.WoPropertyModule
import com.valvodor.rn.nativeModule.WoRemoteModule
import com.valvodor.rn.nativeModule.WoRouterModule
import com.valvodor.rn.nativeModule.WoSceneModule
import com.valvodor.rn.pag.PAGViewManager
import com.valvodor.rn.view.GifViewManager
import com.valvodor.rn.view.MapViewManager

class CommonNativePackage : ReactPackage {
    /**
     * TimePickerManager and SliderManager are built with the context.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(
            MapViewManager(), GifViewManager(), WoCameraViewManager(),
            TimePickerManager(reactContext), SliderManager(reactContext), PAGViewManager()
        )


    /**
     * Modules are found from JavaScript by the name each returns from getName. Every module here
     * needs a distinct name, because React Native rejects a second module with an existing name
     * unless that module allows overriding.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A mutable ArrayList matches the declared MutableList return type.
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(RNNetworkModule(reactContext))
        modules.add(ReactAsyncStorage(reactContext))
        modules.add(RNDeviceModule(reactContext))
        modules.add(ReactNativeEvent(reactContext))
        modules.add(ReactSystemInfo(reactContext))
        modules.add(ReactUserModule(reactContext))
        modules.add(ReactMqttModule(reactContext))
        modules.add(ReactBleManager(reactContext))
        modules.add(WoPropertyModule(reactContext))
        modules.add(WoRouterModule(reactContext))
        modules.add(WoCommunicationModule(reactContext))
        modules.add(WoGatherModule(reactContext))
        modules.add(WoLogModule(reactContext))
        modules.add(WoExceptionsManagerModule(reactContext))
        modules.add(WoOtaModule(reactContext))
        modules.add(WoNfcModule(reactContext))
        // These device bridges (Hub2, sweeper, curtain, IAP and DM) come from different packages
        // but are registered in the same list as the general modules.
        modules.add(Hub2BridgeModule(reactContext))
        modules.add(SweeperBridgeModule(reactContext))
        modules.add(ReactMapModule(reactContext))
        modules.add(WoCurtain3Module(reactContext))
        modules.add(WoIAPModule(reactContext))
        modules.add(WoDMBridgeModule(reactContext))
        modules.add(WoSceneModule(reactContext))
        modules.add(WoRemoteModule(reactContext))
        // The list is rebuilt on every call, so instances are never shared between React contexts.
        return modules
    }
}
