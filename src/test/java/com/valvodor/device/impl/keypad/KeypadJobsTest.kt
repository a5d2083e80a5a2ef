/*
 * Robolectric tests that drive the keypad pages end to end, from signing in to reading results
 * back. Each test signs in, then seeds the home's devices in one of two ways: saving DeviceInfo
 * records through homeWith, or linking a BLE device and saving it on its name page through
 * addedKeypad. Pages are reached by ARouter route: open and addAndName navigate from a bare
 * Activity and hand the started Intent to Robolectric.buildActivity, and started picks up pages
 * the app itself launches. Because pages load and write asynchronously, every wait goes through
 * idleUntil polling a condition. The results are read back from the page's views or view model,
 * from the cloud through use cases or DeviceService, or from the linked device's own keys,
 * passcodes, fingers and cards.
 */
package com.valvodor.device.impl.keypad

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.ui.install.KeypadInstallGuideActivity
import com.valvodor.device.impl.keypad.ui.install.KeypadInstallGuideIndexActivity
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.impl.keypad.adapter.ChooseLockAdapter
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateReq
import com.valvodor.device.impl.keypad.ui.bindLock.KeypadChooseLockActivity
import com.valvodor.device.impl.keypad.ui.detail.KeypadDetailActivity
import com.valvodor.device.impl.keypad.ui.KeypadEditEmailActivity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.allViews
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.password.KeypadAddPasswordNameActivity
import com.valvodor.device.impl.keypad.ui.password.KeypadPasswordDetailActivity
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.valvodor.device.impl.keypad.ui.fprint.KeypadAddFingerActivity
import com.valvodor.device.impl.keypad.ui.fprint.KeypadAddFingerNameActivity
import com.valvodor.device.impl.keypad.ui.nfc.KeypadAddNFCActivity
import com.valvodor.device.impl.keypad.ui.nfc.KeypadAddNFCNameActivity
import com.valvodor.device.impl.keypad.ui.nfc.KeypadCopyNFCActivity
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo
import com.valvodor.device.impl.keypad.data.KeypadBaseInfoResp
import com.valvodor.device.impl.keypad.ui.setting.KeypadSettingActivity
import com.valvodor.device.impl.keypad.ui.setting.KeypadAlarmSettingActivity
import com.valvodor.device.impl.keypad.ui.setting.KeypadFirmwareBatteryActivity
import com.valvodor.device.impl.keypad.ui.setting.KeypadLightAndSoundActivity
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.device.impl.keypad.viewmodel.KeypadFirmwareViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvodor.device.impl.keypad.ui.unbind.KeypadRegisterLostActivity
import com.valvodor.device.impl.keypad.usecase.KeypadGetDeviceKeyListCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetRegLostStateCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.core.view.children
import com.valvodor.device.impl.keypad.ui.bindLock.KeypadTestLockActivity
import com.valvodor.device.impl.keypad.ui.setting.KeypadLockKeySettingActivity
import standin.ble.LockFrames
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.valvodor.device.impl.keypad.ui.addDevice.KeypadAddDeviceNameActivity
import com.valvodor.device.impl.keypad.ui.addDevice.KeypadAddDeviceActivity
import com.valvodor.common.ble.IBleManager
import standin.ble.advertise
import com.valvodor.device.impl.keypad.ui.bindLock.KeypadBindLockActivity
import com.valvodor.device.impl.lock.addedLock
import org.junit.Assert.assertArrayEquals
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
import standin.fingerTap
import standin.fingerTapAfterAMoment
import android.content.ComponentName
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.impl.keypad.viewmodel.KeypadDetailViewModel

