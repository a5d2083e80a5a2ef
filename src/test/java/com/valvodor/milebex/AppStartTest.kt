package com.valvodor.milebex

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import androidx.core.view.allViews
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.milebex.ui.list.SBTableView
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.SplashActivity
import com.valvodor.milebex.index.ui.homepro.adpter.HomeCardView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.bindFileDownloader
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt

/**
 * The app's start (README "start"): Robolectric creates App from the manifest, the launcher splash
 * copies the IR library and opens Main, the first-run privacy sheet is agreed to and the home page
 * shows, and each bottom tab opens. Prints the visible texts and saves screenshots of a phone's screen in target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val started = ArrayList<ActivityController<*>>()

    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun splashOpensTheHomePage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // a phone has an ANDROID_ID (the app's device id); Robolectric starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // what the manifest's androidx-startup provider does on a phone
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        bindFileDownloader(app) // FileDownloader's service, as Android binds it
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // ARouter's context is the JVM's, from its first test's App
        pointARouterAt(app)
        Robolectric.buildActivity(SplashActivity::class.java).also { started += it }.setup()
        val next = awaitStarted(app)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(app.getDatabasePath("IRLibaray.db").length() > 0)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).also { started += it }.setup().get()
        val sheet = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        for (id in listOf(R.id.tvPrivacyPolicy, R.id.tvUserAgreement, R.id.btnQuit, R.id.btnAgree)) assertTrue(onScreen(sheet.findViewById(id)))
        screenshot(sheet.window!!.decorView, File("target/screenshots/privacy.png"))
        sheet.findViewById<View>(R.id.btnAgree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = visibleTexts(main.window.decorView)
        println("visible texts: $texts")
        assertTrue(texts.contains(app.getString(R.string.app_name)))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(onScreen(main.findViewById(R.id.llNotLogin)))
        screenshot(main.window.decorView, File("target/screenshots/main.png"))
        // each bottom tab opens its page
        val tabs = main.findViewById<QMUITabSegment>(R.id.mainTabs)
        val pager = main.findViewById<ViewPager>(R.id.mainPager)
        assertTrue(tabs.isShown && onScreen(tabs))
        for (i in 1 until tabs.tabCount) {
            tabs.selectTab(i)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, pager.currentItem)
            screenshot(main.window.decorView, File("target/screenshots/tab$i.png"))
        }
        // the Me tab's rows each show their word
        for (id in listOf(R.id.familyItem, R.id.feedback_setting, R.id.legal_info_setting, R.id.notification_preference,
                R.id.preference_setting, R.id.sivFirmwareFix)) {
            val row = main.findViewById<SBTableView>(id)
            assertTrue(onScreen(row.getTitleView()) && row.getTitle().isNotBlank())
        }
        // the home's login entry opens the sign-in page: the user name and password with their hints, then the login button
        tabs.selectTab(0)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.rlNotLogin).performClick()
        val signIn = open(awaitStarted(app))
        val fields = listOf(R.id.etUserName, R.id.etPassword).map { signIn.findViewById<ViewGroup>(it).findViewById<TextView>(R.id.editText) }
        screenshot(signIn.window.decorView, File("target/screenshots/sign-in.png"))
        assertTrue(fields.all { onScreen(it) && !it.hint.isNullOrBlank() } && fields[0].hint != fields[1].hint)
        assertTrue(top(signIn.findViewById(R.id.btnLogin)) > top(fields[1]))
        // the password is hidden as it is typed; its tip shows once a sign-in is tried with a password too short, the email's not
        assertTrue(fields[1].transformationMethod is android.text.method.PasswordTransformationMethod)
        val (emailTip, passwordTip) = listOf(R.id.tvEmailTip, R.id.tvPasswordTip).map { signIn.findViewById<View>(it) }
        assertTrue(!emailTip.isShown && !passwordTip.isShown)
        fields[0].text = "new.user@mail.example"
        fields[1].text = "x"
        signIn.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(!emailTip.isShown && passwordTip.isShown)
    }

    /** After sign-in: the home's "+" and a device card show, the list refreshes on a pull, the card opens the device's page and that page its info page. */
    @Test
    fun signedInHomeOpensTheDevicesPages() {
        val app = ApplicationProvider.getApplicationContext<App>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        bindFileDownloader(app) // FileDownloader's service, as Android binds it
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        // as HomeProFragmentTest: the activity stack hook is the JVM's, from the first test
        ActivityManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        ActivityManager.init(app)
        phoneOnline()
        pointARouterAt(app)
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2E1",
                deviceName = "Desk Bot", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoHand"))))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        val list = main.findViewById<ViewGroup>(R.id.homeRecyclerView)
        idleUntil("the Bot's card") { "Desk Bot" in visibleTexts(list) }
        assertTrue(onScreen(main.findViewById(R.id.addBto)))
        screenshot(main.window.decorView, File("target/screenshots/home.png"))
        // the card's icon shows its device off and on apart: its animation's first and last frames
        val icon = list.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.icon)
        val colour = { p: Float -> icon.progress = p; Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) }.getPixel(icon.width / 2, icon.height / 2) }
        val (off, on) = colour(0f) to colour(1f)
        assertTrue(android.graphics.Color.alpha(off) == 255 && android.graphics.Color.alpha(on) == 255 && off != on)
        // the home's highlights, each kind in a colour of its own
        val highlights = list.allViews.filter { it.id == R.id.ivStatus && it.isShown }.toList()
        val kinds = highlights.map { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(v.width / 2, v.height / 2) }
        assertTrue(highlights.size > 1 && kinds.distinct().size == kinds.size)
        // the "+" (its word in its image, a finger's size) menu: its five options, each title whole beside its icon
        main.findViewById<View>(R.id.addBto).apply { assertTrue(width >= 96 && height >= 96) }.performClick()
        val menu = shadowOf(app).latestPopupWindow
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val options = (menu.contentView as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(5, options.childCount)
        for (i in 0 until options.childCount) {
            val title = options.getChildAt(i).findViewById<TextView>(R.id.tvTitle)
            assertTrue(title.text.isNotBlank() && title.layout.getEllipsisCount(0) == 0 && title.lineCount == 1)
            assertTrue(title.width >= title.paint.measureText(title.text.toString()).toInt())
        }
        screenshot(menu.contentView, File("target/screenshots/add-menu.png"))
        menu.dismiss()

        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.srlRoot)
        idleUntil("the first refresh's end") { !refresh.isRefreshing }
        val t = SystemClock.uptimeMillis()
        val x = refresh.width / 2f
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100f, 0))
        for (y in 150..900 step 50) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900f, 0))
        idleUntil("the pull's refresh") { refresh.isRefreshing }

        // the card (HomeCardView) takes taps by gesture
        var card: View = list.withText("Desk Bot")!!
        while (card !is HomeCardView) card = card.parent as View
        val down = SystemClock.uptimeMillis()
        card.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        card.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val page = open(awaitStarted(app))
        screenshot(page.window.decorView, File("target/screenshots/device.png"))
        // each row the Bot's page shows holds its word
        for (id in listOf(R.id.sivSchedule, R.id.sivMode, R.id.sivExecLog, R.id.sivCloudService, R.id.sivRemotePair, R.id.sivVersion)) {
            val row = page.findViewById<ViewGroup>(id)
            assertTrue(!row.isShown || visibleTexts(row).isNotEmpty())
        }
        page.findViewById<View>(R.id.sivInfo).performClick()
        screenshot(open(awaitStarted(app)).window.decorView, File("target/screenshots/device-info.png"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).also { started += it }.setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun onScreen(v: View): Boolean {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        return v.isShown && v.width > 0 && v.height > 0 && at[1] + v.height <= v.rootView.height
    }

    private fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun awaitStarted(app: App): android.content.Intent {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("the splash opened nothing")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun screenshot(root: View, file: File) {
        // the frame's layout pass
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
