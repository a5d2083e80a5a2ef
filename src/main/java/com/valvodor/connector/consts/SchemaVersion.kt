/*
 * Four integer constants, each inlined at compile time wherever referenced.
 */
package com.valvodor.connector.consts

object SchemaVersion {
    const val space = 3
    const val device = 9
    const val extra = 5
    const val connector = 1
}
