/*
 * Names the four pages of the main pager, mapping positions 0 to 3 in order and any other position
 * to HOME.
 */
package com.valvodor.milebex.index.enums

enum class Pager {
    HOME,
    SCENE,
    Mall,
    USER;
    companion object {
        fun getPagerFromPosition(position: Int): Pager {
            return when (position) {
                0 -> HOME
                1 -> SCENE
                2 -> Mall
                3 -> USER
                else -> HOME
            }
        }
    }

}
