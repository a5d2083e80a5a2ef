/*
 * Wraps ARouter navigation behind static overloads. Each builds a postcard for a path, applies
 * extras, flags, transitions or options, and passes it to navigate, which starts for a result only
 * when a request code and an Activity are both given. Extras go through withParams, which flattens
 * the arguments into a key, value sequence, and putExtra, which picks the Bundle method by type.
 * Objects held in memData stay there until removed by key.
 */
package com.valvodor.common.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * 页面路由：按路径打开页面或取得服务（ARouter），并在内存中转交不宜放进 Bundle 的大对象。
 *
 * Extras are given as key/value pairs ("key", value, ...), as one Array of such pairs, as Pairs
 * or as one Map.
 */
object ARouterUtil {

    /** 页面间转交的内存数据，取出即删除（retrieve） */
    private val memData = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun init(isDebug: Boolean, application: Application) {
        // Logging and debug mode are switched on before init so that they take effect for it.
        if (isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(application)
        // 路由表由构建从 @Route 生成（buildtools/prepare.py）；ARouter 按 dex 扫描找不到时（如 Robolectric）在此逐组登记
        val index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex")
        // When ARouter's own scan filled the group index, there is nothing more to do.
        if ((index.apply { isAccessible = true }.get(null) as Map<*, *>).isNotEmpty()) return
        // Each generated root class fills this map with group classes, which are then instantiated
        // and added; a missing root class makes Class.forName throw, failing init.
        val groups = HashMap<String, Class<out IRouteGroup>>()
        listOf("milebex", "arouterapi").forEach {
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it").newInstance() as IRouteRoot).loadInto(groups)
        }
        groups.values.forEach { ARouter.getInstance().addRouteGroup(it.newInstance()) }
        // init 时拦截器服务 (/arouter/service/interceptor) 尚未登记：登记后重取
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }

    /**
     * 打开页面，或取得路径对应的服务（IProvider）
     */
    @JvmStatic
    fun navigation(path: String): Any? = ARouter.getInstance().build(path).navigation()

    @JvmStatic
    fun navigation(context: Context?, path: String?, vararg params: Any?): Any? {
        val postcard = ARouter.getInstance().build(path)
        // (context, path, 7) opens with request code 7 and no extras, while (context, path, "id",
        // 7) puts id = 7 and opens without a request code.
        if (params.size == 1 && params[0] is Int) {
            // A single Int is the request code.
            return navigate(postcard, context, params[0] as Int)
        }
        withParams(postcard, params)
        return navigate(postcard, context, -1)
    }

    @JvmStatic
    fun navigation(context: Context?, flags: Int, path: String, vararg params: Any?): Any? {
        // Flags go on the postcard, and every parameter is treated as an extra, so no request code
        // can be given here.
        val postcard = ARouter.getInstance().build(path).withFlags(flags)
        withParams(postcard, params)
        return navigate(postcard, context, -1)
    }

    /**
     * The block fills the postcard (its extras) before the page opens.
     */
    @JvmStatic
    fun navigation(context: Context?, path: String, block: (Postcard) -> Unit): Any? {
        val postcard = ARouter.getInstance().build(path)
        block(postcard)
        return navigate(postcard, context, -1)
    }

    @JvmStatic
    fun navigation(context: Context?, path: String, requestCode: Int, block: ((Postcard) -> Unit)?): Any? {
        val postcard = ARouter.getInstance().build(path)
        block?.invoke(postcard)
        return navigate(postcard, context, requestCode)
    }

    @JvmStatic
    fun navigation(context: Context?, path: String, requestCode: Int, options: ActivityOptionsCompat?): Any? {
        return navigate(ARouter.getInstance().build(path).withOptionsCompat(options), context, requestCode)
    }

    @JvmStatic
    fun navigation(context: Context?, path: String, params: Map<String, Any?>?, enterAnim: Int, exitAnim: Int): Any? {
        val postcard = ARouter.getInstance().build(path).withTransition(enterAnim, exitAnim)
        // The map is wrapped in an array so that withParams takes its Map branch; a null map adds
        // no extras.
        params?.let { withParams(postcard, arrayOf(it)) }
        return navigate(postcard, context, -1)
    }

    /**
     * 数据先放入内存再打开页面，目标页用 retrieveMemData(key) 取出
     */
    @JvmStatic
    fun navigationWithMemData(context: Context?, path: String, key: String, data: Any?, requestCode: Int, block: ((Postcard) -> Unit)? = null): Any? {
        // Stored before navigating so it is present when the target reads it; it stays until
        // retrieved, cleared or overwritten.
        putMemData(key, data)
        val postcard = ARouter.getInstance().build(path)
        block?.invoke(postcard)
        return navigate(postcard, context, requestCode)
    }

    @JvmStatic
    fun putMemData(key: String, data: Any?) {
        // ConcurrentHashMap rejects null values, so null clears the key instead.
        if (data == null) {
            memData.remove(key)
        } else {
            memData[key] = data
        }
    }

    /** 读取内存数据，不删除 */
    @JvmStatic
    fun getMemData(key: String): Any? = memData[key]

    /** 取出内存数据并删除 */
    @JvmStatic
    @JvmName("retrieveMemDataAny")
    fun retrieveMemData(key: String): Any? = memData.remove(key)

    /**
     * The cast is unchecked because T is erased, so a wrong type fails where the caller uses the
     * value, and a missing key yields null.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> retrieveMemData(key: String): T = memData.remove(key) as T

    @JvmStatic
    fun clearMemData(key: String) {
        memData.remove(key)
    }

    private fun navigate(postcard: Postcard, context: Context?, requestCode: Int): Any? {
        // Code 3 with an Application context falls to plain navigation and the code is ignored.
        // The for-result branch returns null; the other returns what ARouter gives back, such as a
        // service instance.
        return if (requestCode >= 0 && context is Activity) {
            postcard.navigation(context, requestCode)
            null
        } else {
            postcard.navigation(context)
        }
    }

    private fun withParams(postcard: Postcard, params: Array<out Any?>) {
        // One Array or Map argument holds all the pairs; Pairs may also be given one by one.
        val flat = ArrayList<Any?>()
        // Arrays are flattened one level only, and primitive arrays such as IntArray are not
        // Array<*>, so they are kept as one item.
        for (param in params) {
            when (param) {
                is Array<*> -> flat.addAll(param)
                is Map<*, *> -> param.forEach { (k, v) ->
                    flat.add(k)
                    flat.add(v)
                }
                is Pair<*, *> -> {
                    flat.add(param.first)
                    flat.add(param.second)
                }
                else -> flat.add(param)
            }
        }
        var i = 0
        // Pairs are read from even indices: ("id", 5, "name") sets id = 5 and drops the trailing
        // "name".
        while (i + 1 < flat.size) {
            // Keys go through toString, so an Int key 1 becomes "1"; a null key skips its pair.
            val key = flat[i]?.toString()
            if (key != null) {
                putExtra(postcard.extras, key, flat[i + 1])
            }
            i += 2
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun putExtra(bundle: Bundle, key: String, value: Any?) {
        // Branch order matters. String comes before CharSequence, Bundle before Parcelable (a
        // Bundle is Parcelable), and ArrayList and Parcelable before Serializable, so a value of
        // both kinds goes in as the earlier one. Anything else is stored as the string from
        // getGson().toJson.
        when (value) {
            // A null value still creates the key, holding a null string.
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Short -> bundle.putShort(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is ArrayList<*> -> when {
                // A list goes in as a typed list only when it is non-empty and all of one kind; an
                // empty or mixed list is stored as Serializable.
                value.isNotEmpty() && value.all { it is Parcelable } ->
                    bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                value.isNotEmpty() && value.all { it is String } ->
                    bundle.putStringArrayList(key, value as ArrayList<String>)
                else -> bundle.putSerializable(key, value)
            }
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, getGson().toJson(value))
        }
    }
}
