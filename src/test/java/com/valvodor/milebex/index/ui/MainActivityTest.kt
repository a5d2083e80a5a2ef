package com.valvodor.milebex.index.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.allViews
import com.valvodor.common.util.LocaleUtil
import com.valvodor.user.ui.PreferenceActivity
import cn.valvodor.milebex.R
import com.valvodor.milebex.index.util.EmailSubCheckUtil
import com.valvodor.user.ui.feedback.FeedbackDetailActivity
import com.valvodor.user.accountthrough.net.AccountReq
import java.time.Duration
import kotlinx.coroutines.runBlocking
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.fingerTap
import standin.pointARouterAt
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.debug.DebugKitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The shell's jobs on the started app: tabs, a tapped notification, pushed account events, the debug kit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        // a phone has an ANDROID_ID (the app's device id); Robolectric starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // what the manifest's androidx-startup provider does on a phone
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        SpAccessor.put("IS_FIRST_OPEN", false)
        // what App.onCreate does once per process: the page stack follows this test's App, not an earlier test's
        ActivityManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        ActivityManager.init(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val started = ArrayList<ActivityController<*>>()

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get().also { idle() }

    @After
    fun closeScreens() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun aRecreatedMainPageUpdatesTheWidgetsOnce() {
        val page = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { started += it }.setup()
        idle()
        fun widgetUpdates(): Int {
            shadowOf(app).clearBroadcastIntents()
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            idle()
            return shadowOf(app).broadcastIntents.count { it.component?.className == com.valvodor.widget.DoubleWidget::class.java.name }
        }
        val before = widgetUpdates()
        // the phone turns: the page is destroyed and set up again
        page.recreate()
        idle()
        assertEquals(before, widgetUpdates())
    }

    @Test
    fun busEventsAndTheMineExtraSwitchTabs() {
        val mine = main()
        // the user taps the Me tab
        mine.binding.mainTabs.selectTab(mine.binding.mainTabs.tabCount - 1)
        idle()
        assertEquals(mine.binding.mainTabs.tabCount - 1, mine.binding.mainPager.currentItem)
        LiveDataBus.get().with("switch_manual_scene").value = true
        idle()
        assertEquals(1, mine.currIndex())
        LiveDataBus.get().with("goHomePage").value = ""
        idle()
        assertEquals(0, mine.currIndex())
    }

    /** A tapped ticket reply: the push extras reach the splash, which hands them to Main as one notification. */
    private fun pushThroughTheSplash(ticket: String): Intent {
        val push = Intent(app, SplashActivity::class.java).putExtra("title", "Reply")
            .putExtra("eventType", "110080").putExtra("ticketID", ticket)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java, push).setup()
        // the splash copies the IR database on a pool thread first: slow on a loaded machine
        return started(MainActivity::class.java)
    }

    /** The next start of [screen] (an open Main may start its own screens meanwhile), waiting up to 50 s. */
    private fun started(screen: Class<*>): Intent {
        for (i in 0 until 2000) {
            idle()
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.className == screen.name) return next
            if (next == null) Thread.sleep(25)
        }
        throw AssertionError("${screen.simpleName} was not started")
    }

    @Test
    fun tappedTicketReplyOpensTheTicket() {
        // signed in on the cloud stand-in: a token it does not know is refused, and the app signs out
        signUpAndIn()
        main(pushThroughTheSplash("T42"))
        assertEquals("T42", started(FeedbackDetailActivity::class.java).getStringExtra("ticketID"))
    }

    @Test
    fun pushTappedWhileMainIsOpenReachesTheRunningMain() {
        signUpAndIn()
        val running = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { started += it }.setup()
        idle()
        val toMain = pushThroughTheSplash("T43")
        // Main is the task's one instance: the system hands the splash's plain intent to the running Main
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(toMain.component!!, 0).launchMode)
        running.newIntent(toMain)
        assertEquals("T43", started(FeedbackDetailActivity::class.java).getStringExtra("ticketID"))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun meTabOffersTheNewsletterToAnAccountThatHasNotAnswered() {
        signUpAndIn()
        val mine = main()
        // the user taps the Me tab
        mine.binding.mainTabs.selectTab(mine.binding.mainTabs.tabCount - 1)
        idle()
        val prompt = mine.findViewById<View>(R.id.clSubEmail)
        // the prompt slides in once the tab is laid out
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (prompt.translationY < 0) break
        }
        assertTrue(prompt.isShown && prompt.translationY < 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // a finger ticks the box and confirms
        prompt.findViewById<CheckBox>(R.id.cbSubEmail).apply { fingerTap(); assertTrue(isChecked) }
        prompt.findViewById<View>(R.id.tvConfirm).fingerTap()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (EmailSubCheckUtil.hasSet()) break
            Thread.sleep(25)
        }
        assertEquals(0f, prompt.translationY)
        assertFalse(prompt.getGlobalVisibleRect(android.graphics.Rect())) // hidden below the page
        assertEquals(true, runBlocking { AccountReq.userInfo() }.body.subscribe)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun languageChangeReopensMainInGermanAndBack() {
        signUpAndIn()
        pointARouterAt(app) // ARouter keeps the first test's App
        main()
        fun pick(language: Int): MainActivity {
            val page = Robolectric.buildActivity(PreferenceActivity::class.java).also { started += it }.setup().visible().get()
            page.findViewById<View>(R.id.language_pref).fingerTap()
            val row = ShadowDialog.getLatestDialog().window!!.decorView.allViews.first { it is TextView && it.text == page.getString(language) }
            generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.fingerTap()
            return main(started(MainActivity::class.java))
        }
        assertEquals("de", pick(R.string.language_german).resources.configuration.locales[0].language)
        assertEquals(LocaleUtil.getSystemLocale().language, pick(R.string.language_default).resources.configuration.locales[0].language)
    }

    @Test
    fun forcedLogoutOfThisPhoneSignsOut() {
        signUpAndIn()
        val main = main()
        val topic = "user/notify_user_account_status"
        // a forced logout aimed at another phone is ignored
        main.onUserMessage(topic, """{"action":"forcedLogout","uuid":"other-phone"}""")
        idle()
        assertTrue(UserUtil.isLogin())
        main.onUserMessage(topic, """{"action":"forcedLogout","uuid":"${PhoneUtils.getUniqueID()}"}""")
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)?.performClick()
            ?: clickFirstButton(ShadowDialog.getLatestDialog().window!!.decorView)
        // the sign-out goes through the cloud first
        idleUntil("the sign-out") { !UserUtil.isLogin() }
        assertFalse(UserUtil.isLogin())
    }

    @Test
    fun debugKitOpensOnlyWithItsPassword() {
        val kit = Robolectric.buildActivity(DebugKitActivity::class.java,
            Intent(app, DebugKitActivity::class.java).putExtra("password", "milebex05081605")).setup().get()
        assertFalse(kit.isFinishing)
        val stranger = Robolectric.buildActivity(DebugKitActivity::class.java).setup().get()
        assertTrue(stranger.isFinishing)
    }

    private fun clickFirstButton(view: View): Boolean = when {
        view is android.widget.TextView && view.hasOnClickListeners() -> view.performClick()
        view is android.view.ViewGroup -> (0 until view.childCount).any { clickFirstButton(view.getChildAt(it)) }
        else -> false
    }
}
