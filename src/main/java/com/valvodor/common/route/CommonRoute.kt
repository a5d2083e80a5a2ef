/*
 * Route path of the common video player page plus its argument key names.
 */
package com.valvodor.common.route

object CommonRoute {

    const val commonVideo = "/common/videoPlayer"
    const val videoAction = "videoAction"
    const val videoTitle = "videoTitle"
    const val videoUrl = "videoUrl"

}
