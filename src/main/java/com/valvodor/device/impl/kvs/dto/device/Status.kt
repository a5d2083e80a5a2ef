/*
 * Immutable snapshot of a device's ID and type plus five boolean feature flags.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Status(
    val deviceID: String,
    val deviceType: String,
    val isHaveSdCard: Boolean,
    val isInPrivateMode: Boolean,
    val isOpenMobileTracking: Boolean,
    val isOpenMotionDetection: Boolean,
    val isOpenNightVision: Boolean
)
