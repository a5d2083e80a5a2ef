package com.valvodor.milebex.index.ui.fragment.tab

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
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
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.ActionsItem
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.ble.idleUntil
import standin.cloud.signUpAndIn

/** The Scenes tab of the started app: classic scenes (job 17) and the Scene Pro upgrade (18). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneTabTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // the double-tap guard keeps the last tap's time across tests, whose clocks all start alike
        Class.forName("com.valvodor.common.ext.ViewExtKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // an upload that an earlier test ended in the middle of never resumes (the main looper is reset), so its flag stays set
        HomeConfigUtils.uploading = false
        val net = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Main on its Scenes tab; the tab's SceneCompatFragment. */
    private fun scenesTab(): Pair<MainActivity, SceneCompatFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .also { started += it }.setup().get()
        LiveDataBus.get().with("switch_manual_scene").value = true
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<SceneCompatFragment>().single()
    }

    /** Clicks the view, or the nearest parent that takes the click, past the click debounce (600 ms). */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Thread.sleep(650)
        var v = this
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        observeForever { if (accept(it)) value = it }
        idleUntil("an answer") { value != null }
        return value!!
    }

    @Test
    fun longPressedSceneIsDeletedFromTheList() {
        val home = signUpAndIn()
        UserUtil.saveSceneEnable(false)
        val scenes = SceneViewModel()
        for (name in listOf("Movie night", "Wake up")) scenes.crateScene(Scene().apply {
            type = "manual"; this.name = name; groupID = home; enable = true
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; this.name = "delay"; index = 0 })
        }).await()
        val (main, tab) = scenesTab()
        val root = tab.requireView()
        idleUntil("the scene rows") { root.withText("Movie night") != null && root.withText("Wake up") != null }
        // a long press starts the edit mode with the pressed row checked
        var row = root.withText("Movie night")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performLongClick()
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<SceneFragment>().single().binding.deleteRl.performClick()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.scene_delete_yes))!!.tap()
        var left = listOf<Any>()
        idleUntil("the delete") { left = scenes.getSceneList(fromDb = false, fromNet = true).await { it.data != null }.data!!; left.size == 1 }
        assertEquals("Wake up", (left.single() as Scene).name)
        // the deleted scene also leaves Home's scene module (AppService.homeSceneChange uploads the profile)
        idleUntil("the profile upload") { !HomeConfigUtils.uploading }
    }

    @Test
    fun upgradeButtonTurnsOnSceneProAndShowsItsPage() {
        signUpAndIn()
        // a classic-scene account that the cloud offers the upgrade (user info: showScene3UpdateButton)
        UserUtil.saveSceneEnable(false)
        UserUtil.saveShowSceneBto(true)
        val (main, tab) = scenesTab()
        val button = tab.requireView().findViewById<View>(R.id.updatingBtn)
        idleUntil("the update button") { button.isShown }
        button.tap()
        val toGuide = shadowOf(main).nextStartedActivityForResult
        assertEquals(SceneProGuideActivity::class.java.name, toGuide.intent.component!!.className)
        // the guide's last page confirms the upgrade and answers 1001
        val guide = Robolectric.buildActivity(SceneProGuideActivity::class.java, toGuide.intent).also { started += it }.setup().get()
        guide.findViewById<ViewPager2>(R.id.welcomeViewPager).setCurrentItem(3, false)
        idle()
        guide.findViewById<View>(R.id.sceneConfirmBtn).tap()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.dialog_yes))!!.tap()
        idle()
        assertTrue(guide.isFinishing)
        shadowOf(main).receiveResult(toGuide.intent, shadowOf(guide).resultCode, null)
        idleUntil("Scene Pro's page") { UserUtil.getSceneEnable() && tab.requireView().findViewById<ViewPager2>(R.id.pager).currentItem == 1 }
    }
}
