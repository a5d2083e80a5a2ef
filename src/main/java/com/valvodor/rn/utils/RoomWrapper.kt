/*
 * Pairs a room's parsed fill color with its vertex list, built by RnMapUtils.getBounds.
 */
package com.valvodor.rn.utils

import android.graphics.PointF

data class RoomWrapper(
    var color: Int,
    var points: List<PointF>?
)
