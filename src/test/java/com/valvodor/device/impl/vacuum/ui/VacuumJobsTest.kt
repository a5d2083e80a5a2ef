package com.valvodor.device.impl.vacuum.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.device.impl.vacuum.ui.setting.VacuumScheduleActivity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumScheduleEditActivity
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.vacuum.ui.guide.VacuumGuideRenameActivity
import com.valvodor.device.impl.vacuum.ui.guide.VacuumGuideStep1Activity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumFirmwareActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/** Vacuum firmware check (81), naming a newly bound vacuum (82). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VacuumJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouterOnThisApp() {
        pointARouterAt(app)
    }

    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun firmwarePageShowsTheCloudsAnswer() {
        signUpAndIn()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C8C7C6C5C4A1", deviceType = DeviceType.WoVacuumS1.code))
        val page = Robolectric.buildActivity(VacuumFirmwareActivity::class.java,
            open(RoutePath.deviceVacuumFirmware, "deviceMac", "C8C7C6C5C4A1")).setup().get()
        // both show until the cloud answers: up to date hides the upgrade row
        idleUntil("the version check") { page.requireViewById<View>(R.id.flyUpgrade).visibility == View.GONE }
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.tvNoUpgrade).visibility)
    }

    @Test
    fun boundVacuumIsNamedThenTheGuideOpens() {
        runBlocking {
            signUpAndIn()
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C8C7C6C5C4B1", deviceName = "Robot", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoVacuumS1.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val page = Robolectric.buildActivity(VacuumGuideRenameActivity::class.java, open(RoutePath.deviceVacuumGuideRename,
            "vacuumDeviceType", DeviceType.WoVacuumS1.code, "vacuumDeviceName", "Robot", "deviceMac", "C8C7C6C5C4B1")).setup().get()
        val name = page.requireViewById<EditText>(R.id.etName)
        name.setText(" ")
        page.requireViewById<View>(R.id.btnNext).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity) // a blank name is refused

        name.setText("Kitchen Robot")
        page.requireViewById<View>(R.id.btnNext).performClick()
        idleUntil("the guide") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(VacuumGuideStep1Activity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val (_, devices) = runBlocking { DeviceRepo.fetchDeviceInCurFamilyV3(false) }
        assertEquals("Kitchen Robot", devices.single { it.uniqueId().replace(":", "") == "C8C7C6C5C4B1" }.devName)
    }

    @Test
    fun doNotDisturbListOpensAgainAfterASave() {
        signUpAndIn()
        // the double-tap guard keeps the last tap's time across tests, whose clocks all start alike
        Class.forName("com.valvodor.common.ext.ViewExtKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C8C7C6C5C4C1", deviceType = DeviceType.WoVacuumS1.code))
        val extras = arrayOf("vacuumDeviceType", DeviceType.WoVacuumS1.code, "vacuumDeviceId", "C8C7C6C5C4C1")
        val list = Robolectric.buildActivity(VacuumScheduleActivity::class.java, open(RoutePath.deviceVacuumSchedule, *extras)).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.rcvSchedules)
        idleUntil("the list") { rows.adapter != null }
        // a new period, saved with the edit page's default times, is listed
        list.requireViewById<View>(R.id.flAdd).performClick()
        val edit = Robolectric.buildActivity(VacuumScheduleEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Thread.sleep(700) // a user's next tap comes after the double-tap guard's 600 ms
        edit.requireViewById<View>(R.id.flAdd).performClick()
        idleUntil("the saved period") { rows.adapter!!.itemCount == 1 }
        // the list opens again (its adapter comes with the cloud's answer)
        val again = Robolectric.buildActivity(VacuumScheduleActivity::class.java, open(RoutePath.deviceVacuumSchedule, *extras)).setup().get()
        idleUntil("the list") { again.requireViewById<RecyclerView>(R.id.rcvSchedules).adapter != null }
    }
}
