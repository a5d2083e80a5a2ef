/*
 * One-off message for observeEvent: an integer kind plus any payload.
 */
package com.valvodor.device.viewmodel

data class Event(val which: Int, val data: Any)
