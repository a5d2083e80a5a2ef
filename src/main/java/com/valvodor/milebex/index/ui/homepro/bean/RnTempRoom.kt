package com.valvodor.milebex.index.ui.homepro.bean

/**
 *room 数据 bean
 */
data class RnTempRoom(val roomName: String, val devices: List<Any>)
