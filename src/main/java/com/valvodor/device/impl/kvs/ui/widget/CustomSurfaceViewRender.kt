package com.valvodor.device.impl.kvs.ui.widget

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame

class CustomSurfaceViewRender : SurfaceViewRenderer {

    private var TAG = CustomSurfaceViewRender::class.simpleName

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var firstFrameListener: FirstFrameListener? = null

    /**
     * The listener is called for every incoming frame, not only the first, and sees each frame
     * before the base renderer draws it.
     */
    override fun onFrame(videoFrame: VideoFrame) {
        firstFrameListener?.onFirstFrame(videoFrame)
        super.onFrame(videoFrame)
    }

    override fun onFirstFrameRendered() {
        super.onFirstFrameRendered()
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun addFirstFrameListener(listener: FirstFrameListener) {
        firstFrameListener = listener
    }

    interface FirstFrameListener {
        fun onFirstFrame(videoFrame: VideoFrame?)
    }
}
