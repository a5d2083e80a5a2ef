/*
 * Robolectric tests that drive the Scenes tab of MainActivity through classic scenes and the Scene
 * Pro upgrade. Each test signs up with signUpAndIn, whose return value is used as the home id. It
 * creates scenes through SceneViewModel or the editor pages and reads them back from the cloud
 * with SceneRepo. Robolectric records a start-for-result without launching anything, so opened()
 * builds the next page from the recorded intent and answered() hands its result back. Calls must
 * pair in that order, with the innermost page answered first. Every controller goes into started,
 * and closeScreens tears them down newest first after each test.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import android.app.Activity
import android.widget.CompoundButton
import android.widget.EditText
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.ui.activity.SceneEditActivity
import com.valvodor.device.scene.ui.activity.SceneTimerSettingActivity
import com.valvodor.device.scene.ui.activity.action.SceneAddActionActivity
import com.valvodor.device.scene.ui.activity.action.SceneNotificationActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewAPActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewAirActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewAudioActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewFanRemoteActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewLightRemoteActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewIPTVActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewPJTActionActivity
import com.valvodor.device.scene.ui.activity.action.remote.SceneNewSTBActionActivity
import com.valvodor.device.scene.ui.activity.condition.SceneConditionSettingActivity
import com.valvodor.device.scene.ui.activity.condition.SceneTimerConditionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowActivity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.SceneProGuideActivity
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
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
import org.robolectric.shadows.ShadowDialog
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.fingerTap
import androidx.core.view.allViews
import standin.cloud.phoneOnline

/** The Scenes tab of the started app: classic scenes (job 17) and the Scene Pro upgrade (18). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h800dp-xhdpi")
class SceneTabTest {
    /**
     * A getter, so each use reads the App that Robolectric built for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Holds every controller in start order; the tests that call scenesTab first rely on
     * started.first() being Main.
     */
    private val started = ArrayList<ActivityController<*>>()

    /**
     * Runs before each test, so every test starts with consent stored, the first-open flag off, a
     * device id and WorkManager ready.
     */
    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        // Robolectric starts with no ANDROID_ID, and the app reads one as its device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // WorkManager has to be initialized before app code asks for it, and this is done by hand
        // here.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // an upload that an earlier test ended in the middle of never resumes (the main looper is reset), so its flag stays set
        HomeConfigUtils.uploading = false
        phoneOnline()
    }

    /**
     * Reversed, so a picker or editor is destroyed before the page that started it, and the
     * first-built page goes last.
     */
    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Main on its Scenes tab; the tab's SceneCompatFragment. */
    private fun scenesTab(): Pair<MainActivity, SceneCompatFragment> {
        // setup() takes the activity through create, start and resume before the tab switch is
        // posted.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .also { started += it }.setup().get()
        // Posting true on this bus key makes Main select its Scenes tab; idle() lets the observer
        // run and the fragment attach.
        LiveDataBus.get().with("switch_manual_scene").value = true
        idle()
        // single() throws unless exactly one SceneCompatFragment is attached, so a tab that failed
        // to open fails here.
        return main to main.supportFragmentManager.fragments.filterIsInstance<SceneCompatFragment>().single()
    }

    /** Clicks the view, or the nearest parent that takes the click, past the click debounce (600 ms). */
    private fun View.tap() {
        // First advances the looper clock by a second so pending animations and delayed posts
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Also lets 650 ms of real time pass, more than the 600 ms debounce, as well as the looper
        // time above.
        Thread.sleep(650)
        var v = this
        // Climbs from a label to the row or button that owns the click; with no listener anywhere
        // up the chain it clicks the root, which does nothing.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /**
     * Depth-first, so it returns the first match in child order; isShown leaves out hidden pages
     * and dialogs that hold the same text. It returns null when nothing matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Observes forever and keeps the latest value that passes accept; idleUntil pumps until one
     * has arrived. With the default accept, the first emission of any kind ends the wait.
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        observeForever { if (accept(it)) value = it }
        idleUntil("an answer") { value != null }
        return value!!
    }

    /** A finger's tap at the middle of the view, through its window: it lands only where the view is laid out on top. */
    private fun View.press() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // For example, a 200 by 80 view whose top left is at (40, 600) in its window is pressed at
        // (140, 640).
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + width / 2f
        val y = at[1] + height / 2f
        val t = SystemClock.uptimeMillis()
        // Dispatching at the root lets normal hit testing pick the view, so an overlapping view
        // takes the touch instead of this one, unlike performClick.
        rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The same point, released 50 ms after the press, so it is read as a tap rather than a
        // move or a long press.
        rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun scenesAreRenamedAndDeletedFromTheListInEditMode() {
        val home = signUpAndIn()
        // Classic scenes rather than Scene Pro, so the tab shows the classic list.
        UserUtil.saveSceneEnable(false)
        val scenes = SceneViewModel()
        // Two manual scenes, each with a single delay action; await blocks until the create call
        // answers before the next one starts.
        for (name in listOf("Movie night", "Wake up")) scenes.crateScene(Scene().apply {
            type = "manual"; this.name = name; groupID = home; enable = true
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; this.name = "delay"; index = 0 })
        }).await()
        val (main, tab) = scenesTab()
        val root = tab.requireView()
        // The SceneFragment's binding holds the edit bar with the rename and delete buttons.
        val bar = main.supportFragmentManager.fragments.filterIsInstance<SceneFragment>().single().binding
        idleUntil("the scene rows") { root.withText("Movie night") != null && root.withText("Wake up") != null }
        fun longPress(name: String) {
            var row = root.withText(name)!!
            // Climbs from the name's TextView to the item view that the RecyclerView holds, which
            // is the view that takes the long click.
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performLongClick()
            idle()
        }
        // Reads from the network only, skipping the local database, and waits for an answer that
        // carries data; each item is cast to Scene.
        fun cloudNames(): List<String> = scenes.getSceneList(fromDb = false, fromNet = true).await { it.data != null }.data!!.map { (it as Scene).name }
        // a long press starts the edit mode with the pressed row checked; the edit bar's rename asks for the name
        longPress("Movie night")
        // press rather than tap, so the rename counts only if the edit bar is actually the topmost
        // view at that point.
        bar.renameRl.press()
        val rename = ShadowDialog.getLatestDialog().window!!.decorView
        rename.findViewById<EditText>(R.id.editName).setText("Cinema")
        rename.findViewById<View>(R.id.btnConfirm).tap()
        // Sorted, because the cloud's order is not part of what is checked; the test polls until
        // the rename reaches the cloud.
        idleUntil("the rename") { cloudNames().sorted() == listOf("Cinema", "Wake up") }
        longPress("Wake up")
        bar.deleteRl.press()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.scene_delete_yes))!!.tap()
        idleUntil("the delete") { cloudNames() == listOf("Cinema") }
        // the deleted scene also leaves Home's scene module (AppService.homeSceneChange uploads the profile)
        idleUntil("the profile upload") { !HomeConfigUtils.uploading }
    }

    @Test
    fun upgradeButtonTurnsOnSceneProAndShowsItsPage() {
        signUpAndIn()
        // a classic-scene account that the cloud offers the upgrade (user info: showScene3UpdateButton)
        UserUtil.saveSceneEnable(false)
        // The button shows only when scenes are classic and this flag is set.
        UserUtil.saveShowSceneBto(true)
        val (main, tab) = scenesTab()
        val button = tab.requireView().findViewById<View>(R.id.updatingBtn)
        idleUntil("the update button") { button.isShown }
        button.tap()
        // Robolectric recorded the start instead of launching it; the guide is built below from
        // that intent.
        val toGuide = shadowOf(main).nextStartedActivityForResult
        assertEquals(SceneProGuideActivity::class.java.name, toGuide.intent.component!!.className)
        // the guide's last page confirms the upgrade and answers 1001
        val guide = Robolectric.buildActivity(SceneProGuideActivity::class.java, toGuide.intent).also { started += it }.setup().get()
        // Page index 3 is the guide's last page, where the confirm button lives; false skips the
        // scroll animation.
        guide.findViewById<ViewPager2>(R.id.welcomeViewPager).setCurrentItem(3, false)
        idle()
        guide.findViewById<View>(R.id.sceneConfirmBtn).tap()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.dialog_yes))!!.tap()
        idle()
        assertTrue(guide.isFinishing)
        // Gives Main the guide's result code with no data, as the system would when the guide
        // closes.
        shadowOf(main).receiveResult(toGuide.intent, shadowOf(guide).resultCode, null)
        // Passes only when Scene Pro is stored as on and the tab's pager has moved to its second
        // page.
        idleUntil("Scene Pro's page") { UserUtil.getSceneEnable() && tab.requireView().findViewById<ViewPager2>(R.id.pager).currentItem == 1 }
    }

    /** Opens what [from] started (for a result), as the system would. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): Pair<ShadowActivity.IntentForResult, T> {
        val asked = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, asked.intent.component!!.className)
        // visible() attaches the window, so views report isShown for withText and touches
        // dispatched through the window reach them.
        return asked to Robolectric.buildActivity(type, asked.intent).also { started += it }.setup().visible().get()
    }

    /** The answer of [page], which finished, handed back to [to] that asked for it. */
    private fun answered(page: Activity, to: Activity, asked: ShadowActivity.IntentForResult) {
        // the bottom sheets slide out before they finish
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A page that did not finish has given no answer, so the test fails here rather than on a
        // missing result.
        assertTrue(page.isFinishing)
        // resultIntent may be null; it is handed on unchanged.
        shadowOf(to).receiveResult(asked.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
    }

    /** The classic scene editor, opened by the Scenes tab's add button. */
    private fun newScene(): SceneEditActivity {
        UserUtil.saveSceneEnable(false)
        val (main, _) = scenesTab()
        // The top bar's add button; Main is the first controller in started, which later tests
        // rely on.
        main.supportFragmentManager.fragments.filterIsInstance<SceneFragment>().single().binding.topbarScene.btnAddDevice.tap()
        return opened(main, SceneEditActivity::class.java).second
    }

    @Test
    fun classicSceneIsMadeWithAPickedActionAndATimer() {
        val home = signUpAndIn()
        val editor = newScene()
        // Opens the action picker for a result.
        editor.findViewById<View>(R.id.actionAddLayout).tap()
        val (toPicker, picker) = opened(editor, SceneAddActionActivity::class.java)
        val notify = app.getString(R.string.scene_notification_action)
        // Waits for the row instead of assuming the picker's list is filled when setup returns.
        idleUntil("the general actions") { picker.window.decorView.withText(notify) != null }
        picker.window.decorView.withText(notify)!!.tap()
        val (toNote, note) = opened(picker, SceneNotificationActionActivity::class.java)
        note.findViewById<EditText>(R.id.editContent).setText("Lights on")
        note.findViewById<View>(R.id.btnSave).tap()
        // The notification page answers the picker first, and then the picker answers the editor;
        // the reverse order would give the editor nothing.
        answered(note, picker, toNote)
        answered(picker, editor, toPicker)

        // the valid period, set while the row shows (a new timer scene hides it): the whole day, every day (all start picked) but one
        editor.findViewById<View>(R.id.validPeriodLayout).fingerTap()
        val (toPeriod, period) = opened(editor, SceneTimerSettingActivity::class.java)
        // All seven days start picked, so one tap leaves six, which is checked after saving.
        period.findViewById<View>(R.id.tvDay1).fingerTap()
        period.findViewById<View>(R.id.btnConfirm).fingerTap()
        answered(period, editor, toPeriod)

        editor.findViewById<View>(R.id.conditionAddLayout).tap()
        val (toConditions, conditions) = opened(editor, SceneConditionSettingActivity::class.java)
        conditions.window.decorView.withText(app.getString(R.string.text_schedule))!!.tap()
        val (toTimer, timer) = opened(conditions, SceneTimerConditionActivity::class.java)
        // Opens the time picker dialog, which is only inspected and then dismissed, so the default
        // time stays.
        timer.findViewById<View>(R.id.svScheduleTime).tap()
        // a 12-hour phone's time picker: AM and PM
        val modes = ShadowDialog.getLatestDialog().findViewById<com.valvodor.common.widget.wheeldialog.WheelView>(R.id.pickerTimeMode)
        assertEquals(listOf("AM", "PM"), modes.items.map { it.showText })
        ShadowDialog.getLatestDialog().dismiss()
        // Picks a day on the timer page before the bottom bar confirms it.
        timer.findViewById<View>(R.id.tvDay1).tap()
        timer.findViewById<View>(R.id.flyBottom).tap()
        answered(timer, conditions, toTimer)
        answered(conditions, editor, toConditions)
        editor.findViewById<View>(R.id.btnSave).tap()
        // the editor closes once the cloud has the scene
        idleUntil("the saved scene") { editor.isFinishing }
        // This account holds only the scene saved here, so single() finds it; a second scene would
        // throw.
        val saved = runBlocking { SceneRepo.fetchSceneList(home) }.second.single() as Scene
        assertEquals("Lights on", saved.actions.single().value!!.parameter)
        assertEquals("timer", saved.conditions.single().target)
        // The six days left after one of seven was unticked.
        assertEquals(6, saved.repeatDay.count { it == true })
        // back on the Scenes tab (Main resumes), the automation shows on the Auto page
        val main = started.first().pause().resume().get() as MainActivity
        idle()
        val scenesPage = main.supportFragmentManager.fragments.filterIsInstance<SceneFragment>().single()
        // Page 1 of the scenes pager is the Auto page, where an automation with a timer condition
        // is listed.
        assertEquals(1, scenesPage.binding.sceneDevicePager.currentItem)
        idleUntil("the automation's row") { scenesPage.autoFragment.requireView().withText(saved.name) != null }
    }

    @Test
    fun showOnHomeIsOfferedForATapToRunSceneAndReadsOnWhenItIsReopened() {
        signUpAndIn()
        val editor = newScene()
        // fingerTap from here on: the same steps as the test above, but as touches.
        editor.findViewById<View>(R.id.actionAddLayout).fingerTap()
        val (toPicker, picker) = opened(editor, SceneAddActionActivity::class.java)
        val notify = app.getString(R.string.scene_notification_action)
        idleUntil("the general actions") { picker.window.decorView.withText(notify) != null }
        picker.window.decorView.withText(notify)!!.fingerTap()
        val (toNote, note) = opened(picker, SceneNotificationActionActivity::class.java)
        note.findViewById<EditText>(R.id.editContent).setText("Lights on")
        note.findViewById<View>(R.id.btnSave).fingerTap()
        answered(note, picker, toNote)
        answered(picker, editor, toPicker)
        // not offered while the scene is an automation: Home lists Tap-to-Run scenes only
        assertFalse(editor.findViewById<View>(R.id.homeSwitch).isShown)
        editor.findViewById<View>(R.id.conditionAddLayout).fingerTap()
        val (toConditions, conditions) = opened(editor, SceneConditionSettingActivity::class.java)
        // Choosing the manual condition turns the scene into Tap-to-Run, which is what lets the
        // Home switch appear.
        conditions.window.decorView.withText(app.getString(R.string.scene_manual_text))!!.fingerTap()
        answered(conditions, editor, toConditions)
        // a new scene's Show on Home starts on, in its row
        assertTrue(editor.findViewById<CompoundButton>(R.id.homeSwitch).run { isShown && isChecked })
        editor.findViewById<View>(R.id.btnSave).fingerTap()
        idleUntil("the saved scene") { editor.isFinishing }
        // back on the Scenes tab's Tap-to-Run list, a finger on the scene reopens it
        val main = started.first().pause().resume().get() as MainActivity
        val list = main.supportFragmentManager.fragments.filterIsInstance<SceneFragment>().single().manualFragment.requireView()
        // No name was entered, so the scene is listed under the default new-scene name.
        idleUntil("the scene's row") { list.withText(app.getString(R.string.scene_new_default_name)) != null }
        list.withText(app.getString(R.string.scene_new_default_name))!!.fingerTap()
        val reopened = opened(main, SceneEditActivity::class.java).second
        // The reopened editor reads the saved scene, so the switch being on shows the choice was
        // stored.
        assertTrue(reopened.findViewById<CompoundButton>(R.id.homeSwitch).run { isShown && isChecked })
    }

    @Test
    fun conditionRowOpensByAFingerOnItsWordsAndOnlyItsDeleteKeyRemovesIt() {
        val home = signUpAndIn()
        UserUtil.saveSceneEnable(false)
        // One timer automation with a single condition entry and a delay action, created directly
        // so the test starts from the Auto list.
        SceneViewModel().crateScene(Scene().apply {
            type = "condition"; name = "Evening"; groupID = home; enable = true
            conditions = mutableListOf(ConditionsItem().apply {
                target = "timer"
                condition = mutableListOf(ConditionItem().apply { name = "utcTime"; value = "72000" }, ConditionItem().apply { name = "repeatDay"; value = "true,true,true,true,true,true,true" })
            })
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; this.name = "delay"; index = 0 })
        }).await()
        val (main, _) = scenesTab()
        val scenesPage = main.supportFragmentManager.fragments.filterIsInstance<SceneFragment>().single()
        // the Auto tab, then the automation's row
        scenesPage.binding.tabScene.let { it.fingerTap(inX = it.width * 3 / 4f) }
        idleUntil("the automation's row") { scenesPage.autoFragment.requireView().withText("Evening") != null }
        scenesPage.autoFragment.requireView().withText("Evening")!!.fingerTap()
        val editor = opened(main, SceneEditActivity::class.java).second
        val rows = editor.findViewById<ViewGroup>(R.id.conditionItemsLayout)
        // a finger on the row's words opens the condition's page and the row stays
        rows.getChildAt(0).fingerTap()
        // Tapping the row's words starts the timer condition page for a result without removing
        // anything.
        assertEquals(SceneTimerConditionActivity::class.java.name, shadowOf(editor).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(1, rows.childCount)
        // Only the row's own delete image removes it, which takes the count from 1 to 0.
        rows.getChildAt(0).findViewById<View>(R.id.deleteImage).fingerTap()
        assertEquals(0, rows.childCount)
    }

    @Test
    fun anAtSunriseConditionTakesNoOffset() {
        signUpAndIn()
        val editor = newScene()
        editor.findViewById<View>(R.id.conditionAddLayout).fingerTap()
        val conditions = opened(editor, SceneConditionSettingActivity::class.java).second
        conditions.window.decorView.withText(app.getString(R.string.text_schedule))!!.fingerTap()
        val timer = opened(conditions, SceneTimerConditionActivity::class.java).second
        // Picks the sunrise option before opening its time row.
        timer.findViewById<View>(R.id.svSunrise).fingerTap()
        timer.findViewById<View>(R.id.svSunriseTime).fingerTap()
        // the time dialog opens on "At sunrise": no offset wheel, and Confirm keeps none
        val dialog = ShadowDialog.getLatestDialog()
        // The offset wheel is hidden while "At sunrise" is selected.
        assertFalse(dialog.findViewById<View>(R.id.wvOptionList2).isShown)
        dialog.findViewById<View>(R.id.btnConfirm).fingerTap()
        // After Confirm the row reads the plain at-sunrise text, with no offset added.
        assertEquals(app.getString(R.string.scene_sunrise_then), timer.findViewById<ItemViewEvo>(R.id.svSunriseTime).rightText)
    }

    /** A remote's code from the library: every key has a signal. */
    private val libraryCode = java.util.Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() })

    @Test
    fun remoteEditorsOpenFromTheActionPicker() {
        signUpAndIn()
        // Each entry holds a remote's name, the type number posted to the cloud and the page that
        // the picker should open for it.
        val remotes = listOf(Triple("Box", 3, SceneNewIPTVActionActivity::class.java), Triple("Beamer", 7, SceneNewPJTActionActivity::class.java),
            Triple("Purifier", 10, SceneNewAPActionActivity::class.java), Triple("Cable box", 4, SceneNewSTBActionActivity::class.java), Triple("Speaker", 11, SceneNewAudioActionActivity::class.java))
        runBlocking {
            remotes.forEach { (name, kind, _) ->
                RemoteRepo().postZipRemote(HttpPostRemoteBean().apply { remoteName = name; parentHubMac = "C6C5C4C3C2B1"; type = kind; code = libraryCode; sn = "SN$kind" })
            }
            // Reloads the home's devices, so the action picker can list the new remotes.
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val editor = newScene()
        // Each round opens a fresh picker from the same editor; each remote page closes itself
        // once a key is tapped.
        for ((name, _, page) in remotes) {
            editor.findViewById<View>(R.id.actionAddLayout).tap()
            val (_, picker) = opened(editor, SceneAddActionActivity::class.java)
            idleUntil("the remote row") { picker.window.decorView.withText(name) != null }
            picker.window.decorView.withText(name)!!.tap()
            val remote = opened(picker, page).second
            assertFalse(remote.isFinishing)
            // The remote page shows the remote's name in its toolbar.
            assertEquals(name, remote.findViewById<TextView>(R.id.toolbar_title).text.toString())
            // the lowest key is scrolled to and taken by a finger
            val keys = remote.window.decorView.allViews.filter { it.tag is String && it.hasOnClickListeners() }.toList()
            // Ranks keys by their bottom edge in the window; a key at top 700 with height 60
            // scores 760.
            val lowest = keys.maxBy { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
            // Scrolls the key into view first, so the touch reaches it.
            lowest.requestRectangleOnScreen(android.graphics.Rect(0, 0, lowest.width, lowest.height), true)
            idle()
            lowest.fingerTap()
            // A tapped key answers the picker and closes the page.
            assertTrue(remote.isFinishing)
        }
    }

    @Test
    fun fanLightAndAirConditionerKeysAreSavedAsSceneActions() {
        val home = signUpAndIn()
        // each remote's On key
        val remotes = listOf(Triple("Fan", 6, SceneNewFanRemoteActionActivity::class.java) to R.id.iv_PowerOn,
            Triple("Lamp", 14, SceneNewLightRemoteActionActivity::class.java) to R.id.iv_LightPowerOn, Triple("Cooler", 1, SceneNewAirActionActivity::class.java) to R.id.iv_PowerOn)
        runBlocking {
            remotes.forEach { (remote, _) ->
                val (name, kind, _) = remote
                // The same fake library code, with another hub address and serial numbers than the
                // test above.
                RemoteRepo().postZipRemote(HttpPostRemoteBean().apply { remoteName = name; parentHubMac = "C6C5C4C3C2B4"; type = kind; code = libraryCode; sn = "SN9$kind" })
            }
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        // Home's "+" opens the editor of a manual scene
        val editor = Robolectric.buildActivity(SceneEditActivity::class.java, Intent(app, SceneEditActivity::class.java).putExtra("manualDef", true))
            .also { started += it }.setup().visible().get()
        // Each round adds one action; the editor keeps them in the order the remotes are listed.
        for ((remoteKind, on) in remotes) {
            val (name, _, page) = remoteKind
            editor.findViewById<View>(R.id.actionAddLayout).tap()
            val (toPicker, picker) = opened(editor, SceneAddActionActivity::class.java)
            idleUntil("the remote row") { picker.window.decorView.withText(name) != null }
            picker.window.decorView.withText(name)!!.tap()
            val (toRemote, remote) = opened(picker, page)
            remote.findViewById<View>(on).fingerTap()
            // The air conditioner's page needs its top-right menu to confirm; the other two close
            // on the On key.
            if (remote is SceneNewAirActionActivity) remote.findViewById<View>(R.id.menu_right_top).fingerTap()
            answered(remote, picker, toRemote)
            answered(picker, editor, toPicker)
        }
        editor.findViewById<View>(R.id.btnSave).tap()
        idleUntil("the saved scene") { editor.isFinishing }
        val saved = runBlocking { SceneRepo.fetchSceneList(home) }.second.single() as Scene
        // One command per action, in the order added: fan, then lamp, then air conditioner.
        assertEquals(listOf("2", "1", "setAll"), saved.actions.map { it.value!!.deviceCmd })
        // The air conditioner's parameter is a comma-separated list, and its fourth field is
        // checked.
        assertEquals("on", saved.actions.last().value!!.parameter!!.split(",")[3])
    }
}
