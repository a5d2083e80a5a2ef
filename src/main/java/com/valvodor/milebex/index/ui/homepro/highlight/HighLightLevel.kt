/*
 * Named integer constants 0, 1 and 2 for a highlight's level field.
 */
package com.valvodor.milebex.index.ui.homepro.highlight

object HighLightLevel {
    const val level0 = 0
    const val level1 = 1
    const val level2 = 2
}
