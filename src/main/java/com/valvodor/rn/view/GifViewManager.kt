/*
 * Exposes a GIF view to React Native under the name "woGifViewModule". Setting "imageName" loads a
 * GIF and reports its duration to JavaScript through the direct event "duration". It then stops
 * the GIF and limits it to one loop, so it stays still until "playStatus" is true. The
 * "loopCount", "playStatus" and "reset" props act on whatever GifDrawable the view shows at that
 * moment, and they do nothing if there is none.
 */
package com.valvodor.rn.view

import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.IOException

class GifViewManager : SimpleViewManager<GifImageView>() {
    /**
     * Used both as the event name and as its registrationName, so the JavaScript handler prop is
     * also "duration".
     */
    private val REACT_ON_DURATION_EVENT = "duration"
    override fun createViewInstance(reactContext: ThemedReactContext): GifImageView {
        return GifImageView(reactContext)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                REACT_ON_DURATION_EVENT,
                MapBuilder.of("registrationName", REACT_ON_DURATION_EVENT)
            )
            .build()
    }

    /**
     * 设置加载的图片
     */
    @Throws(IOException::class)
    @ReactProp(name = "imageName")
    fun setImageRes(view: GifImageView, path: String) {
        // path is a file path; an unreadable file throws IOException.
        // The setters below act on the GIF shown by their own view.
        val gifDrawable = try {
            GifDrawable(path)
        } catch (e: IOException) {
            // On a failed load the previous drawable stays in place and no duration event is sent.
            return
        }
        view.setImageDrawable(gifDrawable)
        val event = WritableNativeMap()
        event.putInt("duration", gifDrawable!!.duration)
        (view.context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(view.id, REACT_ON_DURATION_EVENT, event)
        gifDrawable?.stop()
        // This overwrites any loopCount set before the image, so a "loopCount" prop applied
        // earlier is lost.
        gifDrawable?.loopCount = 1
    }

    @ReactProp(name = "loopCount")
    fun setLoopCount(gifImageView: GifImageView, loopCount: Int) {
        (gifImageView.drawable as? GifDrawable)?.loopCount = loopCount
    }

    @ReactProp(name = "playStatus")
    fun setPlayingStatus(gifImageView: GifImageView, status: Boolean) {
        val gifDrawable = gifImageView.drawable as? GifDrawable
        if (gifDrawable != null) {
            if (status) {
                gifDrawable!!.start()
            } else {
                gifDrawable!!.stop()
            }
        }
    }

    @ReactProp(name = "reset")
    fun reset(gifImageView: GifImageView, reset: Boolean) {
        // Only true calls reset; false is ignored.
        if (reset) {
            (gifImageView.drawable as? GifDrawable)?.reset()
        }
    }

    override fun getName(): String = "woGifViewModule"
}
