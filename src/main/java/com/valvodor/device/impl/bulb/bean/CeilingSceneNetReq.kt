/*
 * Request body pairing an action and device MAC with scenes.
 */
package com.valvodor.device.impl.bulb.bean

data class CeilingSceneNetReq(
    var action: String,
    var deviceMac: String,
    var status: List<CeilingSceneBean> = arrayListOf()
)
