/*
 * Checks that React Native routes for scene device actions, sent through
 * WoRouterModule.navigation2Native, open the native editor that matches the device. A
 * ReactApplicationContext is resumed with a plain Robolectric activity, and the router's started
 * intent is read from that activity's shadow. Where the editor itself is tested, it is built from
 * that intent and driven by finger taps on its views. Remote records are saved locally first
 * through DeviceRepo.saveDeviceToLocal, because the router looks the remote up by deviceID.
 */
package com.valvodor.scenepro

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import cn.valvodor.milebex.R
import com.valvodor.device.impl.remote.view.RemoteButton
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JavaOnlyMap
import com.google.gson.Gson
import com.valvodor.device.impl.remote.bean.HttpGetRespondBean
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.WoRouterModule
import com.facebook.react.bridge.ReactApplicationContext
import com.valvodor.scenepro.action.Scene3CommonLightActionActivity
import com.valvodor.scenepro.action.Scene3HumiActionActivity
import com.milebex.ui.list.SBTableView
import org.robolectric.shadows.ShadowDialog
import com.valvodor.scenepro.action.remote.Scene3Air3ActionActivity
import com.valvodor.scenepro.action.remote.Scene3TVActionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fingerTap
import standin.react.ReactNativeStandIn

/** The ScenePro page (RN) asks for a device's action (an IR-remote key, a light, a humidifier): the native editor of that kind opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneProRemoteActionTest {

    /**
     * Builds one remote record from JSON shaped like the cloud's reply. The id is used as both
     * remoteID and remoteName, every record belongs to home1, and type and codeType are what pick
     * the editor.
     */
    private fun remote(id: String, type: Int, codeType: String) =
        Gson().fromJson("""{"remoteID":"$id","remoteName":"$id","type":$type,"codeType":"$codeType","groupID":"home1"}""", HttpGetRespondBean.ItemsBean::class.java)

    /**
     * Nests deviceID two data maps deep, the shape the remote route reads.
     */
    private fun pick(deviceID: String) = JavaOnlyMap.of("data", JavaOnlyMap.of("data", JavaOnlyMap.of("deviceID", deviceID)))

    @Test
    fun remoteKindPicksItsKeyEditor() {
        // Saves no devices and two remotes: type 2 with an empty codeType, and type 1 with
        // codeType 3.
        DeviceRepo.saveDeviceToLocal(emptyList(), listOf(remote("r-tv", 2, ""), remote("r-air", 1, "3")), "home1", "user1")
        val context = ReactApplicationContext(ApplicationProvider.getApplicationContext<App>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Resumed so the router starts its editors from this page.
        context.onHostResume(page)
        val router = WoRouterModule(context)

        // Type 2 with no code type opens the TV key editor.
        router.navigation2Native("/scene/deviceAction/remote", pick("r-tv"))
        assertEquals(Scene3TVActionActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // an air conditioner learnt as code type 3 has its own editor
        router.navigation2Native("/scene/deviceAction/remote", pick("r-air"))
        assertEquals(Scene3Air3ActionActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // a remote the phone does not hold opens nothing
        router.navigation2Native("/scene/deviceAction/remote", pick("r-gone"))
        // A deviceID not saved locally makes the router start nothing, so the queue stays empty.
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun lowestTvKeyIsScrolledToAndPickedByFinger() {
        // a TV remote learnt with its bottom key (tag 49)
        val tv = Gson().fromJson("""{"remoteID":"r-tv2","remoteName":"TV","type":2,"codeType":"","groupID":"home1","keyMap":"49:0:2"}""", HttpGetRespondBean.ItemsBean::class.java)
        DeviceRepo.saveDeviceToLocal(emptyList(), listOf(tv), "home1", "user1")
        val context = ReactApplicationContext(ApplicationProvider.getApplicationContext<App>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(page)
        // the action the ScenePro page adds, as it asks for it
        WoRouterModule(context).navigation2Native("/scene/deviceAction/remote", JavaOnlyMap.of("editType", "add", "type", "action", "eventName", "onAction",
            "data", JavaOnlyMap.of("id", "a1", "data", JavaOnlyMap.of("deviceID", "r-tv2"))))
        // The editor is built from the exact intent the router started, so it gets the same
        // extras.
        val shown = Robolectric.buildActivity(Scene3TVActionActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        // Not finishing right after setup means the editor found the remote and stayed open.
        assertFalse(shown.get().isFinishing)
        // Only RemoteButtons with a tag count as keys, and this layout must offer 51 of them.
        val keys = shown.get().requireViewById<View>(R.id.llAllButtonList).allViews.filterIsInstance<RemoteButton>().filter { it.tag != null }.toList()
        assertEquals(51, keys.size)
        // The lowest key is the one whose bottom edge is furthest down: its y from
        // getLocationInWindow plus its height.
        val lowest = keys.maxBy { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        // the finger scrolls the page to it, then taps it
        lowest.requestRectangleOnScreen(Rect(0, 0, lowest.width, lowest.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        lowest.fingerTap()
        // Tapping a key must finish the editor with RESULT_OK.
        assertTrue(shown.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(shown.get()).resultCode)
        // Destroys the editor so its activity does not linger into later tests.
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun humidifierActionConfirmedAgainKeepsItsManualLevel() {
        val context = ReactApplicationContext(ApplicationProvider.getApplicationContext<App>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(page)
        // a scene's humidifier action saved earlier: on, manual, 50 %
        WoRouterModule(context).navigation2Native("/scene/deviceAction/humidity", JavaOnlyMap.of("editType", "edit", "type", "action", "eventName", "onAction",
            "data", JavaOnlyMap.of("id", "a1", "optID", "humi_act_open_manual", "data", JavaOnlyMap.of("deviceID", "C1D2E3F4A5B3", "value", 50))))
        val shown = Robolectric.buildActivity(Scene3HumiActionActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        // Idled so the views are filled from the intent before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val manual = shown.get().requireViewById<SBTableView>(R.id.sivManual)
        // The end text is passed as the message, so a failure shows what was displayed.
        assertTrue(manual.getEndText(), manual.getEndText().endsWith(" 50%"))
        // its level is opened and confirmed without moving the slider
        manual.fingerTap()
        // Confirms the dialog the manual row opened, without touching its slider.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.confirm).fingerTap()
        // Confirming unchanged must keep 50%, not reset the level.
        assertTrue(manual.getEndText(), manual.getEndText().endsWith(" 50%"))
        shown.pause().stop().destroy()
    }

    @Test
    fun lightKindsShareTheCommonLightEditor() {
        val context = ReactApplicationContext(ApplicationProvider.getApplicationContext<App>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(page)
        // Here deviceID sits at the top level of the map, not nested as in the remote routes.
        WoRouterModule(context).navigation2Native("/scene/deviceAction/stripLight", JavaOnlyMap.of("deviceID", "C1D2E3F4A5B7"))
        val next = shadowOf(page).nextStartedActivity
        assertEquals(Scene3CommonLightActionActivity::class.java.name, next.component!!.className)
        // The started intent must carry the device id as the deviceID extra.
        assertEquals("C1D2E3F4A5B7", next.getStringExtra("deviceID"))
    }
}
