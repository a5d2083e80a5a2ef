/*
 * Registers the time picker as the native view "TimePicker". It passes the JS "rnInterval" prop to
 * the view as a start time and declares the direct event "onDateChange" that the view emits.
 */
package com.valvodor.device.rn.view.timepicker

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.valvodor.common.logger.Logger

class TimePickerManager constructor(var reactContext: ReactApplicationContext) : SimpleViewManager<RNTimePickerView>() {
    val REACT_CLASS = "TimePicker"

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext:ThemedReactContext): RNTimePickerView {
        return RNTimePickerView(reactContext)
    }

    @ReactProp(name = "rnInterval")
    fun setStartTime(view: RNTimePickerView, time: String) {
        // If the string fails to parse, the error is logged and the pickers keep their prior
        // positions.
        try {
            view.setCurrentTime(time)
        } catch (e:Exception) {
            Logger.e("时间格式错误")
        }
    }

    /**
     * Maps the native event name to the JS callback prop onDateChange.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put("onDateChange", MapBuilder.of("registrationName", "onDateChange"))
            .build()
    }
}
