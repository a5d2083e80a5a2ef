/*
 * Tests for the smart lock's pages under Robolectric. `addedLock` links a lock at a given address,
 * caches it as a scanned WoLock and runs the name page's add, so later pages can reach the lock
 * with its key; the tests then open pages through ARouter routes with `open` and drive them with
 * taps, keys and touches. Checks read both sides: the page's views and started intents, and the
 * linked lock's state (its status, log, settings and keys). Some state outlives a test and is
 * reset by hand: the family share tip in SpAccessor, HotUpdateUtils.isLocal and the notification
 * switch (both put back in `finally`), and the started-activity queues, which `started` and
 * `opened` drain. ARouter is pointed at the app before each test, and most tests sign up first so
 * that locks land in that account's home.
 */
package com.valvodor.device.impl.lock

import android.app.Activity
import android.app.NotificationManager
import android.content.ContentValues
import android.provider.MediaStore
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.view.KeyEvent
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.view.allViews
import org.robolectric.shadows.ShadowDialog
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
import com.valvodor.device.impl.common.vm.AddDeviceIndexViewModel
import com.valvodor.device.impl.lock.ui.AddLockActivity
import com.valvodor.device.impl.common.add.AddAlreadyBindActivity
import com.valvodor.user.ui.feedback.SubmitUnbindApplyActivity
import com.valvodor.device.impl.keypad.ui.detail.KeypadDetailEmptyActivity
import com.valvodor.device.impl.lock.kit.AddLockKitActivity
import com.valvodor.device.impl.lock.kit.LockKitEditInfoActivity
import com.valvodor.device.impl.lock.ui.AddLockEditBaseInfoActivity
import com.valvodor.device.impl.lock.ui.LockControlActivity
import com.valvodor.device.impl.lock.ui.LockEmergencyActivity
import com.valvodor.device.impl.lock.ui.group.LockGroupDeviceInfoActivity
import com.valvodor.device.impl.lock.ui.calibrate.LockCalibrationActivity
import com.valvodor.device.impl.lock.ui.calibrate.LockCalibrateTestActivity
import com.valvodor.device.impl.lock.ui.group.LockGroupSelectSlaveActivity
import com.valvodor.device.impl.lock.ui.guide.LockGuideStartActivity
import com.valvodor.device.impl.lock.ui.lockControlInitViewRoutine
import com.valvodor.device.impl.lock.ui.settings.LockSettingsActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.common.ble.IBleManager
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.TextView
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.common.widget.TimeLengthPicker
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.lock.ui.LockLogActivity
import com.valvodor.device.impl.lock.ui.group.LockGroupPairedSetNameActivity
import com.valvodor.device.impl.lock.ui.group.LockGroupPairingActivity
import com.valvodor.device.impl.lock.ui.settings.LockAutoLockSettingsActivity
import com.valvodor.device.impl.lock.ui.settings.LockDelayTimeActivity
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowSystemClock
import com.valvodor.device.impl.lock.ui.settings.LockAlertSettingsActivity
import com.valvodor.device.impl.lock.ui.settings.LockBasicSettingsActivity
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.repo.ExtraDataRepo
import org.junit.Assert.assertArrayEquals
import standin.ble.BleDeviceStandIn
import standin.ble.LockFrames
import standin.ble.link
import standin.ble.advertise
import standin.fingerTap
import standin.fingerTapAfterAMoment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.valvodor.device.impl.lock.ui.settings.LockLatchSettingsActivity
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.pointARouterAt
import standin.useMediaStore

/** A lock in reach, added from its name page (whose add gives it its key), in the signed-in user's home. */
internal fun addedLock(app: App, address: String, firmware: Int = 0x45): BleDeviceStandIn {
    // `firmware` defaults to 0x45; the pages later read it as the lock's version.
    val lock = BleDeviceStandIn(address, 'o').link(app).also { it.firmware = firmware }
    // Routes take the address with colons while the cache uses it without them:
    // "C4:C3:C2:C1:C0:E9" becomes "C4C3C2C1C0E9".
    val mac = address.replace(":", "")
    // The name ends in the mac's last two characters, so "C4C3C2C1C0E1" becomes "Lock E1", the
    // name the log titles are checked against.
    DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = DeviceType.WoLock.code, deviceName = "Lock ${mac.takeLast(2)}", bleVersion = 60))
    DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
    // A blank activity serves only as the context for navigation; its queue then holds the name
    // page's intent.
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    ARouterUtil.navigation(home, RoutePath.deviceAddLockEditInfo, "deviceMac", address)
    val add = Robolectric.buildActivity(AddLockEditBaseInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    Thread.sleep(1100) // the page takes a tap a second after the last one
    add.requireViewById<View>(R.id.btnNext).performClick()
    // The name page finishes once the add has gone through, so the returned lock already holds the
    // app's key.
    idleUntil("the lock to be added") { add.isFinishing }
    return lock
}

