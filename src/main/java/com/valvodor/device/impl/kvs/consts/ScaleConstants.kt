/*
 * Holds numeric scale factors; SIZE_3_4 works out to 0.75, while SIZE_1_1 is an Int.
 */
package com.valvodor.device.impl.kvs.consts

object ScaleConstants {

    const val SIZE_DEFAULT = 0.57

    const val SIZE_16_9  = 1.7204301075268815

    const val SIZE_3_4  = 3.0/4.0

    const val SIZE_1_1  = 1

}
