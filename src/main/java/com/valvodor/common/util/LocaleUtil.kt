/*
 * Works out the app's language from a stored choice or the system, and applies it to contexts. A
 * stored empty tag means no choice, and DEFAULT_LOCALE (Locale.ROOT) stands for that state in
 * code. getLocale turns that state into the system locale, so every is* check and applyLocale gets
 * a real language. setLocale must store the choice before applying, because it re-reads it through
 * getLocale. createConfigurationContext reads the stored tag straight from the named preferences
 * file rather than through SpAccessor. The remaining helpers map tags to server codes and find the
 * user's country from telephony or the system locale.
 */
package com.valvodor.common.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import java.util.Locale

/**
 * On API 24+ the configuration holds a locale list and its first entry is used; older versions
 * only have the single deprecated locale field.
 */
fun Resources.getLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    configuration.locales[0]
} else {
    @Suppress("DEPRECATION")
    configuration.locale
}

/**
 * App language: the one chosen in settings (stored), or the system's when none is chosen.
 */
object LocaleUtil {
    private const val KEY_LOCALE = "app_selected_locale"

    /** 跟随系统 */
    @JvmField
    val DEFAULT_LOCALE: Locale = Locale.ROOT

    /**
     * Upper-case ISO country codes, compared against getCountryIso, which upper-cases its result.
     */
    private val NORTH_AMERICA_EUROPE = setOf(
        "US", "CA", "MX", "GB", "IE", "FR", "DE", "IT", "ES", "PT", "NL", "BE", "LU", "AT", "CH",
        "DK", "SE", "NO", "FI", "IS", "PL", "CZ", "SK", "HU", "SI", "HR", "RO", "BG", "GR", "EE",
        "LV", "LT", "MT", "CY"
    )

    fun init(app: Application) {
        applyLocale(app, getLocale())
    }

    /** 设置里选择的语言，未选择时为 DEFAULT_LOCALE */
    fun getSelectedLocale(): Locale {
        val tag = SpAccessor.getString(KEY_LOCALE, "")
        // For example, a stored "ja-JP" gives Locale ja_JP, and an empty tag gives DEFAULT_LOCALE.
        return if (tag.isEmpty()) DEFAULT_LOCALE else Locale.forLanguageTag(tag)
    }

    fun getSystemLocale(): Locale = Resources.getSystem().getLocale()

    /** 当前生效的语言 */
    @JvmName("currentLocale")
    fun getLocale(): Locale {
        val selected = getSelectedLocale()
        // ROOT is never returned, so callers always get either the chosen language or the system
        // one.
        return if (selected == DEFAULT_LOCALE) getSystemLocale() else selected
    }

    val locale: Locale
        get() = getLocale()

    /** 保存选择（DEFAULT_LOCALE 表示跟随系统）并应用到 context */
    fun setLocale(context: Context, locale: Locale) {
        // ROOT is stored as an empty string so that getSelectedLocale maps it back to
        // DEFAULT_LOCALE.
        SpAccessor.put(KEY_LOCALE, if (locale == DEFAULT_LOCALE) "" else locale.toLanguageTag())
        // Applies the resolved locale, so choosing DEFAULT_LOCALE applies the current system
        // locale.
        applyLocale(context, getLocale())
        // Reference check: when an Activity is passed, its application context is updated too; the
        // second update is skipped when the context already is the application context.
        if (context.applicationContext !== context) {
            applyLocale(context.applicationContext, getLocale())
        }
    }

    @Suppress("DEPRECATION")
    private fun applyLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /** 用当前语言包装的 context（Application.attachBaseContext 用） */
    fun createConfigurationContext(base: Context): Context {
        // Any exception while reading is treated as no choice, and base is returned unchanged.
        val selected = try {
            base.getSharedPreferences("milebex_sp", Context.MODE_PRIVATE).getString(KEY_LOCALE, "") ?: ""
        } catch (e: Exception) {
            ""
        }
        if (selected.isEmpty()) return base
        val config = Configuration(base.resources.configuration)
        config.setLocale(Locale.forLanguageTag(selected))
        return base.createConfigurationContext(config)
    }

    /** 语言相同且（都给出国家时）国家相同 */
    fun equals(first: Locale?, second: Locale?): Boolean {
        // Null equals only null, and ROOT equals only ROOT. A missing country on either side still
        // matches, so "en" equals "en-GB" but "en-US" does not.
        if (first == null || second == null) return first == second
        if (first == DEFAULT_LOCALE || second == DEFAULT_LOCALE) return first == second
        if (first.language != second.language) return false
        return first.country.isEmpty() || second.country.isEmpty() || first.country == second.country
    }

    /** 服务器使用的语言代码 */
    fun lang2ServerLang(languageTag: String): String {
        val locale = Locale.forLanguageTag(languageTag)
        return if (locale.language == "zh") {
            // For example, "zh-HK" and "zh-Hant-CN" give "zh-TW", and "zh-CN" gives "zh"; other
            // tags keep only the language, so "pt-BR" gives "pt".
            if (locale.country in setOf("TW", "HK", "MO") || locale.script == "Hant") "zh-TW" else "zh"
        } else {
            locale.language
        }
    }

    fun isEn(): Boolean = getLocale().language == "en"

    fun isJa(): Boolean = getLocale().language == "ja"

    fun isJaLang(): Boolean = isJa()

    fun isSysJa(): Boolean = getSystemLocale().language == "ja"

    fun isZhJaLang(): Boolean = getLocale().language == "zh" || isJa()

    /** 应用是否在后台 */
    fun isBackground(): Boolean = !com.valvodor.common.manager.ActivityManager.isForeground

    /** 所在国家（网络/SIM 国家码，取不到时用系统语言的国家），大写 */
    fun getCountryIso(context: Context?): String {
        // A null context or missing telephony service skips to the system locale's country, which
        // may be empty.
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: getSystemLocale().country
        // Locale.US keeps the upper-casing independent of the device language.
        return iso.uppercase(Locale.US)
    }

    fun isEuropeOrNorthAmerica(context: Context?): Boolean = getCountryIso(context) in NORTH_AMERICA_EUROPE
}
