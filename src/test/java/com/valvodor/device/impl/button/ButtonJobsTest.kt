package com.valvodor.device.impl.button

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.button.ui.add.WoButtonAddActivity
import com.valvodor.device.impl.button.ui.add.WoButtonSaveActivity
import com.valvodor.device.impl.button.ui.manage.WoButtonRemoteManageActivity
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.protocol.DeviceUtil
import standin.cloud.signUpAndIn
import standin.cloud.useCloudStandIn
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.common.app.MileBexConfig
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.allViews
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.ui.control.WoButtonControlActivity
import com.valvodor.device.impl.button.ui.control.WoButtonDeviceListActivity
import com.valvodor.device.impl.button.ui.setAction.WoButtonSetBotActionActivity
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.runBlocking
import com.valvodor.device.impl.button.ui.setAction.WoButtonSetSceneActionActivity
import com.valvodor.device.repo.data.RemoteGetScenesInfo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import standin.pointARouterAt
import androidx.lifecycle.ViewModelProvider
import com.valvodor.device.impl.button.ui.setting.WoButtonSettingsActivity
import com.valvodor.device.impl.button.viewmodel.WoButtonControlViewModel
import standin.fingerTapAfterAMoment
import standin.fingerTap
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.button.ui.bindLock.WoButtonBindLockActivity
import com.valvodor.device.impl.button.ui.bindLock.WoButtonChangeLockActionActivity
import com.valvodor.device.impl.lock.addedLock
import com.valvodor.device.impl.button.ui.manage.WoLockProButtonManageActivity
import org.robolectric.shadows.ShadowDialog
import androidx.startup.AppInitializer
import com.valvodor.common.manager.ActivityManager
import com.valvodor.devicemodel.core.DeviceCacheManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManagerInitializer
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.device.impl.button.viewmodel.WoButtonLockProManageViewModel
import com.valvodor.device.impl.button.ui.boundDevice.WoButtonBoundDeviceActivity

