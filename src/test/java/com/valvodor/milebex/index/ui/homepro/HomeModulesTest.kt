/*
 * Robolectric tests that sign a fresh user in, seed scenes, devices, rooms or a home profile on
 * the cloud through the app's service interfaces, then start MainActivity and drive the module
 * pages reached from the Home tab. Seeding has to come before home(), since home() returns only
 * after the Home tab has finished its fetch and posted true on the "homeConfigChangeFetch" bus
 * key. Every activity built through open() is recorded in started and destroyed in reverse order
 * after the test. The view helpers search the whole tree for texts, hidden views included, and
 * tap() clears the click debounce before clicking.
 */
package com.valvodor.milebex.index.ui.homepro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.dto.UpdateProfileReq
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.space.dto.CurRoomSortArray
import com.valvodor.space.dto.GetFamilyGroupReq
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveRoomInfo
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.repo.RoomService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline

/** Home's module pages, reached from the started Home tab: home scenes (job 11) and a room (12). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeModulesTest {
    /**
     * Looked up on each use, so it always refers to the App that Robolectric made for the running
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Controllers in the order open() built them; closeScreens tears them down.
     */
    private val started = ArrayList<ActivityController<*>>()

    /**
     * Runs before each test: stores the privacy-agreed and not-first-open flags, sets the device's
     * ANDROID_ID, initializes WorkManager through App Startup and puts the phone on line.
     */
    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Initialized by hand so code that asks WorkManager for its instance during the test finds
        // one.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // an upload cut off by an earlier test's end would leave the flag set for the JVM's life
        HomeConfigUtils.uploading = false
        phoneOnline()
    }

    /**
     * Reversed, so the page opened last is destroyed before the activity beneath it, for example a
     * module page before MainActivity.
     */
    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    /** The Home tab once it has fetched the current home's devices, scenes and profile. */
    private fun home(): HomeProFragment {
        // Reset first so the wait below sees the true posted by this fetch, not a true still held
        // on the bus from an earlier Home tab.
        LiveDataBus.get().with("homeConfigChangeFetch").value = false
        val main = open<MainActivity>(Intent(app, MainActivity::class.java))
        idleUntil("the home's profile") { LiveDataBus.get().with("homeConfigChangeFetch").value == true }
        // single() fails the test if MainActivity holds no HomeProFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<HomeProFragment>().single()
    }

    /**
     * Builds whatever activity the intent names, so an intent taken from nextStartedActivity can
     * be opened directly; the cast to T is unchecked and an intent without a component throws. The
     * main looper is idled after setup so work the page posted while starting has run.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { started += it }.setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Depth-first list of every TextView's text under the view, hidden ones included.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Clicks the view, or the nearest parent that takes the click, past the click debounce (600 ms). */
    private fun View.tap() {
        // Both the looper's clock is advanced and real time is slept, so the debounce is passed
        // whichever clock it measures.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Thread.sleep(650)
        var v = this
        // Climbs to the nearest ancestor with a click listener; if none has one, the climb stops
        // at the root and that view is clicked.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; null
     * when none does.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Returns the first non-null value the LiveData delivers; the observer stays attached
     * afterwards.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        idleUntil("an answer") { value != null }
        return value!!
    }

    /**
     * Saves one Bot (device type WoHand) named "Desk Bot" in the given home on the cloud and
     * blocks until the call returns.
     */
    private fun saveBot(home: String, mac: String) = runBlocking {
        NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = mac,
            deviceName = "Desk Bot", groupID = home, deviceDetail = DeviceDetail(deviceType = "WoHand"))))
    }

    @Test
    fun homeScenesPageSavesThePickAndRunsTheScene() {
        // The new user's home id, used as the groupID of everything seeded below.
        val homeId = signUpAndIn()
        val scenes = SceneViewModel()
        // A manual scene with one delay action; await() blocks until the creation answers, so the
        // scene exists before the Home tab fetches.
        scenes.crateScene(Scene().apply {
            type = "manual"; name = "Movie night"; groupID = homeId; enable = true
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; name = "delay"; index = 0 })
        }).await()
        val page = home()
        // the module title's tap (HomeProFragment, title type "Scenes")
        ARouterUtil.navigation(page.requireActivity(), "/app/homeScene")
        // nextStartedActivity pops the intent the navigation above started.
        val scenePage = open<Activity>(shadowOf(app).nextStartedActivity)
        idleUntil("the scene's row") { scenePage.window.decorView.withText("Movie night") != null }
        val root = scenePage.window.decorView
        // Edit mode first; in it the row's favor icon picks the scene for the home's Scenes
        // module.
        root.withText(app.getString(R.string.text_edit))!!.tap()
        root.findViewById<View>(R.id.favorIcon).tap()
        // an upload still running makes a new one return at once (HomeConfigUpload)
        idleUntil("the home's uploads") { !HomeConfigUtils.uploading }
        // Save uploads the home profile with the picked scene.
        root.withText(app.getString(R.string.save_text))!!.tap()
        val service = NetWorkingManager.create(RoomService::class.java)
        var saved: List<String> = emptyList()
        // Polls the cloud until the Scenes module lists an entry; saved keeps the last list read.
        idleUntil("the saved profile") {
            // first() throws if the profile holds no Scenes module.
            saved = runBlocking { service.getHomeProfile(GetFamilyGroupReq(homeId)).body.modules.first { it.type == "Scenes" }.data }
            saved.isNotEmpty()
        }
        // out of edit mode the row's end icon runs the scene, and the cloud logs the run
        root.findViewById<View>(R.id.endIcon).tap()
        // Polls the home's scene log until at least one record comes back from the run.
        idleUntil("the run's record") { scenes.getSceneRecords(SceneLogRepp(Long.MAX_VALUE, homeId)).await().second.isNotEmpty() }
        // single() on both sides fails if more than one scene was saved or run; the logged run's
        // deviceID must be the saved entry.
        assertEquals(saved.single(), scenes.getSceneRecords(SceneLogRepp(Long.MAX_VALUE, homeId)).await().second.single().deviceID)
    }

    @Test
    fun camerasPageListsTheHomesCameraWhenItsProfileHasNoCamerasModule() {
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "C1C2C3C4C5FA",
                deviceName = "Porch Camera", groupID = homeId, deviceDetail = DeviceDetail(deviceType = DeviceType.WoPanTiltCam.code))))
            // a profile saved with a new home's modules but no Cameras module
            val modules = listOf("Climate", "Lights", "Dynamics", "Scenes", "Favorites", "DefaultRoom").map { Entity(id = "", type = it, extra = Entity.Extra()) }
            // Overwrites the home's profile with these modules only, so the Cameras module is
            // absent when the Home tab loads.
            NetWorkingManager.create(RoomService::class.java).updateHomeProfile(UpdateProfileReq(homeId, 0, "", modules, emptyMap()))
        }
        val page = home()
        // the Cameras title's tap (HomeProFragment, title type "Cameras")
        ARouterUtil.navigation(page.requireActivity(), RoutePath.homeCamera)
        val cameraPage = open<Activity>(shadowOf(app).nextStartedActivity)
        // The camera page must list the saved camera by name even though the profile has no
        // Cameras module.
        idleUntil("the camera's row") { "Porch Camera" in texts(cameraPage.window.decorView) }
    }

    /** The home's Loft, holding the device [mac], opened from the home name's popup. */
    private fun openLoft(homeId: String, mac: String): Activity {
        // The room is created and the device moved into it before home(), so the Home tab's fetch
        // already includes the Loft.
        runBlocking {
            val service = NetWorkingManager.create(RoomService::class.java)
            val loft = service.createRoom(RoomNameInfo(homeId, "Loft")).body.roomID
            service.moveDevice(MoveDeviceToRoomInfo(homeId, loft, "Loft",
                mutableListOf(MoveRoomInfo(loft, CurRoomSortArray(listOf(mac), System.currentTimeMillis())))))
        }
        val page = home()
        // Waits for the pull-to-refresh to end before the home name is tapped.
        idleUntil("the home's refresh") { !page.binding.srlRoot.isRefreshing }
        page.binding.topbar.homeText.performClick()
        val content = shadowOf(app).latestPopupWindow.contentView
        // Measured and laid out by hand within 1080 × 2000 px, so any adapter-backed list in the
        // popup creates its row views before they are searched.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        // Throws if the popup has no "Loft" row; the loop climbs to its clickable ancestor.
        var row = content.withText("Loft")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The room page the row started.
        return open(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun homePopupRoomOpensTheRoomPage() {
        val homeId = signUpAndIn()
        // Saves a Bot so the Loft holds a device the room page can show.
        saveBot(homeId, "D6D5D4D3D2C1")
        val roomPage = openLoft(homeId, "D6D5D4D3D2C1")
        idleUntil("the Loft's Bot") { "Desk Bot" in texts(roomPage.window.decorView) }
        // The room page shows the room's own name as well as its device.
        assertTrue("Loft" in texts(roomPage.window.decorView))
    }

    @Test
    fun roomWithAMeterOpensItsClimatePicker() {
        val homeId = signUpAndIn()
        runBlocking {
            // A Meter (WoMeter) so the room page shows a climate card for the Loft.
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2C2",
                deviceName = "Loft Meter", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoMeter"))))
        }
        val roomPage = openLoft(homeId, "D6D5D4D3D2C2")
        idleUntil("the Loft's Meter") { "Loft Meter" in texts(roomPage.window.decorView) }
        // the room's climate card (its reading offline: "--")
        roomPage.window.decorView.findViewById<View>(R.id.tempValueText).tap()
        // The climate card opens the climate picker.
        assertEquals("com.valvodor.milebex.index.ui.homepro.climate.SelectClimateActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
