/*
 * Exposes MapViewGroup to React Native under the name "woMapViewModule". Each prop setter passes
 * its value straight to the matching MapViewGroup method, except "url", which first loses its
 * query part. The manager only declares the "onDrawCompleted" direct event so JavaScript can
 * register for it; it never sends the event itself.
 */
package com.valvodor.rn.view

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

class MapViewManager: ViewGroupManager<MapViewGroup>() {
    companion object {
        /**
         * Serves as both the event name and its registrationName, so the JavaScript handler prop
         * is onDrawCompleted.
         */
        const val evtDrawComplete = "onDrawCompleted"
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(evtDrawComplete, MapBuilder.of("registrationName", evtDrawComplete))
            .build()
    }

    override fun createViewInstance(reactContext: ThemedReactContext): MapViewGroup=
        MapViewGroup(reactContext)

    @ReactProp(name = "scale")
    fun setScale(mapViewGroup: MapViewGroup, scale: Double) {
        mapViewGroup.setScale(scale)
    }

    @Throws(InterruptedException::class)
    @ReactProp(name = "url")
    fun setUrl(mapViewGroup: MapViewGroup, url: String) {
        var mUrl = url
        // Everything from the last "?" onward is dropped: "map.bin?v=2" becomes "map.bin", and
        // "a?b?c" becomes "a?b".
        if (url.contains("?")) {
            mUrl = url.substring(0, url.lastIndexOf("?"))
        }
        // A url without "?" is passed on unchanged.
        mapViewGroup.setUrl(mUrl)

    }

    @ReactProp(name = "width")
    fun setWidth(mapViewGroup: MapViewGroup, width: Double) {
        mapViewGroup.setWidth(width)
    }

    @ReactProp(name = "height")
    fun setHeight(mapViewGroup: MapViewGroup, height: Double) {
        mapViewGroup.setHeight(height)
    }

    @ReactProp(name = "backColor")
    fun setBackColor(mapViewGroup: MapViewGroup, backColor: String) {
        mapViewGroup.setBackColor(backColor)
    }

    @ReactProp(name = "barrierColor")
    fun setBarrierColor(mapViewGroup: MapViewGroup, barrierColor: String) {
        mapViewGroup.setBarrierColor(barrierColor)
    }

    @ReactProp(name = "rooms")
    fun setRooms(mapViewGroup: MapViewGroup, rooms: ReadableArray) {
        mapViewGroup.setRooms(rooms)
    }

    @Throws(InterruptedException::class)
    @ReactProp(name = "degree")
    fun setDegree(mapViewGroup: MapViewGroup, degree: Int = 0) {
        mapViewGroup.setDegree(degree)
    }

    @ReactProp(name = "drawBoundLines")
    fun setDrawBoundLines(mapViewGroup: MapViewGroup, drawBoundLines: Boolean) {
        mapViewGroup.setDrawBoundLines(drawBoundLines)
    }

    override fun getName(): String { return "woMapViewModule" }
}
