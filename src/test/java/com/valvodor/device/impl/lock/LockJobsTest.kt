package com.valvodor.device.impl.lock

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.impl.button.ui.manage.WoButtonRemoteManageActivity
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.lock.ui.AddLockEditBaseInfoActivity
import com.valvodor.device.impl.lock.ui.LockControlActivity
import com.valvodor.device.impl.lock.ui.group.LockGroupSelectSlaveActivity
import com.valvodor.device.impl.lock.ui.guide.LockGuideStartActivity
import com.valvodor.device.impl.lock.ui.lockControlInitViewRoutine
import com.valvodor.device.impl.lock.ui.settings.LockSettingsActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** Lock jobs 44-47: add (name step), pair a second lock, settings and remotes from the control page, Lock Pro. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LockJobsTest {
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

    /** A new account whose home holds these devices (mac to type), synced to the phone. */
    private fun homeWith(vararg devices: Pair<String, DeviceType>) = runBlocking {
        signUpAndIn()
        DeviceRepo.saveDevices(devices.map { (mac, type) ->
            DeviceInfo(deviceMac = mac, deviceName = "$type ${mac.takeLast(2)}", groupID = FamilyManager.getCurFamilyId(),
                bleVersion = 60, deviceDetail = DeviceDetail(deviceType = type.code))
        })
        DeviceRepo.fetchDeviceInCurFamilyV3(false)
    }

    private fun started(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()

    @Test
    fun addLockNameStepRefusesBlankAndGoesOnToTheInstallGuide() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0A1", deviceType = DeviceType.WoLock.code, deviceName = "Lock"))
        val page = Robolectric.buildActivity(AddLockEditBaseInfoActivity::class.java,
            open(RoutePath.deviceAddLockEditInfo, "deviceMac", "C4:C3:C2:C1:C0:A1")).setup().get()
        page.requireViewById<EditText>(R.id.etName).setText("  ")
        page.requireViewById<View>(R.id.btnNext).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Lock", page.device!!.devName) // a blank name is refused before the lock is asked anything

        // once saved, a home without a hub goes on to the install guide
        page.toSuccessPage()
        assertEquals(LockGuideStartActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun secondLockIsChosenAmongTheHomesOtherLocks() {
        homeWith("C4C3C2C1C0B1" to DeviceType.WoLock, "C4C3C2C1C0B2" to DeviceType.WoLock, "C4C3C2C1C0B3" to DeviceType.WoHand)
        val page = Robolectric.buildActivity(LockGroupSelectSlaveActivity::class.java,
            open(RoutePath.deviceLockGroupSelectSlave, "deviceMac", "C4C3C2C1C0B1")).setup().get()
        val list = page.requireViewById<RecyclerView>(R.id.rcLockList)
        assertEquals(listOf("C4C3C2C1C0B2"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as PhysicalDevice).deviceMac })
    }

    @Test
    fun controlPageOpensLockSettingsAndRemotes() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0C1", deviceType = DeviceType.WoLock.code, bleVersion = 60))
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true)) // the family share tip was seen
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0C1")).setup().get()
        page.lifecycleScope.launch { page.lockControlInitViewRoutine() }
        idleUntil("the settings page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(LockSettingsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        page.requireViewById<View>(R.id.sivRemotes).performClick()
        idleUntil("the remotes page") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(WoButtonRemoteManageActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun ownerOpensLockSettingsFromTheGear() {
        homeWith("C4C3C2C1C0C2" to DeviceType.WoLock)
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0C2")).setup().get()
        page.requireViewById<View>(R.id.top_bar_right_icon).performClick()
        idleUntil("the settings page") { shadowOf(page).peekNextStartedActivity() != null }
        val settings = Robolectric.buildActivity(LockSettingsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, settings.requireViewById<View>(R.id.sivDeleteTv).visibility) // the owner's row
    }

    @Test
    fun lockProOpensItsReactPagesWithItsGroup() {
        val pro = WoLockProDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0D1", deviceType = DeviceType.WoLockPro.code))
        HotUpdateUtils.isLocal = true // a bundle served locally: no download
        var page: Intent? = null
        try {
            pro.toControlPage(app)
            idleUntil { page = shadowOf(app).nextStartedActivity; page != null }
        } finally {
            HotUpdateUtils.isLocal = false
        }
        val bundle = page!!.getBundleExtra("bundle")!!
        assertEquals("HomePage", bundle.getString("routeName"))
        val extra = JSONObject(bundle.getString("params")!!).getJSONObject("extra")
        assertFalse(extra.getBoolean("isGroup"))
        assertTrue(extra.getString("groupName").isEmpty())
    }
}
