/*
 * Colour schemes for the top tip banner; BLUE is the default and fallback.
 */
package com.milebex.ui.tip

enum class TipType {
    RED,
    YELLOW,
    BLUE
}
