/*
 * Tests creating homes, inviting and removing members, and managing rooms, both through
 * RoomViewModel calls and through the space screens. Accounts are switched with
 * StandInCloud.signedIn, and the value it returns lets a test switch back to an earlier account.
 * homes() refetches all homes of the current account; some tests call it before opening a screen
 * so the screen finds that home data. LiveData replies are awaited through awaitValue, and screens
 * are driven either by performClick or by the finger-tap helpers, with waits in between for the
 * cloud's answers.
 */
package com.valvodor.space

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.robolectric.shadows.ShadowDialog
import standin.ble.idleUntil
import standin.fingerTap
import com.valvodor.space.ui.FamilyInfoEditActivity
import com.valvodor.space.ui.FamilyMemberInfoActivity
import com.valvodor.space.ui.ManagerRoomInfoActivity
import androidx.test.core.app.ApplicationProvider
import standin.fingerTap
import standin.fingerTapAfterAMoment
import standin.pointARouterAt
import android.widget.EditText
import androidx.lifecycle.LiveData
import cn.valvodor.milebex.R
import com.valvodor.common.widget.SettingItemView
import com.valvodor.connector.util.FamilyRole
import com.valvodor.milebex.App
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.DeleteRoomInfo
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.FamilyGroupNameInfo
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.dto.RoomSortArrayInfo
import com.valvodor.common.net.wrapper.Status
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.ui.CreateFamilyActivity
import com.valvodor.space.ui.FamilyListActivity
import com.valvodor.space.ui.InvateFamilyMemberActivity
import com.valvodor.space.ui.SelectOrCreateRoomActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.user.StandInCloud
import com.valvodor.user.StandInCloud.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Homes, members and rooms (space part) against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SpaceJobsTest {

    /**
     * Runs before each test, ahead of any sign-in.
     */
    @Before
    fun standIn() = StandInCloud.use()

    /**
     * Fetches every home of the signed-in account. The !! fails the test if the fetch yields null.
     */
    private fun homes(): List<Family> = runBlocking { RoomRepo.fetchAllFamilyV3()!! }

    /**
     * Observes forever and waits until the first non-null value arrives. A LiveData that only
     * emits null keeps the wait going until it fails, and the observer is never removed.
     */
    private fun <T> LiveData<T>.awaitValue(): T {
        var value: T? = null
        observeForever { value = it }
        await("a reply") { value != null }
        return value!!
    }

    @Test
    fun createHomeFromItsScreen() {
        StandInCloud.signedIn()
        val page = Robolectric.buildActivity(CreateFamilyActivity::class.java).setup().get()
        // The name typed into the create-home dialog field is the one expected in homes()
        // afterwards.
        page.findViewById<EditText>(R.id.dialogEditText).setText("Beach house")
        page.findViewById<View>(R.id.llAddFamily).performClick()
        // The page finishes only after the cloud answers.
        await("the home to be created") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(homes().any { it.groupName == "Beach house" })
    }

    /** The owner invites "Mum" to the home from its invite page; the code the page hands back. */
    private fun inviteCode(home: Family): String {
        // The page reads the home id and the caller's role from these two extras.
        val invite = Intent().putExtra("familyId", home.groupID).putExtra("familyRoleCode", FamilyRole.ONWNER.code)
        val page = Robolectric.buildActivity(InvateFamilyMemberActivity::class.java, invite).setup().get()
        page.findViewById<SettingItemView>(R.id.sivRemark).setValue("Mum")
        // Next follows the fields it sends
        assertTrue(page.findViewById<View>(R.id.next_tv).top >= page.findViewById<View>(R.id.sivRemark).bottom)
        page.findViewById<View>(R.id.next_tv).performClick()
        await("the invite code") { page.isFinishing }
        // The invite code comes back in the result intent under INVATECODE.
        return shadowOf(page).resultIntent.getStringExtra("INVATECODE")!!
    }

    @Test
    fun invitedAccountJoinsWithTheCode() {
        StandInCloud.signedIn()
        val home = homes().first()
        val code = inviteCode(home)

        // Switches to another account before joining, so the join is by someone other than the
        // owner.
        StandInCloud.signedIn()
        // joinFamily replies with a bare status code, and the test requires 100 for this first
        // join.
        assertEquals(100, RoomViewModel().joinFamily(JoinFamilyInfo(code)).awaitValue())
        assertTrue(homes().any { it.groupID == home.groupID })
        // a used code lets no one in again
        assertNotEquals(100, RoomViewModel().joinFamily(JoinFamilyInfo(code)).awaitValue())
    }

    @Test
    fun removedMemberLeavesAndItsPageCloses() {
        // Kept so the test can switch back to the owner after the member has joined.
        val owner = StandInCloud.signedIn()
        val home = homes().first()
        val code = inviteCode(home)
        StandInCloud.signedIn()
        assertEquals(100, RoomViewModel().joinFamily(JoinFamilyInfo(code)).awaitValue())
        StandInCloud.signedIn(owner)
        homes() // the owner's homes, stored as the home tab stores them
        val edit = Robolectric.buildActivity(FamilyInfoEditActivity::class.java, Intent().putExtra("familyId", home.groupID)).setup().get()
        // Measured and laid out by hand at 1080 × 1920, so the RecyclerView binds rows without
        // being shown.
        val list = edit.findViewById<RecyclerView>(R.id.recycleview).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // The member is expected at position 1. The wait needs more than one item and a bound row
        // at that position.
        await("the member") { (list.adapter?.itemCount ?: 0) > 1 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The member's page is built from the intent the edit page started for that row.
        val page = Robolectric.buildActivity(FamilyMemberInfoActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        (page.window.decorView as ViewGroup).allViews.first { it is TextView && it.text == page.getString(R.string.remove) }.performClick()
        (ShadowDialog.getLatestDialog() as QMUIBottomSheet).rootView.findViewById<View>(R.id.first_tv).performClick()
        // it closes 100 ms after the cloud's answer: the phone's clock runs on while the test waits
        idleUntil("the member page to close") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // After the removal the home's details must list exactly one member.
        assertEquals(1, RoomViewModel().fetchFamilyDetail(home.groupID).awaitValue()!!.members.size)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun inviteIsSharedFromTheSheetsLastItem() {
        StandInCloud.signedIn()
        val home = homes().first()
        // the invite page hands its code to the home's page, which offers the ways to share it
        val edit = Robolectric.buildActivity(FamilyInfoEditActivity::class.java, Intent().putExtra("familyId", home.groupID).putExtra("INVATECODE", inviteCode(home))).setup().visible()
        val sheet = (ShadowDialog.getLatestDialog() as QMUIBottomSheet).rootView as ViewGroup
        // Waits until the sheet's first item has a width, that is, until it has been laid out.
        idleUntil("the sheet's first item") { sheet.allViews.any { it is TextView && it.text == edit.get().getString(R.string.facebook) && it.width > 0 } }
        // its labels stand apart
        val labels = sheet.allViews.filter { it.id == R.id.name_tv && it.isShown }.map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[0].let { it to it + v.width } }.sortedBy { it.first }.toList()
        // Exactly five labels, and each starts right of where the previous one ends, so no two
        // overlap.
        assertTrue(labels.size == 5 && labels.zipWithNext().all { (a, b) -> b.first > a.second })
        sheet.allViews.first { it is TextView && it.text == edit.get().getString(R.string.more) }.fingerTap()
        // The last item must open the system's share chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(edit.get()).nextStartedActivity.action)
        edit.pause().stop().destroy()
    }

    @Test
    fun roomNamesAreUniqueInAHome() {
        StandInCloud.signedIn()
        val id = homes().first().groupID
        val vm = RoomViewModel()
        assertEquals(100, vm.createRoom(RoomNameInfo(id, "Attic")).awaitValue()!!.statusCode)
        // A second room named Attic in the same home must get a code other than 100.
        assertNotEquals(100, vm.createRoom(RoomNameInfo(id, "Attic")).awaitValue()!!.statusCode)
        assertTrue(homes().first { it.groupID == id }.rooms.any { it.roomName == "Attic" })
    }

    @Test
    fun homeIsRenamed() {
        StandInCloud.signedIn()
        val vm = RoomViewModel()
        assertEquals(100, vm.createFamily(CreateFamilyInfo("Cabin")).awaitValue())
        val cabin = homes().first { it.groupName == "Cabin" }
        // The rename request carries the home's current location along with the new name.
        assertTrue(vm.updateFamilyName(FamilyGroupNameInfo(cabin.groupID, cabin.location, "Lodge")).awaitValue())
        assertEquals("Lodge", homes().first { it.groupID == cabin.groupID }.groupName)
    }

    @Test
    fun roomIsDeletedAndRoomsSorted() {
        StandInCloud.signedIn()
        val id = homes().first().groupID
        val vm = RoomViewModel()
        val attic = vm.createRoom(RoomNameInfo(id, "Attic")).awaitValue()!!.body.roomID
        val cellar = vm.createRoom(RoomNameInfo(id, "Cellar")).awaitValue()!!.body.roomID
        // The request carries the home, the current time and the new order, with the cellar first.
        assertTrue(vm.sortRoomInfo(RoomSortArrayInfo(id, System.currentTimeMillis(), mutableListOf(cellar, attic))).awaitValue())
        assertEquals(listOf(cellar, attic), vm.fetchFamilyDetail(id).awaitValue()!!.roomSortIds)

        assertTrue(vm.deleteRoom(DeleteRoomInfo(id, attic)).awaitValue())
        assertFalse(homes().first { it.groupID == id }.rooms.any { it.roomID == attic })
        // The locally stored home must drop the room too, not just the cloud's copy.
        assertFalse(RoomRepo.loadFamilyById(id)!!.rooms.any { it.roomID == attic })
    }

    @Test
    fun homeIsDeleted() {
        StandInCloud.signedIn()
        val vm = RoomViewModel()
        assertEquals(100, vm.createFamily(CreateFamilyInfo("Cabin")).awaitValue())
        val cabin = homes().first { it.groupName == "Cabin" }.groupID
        assertEquals(Status.SUCCESS, vm.deleteFamily(cabin).awaitValue().status)
        assertFalse(homes().any { it.groupID == cabin })
        // no home given: nothing is sent
        assertEquals(Status.ERROR, vm.deleteFamily("").awaitValue().status)
    }

    @Test
    fun roomsAreSortedOnTheirScreen() {
        StandInCloud.signedIn()
        val id = homes().first().groupID
        val vm = RoomViewModel()
        val pantry = vm.createRoom(RoomNameInfo(id, "Pantry")).awaitValue()!!.body.roomID
        val porch = vm.createRoom(RoomNameInfo(id, "Porch")).awaitValue()!!.body.roomID
        homes()
        val page = Robolectric.buildActivity(SelectOrCreateRoomActivity::class.java, Intent().putExtra("familyId", id)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rcvRoomList).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val sort = page.findViewById<TextView>(R.id.top_bar_right_text)
        sort.performClick()
        // Lets the cloud's replies settle so the list shows sort mode before the arrow is tapped.
        StandInCloud.idle()
        // in sort mode the row's arrow moves the room to the top
        (0 until list.childCount).map { list.getChildAt(it) as SettingItemView }
            .first { it.findViewById<TextView>(R.id.key_name_tv).text.toString() == "Porch" }
            .findViewById<View>(R.id.arrow_iv).performClick()
        // The second tap leaves sort mode, which is when the new order is sent.
        sort.performClick()
        // Passes when Porch's index is at least 0 and below Pantry's. indexOf gives -1 for a
        // missing id, so a missing Porch never passes, and a missing Pantry (-1) leaves an empty
        // range.
        await("the new order") { vm.fetchFamilyDetail(id).awaitValue()!!.roomSortIds.let { it.indexOf(porch) in 0 until it.indexOf(pantry) } }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun roomIsDeletedOnlyAfterOK() {
        StandInCloud.signedIn()
        // Done before any screen opens, so the room row's tap can open ManagerRoomInfoActivity.
        pointARouterAt(ApplicationProvider.getApplicationContext())
        val id = homes().first().groupID
        val loft = RoomViewModel().createRoom(RoomNameInfo(id, "Loft")).awaitValue()!!.body.roomID
        homes()
        val rooms = Robolectric.buildActivity(SelectOrCreateRoomActivity::class.java, Intent().putExtra("familyId", id)).setup().get()
        val list = rooms.findViewById<RecyclerView>(R.id.rcvRoomList)
        await("the room") { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.key_name_tv).text.toString() == "Loft" }.fingerTapAfterAMoment()
        val page = Robolectric.buildActivity(ManagerRoomInfoActivity::class.java, shadowOf(rooms).nextStartedActivity).setup().get()
        val delete = page.findViewById<View>(R.id.tvDeleteRoom)
        delete.fingerTapAfterAMoment()
        // Cancel must leave the room in the cloud.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnIosCancel).fingerTap()
        assertTrue(homes().first { it.groupID == id }.rooms.any { it.roomID == loft })
        delete.fingerTapAfterAMoment()
        // Only OK deletes the room, after which the page finishes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnIosEnsure).fingerTap()
        await("the room deleted") { page.isFinishing }
        assertFalse(homes().first { it.groupID == id }.rooms.any { it.roomID == loft })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun homeNameSheetCancelsInTheAppsLanguage() {
        StandInCloud.signedIn()
        val edit = Robolectric.buildActivity(FamilyInfoEditActivity::class.java, Intent().putExtra("familyId", homes().first().groupID)).setup().get()
        edit.findViewById<View>(R.id.sivName).fingerTapAfterAMoment()
        val sheet = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        // The cancel button must read Cancel in English.
        assertEquals("Cancel", sheet.requireViewById<TextView>(R.id.qmui_bottom_sheet_cancel).text.toString())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun homeListReadsTopToBottom() {
        StandInCloud.signedIn()
        val code = inviteCode(homes().first())
        StandInCloud.signedIn()
        assertEquals(100, RoomViewModel().joinFamily(JoinFamilyInfo(code)).awaitValue())
        homes()
        val page = Robolectric.buildActivity(FamilyListActivity::class.java).setup().visible().get()
        // Null until that list has bound its first row.
        fun row(list: Int) = page.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)?.itemView
        await("both homes listed") { row(R.id.myFamilyRecycleview) != null && row(R.id.sharedFamilyRecycleview) != null }
        // The view's top y in the window.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val mine = row(R.id.myFamilyRecycleview)!!
        val shared = row(R.id.sharedFamilyRecycleview)!!
        // each caption over its homes, each home's name over its counts
        val order = listOf<View>(page.findViewById(R.id.my_home_tv), mine.findViewById(R.id.name_tv), mine.findViewById(R.id.room_num_tv),
            mine.findViewById(R.id.device_num_tv), page.findViewById(R.id.shared_home_tv), shared.findViewById(R.id.name_tv)).map(::top)
        // Equal to its sorted copy only if the tops increase in the listed order.
        assertEquals(order.sorted(), order)
        // Distinct tops mean no two of these views share a row.
        assertEquals(order.size, order.distinct().size)
    }
}
