/*
 * A plain class, not a data class, so instances compare by identity.
 */
package com.valvodor.device.impl.blindtilt.data

class BlindTiltDeviceLinkInfo (val macIndex: Int, val mac: String)
