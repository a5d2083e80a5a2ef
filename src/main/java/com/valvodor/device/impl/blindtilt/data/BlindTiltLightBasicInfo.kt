/*
 * Immutable data class with value equality over deviceIndex, sourceType and actionNum.
 */
package com.valvodor.device.impl.blindtilt.data

data class BlindTiltLightBasicInfo (val deviceIndex: Int, val sourceType: Int, val actionNum: Int)
