/*
 * Holds one property ID and its property value, as listed in DeleteSceneReq.
 */
package com.valvodor.device.impl.button.dto

data class ManualSceneInfo(
    val propertyID: Int,
    val propertyValue: String = "",
)
