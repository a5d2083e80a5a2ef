/*
 * Maps a region code string to one of four regions, each with a display name, the code and an
 * integer. A code that matches none resolves to a default picked from the app flavor.
 */
package com.valvodor.connector.partition

import com.valvodor.common.util.AppUtil

enum class RegionType(val cname: String, val code: String, val cmd: Int) {
    US("美区", "us", 0),
    AP("亚区", "ap", 1),
    EU("欧区", "eu", 2),
    CN("大陆", "cn", 3);

    companion object {
        /**
         * US.code has no branch of its own, so "us" reaches else and returns defaultRegion, which
         * is CN when the flavor is "CN".
         */
        fun initType(code: String): RegionType {
            return when (code) {
                AP.code -> {
                    AP
                }
                EU.code -> {
                    EU
                }
                CN.code -> {
                    CN
                }
                else -> {
                    defaultRegion
                }
            }
        }

        val defaultRegion: RegionType
            get() = if (AppUtil.getAppFlavor() == "CN") CN else US
    }
}
