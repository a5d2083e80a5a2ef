/*
 * Turns arbitrary JSON into nested ArrayList and LinkedTreeMap values by recursing on each token.
 * It writes each value by handing it to gson's adapter for its runtime class.
 */
package com.valvodor.common.util

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads JSON into maps and lists, keeping whole numbers as Long instead of Gson's Double.
 */
class ObjectTypeAdapter : TypeAdapter<Any?>() {

    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(read(reader))
                }
                reader.endArray()
                list
            }
            JsonToken.BEGIN_OBJECT -> {
                // LinkedTreeMap keeps keys in document order; a repeated key keeps its last value.
                val map = LinkedTreeMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                map
            }
            JsonToken.STRING -> reader.nextString()
            JsonToken.NUMBER -> {
                // nextString returns a number token's literal text, so its form decides the type:
                // "42" becomes Long 42, "3.5" and "1e3" become Double, and "99999999999999999999"
                // overflows Long, so toLongOrNull fails and it falls back to Double.
                val text = reader.nextString()
                if (text.contains('.') || text.contains('e') || text.contains('E')) {
                    text.toDouble()
                } else {
                    text.toLongOrNull() ?: text.toDouble()
                }
            }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw IllegalStateException("Unexpected JSON token ${reader.peek()}")
        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // Null was handled above; any other value is written by whatever adapter gson has for its
        // class.
        gson.getAdapter(value.javaClass).let {
            @Suppress("UNCHECKED_CAST")
            (it as TypeAdapter<Any>).write(out, value)
        }
    }
}
