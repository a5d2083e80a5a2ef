/*
 * Runs classic scenes made through SceneViewModel, and the editor's condition and action pages.
 * `make` and `makeWith` create scenes and wait for each, `scenes` reads the network list, and
 * `run` starts a scene through HomeSceneUtils.executeScene and returns its outcome. `opened`
 * replays the latest activity start the editor made, so each page is built the way SceneSkipUtils
 * launched it. Some state is shared with the code under test: CloudStandIn.shared(), which marks
 * devices offline and adds suggestions, and ARouterUtil memory data under keys such as
 * "sceneList", "conditionEntity" and "actionEntity". `idleUntil` and `await` pump the main looper
 * and fail after about five seconds.
 */
package com.valvodor.device.scene

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import android.widget.TextView
import com.valvodor.common.ui.TextViewSettingItemView
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.ui.activity.condition.SceneLockConditionActivity
import com.valvodor.device.scene.utlis.SceneSkipUtils
import standin.pointARouterAt
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import cn.valvodor.milebex.R
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.complexlistview.LRecyclerView
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.geofence.GeofenceWorker
import com.valvodor.device.scene.ui.activity.SceneLogActivity
import com.valvodor.milebex.App
import com.valvodor.scenepro.bean.SceneAutoRecommendItem
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.ui.Scene3RecommendGuideActivity
import com.valvodor.scenepro.utlis.HomeSceneUtils
import com.valvodor.scenepro.vh.SceneAutoRecommendVH
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import standin.cloud.signUpAndIn
import standin.fingerTap
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo

