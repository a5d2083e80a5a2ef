/*
 * Mutable holder of a host and open port; both fields are reassignable.
 */
package com.valvodor.common.util.bean

data class MqttRegionBean(
    var host:String,
    var openPort:Int
)
