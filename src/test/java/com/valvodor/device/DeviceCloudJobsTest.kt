package com.valvodor.device

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.add.AddDeviceCommonEditBaseInfoActivity
import com.valvodor.device.impl.common.add.AddDeviceSuccessActivity
import com.valvodor.device.impl.common.log.DeviceExecLogActivity
import com.valvodor.device.impl.common.setting.DeviceInfoEditActivity
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.space.repo.RoomRepo
import com.valvodor.user.StandInCloud
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import standin.pointARouterAt

/**
 * Device jobs that reach the cloud stand-in: add a Bot through the shared add page (job 86 /
 * core 5), sync the home's devices into the local DB (core 2), rename a device of the home (87),
 * remove one from the home (core 3), see a press in the device's execution log (90).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceCloudJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun standIn() {
        StandInCloud.use()
        // ARouter keeps the Application it was first started with (once a process; the sandbox is shared by tests): this test's app opens the pages
        pointARouterAt(app)
    }

    private fun open(route: String, mac: String): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "deviceMac", mac)
        return shadowOf(home).nextStartedActivity
    }

    private fun awaitStarted(page: Class<*>) =
        idleUntil("${page.simpleName} to open") { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == page.name } }

    /** Signs a new account in and adds a nearby Bot (the stand-in) to its home through the shared add page. */
    private fun addBot(mac: String, name: String): BleDeviceStandIn {
        signUpAndIn()
        val bot = BleDeviceStandIn(mac, 'H').link(app)
        val simple = mac.replace(":", "")
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = simple, deviceType = DeviceType.WoHand.code))
        val page = Robolectric.buildActivity(AddDeviceCommonEditBaseInfoActivity::class.java,
            open(RoutePath.deviceAddCommonEditInfo, simple)).setup().get()
        val field = page.requireViewById<EditText>(R.id.deviceNameEt)
        field.setText(" ")
        page.requireViewById<View>(R.id.btnNext).performClick()
        assertTrue(bot.received.isEmpty()) // a blank name stops before the device is asked anything

        field.setText(name)
        page.requireViewById<View>(R.id.btnNext).performClick()
        awaitStarted(AddDeviceSuccessActivity::class.java)
        return bot
    }

    @Test
    fun addedBotIsReadStoredAndSynced() {
        val bot = addBot("D6:D5:D4:D3:D2:D1", "Desk Bot")
        // the shared add page asks the device nothing before saving (its cmdListBeforeAdd is empty)
        assertTrue(bot.received.isEmpty())
        assertEquals("Desk Bot", DeviceRepo.loadOnePDInFamily("D6D5D4D3D2D1")!!.deviceName)

        // the local copy goes; a sync of the current home brings it back from the cloud
        DeviceRepo.deleteDevicesFromDb(DeviceRepo.getAllInFamily(FamilyManager.getCurFamilyId()))
        assertNull(DeviceRepo.loadOnePDInFamily("D6D5D4D3D2D1"))
        val (ok, devices) = runBlocking { IDeviceService.getInstance().fetchDeviceInCurFamily(false) }
        assertTrue(ok)
        assertEquals(listOf("Desk Bot"), devices.map { it.devName })
        assertEquals("Desk Bot", DeviceRepo.loadOnePDInFamily("D6D5D4D3D2D1")!!.deviceName)
    }

    @Test
    fun homeDeviceIsRenamedInTheCloud() {
        addBot("D6:D5:D4:D3:D2:D7", "Door Bot")
        val page = Robolectric.buildActivity(DeviceInfoEditActivity::class.java, open("/device/deviceEditBaseInfo", "D6D5D4D3D2D7")).setup().get()
        page.requireViewById<View>(R.id.sivDeviceName).performClick()
        StandInCloud.idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<NameEditDialog>().single()
        dialog.requireView().requireViewById<EditText>(R.id.etName).setText("Gate Bot")
        dialog.requireView().requireViewById<View>(R.id.tvNameOk).performClick()
        idleUntil("the new name") { page.requireViewById<ItemViewEvo>(R.id.sivDeviceName).rightTextView.text.toString() == "Gate Bot" }

        val (_, devices) = runBlocking { IDeviceService.getInstance().fetchDeviceInCurFamily(false) }
        assertEquals(listOf("Gate Bot"), devices.map { it.devName })
    }

    @Test
    fun removedDeviceLeavesTheHome() {
        addBot("D6:D5:D4:D3:D2:E9", "Hall Bot")
        runBlocking { RoomRepo.fetchAllFamilyV3() } // the homes and rooms, as the home page loads them
        // as the device page's "remove" (WoPropertyModule.removeDevice) does
        val removed = DeviceViewModel().deleteDevices(listOf(DeviceRepo.loadOnePDInFamily("D6D5D4D3D2E9")!!))
        idleUntil("the removal") { removed.value != null }
        assertTrue(removed.value!!)
        assertNull(DeviceRepo.loadOnePDInFamily("D6D5D4D3D2E9"))
        val (_, devices) = runBlocking { IDeviceService.getInstance().fetchDeviceInCurFamily(false) }
        assertTrue(devices.isEmpty())
        // the removal also updates the Home config: let that upload end within this test
        idleUntil("the home config upload") { !com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils.uploading }
    }

    @Test
    fun pressShowsInTheExecutionLog() {
        addBot("D6:D5:D4:D3:D2:D8", "Lamp Bot")
        val record = DeviceRepo.loadOnePDInFamily("D6D5D4D3D2D8")!!
        phoneOnline() // offline, the log waits for the next connection
        var pressed: Pair<Boolean, Int>? = null
        MainScope().launch { pressed = WoHandDevice(record).getActions()[0].invokeSync(null, null, 0f, 0, false, "") }
        idleUntil("the press") { pressed != null }
        assertTrue(pressed!!.first)

        // the press is uploaded in the background: the log page shows it, at the latest after a pull to refresh
        val page = Robolectric.buildActivity(DeviceExecLogActivity::class.java, open("/device/deviceExecLog", "D6D5D4D3D2D8")).setup().get()
        val logs = page.requireViewById<RecyclerView>(R.id.rcvLogs)
        var tries = 0
        idleUntil("the press in the log") {
            if (logs.adapter!!.itemCount == 0 && ++tries % 20 == 0) page.onRefresh()
            logs.adapter!!.itemCount > 0
        }
    }
}
