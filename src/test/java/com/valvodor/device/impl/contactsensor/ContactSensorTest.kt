/*
 * Runs the contact sensor's pages in Robolectric against a BleDeviceStandIn that the tests treat
 * as the sensor. The tests set its door, battery, firmware and automation slots, read the commands
 * it received, and wait with idleUntil for pages to show what it reports. Pages are opened through
 * openSensorPage or from the intent an earlier page started, so each test follows the user's route
 * from page to page. The sandbox, the app's scanner and the BLE manager outlive a single test, so
 * scans are stopped before use and pages are paused, stopped and destroyed when done. One test
 * swaps the default time zone and restores it in finally.
 */
package com.valvodor.device.impl.contactsensor

import android.app.Activity
import android.content.Intent
import android.view.View
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.allViews
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.setting.DeviceInfoEditActivity
import com.valvodor.device.impl.common.view.NameEditDialog
import com.valvodor.device.impl.contactsensor.ui.ContactSensorSettingActivity
import com.valvodor.device.repo.DeviceRepo
import java.time.Duration
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import standin.cloud.signUpAndIn
import standin.cloud.phoneOnline
import android.widget.NumberPicker
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.common.ble.IBleManager
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.contactsensor.ui.AddContactEditBaseInfoActivity
import com.valvodor.device.impl.contactsensor.ui.AddContactSensorActivity
import com.valvodor.device.impl.contactsensor.ui.ContactSensorCreateSceneActivity
import com.valvodor.device.impl.contactsensor.ui.ContactSensorLogActivity
import com.valvodor.device.impl.contactsensor.ui.ContactSensorNotCloseTimeActivity
import com.valvodor.device.impl.contactsensor.ui.ContactSensorShowActivity
import com.valvodor.device.impl.contactsensor.ui.ContactSensorTriggerActivity
import com.valvodor.device.impl.contactsensor.adapter.ContactSensorLocalLogAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.device.impl.contactsensor.ui.SensorFirmwareActivity
import com.valvodor.device.impl.motionsensor.ui.MotionSensorTimerSettingActivity
import com.valvodor.connector.abs.RunDataType
import org.robolectric.shadows.ShadowDialog
import standin.fingerTap
import com.valvodor.device.impl.motionsensor.openSensorPage
import com.valvodor.device.impl.motionsensor.saveNewAutomation
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link
import standin.pointARouterAt

