/*
 * Drives two condition pages that pick a place by name: the sunrise trigger of
 * SceneTimerConditionActivity, and the geofence of SceneGeofenceMapActivity. Both open
 * SceneSearchLocationActivity for a result. searchFrom builds that page from the intent its caller
 * started, `type` sets what the page's geocoder answers, and pickFor hands the picked place back
 * with receiveResult. Conditions travel between pages through ARouterUtil memory data, under
 * "conditionEntity" and "geofenceSceneData". Each test ends by saving the condition in a scene
 * through SceneViewModel and reading it back from the network.
 */
package com.valvodor.device.scene

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneGeofenceWrapper
import com.valvodor.device.scene.utlis.SceneSkipUtils
import com.valvodor.device.scene.ui.activity.condition.SceneGeofenceConditionActivity
import com.valvodor.device.scene.ui.activity.condition.SceneGeofenceMapActivity
import com.valvodor.device.scene.ui.activity.condition.SceneSearchLocationActivity
import com.valvodor.device.scene.ui.activity.condition.SceneTimerConditionActivity
import com.valvodor.milebex.App
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.signUpAndIn

/** The place of a sunrise trigger and of a geofence, found by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h800dp-xhdpi")
class SceneConditionPlaceTest {

    /**
     * The only place the geocoder returns by name; its latitude and longitude are later stored
     * joined by a semicolon.
     */
    private val tokyoTower = Address(Locale.US).apply {
        featureName = "Tokyo Tower"; setAddressLine(0, "4-2-8 Shibakoen, Minato City, Tokyo"); latitude = 35.6586; longitude = 139.7454
    }

    /**
     * Runs main-looper tasks posted up to one second ahead, not only those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** The search screen that [from] started, the way the app starts it. */
    private fun searchFrom(from: Activity): Pair<Intent, SceneSearchLocationActivity> {
        // Reading nextStartedActivityForResult consumes that recorded start, so each call sees the
        // next one.
        val request = shadowOf(from).nextStartedActivityForResult.intent
        // The search page is built from the caller's own intent, so it gets the same extras and
        // the result can be matched to the request.
        return request to Robolectric.buildActivity(SceneSearchLocationActivity::class.java, request).setup().get()
    }

    /** Types [name] into the search, whose geocoder answers [places]. */
    private fun SceneSearchLocationActivity.type(name: String, vararg places: Address) {
        // The results are set before the text changes, so the search that the input starts sees
        // them; with no places given, it finds none.
        shadowOf(geocoder).setFromLocation(places.toList())
        binding.etInput.setText(name)
        idle()
    }

    /** Picks the first place listed and hands the result to [from]. */
    private fun SceneSearchLocationActivity.pickFor(from: Activity, request: Intent) {
        // Row 0 is the first place listed; the assertion that follows requires that picking it
        // finishes the page.
        binding.rcvResult.getChildAt(0).performClick()
        assertTrue(isFinishing)
        // The same request intent is passed back so the caller can match the result to the start
        // it made.
        shadowOf(from).receiveResult(request, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        idle()
    }

    @Test
    fun sunriseSceneAtASearchedPlaceIsSaved() {
        val home = signUpAndIn()
        // The timer page reads its condition from this memory entry and writes the edited one back
        // under the same key.
        ARouterUtil.putMemData("conditionEntity", ConditionsItem().apply { target = "timer" })
        val timer = Robolectric.buildActivity(SceneTimerConditionActivity::class.java).setup().get()
        // the sunrise place and time rows show only once sunrise is picked
        assertFalse(timer.binding.svSunriseLocation.isShown)
        tap(timer.binding.svSunrise)
        assertTrue(timer.binding.svSunriseLocation.isShown && !timer.binding.svSunsetLocation.isShown)
        tap(timer.binding.svSunriseLocation)

        // no place of that name shows the empty view; the clear button empties the input
        val (request, search) = searchFrom(timer)
        // Passing no places makes the geocoder find nothing.
        search.type("Nowhere")
        assertTrue(search.binding.emptyView.root.isShown)
        search.binding.ivClearInput.performClick()
        assertEquals("", search.binding.etInput.text.toString())
        search.type("Tokyo Tower", tokyoTower)
        // The R class comes from another package, hence its full name.
        assertEquals("Tokyo Tower", search.binding.rcvResult.getChildAt(0).findViewById<TextView>(cn.valvodor.milebex.R.id.tvName).text)
        assertFalse(search.binding.emptyView.root.isShown)
        search.pickFor(timer, request)
        assertEquals("Tokyo Tower", timer.binding.svSunriseLocation.rightText)
        // The bottom button confirms the condition; the page then reports RESULT_OK.
        tap(timer.binding.flyBottom)
        assertEquals(Activity.RESULT_OK, shadowOf(timer).resultCode)

        // the scene editor saves the trigger it got back
        val viewModel = SceneViewModel()
        // This reads back the condition the timer page wrote, now holding the sunrise choice and
        // the place.
        val trigger = ARouterUtil.retrieveMemData("conditionEntity") as ConditionsItem
        assertTrue(viewModel.crateScene(Scene().apply {
            type = "condition"; name = "Sunrise"; groupID = home; enable = true; conditions = mutableListOf(trigger)
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; name = "delay"; index = 0 })
        }).await().isSuccessBiz)
        // fillerOldManual = false is passed along with a network-only read.
        val saved = viewModel.getSceneList(fromDb = false, fromNet = true, fillerOldManual = false).await { it.data != null }.data!!.single() as Scene
        val kept = saved.conditions.single()
        // The time choice and the place end up in two separate properties of one condition.
        assertEquals("sunrise", kept.customTimeProperty!!.status)
        assertEquals("Tokyo Tower", kept.cityProperty!!.status)
        // Latitude then longitude, joined by ";", taken from the picked Address.
        assertEquals("35.6586;139.7454", kept.cityProperty!!.value)
    }

    @Test
    fun geofencePlaceIsSearchedAndSavedToTheCondition() {
        val home = signUpAndIn()
        // The wrapper pairs an empty Scene with a geofencing condition for the page to read.
        ARouterUtil.putMemData("geofenceSceneData", SceneGeofenceWrapper(Scene(), ConditionsItem().apply { target = "geofencing" }))
        val condition = Robolectric.buildActivity(SceneGeofenceConditionActivity::class.java).setup().get()
        idle()
        // Tapping the tip row starts the map page for a result.
        condition.binding.enterTipLy.geofenceTipLy.performClick()

        val mapRequest = shadowOf(condition).nextStartedActivityForResult
        val map = Robolectric.buildActivity(SceneGeofenceMapActivity::class.java, mapRequest.intent).setup().get()
        idle()
        // Before any change, the radius reads 100 metres.
        assertEquals("100(M)", map.binding.radius.root.text.toString())
        map.binding.search.performClick()
        val (request, search) = searchFrom(map)
        search.type("Tokyo Tower", tokyoTower)
        search.pickFor(map, request)
        assertEquals("Tokyo Tower", map.binding.address.root.text.toString())
        // a tap at the middle of the radius bar: 100 m + half of the 1900 m it spans
        val bar = map.findViewById<SeekBar>(cn.valvodor.milebex.R.id.radiusBar)
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the bar's centre make one tap at its middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.width / 2f, bar.height / 2f, 0))
        idle()
        // 100 + 1900 / 2 = 1050, the radius shown for the middle of the bar.
        assertEquals("1050(M)", map.binding.radius.root.text.toString())
        map.binding.save.performClick()
        // Only the map's result code is handed back, with no intent, yet the condition page shows
        // the place below.
        shadowOf(condition).receiveResult(mapRequest.intent, shadowOf(map).resultCode, null)
        idle()

        assertEquals("Tokyo Tower", condition.binding.select.text.toString())
        // The place name is followed directly by the radius text, with no separator.
        assertEquals("Tokyo Tower1050(M)", condition.binding.info.text.toString())
        // The valid-period row is expected to be visible at this point.
        assertEquals(View.VISIBLE, condition.binding.validPeriod.visibility)

        // saved with its scene, the condition shows its place when the scene editor opens it again
        condition.binding.save.performClick()
        // Saving writes the edited condition back into the wrapper under the same memory key.
        val trigger = (ARouterUtil.retrieveMemData("geofenceSceneData") as SceneGeofenceWrapper).conditionsItem
        val viewModel = SceneViewModel()
        assertTrue(viewModel.crateScene(Scene().apply {
            type = "condition"; name = "Arrive"; groupID = home; enable = true; conditions = mutableListOf(trigger)
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; name = "delay"; index = 0 })
        }).await().isSuccessBiz)
        val saved = viewModel.getSceneList(fromDb = false, fromNet = true, fillerOldManual = false).await { it.data != null }.data!!.single() as Scene
        // SceneSkipUtils is given a started activity to launch the condition page from.
        val editor = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        SceneSkipUtils.toGeofenceConditionActivity(editor, SceneGeofenceWrapper(saved, saved.conditions.single()))
        // The condition page is rebuilt from the intent SceneSkipUtils started, so it reads the
        // saved condition the way the editor passes it.
        val again = Robolectric.buildActivity(SceneGeofenceConditionActivity::class.java, shadowOf(editor).nextStartedActivityForResult.intent).setup().get()
        idle()
        assertEquals("Tokyo Tower", again.binding.select.text.toString())
        assertEquals("Tokyo Tower1050(M)", again.binding.info.text.toString())
    }

    /**
     * This is the same first-accepted-value wait as in ClassicSceneTest: up to 200 rounds of
     * idling and 25 ms sleeps, with the NONE object marking "no value yet".
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: Any? = NONE
        observeForever { if (value === NONE && accept(it)) value = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            if (value !== NONE) return value as T
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    private companion object {
        val NONE = Any()
    }
}
