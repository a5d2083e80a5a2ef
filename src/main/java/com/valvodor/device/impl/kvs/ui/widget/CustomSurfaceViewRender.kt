/*
 * Extends WebRTC's SurfaceViewRenderer to hand every incoming frame to an optional listener before
 * drawing it. Between init and release it also records itself in a shared, weakly held set, so
 * other code can find the renderers that are currently live.
 */
package com.valvodor.device.impl.kvs.ui.widget

import android.content.Context
import android.util.AttributeSet
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import java.util.Collections
import java.util.WeakHashMap

class CustomSurfaceViewRender : SurfaceViewRenderer {

    private var TAG = CustomSurfaceViewRender::class.simpleName

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var firstFrameListener: FirstFrameListener? = null

    override fun onFrame(videoFrame: VideoFrame) {
        // This runs for every frame, not only the first. The listener sees each frame before the
        // base class renders it.
        firstFrameListener?.onFirstFrame(videoFrame)
        super.onFrame(videoFrame)
    }

    override fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        super.init(sharedContext, rendererEvents)
        // The view is registered only after super.init returns, so a failing init leaves it out of
        // the set.
        initViews.add(this)
    }

    override fun release() {
        // The view is removed before the base class releases its resources.
        initViews.remove(this)
        super.release()
    }

    override fun onFirstFrameRendered() {
        super.onFirstFrameRendered()
    }

    fun addFirstFrameListener(listener: FirstFrameListener) {
        // This replaces any earlier listener, since only one is held.
        firstFrameListener = listener
    }

    interface FirstFrameListener {
        fun onFirstFrame(videoFrame: VideoFrame)
    }

    companion object {
        /** Render views between init and release; the served WebRTC renderer does not report this itself. */
        internal val initViews: MutableSet<SurfaceViewRenderer> = Collections.newSetFromMap(WeakHashMap())
    }
}
