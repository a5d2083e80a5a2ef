package com.valvodor.device.impl.kvs.manager

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * What the served WebRTC classes do not keep: whether a render view is initialised, and which
 * render views a track draws into. The app only adds CustomSurfaceViewRender views as sinks.
 */
val SurfaceViewRenderer.isInitView: Boolean
    get() = this in CustomSurfaceViewRender.initViews

fun VideoTrack.removeAllSink() {
    CustomSurfaceViewRender.initViews.toList().forEach { removeSink(it) }
}
