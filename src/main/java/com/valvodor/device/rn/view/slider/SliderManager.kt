/*
 * Registers the RCTSlider widget with React Native as a native view, one new widget per element.
 */
package com.valvodor.device.rn.view.slider

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.valvodor.common.ui.RCTSlider

class SliderManager constructor(var reactContext: ReactApplicationContext) :
    SimpleViewManager<RCTSlider>() {
    val REACT_CLASS = "RCTSlider"

    /**
     * This string must match the name the JS side passes to requireNativeComponent.
     */
    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): RCTSlider {
        return RCTSlider(reactContext)
    }

}
