/*
 * Wraps a single boolean enable flag.
 */
package com.valvodor.user.accountthrough.bean

data class InactiveStatusResp(val enable:Boolean)
