/*
 * Exercises KVS camera features against StandInCloud: a paid cloud-storage contract, cruise plans,
 * cloud event playback, picking and deleting events, and viewer credentials. Before each test,
 * standIn points the app at StandInCloud. Each test then signs in where it needs to, seeds cloud
 * data such as contracts or camera events, and drives either a manager or view model that answers
 * through LiveData, or an activity built by Robolectric. awaitValue turns a LiveData reply into a
 * plain value that the assertions can check. The UI tests put the camera into DeviceUtil's device
 * cache before opening a page for its MAC, and they take each activity through pause, stop and
 * destroy at the end.
 */
package com.valvodor.device.impl.kvs

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.kvs.dto.device.CruiseItem
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListReq
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.KvsCloudPlayBackActivity
import com.valvodor.device.impl.kvs.ui.KvsEventListActivity
import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.device.impl.kvs.usecase.KvsCruiseListCase
import com.valvodor.device.impl.kvs.viewmodel.KvsCruiseViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import com.valvodor.switchbotwebrtc.data.Credential
import com.valvodor.user.StandInCloud
import com.valvodor.user.StandInCloud.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.fingerTap

/** KVS cameras against the cloud stand-in: viewer credentials (job 76), cloud playback (77), cruise plans (78), cloud-storage status (79). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KvsJobsTest {

    @Before
    fun standIn() = StandInCloud.use()

    /**
     * The answered flag separates "replied with null" from "not replied yet". The unpaid-contract
     * check depends on this, because its expected reply is null.
     */
    private fun <T> LiveData<T>.awaitValue(): T? {
        var answered = false
        var value: T? = null
        // observeForever needs no lifecycle owner. If the LiveData already holds a value, that
        // value is delivered at once and counts as the reply.
        observeForever { value = it; answered = true }
        // await, imported from StandInCloud, holds the test under the label "a reply" until the
        // observer has fired at least once.
        await("a reply") { answered }
        return value
    }

    @Test
    fun cloudStorageStaysUnpaidUntilTheCloudReportsAContract() {
        val email = StandInCloud.signedIn()
        val camera = "C1C2C3C4C5D0"
        // No contract has been set for this camera yet, so the query answers null.
        assertNull(KvsCamManager.queryUserContract(DeviceType.WoCamKvs.code, camera).awaitValue())

        // The expiry is now + 86_400_000 ms, one day ahead, so the contract is current when it is
        // queried.
        StandInCloud.cloud.setContract(email, camera, "cam_sub_month", System.currentTimeMillis() + 86_400_000L)
        assertEquals("cam_sub_month", KvsCamManager.queryUserContract(DeviceType.WoCamKvs.code, camera).awaitValue()!!.productID)
    }

    @Test
    fun cruisePlansAreSavedAndDeletedOnlyWhenSignedIn() {
        val vm = KvsCruiseViewModel()
        // The plan has id "plan-1", utcTime 3600 and a single preset, "1". The same object is
        // posted before and after signing in.
        val plan = CruiseItem().apply { id = "plan-1"; utcTime = 3600; presetList.add("1") }
        // With no one signed in, postCruise answers false, and the plan must not reach the cloud.
        assertEquals(false, vm.postCruise("C1C2C3C4C5D1", plan).awaitValue())

        StandInCloud.signedIn()
        assertEquals(true, vm.postCruise("C1C2C3C4C5D1", plan).awaitValue())
        // KvsCruiseListCase reads the plans back separately from the view model, which confirms
        // that the save reached the cloud.
        val listed = runBlocking { KvsCruiseListCase().execute(KvsCruiseListReq("C1C2C3C4C5D1")) }
        assertEquals(listOf("plan-1"), listed.patrolList.map { it.id })
        // deleteCruiseList takes a list of plan ids. Here it removes the one plan that was just
        // listed.
        assertEquals(true, vm.deleteCruiseList("C1C2C3C4C5D1", arrayListOf("plan-1")).awaitValue())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun cloudPlaybackListsTheDaysCloudEventsAndPlaysTheLatest() {
        StandInCloud.signedIn()
        val camera = "C1C2C3C4C5D3"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = camera, deviceType = DeviceType.WoCamKvs.code))
        val now = System.currentTimeMillis()
        // Events run 120–110 s and 90–80 s ago with the fourth argument true. The third event,
        // 60–50 s ago, passes false.
        StandInCloud.cloud.cameraEvent(camera, now - 120_000, now - 110_000, true, null)
        StandInCloud.cloud.cameraEvent(camera, now - 90_000, now - 80_000, true, null)
        StandInCloud.cloud.cameraEvent(camera, now - 60_000, now - 50_000, false, null) // kept on the SD card only
        // The playback page finds its camera through the "deviceMac" extra, which matches the
        // device put into the cache above.
        val start = Intent(ApplicationProvider.getApplicationContext(), KvsCloudPlayBackActivity::class.java).putExtra("deviceMac", camera)
        val control = Robolectric.buildActivity(KvsCloudPlayBackActivity::class.java, start).setup()
        val page = control.get()
        // Two rows means the two events flagged true are listed and the SD-card-only event is left
        // out.
        await("the day's events") { page.binding.rvCamEventList.adapter?.itemCount == 2 }
        // listed at the time it was recorded
        val list = page.binding.rvCamEventList
        // The RecyclerView gets an exact width of 400 and a height spec of 0, which is
        // UNSPECIFIED, and is then laid out at 400×800. findViewHolderForAdapterPosition returns
        // null for rows that have not been laid out.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 400, 800)
        // Position 0 holds the earliest cloud event, the one recorded 120 s ago.
        val shown = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(cn.valvodor.milebex.R.id.tvEventTime).text
        // timeStampToHMS takes seconds as a string, so the millisecond time is divided by 1000.
        // For example, a time of 1_000_000 ms ago becomes "1000" fewer seconds before it is
        // formatted.
        assertEquals(com.valvodor.common.util.DateUtils.timeStampToHMS("${(now - 120_000) / 1000}", null), shown.toString())
        // it opens at the latest event, whose clip plays
        standin.ble.idleUntil("the clip playing") { page.binding.vKvsCloudCamera.curCamStatus == 2 }
        // a tap on the earlier event plays its clip
        list.findViewHolderForAdapterPosition(0)!!.itemView.fingerTap()
        // The tapped row must become the adapter's selected item, and the camera view must reach
        // status 2 again for its clip.
        standin.ble.idleUntil("the tapped clip playing") { page.kvsEventAdapter.curSelectItem == 0 && page.binding.vKvsCloudCamera.curCamStatus == 2 }
        // The activity is taken through its lifecycle to the end, so its player is released before
        // the next test.
        control.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aFingerOnAnEventsTextPlaysIt() {
        StandInCloud.signedIn()
        val camera = "C1C2C3C4C5D4"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = camera, deviceType = DeviceType.WoCamKvs.code))
        val now = System.currentTimeMillis()
        StandInCloud.cloud.cameraEvent(camera, now - 120_000, now - 110_000, true, null)
        val app = ApplicationProvider.getApplicationContext<App>()
        // ARouter is pointed at the app before the list opens, so the page started by a tap on an
        // event can be routed.
        standin.pointARouterAt(app)
        val start = Intent(app, KvsEventListActivity::class.java).putExtra("curCameraId", camera)
        // visible() attaches the activity's window, so rows are measured and get a real width.
        val control = Robolectric.buildActivity(KvsEventListActivity::class.java, start).setup().visible()
        val list = control.get().binding.rvEventList
        fun text() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvEventContent)
        // The test waits until the row's text is bound and laid out (width > 0), so the tap lands
        // on a view that has a size.
        await("the event") { text()?.let { it.text.isNotEmpty() && it.width > 0 } == true }
        text()!!.fingerTap()
        // Only the started intent is checked, and only that its class name ends in
        // "PlayBackActivity"; the playback page itself is not built.
        assertTrue(org.robolectric.Shadows.shadowOf(control.get()).nextStartedActivity.component!!.className.endsWith("PlayBackActivity"))
        control.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun twoEventsPickedOneByOneAreDeletedByTheDeleteBar() {
        StandInCloud.signedIn()
        val camera = "C1C2C3C4C5D9"
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = camera, deviceType = DeviceType.WoCamKvs.code))
        val now = System.currentTimeMillis()
        StandInCloud.cloud.cameraEvent(camera, now - 120_000, now - 110_000, true, null)
        StandInCloud.cloud.cameraEvent(camera, now - 100_000, now - 90_000, true, null)
        val app = ApplicationProvider.getApplicationContext<App>()
        val start = Intent(app, KvsEventListActivity::class.java).putExtra("curCameraId", camera)
        val control = Robolectric.buildActivity(KvsEventListActivity::class.java, start).setup().visible()
        val page = control.get().binding
        // row(i) returns null while position i has no laid-out view holder, which is how the final
        // wait detects an empty list.
        fun row(i: Int) = page.rvEventList.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.clEventItem)
        await("both events") { row(0)?.isShown == true && row(1)?.isShown == true }
        // The edit menu switches the list into selection mode. In that mode a tap on a row picks
        // it instead of playing it.
        page.ivMenuEdit.fingerTap()
        row(0)!!.fingerTap()
        // After the first pick, the header shows selected_count formatted with 1.
        assertEquals(app.getString(R.string.selected_count, 1), page.tvSelectedIndex.text.toString())
        row(1)!!.fingerTap()
        page.cvDelete.fingerTap()
        // Delete asks for confirmation in a dialog, and btnIosEnsure is its confirm button.
        // Nothing is deleted until this tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnIosEnsure).fingerTap()
        // The wait ends once position 0 has no row, which means both picked events were removed.
        await("both deleted") { page.rvEventList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.clEventItem) == null }
        control.pause().stop().destroy()
    }

    @Test
    fun liveViewGetsItsViewerCredentialsFromTheCloud() {
        StandInCloud.signedIn()
        val camera = "C1C2C3C4C5D2"
        // A true reply means the credentials were fetched. They are stored in SpAccessor under
        // "VideoCredentials" + user id + camera MAC, the key read back below.
        assertEquals(true, KvsCamManager.getKvsCredentials(camera).awaitValue())
        val saved = SpAccessor.getObject("VideoCredentials${UserUtil.getUserId()}$camera", Credential::class.java)
        // The stored credential must expire later than the current time.
        assertTrue(saved!!.expiration > System.currentTimeMillis())
    }
}