/** Classic scenes once made: the list's switches, order and bulk delete (24), the run log (25), geofence runs (22); the editor's lock-state condition and light and fan action pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneJobsTest {

    /**
     * Keeps the first value `accept` lets through; the observer stays attached.
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: Any? = NONE
        observeForever { if (value === NONE && accept(it)) value = it }
        idleUntil { value !== NONE }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Idles the main looper and sleeps 25 ms per round, for up to 200 rounds, and throws if `done`
     * never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /**
     * The data can be null while loading, so only the emission that carries data is kept. Every
     * item is cast to Scene.
     */
    private fun SceneViewModel.scenes() =
        getSceneList(fromDb = false, fromNet = true, fillerOldManual = false).await { it.data != null }.data!!.map { it as Scene }

    /**
     * Each create is awaited before the next starts, and every scene gets one delay action.
     */
    private fun SceneViewModel.make(home: String, vararg names: String, type: String = "manual") = names.forEach { name ->
        crateScene(Scene().apply {
            this.type = type; this.name = name; groupID = home; enable = true
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; this.name = "delay"; index = 0 })
        }).await()
    }

    @Test
    fun scenesAreSwitchedReorderedAndBulkDeleted() {
        val home = signUpAndIn()
        val viewModel = SceneViewModel()
        viewModel.make(home, "A", "B", "C")
        // The destructuring expects the list in creation order: A, B, C.
        val (a, b, c) = viewModel.scenes()
        // Disables A. The last assertion checks that this state survives the reorder and the
        // delete.
        assertTrue(viewModel.updateSceneEnable(SceneUpdateRepo(a.itemID, false, home)).await())
        // The new order goes as the second list, with an empty first list.
        viewModel.sortScenes(emptyList(), listOf(c, a, b)).await()
        assertEquals(listOf("C", "A", "B"), viewModel.scenes().map { it.name })

        viewModel.setCheckedScenes(arrayListOf(c, b))
        // deleteScenes returns a nullable LiveData; `!!` asserts that it is non-null once scenes
        // are checked.
        assertTrue(viewModel.deleteScenes()!!.await())
        val left = viewModel.scenes().single()
        assertEquals("A", left.name)
        assertTrue(!left.enable)
    }

    @Test
    fun runLogListsTheRuns() {
        val home = signUpAndIn()
        val viewModel = SceneViewModel()
        viewModel.make(home, "Morning")
        val scene = viewModel.scenes().single()
        val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var ran: Boolean? = null
        HomeSceneUtils.executeScene(page, viewModel, scene.itemID) { ran = it }
        idleUntil { ran != null }

        // SceneLogActivity reads its scenes from this memory entry.
        ARouterUtil.putMemData("sceneList", arrayListOf(scene))
        val log = Robolectric.buildActivity(SceneLogActivity::class.java).setup().get()
        // the empty view starts hidden: wait for the rows themselves
        idleUntil { log.findViewById<LRecyclerView>(R.id.recyclerview).adapter!!.itemCount > 0 }
        assertEquals(View.GONE, log.findViewById<View>(R.id.emptyData).visibility)
    }

    /**
     * Returns the scene's outcome. The page built here only serves as the activity executeScene is
     * given.
     */
    private fun SceneViewModel.run(scene: Scene): Boolean {
        val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var ran: Boolean? = null
        HomeSceneUtils.executeScene(page, this, scene.itemID) { ran = it }
        idleUntil { ran != null }
        return ran!!
    }

    /**
     * The `before` actions come first and `action` last, indexed by position: one before plus the
     * action gives indices 0 and 1. `value!!` expects a new ActionsItem to already hold a Value.
     */
    private fun SceneViewModel.makeWith(home: String, vararg before: com.valvodor.device.scene.data.Value.() -> Unit, action: com.valvodor.device.scene.data.Value.() -> Unit): Scene {
        crateScene(Scene().apply {
            type = "manual"; name = "Evening"; groupID = home; enable = true
            actions = (before.toList() + action).mapIndexed { i, a -> ActionsItem().apply { index = i; value!!.a() } }.toMutableList()
        }).await()
        return scenes().single()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun runLogShowsTheFailedActionOfAnOffLinePlug() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val home = signUpAndIn()
        // Both plugs are saved locally in the home with cloud service on, so the log can show
        // their names.
        runBlocking { DeviceRepo.saveDevices(listOf("D7E1F0000065" to "Hall plug", "D7E1F0000066" to "Porch plug").map { (mac, name) -> DeviceInfo(deviceMac = mac,
            deviceName = name, groupID = home, cloudServiceAble = true, deviceDetail = DeviceDetail(deviceType = DeviceType.WoPlug.code)) }) }
        val viewModel = SceneViewModel()
        // the off-line plug is the run's second action
        val scene = viewModel.makeWith(home, { deviceID = "D7E1F0000065"; deviceType = DeviceType.WoPlug.code; deviceCmd = "turnOn"; cmdType = "command" }) {
            deviceID = "D7E1F0000066"; deviceType = DeviceType.WoPlug.code; deviceCmd = "turnOn"; cmdType = "command"
        }
        CloudStandIn.shared().offline("D7E1F0000066") // the plug lost its Wi-Fi
        // Both runs must fail, giving the two failed rows waited for below.
        assertTrue(!viewModel.run(scene) && !viewModel.run(scene))

        ARouterUtil.putMemData("sceneList", arrayListOf(scene))
        val log = Robolectric.buildActivity(SceneLogActivity::class.java).setup().get()
        // Only text actually on screen counts: shown, with a visible rect, and an exact text
        // match.
        fun shown(text: String) = log.window.decorView.all().filterIsInstance<TextView>().filter { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) && it.text.toString() == text }
        idleUntil { shown(app.getString(R.string.scence_log_failed)).count() == 2 } // the day's two runs
        // Tapping the arrow opens a run's actions.
        log.findViewById<View>(R.id.arrowImage).fingerTap()
        // After opening, the scene's name still shows once per run, and each plug's name appears.
        idleUntil { shown("Hall plug").any() && shown("Porch plug").any() && shown("Evening").count() == 2 }
        // The y position on screen of the first view showing that text.
        fun top(text: String) = IntArray(2).also { shown(text).first().getLocationOnScreen(it) }[1]
        assertTrue(top("Evening") < top("Hall plug")) // the opened actions stand under the run's name
        // each action's name stands above its command
        val names = listOf("Hall plug", "Porch plug").map { shown(it).single() }
        // Each plug name's view must end above the command text in the same parent.
        assertTrue(names.all { it.bottom <= (it.parent as View).requireViewById<View>(R.id.commandText).top })
    }

    @Test
    fun manualSceneWithANotificationRuns() {
        val home = signUpAndIn()
        val viewModel = SceneViewModel()
        // A notification action; its device id is all F's and its text goes in `parameter`.
        val scene = viewModel.makeWith(home) { deviceID = "FFFFFFFFFFFF"; deviceType = "Notification"; cmdType = "command"; parameter = "Dinner" }
        assertTrue(viewModel.run(scene))
    }

    @Test
    fun enteringAGeofenceRunsItsScenes() {
        val home = signUpAndIn()
        val viewModel = SceneViewModel()
        // The scene is of type "auto" instead of the helper's default "manual".
        viewModel.make(home, "Home again", type = "auto")
        val scene = viewModel.scenes().single()
        // what WorkManager hands the worker when the system reports the fence entered
        val input = Data.Builder().putStringArray(GeofenceWorker.TRIGGERED_IDS, arrayOf(scene.itemID))
            .putInt(GeofenceWorker.TRIGGERED_TYPE, GeofenceManger.getGeofenceType("enter")).build()
        val executor = Executors.newSingleThreadExecutor()
        // WorkerParameters is built by hand; the two callbacks return futures that are already
        // completed.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> done() }, { _, _, _ -> done() })
        // doWork is called directly, without scheduling through WorkManager.
        runBlocking { GeofenceWorker(ApplicationProvider.getApplicationContext(), params).doWork() }

        // the cloud ran the scene's actions (a delay names no device, so its record has no home)
        val records = viewModel.getSceneRecords(SceneLogRepp(Long.MAX_VALUE, "")).await()
        assertTrue(records.second.any { it.itemID == scene.itemID })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun suggestedScenesAreListedAndOpenTheirGuide() {
        signUpAndIn()
        val id = CloudStandIn.shared().suggestScene("automation", "Leave home", "All off when you go", "#3060C0", "Bulb", "Plug", "Lock")
        // as SceneProFragment asks for them and shows each in its list
        val suggest = SceneViewModel().suggestSceneList(SceneReqType.AUTOMATION).await { it.status == Status.SUCCESS }
            .data!!.single { it.suggestID == id }
        val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // The row is built with a bare FrameLayout parent and rendered directly, without a list.
        val row = SceneAutoRecommendVH(page.layoutInflater, FrameLayout(page)).apply { render(SceneAutoRecommendItem(suggest)) }
        assertEquals("Leave home", row.itemView.findViewById<android.widget.TextView>(R.id.nameText).text.toString())

        row.itemView.performClick()
        // The guide is built from the intent the row's click started.
        val shown = Robolectric.buildActivity(Scene3RecommendGuideActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val guide = shown.get()
        // a header, then the three devices it needs two a row
        assertEquals(3, guide.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        guide.findViewById<View>(R.id.nextBto).fingerTap()
        // the scene editor (RN) opens on the suggestion
        idleUntil { shadowOf(guide).peekNextStartedActivity() != null }
        // The suggestion id has to appear inside the "params" string of the "bundle" extra.
        assertTrue(shadowOf(guide).nextStartedActivity.getBundleExtra("bundle")!!.getString("params")!!.contains(id))
        // Tears the guide down through its lifecycle.
        shown.pause().stop().destroy()
    }

    /**
     * An already completed future, returned to the worker parameters' callbacks.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    private companion object {
        val NONE = Any()
    }

    /**
     * Walks the view tree depth-first: the view itself, then each child's subtree in order.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /** The page that the scene editor opens for this action or condition (SceneSkipUtils), shown. */
    @Suppress("UNCHECKED_CAST")
    private fun opened(editor: Activity): Activity {
        // Drains the recorded starts until none is left and keeps the last one; with no start at
        // all, `last` throws.
        val route = generateSequence { shadowOf(editor).nextStartedActivity }.last()
        // The page's class comes from the intent's component, so any page the editor launched can
        // be built.
        return Robolectric.buildActivity(Class.forName(route.component!!.className) as Class<Activity>, route).setup().get()
    }

    @Test
    fun lockStateConditionIsPickedByTappingItsRow() {
        pointARouterAt(ApplicationProvider.getApplicationContext())
        val editor = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A lock condition for one device id; the editor chooses the page from the target.
        SceneSkipUtils.stickConditionActivity(editor, ConditionsItem().apply { target = DeviceType.WoLock.code; deviceID = "C4C3C2C1C0D1" })
        val page = opened(editor) as SceneLockConditionActivity
        // a plain lock: the four states show, the night latch doesn't
        val rows = listOf(R.id.rlLocked, R.id.rlUnlocked, R.id.rlClosed, R.id.rlOpened).map { page.requireViewById<View>(it) }
        // A row counts only if it is shown and has a laid-out height.
        assertTrue(rows.all { it.isShown && it.height > 0 })
        assertEquals(View.GONE, page.requireViewById<View>(R.id.rlNightLatch).visibility)
        // Row 1 is the unlocked row; tapping it finishes the page and stores "lock_unlocked".
        rows[1].performClick()
        assertTrue(page.isFinishing)
        assertEquals("lock_unlocked", (ARouterUtil.getMemData("conditionEntity") as ConditionsItem).conditionType)
    }

    @Test
    fun actionPagesOfLightsAndFanShowEachChoicesWord() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val editor = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val (on, off) = app.getString(R.string.text_turn_on) to app.getString(R.string.text_turn_off)
        for ((i, choice) in listOf(DeviceType.WoBulb to R.string.bulb_toggle_on_off, DeviceType.WoCeiling to R.string.ceiling_light_toggle,
                DeviceType.WoStrip to R.string.strip_light_toggle_on_off, DeviceType.WoFan2 to R.string.bulb_toggle_on_off).withIndex()) {
            val (type, toggle) = choice
            // Each type gets its own MAC, ending in E0 to E3.
            val mac = "C4C3C2C1C0E$i"
            // The device is cached before the page opens, with the type it is expected to look up.
            DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = type.code))
            SceneSkipUtils.stickActionActivity(editor, ActionsItem().apply { value!!.deviceID = mac; value!!.deviceType = type.code })
            // Visible setting rows, read in tree order, so the order of the choices is checked
            // too.
            val choices = opened(editor).window.decorView.all().filterIsInstance<TextViewSettingItemView>().filter { it.isShown }
                .map { it.requireViewById<TextView>(R.id.key_name_tv).text.toString() }.toList()
            // The message is the device type, naming which page failed.
            assertEquals("$type", listOf(on, off, app.getString(toggle)), choices)
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun fanActionOpenedAgainAndSavedUnchangedKeepsItsSettings() {
        pointARouterAt(ApplicationProvider.getApplicationContext())
        val editor = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // a scene's fan action saved earlier: on, natural wind, speed 72, swinging 60°
        val action = ActionsItem().apply { actionID = "T02-fan"; value!!.apply {
            deviceID = "C4C3C2C1C0F1"; deviceType = DeviceType.WoFan.code; deviceCmd = "setAllStatus"; cmdType = "command"; parameter = "on,2,72,60" } }
        SceneSkipUtils.stickActionActivity(editor, action)
        val page = opened(editor)
        // The seek bar shows 72, the third field of the saved parameter.
        assertEquals(72, page.requireViewById<android.widget.SeekBar>(R.id.fan_control_seekbar).progress)
        // Tapping the top-right text saves without any change.
        page.requireViewById<View>(R.id.top_bar_right_text).fingerTap()
        assertTrue(page.isFinishing)
        // The saved parameter must match what was loaded, field for field.
        assertEquals("on,2,72,60", (ARouterUtil.getMemData("actionEntity") as ActionsItem).value!!.parameter)
    }
}
