/*
 * Converts values between Kotlin collections and J2V8 JavaScript handles, and normalises MAC
 * address and numeric strings. toList and toMap walk a V8Array or V8Object recursively into plain
 * lists and maps, turning finite doubles into Long or Double through the BigDecimal helpers.
 * toV8Object and toV8Array go the other way, creating new handles on a given V8 runtime and
 * appending each one to the optional v8ValueList so the caller can release them later. With
 * autoClose, the readers close the arrays and objects they finish reading.
 */
package com.valvodor.devicemodel

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import java.math.BigDecimal

/**
 * Strips every colon and uppercases by default, e.g. "aa:bb:cc" gives "AABBCC"; with upperCase
 * false the letters keep their case.
 */
fun String.simpleMac(upperCase: Boolean = true): String {
    var mac = this.replace(":", "")
    if (upperCase) {
        mac = mac.uppercase()
    }
    return mac
}

/**
 * Inverse of simpleMac: a string without colons is cut into two-character groups joined by colons,
 * while one that already has a colon is only uppercased. An empty string loops zero times and
 * gives "".
 */
fun String.revivificationMac(upperCase: Boolean = true): String {
    var mac = this
    if (!contains(":")) {
        val macEightMac = ArrayList<String>()
        try {
            for (i in 0..(mac.length - 1) step 2) {
                macEightMac.add(mac.subSequence(i, i + 2).toString())
            }
        } catch (e: IndexOutOfBoundsException) {
            // Reached for odd lengths: for "AABBC" the step at index 4 asks for 4..6, throws, and
            // the lone last character is kept, giving "AA:BB:C".
            macEightMac.add((mac.last().toString()))
            Logger.e(e.message)
        } catch (e: Exception) {
            Logger.e(e.message)
        }
        mac = macEightMac.joinToString(":")
        if (upperCase) {
            mac = mac.uppercase()
        }
    } else {
        if (upperCase) {
            mac = mac.uppercase()
        }
    }
    return mac
}

/**
 * Reads the element through its string form; BigDecimal.toLong drops any fraction, so 3.9 becomes
 * 3, and non-numeric text throws NumberFormatException.
 */
fun V8Array.getLong(index: Int): Long {
    return get(index).toString().getLong()
}

fun String.getLong(): Long {
    return BigDecimal(this).toLong()
}

/**
 * For example "1.0E10" becomes "10000000000" and "1.0E-5" becomes "0.000010".
 */
fun String.numberPlainString(): String {
    return BigDecimal(this).toPlainString()//保证小数不以科学计数显示
}

fun String.getDouble(): Double {
    return BigDecimal(this).toDouble()
}

fun V8Array.toList(autoClose: Boolean = false): List<Any> {
    val list = arrayListOf<Any>()
    for (i in 0 until length()) {
        // Branch order matters because a V8Array is also a V8Object, so arrays must be matched
        // before objects.
        when (val value = get(i)) {
            is Boolean -> list.add(value)
            is Int -> list.add(value)
            is Double -> if (!value.isFinite()) list.add(value) else {
                // Whole numbers change type depending on Double.toString: 3.0 prints as "3.0",
                // keeps its dot and stays a Double, while 1.0E10 turns into "10000000000" and is
                // stored as a Long. NaN and infinities bypass this because BigDecimal cannot parse
                // them.
                val plainStr = value.toString().numberPlainString()
                if (plainStr.contains(".")) {
                    list.add(plainStr.getDouble())
                } else {
                    list.add(plainStr.getLong())
                }
            }
            is String -> list.add(value)
            is V8Array -> list.add(value.toList(autoClose))
            is V8Object -> list.add(value.toMap(autoClose))
            else -> list.add(value.toString())
        }
    }
    // Runs after every element is read; nested handles were already closed by the recursive calls,
    // and a failed close is only logged.
    if (autoClose) {
        runCatching { close() }.onFailure {
            Logger.d("V8Array close failed")
        }
    }
    return list
}

