package com.valvodor.device.impl.curtain

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.vm.AddDeviceIndexViewModel
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import com.valvodor.device.impl.curtain.ui.activity.AddCurtainActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainAdvancedSettingsActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainControlActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainDelayActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainLightActionEditActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainLightPeriodEditActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainSensitiveActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.CurtainAutoCalibratedActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.CurtainCalibrateMainActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.CurtainCalibrateSuccessActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto.CurtainAutoCalibrationActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.direction.CurtainInstallDirectionActivity
import com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual.CurtainManualCaliActivity
import com.valvodor.device.impl.curtain.ui.dialog.CurtainCaliDistanceShortDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.impl.curtain.ui.activity.group.CurtainGroupAddActivity
import com.valvodor.device.impl.curtain.ui.activity.group.CurtainGroupPairingActivity
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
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
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.ble.advertise
import standin.pointARouterAt
import standin.fingerTap
import standin.fingerTapAfterAMoment
import standin.cloud.signUpAndIn
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.runBlocking

/** Calibration (job 2), pairing a second curtain and the pair's page (job 3), delay and light sensing (job 4), settings (job 5), the Curtain 3 catalogue entry (job 7) and the pair's linkage mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CurtainJobsTest {
    /**
     * A getter rather than a stored value, so each access fetches the application context of the
     * test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before every test so the routes that open() and the pages use resolve against this
     * test's application.
     */
    @Before
    fun arouter() {
        pointARouterAt(app)
    }

    /**
     * Navigates from a throwaway launcher Activity and returns the Intent that Robolectric
     * recorded as started. Tests pass that Intent to buildActivity to get the real page with its
     * extras. The extras are alternating key and value arguments, as in "deviceMac", mac.
     */
    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    /** A user's tap, a moment after the last one (the pages ignore taps in quick succession, by the wall clock). */
    private fun tap(view: View) {
        // A gap of 700 ms on the real clock before each click; after the click the main looper is
        // idled so the handlers it posted run before the test checks anything.
        Thread.sleep(700)
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Pages left open poll their curtain: they are closed when the test ends, as the user leaves them. */
    private val pages = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Registers the controller so leavePages closes it, then returns the Activity; pages built
     * without shown are not closed by leavePages.
     */
    private fun <T : Activity> shown(page: org.robolectric.android.controller.ActivityController<T>): T = page.also { pages += it }.get()

    @org.junit.After
    fun leavePages() {
        // runCatching lets the remaining pages be closed even if one of them throws while pausing
        // or stopping.
        pages.forEach { runCatching { it.pause().stop() } }
    }

    /**
     * The cache key is the MAC without colons, while BleDeviceStandIn is given the same address
     * with colons; the device is cached so pages can look it up by the "deviceMac" extra.
     */
    private fun curtain(mac: String) = PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoCurtain.code)
        .also { DeviceUtil.addCacheDevice(it) }

    @Test
    fun delayFromTheControlPageIsWrittenToTheCurtain() {
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:D1", 'c').link(app)
        // Marked as scanned before the control page opens, so the page starts with the curtain
        // already seen over BLE.
        curtain("C7C6C5C4C3D1").setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val control = shown(Robolectric.buildActivity(CurtainControlActivity::class.java,
            open("/device/deviceCurtainControl", "deviceMac", "C7C6C5C4C3D1")).setup())
        // The Delay item is found before the waits, but it is clicked only once the connection is
        // ready and the battery is shown.
        val delayItem = control.requireViewById<View>(R.id.sivDelay)
        idleUntil("the control page") { control.connectionReady }
        // The battery text matches digits followed by a percent sign only after the curtain's
        // state has been read, so this wait makes sure the page has real data.
        idleUntil("the motor's battery") { Regex("\\d+%").matches(control.requireViewById<TextView>(R.id.tvLeftBattery).text) }
        // The click goes to the card inside the item, and the page starts the delay page for a
        // result; that request's Intent is reused below to hand the result back.
        delayItem.requireViewById<View>(R.id.root_card_view).performClick()
        val started = shadowOf(control).nextStartedActivityForResult.intent

        // in 1 h 20 min, to 60 %
        val delay = Robolectric.buildActivity(CurtainDelayActivity::class.java, started).setup().get()
        // One hour and twenty minutes on the pickers, with 60 set on the position seek bar.
        delay.requireViewById<android.widget.NumberPicker>(R.id.picker_timer_hour).value = 1
        delay.requireViewById<android.widget.NumberPicker>(R.id.picker_timer_minute).value = 20
        delay.requireViewById<View>(R.id.seekBar1).requireViewById<android.widget.SeekBar>(R.id.single_seekbar).progress = 60
        delay.requireViewById<View>(R.id.confirm_btn).performClick()
        idleUntil("the delay to be set") { delay.isFinishing }
        // The page finishes with RESULT_OK and puts the chosen CurtainDelay in the "delay_info"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(delay).resultCode)
        val set = shadowOf(delay).resultIntent.getSerializableExtra("delay_info") as CurtainDelay
        // 1 h 20 min is 80 min, so the end time in seconds must be later than now plus 79 × 60;
        // the spare minute absorbs time that passes and rounding.
        assertTrue(set.timeStamp > System.currentTimeMillis() / 1000 + 79 * 60)
        assertEquals(60, stand.curtain.delayAction[3].toInt())
        // back on the control page, and on the page opened again, it counts down
        shadowOf(control).receiveResult(started, Activity.RESULT_OK, shadowOf(delay).resultIntent)
        // Checks both the page that got the result and a newly opened one, which has only what it
        // reads for the curtain.
        for (page in listOf(control, shown(Robolectric.buildActivity(CurtainControlActivity::class.java,
                open("/device/deviceCurtainControl", "deviceMac", "C7C6C5C4C3D1")).setup()))) {
            val countdown = page.requireViewById<TextView>(R.id.countdown_view)
            // The countdown may show 01:20 or already 01:19, depending on how much time has
            // passed.
            idleUntil("the countdown") { countdown.isShown && Regex("01:(19|20):").containsMatchIn(countdown.text) }
        }
    }

    @Test
    fun smartCalibrationIsKeptByTheCurtainAndItsSettingsShowIt() {
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:D7", 'c').link(app)
        // bleVersion and the scanned flag are set on the cached device before the control page
        // opens.
        curtain("C7C6C5C4C3D7").apply { bleVersion = 60; setRunBoolValue(RunDataType.WO_BLE_SCANNED, true) }
        val controller = Robolectric.buildActivity(CurtainControlActivity::class.java,
            open("/device/deviceCurtainControl", "deviceMac", "C7C6C5C4C3D7")).setup()
        val control = shown(controller)
        idleUntil("the control page") { control.connectionReady }
        tap(control.requireViewById(R.id.btnToCalibrate))
        // Each following page is built from the Intent that the previous page started, so the
        // chain depends on every tap starting exactly the next page.
        val select = Robolectric.buildActivity(CurtainCalibrateMainActivity::class.java, shadowOf(control).nextStartedActivity).setup().get()
        tap(select.requireViewById(R.id.sivAuto))
        val direction = Robolectric.buildActivity(CurtainInstallDirectionActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        assertFalse(direction.requireViewById<View>(R.id.btnNext).isEnabled) // Next waits for "face to indoor" ticked
        tap(direction.requireViewById(R.id.cbConfirmFaceToIndoor))
        assertTrue(direction.requireViewById<View>(R.id.btnNext).isEnabled)
        tap(direction.requireViewById(R.id.btnNext))
        val auto = Robolectric.buildActivity(CurtainAutoCalibrationActivity::class.java, shadowOf(direction).nextStartedActivity).setup().get()
        // the curtain runs to its first end; the user says it stopped fully open; it runs to the other end
        idleUntil("the first end") { auto.findViewById<View>(R.id.sivOpened) != null }
        tap(auto.requireViewById(R.id.sivOpened))
        idleUntil("the second end") { auto.findViewById<View>(R.id.btnNext) != null }
        tap(auto.requireViewById(R.id.btnNext))
        idleUntil("the calibration to end") { auto.isFinishing }
        assertTrue(stand.curtain.calibrated)
        // Done on the success page, and back on the control page "To Calibrate" is gone with the not-calibrated banner
        val success = Robolectric.buildActivity(CurtainCalibrateSuccessActivity::class.java, shadowOf(auto).nextStartedActivity ?: shadowOf(app).nextStartedActivity).setup().get()
        tap(success.requireViewById(R.id.btnDone))
        // A pause and resume, as on returning to the control page, come before the wait for the
        // calibrate button to hide.
        controller.pause().resume()
        idleUntil("the banner to go") { !control.requireViewById<View>(R.id.btnToCalibrate).isShown }

        val device = DeviceUtil.getPhysicalDevice("C7C6C5C4C3D7")
        // The calibration flag is cleared so the wait below passes only after the settings page
        // has read it back from the curtain as true.
        device.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
        val settings = Robolectric.buildActivity(CurtainSettingsActivity::class.java,
            open("/device/deviceCurtainSettings", "deviceMac", "C7C6C5C4C3D7")).setup().get()
        idleUntil("the curtain's settings") { device.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION) }
        tap(settings.requireViewById(R.id.sivCalibration))
        var next: Intent? = null
        // Polled on each idle because the settings page starts the next page only after its own
        // work finishes.
        idleUntil("the calibrated page") { next = shadowOf(settings).nextStartedActivity; next != null }
        // Tapping Calibration on an already calibrated curtain opens
        // CurtainAutoCalibratedActivity.
        assertEquals(CurtainAutoCalibratedActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun pairsControlPageFindsThePartner() {
        val left = BleDeviceStandIn("C7:C6:C5:C4:C3:D8", 'c').link(app)
        val right = BleDeviceStandIn("C7:C6:C5:C4:C3:D9", 'c').link(app)
        // paired earlier by the pairing page; each hangs where it stopped
        left.answer(CmdGenerator.curtainLinkage("C7C6C5C4C3D9"))
        left.curtain.position[0] = 20
        right.curtain.position[0] = 80
        // Only the left curtain is cached, flagged as a group and as scanned; the partner is
        // learned from the curtain's answer.
        val pair = curtain("C7C6C5C4C3D8").apply { setMeta("isGroup", true); setRunBoolValue(RunDataType.WO_BLE_SCANNED, true) }
        idleUntil("the pair recorded") { pair.getMeta("isGroup", false)!! }
        val control = shown(Robolectric.buildActivity(CurtainControlActivity::class.java,
            open("/device/deviceCurtainControl", "deviceMac", "C7C6C5C4C3D8")).setup())
        idleUntil("the pair's state") { control.connectionReady }
        val device = DeviceUtil.getPhysicalDevice("C7C6C5C4C3D8")
        // Reading the pair's state stores the partner's address, the master flag and a link length
        // of 2 on the cached device.
        assertEquals("C7C6C5C4C3D9", device.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC))
        assertTrue(device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER))
        assertEquals(2, device.getRunIntValue(RunDataType.WO_CURTAIN_LINK_LENGTH))
        // the partner on the left, this one on the right
        val bars = control.requireViewById<View>(R.id.seekBar2)
        // The partner's position, 80, is on the left bar and this curtain's own 20 is on the
        // right, as the comment above says.
        assertEquals(80, bars.requireViewById<android.widget.SeekBar>(R.id.leftSeekbar).progress)
        assertEquals(20, bars.requireViewById<android.widget.SeekBar>(R.id.rightSeekbar).progress)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun manualCalibrationWarnsOfAShortRail() {
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:DA", 'c').link(app)
        stand.curtain.travel = 10 // 5 cm between the ends it found
        curtain("C7C6C5C4C3DA").setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // the second end, as the first end's page opens it
        val page = shown(Robolectric.buildActivity(CurtainManualCaliActivity::class.java, open("/device/deviceCurtainManualCali",
            "deviceMac", "C7C6C5C4C3DA", "curtainCalibrationStep", 2, "curtainCaliIndex", 1)).setup())
        // The page is ready once the curtain has received the calibrate-index command for step 2.
        idleUntil("the second end") { stand.received.any { it.contentEquals(CmdGenerator.curtainCalibrateIndex(1, 2)) } }
        tap(page.requireViewById(R.id.btnNext))
        // Pressing Next with ends this close shows CurtainCaliDistanceShortDialog.
        idleUntil("the short-rail warning") { ShadowDialog.getLatestDialog() is CurtainCaliDistanceShortDialog }
        // it tells in words, with buttons that say what they do
        val warning = ShadowDialog.getLatestDialog()
        // The texts are read in the order title, description, cancel button, confirm button, and
        // compared with the strings in the list.
        assertEquals(listOf("Ends too close", "The two ends are less than 10 cm apart.", "Close", "OK"),
            listOf(R.id.titleText, R.id.desText, R.id.cancelBto, R.id.sureBto).map { warning.requireViewById<TextView>(it).text.toString() })
        // The confirm button closes the warning.
        warning.requireViewById<View>(R.id.sureBto).fingerTap()
        assertFalse(warning.isShowing)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun manualCalibrationMovesTheCurtainToEachEndByItsKeysAndSavesThem() {
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:DB", 'c').link(app)
        // bleVersion and the scanned flag are set before the control page opens, as in the
        // smart-calibration test.
        curtain("C7C6C5C4C3DB").apply { bleVersion = 60; setRunBoolValue(RunDataType.WO_BLE_SCANNED, true) }
        val control = shown(Robolectric.buildActivity(CurtainControlActivity::class.java,
            open("/device/deviceCurtainControl", "deviceMac", "C7C6C5C4C3DB")).setup())
        idleUntil("the control page") { control.connectionReady }
        // fingerTapAfterAMoment is used here in place of tap for each step from the control page
        // to the manual page.
        control.requireViewById<View>(R.id.btnToCalibrate).fingerTapAfterAMoment()
        val select = shown(Robolectric.buildActivity(CurtainCalibrateMainActivity::class.java, shadowOf(control).nextStartedActivity).setup())
        select.requireViewById<View>(R.id.sivManual).fingerTapAfterAMoment()
        val direction = shown(Robolectric.buildActivity(CurtainInstallDirectionActivity::class.java, shadowOf(select).nextStartedActivity).setup())
        direction.requireViewById<View>(R.id.cbConfirmFaceToIndoor).fingerTapAfterAMoment()
        direction.requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        // from the motor's middle: the open end by the left key, then the closed end by the right key, each saved by Next there
        var page: Activity = direction
        // Step 1 is driven with the left key and step 2 with the right key, and each step gets its
        // own manual page.
        for ((end, key) in listOf(1 to R.id.ivToLeft, 2 to R.id.ivToRight)) {
            // The first manual page comes from the direction page; the second comes from the first
            // manual page's Next.
            page = shown(Robolectric.buildActivity(CurtainManualCaliActivity::class.java, shadowOf(page).nextStartedActivity).setup())
            idleUntil("the end's step") { stand.received.any { it.contentEquals(CmdGenerator.curtainCalibrateIndex(1, end)) } }
            page.requireViewById<View>(key).fingerTapAfterAMoment()
            val next = page.requireViewById<View>(R.id.btnNext)
            // Next is disabled while the curtain moves and enabled again once it stops. Waiting
            // for both edges proves the key actually moved the curtain before the position is
            // checked.
            idleUntil("the curtain moving") { !next.isEnabled }
            idleUntil("the curtain stopped") { next.isEnabled }
            // End 1 must leave the curtain at position 0 and end 2 at position 100.
            assertEquals(if (end == 1) 0 else 100, stand.curtain.position[0])
            next.fingerTapAfterAMoment()
        }
        var success: Intent? = null
        // The success page is started only once the curtain accepts the second end, so the test
        // polls until it appears.
        idleUntil("the success page") { success = shadowOf(page).nextStartedActivity; success != null }
        assertEquals(CurtainCalibrateSuccessActivity::class.java.name, success!!.component!!.className)
        assertTrue(stand.curtain.calibrated)
    }

    @Test
    fun touchAndGoFollowsTheCurtainsAnswer() {
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:D2", 'c').link(app)
        val device = curtain("C7C6C5C4C3D2")
        // This page is not registered through shown, so leavePages does not close it.
        val page = Robolectric.buildActivity(CurtainAdvancedSettingsActivity::class.java,
            open("/device/deviceCurtainAdvancedSettings", "deviceMac", "C7C6C5C4C3D2")).setup().get()
        val touchGo = page.requireViewById<ItemViewEvo>(R.id.sivTouchGo).rightSwitchButton
        assertTrue(touchGo.isShown)
        touchGo.performClick()
        // The first click turns touch-and-go on once the curtain answers, and the stored value
        // becomes true.
        idleUntil("touch-and-go on") { device.getRunBoolValue(RunDataType.WO_CURTAIN_TOUCH_AND_GO) }
        // a curtain out of reach: the switch goes back and the stored state stays
        stand.answering = false
        touchGo.performClick()
        // The switch flips back to checked, the state it had before the click that went
        // unanswered.
        idleUntil("the switch to go back") { touchGo.isChecked }
        // The cached value stays true because no answer came back to change it.
        assertTrue(device.getRunBoolValue(RunDataType.WO_CURTAIN_TOUCH_AND_GO))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun silentModeAlertCanBeDeclined() {
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:DB", 'c').link(app)
        val device = curtain("C7C6C5C4C3DB").apply { setRunBoolValue(RunDataType.WO_BLE_SCANNED, true) }
        val page = shown(Robolectric.buildActivity(CurtainAdvancedSettingsActivity::class.java,
            open("/device/deviceCurtainAdvancedSettings", "deviceMac", "C7C6C5C4C3DB")).setup())
        // Tapping the motion-mode item opens a sheet, and the silent-mode row is found by its
        // string in the sheet's views.
        page.requireViewById<View>(R.id.sivMotionMode).fingerTapAfterAMoment()
        // withText returns null if no TextView shows exactly that string, and the !! then fails
        // the test at this line.
        ShadowDialog.getLatestDialog().window!!.decorView.withText(page.getString(R.string.string_silent_mode))!!.fingerTap()
        // its alert: No
        val alert = ShadowDialog.getLatestDialog()
        alert.requireViewById<View>(R.id.btnIosCancel).fingerTap()
        assertFalse(alert.isShowing)
        // Runs one second of main-looper time so any command posted after the decline would have
        // been sent before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(stand.received.none { it.contentEquals(CmdGenerator.curtainMotionMode(1, 1)) })
        // The stored action mode keeps its starting value of 0.
        assertEquals(0, device.getRunIntValue(RunDataType.WO_CURTAIN_ACTION_MODE))
    }

    @Test
    fun curtain3IsAddedFromItsCatalogueEntry() {
        // single fails unless the catalogue holds exactly one WoCurtain3 entry across all
        // categories.
        val entry = AddDeviceIndexViewModel().getDeviceCategoryList().flatMap { it.deviceList }.single { it.type == DeviceType.WoCurtain3 }
        // The entry's own route and type code are used, so the test follows whatever the catalogue
        // points to.
        val next = open(entry.addDeviceRoutePath, "ADD_TYPE", entry.type.code)
        assertEquals(AddCurtainActivity::class.java.name, next.component!!.className)
        // The add page is not opened to add a second motor.
        assertFalse(next.getBooleanExtra("curtainAddSlave", false))
        // a Curtain 3 in pair mode nearby: found, reset and on to its opening mode
        signUpAndIn()
        val stand = BleDeviceStandIn("C7:C6:C5:C4:C3:DC", '[').link(app)
        com.valvodor.common.ble.IBleManager.getInstance().stopScan(null)
        val add = shown(Robolectric.buildActivity(AddCurtainActivity::class.java, next).setup())
        tap(add.binding.layoutCommon.vNextButton.clNextPart)
        var mode: Intent? = null
        idleUntil("the opening mode page") { stand.advertise(); mode = shadowOf(add).nextStartedActivity; mode != null }
        // The next page gets the address with colons, while the cached device is keyed without
        // them and has the Curtain 3 type.
        assertEquals("C7:C6:C5:C4:C3:DC", mode!!.getStringExtra("deviceMac"))
        assertEquals(DeviceType.WoCurtain3.code, DeviceUtil.getPhysicalDevice("C7C6C5C4C3DC").deviceType)
    }

    @Test
    fun aCurtainAddedAsSecondMotorIsPairedWithTheFirst() {
        curtain("C7C6C5C4C3D3")
        curtain("C7C6C5C4C3D4").deviceName = "Right"
        val page = Robolectric.buildActivity(CurtainGroupAddActivity::class.java,
            open("/device/deviceCurtainGroupAdd", "deviceMac", "C7C6C5C4C3D3")).setup().get()
        // Each read of nextStartedActivityForResult removes one entry, so the loop empties the
        // queue of requests the page made while starting.
        while (shadowOf(page).nextStartedActivityForResult != null) Unit // this page's own start
        // Next waits for a partner
        assertFalse(page.requireViewById<View>(R.id.btnNext).isEnabled)
        tap(page.requireViewById(R.id.ivAddSlave))
        // The add-new option is in the last fragment, the one that the add-slave tap just showed.
        tap(page.supportFragmentManager.fragments.last().requireView().requireViewById(R.id.llAddNew))
        // the add page scans for the second curtain and hands its address back
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polled because the add page is started only after the fragment's click is handled.
        idleUntil("the add page") { started = shadowOf(page).nextStartedActivityForResult; started != null }
        val add = started!!.intent
        assertEquals(AddCurtainActivity::class.java.name, add.component!!.className)
        // The add page is opened to select a device and return it, not to add one.
        assertTrue(add.getBooleanExtra("isSelectDevice", false))
        // Returns the second curtain's address as the add page would; the page then shows that
        // device's cached name, "Right".
        shadowOf(page).receiveResult(add, Activity.RESULT_OK, Intent().putExtra("curtainSlaveDeviceMac", "C7C6C5C4C3D4"))
        assertEquals("Right", page.requireViewById<TextView>(R.id.tvSlaveName).text.toString())

        page.requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        // the reset tip reads its message, then Cancel beside OK, each on screen
        val tip = ShadowDialog.getLatestDialog()
        // 100 ms of looper time lets the tip lay out so the sizes and positions below are real.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val (message, cancel, ok) = listOf(R.id.tvIosContent, R.id.btnIosCancel, R.id.btnIosEnsure).map { tip.requireViewById<View>(it) }
        assertTrue(listOf(message, cancel, ok).all { it.isShown && it.width > 0 && it.height > 0 })
        // top compares window y positions: the message sits above OK, and Cancel shares OK's row.
        assertTrue(top(message) < top(ok) && top(cancel) == top(ok))
        ok.performClick()
        // After OK, the pairing page is started with the second curtain's address.
        val pairing = shadowOf(page).nextStartedActivity
        assertEquals(CurtainGroupPairingActivity::class.java.name, pairing.component!!.className)
        assertEquals("C7C6C5C4C3D4", pairing.getStringExtra("curtainSlaveDeviceMac"))
    }
    @Test
    fun linkageChosenInTheModeSheetIsSavedForBothCurtains() {
        // signUpAndIn returns the home id that both devices are saved under.
        val home = signUpAndIn()
        val (left, right) = "C7C6C5C4C3D5" to "C7C6C5C4C3D6"
        // Fetches the current family's devices from DeviceRepo into the cache; it runs again after
        // the choice so that both devices are read back as stored.
        fun load() = runBlocking { DeviceRepo.fetchDeviceInCurFamilyV3(false) }
        runBlocking {
            // Names come from the last two characters of the address, for example "Curtain D5" and
            // "Curtain D6".
            DeviceRepo.saveDevices(listOf(left, right).map { DeviceInfo(deviceMac = it, deviceName = "Curtain ${it.takeLast(2)}", groupID = home,
                deviceDetail = DeviceDetail(deviceType = DeviceType.WoCurtain.code)) })
        }
        load()
        // The left curtain is made the calibrated master of a pair whose next address is the right
        // curtain.
        DeviceUtil.getPhysicalDevice(left).apply {
            setMeta("isGroup", true)
            setRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC, right)
            setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, true)
        }
        val control = shown(Robolectric.buildActivity(CurtainControlActivity::class.java,
            open("/device/deviceCurtainControl", "deviceMac", left)).setup())
        // Called directly because no curtain answers in this test; it puts the page in the state
        // it has once the pair's state is read.
        control.refreshFirstUI() // as once the pair's state is read
        tap(control.requireViewById<View>(R.id.sivControlMode).requireViewById(R.id.root_card_view))
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet is measured within at most 800 × 1600 px and laid out, so its rows have sizes
        // before one is searched and clicked.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, sheet.measuredWidth, sheet.measuredHeight)
        var row = sheet.withText(control.getString(R.string.curtain_slide_linkage))!!
        // The matching TextView may have no listener itself, so the search climbs parents until it
        // reaches the view that handles the click.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idleUntil("the choice saved") { DeviceUtil.getPhysicalDevice(left).getMeta("isLinkage", false)!! }
        // After a fresh load from the repository, both curtains carry isLinkage, so the choice was
        // stored for the partner as well.
        load()
        assertTrue(listOf(left, right).all { DeviceUtil.getPhysicalDevice(it).getMeta("isLinkage", false)!! })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun lightSensingPeriodSetByFingerIsSavedAndListed() {
        BleDeviceStandIn("C7:C6:C5:C4:C3:DD", 'c').link(app)
        curtain("C7C6C5C4C3DD").setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        val sensing = shown(Robolectric.buildActivity(CurtainSensitiveActivity::class.java,
            open("/device/deviceCurtainSensitive", "deviceMac", "C7C6C5C4C3DD")).setup().visible())
        // dataSourceIndex stays null until the page has read the curtain's light-sensing data.
        idleUntil("the curtain's light sensing") { sensing.dataSourceIndex != null }
        sensing.requireViewById<View>(R.id.btnAdd).fingerTap()
        val add = shadowOf(sensing).nextStartedActivityForResult
        val action = shown(Robolectric.buildActivity(CurtainLightActionEditActivity::class.java, add.intent).setup().visible())
        // requestRectangleOnScreen scrolls the period row into view before the tap.
        action.requireViewById<View>(R.id.sivPeriod).apply { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }.fingerTapAfterAMoment()
        val edit = shadowOf(action).nextStartedActivityForResult
        val period = Robolectric.buildActivity(CurtainLightPeriodEditActivity::class.java, edit.intent).setup().visible().get()
        // not all day: from 07:30 to 18:00 (Start above End), Monday to Friday
        period.requireViewById<View>(R.id.all_day_check_item_view).requireViewById<View>(R.id.rightSwitch).fingerTap()
        val (start, end) = listOf(R.id.start_timer_setting_view, R.id.end_timer_setting_view).map { period.requireViewById<View>(it) }
        assertTrue(top(start) < top(end))
        // Each row opens a sheet whose pickers take the hour and minute of the pair, 7:30 for the
        // start and 18:00 for the end.
        for ((row, time) in listOf(start to (7 to 30), end to (18 to 0))) {
            row.fingerTapAfterAMoment()
            val sheet = ShadowDialog.getLatestDialog()
            sheet.requireViewById<android.widget.NumberPicker>(R.id.hour_select_number_picker).value = time.first
            sheet.requireViewById<android.widget.NumberPicker>(R.id.minute_select_number_picker).value = time.second
            sheet.requireViewById<View>(R.id.confirm_btn).fingerTap()
        }
        // After day6 and day0 are tapped, the expected text lists Monday to Friday.
        listOf(R.id.day6, R.id.day0).forEach { period.requireViewById<View>(it).fingerTap() }
        period.requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        // The period page's result is handed to the action page as if the period page had returned
        // it.
        shadowOf(action).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(period).resultIntent)
        // The same text is expected on the action page's period row and, after saving, in the
        // first row of the list.
        val read = "Monday Tuesday Wednesday Thursday Friday 07:30-18:00"
        assertEquals(read, action.requireViewById<com.milebex.ui.list.SBTableView>(R.id.sivPeriod).getEndText().trim())
        // saved to the curtain, the light sensing list reads it back
        action.requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        idleUntil("the action saved") { action.isFinishing }
        // The list page receives RESULT_OK with no data, and the rows below come from what the
        // page reads back.
        shadowOf(sensing).receiveResult(add.intent, Activity.RESULT_OK, null)
        val rows = sensing.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvList)
        // Waits for row 0 to be bound before its text is read.
        idleUntil("the listed action") { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals(read, rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.valid_period_tv).text.trim())
    }

    /**
     * Returns the view's y coordinate in its window; getLocationInWindow fills x at index 0 and y
     * at index 1.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; returns null
     * when nothing in the tree matches.
     */
    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }
}
