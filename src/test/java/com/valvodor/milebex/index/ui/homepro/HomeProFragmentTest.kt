package com.valvodor.milebex.index.ui.homepro

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import cn.valvodor.milebex.R
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
import com.valvodor.milebex.index.ui.MainActivity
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn

/** The Home tab of the started app: the dashboard (job 8), a card's control (10), the "+" menu (14) and the logged-out banner (16). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeProFragmentTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun consented() {
        SpAccessor.put("isAgreePrivacy", true)
        SpAccessor.put("IS_FIRST_OPEN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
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

    /** Taps the row of the open popup menu (DialogUtils.showPopByViewBottom) that shows [title]. */
    private fun choose(title: String) {
        val content = shadowOf(app).latestPopupWindow.contentView
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        fun find(v: View): View? = if (v is TextView && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(content) ?: throw AssertionError("no row '$title' in ${texts(content)}")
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
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        page.binding.llNotLogin.rlNotLogin.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("com.valvodor.user.ui.LoginActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
