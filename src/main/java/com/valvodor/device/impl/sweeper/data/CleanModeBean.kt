/*
 * Holds one cleaning mode's type with fan, water and times levels.
 */
package com.valvodor.device.impl.sweeper.data

data class CleanModeBean(var type: String, var fan_level: Int, var water_level: Int, var times: Int)