/** Keypad jobs: the detail page's tabs, an alert e-mail added by its code (a malformed address and a wrong code refused), add a keypad and bind it to a lock (48), a passcode's detail page (49), enrol a fingerprint (50), add an NFC card (51), report a keypad lost (52), its hub row (behind one of two hubs in reach, then off), a touch keypad's settings and firmware. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KeypadJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before each test, so every ARouter navigation below resolves routes against this test's
     * App.
     */
    @Before
    fun arouterOnThisApp() {
        pointARouterAt(app)
    }

    /**
     * Signs in, then saves one DeviceInfo per (mac, type) pair into the current family, named
     * after the type. For example, "C5C4C3C2C1A1" to WoKeypad becomes a device named "WoKeypad"
     * with that type's code and bleVersion 60. runBlocking makes the set-up finish before the test
     * goes on.
     */
    private fun homeWith(vararg devices: Pair<String, DeviceType>) = runBlocking {
        // Must come first, because the DeviceInfo records take their groupID from FamilyManager's
        // current family.
        signUpAndIn()
        DeviceRepo.saveDevices(devices.map { (mac, type) ->
            DeviceInfo(deviceMac = mac, deviceName = "$type", groupID = FamilyManager.getCurFamilyId(),
                bleVersion = 60, deviceDetail = DeviceDetail(deviceType = type.code))
        })
        // Reloads the family's devices after the save, so the repository's list holds the devices
        // just written before any page reads it.
        DeviceRepo.fetchDeviceInCurFamilyV3(false)
    }

    /**
     * Builds the Intent a page would receive when opened by route with the keypad's colon-free MAC
     * under "PARAM_KEYPAD_MAC", without starting that page; callers feed it to
     * Robolectric.buildActivity.
     */
    private fun open(route: String, keypad: String): Intent {
        // A bare activity to navigate from; its shadow records what the navigation starts.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, route, "PARAM_KEYPAD_MAC", keypad)
        // nextStartedActivity takes the Intent off the shadow's queue, so each navigation yields
        // its Intent once.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun newKeypadListsTheHomesLocks() {
        homeWith("C5C4C3C2C1A1" to DeviceType.WoKeypad, "C5C4C3C2C1A2" to DeviceType.WoLock,
            "C5C4C3C2C1A3" to DeviceType.WoLockPro, "C5C4C3C2C1A4" to DeviceType.WoHand)
        val page = Robolectric.buildActivity(KeypadChooseLockActivity::class.java,
            open(RoutePath.Keypad.ChooseLockPage, "C5C4C3C2C1A1")).setup().get()
        val adapter = page.requireViewById<RecyclerView>(R.id.rvLockList).adapter as ChooseLockAdapter
        // The adapter fills asynchronously, so counting before any row arrives could see zero.
        idleUntil("the lock list") { adapter.itemCount > 0 }
        // both locks of the home, and neither the keypad nor the Bot
        assertEquals(2, adapter.itemCount)
        // a lock that isn't nearby and calibrated can't be bound: none is preselected
        assertNull(adapter.selectedItem)
    }

    /** A keypad stand-in that the user adds on its name page (which gives it its keys), the phone online. */
    private fun addedKeypad(address: String, model: Char = 'k'): BleDeviceStandIn {
        // Links the device to the app, so the app's BLE layer can reach it.
        val keypad = BleDeviceStandIn(address, model).link(app)
        // DeviceUtil keys devices by MAC without colons, e.g. "C5:C4:C3:C2:C1:F2" becomes
        // "C5C4C3C2C1F2".
        val mac = address.replace(":", "")
        // Model 'y' caches the device as a WoKeypadTouch; any other model char caches it as a
        // WoKeypad.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = mac, deviceType = (if (model == 'y') DeviceType.WoKeypadTouch else DeviceType.WoKeypad).code))
        // Marks the cached device as scanned, so pages treat it as in reach.
        DeviceUtil.getDevice(mac)!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        phoneOnline()
        val name = Robolectric.buildActivity(KeypadAddDeviceNameActivity::class.java, open(RoutePath.Keypad.AddDeviceNamePage, mac)).setup().get()
        Thread.sleep(400) // the pages take a tap a moment after the last one
        name.requireViewById<View>(R.id.btnSave).performClick()
        // The name page finishes only once the add is done, so isFinishing is the signal to move
        // on.
        idleUntil("the keypad to be added") { name.isFinishing }
        return keypad
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun addedKeypadIsBoundToTheHomesLockAndItsTestPasswordLocksIt() {
        signUpAndIn()
        // A lock added to the home at "C5:C4:C3:C2:C1:F1"; the returned object exposes its keys
        // and lock state.
        val lock = addedLock(app, "C5:C4:C3:C2:C1:F1")
        DeviceUtil.getDevice("C5C4C3C2C1F1")!!.setRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, true) // as its page found it
        // the add page found it; it is named and saved
        val keypad = addedKeypad("C5:C4:C3:C2:C1:F2")
        // The page the app launched after the keypad was saved, built as the choose-lock page.
        val choose = Robolectric.buildActivity(KeypadChooseLockActivity::class.java, started()).setup().get()
        val locks = choose.requireViewById<RecyclerView>(R.id.rvLockList).adapter as ChooseLockAdapter
        // Unlike newKeypadListsTheHomesLocks, this lock is calibrated, so the adapter can
        // preselect it; Next is only tapped once it has.
        idleUntil("the lock to choose") { locks.selectedItem != null }
        // Same pause as before a tap on the name page: the pages ignore a tap that comes too soon
        // after the previous one.
        Thread.sleep(400)
        choose.requireViewById<View>(R.id.btnNext).performClick()
        // The bind page that the Next tap started; it exchanges keys between keypad and lock on
        // its own.
        Robolectric.buildActivity(KeypadBindLockActivity::class.java, started()).setup()
        // Bound means two things: the keypad names the lock's MAC as its partner, and the lock
        // holds a key under the keypad's group key.
        idleUntil("the keypad bound to the lock") { keypad.lock.partner == "C5C4C3C2C1F1" && lock.secure.keys.containsKey(keypad.lock.groupKey) }
        // both hold the link key under which the keypad reaches the lock
        assertArrayEquals(keypad.secure.keys[keypad.lock.groupKey], lock.secure.keys[keypad.lock.groupKey])
        // the test page shows the password it gave the keypad; entered there, it locks the door
        lock.lock.turnByHand(LockFrames.UNLOCKED)
        // started with a class skips any other launched page until the test page's Intent comes
        // up.
        val test = Robolectric.buildActivity(KeypadTestLockActivity::class.java, started(KeypadTestLockActivity::class.java)).setup().get()
        idleUntil("the test password on the keypad") { keypad.lock.passcodes.isNotEmpty() }
        // Reads the password from the digit views that are actually shown and laid out, each
        // parsed to an Int; hidden or zero-height children are dropped.
        val digits = test.requireViewById<ViewGroup>(R.id.layoutPassword).children.filter { it.isShown && it.height > 0 }.map { (it as TextView).text.toString().toInt() }.toList()
        assertEquals(6, digits.size)
        // The six digits are spread into the vararg, as if typed on the keypad.
        keypad.lock.enterPasscode(*digits.toIntArray())
        // Both must hold: the lock reports LOCKED and the test page finishes on its own.
        idleUntil("the door locked and the test passed") { lock.lock.status == LockFrames.LOCKED && test.isFinishing }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun disabledLockButtonShowsNoWheelsAndATimedOneShowsThem() {
        signUpAndIn()
        addedKeypad("C5:C4:C3:C2:C1:C3")
        // A lambda, so each call reads the device's current lockBtnState rather than a value
        // captured once.
        val state = { WoKeypadDevice(DeviceUtil.getPhysicalDevice("C5C4C3C2C1C3")).lockBtnState }
        // its page reads the keypad's info on the way to its settings
        val detail = Robolectric.buildActivity(KeypadDetailActivity::class.java, open(RoutePath.Keypad.DetailPage, "C5C4C3C2C1C3")).setup()
        idleUntil("the keypad's info") { ViewModelProvider(detail.get())[KeypadDetailViewModel::class.java].state.run { baseInfo != null && !loading } }
        val page = Robolectric.buildActivity(KeypadLockKeySettingActivity::class.java, open(RoutePath.Keypad.LockButtonSettingPage, "C5C4C3C2C1C3")).setup()
        // Destructures the two looked-up views in order: the enable row, then the minute picker.
        val (enable, wheel) = listOf(R.id.enableItemView, R.id.minutePicker).map { page.get().requireViewById<View>(it) }
        // disabled, as a new keypad is, and marked so: no wheel that a finger could turn to a time
        assertEquals(WoKeypadDevice.MODE_DISABLE, state())
        assertTrue(page.get().requireViewById<ItemViewEvo>(R.id.disableItemView).endIcon.isSelected)
        assertFalse(wheel.isShown)
        // enabled for a set time: its wheels show
        enable.fingerTapAfterAMoment()
        idleUntil("the lock button enabled") { state() == WoKeypadDevice.MODE_ENABLE_ALWAYS }
        page.get().requireViewById<ItemViewEvo>(R.id.enableAutoItemView).rightSwitchButton.fingerTapAfterAMoment()
        idleUntil("the lock button enabled for a time") { state() == WoKeypadDevice.MODE_ENABLE_TIME }
        // isShown alone could pass for a view not yet laid out; height > 0 shows the wheel really
        // occupies space.
        assertTrue(wheel.isShown && wheel.height > 0)
        // Ends the page's lifecycle before the test returns.
        page.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun keypadInPairModeIsFoundFromItsAddPageAndGoesToItsNamePage() {
        signUpAndIn()
        // 'K' leads the advertisement of a keypad in pair mode
        val keypad = BleDeviceStandIn("C5:C4:C3:C2:C1:F6", 'K').link(app)
        // Stops any scan already running, so the add page's own scan is what finds the keypad.
        IBleManager.getInstance().stopScan(null)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The add page is told, through "ADD_TYPE", which kind of device to look for: the WoKeypad
        // code.
        ARouterUtil.navigation(home, RoutePath.Keypad.AddDevicePage, "ADD_TYPE", DeviceType.WoKeypad.code)
        val add = Robolectric.buildActivity(KeypadAddDeviceActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        add.get().requireViewById<View>(R.id.btnNext).fingerTapAfterAMoment()
        // its version read through the cloud's encryption: on to naming it
        var next: Intent? = null
        // Advertises again on every poll, so a scan started at any moment can hear it; the page it
        // moves to is taken from the app's record of started activities.
        idleUntil("the name page") { keypad.advertise(); next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(KeypadAddDeviceNameActivity::class.java.name, next!!.component!!.className)
        add.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun keypadNamedAsTheHomesLockIsRefused() {
        // The lock gets the name "WoLock" from homeWith.
        homeWith("C5C4C3C2C1A6" to DeviceType.WoLock)
        BleDeviceStandIn("C5:C4:C3:C2:C1:A7", 'k').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C5C4C3C2C1A7", deviceType = DeviceType.WoKeypad.code))
        DeviceUtil.getDevice("C5C4C3C2C1A7")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        phoneOnline()
        val name = Robolectric.buildActivity(KeypadAddDeviceNameActivity::class.java, open(RoutePath.Keypad.AddDeviceNamePage, "C5C4C3C2C1A7")).setup()
        // The keypad is given the same text, the WoLock type's name, so the new name clashes with
        // the lock's.
        name.get().requireViewById<EditText>(R.id.editName).setText("${DeviceType.WoLock}")
        name.get().requireViewById<View>(R.id.btnSave).fingerTapAfterAMoment()
        // its toast (a popup window)
        idleUntil("the name refused") { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.toastText)?.text == app.getString(R.string.strip_name_exists) }
        // Refused means the page stays open, waiting for another name.
        assertTrue(!name.get().isFinishing)
        name.pause().stop().destroy()
    }

    /** The next page the app opens ([page]'s, if given). */
    private fun started(page: Class<out Activity>? = null): Intent {
        var next: Intent? = null
        idleUntil("the next page") { next = shadowOf(app).nextStartedActivity; next != null && (page == null || next!!.component?.className == page.name) }
        return next!!
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun installWayIsPickedByFingerAndGoesToItsGuide() {
        homeWith("C5C4C3C2C1E6" to DeviceType.WoKeypad)
        val shown = Robolectric.buildActivity(KeypadInstallGuideIndexActivity::class.java, open(RoutePath.Keypad.InstallGuideIndexPage, "C5C4C3C2C1E6")).setup()
        // The second way is picked and then saved.
        shown.get().requireViewById<View>(R.id.btnCheck2).fingerTap()
        shown.get().requireViewById<View>(R.id.btnSave).fingerTap()
        // The default true in getBooleanExtra means an Intent without the extra also fails this
        // check; only an explicit false for the second way passes.
        assertEquals(false, started(KeypadInstallGuideActivity::class.java).getBooleanExtra("PARAM_INSTALL_FIRST_WAY", true))
        shown.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun alertEmailPageRefusesAMalformedAddressAndAWrongCodeAndListsAGoodOne() {
        homeWith("C5C4C3C2C1E7" to DeviceType.WoKeypad)
        // a passcode's alert e-mail page, as its detail page opens it
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(RoutePath.Keypad.EditEmailPage).withString("PARAM_KEYPAD_MAC", "C5C4C3C2C1E7")
            .withSerializable("PARAM_DEVICE_KEY", KeypadDeviceKey("password", name = "Front", value = "1234", keyType = "permanent")).navigation(list)
        // visible() attaches the window, so the views get real positions for the location checks
        // at the end.
        val page = Robolectric.buildActivity(KeypadEditEmailActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible()
        // Opens the dialog that asks for the address and then for its code.
        page.get().requireViewById<View>(R.id.btnAdd).fingerTapAfterAMoment()
        // Taken once, so the same dialog serves every step below.
        val dialog = ShadowDialog.getLatestDialog()
        // Null-safe at each step: it stays null until a toast popup with a toastText view exists.
        val toast = { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.toastText)?.text?.toString() }
        // One address without '@' must be answered with kpad_email_005; a well-formed one with
        // kpad_email_009, after which the code is sent.
        for ((address, words) in listOf("hollin.at.brackwater" to R.string.kpad_email_005, "hollin@brackwater.example" to R.string.kpad_email_009)) {
            dialog.requireViewById<EditText>(R.id.editName).setText(address)
            dialog.requireViewById<View>(R.id.btnSend).fingerTapAfterAMoment()
            idleUntil("the page's answer") { toast() == app.getString(words) }
        }
        // the code sent: a wrong one is refused, the right one lists the address
        val code = standin.cloud.CloudStandIn.shared().verifyCode("hollin@brackwater.example")
        // Each digit is moved up by one, mod 10, so every digit differs from the sent code: "4821"
        // becomes "5932", and "9" wraps to "0".
        dialog.requireViewById<EditText>(R.id.editCode).setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        dialog.requireViewById<View>(R.id.btnConfirm).fingerTapAfterAMoment()
        // The wrong code leaves the dialog up, with kpad_email_014 as the answer.
        idleUntil("the page's answer") { toast() == app.getString(R.string.kpad_email_014) }
        dialog.requireViewById<EditText>(R.id.editCode).setText(code)
        dialog.requireViewById<View>(R.id.btnConfirm).fingerTapAfterAMoment()
        val emails = page.get().requireViewById<RecyclerView>(R.id.rvEmailList)
        // Done once the dialog has closed and the list's first row shows the confirmed address.
        idleUntil("the address listed") { !dialog.isShowing && emails.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvName)?.text == "hollin@brackwater.example" }
        // the heading "Alert emails" stands above its list
        val top = { id: Int -> IntArray(2).also { page.get().requireViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(top(R.id.tvEmailTitle) < top(R.id.rvEmailList))
        page.pause().stop().destroy()
    }

    @Test
    fun basicKeypadDetailShowsItsTabs() {
        homeWith("C5C4C3C2C1E1" to DeviceType.WoKeypad)
        val page = Robolectric.buildActivity(KeypadDetailActivity::class.java,
            open(RoutePath.Keypad.DetailPage, "C5C4C3C2C1E1")).setup()
        // passcodes and NFC cards; a keypad without a fingerprint reader has no fingerprint tab
        val tabs = page.get().requireViewById<LinearLayout>(R.id.tabLayout)
        // Exactly two tabs, compared as a whole list in order: passcodes first, NFC cards second.
        assertEquals(listOf(app.getString(R.string.keypad_tab_passcodes), app.getString(R.string.keypad_tab_nfc_cards)),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // the icons, the Log row and the tabs lie apart, top to bottom
        val (icon, log) = listOf(R.id.ivKeypadIcon, R.id.logItemView).map { page.get().requireViewById<View>(it) }
        // The top edge on screen, from getLocationOnScreen.
        val y = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // Each view's bottom must not pass the next one's top, so the three neither overlap nor
        // swap order.
        assertTrue(y(icon) + icon.height <= y(log) && y(log) + log.height <= y(tabs))
        page.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun gearOpensTheKeypadsSettingsOnceItsPageHasLoaded() {
        homeWith("C5C4C3C2C1E2" to DeviceType.WoKeypad)
        val page = Robolectric.buildActivity(KeypadDetailActivity::class.java, open(RoutePath.Keypad.DetailPage, "C5C4C3C2C1E2")).setup()
        val state = { ViewModelProvider(page.get())[KeypadDetailViewModel::class.java].state }
        // The gear is tapped only after the view model has its info and has stopped loading.
        idleUntil("the keypad's page loaded") { state().baseInfo != null && !state().loading }
        page.get().requireViewById<View>(R.id.top_bar_right_icon).fingerTapAfterAMoment()
        // The started Intent must name the settings page's class.
        assertEquals(KeypadSettingActivity::class.java.name, started().component?.className)
        page.pause().stop().destroy()
    }

    @Test
    fun lostKeypadIsReportedToTheCloud() {
        homeWith("C5C4C3C2C1B1" to DeviceType.WoKeypad)
        val page = Robolectric.buildActivity(KeypadRegisterLostActivity::class.java,
            open(RoutePath.Keypad.RegisterLostPage, "C5C4C3C2C1B1")).setup().get()
        // the report is sent as the page opens; unbinding from its lock fails here (it has none), which offers a retry
        idleUntil("the retry") { page.requireViewById<View>(R.id.btnRetry).visibility == View.VISIBLE }
        // Asks the cloud directly whether the keypad is marked lost, independent of what the page
        // shows.
        assertTrue(runBlocking { KeypadGetRegLostStateCase().execute(KeypadRegLostStateReq("C5C4C3C2C1B1")) }.lost)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun keypadInReachOfTwoHubsIsPutBehindOneFromItsSettingsAndTakenOff() {
        // Drops any MQTT connection left from earlier, so the connection below starts fresh.
        MqttServiceManager.disconnect()
        // Linked before homeWith, so the keypad is already in the radio range of both hubs.
        BleDeviceStandIn("C5:C4:C3:C2:C1:F3", 'k').link(app)
        homeWith("C5C4C3C2C1F4" to DeviceType.WoLinkMini, "C5C4C3C2C1F5" to DeviceType.WoHub2, "C5C4C3C2C1F3" to DeviceType.WoKeypad)
        phoneOnline()
        // what the app starts on sign-in (App.initMqtt): its devices' status, then the connection
        val intent = Intent(app, MqttService::class.java)
        // The service is created by hand and its binder passed to onServiceConnected, as a
        // completed bind would.
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), Robolectric.buildService(MqttService::class.java, intent).create().get().onBind(intent))
        MqttDeviceStatusManager.init()
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        // The finally block disconnects MQTT even when an assertion or wait fails, so the
        // connection does not outlive this test.
        try {
            // both hubs report the keypad they hear
            idleUntil("the hubs' reports") { listOf("C5C4C3C2C1F4", "C5C4C3C2C1F5").all { DeviceUtil.getPhysicalDevice(it).run { iotConnected && subDevices.isNotEmpty() } } }
            val page = Robolectric.buildActivity(KeypadSettingActivity::class.java, open(RoutePath.Keypad.SettingPage, "C5C4C3C2C1F3")).setup()
            // The switch sits inside the cloud row, so it is looked up within that row.
            val switch = page.get().requireViewById<ViewGroup>(R.id.cloudItemView).requireViewById<SwitchCompat>(R.id.hubSwitch)
            idleUntil("the hub row's switch") { switch.isShown }
            switch.fingerTapAfterAMoment()
            // the two hubs to choose from: the Hub 2, confirmed
            val dialog = ShadowDialog.getLatestDialog()
            // The hub's row text is "WoHub2" because homeWith names each device after its type.
            dialog.requireViewById<RecyclerView>(R.id.rvHubList).allViews.first { it is TextView && it.text == "WoHub2" }.fingerTap()
            dialog.requireViewById<View>(R.id.btnConfirm).fingerTapAfterAMoment()
            // Fetches the whole family from the cloud on every call and picks out the keypad's
            // record, so each poll sees the latest state.
            val record = { runBlocking { NetWorkingManager.create(DeviceService::class.java).getAllDeviceInFamily(GroupIdReq(FamilyManager.getCurFamilyId())) }
                .body.devices.first { it.device_mac == "C5C4C3C2C1F3" } }
            // The parent MAC may come with colons, so they are stripped before comparing.
            idleUntil("the keypad behind the Hub 2") { record().cloudServiceAble == true && record().device_detail?.parent_device?.replace(":", "") == "C5C4C3C2C1F5" }
            // and taken off it with the switch
            idleUntil("the switch on") { switch.isChecked }
            switch.fingerTapAfterAMoment()
            idleUntil("the cloud's record") { record().cloudServiceAble == false }
            page.pause().stop().destroy()
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    /** Opens the add page as the list does (a copy page: with the card to copy), waits until it has read the credential (presented meanwhile), and saves it under its default name. */
    private fun addAndName(route: String, mac: String, addPage: Class<out Activity>, namePage: Class<out Activity>, copy: KeypadNFCInfo? = null, present: () -> Unit) {
        // A bare activity to navigate from; the add page reads the key type, the card to copy
        // (null when not copying), the MAC and the default name "Mine 1".
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(route).withString("PARAM_KEY_TYPE", "permanent").withSerializable("PARAM_COPY_INFO", copy)
            .withString("PARAM_KEYPAD_MAC", mac).withString("PARAM_DEFAULT_NAME", "Mine 1").navigation(list)
        val add = Robolectric.buildActivity(addPage, shadowOf(list).nextStartedActivity).setup().get()
        // present runs on every poll, so the credential is offered again and again until the add
        // page has read it and finished.
        idleUntil("the keypad's read") { present(); add.isFinishing }
        // The name page the add page launched, found by its class.
        val name = Robolectric.buildActivity(namePage, started(namePage)).setup().get()
        name.requireViewById<View>(R.id.btnSave).performClick()
        idleUntil("the saved credential") { name.isFinishing }
    }

    @Test
    fun enrolledFingerprintIsNamedAndSavedToTheCloudThenEnhanced() {
        signUpAndIn()
        val keypad = addedKeypad("C5:C4:C3:C2:C1:D1", 'y')
        // the finger is pressed on the reader four times, as the page asks
        addAndName(RoutePath.Keypad.AddFingerPage, "C5C4C3C2C1D1", KeypadAddFingerActivity::class.java, KeypadAddFingerNameActivity::class.java) {
            keypad.lock.presentFinger("right thumb")
        }

        // single() also checks that exactly one fingerprint was saved.
        val finger = runBlocking { KeypadGetDeviceKeyListCase().execute(KeypadDeviceKeyListReq("C5C4C3C2C1D1")) }.fingerprintList.single()
        assertEquals("Mine 1", finger.name)
        // The keypad's slot under the cloud record's id holds the finger that was presented.
        assertEquals("right thumb", keypad.lock.fingers[finger.id])
        // its detail page's enhance: the same finger four times more, kept in a slot of its own
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opening the add-finger page with an existing key makes it enhance that fingerprint
        // instead of enrolling a new one.
        ARouter.getInstance().build(RoutePath.Keypad.AddFingerPage).withString("PARAM_KEYPAD_MAC", "C5C4C3C2C1D1")
            .withSerializable("PARAM_DEVICE_KEY", finger).navigation(list)
        val enhance = Robolectric.buildActivity(KeypadAddFingerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The same finger is presented on every poll until the page saves and finishes.
        idleUntil("the enhanced finger saved") { keypad.lock.presentFinger("right thumb"); enhance.isFinishing }
        val enhanced = runBlocking { KeypadGetDeviceKeyListCase().execute(KeypadDeviceKeyListReq("C5C4C3C2C1D1")) }.fingerprintList.single()
        // The enhancement gets a slot id of its own, different from the first enrolment.
        assertTrue(enhanced.enhancedId != finger.id)
        assertEquals("right thumb", keypad.lock.fingers[enhanced.enhancedId])
    }

    @Test
    fun scannedNFCCardIsNamedAndSavedToTheCloudThenCopied() {
        signUpAndIn()
        val keypad = addedKeypad("C5:C4:C3:C2:C1:C1")
        // a card held to the keypad while the page waits for it
        addAndName(RoutePath.Keypad.AddNFCPage, "C5C4C3C2C1C1", KeypadAddNFCActivity::class.java, KeypadAddNFCNameActivity::class.java) {
            // A two-byte card UID, offered on each poll.
            keypad.lock.presentCard(byteArrayOf(0x0A, 0x1B))
        }

        val card = runBlocking { KeypadGetDeviceKeyListCase().execute(KeypadDeviceKeyListReq("C5C4C3C2C1C1")) }.nfcList.single()
        assertEquals("Mine 1", card.name)
        // The cloud keeps the UID as hex: bytes 0x0A, 0x1B give "0A1B". uppercase() makes the
        // check independent of the hex case.
        assertEquals("0A1B", card.value.uppercase())
        assertArrayEquals(byteArrayOf(0x0A, 0x1B), keypad.lock.cards[card.id])
        // a card of the home copied from the copy list: a record of its own, in its own slot
        addAndName(RoutePath.Keypad.CopyNFCPage, "C5C4C3C2C1C1", KeypadCopyNFCActivity::class.java, KeypadAddNFCNameActivity::class.java,
            KeypadNFCInfo(name = "Hall", value = "0C2D3E")) {}
        val cards = runBlocking { KeypadGetDeviceKeyListCase().execute(KeypadDeviceKeyListReq("C5C4C3C2C1C1")) }.nfcList
        // The copied card is the only record whose id differs from the scanned card's id.
        val copied = cards.single { it.id != card.id }
        assertEquals(2, cards.size)
        // The hex value "0C2D3E" ends up in the keypad's slot as the bytes 0x0C, 0x2D, 0x3E.
        assertArrayEquals(byteArrayOf(0x0C, 0x2D, 0x3E), keypad.lock.cards[copied.id])
    }

    @Test
    fun passcodeDetailKeepsItsCodeRenamesItAndDeletesOneOfTwo() {
        signUpAndIn()
        val keypad = addedKeypad("C5:C4:C3:C2:C1:C2")
        // two passcodes, saved on the name page that the add page hands each on to
        for ((name, code) in listOf("Front" to "1234", "Back" to "5678")) {
            val list = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouter.getInstance().build("/device/keypad/addPasswordName").withString("PARAM_KEYPAD_MAC", "C5C4C3C2C1C2")
                .withSerializable("PARAM_DEVICE_KEY", KeypadDeviceKey("password", name = name, value = code, keyType = "permanent")).navigation(list)
            val page = Robolectric.buildActivity(KeypadAddPasswordNameActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            page.requireViewById<View>(R.id.btnSave).performClick()
            idleUntil("the saved passcode") { page.isFinishing }
        }
        // A lambda, so every call fetches the current passcode list from the cloud.
        val saved = { runBlocking { KeypadGetDeviceKeyListCase().execute(KeypadDeviceKeyListReq("C5C4C3C2C1C2")) }.passwordList }
        // Two distinct ids show the second save did not overwrite the first.
        assertEquals(2, saved().map { it.id }.toSet().size)
        // Opens a passcode's detail page with the cloud's current record of the passcode with that
        // name.
        fun detail(name: String): Activity {
            val list = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouter.getInstance().build("/device/keypad/passwordDetail").withString("PARAM_KEYPAD_MAC", "C5C4C3C2C1C2")
                .withSerializable("PARAM_DEVICE_KEY", saved().first { it.name == name }).navigation(list)
            return Robolectric.buildActivity(KeypadPasswordDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        }
        // Clicks the view in the latest dialog whose text equals the given string resource.
        fun tap(dialogText: Int) = ShadowDialog.getLatestDialog().window!!.decorView.allViews
            .first { it is TextView && it.text == app.getString(dialogText) }.performClick()

        // the first is renamed on its page (which checks that the keypad still holds it)
        val front = detail("Front")
        front.requireViewById<ViewGroup>(R.id.nameItemView).performClick()
        (ShadowDialog.getLatestDialog().window!!.decorView.allViews.first { it is EditText } as EditText).setText("Main door")
        tap(R.string.confirm)
        idleUntil("the new name") { saved().any { it.name == "Main door" } }
        // shared from its page, the text carries the code; a permanent code reads no "Expired"
        front.requireViewById<View>(R.id.btnShare).fingerTapAfterAMoment()
        // The share tap starts a chooser; the actual send Intent is carried in its EXTRA_INTENT.
        val share = shadowOf(front).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1234"))
        assertFalse(front.requireViewById<View>(R.id.tvExpired).isShown)
        // the second is deleted on its page
        val back = detail("Back")
        // Pause before the first tap on the new page, for the same reason as in addedKeypad.
        Thread.sleep(400)
        // The first tap is the page's delete text; the second, on the dialog's delete text,
        // confirms it.
        back.window.decorView.allViews.first { it is TextView && it.text == back.getString(com.qihoo.sweeper_map.R.string.delete) }.performClick()
        tap(com.qihoo.sweeper_map.R.string.delete)
        idleUntil("the deleted passcode") { back.isFinishing }
        assertEquals(listOf("Main door"), saved().map { it.name })
        // Each passcode the keypad holds, minus its first two elements, joined to a string: only
        // "1234" is left.
        assertEquals(listOf("1234"), keypad.lock.passcodes.values.map { it.drop(2).joinToString("") })
        // The first page stays open after the second was deleted.
        assertTrue(!front.isFinishing)
    }

    @Test
    fun touchKeypadsAlarmAndLightAreReadBackAndItsFirmwareShown() {
        signUpAndIn()
        // Adds the touch keypad the same way addedKeypad does, written out here step by step.
        BleDeviceStandIn("C5:C4:C3:C2:C1:9A", 'y').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C5C4C3C2C19A", deviceType = DeviceType.WoKeypadTouch.code))
        DeviceUtil.getDevice("C5C4C3C2C19A")!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        phoneOnline()
        // added from its name page, which gives it its key
        val name = Robolectric.buildActivity(KeypadAddDeviceNameActivity::class.java, open(RoutePath.Keypad.AddDeviceNamePage, "C5C4C3C2C19A")).setup().get()
        Thread.sleep(400) // the pages take a tap a moment after the last one
        name.requireViewById<View>(R.id.btnSave).performClick()
        idleUntil("the keypad to be added") { name.isFinishing }
        // Builds a fresh WoKeypadDevice from the cached device on every call, so the waits below
        // see updated fields.
        val keypad = { WoKeypadDevice(DeviceUtil.getPhysicalDevice("C5C4C3C2C19A")) }
        // the tamper alarm and the backlight turned on on their pages
        val alarm = Robolectric.buildActivity(KeypadAlarmSettingActivity::class.java, open(RoutePath.Keypad.AlarmSettingPage, "C5C4C3C2C19A")).setup().get()
        alarm.requireViewById<ItemViewEvo>(R.id.alarmItemView).rightSwitchButton.performClick()
        idleUntil("the alarm set") { keypad().alarmEnable }
        val light = Robolectric.buildActivity(KeypadLightAndSoundActivity::class.java, open(RoutePath.Keypad.LightAndSoundSettingPage, "C5C4C3C2C19A")).setup().get()
        light.requireViewById<ItemViewEvo>(R.id.lightItemView).rightSwitchButton.performClick()
        // The check waits until lightState reads exactly 2.
        idleUntil("the light set") { keypad().lightState == 2 }
        // the firmware page reads the keypad's info: the settings it keeps, and its version
        val firmware = Robolectric.buildActivity(KeypadFirmwareBatteryActivity::class.java, open(RoutePath.Keypad.FirmwareBatteryPage, "C5C4C3C2C19A")).setup().get()
        val model = ViewModelProvider(firmware)[KeypadFirmwareViewModel::class.java]
        // Waits until the firmware view model has read the keypad's info.
        idleUntil("the keypad's info") { model.state.baseInfo != null }
        assertTrue(model.state.baseInfo!!.alarmEnable)
        assertEquals(2, model.state.baseInfo!!.backlightState)
        // The firmware row shows the version text the keypad reports.
        assertEquals("V6.9", firmware.requireViewById<ItemViewEvo>(R.id.sivFirmware).rightTextView.text.toString())
    }

    @Test
    fun keypadsInfoPutInABundleReadsBackTheSame() {
        signUpAndIn()
        addedKeypad("C5:C4:C3:C2:C1:C8")
        val firmware = Robolectric.buildActivity(KeypadFirmwareBatteryActivity::class.java, open(RoutePath.Keypad.FirmwareBatteryPage, "C5C4C3C2C1C8")).setup().get()
        val model = ViewModelProvider(firmware)[KeypadFirmwareViewModel::class.java]
        idleUntil("the keypad's info") { model.state.baseInfo != null }
        // carried in a Bundle, as a page's extras or saved state carry it
        val parcel = android.os.Parcel.obtain()
        parcel.writeBundle(android.os.Bundle().apply { putSerializable("baseInfo", model.state.baseInfo) })
        // Rewinds to the start before reading; otherwise the read would begin after what was just
        // written.
        parcel.setDataPosition(0)
        // The test's class loader is passed, so the Serializable class can be resolved on the way
        // back.
        val copy = parcel.readBundle(javaClass.classLoader)!!.getSerializable("baseInfo") as KeypadBaseInfoResp
        // The raw data bytes must survive the round trip unchanged.
        assertArrayEquals(model.state.baseInfo!!.data, copy.data)
        // lockButtonState is checked on the copy, so the parsed value must survive the round trip
        // as well.
        assertEquals(1, copy.lockButtonState)
    }
}
