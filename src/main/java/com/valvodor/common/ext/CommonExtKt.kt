/*
 * Shared helpers built on one common Gson instance. They turn a network response into a Resource,
 * parse and serialize JSON, convert objects by a JSON round trip, cap list length and log. Parse
 * and convert failures are logged and return null instead of throwing.
 */
package com.valvodor.common.ext

import android.util.Log
import com.google.gson.JsonSyntaxException
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.gson
import java.lang.reflect.Type

/** 网络接口请求结果 */
fun <T> NetResponse<out T?>.toApiResult(): Resource<T> {

    // isSuccessBiz decides the outcome; on failure the status code and message go into an error
    // Resource that carries no data.
    return if (isSuccessBiz()) {
        Resource.success(this.body)
    } else {
        Logger.e("请求接口报错: $statusCode $message")
        Resource.error(this.message, this.statusCode, null)
    }
}

/** 格式化json字符串 */
fun <T> String.fromJson(clazz: Class<T>): T? {
    return try {
        gson.fromJson(this, clazz)
    } catch (ex: JsonSyntaxException) {
        Logger.e(ex, ex.message)
        null
    }
}

/** 格式化json字符串 */
fun <T> String.fromJson(type: Type): T? {
    return try {
        gson.fromJson(this, type)
    } catch (ex: JsonSyntaxException) {
        Logger.e(ex, ex.message)
        null
    }
}


/** 格式化为json字符串 */
fun Any.toJson(): String {
    return gson.toJson(this)
}

/**
 * JvmName stops this top-level function from clashing on the JVM with the Any.toJson extension,
 * which would compile to the same static signature.
 */
@JvmName("toJsonOf")
fun toJson(any: Any?): String = gson.toJson(any)

/** 将任意对象的格式化为对应的类型实例 */
fun <T : Any?> Any.toObject(clazz: Class<T>): T? {
    return try {
        toJson().fromJson(clazz)
    } catch (e: Exception) {
        Logger.e(e, e.message)
        null
    }
}

/** 将任意对象的格式化为对应的类型实例 */
fun <T : Any?> Any.toObject(type: Type): T? {
    return try {
        toJson().fromJson<T>(type)
    } catch (e: Exception) {
        Logger.e(e, e.message)
        null
    }
}

/** 允许的最大数量 */
fun <T : Any?> List<T>.atMost(count: Int, fromLast: Boolean = false): List<T>{
    // Example: with size 5 and count 3, fromLast gives indices 2..4, otherwise 0..2. subList
    // returns a view backed by this list, not a copy.
    return if(this.size > count){
        if(fromLast) {
            this.subList(this.size-count, this.size)
        }else{
            this.subList(0, count)
        }
    }else{
        this
    }
}

/** android.util.Log.d 的扩展方法，用于快速输出 log */
fun String.logd(message: String) {
    // The receiver string is used as the log tag.
    Log.d(this, message)
}