/** Remote button: adding one (job 14), giving it a device's action (job 15) or a scene (job 16), adding one as a lock's remote (job 17) and binding buttons to a Lock Pro from its remote list or the button's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ButtonJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    private fun next(from: Activity): Intent { var next: Intent? = null; idleUntil("the next page") { next = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }; return next!! }

    /** From the button's page: the upper key, the first lock listed, "Pair"; the bind page once the button is bound. */
    private fun upperKeyBoundToTheFirstLock(control: Activity): ActivityController<WoButtonBindLockActivity> {
        control.requireViewById<View>(R.id.buttonUpLayout).fingerTapAfterAMoment()
        val list = Robolectric.buildActivity(WoButtonDeviceListActivity::class.java, next(control)).setup().visible().get()
        // the page's title reads which key it sets
        assertTrue(list.window.decorView.allViews.any { it is TextView && it.isShown && it.text == "Upper Key" })
        val devices = list.requireViewById<RecyclerView>(R.id.rvDeviceList)
        idleUntil("the lock to choose") { devices.findViewHolderForAdapterPosition(0) != null }
        devices.findViewHolderForAdapterPosition(0)!!.itemView.fingerTapAfterAMoment()
        idleUntil("the prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // it asks in words, and its button says what it does
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Pair this Button with the lock?", "Pair"), listOf(R.id.content_tv, R.id.sure_tv).map { prompt.requireViewById<TextView>(it).text.toString() })
        prompt.requireViewById<View>(R.id.sure_tv).fingerTap()
        val bind = Robolectric.buildActivity(WoButtonBindLockActivity::class.java, next(list)).setup()
        idleUntil("the button bound") { bind.get().isFinishing }
        return bind
    }

    /** The devices as the user's home lists them (saved on the cloud, then fetched). */
    private fun addToHome(home: String, vararg devices: Pair<String, DeviceType>) = runBlocking {
        DeviceRepo.saveDevices(devices.map { (mac, type) -> DeviceInfo(deviceMac = mac, deviceName = type.code, groupID = home, deviceDetail = DeviceDetail(deviceType = type.code)) })
        DeviceRepo.fetchDeviceInCurFamilyV3(false)
    }

    @Test
    fun aButtonInPairModeIsFoundAndSaved() {
        // 'B' (0x42) leads the advertisement of a button in pair mode
        val button = BleDeviceStandIn("BA:B9:B8:B7:B6:C1", 'B').link(app)
        IBleManager.getInstance().stopScan(null)
        val add = Robolectric.buildActivity(WoButtonAddActivity::class.java,
            open("/device/buttonAdd", "ADD_TYPE", DeviceType.WoButton.code)).setup().get()
        add.requireViewById<View>(R.id.vNextButton).performClick()
        var next: Intent? = null
        idleUntil("the save page") { button.advertise(); next = shadowOf(add).nextStartedActivity; next != null }
        assertEquals(WoButtonSaveActivity::class.java.name, next!!.component!!.className)
        assertEquals("BA:B9:B8:B7:B6:C1", next!!.getStringExtra("deviceMac"))
        assertEquals(true, ARouterUtil.retrieveMemData("isFromAddIndexPage"))
    }

    @Test
    fun aLockWithoutButtonsSendsTheUserToAddOneForIt() {
        signUpAndIn()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "BAB9B8B7B6C2", deviceType = DeviceType.WoLock.code))
        val manage = Robolectric.buildActivity(WoButtonRemoteManageActivity::class.java,
            open("/device/button/manageForLock", "deviceMac", "BAB9B8B7B6C2")).setup().get()
        val none = manage.requireViewById<View>(R.id.layoutNoDevice)
        idleUntil("the empty list") { none.visibility == View.VISIBLE }
        none.requireViewById<View>(R.id.btnAdd).performClick()
        var next: Intent? = null
        idleUntil("the add page") { next = shadowOf(manage).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(WoButtonAddActivity::class.java.name, next!!.component!!.className)
        // the save page hands the new button on to this lock's remote list
        assertEquals("BAB9B8B7B6C2", WoButtonRemoteManageActivity.bindDeviceMac)
    }

    @Test
    fun theUpperButtonIsGivenABotPress() {
        // firmware 40: a button without the secure session (from 44 on its frames are encrypted)
        val button = upperButtonIsGivenABotPress("D7D6D5D4D3B1", 40)
        // one packet to the button: set action (57 06 02), plain, upper button, packet 1 of 1, the Bot's address, Bot type 0x48
        val sent = button.received.single { it.size > 2 && it[1] == 0x06.toByte() }.take(13).map { it.toInt() and 0xFF }
        assertEquals(listOf(0x57, 0x06, 0x02, 0x01, 0x00, 0x10, 0xD7, 0xD6, 0xD5, 0xD4, 0xD3, 0xB2, 0x48), sent)
    }

    @Test
    fun aButtonOnSecureFirmwareLoadsItsPageAndIsGivenABotPress() {
        // firmware 45, added to the home before (on another phone): its frames go under the key it holds, which the cloud knows
        val button = upperButtonIsGivenABotPress("D7D6D5D4D3A1", 45)
        assertTrue(button.received.none { it.size > 2 && it[1] == 0x06.toByte() }) // nothing plain
        assertEquals(listOf(0x57, 0x06, 0x02, 0x01, 0x00, 0x10, 0xD7, 0xD6, 0xD5, 0xD4, 0xD3, 0xA2, 0x48),
            button.buttonActions[0]!!.take(13).map { it.toInt() and 0xFF })
    }

    /** A button of the home (with a Bot, its address ending in 2) on this firmware: its control page, the upper button given the Bot's press, then shown with it. */
    private fun upperButtonIsGivenABotPress(mac: String, firmware: Int): BleDeviceStandIn {
        val home = signUpAndIn()
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = mac, deviceName = "Button", groupID = home, bleVersion = firmware,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoButton.code))))
        }
        addToHome(home, mac.dropLast(1) + "2" to DeviceType.WoHand) // a Bot beside it
        val button = BleDeviceStandIn(mac.chunked(2).joinToString(":"), 'b').apply { this.firmware = firmware }.link(app)
        // the button's home card opens its control page
        val page = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", mac)).setup()
        val control = page.get()
        control.requireViewById<View>(R.id.buttonUpLayout).performClick()
        val list = Robolectric.buildActivity(WoButtonDeviceListActivity::class.java, shadowOf(control).nextStartedActivity).setup().get()
        val devices = list.requireViewById<RecyclerView>(R.id.rvDeviceList)
        idleUntil("the family's devices") { devices.adapter!!.itemCount == 1 && devices.findViewHolderForAdapterPosition(0) != null }
        devices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        idleUntil("the Bot action page") { next = shadowOf(list).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        val bot = Robolectric.buildActivity(WoButtonSetBotActionActivity::class.java, next).setup().get()
        bot.requireViewById<View>(R.id.btnPress).performClick()
        idleUntil("the action saved") { bot.isFinishing }
        // the control page reads the button's actions again and shows the Bot on the upper button
        val upper = control.requireViewById<TextView>(R.id.tvUpDeviceName)
        idleUntil("the upper button's action") { upper.text.toString() != control.getString(R.string.wobutton_not_set) }
        assertEquals("WoHand", upper.text.toString()) // the Bot's name in the home
        page.pause().stop().destroy() // the user leaves it (left open, it reads its button again on the next test's action)
        return button
    }

    @Test
    fun gearOpensTheButtonsSettingsOnceItsPageHasLoaded() {
        val home = signUpAndIn()
        addToHome(home, "D7D6D5D4D3D1" to DeviceType.WoButton)
        BleDeviceStandIn("D7:D6:D5:D4:D3:D1", 'b').link(app)
        val page = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D3D1")).setup()
        val control = page.get()
        val state = { ViewModelProvider(control)[WoButtonControlViewModel::class.java].state }
        idleUntil("the button's page loaded") { state().checkUpgrade && !state().loading }
        control.requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        val next = shadowOf(control).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(WoButtonSettingsActivity::class.java.name, next?.component?.className)
        page.pause().stop().destroy()
    }

    @Test
    fun theLowerButtonIsGivenAScene() {
        val home = signUpAndIn()
        var created = false
        SceneViewModel().crateScene(Scene().apply { type = "manual"; name = "Good night"; groupID = home }).observeForever { created = it.isSuccessBiz }
        idleUntil("the scene") { created }
        addToHome(home, "D7D6D5D4D3C2" to DeviceType.WoLinkMini)
        // firmware 45 runs scenes; its commands go through the button's secure session, whose keys the save page gives it
        val button = BleDeviceStandIn("D7:D6:D5:D4:D3:C1", 'b').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "D7D6D5D4D3C1", deviceType = DeviceType.WoButton.code, bleVersion = 45))
        DeviceUtil.getDevice("D7D6D5D4D3C1")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val save = Robolectric.buildActivity(WoButtonSaveActivity::class.java, open("/device/button/save", "deviceMac", "D7D6D5D4D3C1")).setup().get()
        Thread.sleep(400) // the page takes a tap a moment after the last one
        save.requireViewById<View>(R.id.btnNext).performClick()
        idleUntil("the button added") { save.isFinishing }
        val list = Robolectric.buildActivity(WoButtonDeviceListActivity::class.java,
            open("/device/button/deviceList", "deviceMac", "D7D6D5D4D3C1", "INDEX_KEY", 1)).setup().get()
        list.requireViewById<View>(R.id.selectScene).performClick()
        var next: Intent? = null
        idleUntil("the scene page") { next = shadowOf(list).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(WoButtonSetSceneActionActivity::class.java.name, next!!.component!!.className)
        val page = Robolectric.buildActivity(WoButtonSetSceneActionActivity::class.java, next).setup().get()
        val scenes = page.requireViewById<RecyclerView>(R.id.rvSceneList)
        idleUntil("the home's scenes") { scenes.findViewHolderForAdapterPosition(0) != null }
        scenes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil("the scene set") { page.isFinishing }
        // the button was asked for a session random, and the cloud runs the scene on its lower key
        assertEquals(true, button.received.any { it.size == 8 && it[5] == 0x21.toByte() && it[6] == 0x03.toByte() })
        val bound = runBlocking { DeviceRepo.getRemoteScenes(RemoteGetScenesInfo("D7D6D5D4D3C1", groupID = home)).body!!.single() }
        assertEquals("Good night", bound.sceneDetail!!.name)
        assertEquals("1", bound.triggerType)
        // the button's control page shows the scene on its lower key
        val control = Robolectric.buildActivity(WoButtonControlActivity::class.java,
            open("/device/buttonControl", "deviceMac", "D7D6D5D4D3C1")).setup().get()
        val lower = control.requireViewById<android.widget.TextView>(R.id.tvDownDeviceName)
        idleUntil("the lower key's scene") { lower.text.toString() == "Good night" }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aKeyBoundToALockReadsTheLockAndItsAction() {
        val home = signUpAndIn()
        addedLock(app, "D7:D6:D5:D4:D3:E2")
        addToHome(home, "D7D6D5D4D3E1" to DeviceType.WoButton)
        BleDeviceStandIn("D7:D6:D5:D4:D3:E1", 'b').link(app)
        // the button's page: the upper key, the lock, "Pair"
        val page = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D3E1")).setup().visible()
        val control = page.get()
        val state = { ViewModelProvider(control)[WoButtonControlViewModel::class.java].state }
        idleUntil("the button's page loaded") { state().checkUpgrade && !state().loading }
        // the owner's scene tip says what it is
        val tip = control.requireViewById<ViewGroup>(R.id.sceneTip).getChildAt(0) as ViewGroup
        assertTrue(tip.isShown && (tip.getChildAt(0) as TextView).text == app.getString(R.string.button_scene_tip))
        control.requireViewById<View>(R.id.sceneTipClose).fingerTap()
        val bind = upperKeyBoundToTheFirstLock(control)
        // bound: the keys' actions are swapped to Lock above, Unlock below and saved
        val change = Robolectric.buildActivity(WoButtonChangeLockActionActivity::class.java, next(bind.get())).setup().visible().get()
        // before any change the page reads the keys' actions as bound, each beside its key: Unlock on the upper, Lock on the lower
        fun rows() = listOf(R.id.tvAction1, R.id.tvAction2).map { id -> (change.requireViewById<View>(id).parent as android.view.ViewGroup).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } } }
        val (up, down) = listOf(R.string.label_button_up, R.string.label_button_down).map(change::getString)
        assertEquals(listOf(listOf(up, "Unlock"), listOf(down, "Lock")), rows())
        change.requireViewById<View>(R.id.btnChangeAction).fingerTapAfterAMoment()
        idleUntil("the actions swapped") { rows() == listOf(listOf(up, "Lock"), listOf(down, "Unlock")) }
        change.requireViewById<View>(R.id.btnSave).fingerTapAfterAMoment()
        // saved: no popup (a loading window, whose retry panel reads "Retry") stays over the pages
        assertTrue(shadowOf(app).latestPopupWindow?.isShowing != true)
        bind.pause().stop().destroy()
        page.pause().stop().destroy()
        // the button's page, opened again, reads its keys
        val again = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D3E1")).setup().visible()
        val text = { id: Int -> again.get().requireViewById<TextView>(id).text.toString() }
        idleUntil("the keys' actions") { text(R.id.tvUpActionName) == "Lock" }
        assertEquals(listOf("Lock E2", "Lock E2", "Unlock"), listOf(text(R.id.tvUpDeviceName), text(R.id.tvDownDeviceName), text(R.id.tvDownActionName)))
        assertTrue(!again.get().requireViewById<View>(R.id.sceneTip).isShown) // the tip, closed once, stays closed
        again.pause().stop().destroy()
    }

    @Test
    fun aKeysLockActionSurvivesAFailedBindStatusQuery() {
        val home = signUpAndIn()
        runBlocking {
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "D7D6D5D4D3E5", deviceName = "Button", groupID = home, bleVersion = 45,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoButton.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val button = BleDeviceStandIn("D7:D6:D5:D4:D3:E5", 'b').apply { firmware = 45 }.link(app)
        fun loaded() = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D3E5")).setup().also { page ->
            idleUntil("the button's page loaded") { ViewModelProvider(page.get())[WoButtonControlViewModel::class.java].state.let { it.checkUpgrade && !it.loading } }
        }
        loaded().pause().stop().destroy() // opened once on line: the phone keeps the button's key
        // another phone gave the upper key a lock's Lock (57 0F 4E 01 01 73 00 under link key 1), in two packets; this phone's button has no lock
        val lock = intArrayOf(0xD7, 0xD6, 0xD5, 0xD4, 0xD3, 0xE6)
        fun packet(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }
        button.buttonActions[0x00] = packet(0x57, 0x06, 0x02, 0x02, 0x00, 0x20, *lock, 0xEF, 0x01, 0x57, 0x0F, 0x4E)
        button.buttonActions[0x01] = packet(0x57, 0x06, 0x02, 0x02, 0x00, 0x21, *lock, 0x01, 0x01, 0x73, 0x00)
        val held = button.buttonActions.mapValues { it.value.toList() }
        // the phone without internet, the button in reach: its bind status can't be read from the cloud
        PartitionManager.resetRetrofitHost(MileBexConfig.defaultEndPoint.filter { it.host.startsWith("http") }.map { it.copy(host = "http://127.0.0.1:1", hostWithStage = "http://127.0.0.1:1") })
        try {
            val page = loaded()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // the button keeps its lock action (no blank one written over it) and its page shows it
            assertEquals(held, button.buttonActions.mapValues { it.value.toList() })
            assertEquals("Lock", page.get().requireViewById<TextView>(R.id.tvUpActionName).text.toString())
            page.pause().stop().destroy()
        } finally {
            useCloudStandIn() // back on line
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aKeyIsBoundToACalibratedLockProFromTheButtonsPage() {
        val home = signUpAndIn()
        addToHome(home, "D7D6D5D4D37A" to DeviceType.WoLockPro, "D7D6D5D4D37B" to DeviceType.WoButton)
        val lockPro = BleDeviceStandIn("D7:D6:D5:D4:D3:7A", '$').link(app)
        BleDeviceStandIn("D7:D6:D5:D4:D3:7B", 'b').link(app)
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // the app's start hears the Lock Pro, calibrated (its parser keeps that only on the main page: the page stack follows this test's App)
        ActivityManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        ActivityManager.init(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("the home's devices") { !main.get().requireViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing && DeviceUtil.getDevice("D7D6D5D4D37A") != null }
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        idleUntil("the Lock Pro heard") { lockPro.advertise(); DeviceCacheManager.getProperty("D7D6D5D4D37A", "843")?.value == true }
        DeviceScanner.stop()
        val page = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D37B")).setup().visible()
        idleUntil("the button's page loaded") { ViewModelProvider(page.get())[WoButtonControlViewModel::class.java].state.let { it.checkUpgrade && !it.loading } }
        val bind = upperKeyBoundToTheFirstLock(page.get())
        listOf(bind, page, main).forEach { it.pause().stop().destroy() }
        val again = Robolectric.buildActivity(WoButtonControlActivity::class.java, open("/device/buttonControl", "deviceMac", "D7D6D5D4D37B")).setup().visible()
        idleUntil("the upper key's action") { again.get().requireViewById<TextView>(R.id.tvUpActionName).text.toString() == "Unlock" }
        assertEquals("WoLockPro", again.get().requireViewById<TextView>(R.id.tvUpDeviceName).text.toString())
        again.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun twoButtonsAreBoundToALockProFromItsRemoteListAndOneUnbound() {
        val home = signUpAndIn()
        runBlocking {
            DeviceRepo.saveDevices(listOf("D7D6D5D4D3F1" to DeviceType.WoLockPro, "D7D6D5D4D3F2" to DeviceType.WoButton, "D7D6D5D4D3F3" to DeviceType.WoButton)
                .map { (mac, type) -> DeviceInfo(deviceMac = mac, deviceName = "${type.code} ${mac.takeLast(2)}", groupID = home, bleVersion = 45, deviceDetail = DeviceDetail(deviceType = type.code)) })
        }
        BleDeviceStandIn("D7:D6:D5:D4:D3:F1", '$').link(app)
        val buttons = listOf("F2", "F3").map { BleDeviceStandIn("D7:D6:D5:D4:D3:$it", 'b').link(app) }
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        fun appStart() = Robolectric.buildActivity(MainActivity::class.java).setup().also { main ->
            idleUntil("the home's devices") { !main.get().requireViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing && DeviceUtil.getDevice("D7D6D5D4D3F1") != null }
        }
        var main = appStart()
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        idleUntil("the buttons heard") { buttons.forEach { it.advertise() }; buttons.all { DeviceUtil.getDevice(it.address.replace(":", ""))!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED) } }
        DeviceScanner.stop()
        // the Lock Pro's React Native page opens its remote list by its route; two buttons are bound to it there
        fun remoteList() = Robolectric.buildActivity(WoLockProButtonManageActivity::class.java, open("/device/button/manageForLockPro", "deviceMac", "D7D6D5D4D3F1")).setup().visible()
        val list = remoteList()
        val page = list.get()
        val paired = page.requireViewById<RecyclerView>(R.id.rvDeviceList)
        fun ok() { idleUntil("the prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }; ShadowDialog.getLatestDialog().requireViewById<View>(R.id.sure_tv).fingerTap() }
        for (n in 1..2) {
            if (n == 2) page.requireViewById<View>(R.id.layoutPairDevice).requireViewById<View>(R.id.btnAdd).fingerTapAfterAMoment()
            val remotes = page.requireViewById<View>(R.id.layoutNoPair).requireViewById<RecyclerView>(R.id.rvRemoteList)
            idleUntil("the buttons to choose") { remotes.isShown && !ViewModelProvider(page)[WoButtonLockProManageViewModel::class.java].state.loading }
            Thread.sleep(700) // the page takes a tap a moment after the last one
            shadowOf(android.os.Looper.getMainLooper()).idle()
            remotes.findViewHolderForAdapterPosition(0)!!.itemView.fingerTap()
            ok()
            val bind = Robolectric.buildActivity(WoButtonBindLockActivity::class.java, next(page)).setup()
            idleUntil("the button bound") { bind.get().isFinishing }
            bind.pause().stop().destroy()
            list.pause().stop().restart().start().resume()
            idleUntil("the paired list") { paired.isShown && paired.adapter!!.itemCount == n && paired.findViewHolderForAdapterPosition(n - 1) != null }
        }
        // the first is unbound on its pages: control, settings, bound lock
        paired.findViewHolderForAdapterPosition(0)!!.itemView.fingerTapAfterAMoment()
        val control = Robolectric.buildActivity(WoButtonControlActivity::class.java, next(page)).setup().visible()
        // its keys read the actions the binding gave them: Unlock above, Lock below
        val action = { id: Int -> control.get().requireViewById<TextView>(id).text.toString() }
        idleUntil("the keys' actions") { action(R.id.tvUpActionName) == "Unlock" }
        assertEquals("Lock", action(R.id.tvDownActionName))
        control.get().requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        val settings = Robolectric.buildActivity(WoButtonSettingsActivity::class.java, next(control.get())).setup().visible()
        settings.get().requireViewById<View>(R.id.sivBoundDevice).fingerTapAfterAMoment()
        val bound = Robolectric.buildActivity(WoButtonBoundDeviceActivity::class.java, next(settings.get())).setup().visible()
        bound.get().requireViewById<View>(R.id.btnUnbind).fingerTapAfterAMoment()
        ok()
        idleUntil("the button unbound") { bound.get().isFinishing }
        assertEquals(1, buttons.count { it.secure.keys.size > 1 }) // its link key is gone from it, the other holds its own
        listOf(bound, settings, control, list, main).forEach { it.pause().stop().destroy() }
        // at the app's next start the list holds the other
        main = appStart()
        val again = remoteList()
        val left = again.get().requireViewById<RecyclerView>(R.id.rvDeviceList)
        idleUntil("the paired list") { left.isShown && left.adapter!!.itemCount == 1 }
        again.pause().stop().destroy()
        main.pause().stop().destroy()
        DeviceScanner.stop()
    }
}
