/*
 * Checks the curtain's command bytes from CmdGenerator, how BleMsgParser.parseCurtainInfo fills a
 * PhysicalDevice's run data, and which calibration page CurtainUtil.toCalibratePage opens for a
 * given BLE version. The calibration test first lets the app's start tasks run with appStarted.
 * awaitStarted then polls the main looper for the started intent, because the start can be handed
 * over from a worker thread.
 */
package com.valvodor.device.impl.curtain

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.curtain.device.CalibrationAction
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.CurtainCalibrateMainActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.direction.CurtainInstallDirectionActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.milebex.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Curtain position control (job 1) and calibration (job 2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CurtainControlTest {

    @Test
    fun positionCommandAndStatusReply() {
        // single curtain: index 1, one position byte; a 2-motor group: index 3, one byte per motor
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x45, 1, 1, 1, 40, 0), CmdGenerator.curtainPercentage(byteArrayOf(40), 1))
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x45, 1, 0, 3), CmdGenerator.curtainStop(3))

        val curtain = PhysicalDevice(deviceMac = "AABBCCDDEE10")
        // status, motor count, then position, battery (bit 7 is a flag), charging, solar panel
        BleMsgParser.parseCurtainInfo(curtain, byteArrayOf(1, 1, 40, (0x80 or 85).toByte(), 0, 1))
        assertEquals(40, curtain.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION, -1))
        assertEquals(85, curtain.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY, -1))
        assertTrue(curtain.getRunBoolValue(RunDataType.WO_CURTAIN_0_SOLAR_PLUGIN))
        // a failed reply leaves the state alone
        assertTrue(BleMsgParser.parseCurtainInfo(curtain, byteArrayOf(0, 1, 90, 10, 0, 0)).isEmpty())
        assertEquals(40, curtain.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION, -1))
    }

    @Test
    fun calibrationOpensAutoFlowOnNewFirmwareAndDirectionStepOnOld() {
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x45, 0x05, CalibrationAction.START.toByte()),
            CmdGenerator.curtainCalibration(CalibrationAction.START))
        appStarted()
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // bleVersion 60 must open the automatic calibration page, carrying the device's MAC as
        // deviceMac.
        CurtainUtil.toCalibratePage(page, PhysicalDevice(bleVersion = 60, deviceMac = "AABBCCDDEE11"))
        val auto = awaitStarted()
        assertEquals(CurtainCalibrateMainActivity::class.java.name, auto.component!!.className)
        assertEquals("AABBCCDDEE11", auto.getStringExtra("deviceMac"))

        // bleVersion 59, one below, must open the install-direction step instead.
        CurtainUtil.toCalibratePage(page, PhysicalDevice(bleVersion = 59, deviceMac = "AABBCCDDEE12"))
        val manual = awaitStarted()
        assertEquals(CurtainInstallDirectionActivity::class.java.name, manual.component!!.className)
        // The default of true makes this check fail if the extra is missing, so the page must be
        // told explicitly that this is not smart calibration.
        assertFalse(manual.getBooleanExtra("isSmartCalibrate", true))
    }

    /** ARouter may hand the start to the main looper after its interceptors ran on a worker. */
    private fun awaitStarted(): Intent {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Up to 200 rounds of idling and a 10 ms sleep, about two seconds in all, pass before the
        // test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat is inline, this return leaves awaitStarted directly from inside the
            // lambda.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no page opened")
    }

    /** App's start tasks (ARouter's set-up among them) run on the main looper. */
    private fun appStarted() = repeat(20) {
        // Twenty rounds of idling with 20 ms sleeps, about 400 ms, let start tasks posted from
        // other threads land and run.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
