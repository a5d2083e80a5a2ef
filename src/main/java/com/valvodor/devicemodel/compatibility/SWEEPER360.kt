/*
 * Holds the product keys for the S1, S1 Mini and S1 Plus sweepers.
 */
package com.valvodor.devicemodel.compatibility

object SWEEPER360 {

    const val PRODUCT_KEY_S1 = "189c56a889be"
    const val PRODUCT_KEY_S1_MINI = "c7094ae5708e"
    const val PRODUCT_KEY_S1_PLUS = "0f698f178cba"
}
