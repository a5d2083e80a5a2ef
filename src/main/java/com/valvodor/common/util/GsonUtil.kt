/*
 * Provides two shared Gson instances from createGson: gson leaves null fields out of its output
 * and snGson writes them. Both share one date pattern and the same tolerant deserializers for
 * numbers and booleans. Java callers reach gson through requireGson, the JVM name of getGson.
 */
package com.valvodor.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

val gson = createGson()

@JvmName("requireGson") fun getGson(): Gson = gson

val snGson = createGson(keepNulls = true)

/**
 * Each registered deserializer takes over from Gson's own for that type. A value that cannot be
 * read as the type becomes -1, or false for Boolean, instead of failing the whole parse. For
 * example, "12" as a string gives 12, but "abc" gives -1.
 */
fun createGson(keepNulls: Boolean = false): Gson {
    return GsonBuilder().apply {
        if (keepNulls) {
            serializeNulls()
        }
        // Date fields are read and written with this pattern.
        setDateFormat("yyyy-MM-dd HH:mm:ss")
        registerTypeAdapter(Int::class.java, JsonDeserializer { json, _, _ ->
            try {
                json.asInt
            } catch (ignore: Exception) {
                -1
            }
        })
        registerTypeAdapter(Long::class.java, JsonDeserializer { json, _, _ ->
            try {
                json.asLong
            } catch (ignore: Exception) {
                -1L
            }
        })

        registerTypeAdapter(Float::class.java, JsonDeserializer { json, _, _ ->
            try {
                json.asFloat
            } catch (ignore: Exception) {
                -1f
            }
        })
        registerTypeAdapter(Double::class.java, JsonDeserializer { json, _, _ ->
            try {
                json.asDouble
            } catch (ignore: Exception) {
                -1.0
            }
        })
        registerTypeAdapter(Boolean::class.java, JsonDeserializer { json, _, _ ->
            try {
                // For a string primitive, asBoolean parses without throwing, so "yes" becomes
                // false rather than reaching the catch.
                json.asBoolean
            } catch (ignore: Exception) {
                false
            }
        })
    }.create()
}
