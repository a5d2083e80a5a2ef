package com.valvodor.device.impl.keypad.utils

import java.security.SecureRandom

/**
 * Random numeric passcodes for the keypad.
 */
object CodeGenerator {
    private val random = SecureRandom()

    /** [size] random digits 0..9. */
    fun random(size: Int): List<Int> = List(size) { random.nextInt(10) }

    /** [size] random digits as one string. */
    fun randomString(size: Int): String = random(size).getString()
}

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
