/*
 * Immutable holder for a device index, a device type code and a name.
 */
package com.valvodor.device.impl.curtain.dto

class LightDataSource(val deviceIndex: Int, val deviceType: Int, val name: String)
