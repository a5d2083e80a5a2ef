/*
 * Checks two developer pages for a linked BleDeviceStandIn. The first test types commands on the
 * debug command page with BLE chosen. An empty command and a non-hex command must not reach the
 * device, while "5702" must arrive as those two bytes, and the reply's hex must appear in the log.
 * The second test opens the local upgrade dialog on the debug detail page, rotates to landscape,
 * and checks that the recreated page still shows that dialog for the same MAC.
 */
package com.valvodor.device.impl.common.debug

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Job 88 (developer tools): a raw command typed on /device/debugCmd goes to the device over BLE and its reply is logged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceDebugCmdTest {

    @Test
    fun rawBleCommandIsAnswered() {
        val bot = BleDeviceStandIn("B1:B2:B3:B4:B5:B6", 'H').link(ApplicationProvider.getApplicationContext())
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/debugCmd", "deviceMac", "B1B2B3B4B5B6")
        val page = Robolectric.buildActivity(DeviceDebugCmdActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val log = page.requireViewById<TextView>(R.id.tvLog)
        // rbBle selects BLE as the channel before anything is sent.
        page.requireViewById<TextView>(R.id.rbBle).performClick()

        // an empty command is refused before anything is sent
        page.requireViewById<TextView>(R.id.btnSend).performClick()
        // The looper is drained, so anything the button posted has run before received is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(bot.received.isEmpty())
        // so is one that isn't hex
        page.requireViewById<EditText>(R.id.tvCmd).setText("57ZZ")
        page.requireViewById<TextView>(R.id.btnSend).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(bot.received.isEmpty())

        page.requireViewById<EditText>(R.id.tvCmd).setText("5702")
        page.requireViewById<TextView>(R.id.btnSend).performClick()
        idleUntil { log.text.contains("收-明文") }
        // received holds each frame written to the device. Compared as hex strings, exactly one
        // frame, 5702, must have arrived.
        assertEquals(listOf("5702"), bot.received.map { HexUtil.bytesToHex(it) })
        // The log must contain the reply's bytes in hex. The log text is the assertion message, so
        // a failure shows what was logged.
        assertTrue(log.text.toString(), log.text.contains(HexUtil.bytesToHex(byteArrayOf(1, 90, 0x45, 0, 0))))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun localUpgradeDialogStaysOpenWhenThePhoneTurns() {
        BleDeviceStandIn("B1:B2:B3:B4:B5:B7", 'H').link(ApplicationProvider.getApplicationContext())
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/debugDetail", "deviceMac", "B1B2B3B4B5B7")
        val page = Robolectric.buildActivity(DeviceDebugDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible()
        page.get().requireViewById<TextView>(R.id.btnDfu).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Android makes the page and its open dialog again
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        // The land qualifier is added to the current ones, and configurationChange then rebuilds
        // the Activity as a rotation does.
        page.configurationChange()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The dialog is found again by its fragment tag; the cast fails if the rebuilt page holds
        // something else under that tag.
        val dialog = page.get().supportFragmentManager.findFragmentByTag("LocalOTADialog") as LocalOTADialog
        assertTrue(dialog.dialog!!.isShowing)
        // The MAC surviving the rebuild shows that the dialog kept its device.
        assertEquals("B1B2B3B4B5B7", dialog.deviceMac)
    }
}
