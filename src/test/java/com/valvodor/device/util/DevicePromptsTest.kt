package com.valvodor.device.util

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.link.mini.dialog.HubConnectDialog
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.connector.dto.UserData
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.dialog.FirmwareUpgradeDialog
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.manager.MqttUserMessageManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.DeviceNotifySetBean
import com.valvodor.device.repo.data.DeviceNotifySetReq
import com.valvodor.device.repo.data.NotifyValueBean
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.cloud.signUpAndIn
import standin.pointARouterAt

/** Device prompts: new firmware pushed over MQTT (jobs 10, 13), the alert preferences behind a device's tip (33), an offline hub's diagnosis (34). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DevicePromptsTest {
    /**
     * A getter, so each use asks ApplicationProvider again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Feeds a payload to the handler as if it had arrived on that topic; only bleVersion varies,
     * and the type is the bot's own.
     */
    private fun pushTarget(bleVersion: Int) = MqttUserMessageManager.onMqttMsg("switchlink/u1/notify_user_upgrade",
        """{"action":"checkUpgradeVersion","deviceType":"WoHand","bleVersion":$bleVersion}""".toByteArray())

    @Test
    fun pushedFirmwareIsPromptedUntilIgnored() {
        pointARouterAt(app)
        val saved = UserDataStore.getUserData()
        // A fresh, empty UserData keeps earlier tests' versions and ignored prompts out of this
        // one.
        UserDataStore.saveUserData(UserData())
        try {
            FamilyManager.setFamilyRole(FamilyRole.ONWNER)
            // The bot runs version 5, so pushes of 6 and then 7 are each newer than it.
            val bot = PhysicalDevice(bleVersion = 5, deviceMac = "D6D5D4D3D2E1", deviceType = "WoHand")
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            var checked = 0
            // Returns the latest dialog only if it is an upgrade dialog, else null; checked counts
            // the callback's runs.
            fun prompt(): FirmwareUpgradeDialog? {
                DeviceUtil.showUpgradeAlertIfNeed(page, bot, checkBleConnect = false) { checked++ }
                return ShadowDialog.getLatestDialog() as? FirmwareUpgradeDialog
            }
            // With no push yet there is no dialog, and the callback runs at once, making checked
            // 1.
            assertEquals(null, prompt())
            assertEquals(1, checked)

            pushTarget(6)
            // Clicking do-not-remind ends the prompt, and the callback runs once the looper is
            // idled, making checked 2.
            prompt()!!.findViewById<View>(R.id.dialog_upgrade_do_not_remind).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, checked)
            // the ignored version is not asked again; a newer one is, and leads to the firmware page
            ShadowDialog.reset()
            // reset() cleared the old dialog, so null here means version 6 was not prompted again.
            assertEquals(null, prompt())
            pushTarget(7)
            prompt()!!.findViewById<View>(R.id.dialog_upgrade_to_upgrade).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The firmware page is started from the page that showed the dialog, with the
            // colon-less MAC.
            val firmware = shadowOf(page).nextStartedActivity
            assertEquals("D6D5D4D3D2E1", firmware.getStringExtra("deviceMac"))
            assertTrue(firmware.component!!.className.contains("Firmware"))
        } finally {
            // UserDataStore is process-wide, so the saved data goes back even when an assertion
            // fails.
            UserDataStore.saveUserData(saved) // other tests' devices are not prompted
        }
    }

    @Test
    fun switchedOffAlertShowsTheTip() {
        // Signs up a fresh user and returns the home ID that getNotifyDeviceAll reads from.
        val home = signUpAndIn()
        val mac = "D6D5D4D3D2E2"
        // Turns the LOCK_CLOSE alert off (notifyValue false) for this one MAC.
        val off = DeviceNotifySetBean(1, mac, deviceNotifyTypeID = NotifyDeviceUtil.LOCK_CLOSE_ID, notifyValue = NotifyValueBean(false))
        assertTrue(runBlocking { DeviceRepo.setDeviceNotify(DeviceNotifySetReq(listOf(off))) }.isSuccessBiz)
        val all = runBlocking { DeviceRepo.getNotifyDeviceAll(home, mac) }
        // The tip shows when asked about the alert turned off, and not when asked about LOCK_LOCK,
        // which was never set.
        assertTrue(NotifyDeviceUtil.isShowTip(app, all, mutableListOf(NotifyDeviceUtil.LOCK_CLOSE_ID)))
        assertFalse(NotifyDeviceUtil.isShowTip(app, all, mutableListOf(NotifyDeviceUtil.LOCK_LOCK_ID)))
    }

    @Test
    fun offlineHubDiagnosisFindsNoInternet() {
        val hub = BleDeviceStandIn("D6:D5:D4:D3:D2:E4", 'm').link(app).apply { awsStatus = 0x30 }
        // The record gives the same hub's MAC without colons.
        val record = PhysicalDevice(deviceMac = "D6D5D4D3D2E4", deviceType = DeviceType.WoHub2.code)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The dialog is shown through the main looper, so it is idled before getLatestDialog.
        DeviceOperatorChecker().showOfflineCheckDialog(page, record)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as HubConnectDialog
        // isShown is false when the view or any of its parents is hidden.
        fun shown(id: Int) = dialog.findViewById<View>(id).isShown
        // the start page offers the check alone; the steps and "check again" wait for their pages
        assertTrue(shown(R.id.btnCheck) && !shown(R.id.btnCheckAgain) && !shown(R.id.step1) && !shown(R.id.btnDone))
        dialog.findViewById<View>(R.id.btnCheck).performClick()
        // the hub answers over BLE: on the router, but not on the cloud
        idleUntil("the diagnosis") { dialog.findViewById<View>(R.id.llError).visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.wohubmini_check_net_error), dialog.findViewById<TextView>(R.id.tvError).text.toString())
        // Once the result shows, "check again" takes the place of the start button, and the steps
        // stay hidden.
        assertTrue(shown(R.id.btnCheckAgain) && !shown(R.id.btnCheck) && !shown(R.id.step1))
        // Proves the check went over BLE: at least one command carried these bytes at indexes 1
        // and 2.
        assertTrue(hub.received.any { it.size > 2 && it[1] == 0x0F.toByte() && it[2] == 0x04.toByte() })
    }

    @Test
    fun offlineHubDiagnosisEndsWhenTheHubRefusesItsNetworksName() {
        // off its router, and refusing every read of the network it was on
        val hub = object : BleDeviceStandIn("D6:D5:D4:D3:D2:E7", 'm') {
            override fun answer(cmd: ByteArray) = if (cmd.size > 2 && cmd[1] == 0x0F.toByte() && cmd[2] == 0x0F.toByte()) byteArrayOf(0x05) else super.answer(cmd)
        }.link(app).apply { netStatus = 0x30 }
        val record = PhysicalDevice(deviceMac = "D6D5D4D3D2E7", deviceType = DeviceType.WoHub2.code)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        DeviceOperatorChecker().showOfflineCheckDialog(page, record)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as HubConnectDialog
        dialog.findViewById<View>(R.id.btnCheck).performClick()
        idleUntil("the diagnosis") { dialog.findViewById<View>(R.id.llError).visibility == View.VISIBLE }
        // The refused read makes the dialog show the router error, not the net error.
        assertEquals(page.getString(R.string.wohubmini_check_router_error), dialog.findViewById<TextView>(R.id.tvError).text.toString())
        // The refused command was really sent, so the router error came from the hub's answer.
        assertTrue(hub.received.any { it.size > 2 && it[1] == 0x0F.toByte() && it[2] == 0x0F.toByte() })
    }
}
