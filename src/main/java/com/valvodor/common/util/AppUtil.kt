/*
 * Groups app-wide helpers: a fixed flavor, Android version checks, notification and
 * installed-package queries, activity stack shortcuts that hand off to ActivityUtils, and
 * launching of a browser, another app or a store page. Each launch helper adds
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity, because starting an activity from
 * such a context needs a new task. openApp falls back to openMarketApp, which falls back to
 * openUrl, so a missing target leads to the next option instead of an error.
 */
package com.valvodor.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import cn.valvodor.milebex.R
import com.valvodor.common.constant.AppFlavorConst
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.dialog.IosTipDialog

object AppUtil {
    private const val ALEXA_PACKAGE = "com.amazon.dee.app"

    /** 本构建的渠道：全球版 */
    @JvmStatic
    @JvmName("appFlavorValue")
    fun getAppFlavor(): String = AppFlavorConst.GLOBAL

    val appFlavor: String
        get() = getAppFlavor()

    /**
     * Renamed for the same reason as appFlavorValue: the property below would otherwise produce a
     * second isAndroid12() on the JVM.
     */
    @JvmStatic
    @JvmName("checkAndroid12")
    fun isAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    val isAndroid12: Boolean
        get() = isAndroid12()

    /**
     * Each version check compares with >=, so it is true on the named release and on every later
     * one.
     */
    @JvmStatic
    fun isAndroid13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun isAndroid14(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /** 通知权限是否开启 */
    @JvmStatic
    fun checkNotice(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun finishActivity(clazz: Class<out Activity>) = ActivityUtils.finishActivity(clazz)

    /** 按类名关闭其上的页面；isIncludeSelf 时连同它一起关闭 */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun finishToActivity(className: String, isIncludeSelf: Boolean): Boolean {
        // An unknown class name, or any exception while loading it, returns false and leaves the
        // activity stack unchanged.
        val clazz = try {
            Class.forName(className) as Class<out Activity>
        } catch (e: Exception) {
            return false
        }
        return ActivityUtils.finishToActivity(clazz, isIncludeSelf)
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isAlexaAppInstall(context: Context): Boolean = isAppInstalled(context, ALEXA_PACKAGE)

    /** Alexa App 跳回本应用的账号关联链接 */
    @JvmStatic
    fun isLinkFromAlexa(uri: Uri?): Boolean {
        if (uri == null) return false
        // Both conditions must hold. "alexa" may appear in any case anywhere in the Uri, and a
        // code query parameter must be present. For example, "…alexa…?code=abc" passes, while the
        // same link without code fails.
        return uri.toString().contains("alexa", ignoreCase = true) && uri.getQueryParameter("code") != null
    }

    /** 用浏览器打开网址 */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // Null or empty URLs are ignored. A URL that no app can open is caught and only printed.
        if (url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 打开其他 App；未安装且 tryMarket 时打开应用市场
     */
    @JvmStatic
    fun openApp(context: Context, packageName: String, tryMarket: Boolean) {
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // entry. Only then, and only when tryMarket is set, is the store opened.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else if (tryMarket) {
            openMarketApp(context, packageName)
        }
    }

    /** 应用市场中的应用详情页，没有市场时用网页 */
    @JvmStatic
    fun openMarketApp(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no app handles market links, the same package page opens in the browser through
            // openUrl.
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    /** 提示升级 App，确定后打开应用市场 */
    @JvmStatic
    fun showAppUpgradeDialog(context: Context) {
        IosTipDialog.Builder(context)
            .setTitle(context.getString(R.string.common_open_market_upgrade_app) + "\n")
            .setCancelText(resIdToString(R.string.dialog_cancel))
            .setEnsureText(resIdToString(R.string.str_ok))
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                // Opens the store page for this app's own package.
                openMarketApp(context, context.packageName)
            }
            .setCancelCickListener { dialog -> dialog.dismiss() }
            .build()
            .show()
    }
}
