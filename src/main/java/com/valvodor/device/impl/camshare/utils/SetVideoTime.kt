/*
 * While the camera status is 2 or 4, this adds one to the shared seconds counter each second and
 * shows it in the TextView as HH:mm:ss. The status is checked before the first delay and after
 * each update, so one more tick runs after the status changes. The IntRef keeps the count for the
 * caller.
 */
package com.valvodor.device.impl.camshare.utils

import android.widget.TextView
import com.valvodor.device.impl.camshare.manager.TyCamManager
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// 摄像头状态为 2 或 4 时，每秒累加一次并显示 HH:mm:ss
suspend fun setVideoTime(videoTime: Ref.IntRef, tvVideoTime: TextView?) {
    if (TyCamManager.curCamStatus != 2 && TyCamManager.curCamStatus != 4) {
        return
    }
    delay(1000)
    while (true) {
        var h: Int
        var m: Int
        var s: Int
        // The counter goes up before formatting, so the first text shown is the starting value
        // plus one.
        videoTime.element++
        if (videoTime.element >= 3600) {
            // Example: 3725 gives h=1, m=(3725-3600)/60=2, s=5, shown as 01:02:05; hours of 100 or
            // more are printed without truncation.
            h = videoTime.element / 3600
            m = (videoTime.element - (h * 3600)) / 60
            s = (videoTime.element - (h * 3600) - (m * 60)) % 60
        } else if (3600 > videoTime.element && videoTime.element >= 60) {
            h = 0
            m = (videoTime.element) / 60
            s = (videoTime.element % 60)
        } else {
            h = 0
            m = 0
            s = videoTime.element
        }
        val time =
            (if (h < 10) "0$h:" else "$h:") + (if (m < 10) "0$m:" else "$m:") + (if (s < 10) "0$s" else "$s")
        tvVideoTime?.text = time
        if (TyCamManager.curCamStatus != 2 && TyCamManager.curCamStatus != 4) {
            break
        }
        delay(1000)
    }
}
