/*
 * Holds a display name plus an optional untyped payload, null by default.
 */
package com.milebex.ui.picker

data class SBNumberItem(val name: String, val data: Any? = null)
