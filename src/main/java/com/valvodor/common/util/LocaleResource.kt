/*
 * Wraps an existing Resources so that text lookups follow the locale returned by
 * LocaleUtil.getLocale(). Each string, text and plural getter first runs checkLocale. When the
 * language tags differ, checkLocale copies the configuration, sets the new locale on it and pushes
 * it through updateConfiguration to both this object and the wrapped one. Every other lookup
 * override forwards straight to the wrapped Resources without that check. The constructor seeds
 * the superclass with the wrapped object's assets, display metrics and configuration.
 */
package com.valvodor.common.util

import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

/**
 * mResources is the instance every override delegates to. The superclass copy of assets, metrics
 * and configuration built here is kept in step afterwards only through updateConfiguration.
 */
class LocaleResource(private val mResources: Resources) : Resources(
    mResources.assets,
    mResources.displayMetrics,
    mResources.configuration
) {
    /**
     * The suppression covers the deprecated updateConfiguration call below.
     */
    @Suppress("deprecation")
    private fun checkLocale() {
        val locale: Locale = LocaleUtil.getLocale()
        // Only the language tags are compared. For example, en-US against en-US triggers no
        // update, while en-US against zh-CN does. This runs on every text lookup, so the locale
        // switch takes effect lazily on the first lookup after LocaleUtil.getLocale() starts
        // returning a different locale.
        if (this.getLocale().toLanguageTag() != locale.toLanguageTag()) {
            // 检查并替换为正确地 Locale
            val config = Configuration(mResources.getConfiguration())
            config.setLocale(locale)
            // This goes through this class's override, so both the superclass and the wrapped
            // Resources receive the new locale. The wrapped display metrics are passed back
            // unchanged.
            updateConfiguration(config, mResources.getDisplayMetrics())
        }
    }

    /**
     * Every text lookup from here through getTextArray calls checkLocale before delegating, so it
     * resolves against the current locale rather than a stale one.
     */
    override fun getString(id: Int): String {
        checkLocale()
        return mResources.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any): String {
        checkLocale()
        return mResources.getString(id, *formatArgs)
    }

    override fun getStringArray(id: Int): Array<String> {
        checkLocale()
        return mResources.getStringArray(id)
    }

    override fun getText(id: Int): CharSequence {
        checkLocale()
        return mResources.getText(id)
    }

    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        checkLocale()
        return mResources.getQuantityText(id, quantity)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        checkLocale()
        return mResources.getQuantityString(id, quantity, *formatArgs)
    }

    override fun getQuantityString(id: Int, quantity: Int): String {
        checkLocale()
        return mResources.getQuantityString(id, quantity)
    }

    override fun getText(id: Int, def: CharSequence?): CharSequence {
        checkLocale()
        return mResources.getText(id, def)
    }

    override fun getTextArray(id: Int): Array<CharSequence> {
        checkLocale()
        return mResources.getTextArray(id)
    }

    /**
     * From here on, lookups delegate without checkLocale. Dimensions, drawables, colors and
     * similar values use the wrapped object's configuration as last set, which a preceding text
     * lookup may have updated.
     */
    override fun getIntArray(id: Int): IntArray {
        return mResources.getIntArray(id)
    }

    override fun obtainTypedArray(id: Int): TypedArray {
        return mResources.obtainTypedArray(id)
    }

    override fun getDimension(id: Int): Float {
        return mResources.getDimension(id)
    }

    override fun getDimensionPixelOffset(id: Int): Int {
        return mResources.getDimensionPixelOffset(id)
    }

    override fun getDimensionPixelSize(id: Int): Int {
        return mResources.getDimensionPixelSize(id)
    }

    override fun getFraction(id: Int, base: Int, pbase: Int): Float {
        return mResources.getFraction(id, base, pbase)
    }

    override fun getDrawable(id: Int): Drawable {
        return mResources.getDrawable(id)
    }

    override fun getDrawable(id: Int, theme: Theme?): Drawable {
        return mResources.getDrawable(id, theme)
    }

    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        return mResources.getDrawableForDensity(id, density)
    }

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? {
        return mResources.getDrawableForDensity(id, density, theme)
    }

    override fun getMovie(id: Int): Movie? {
        return mResources.getMovie(id)
    }

    override fun getColor(id: Int): Int {
        return mResources.getColor(id)
    }

    override fun getColorStateList(id: Int): ColorStateList {
        return mResources.getColorStateList(id)
    }

    override fun getBoolean(id: Int): Boolean {
        return mResources.getBoolean(id)
    }

    override fun getInteger(id: Int): Int {
        return mResources.getInteger(id)
    }

    override fun getLayout(id: Int): XmlResourceParser {
        return mResources.getLayout(id)
    }

    override fun getAnimation(id: Int): XmlResourceParser {
        return mResources.getAnimation(id)
    }

    override fun getXml(id: Int): XmlResourceParser {
        return mResources.getXml(id)
    }

    @Throws(NotFoundException::class)
    override fun openRawResource(id: Int): InputStream {
        return mResources.openRawResource(id)
    }

    @Throws(NotFoundException::class)
    override fun openRawResource(id: Int, value: TypedValue?): InputStream {
        return mResources.openRawResource(id, value)
    }

    @Throws(NotFoundException::class)
    override fun openRawResourceFd(id: Int): AssetFileDescriptor? {
        return mResources.openRawResourceFd(id)
    }

    override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) {
        mResources.getValue(id, outValue, resolveRefs)
    }

    override fun getValueForDensity(
        id: Int,
        density: Int,
        outValue: TypedValue?,
        resolveRefs: Boolean
    ) {
        mResources.getValueForDensity(id, density, outValue, resolveRefs)
    }

    override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) {
        mResources.getValue(name, outValue, resolveRefs)
    }

    override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray {
        return mResources.obtainAttributes(set, attrs)
    }

    override fun updateConfiguration(config: Configuration?, metrics: DisplayMetrics?) {
        // The superclass is updated first and the wrapped instance second, so both end up holding
        // the same configuration and metrics.
        super.updateConfiguration(config, metrics)
        // The super constructor calls this before mResources is assigned
        if (mResources != null) {
            mResources.updateConfiguration(config, metrics)
        }
    }

    /**
     * checkLocale reuses these wrapped metrics unchanged when it applies a new locale.
     */
    override fun getDisplayMetrics(): DisplayMetrics {
        return mResources.getDisplayMetrics()
    }

    /**
     * Returns the wrapped object itself, so callers that change it are changing mResources'
     * configuration. checkLocale applies its locale through updateConfiguration instead.
     */
    override fun getConfiguration(): Configuration {
        return mResources.getConfiguration()
    }

    /**
     * Identifier and resource-name lookups go to the wrapped instance and never trigger the locale
     * check.
     */
    override fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int {
        return mResources.getIdentifier(name, defType, defPackage)
    }

    override fun getResourceName(resid: Int): String {
        return mResources.getResourceName(resid)
    }

    override fun getResourcePackageName(resid: Int): String {
        return mResources.getResourcePackageName(resid)
    }

    override fun getResourceTypeName(resid: Int): String {
        return mResources.getResourceTypeName(resid)
    }

    override fun getResourceEntryName(resid: Int): String {
        return mResources.getResourceEntryName(resid)
    }

    @Throws(XmlPullParserException::class, IOException::class)
    override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) {
        // Bundle parsing is handed to the wrapped instance; the @Throws annotations declare its
        // checked exceptions for Java callers.
        mResources.parseBundleExtras(parser, outBundle)
    }

    @Throws(XmlPullParserException::class)
    override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) {
        mResources.parseBundleExtra(tagName, attrs, outBundle)
    }
}