/** Lock jobs 43-47: lock and unlock and the log, add (name step), pair a second lock, settings and remotes from the control page, Lock Pro, the alert settings' rows and the remote tip without a hub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LockJobsTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun arouterOnThisApp() {
        pointARouterAt(app)
    }

    /**
     * Turns a route and its extras (key and value in turn) into the intent it would start, without
     * starting it.
     */
    private fun open(route: String, vararg extras: Any): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, *extras)
        return shadowOf(home).nextStartedActivity
    }

    /** A new account whose home holds these devices (mac to type), synced to the phone. */
    private fun homeWith(vararg devices: Pair<String, DeviceType>) = runBlocking {
        signUpAndIn()
        // Devices go into the current family that `signUpAndIn` just set, so this must run after
        // the sign-up.
        DeviceRepo.saveDevices(devices.map { (mac, type) ->
            DeviceInfo(deviceMac = mac, deviceName = "$type ${mac.takeLast(2)}", groupID = FamilyManager.getCurFamilyId(),
                bleVersion = 60, deviceDetail = DeviceDetail(deviceType = type.code))
        })
        // Fetching stores them on the phone as cached devices, where the pages look them up by
        // mac.
        DeviceRepo.fetchDeviceInCurFamilyV3(false)
    }

    /**
     * Drains the application's whole queue and returns the last intent, or null if none was
     * queued; calling it also clears earlier starts.
     */
    private fun started(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()

    @Test
    fun lockWithoutTheAppsKeyIsRepairedOnItsEmergencyPageThenTurns() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E9")
        // the key the app kept is one the lock no longer holds
        LockConnector.saveKey("C4C3C2C1C0E9", "00".repeat(16), 7)
        val page = Robolectric.buildActivity(LockEmergencyActivity::class.java,
            open(RoutePath.deviceLockEmergency, "deviceMac", "C4C3C2C1C0E9")).setup()
        // the lock refuses that key: the page's key repair takes the user's key from the cloud, and the lock reads the page again
        idleUntil("the repaired key") { LockConnector.getCkId("C4C3C2C1C0E9") == 1 && lock.lock.notifying }
        // The count taken before the tap, so that the wait below passes only on a new entry in the
        // lock's log.
        val turns = lock.lock.log.size
        page.get().requireViewById<View>(R.id.lavLock).fingerTapAfterAMoment()
        idleUntil("the lock's turn") { lock.lock.log.size > turns }
        page.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun oldLocksEmergencyPageReadsItsWording() {
        signUpAndIn()
        // Firmware 0x30 rather than the default 0x45 makes this an older lock.
        addedLock(app, "C4:C3:C2:C1:C0:31", 0x30)
        val page = Robolectric.buildActivity(LockEmergencyActivity::class.java,
            open(RoutePath.deviceLockEmergency, "deviceMac", "C4C3C2C1C031")).setup().visible()
        // Null for a view that is not shown, so a hidden note reads as null rather than as its
        // text.
        val text = { id: Int -> page.get().requireViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() }
        // the older firmware's three notes, none blank; the unlock-first note rests hidden
        assertTrue(listOf(R.id.tvDesc1, R.id.tvDesc2, R.id.tvDesc3).all { !text(it).isNullOrBlank() })
        assertEquals(null, text(R.id.tvDesc4))
        page.pause().stop().destroy()
    }

    @Test
    fun addedLockUnlocksAndLocksFromItsPageAndLogsBoth() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E1")
        // The share tip marked as seen for this user keeps it from coming up over the control
        // page.
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        val control = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0E1")).setup()
        val page = control.get()
        val status = page.requireViewById<TextView>(R.id.tvStatus)
        // The page reads the lock's state after setup; taps are made only once it shows locked.
        idleUntil("the lock's state") { status.text == page.getString(R.string.smart_lock_locked) }
        // Two turns in order, unlock then lock, each paired with the status text the page must
        // show after it.
        for ((to, shown) in listOf(LockFrames.UNLOCKED to R.string.smart_lock_unlocked, LockFrames.LOCKED to R.string.smart_lock_locked)) {
            Thread.sleep(700) // the page takes one tap on the lock at a time
            page.requireViewById<View>(R.id.lavLock).performClick()
            idleUntil("the turn") { lock.lock.status == to && status.text == page.getString(shown) }
        }

        Thread.sleep(700)
        page.requireViewById<View>(R.id.sivUnlockEmergency).performClick()
        var emergency: Intent? = null
        // The start may be queued on the page or on the application, so both are polled.
        idleUntil("the emergency page") { emergency = shadowOf(page).nextStartedActivity ?: started(); emergency != null }
        val sos = Robolectric.buildActivity(LockEmergencyActivity::class.java, emergency).setup()
        assertFalse(sos.get().requireViewById<View>(R.id.btnClearKeys).isShown) // the release build clears no keys
        // a single lock, not charging: no slave's or charging note
        assertFalse(sos.get().requireViewById<View>(R.id.tvSlaveOffline).isShown || sos.get().requireViewById<View>(R.id.tvBlockCharge).isShown)
        sos.pause().stop().destroy()

        page.requireViewById<View>(R.id.sivLog).performClick()
        var logPage: Intent? = null
        idleUntil("the log page") { logPage = shadowOf(page).nextStartedActivity ?: started(); logPage != null }
        control.pause().stop()
        val log = Robolectric.buildActivity(LockLogActivity::class.java, logPage).setup().get()
        val rows = log.requireViewById<RecyclerView>(R.id.rcvLogs)
        // Reads the titles of the rows laid out as children of the list, skipping any row without
        // a title view.
        fun titles() = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.logTitle)?.text?.toString() }
        // Exactly the two turns made above, no more.
        idleUntil("the lock's log") { titles().size == 2 }
        // both turns, by the app, newest first on the page
        assertEquals(listOf(R.string.smart_lock_log_lock, R.string.smart_lock_log_unlock).map { page.getString(it, "Lock E1") }, titles())
        // For every stored entry, the bits of `act` above the two lowest must equal the app's
        // source code.
        assertTrue(ExtraDataRepo.loadLockLog("C4C3C2C1C0E1").all { it.act shr 2 == LockConnector.SOURCE_APP })
    }

    /** The page the last one opened, once it has. */
    private fun opened(from: Activity, what: String, nearby: BleDeviceStandIn? = null): Intent {
        var next: Intent? = null
        // The nearby lock advertises on each poll, so a scan running on the page can find it.
        idleUntil(what) { nearby?.advertise(); next = shadowOf(from).nextStartedActivity ?: started(); next != null }
        return next!!
    }

    /** The catalogue's lock row opens the lock's add page, whose Next scans for a lock in pair mode. */
    private fun addFromTheLockRow(lock: BleDeviceStandIn): Intent {
        // `single` throws unless the catalogue holds exactly one WoLock row.
        val row = AddDeviceIndexViewModel().getDeviceCategoryList().flatMap { it.deviceList }.single { it.type == DeviceType.WoLock }
        // The row's own route and type code open the add page as the catalogue would.
        val add = Robolectric.buildActivity(AddLockActivity::class.java, open(row.addDeviceRoutePath, "ADD_TYPE", row.type.code)).setup().get()
        add.requireViewById<View>(R.id.vNextButton).fingerTap()
        return opened(add, "the lock found", lock)
    }

    @Test
    fun lockOfFirmware64IsAddedFromItsCatalogueRowAndCalibrated() {
        signUpAndIn()
        val lock = BleDeviceStandIn("C4:C3:C2:C1:C0:D5", 'O').link(app).apply { firmware = 64 } // in pair mode
        val name = Robolectric.buildActivity(AddLockEditBaseInfoActivity::class.java, addFromTheLockRow(lock)).setup().get()
        name.requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        val guide = Robolectric.buildActivity(LockGuideStartActivity::class.java, opened(name, "the install guide")).setup().get()
        guide.requireViewById<View>(R.id.btnInstalled).fingerTapAfterAMoment()
        val calibrate = Robolectric.buildActivity(LockCalibrationActivity::class.java, opened(guide, "the calibration")).setup().get()
        // The cached device now carries the firmware the lock reported, 64.
        assertEquals(64, DeviceUtil.getPhysicalDevice("C4C3C2C1C0D5").bleVersion)
        val next = calibrate.requireViewById<View>(R.id.btnNext)
        // The page has begun calibrating once the lock is uncalibrated and sending notifications.
        idleUntil("the calibration started") { !lock.lock.calibrated && lock.lock.notifying }
        next.fingerTapAfterAMoment() // past the magnet's guide
        next.fingerTapAfterAMoment()
        idleUntil("the locked place saved") { lock.lock.calibrated }
        // the unlocked place, then the door closed and locked by hand
        for (to in listOf(LockFrames.UNLOCKED, LockFrames.LOCKED)) {
            // 600 ms of main-looper time lets the page show its next step before the lock is
            // turned.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            lock.lock.turnByHand(to)
            // Next is enabled only after the page has taken the turn the lock reported.
            idleUntil("the turn by hand taken") { next.isEnabled }
            next.fingerTapAfterAMoment()
        }
        assertEquals(LockCalibrateTestActivity::class.java.name, opened(calibrate, "the test page").component!!.className)
    }

    @Test
    fun lockAndKeypadKitIsAddedFromTheLockRowAndGoesOnToTheInstallGuide() {
        signUpAndIn()
        standin.cloud.useCloudStandIn().kit("lockKit", "C4C3C2C1C0D6", "C4C3C2C1C0D7") // boxed as one kit by its maker
        val lock = BleDeviceStandIn("C4:C3:C2:C1:C0:D6", 'O').link(app)
        val keypad = BleDeviceStandIn("C4:C3:C2:C1:C0:D7", 'y').link(app)
        // Because the cloud lists this lock in a kit, the lock row leads to the kit page rather
        // than the name page.
        val kitPage = addFromTheLockRow(lock)
        assertEquals(AddLockKitActivity::class.java.name, kitPage.component!!.className)
        val kit = Robolectric.buildActivity(AddLockKitActivity::class.java, kitPage).setup().get()
        // The kit page now scans for the kit's keypad, which advertises while it waits.
        val found = opened(kit, "the keypad found", keypad)
        assertEquals(LockKitEditInfoActivity::class.java.name, found.component!!.className)
        val name = Robolectric.buildActivity(LockKitEditInfoActivity::class.java, found).setup().get()
        name.requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        val guide = opened(name, "the install guide")
        assertEquals(LockGuideStartActivity::class.java.name, guide.component!!.className)
        // The guide is for the kit's lock, given with colons in its address.
        assertEquals("C4:C3:C2:C1:C0:D6", guide.getStringExtra("deviceMac"))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun lockHeldByAnotherAccountLeadsToTheUnbindRequest() {
        signUpAndIn() // its owner adds it
        val lock = BleDeviceStandIn("C4:C3:C2:C1:C0:D8", 'O').link(app)
        val name = Robolectric.buildActivity(AddLockEditBaseInfoActivity::class.java, addFromTheLockRow(lock)).setup().get()
        name.requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        opened(name, "the install guide")
        signUpAndIn() // then another user finds it
        val held = addFromTheLockRow(lock)
        // For the second account, the lock already bound to the first leads to this page.
        assertEquals(AddAlreadyBindActivity::class.java.name, held.component!!.className)
        val bound = Robolectric.buildActivity(AddAlreadyBindActivity::class.java, held).setup().get()
        bound.requireViewById<View>(R.id.applyUnbind).fingerTapAfterAMoment()
        val apply = opened(bound, "the unbind request")
        assertEquals(SubmitUnbindApplyActivity::class.java.name, apply.component!!.className)
        assertEquals("C4C3C2C1C0D8", apply.getStringExtra("deviceMac"))
        val unbind = Robolectric.buildActivity(SubmitUnbindApplyActivity::class.java, apply).setup().get()
        // sent without the order's photo, the form says what it needs
        unbind.requireViewById<View>(R.id.btnAutoSubmit).fingerTapAfterAMoment()
        // The toast's exact English wording is checked, so the test depends on the default
        // locale's strings.
        assertEquals("Add a screenshot of your order first.", ShadowToast.getTextOfLatestToast())
        // Back on the request's form goes back to the page before
        unbind.onBackPressed()
        assertTrue(unbind.isFinishing)
        assertFalse(bound.isFinishing)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun lockOutOfReachWhenItsUnbindGoesThroughIsNotOpenedForNaming() {
        signUpAndIn() // its owner adds it
        val lock = BleDeviceStandIn("C4:C3:C2:C1:C0:DA", 'O').link(app)
        val name = Robolectric.buildActivity(AddLockEditBaseInfoActivity::class.java, addFromTheLockRow(lock)).setup().get()
        name.requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        opened(name, "the install guide")
        signUpAndIn() // then another user finds it and asks for it with a photo of the receipt from the gallery
        // The add page is kept and made visible, since the failure toast is later looked for among
        // this page's windows.
        val row = AddDeviceIndexViewModel().getDeviceCategoryList().flatMap { it.deviceList }.single { it.type == DeviceType.WoLock }
        val add = Robolectric.buildActivity(AddLockActivity::class.java, open(row.addDeviceRoutePath, "ADD_TYPE", row.type.code)).setup().visible().get()
        add.requireViewById<View>(R.id.vNextButton).fingerTap()
        val bound = Robolectric.buildActivity(AddAlreadyBindActivity::class.java, opened(add, "the lock found", lock)).setup().get()
        bound.requireViewById<View>(R.id.applyUnbind).fingerTapAfterAMoment()
        val unbind = Robolectric.buildActivity(SubmitUnbindApplyActivity::class.java, opened(bound, "the unbind request")).setup().visible().get()
        // Lets the test write a picture into MediaStore for the page to pick.
        useMediaStore()
        // A gallery entry for a 300 by 400 JPEG written into MediaStore below.
        val photo = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera"); put(MediaStore.MediaColumns.DISPLAY_NAME, "receipt.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg") })!!
        app.contentResolver.openOutputStream(photo)!!.use { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The upload tap shows a chooser whose first row is taken; the picker's answer is then
        // handed back with the photo's uri as RESULT_OK.
        unbind.requireViewById<View>(R.id.ivUpload).fingerTap()
        ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rvItems).findViewHolderForAdapterPosition(0)!!.itemView.fingerTap()
        shadowOf(unbind).receiveResult(shadowOf(unbind).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The picture counts as shown once its delete icon is visible and the upload view has been
        // laid out with a height.
        idleUntil("the photo shown") { unbind.requireViewById<View>(R.id.ivDelete).isShown && unbind.requireViewById<View>(R.id.ivUpload).height > 0 }
        // the lock is out of reach by the time the unbind goes through: its key can't be set up
        lock.answering = false
        unbind.requireViewById<View>(R.id.btnAutoSubmit).fingerTap()
        // the add page tells the failure, and no name page opens for a lock without its key
        idleUntil("the failure") { Shadow.extract<ShadowWindowManagerImpl>(add.windowManager).views.any { it.findViewById<TextView>(R.id.toastText)?.text == app.getString(R.string.failed_connect_try_later) } }
        // Draining the application's queue finds no name page for this lock.
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == AddLockEditBaseInfoActivity::class.java.name })
    }

    @Test
    fun alertTipLeadsThroughItsDialogToTheNotificationSettings() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E8")
        lock.lock.alerts[1] = byteArrayOf((0x80 or 30).toByte(), 0) // the lock alerts when the door stays open 30 s
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        notices.setNotificationsEnabled(false) // the app's notifications are off on the phone
        HotUpdateUtils.isLocal = true // the notification pages' bundle served locally: no download
        // `finally` puts the notification switch and the local bundle flag back, so later tests do
        // not run with them.
        try {
            val page = Robolectric.buildActivity(LockAlertSettingsActivity::class.java,
                open(RoutePath.deviceLockAlert, "deviceMac", "C4C3C2C1C0E8")).setup().get()
            val tip = page.requireViewById<View>(R.id.topTipView)
            idleUntil("the notification tip") { tip.isShown }
            // The tip says the app's notifications are off.
            assertEquals(app.getString(R.string.label_notify_off_tip), tip.findViewById<TextView>(R.id.tvTip).text.toString())
            (tip as ViewGroup).getChildAt(0).performClick()
            // the dialog reads its title, the message, then Cancel and Confirm, each on screen
            val dialog = ShadowDialog.getLatestDialog()
            // 100 ms of looper time lets the dialog lay out before sizes and places are read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            val rows = listOf(R.id.tvTitle, R.id.tvContent, R.id.tvCancel, R.id.tvConfirm).map { dialog.requireViewById<View>(it) }
            assertTrue(rows.all { it.isShown && it.width > 0 && it.height > 0 })
            // Each row's y in the window must be below the one before, so the four read top to
            // bottom in that order.
            assertTrue(rows.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.zipWithNext().all { (a, b) -> a < b })
            started() // the pages the lock's adding opened
            // The fourth row, Confirm.
            rows[3].performClick()
            var settings: Intent? = null
            idleUntil("the notification settings") { settings = shadowOf(page).nextStartedActivity ?: started(); settings != null }
            // The settings come up as the notification page of the hot-update bundle, named in the
            // bundle's "routeName".
            assertEquals("NotifyAppSetPage", settings!!.getBundleExtra("bundle")!!.getString("routeName"))
            assertFalse(dialog.isShowing)
        } finally {
            notices.setNotificationsEnabled(true)
            HotUpdateUtils.isLocal = false
        }
    }

    @Test
    fun nightLatchLockIsUnlockedFromItsSheetsLatchRow() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E5")
        lock.lock.type = 2 // a night latch lock
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0E5")).setup().get()
        // Taps wait until the page knows the lock is a night latch one and shows it locked.
        idleUntil("the lock's state") { page.isNightLatchLock && page.requireViewById<TextView>(R.id.tvStatus).text == page.getString(R.string.smart_lock_locked) }
        Thread.sleep(700) // the page takes one tap at a time
        page.requireViewById<View>(R.id.lavLock).performClick()
        // On a night latch lock the tap brings up a sheet of choices rather than turning the lock.
        idleUntil("the sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // both ways to unlock and Cancel show one under the other, each with a size
        val sheet = ShadowDialog.getLatestDialog()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // The sheet's non-empty texts in view-tree order, which must be the two unlock choices and
        // then Cancel.
        val rows = sheet.window!!.decorView.allViews.filter { it is TextView && it.text.isNotEmpty() }.toList()
        assertEquals(listOf(R.string.lock_action_unlock_fully, R.string.lock_action_unlock_latch, R.string.cancel).map { page.getString(it) },
            rows.map { (it as TextView).text.toString() })
        assertTrue(rows.all { it.isShown && it.width > 0 && it.height > 0 })
        assertTrue(rows.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.zipWithNext().all { (a, b) -> a < b })
        Thread.sleep(700)
        // The second row draws back the latch only.
        rows[1].performClick()
        idleUntil("the latch drawn back") { lock.lock.status == LockFrames.UNLOCKED }
        assertFalse(sheet.isShowing)
    }

    @Test
    fun autoLockPageShowsWhatTheLockHolds() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E2")
        // set earlier on this page: auto-lock after 30 s
        lock.answer(CmdGenerator.setAutoLock(LockConnector.DEV_DEFAULT, true, 30))
        val page = Robolectric.buildActivity(LockAutoLockSettingsActivity::class.java,
            open(RoutePath.deviceLockAutoLock, "deviceMac", "C4C3C2C1C0E2")).setup().get()
        val autoLock = page.requireViewById<ItemViewEvo>(R.id.sivAutoLock)
        // The switch turns on once the page has read the lock's setting.
        idleUntil("the lock's setting") { autoLock.rightSwitchButton.isChecked }
        // The picker holds the lock's 30 s.
        assertEquals(30, page.requireViewById<TimeLengthPicker>(R.id.tlpTime).length)
        assertFalse(page.requireViewById<ItemViewEvo>(R.id.sivForceAutoLock).rightSwitchButton.isChecked)
    }

    @Test
    fun autoLockTurnedOnWithItsTimeIsKeptByTheLock() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E7")
        val page = Robolectric.buildActivity(LockAutoLockSettingsActivity::class.java,
            open(RoutePath.deviceLockAutoLock, "deviceMac", "C4C3C2C1C0E7")).setup().get()
        val time = page.requireViewById<TimeLengthPicker>(R.id.tlpTime)
        // The time picker stays hidden while auto-lock is off, which is what a fresh lock holds.
        idleUntil("the lock's settings") { !time.isShown }
        page.requireViewById<ItemViewEvo>(R.id.sivAutoLock).rightSwitchButton.performClick()
        // The enable dialog is confirmed by its row reading the Enable text.
        ShadowDialog.getLatestDialog().window!!.decorView.allViews.first { it is TextView && it.text == page.getString(R.string.text_enable) }.performClick()
        // Turning auto-lock on shows the picker and changes the lock's 0x02 entry.
        idleUntil("auto-lock on") { time.isShown && lock.lock.settings[0x02]?.get(0) == 0x83.toByte() }
        // 2 min: the minutes' wheel two steps on, the seconds' three back (keys of the picker, as its wheel turns when drawn)
        fun NumberPicker.step(key: Int) {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); computeScroll() }
        }
        repeat(2) { time.requireViewById<NumberPicker>(R.id.npMinute).step(KeyEvent.KEYCODE_DPAD_DOWN) }
        repeat(3) { time.requireViewById<NumberPicker>(R.id.npSeconds).step(KeyEvent.KEYCODE_DPAD_UP) }
        // The lock now holds 2 in the entry's second byte, the 2 minutes set on the wheels.
        idleUntil("the lock's auto-lock time") { lock.lock.settings[0x02]?.toList() == listOf(0x80.toByte(), 2.toByte()) }
        val again = Robolectric.buildActivity(LockAutoLockSettingsActivity::class.java,
            open(RoutePath.deviceLockAutoLock, "deviceMac", "C4C3C2C1C0E7")).setup().get()
        // A fresh page reads the lock again: 2 min is 120 s.
        idleUntil("the page opened again") { again.requireViewById<TimeLengthPicker>(R.id.tlpTime).length == 120 }
    }

    @Test
    fun unlockDelayTurnedTwoStepsInARowLeavesNoLoadingOverThePage() {
        signUpAndIn()
        addedLock(app, "C4:C3:C2:C1:C0:EA")
        val page = Robolectric.buildActivity(LockDelayTimeActivity::class.java,
            open(RoutePath.deviceLockDelayTime, "deviceMac", "C4C3C2C1C0EA")).setup().get()
        val delay = page.requireViewById<TextView>(R.id.tvDelayTime)
        idleUntil("the lock's delay") { delay.text.isNotEmpty() }
        // the seconds' wheel two steps on, the second before the lock has answered the first (its wheel turns when drawn)
        val seconds = page.requireViewById<TimeLengthPicker>(R.id.tlpTime).requireViewById<NumberPicker>(R.id.npSeconds)
        repeat(2) {
            seconds.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            seconds.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
            // Only the clock is moved on here, not the main looper, so the lock's answer to the
            // first step is not handled before the second step.
            repeat(10) { ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(50)); seconds.computeScroll() }
        }
        // Two steps show 3 in the delay text, formatted with the page's string.
        idleUntil("the new delay shown") { delay.text.toString() == String.format(page.getString(R.string.lock_delay_time_to_release), 3) }
        // True while any window of the page holds the loading view.
        fun loading() = Shadow.extract<ShadowWindowManagerImpl>(page.windowManager).views.any { it.findViewById<View>(R.id.loadingLL) != null }
        idleUntil("the page free of its loading") { !loading() }
    }

    @Test
    fun forceLockTimeChangedWithAutoLockOffKeepsForceLockOnAtTheLock() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:E6")
        // set earlier on this page: auto-lock off, force-lock on after 5 min
        lock.answer(CmdGenerator.setForceLock(LockConnector.DEV_DEFAULT, true, 300))
        val page = Robolectric.buildActivity(LockAutoLockSettingsActivity::class.java,
            open(RoutePath.deviceLockAutoLock, "deviceMac", "C4C3C2C1C0E6")).setup().get()
        val forceTime = page.requireViewById<TimeLengthPicker>(R.id.tlpForceTime)
        // The page is ready once the force-lock switch is on and its dialog is no longer showing.
        idleUntil("the lock's settings") { page.requireViewById<ItemViewEvo>(R.id.sivForceAutoLock).rightSwitchButton.isChecked && page.dialog?.isShowing() == false }
        // The lock's 300 s is 5 minutes on the picker.
        assertTrue(forceTime.isShown && forceTime.length == 300)
        // 6 min: the minutes' wheel one step on (a key of the picker, as its wheel turns when drawn)
        val minutes = forceTime.requireViewById<NumberPicker>(R.id.npMinute)
        minutes.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        minutes.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); minutes.computeScroll() }
        // The force-lock entry's second byte becomes 6, the 6 minutes set.
        idleUntil("the lock's force-lock time") { lock.lock.settings[0x04]?.get(1) == 6.toByte() }
        // the new time, with force-lock still on (bit 7)
        assertEquals(listOf(0x80.toByte(), 6.toByte()), lock.lock.settings[0x04]!!.toList())
    }

    @Test
    fun twoAddedLocksPairIntoADualLock() {
        signUpAndIn()
        val master = addedLock(app, "C4:C3:C2:C1:C0:E3")
        // Each lock is added in turn and so holds its own key from the app.
        val slave = addedLock(app, "C4:C3:C2:C1:C0:E4")
        // as the slave's row on the selection page opens it
        val page = Robolectric.buildActivity(LockGroupPairingActivity::class.java,
            open(RoutePath.deviceLockGroupPairing, "deviceMac", "C4C3C2C1C0E3", "lockSlaveMac", "C4C3C2C1C0E4")).setup().get()
        // The pairing page finishes once the two locks are paired.
        idleUntil("the pair") { page.isFinishing }
        val named = shadowOf(page).nextStartedActivity
        assertEquals(LockGroupPairedSetNameActivity::class.java.name, named.component!!.className)
        // The master records the slave's mac as its partner.
        assertEquals("C4C3C2C1C0E4", master.lock.partner)
        // Both locks hold the same key in the group key's slot.
        assertArrayEquals(master.secure.keys[master.lock.groupKey], slave.secure.keys[master.lock.groupKey])
        // The cached master is marked as a group.
        assertTrue(DeviceUtil.getPhysicalDevice("C4C3C2C1C0E3").getMeta("isGroup", false)!!)

        // the user names the pair; it keeps that name when the devices are fetched again
        val name = Robolectric.buildActivity(LockGroupPairedSetNameActivity::class.java, named).setup().get()
        name.requireViewById<EditText>(R.id.etName).setText("Cellar double lock")
        Thread.sleep(1100) // the page takes a tap a second after the last one
        // The tap waits a second after the last one, as the page requires.
        name.requireViewById<View>(R.id.btnNext).performClick()
        // once the name is saved the page goes on to calibrate the pair (the install guides that adding the locks
        // opened are still queued: they are passed over)
        idleUntil("the name saved") { shadowOf(name).nextStartedActivity?.component?.className == LockCalibrationActivity::class.java.name }
        runBlocking { DeviceRepo.fetchDeviceInCurFamilyV3(false) }
        // The saved name comes back from the cloud with the refetched devices.
        assertEquals("Cellar double lock", DeviceUtil.getPhysicalDevice("C4C3C2C1C0E3").getMeta("groupName", ""))

        // the home's scan hears the pair's lock (scans an earlier test left running are ended first); its page then opens with
        // no group conflict
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        repeat(20) { master.advertise(); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) } // for a second
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        // The control page of the pair opens while the scan runs.
        Robolectric.buildActivity(LockControlActivity::class.java, open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0E3")).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        DeviceScanner.stop()
        // No dialog showing carries the group conflict title.
        assertFalse(ShadowDialog.getShownDialogs().any { d -> d.isShowing && d.window!!.decorView.allViews.any {
            it is TextView && it.text == app.getString(R.string.lock_group_conflict_title) } })
    }

    @Test
    fun addLockNameStepRefusesBlankAndGoesOnToTheInstallGuide() {
        // Cached as "Lock", the name the page must keep; the route below gives the address with
        // colons.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0A1", deviceType = DeviceType.WoLock.code, deviceName = "Lock"))
        val page = Robolectric.buildActivity(AddLockEditBaseInfoActivity::class.java,
            open(RoutePath.deviceAddLockEditInfo, "deviceMac", "C4:C3:C2:C1:C0:A1")).setup().get()
        // Two spaces only.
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
        // Three devices in one home: B1 is the lock being paired, B2 another lock and B3 a WoHand.
        homeWith("C4C3C2C1C0B1" to DeviceType.WoLock, "C4C3C2C1C0B2" to DeviceType.WoLock, "C4C3C2C1C0B3" to DeviceType.WoHand)
        val page = Robolectric.buildActivity(LockGroupSelectSlaveActivity::class.java,
            open(RoutePath.deviceLockGroupSelectSlave, "deviceMac", "C4C3C2C1C0B1")).setup().get()
        val list = page.requireViewById<RecyclerView>(R.id.rcLockList)
        // Only B2 is offered: the page's own lock B1 and the non-lock B3 are left out.
        assertEquals(listOf("C4C3C2C1C0B2"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as PhysicalDevice).deviceMac })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun keypadRowOfALockWithoutOneOpensTheKeypadEmptyPage() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0C7", deviceType = DeviceType.WoLock.code, bleVersion = 60))
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0C7")).setup().get()
        // No keypad is linked to this lock, so the row leads to the empty keypad page.
        page.requireViewById<View>(R.id.itemKeypad).fingerTap()
        idleUntil("the keypad page") { shadowOf(app).peekNextStartedActivity() != null }
        val empty = Robolectric.buildActivity(KeypadDetailEmptyActivity::class.java, started()).setup().get()
        val text = empty.getString(R.string.label_keypad_empty)
        // The empty layout shows the keypad-empty text as one of its direct children.
        assertTrue(empty.requireViewById<ViewGroup>(R.id.layoutEmpty).children.any { it is TextView && it.text == text && it.isShown })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun dualLockWhoseSecondLockIsNotOnThePhoneOpensItsPage() {
        // The pair's links name both macs, joined by a comma; only the first is cached on this
        // phone.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0C8", deviceType = DeviceType.WoLock.code, bleVersion = 60).apply {
            // paired with a lock this phone does not hold
            setMeta("isGroup", true)
            setMeta("groupName", "Porch double lock")
            setMeta("deviceLinks", "C4C3C2C1C0C8,C4C3C2C1C0C9")
        })
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0C8")).setup().get()
        // the pair's page: its name and group mark, offline while neither lock is in reach
        assertTrue(page.requireViewById<ViewGroup>(R.id.topbar).allViews.any { it is TextView && it.text.toString() == "Porch double lock" })
        assertTrue(page.requireViewById<View>(R.id.ivLockGroup).isShown)
        assertEquals(page.getString(R.string.text_off_line), page.requireViewById<TextView>(R.id.tvStatus).text.toString())
    }

    @Test
    fun controlPageOpensLockSettingsAndRemotes() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0C1", deviceType = DeviceType.WoLock.code, bleVersion = 60))
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true)) // the family share tip was seen
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0C1")).setup().get()
        // The routine is launched on the page's lifecycle scope; with this cached lock it starts
        // the settings page.
        page.lifecycleScope.launch { page.lockControlInitViewRoutine() }
        idleUntil("the settings page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(LockSettingsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        page.requireViewById<View>(R.id.sivRemotes).performClick()
        idleUntil("the remotes page") { shadowOf(app).peekNextStartedActivity() != null }
        // The remotes page is started from the application.
        assertEquals(WoButtonRemoteManageActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun latchIsTurnedOnThenOffThroughRecalibration() {
        signUpAndIn()
        val lock = addedLock(app, "C4:C3:C2:C1:C0:C3")
        lock.lock.type = 2 // fitted to a night latch, as the lock senses it
        val device = DeviceUtil.getPhysicalDevice("C4C3C2C1C0C3").apply { bleVersion = 64 } // firmware 64 and later have a latch
        // Each tap waits 1.1 s after the last, as these pages require.
        fun tap(view: View) {
            Thread.sleep(1100) // the pages take a tap a moment after the last one
            view.performClick()
        }
        // Two rounds: first the latch is turned on, then off again.
        for (on in listOf(true, false)) {
            val page = Robolectric.buildActivity(LockLatchSettingsActivity::class.java,
                open(RoutePath.lockLatchSettings, "deviceMac", "C4C3C2C1C0C3")).setup().get()
            val latch = page.requireViewById<ItemViewEvo>(R.id.sivLatch).rightSwitchButton
            // Each round the switch starts in the state opposite to the one it is turned to.
            assertTrue(latch.isShown && latch.isChecked != on)
            latch.performClick()
            // The dialog's confirm button sends the user to recalibrate.
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).performClick()
            val recalibrate = shadowOf(page).nextStartedActivity
            // Recalibration asks for "NightLatchLock" when the latch goes on and for an empty type
            // when it goes off.
            assertEquals(if (on) "NightLatchLock" else "", recalibrate.getStringExtra("designateType"))
            // the locked place, then the unlocked one (the latch drawn back), the door closed and locked by hand
            val calibrate = Robolectric.buildActivity(LockCalibrationActivity::class.java, recalibrate).setup().get()
            val next = calibrate.requireViewById<View>(R.id.btnNext)
            // The calibration has begun once the lock is uncalibrated and sending notifications.
            idleUntil("the calibration started") { !lock.lock.calibrated && lock.lock.notifying }
            tap(next)
            idleUntil("the locked place saved") { lock.lock.calibrated }
            for (to in listOf(LockFrames.UNLOCKED, LockFrames.LOCKED)) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // the page's next step shown
                lock.lock.turnByHand(to)
                idleUntil("the turn by hand taken") { next.isEnabled }
                tap(next)
            }
            var test: Intent? = null
            idleUntil("the test page") { test = shadowOf(calibrate).nextStartedActivity; test?.component?.className == LockCalibrateTestActivity::class.java.name }
            // the lock's test turns: unlock, lock, then done
            val testPage = Robolectric.buildActivity(LockCalibrateTestActivity::class.java, test).setup().get()
            val testNext = testPage.requireViewById<android.widget.Button>(R.id.btnNext)
            // The test page talks to the lock once the lock is sending notifications again.
            idleUntil("the lock reporting") { lock.lock.notifying }
            tap(testNext)
            idleUntil("the test unlock") { lock.lock.status == LockFrames.UNLOCKED && testNext.isEnabled }
            tap(testNext)
            // After the test lock, the button reads Done.
            idleUntil("the test lock") { testNext.isEnabled && testNext.text == testPage.getString(R.string.done) }
            tap(testNext)
            // Finishing the test stores the lock's type in the cached device: "NightLatchLock" or
            // empty.
            idleUntil("the lock's type stored") { device.getMeta("lockType", "") == (if (on) "NightLatchLock" else "") }
        }
    }

    @Test
    fun ownerOpensLockSettingsFromTheGear() {
        // The new account owns this lock's home, so it counts as the owner.
        homeWith("C4C3C2C1C0C2" to DeviceType.WoLock)
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", hashMapOf(UserUtil.getUserId() to true))
        val page = Robolectric.buildActivity(LockControlActivity::class.java,
            open(RoutePath.deviceLockControl, "deviceMac", "C4C3C2C1C0C2")).setup().get()
        page.requireViewById<View>(R.id.top_bar_right_icon).performClick()
        idleUntil("the settings page") { shadowOf(page).peekNextStartedActivity() != null }
        val settings = Robolectric.buildActivity(LockSettingsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, settings.requireViewById<View>(R.id.sivDeleteTv).visibility) // the owner's row
        // a single lock's info page has no slave's section
        settings.requireViewById<View>(R.id.sivInfo).performClick()
        var info: Intent? = null
        idleUntil("the info page") { info = shadowOf(settings).nextStartedActivity ?: started(); info != null }
        // A single lock's info page shows no slave section.
        assertFalse(Robolectric.buildActivity(LockGroupDeviceInfoActivity::class.java, info).setup().get().requireViewById<View>(R.id.llSlave).isShown)
    }

    @Test
    fun lockProOpensItsReactPagesWithItsGroup() {
        // A Lock Pro built on a cached device of the WoLockPro type, not added to any home.
        val pro = WoLockProDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0D1", deviceType = DeviceType.WoLockPro.code))
        HotUpdateUtils.isLocal = true // a bundle served locally: no download
        var page: Intent? = null
        // `finally` puts the local bundle flag back even if no page starts.
        try {
            pro.toControlPage(app)
            idleUntil { page = shadowOf(app).nextStartedActivity; page != null }
        } finally {
            HotUpdateUtils.isLocal = false
        }
        val bundle = page!!.getBundleExtra("bundle")!!
        // The Pro's control page is the bundle's "HomePage" route.
        assertEquals("HomePage", bundle.getString("routeName"))
        // The page's params are JSON whose "extra" carries the group fields.
        val extra = JSONObject(bundle.getString("params")!!).getJSONObject("extra")
        // A lone Pro is not a group and has an empty group name.
        assertFalse(extra.getBoolean("isGroup"))
        assertTrue(extra.getString("groupName").isEmpty())
    }

    @Test
    fun alertSettingsRowsShowTheirWords() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0C4", deviceType = DeviceType.WoLock.code, bleVersion = 60))
        val page = Robolectric.buildActivity(LockAlertSettingsActivity::class.java,
            open(RoutePath.deviceLockAlert, "deviceMac", "C4C3C2C1C0C4")).setup().get()
        // Each row's key name matches its string: not-closed alert, then not-locked alert.
        assertEquals(listOf(R.string.label_not_close_alert, R.string.label_not_lock_alert).map { app.getString(it) },
            listOf(R.id.sivNotCloseAlert, R.id.sivNotLockAlert).map { page.requireViewById<View>(it).findViewById<TextView>(R.id.key_name_tv).text.toString() })
    }

    @Test
    fun remoteTipIsNotTurnedWithoutAHub() {
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C4C3C2C1C0C5", deviceType = DeviceType.WoLock.code, bleVersion = 60))
        val settings = Robolectric.buildActivity(LockBasicSettingsActivity::class.java,
            open(RoutePath.deviceLockBasicSettings, "deviceMac", "C4C3C2C1C0C5")).setup()
        val page = settings.get()
        // the user taps the dimmed row's switch
        val switch = page.requireViewById<ItemViewEvo>(R.id.sivRemoteTip).rightSwitchButton
        // A touch down and up at (5, 5), 50 ms apart, reach the switch as a finger would.
        val t = android.os.SystemClock.uptimeMillis()
        switch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        switch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With no hub in the home the switch stays off.
        assertFalse(switch.isChecked)
        // the user leaves the page: its connect to the lock (not in reach) ends with it, not in a later test's lock
        settings.pause().stop().destroy()
        // Idling after destroy runs what the page left queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
