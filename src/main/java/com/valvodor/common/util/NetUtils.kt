/*
 * Answers connectivity questions from the system ConnectivityManager and WifiManager, and probes a
 * host with a plain TCP connect. A null Context or a missing service makes these checks return
 * false or an empty string instead of throwing.
 */
package com.valvodor.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.net.InetSocketAddress
import java.net.Socket

object NetUtils {

    /**
     * Null when the context, the connectivity service or an active network is missing; the callers
     * turn that into false.
     */
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    /** 当前网络可以上网 */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** 已连上某个网络 */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetwork != null || manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isWifi(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    /** 当前 Wi-Fi 名称（不带引号），取不到时为空串 */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getWifiName(context: Context?): String {
        val manager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        @Suppress("DEPRECATION")
        val ssid = manager.connectionInfo?.ssid ?: return ""
        // The platform reports SSIDs wrapped in double quotes and gives "<unknown ssid>" when it
        // cannot read one; both become plain text or an empty string here.
        return if (ssid == "<unknown ssid>") "" else ssid.removePrefix("\"").removeSuffix("\"")
    }

    /** 在 timeout 毫秒内能否连上 host:port */
    @JvmStatic
    fun isReachable(host: String, port: Int, timeout: Int): Boolean = try {
        // Blocks for up to timeout ms; use closes the socket, and any failure, such as an
        // unresolved host, a refusal or a timeout, gives false.
        Socket().use { it.connect(InetSocketAddress(host, port), timeout) }
        true
    } catch (e: Exception) {
        false
    }
}
