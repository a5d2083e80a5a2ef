/*
 * Drives blind tilt features against a BleDeviceStandIn that is linked to the app. Each test
 * caches or adds a device by MAC and reaches it through RNDeviceModule's controlDevicePromise or
 * through pages opened by route. It then checks what the promise or the UI reports and also the
 * raw frames in the device's received list. Replies arrive on the looper, so the tests mostly wait
 * with idleUntil on a condition instead of a fixed delay. The RN tests wrap each call in a local
 * helper that returns the first value the promise resolves with, or the string "rejected".
 */
package com.valvodor.device.impl.blindtilt

import standin.fingerTap
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.impl.blindtilt.ui.BlindTiltAddActivity
import com.valvodor.device.impl.blindtilt.ui.BlindTiltDelayActivity
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.device.impl.common.add.AddDeviceCommonEditBaseInfoActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ble.advertise
import standin.cloud.signUpAndIn
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.RNDeviceModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.pointARouterAt

/** Blind tilt control and settings (job 8): the RN page's calls reach the blind tilt over BLE; adding one (job 9), its delay and light sensing (job 10). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BlindTiltTest {

    @Test
    fun rnSettingsPageSetsModeAndDirectionAndReadsThemBack() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The linked device uses the colon form of the MAC, while the cache and the RN calls use
        // the same MAC without colons.
        val stand = BleDeviceStandIn("B1:B2:B3:B4:B5:B6", 'x').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5B6", deviceType = DeviceType.WoBlindTilt.code))
        val module = RNDeviceModule(ReactApplicationContext(app))
        // Sends one method to the blind tilt handler and idles until the promise settles. Resolve
        // stores its first argument and reject stores "rejected", so a rejection shows up as an
        // assertion mismatch and the test does not hang.
        fun call(method: String, para: JavaOnlyMap = JavaOnlyMap()): Any? {
            val answers = ArrayList<Any?>()
            module.controlDevicePromise(JavaOnlyMap.of("handler", DeviceType.WoBlindTilt.code, "method", method,
                "deviceMac", "B1B2B3B4B5B6", "methodPara", para), PromiseImpl({ answers.add(it.firstOrNull()) }, { answers.add("rejected") }))
            idleUntil { answers.isNotEmpty() }
            return answers[0]
        }
        assertEquals(true, call("setBlindTiltMode", JavaOnlyMap.of("mode", 1)))
        // Only the tail of the frame is compared, so the header bytes before it play no part in
        // this check.
        assertEquals(listOf<Byte>(1, 1), stand.received.last().takeLast(2))
        assertEquals(true, call("setBlindTiltDirection", JavaOnlyMap.of("direction", 1)))
        // The mode is read back after both writes. The calibration read then returns the direction
        // set above and reports that it was set.
        assertEquals(1, (call("getBlindTiltMode") as com.facebook.react.bridge.ReadableMap).getInt("mode"))
        val mounting = call("getBlindTiltCalibration") as com.facebook.react.bridge.ReadableMap
        assertEquals(1, mounting.getInt("direction"))
        assertEquals(true, mounting.getBoolean("didSetDirection"))
    }

    @Test
    fun rnPageMovesTheSlatsAndReadsThePositionBack() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val stand = BleDeviceStandIn("BE:B2:B3:B4:B5:B7", 'x').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "BEB2B3B4B5B7", deviceType = DeviceType.WoBlindTilt.code, bleVersion = 20))
        val module = RNDeviceModule(ReactApplicationContext(app))
        fun call(method: String, para: JavaOnlyMap): Any? {
            val answers = ArrayList<Any?>()
            module.controlDevicePromise(JavaOnlyMap.of("handler", DeviceType.WoBlindTilt.code, "method", method,
                "deviceMac", "BEB2B3B4B5B7", "methodPara", para), PromiseImpl({ answers.add(it.firstOrNull()) }, { answers.add("rejected") }))
            idleUntil { answers.isNotEmpty() }
            return answers[0]
        }
        // a target out of 0-100 is refused before anything is sent (the refusal itself needs RN's native maps)
        module.controlDevicePromise(JavaOnlyMap.of("handler", DeviceType.WoBlindTilt.code, "method", "setBlindTiltPosition",
            "deviceMac", "BEB2B3B4B5B7", "methodPara", JavaOnlyMap.of("targetPosition", 120)), PromiseImpl(null, null))
        // The out-of-range call above passes null callbacks, so nothing waits on its refusal. The
        // move count below is what shows that it sent nothing.
        assertEquals(30, call("setBlindTiltPosition", JavaOnlyMap.of("targetPosition", 30)))
        // The position read back is the 30 that was just set.
        assertEquals(30, (call("getBlindTiltPosition", JavaOnlyMap()) as com.facebook.react.bridge.ReadableMap).getInt("currentPosition"))
        // Keeps frames longer than four bytes whose bytes at index 2 and 3 are 0x45 and 0x01. The
        // size check keeps both reads in range.
        val moves = stand.received.filter { it.size > 4 && it[2] == 0x45.toByte() && it[3] == 0x01.toByte() }
        // Exactly one matching frame means the target of 120 sent none and the target of 30 sent
        // one.
        assertEquals(1, moves.size)
        // The matching frame ends with the target, 30, as a plain byte.
        assertEquals(listOf<Byte>(0x05, 0xFF.toByte(), 30), moves[0].takeLast(3))
    }

    @Test
    fun aBlindTiltInPairModeIsResetCheckedAndNamed() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Sign-in and router setup both happen before the add page is opened by route below.
        signUpAndIn()
        pointARouterAt(app)
        // 'X' leads the advertisement of a blind tilt in pair mode
        val stand = BleDeviceStandIn("BE:B2:B3:B4:B5:B8", 'X').link(app)
        // The sandbox is shared, so any scan an earlier test left running is ended before the add
        // page starts its own.
        IBleManager.getInstance().stopScan(null)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/deviceBlindTiltAdd")
        // The add page is built from the intent that the route started from home, so it gets the
        // extras the router put on it.
        val add = Robolectric.buildActivity(BlindTiltAddActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        add.requireViewById<View>(R.id.vNextButton).performClick()
        var next: Intent? = null
        // The device advertises again on every pass, so a scan that starts after the first pass
        // still hears it. The loop ends once the add page starts its next activity.
        idleUntil("the name page") { stand.advertise(); next = shadowOf(add).nextStartedActivity; next != null }
        assertEquals("BE:B2:B3:B4:B5:B8", next!!.getStringExtra("deviceMac"))
        // The MAC is passed on in colon form, and the next page is the shared edit-base-info page.
        assertEquals(AddDeviceCommonEditBaseInfoActivity::class.java.name, next!!.component!!.className)
        assertEquals(0x57, stand.received.first()[0].toInt())
    }

    @Test
    fun delayIsReadFromTheBlindTiltAndAZeroDelayIsRefused() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val stand = BleDeviceStandIn("BE:B2:B3:B4:B5:B9", 'x').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "BEB2B3B4B5B9", deviceType = DeviceType.WoBlindTilt.code))
        // the RN page opens it through the router (WoRouterModule)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route carries the MAC as a deviceMac extra, and the delay page reads its device from
        // that extra.
        ARouterUtil.navigation(home, "/device/delaySetting/blindTilt", "deviceMac", "BEB2B3B4B5B9")
        val page = Robolectric.buildActivity(BlindTiltDelayActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val percent = page.requireViewById<android.widget.SeekBar>(R.id.seekbar)
        // The wheels are set only after the seek bar shows 50, the value read from the device, so
        // the read is finished before the edits begin.
        idleUntil("the delay read") { percent.progress == 50 }
        // Both wheels at position 0 give a delay of zero, which the page must refuse.
        page.requireViewById<WheelPicker>(R.id.wheelHour).setSelectedItemPosition(0, false)
        page.requireViewById<WheelPicker>(R.id.wheelMinute).setSelectedItemPosition(0, false)
        page.requireViewById<View>(R.id.top_bar_right_text).performClick()
        // The looper is drained so that any send or finish triggered by the click has run before
        // the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // refused on the page: nothing more is sent and the page stays
        assertEquals(1, stand.received.size)
        assertEquals(false, page.isFinishing)
        // 1 h 30 min to 30 %: the wheels hold their hours and minutes (from the layout), the end time goes to the blind tilt
        percent.progress = 30
        // One hour and 30 minutes is 3600 + 1800 = 5400 seconds, which is the offset checked
        // below.
        page.requireViewById<WheelPicker>(R.id.wheelHour).setSelectedItemPosition(1, false)
        page.requireViewById<WheelPicker>(R.id.wheelMinute).setSelectedItemPosition(30, false)
        page.requireViewById<View>(R.id.top_bar_right_text).performClick()
        idleUntil("the delay saved") { page.isFinishing }
        val frame = stand.received.last()
        // Reads four bytes, starting nine from the end of the frame, as an Int in ByteBuffer's
        // default big-endian order. The result is the end time in epoch seconds.
        val end = java.nio.ByteBuffer.wrap(frame, frame.size - 9, 4).int
        // The end time must be now plus 5400 s, within 5 s to allow for the time between the save
        // and this check. For example, a save at 1,000,000 s should send about 1,005,400.
        assertEquals((System.currentTimeMillis() / 1000 + 5400).toDouble(), end.toDouble(), 5.0)
        // The last byte of the frame is the 30 % that the seek bar was set to.
        assertEquals(30, frame.last().toInt())
        // opened again, the page shows the delay the blind tilt holds
        val again = Robolectric.buildActivity(BlindTiltDelayActivity::class.java, Intent(page.intent)).setup().get()
        idleUntil("the saved delay") { again.requireViewById<android.widget.SeekBar>(R.id.seekbar).progress == 30 }
        // The view model's delayInfo is read directly, so the end time it decoded can be compared
        // with the one that was sent, within 1 s.
        val read = androidx.lifecycle.ViewModelProvider(again)[com.valvodor.device.impl.blindtilt.vm.BlindTiltDelayViewModel::class.java].delayInfo.value!!
        assertEquals(end.toDouble(), read.time.toDouble(), 1.0)
    }

    @Test
    fun lightSensingActionIsSavedAndListed() {
        val app = ApplicationProvider.getApplicationContext<App>()
        pointARouterAt(app)
        val stand = BleDeviceStandIn("BE:B2:B3:B4:B5:BA", 'x').link(app)
        stand.curtain.solar = true
        signUpAndIn()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "BEB2B3B4B5BA", deviceType = DeviceType.WoBlindTilt.code, bleVersion = 20))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtil.navigation(home, "/device/blindTiltLightSensor", "deviceMac", "BEB2B3B4B5BA")
        val list = Robolectric.buildActivity(com.valvodor.device.impl.blindtilt.ui.BlindTiltLightSensitiveListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rows = list.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvList)
        // The list page is ready once the device has received a frame longer than four bytes with
        // 0x46, 0x03 and 0x04 at indices 2 to 4. This is the same frame that lightReads counts
        // below.
        idleUntil("the light sensing page") { stand.received.any { it.size > 4 && it[2] == 0x46.toByte() && it[3] == 0x03.toByte() && it[4] == 0x04.toByte() } }
        // The looper is drained so that the list has bound what the read returned before Add is
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.requireViewById<View>(R.id.btnAdd).fingerTap()
        // Add starts the edit page for a result. Its intent is kept so that the result can be
        // handed back to the list later.
        val edit = shadowOf(list).nextStartedActivityForResult
        // Counts the frames with the pattern the list waited for. The count taken before the edit
        // page opens is the baseline.
        fun lightReads() = stand.received.count { it.size > 4 && it[2] == 0x46.toByte() && it[3] == 0x03.toByte() && it[4] == 0x04.toByte() }
        val readBefore = lightReads()
        val editPage = Robolectric.buildActivity(com.valvodor.device.impl.blindtilt.ui.BlindTiltLightSensitiveEditActivity::class.java, edit.intent).setup().get()
        // the page reads the light it charts first (under its loading window); the user saves once that is done
        val model = androidx.lifecycle.ViewModelProvider(editPage)[com.valvodor.device.impl.blindtilt.vm.BlindTiltSensitiveEditViewModel::class.java]
        // At least two new matching frames beyond the baseline, with loading turned off, show that
        // the edit page has finished its reads.
        idleUntil("the light read") { lightReads() >= readBefore + 2 && !model.state.loading }
        // the first save meets a Blind Tilt that doesn't answer; the user saves again once it does
        stand.answering = false
        // With answering off, the save gets no reply. The wait ends when the view model records an
        // error and loading clears.
        editPage.requireViewById<View>(R.id.top_bar_right_icon).performClick()
        idleUntil("the failed save") { model.state.error != null && !model.state.loading }
        // Answering is turned back on, so the second save completes and finishes the page.
        stand.answering = true
        editPage.requireViewById<View>(R.id.top_bar_right_icon).performClick()
        idleUntil("the action saved") { editPage.isFinishing }
        // Robolectric does not return the result by itself, so RESULT_OK is delivered to the list
        // by hand with the kept intent. The list then reads its actions again.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null)
        idleUntil("the list read back") { rows.adapter!!.itemCount == 1 }
        // The adapter is a BaseQuickAdapter whose data must hold exactly one
        // BlindTiltLightActionInfo.
        val listed = (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.single() as com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
        // The saved threshold equals the default of a freshly built BlindTiltLightActionInfo,
        // because the user changed nothing on the edit page.
        assertEquals(com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo().threshold, listed.threshold)
        assertEquals(50, listed.action.last().toInt())
    }
}
