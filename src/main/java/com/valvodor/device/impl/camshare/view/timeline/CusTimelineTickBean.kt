package com.valvodor.device.impl.camshare.view.timeline

/**
 * One scale of the timeline: a labelled key tick every keyTickInSecond, a short mark every
 * minTickInSecond, labels in dataPattern, and the view's length at this scale.
 */
class CusTimelineTickBean {
    var keyTickInSecond: Int = 0
    var minTickInSecond: Int = 0
    var dataPattern: String = ""
    var viewLength: Int = 0
}
