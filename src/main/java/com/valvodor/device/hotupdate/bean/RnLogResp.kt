/*
 * Response holder carrying a single change-log string.
 */
package com.valvodor.device.hotupdate.bean

data class RnLogResp(val changeLog:String)
