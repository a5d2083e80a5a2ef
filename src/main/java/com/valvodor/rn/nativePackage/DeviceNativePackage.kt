/*
 * This ReactPackage contributes nothing: both factory methods return empty lists, so registering
 * it adds no modules or views.
 */
package com.valvodor.rn.nativePackage

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class DeviceNativePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return ArrayList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // Collections.emptyList is immutable, so any caller that tries to add to it gets an
        // UnsupportedOperationException.
        return Collections.emptyList()
    }


}
