/*
 * Holds a debug command string paired with its display name.
 */
package com.valvodor.device.impl.common.debug.bean

data class DebugCacheCmd(val name:String,val cmd:String)
