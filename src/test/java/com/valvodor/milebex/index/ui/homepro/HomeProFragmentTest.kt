package com.valvodor.milebex.index.ui.homepro

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.adpter.HomeCardView
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.msg.BlockStatusDialog
import com.valvodor.milebex.index.ui.homepro.utilis.HomeDefaultData
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.GetFamilyGroupReq
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.repo.RoomService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn
import standin.emptyLiveDataBus
import standin.pointARouterAt

/** The Home tab of the started app: the dashboard (job 8), switching home (9), a card's control (10), editing the layout (13), the "+" menu (14), a blocking alarm (15) and the logged-out banner (16). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeProFragmentTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun consented() {
        emptyLiveDataBus()
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // an upload cut off by an earlier test's end would leave the flag set for the JVM's life
        HomeConfigUtils.uploading = false
        // App.onCreate hooks the activity stack (ActivityUtils.getTopActivity) once per JVM, on the first test's App: hook this one's
        ActivityManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        ActivityManager.init(app)
        // a phone on the internet
        val net = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private var started: ActivityController<MainActivity>? = null

    @After
    fun closeMain() {
        started?.pause()?.stop()?.destroy()
    }

    private fun home(): HomeProFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { started = it }.setup().get()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeProFragment>().single()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A signed-in owner whose home holds a Bot; the Home tab once it shows the Bot's card. */
    private fun homeWithBot(mac: String): HomeProFragment {
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = mac,
                deviceName = "Desk Bot", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoHand"))))
        }
        val page = home()
        idleUntil("the Bot's card") { "Desk Bot" in texts(page.binding.homeRecyclerView) }
        return page
    }

    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /** Taps the row of the open popup menu (DialogUtils.showPopByViewBottom) that shows [title]. */
    private fun choose(title: String) {
        val content = shadowOf(app).latestPopupWindow.contentView
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        var row = content.withText(title) ?: throw AssertionError("no row '$title' in ${texts(content)}")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun dashboardShowsTheHomesDevices() {
        val page = homeWithBot("D6D5D4D3D2A1")
        assertTrue(page.binding.topbar.addBto.isShown)
        assertFalse(page.binding.llNotLogin.root.isShown)
    }

    @Test
    fun homePopupSwitchesTheCurrentHome() {
        val cabin = runBlocking {
            signUpAndIn()
            NetWorkingManager.create(RoomService::class.java).createFamily(CreateFamilyInfo("Cabin", arrayListOf("Loft"))).body.getString("groupID")
        }
        val page = home()
        // the name opens the popup once the home's refresh is over
        idleUntil("both homes stored") { RoomRepo.loadAllFamilyFromDb().size == 2 && !page.binding.srlRoot.isRefreshing }
        page.binding.topbar.homeText.performClick()
        choose("Cabin")
        // the switch posts "updateCurrentFamily" (RoomRepo.getHomeProfile), which renames the top bar
        idleUntil("Cabin as the current home") { FamilyManager.getCurFamilyId() == cabin && page.binding.topbar.homeText.text == "Cabin" }
    }

    @Test
    fun botCardPressSendsThePressToTheBot() {
        val bot = BleDeviceStandIn("D6:D5:D4:D3:D2:B1", 'H').link(app)
        val page = homeWithBot("D6D5D4D3D2B1")
        val press = page.requireView().findViewById<View>(R.id.abPress)
        // the Bot is near: as a scan of its advertisement marks it
        DeviceUtil.getDevice("D6D5D4D3D2B1")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        press.performClick()
        idleUntil("the press at the Bot") { bot.lastAction == 0 }
    }

    @Test
    fun editModeAddsTheCheckedCardToFavorites() {
        val page = homeWithBot("D6D5D4D3D2C4")
        page.binding.topbar.moreBto.performClick()
        choose(HomeDefaultData.getListTitle("TYPE_EDIT"))
        // in edit mode a tap on the card (its HomeCardView takes taps by gesture) checks it
        var item = page.binding.homeRecyclerView.withText("Desk Bot")!!
        while (item.parent !== page.binding.homeRecyclerView) item = item.parent as View
        fun cardIn(v: View): View? = if (v is HomeCardView) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cardIn(g.getChildAt(it)) } }
        val card = cardIn(item)!!
        val t = android.os.SystemClock.uptimeMillis()
        card.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        card.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // an upload still running makes a new one return at once (HomeConfigUpload)
        idleUntil("the home's uploads") { !HomeConfigUtils.uploading }
        page.binding.editView.likeText.performClick()
        val service = NetWorkingManager.create(RoomService::class.java)
        idleUntil("the saved favorite") {
            runBlocking { service.getHomeProfile(GetFamilyGroupReq(FamilyManager.getCurFamilyId())).body }
                .modules.first { it.type == "Favorites" }.data.any { it.equals("D6D5D4D3D2C4", true) }
        }
        // the saved layout ends edit mode (the cards are shared through HomeConfigUtils.list)
        idleUntil("edit mode left") { !page.isEdit }
    }

    @Test
    fun plugOverloadShowsTheBlockingAlarm() {
        val homeId = signUpAndIn()
        runBlocking {
            NetWorkingManager.create(DeviceService::class.java).saveDevices(listOf(DeviceInfo(deviceMac = "D6D5D4D3D2C3",
                deviceName = "Heater Plug", groupID = homeId, deviceDetail = DeviceDetail(deviceType = "WoPlug"))))
        }
        val page = home()
        idleUntil("the Plug's card") { "Heater Plug" in texts(page.binding.homeRecyclerView) }
        // the plug reports an overload (run data from its status)
        DeviceUtil.getDevice("D6D5D4D3D2C3")!!.setRunBoolValue(RunDataType.WO_PLUG_OVERLOAD_STATUS, true)
        idleUntil("the alarm") { (ShadowDialog.getLatestDialog() as? BlockStatusDialog)?.isShowing == true }
        assertTrue(app.getString(R.string.message_overload) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun quickAddMenuOpensTheManualSceneEditor() {
        val page = homeWithBot("D6D5D4D3D2A3")
        page.binding.topbar.addBto.performClick()
        choose(app.getString(R.string.home_pro_add_manual_scene))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.valvodor.device.scene.ui.activity.SceneEditActivity", opened.component!!.className)
        assertTrue(opened.getBooleanExtra("manualDef", false))
    }

    @Test
    fun loggedOutBannerOpensTheLogin() {
        val page = home()
        assertTrue(page.binding.llNotLogin.root.isShown)
        // ARouter opens a page without a context from the Application it was started with: this test's one
        pointARouterAt(app)
        page.binding.llNotLogin.rlNotLogin.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("com.valvodor.user.ui.LoginActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
