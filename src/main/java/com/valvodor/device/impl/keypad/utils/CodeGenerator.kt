package com.valvodor.device.impl.keypad.utils

fun List<Int>.getString(): String{
    var str = ""
    this.forEach {
        str += it.toString()
    }
    return str
}

/**
 * Every character must be a decimal digit or toInt() throws. This only round-trips getString()
 * output when every element is 0..9.
 */
fun String.toIntList(): List<Int> {
    val list = mutableListOf<Int>()
    this.indices.forEach {
        list.add(this[it].toString().toInt())
    }
    return list
}