/** Contact sensor door state and log (job 60), automations (61), settings (62: firmware page, not-closed alert) and adding a water detector (62/85). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ContactSensorTest {

    @Test
    fun firmwarePageShowsWhatTheSensorReports() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // link(app) ties this BleDeviceStandIn to the app, and its battery and firmware are set
        // before the page opens.
        val stand = BleDeviceStandIn("C9:C8:C7:C6:C5:C4", 'd').link(app)
        stand.battery = 73
        stand.firmware = 69
        // The page finds the device by the colon-less form of the MAC that the BleDeviceStandIn
        // was given with colons.
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C9C8C7C6C5C4", deviceType = DeviceType.WoContact.code))
        val page = Robolectric.buildActivity(SensorFirmwareActivity::class.java,
            Intent(app, SensorFirmwareActivity::class.java).putExtra("deviceMac", "C9C8C7C6C5C4")).setup().get()
        val battery = page.requireViewById<ItemViewEvo>(R.id.sivBatteryLevel).getRightTextView()
        // The battery arrives asynchronously, so the test waits for 73 to show as 73%. Only then
        // is the firmware checked, and 69 must read V6.9, with its tens digit before the point and
        // its units after.
        idleUntil("the battery to show") { battery.text == "73%" }
        assertEquals("V6.9", page.requireViewById<ItemViewEvo>(R.id.sivFirmware).getRightTextView().text.toString())
    }

    @Test
    fun doorStateAndLogShowWhatTheSensorSensed() {
        val stand = BleDeviceStandIn("C9:C8:C7:C6:C5:D3", 'd')
        val show = Robolectric.buildActivity(ContactSensorShowActivity::class.java,
            openSensorPage(stand, DeviceType.WoContact, "/device/deviceShowContactSensor")).setup()
        val door = show.get().requireViewById<TextView>(R.id.tvDoorStatus)
        stand.sensor.door(true) // the door opens
        idleUntil("the open door") { door.text.toString() == show.get().getString(R.string.door_open) }
        stand.sensor.door(false)
        idleUntil("the closed door") { door.text.toString() == show.get().getString(R.string.door_close) }

        show.get().requireViewById<View>(R.id.cvLogRecords).performClick()
        // The log page is built from the intent that the log card's click started, and the show
        // page is then paused and stopped as leaving it would do.
        val log = Robolectric.buildActivity(ContactSensorLogActivity::class.java, shadowOf(show.get()).nextStartedActivity).setup().get()
        show.pause().stop()
        val rows = log.requireViewById<RecyclerView>(R.id.rvMotionLog)
        // More than one row means both door events reached the log, and sorting keeps the check
        // independent of row order.
        idleUntil("the sensor's log") { rows.adapter!!.itemCount > 1 }
        // the door opened and closed
        assertEquals(listOf(0, 1), (rows.adapter as ContactSensorLocalLogAdapter).data.map { it.doorStatus }.sorted())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun doorStateShowsFromTheAdvertisement() {
        // the door stands open; the sensor is heard but no connection reaches it
        val stand = BleDeviceStandIn("C9:C8:C7:C6:C5:D7", 'd').apply { sensor.door(true); answering = false }
        // Only the intent is built here; the page itself is built after the advertisement has been
        // heard, so its first layout has the advertised state to show.
        val opening = openSensorPage(stand, DeviceType.WoContact, "/device/deviceShowContactSensor")
        // the app's scan, as its start runs it, hears the sensor's advertisement (scans an earlier test left running are ended first)
        DeviceScanner.stop()
        // Ending both the scanner and the manager's scan before starting leaves the next scan as
        // the app's own.
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        // Each poll advertises once more, and the cached device's RSSI turning to -60 is the sign
        // the test waits for, since no connection answers.
        idleUntil("the advertised door") { stand.advertise(); DeviceUtil.getDevice("C9C8C7C6C5D7")!!.getRunIntValue(RunDataType.WO_BLE_RSSI, 0) == -60 }
        // The scan is stopped before the page is built, so it does not keep running into later
        // tests.
        DeviceScanner.stop()
        val show = Robolectric.buildActivity(ContactSensorShowActivity::class.java, opening).setup()
        assertEquals(show.get().getString(R.string.door_open), show.get().requireViewById<TextView>(R.id.tvDoorStatus).text.toString())
        show.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun automationsTimeWindowReadsAsPicked() {
        // a phone in New York: the sensor keeps UTC hours, the pages show local ones
        val zone = TimeZone.getDefault()
        // The previous default zone was saved above and is put back in finally, so a failing
        // assertion cannot leave New York for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val stand = BleDeviceStandIn("C9:C8:C7:C6:C5:D8", 'd')
            val create = Robolectric.buildActivity(ContactSensorCreateSceneActivity::class.java, openSensorPage(stand, DeviceType.WoContact,
                "/device/deviceContactSensorCreate", "motionCurActionIndex", 0, "isEdit", false)).setup().visible().get()
            create.requireViewById<View>(R.id.cvMotionTime).fingerTap()
            // The time row may start more than one activity for a result, so the sequence drains
            // them until the one with request code 104. It ends at the first null, and first()
            // then throws NoSuchElementException.
            val request = generateSequence { shadowOf(create).nextStartedActivityForResult }.first { it.requestCode == 104 }
            val period = Robolectric.buildActivity(MotionSensorTimerSettingActivity::class.java, request.intent).setup().visible().get()
            // not all day, from 21:15 to 05:30, Monday to Friday
            period.requireViewById<View>(R.id.csAllDayCheckItemView).findViewById<View>(R.id.item_cb).fingerTap()
            // Each time row opens a sheet with hour and minute pickers. The values are set
            // directly and confirmed, so pick must run once per row, and the latest dialog is
            // always the one just opened.
            fun pick(row: Int, hour: Int, minute: Int) {
                period.requireViewById<View>(row).fingerTap()
                val sheet = ShadowDialog.getLatestDialog()
                sheet.findViewById<NumberPicker>(R.id.hour_select_number_picker).value = hour
                sheet.findViewById<NumberPicker>(R.id.minute_select_number_picker).value = minute
                sheet.findViewById<View>(R.id.confirm_btn).fingerTap()
            }
            pick(R.id.tsStartTimerSettingView, 21, 15)
            pick(R.id.tsEndTimerSettingView, 5, 30)
            // Tapping day0 and day6 is what must leave the five weekdays checked below.
            listOf(R.id.day0, R.id.day6).forEach { period.requireViewById<View>(it).fingerTap() }
            period.requireViewById<View>(R.id.top_bar_right_text).fingerTap()
            assertTrue(period.isFinishing)
            // Robolectric does not pass a finished page's result back, so the create page receives
            // it here. The result Intent is empty, so what the page shows next does not come from
            // result extras.
            shadowOf(create).receiveResult(request.intent, Activity.RESULT_OK, Intent())
            val weekdays = "Mon,Tue,Wed,Thu,Fri"
            assertEquals(weekdays, create.requireViewById<TextView>(R.id.tvMotionDay).text.toString())
            // The start is later than the end, so a window across midnight must read back in the
            // order it was picked.
            assertEquals("21:15-05:30", create.requireViewById<TextView>(R.id.tvMotionTime).text.toString())
            // saved, the list reads it back from the sensor, and its edit page opens from the list
            saveNewAutomation(stand, create, 105)
            var next: Intent? = null
            // nextStartedActivity is consumed on each read, so the last non-null intent is kept in
            // next until the automation list's intent shows up.
            idleUntil("the automation list") { next = shadowOf(create).nextStartedActivity ?: next; next?.component?.className == ContactSensorTriggerActivity::class.java.name }
            val list = Robolectric.buildActivity(ContactSensorTriggerActivity::class.java, next).setup().visible()
            val rows = list.get().requireViewById<RecyclerView>(R.id.rvMSTrigger)
            // Row 0 has a view holder only after the list is read back from the sensor and laid
            // out, which is why the page was made visible.
            idleUntil("the listed automation") { rows.findViewHolderForAdapterPosition(0) != null }
            val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("$weekdays 21:15-05:30", row.findViewById<TextView>(R.id.tvMotionActionTime).text.toString())
            // switched off on the list, it keeps its days on the sensor
            val days = stand.sensor.automations[0]!![7]
            var switched: ByteArray? = null
            row.findViewById<View>(R.id.action_switch).fingerTap()
            // The match is the last received command that is 20 bytes long, has 0x06 as its second
            // byte and has bit 0x10 of its fifth byte clear. Its byte 7 must equal the days held
            // above.
            idleUntil("the switched automation") { switched = stand.received.lastOrNull { it.size == 20 && it[1] == 0x06.toByte() && it[4].toInt() and 0x10 == 0 }; switched != null }
            assertEquals(days, switched!![7])
            row.findViewById<View>(R.id.cvMotionActionItem).fingerTap()
            // The edit page is built from the intent that the row's click started, and it must
            // show the same window as the list.
            val edit = Robolectric.buildActivity(ContactSensorCreateSceneActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
            assertEquals("21:15-05:30", edit.get().requireViewById<TextView>(R.id.tvMotionTime).text.toString())
            edit.pause().stop().destroy()
            list.pause().stop().destroy()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun automationIsWrittenToTheSensor() {
        // The signed-in account comes first, before any page of this test opens.
        signUpAndIn()
        val stand = BleDeviceStandIn("C9:C8:C7:C6:C5:D1", 'd')
        val page = Robolectric.buildActivity(ContactSensorCreateSceneActivity::class.java, openSensorPage(stand, DeviceType.WoContact,
            "/device/deviceContactSensorCreate", "motionCurActionIndex", 0, "isEdit", false)).setup().get()
        saveNewAutomation(stand, page, 105)
        // then its list opens and reads it back from the sensor
        var next: Intent? = null
        idleUntil("the automation list") { next = shadowOf(page).nextStartedActivity ?: next; next?.component?.className == ContactSensorTriggerActivity::class.java.name }
        val list = Robolectric.buildActivity(ContactSensorTriggerActivity::class.java, next).setup()
        // The list reads its automations back from the sensor asynchronously, so the test waits
        // until exactly one item is listed.
        idleUntil("the listed automation") { list.get().sceneItemDataList.size == 1 }
        assertEquals(listOf(0x57, 0x01, 0x00), list.get().sceneItemDataList.single()!!.cmd.toList())
        // its delete asks: Cancel keeps the automation, OK deletes it
        val page2 = list.visible().get()
        // Tapping the top bar's right icon and then the item is the route to the delete action
        // used below.
        page2.requireViewById<View>(R.id.top_bar_right_icon).fingerTap()
        page2.requireViewById<View>(R.id.cvMotionActionItem).fingerTap()
        page2.requireViewById<View>(R.id.tvActionDelete).fingerTap()
        // The slot counts as kept while any byte after its first four is non-zero, and a deletion
        // must leave them all zero.
        fun kept() = stand.sensor.automations[0]!!.drop(4).any { it != 0.toByte() }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosCancel).fingerTap()
        // Two seconds of main-looper time give any command the cancel might send time to arrive,
        // so a wrong deletion would show in the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(kept() && page2.sceneItemDataList.size == 1)
        page2.requireViewById<View>(R.id.tvActionDelete).fingerTap()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnIosEnsure).fingerTap()
        // Both sides must agree: the list is empty and the sensor's slot is cleared.
        idleUntil("the automation deleted") { page2.sceneItemDataList.isEmpty() && !kept() }
        list.pause().stop().destroy()
    }

    @Test
    fun notClosedAlertTimeIsWrittenToTheSensor() {
        val stand = object : BleDeviceStandIn("C9:C8:C7:C6:C5:D2", 'd') {
            // Any command whose second byte is 0x03 is answered with 1, 0, and every other command
            // gets the BleDeviceStandIn's own answer.
            override fun answer(cmd: ByteArray) = if (cmd[1] == 0x03.toByte()) byteArrayOf(1, 0) else super.answer(cmd)
        }
        val page = Robolectric.buildActivity(ContactSensorNotCloseTimeActivity::class.java,
            openSensorPage(stand, DeviceType.WoContact, "/device/deviceContactSensorNotCloseTime")).setup().get()
        // the user turns the picker to 7 minutes
        val picker = page.requireViewById<NumberPicker>(R.id.npNoCloseTime)
        // Setting a NumberPicker's value in code does not call its change listener. The page's
        // listener is therefore read by reflection from the platform field mOnValueChangeListener
        // and called as a user's turn would call it.
        val turned = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(picker) as NumberPicker.OnValueChangeListener
        picker.value = 7
        turned.onValueChange(picker, 1, 7)
        page.requireViewById<View>(R.id.top_bar_right_text).performClick()
        idleUntil("the page to close") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Exactly one 0x03 command must have been received, and its fifth byte must hold the 7
        // minutes picked.
        assertEquals(7, stand.received.single { it[1] == 0x03.toByte() }[4].toInt())
    }

    @Test
    fun waterDetectorIsAddedThroughTheContactSensorFlow() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // a water detector in pairing mode advertises 0x06
        val detector = BleDeviceStandIn("C9:C8:C7:C6:C5:D3", '\u0006').link(app)
        pointARouterAt(app)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as the add-device catalogue opens it
        com.valvodor.common.util.ARouterUtil.navigation(home, "/device/deviceAddContactSensor",
            "ADD_TYPE", DeviceType.WoWaterDetector.code, "deviceType", DeviceType.WoWaterDetector.code)
        // As in the other navigations, the page is built from the intent that ARouter recorded on
        // home.
        val add = Robolectric.buildActivity(AddContactSensorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // the sandbox is shared: a scan an earlier test left running (on its own adapter) is ended first
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        add.requireViewById<View>(R.id.vNextButton).performClick()
        var next: Intent? = null
        // Advertising on every poll keeps the detector audible to the scan that the next button
        // started, until the name page's intent appears.
        idleUntil("the name page") { detector.advertise(); next = shadowOf(add).nextStartedActivity; next != null }
        assertEquals(AddContactEditBaseInfoActivity::class.java.name, next!!.component!!.className)
        // copyOf(2) keeps only the first two bytes of the first command the detector received, and
        // they must be 0x57, 0x02.
        assertArrayEquals(byteArrayOf(0x57, 0x02), detector.received.first().copyOf(2))
        // its name page shows no "Name exist" before a name is taken
        val name = Robolectric.buildActivity(AddContactEditBaseInfoActivity::class.java, next).setup()
        // isShown is false while the view or any of its parents is not visible, so the hint must
        // stay hidden before a name is entered.
        assertFalse(name.get().requireViewById<View>(R.id.nameExist).isShown)
        name.pause().stop().destroy()
    }

    @Test
    fun renamedSensorShowsItsNewNameAndSensorPagesStillOpen() {
        // a sensor of the signed-in user's home, as the cloud keeps it
        val home = signUpAndIn()
        phoneOnline() // the name row asks for it
        // Saving with groupID set to the signed-in home puts the sensor in the user's home rather
        // than leaving it nearby.
        runBlocking { DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = "C9C8C7C6C5D5", deviceName = "Door", groupID = home,
            deviceDetail = DeviceDetail(deviceType = DeviceType.WoContact.code)))) }
        val show = Robolectric.buildActivity(ContactSensorShowActivity::class.java,
            openSensorPage(BleDeviceStandIn("C9:C8:C7:C6:C5:D5", 'd'), DeviceType.WoContact, "/device/deviceShowContactSensor")).setup().visible()
        // its settings, the name row, then the rename dialog: the field and OK on screen
        show.get().requireViewById<View>(R.id.top_bar_right_icon).performClick()
        // The show page is paused and stopped as opening settings would do, and it is resumed
        // later to check the new name.
        show.pause().stop()
        val settings = Robolectric.buildActivity(ContactSensorSettingActivity::class.java, shadowOf(show.get()).nextStartedActivity).setup().visible()
        settings.get().requireViewById<View>(R.id.layoutBaseInfo).performClick()
        settings.pause().stop()
        val edit = Robolectric.buildActivity(DeviceInfoEditActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().visible()
        // Without this wait, the click on the name row could fall inside the guard window and be
        // dropped.
        Thread.sleep(700) // a user's next tap comes after the double-tap guard's 600 ms
        edit.get().requireViewById<View>(R.id.sivDeviceName).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = edit.get().supportFragmentManager.fragments.filterIsInstance<NameEditDialog>().single().requireView()
        val field = dialog.requireViewById<EditText>(R.id.etName)
        val ok = dialog.requireViewById<View>(R.id.tvNameOk)
        // Checking width and height as well as isShown makes sure the field and OK were laid out
        // on screen, not merely attached.
        assertTrue(listOf(field, ok).all { it.isShown && it.width > 0 && it.height > 0 })
        field.setText("Front Door")
        ok.performClick()
        idleUntil("the new name") { edit.get().requireViewById<ItemViewEvo>(R.id.sivDeviceName).rightTextView.text.toString() == "Front Door" }
        // Back, Back: the sensor's page lays out its one title bar with the new name
        edit.pause().stop().destroy()
        // Destroying the edit and settings pages and then restarting the show page is the Back,
        // Back path back to the sensor's page.
        settings.destroy()
        show.restart().resume()
        val bar = laidOut(show.get()).requireViewById<ViewGroup>(R.id.topbar)
        // Exactly one back icon means the title bar was laid out once, and a second bar would add
        // a second icon.
        assertEquals(1, bar.allViews.count { it.id == R.id.left_back_icon })
        assertTrue(bar.allViews.any { it is TextView && it.text.toString() == "Front Door" })
        // another contact sensor's page opens and lays out
        val other = Robolectric.buildActivity(ContactSensorShowActivity::class.java, openSensorPage(BleDeviceStandIn("C9:C8:C7:C6:C5:D6", 'd'),
            DeviceType.WoContact, "/device/deviceShowContactSensor")).setup().visible()
        // The second sensor's page only has to survive layout; nothing on it is asserted.
        laidOut(other.get())
        // the user leaves both (left open, they poll their sensors and take the app's two BLE connections from later tests)
        listOf(other, show).forEach { it.pause().stop().destroy() }
    }

    /**
     * Drains posted work, then measures and lays out the decor view at exactly 800 by 1600 px so
     * views have real bounds, and returns the page for chaining.
     */
    private fun laidOut(page: Activity) = page.apply {
        shadowOf(Looper.getMainLooper()).idle()
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 800, 1600)
    }
}
