/*
 * A callback with no arguments and no result; as a fun interface, a Kotlin lambda can implement
 * it.
 */
package com.valvodor.common.interfaces

fun interface DefaultCallBack {
    fun callback()
}
