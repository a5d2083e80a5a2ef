/*
 * Pairs a cleaning mode with an optional order list, defaulting to null.
 */
package com.valvodor.device.impl.sweeper.data

data class CleanDetail(var mode: CleanModeBean,var order: List<String>? = null)
