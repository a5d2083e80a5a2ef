/*
 * Holds one lazily resolved SharedPreferences file: init sets it, and getSp falls back to the
 * application instance if no caller did. Writes pick the editor method by the value's runtime
 * type. Each getter first tries the typed read, then on ClassCastException converts whatever is
 * stored under the key, so a value written under another type can still be read.
 */
package com.valvodor.common.util

import android.content.Context
import android.content.SharedPreferences
import com.valvodor.common.CommonApp
import java.lang.reflect.Type

/**
 * App-wide key/value store on SharedPreferences. Strings and primitives are stored as themselves,
 * any other value as its JSON.
 */
object SpAccessor {
    private const val SP_NAME = "milebex_sp"

    /**
     * Volatile so a value set on one thread is seen by the others.
     */
    @Volatile
    private var sp: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSp(): SharedPreferences {
        // Works without init; two threads racing here get the same object, since
        // getSharedPreferences caches one instance per name within a process.
        return sp ?: CommonApp.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).also { sp = it }
    }

    /** 写入并返回 true */
    @JvmStatic
    fun put(key: String, value: Any?): Boolean {
        // Doubles are narrowed to Float (3.14159265358979 reads back as 3.1415927 through
        // getFloat); null and other objects go through gson.toJson.
        val editor = getSp().edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, gson.toJson(value))
        }
        // apply queues the disk write and returns at once.
        editor.apply()
        return true
    }

    @JvmStatic
    fun put(context: Context, key: String, value: Any?): Boolean {
        if (sp == null) init(context)
        return put(key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        getSp().edit().putString(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String {
        return try {
            getSp().getString(key, default) ?: default
        } catch (e: ClassCastException) {
            // A different type is stored under key, so its toString is used; e.g. Int 5 gives "5".
            getSp().all[key]?.toString() ?: default
        }
    }

    @JvmStatic
    fun getBool(key: String, default: Boolean): Boolean {
        return try {
            getSp().getBoolean(key, default)
        } catch (e: ClassCastException) {
            // Only a stored "true" or "false" string converts; anything else gives default.
            getSp().all[key]?.toString()?.toBooleanStrictOrNull() ?: default
        }
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        return try {
            // On a type clash, a stored number converts directly (Long 7 gives 7) and a string is
            // parsed ("12" gives 12); anything else gives default.
            getSp().getInt(key, default)
        } catch (e: ClassCastException) {
            (getSp().all[key] as? Number)?.toInt() ?: getSp().all[key]?.toString()?.toIntOrNull() ?: default
        }
    }

    @JvmStatic
    fun getLong(key: String, default: Long): Long {
        return try {
            getSp().getLong(key, default)
        } catch (e: ClassCastException) {
            (getSp().all[key] as? Number)?.toLong() ?: getSp().all[key]?.toString()?.toLongOrNull() ?: default
        }
    }

    @JvmStatic
    fun getFloat(key: String, default: Float): Float {
        return try {
            getSp().getFloat(key, default)
        } catch (e: ClassCastException) {
            (getSp().all[key] as? Number)?.toFloat() ?: getSp().all[key]?.toString()?.toFloatOrNull() ?: default
        }
    }

    /**
     * The stored JSON read as the class; null when absent or unreadable.
     */
    @JvmStatic
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = getString(key)
        // An absent key and an empty string both read as no object.
        if (json.isEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> getTObject(key: String, type: Type): T? {
        // Like getObject but takes a full Type, for generics such as a TypeToken list type; T is
        // not checked against it.
        val json = getString(key)
        if (json.isEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun delete(key: String) {
        getSp().edit().remove(key).apply()
    }
}
