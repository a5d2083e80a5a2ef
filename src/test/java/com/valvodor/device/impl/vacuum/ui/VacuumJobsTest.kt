package com.valvodor.device.impl.vacuum.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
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
import com.valvodor.device.impl.vacuum.ui.setting.VacuumCollectDustActivity
import com.valvodor.device.impl.vacuum.ui.setting.VacuumSettingActivity
import com.valvodor.device.dto.vacuum.VacuumGetInfoReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.common.net.NetWorkingManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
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

/** Vacuum firmware check (81), naming a newly bound vacuum (82), its dust-collection level. */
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
    fun dustCollectionLevelsChosenOnTheSettingsPageReachTheCloud() {
        runBlocking {
            signUpAndIn()
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C8C7C6C5C4C1", deviceName = "Robot", groupID = FamilyManager.getCurFamilyId(),
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoVacuumS1Mini.code))))
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val net = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val settings = Robolectric.buildActivity(VacuumSettingActivity::class.java,
            open(RoutePath.deviceVacuumSetting, "deviceMac", "C8C7C6C5C4C1")).setup().get()
        val row = settings.requireViewById<View>(R.id.sivCollectDust)
        idleUntil("the vacuum's settings") { row.hasOnClickListeners() }
        row.performClick()
        val page = Robolectric.buildActivity(VacuumCollectDustActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val onCloud = {
            runBlocking { NetWorkingManager.create(DeviceService::class.java).getVacuumSettingInfo(VacuumGetInfoReq(DeviceUtil.getProductKey(DeviceType.WoVacuumS1Mini.code), "C8C7C6C5C4C1", listOf(""))) }
                .body.DustCollectionSetting
        }
        // normal (1), then strong (0)
        for ((level, value) in listOf(R.id.llyLevelNormal to 1, R.id.llyLevelStrong to 0)) {
            page.requireViewById<View>(level).performClick()
            idleUntil("the level on the cloud") { onCloud() == value }
        }
    }
}
