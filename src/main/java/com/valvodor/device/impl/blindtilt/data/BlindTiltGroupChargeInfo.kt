/*
 * A plain class holding index, position and chargeStatus; instances compare by identity.
 */
package com.valvodor.device.impl.blindtilt.data

class BlindTiltGroupChargeInfo (val index: Int, val position: Int, val chargeStatus: Int)
