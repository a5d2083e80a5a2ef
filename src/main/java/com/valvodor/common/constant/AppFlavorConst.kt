/*
 * Holds the two flavor names as compile-time string constants, usable in when branches and
 * annotations.
 */
package com.valvodor.common.constant

/**
 * 全球版和中国版的Flavor
 */
object AppFlavorConst {
    const val GLOBAL = "GLOBAL"
    const val CN = "CN"
}
