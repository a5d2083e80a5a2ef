/*
 * Wraps a single mutable nextRefillTime Long as a data class.
 */
package com.valvodor.user.accountthrough.net

data class NetRefillTime(var nextRefillTime: Long)
