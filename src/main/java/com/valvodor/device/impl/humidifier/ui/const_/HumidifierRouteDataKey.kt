/*
 * Holds the route data key ssIdNameList, whose value equals its name.
 */
package com.valvodor.device.impl.humidifier.ui.const_

object HumidifierRouteDataKey {
    const val ssIdNameList = "ssIdNameList"
}
