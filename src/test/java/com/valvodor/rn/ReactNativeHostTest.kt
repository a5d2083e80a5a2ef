/*
 * Robolectric tests that start the app, read its React Native host's packages by reflection, build
 * their native modules against a ReactApplicationContext of the app, and call those modules'
 * methods directly, as JS pages would. Tests that start screens first resume a blank Activity on
 * that context, then read the intent the router produced from that Activity's shadow. Promises
 * resolve into local variables, and any rejection fails the test.
 */
package com.valvodor.rn

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.valvodor.device.impl.vacuum.ui.setting.VacuumSettingActivity
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.ReactAsyncStorage
import com.valvodor.rn.nativeModule.WoExceptionsManagerModule
import com.valvodor.rn.nativeModule.WoPropertyModule
import com.valvodor.rn.nativeModule.WoRouterModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.react.ReactNativeStandIn

/**
 * The app's React Native host hands its native modules to React Native; JS pages then call them
 * (here the test calls their @ReactMethod methods as the pages do, no JS runs).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReactNativeHostTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own context wrapping the
     * same application.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val context = ReactApplicationContext(app)

    /** What React Native takes from the host when it builds its instance. */
    @Suppress("UNCHECKED_CAST")
    private fun modules(): Map<String, NativeModule> {
        // getPackages is protected on ReactNativeHost, so reflection with isAccessible is the only
        // way to reach it from here.
        val packages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
            .invoke(app.reactNativeHost) as List<ReactPackage>
        // React Native asks a TurboReactPackage (its own MainReactPackage) for modules one by one, by name
        val modules = packages.filterNot { it is TurboReactPackage }.flatMap { it.createNativeModules(context) }
        // React Native refuses two modules of one name
        assertEquals(modules.size, modules.map { it.name }.toSet().size)
        // associateBy keeps the last module for a repeated name, but the assertion above already
        // fails on any repeat.
        return modules.associateBy { it.name }
    }

    /**
     * PromiseImpl passes resolve arguments as an array; the first one is handed to answer, or null
     * if none were given.
     */
    private fun promise(answer: (Any?) -> Unit) =
        PromiseImpl({ answer(it.firstOrNull()) }, { throw AssertionError("rejected: ${it.toList()}") })

    @Test
    fun pagesReachNativeUtilitiesAndScreens() {
        val modules = modules()
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Makes the page the context's current activity, the one the router's navigations are then
        // checked against.
        context.onHostResume(page)

        val storage = modules.values.filterIsInstance<ReactAsyncStorage>().single()
        // The empty callback discards the result; only a rejection would matter here.
        storage.setItem("lastTab", "scenes", promise { })
        var stored: Any? = null
        // The assertion below relies on getItem resolving before it returns.
        storage.getItem("lastTab", promise { stored = it })
        assertEquals("scenes", stored)

        // outside a bundle container the page's bundle version is empty, and the promise settles
        var version: Any? = null
        modules.values.filterIsInstance<WoPropertyModule>().single().getBundleVersion(promise { version = it })
        assertEquals("", version)

        val router = modules.values.filterIsInstance<WoRouterModule>().single()
        router.navigation2Native("/device/deviceVacuumSetting", JavaOnlyMap.of("deviceMac", "AABBCCDDEEFF"))
        // nextStartedActivity removes the intent from the shadow's queue, so each call reads the
        // next navigation.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(VacuumSettingActivity::class.java.name, next.component!!.className)
        assertEquals("AABBCCDDEEFF", next.getStringExtra("deviceMac"))
    }

    @Test
    fun aPagesSoftErrorIsOnlyLogged() {
        val exceptions = modules().values.filterIsInstance<WoExceptionsManagerModule>().single()
        // Passes as long as the call throws nothing.
        exceptions.reportSoftException("a warning", JavaOnlyArray(), 1.0)
    }

    @Test
    fun feedbackAboutADeviceIsMarkedAsFromReactNative() {
        val router = modules().values.filterIsInstance<WoRouterModule>().single()
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(page)
        router.navigation2Native("/user/submitFeedback", JavaOnlyMap.of("deviceMac", "AABBCCDDEEFF"))
        assertTrue(shadowOf(page).nextStartedActivity.getBooleanExtra("IS_RN_CHANNEL", false))
        router.navigation2Native("/user/submitFeedback", JavaOnlyMap.of("title", "app"))
        // This reads the second navigation's intent, which carries only a title and no deviceMac.
        assertTrue(!shadowOf(page).nextStartedActivity.hasExtra("IS_RN_CHANNEL"))
    }
}