fun V8Object.toMap(autoClose: Boolean = false): Map<String, Any> {
    // An undefined object yields an empty map and returns before the close step.
    if (isUndefined) {
        return emptyMap()
    }
    // A HashMap, so the JavaScript key order is not kept.
    val map = hashMapOf<String, Any>()
    val keys = keys
    keys.forEach { key ->
        val value = get(key)
        when (value) {
            is String -> map[key] = value
            is Boolean -> map[key] = value
            is Int -> map[key] = value
            is Double -> if (!value.isFinite()) map[key] = value else {
                val plainStr = value.toString().numberPlainString()
                if (plainStr.contains(".")) {
                    map[key] = plainStr.getDouble()
                } else {
                    map[key] = plainStr.getLong()
                }
            }
            is V8Array -> map[key] = value.toList(autoClose)
            is V8Object -> map[key] = value.toMap(autoClose)
            else -> map[key] = value.toString()
        }
    }
    if (autoClose) {
        runCatching { close() }.onFailure {
            Logger.d("V8Object close failed")
        }
    }
    return map
}

/**
 * Float and Long values are stored as Double, and null or any other type becomes undefined.
 */
fun Map<String, Any?>.toV8Object(
    v8: V8,
    v8ValueList: MutableList<V8Value>? = null
): V8Object {
    val v8Object = V8Object(v8)
    // Registered before its children, so the list holds each parent ahead of the handles nested in
    // it.
    v8ValueList?.add(v8Object)
    keys.forEach { key ->
        when (this[key]) {
            is Map<*, *> -> {
                runCatching {
                    (this[key] as Map<String, Any?>).toV8Object(v8, v8ValueList)
                }.onSuccess { it.apply { v8Object.add(key, this) } }.onFailure {
                    // If the nested conversion throws, the value is stored as its JSON text
                    // instead of an object.
                    v8Object.add(key, (this[key] as Map<*, *>).toJson())
                }
            }
            is List<*> -> {
                runCatching {
                    (this[key] as List<Any>).toV8Array(v8, v8ValueList)
                }.onSuccess { it.apply { v8Object.add(key, this) } }.onFailure {
                    v8Object.add(key, (this[key] as List<*>).toJson())
                }
            }
            is String -> v8Object.add(key, this[key] as String)
            is Int -> v8Object.add(key, this[key] as Int)
            is Boolean -> v8Object.add(key, this[key] as Boolean)
            is Double -> v8Object.add(key, this[key] as Double)
            is Float -> v8Object.add(key, (this[key] as Float).toDouble())
            is Long -> v8Object.add(key, (this[key] as Long).toDouble())
            else -> v8Object.addUndefined(key)
        }
    }
    return v8Object
}

/**
 * Array counterpart of toV8Object with the same JSON-text fallback; unlike it, Float and Long are
 * handed straight to push.
 */
fun List<Any>.toV8Array(
    v8: V8,
    v8ValueList: MutableList<V8Value>? = null
): V8Array {
    val v8Array = V8Array(v8).apply { v8ValueList?.add(this) }
    forEach {
        when (it) {
            is String -> v8Array.push(it)
            is Int -> v8Array.push(it)
            is Boolean -> v8Array.push(it)
            is Double -> v8Array.push(it)
            is Float -> v8Array.push(it)
            is Long -> v8Array.push(it)
            is Map<*, *> -> {
                runCatching {
                    Logger.d("toV8Count------->Object")
                    (it as Map<String, Any?>).toV8Object(v8, v8ValueList)
                }.onSuccess { map ->
                    map.let { v8 ->
                        v8Array.push(v8)
                    }
                }.onFailure { _ ->
                    v8Array.push((it as Map<*, *>).toJson())
                }
            }
            is List<*> -> {
                runCatching {
                    Logger.d("toV8Count------->Array")
                    (it as List<Any>).toV8Array(v8, v8ValueList)
                }.onSuccess { array ->
                    array.apply {
                        v8Array.push(this)
                    }
                }.onFailure { _ ->
                    v8Array.push((it as List<*>).toJson())
                }
            }
            else -> v8Array.pushUndefined()
        }
    }
    return v8Array
}

/**
 * Returns the receiver unchanged unless it is null, in which case a one-entry map from '0' to 0 is
 * returned.
 */
fun Any?.serNullHandler(): Any {
    return this ?: mapOf<Char, Int>('0' to 0)
}
