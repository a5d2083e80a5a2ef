/*
 * Shows a list of rooms in one of two modes chosen from the launching intent: with a family ID it
 * loads that family's normal rooms from RoomRepo for management, and without one it offers a
 * selection list taken from the intent or a built-in default set. setup reads the intent, fills
 * the rooms list through initFamilyData, hands that list to RoomSelectAdapter and builds a custom
 * top bar. The create-room entry opens a name screen for a result, and onActivityResult either
 * reloads the family's rooms and posts their count on the LiveDataBus, or appends the returned
 * name to the selection list. In management mode the right-hand top bar text toggles drag sorting,
 * and leaving sort mode sends the current room order to RoomViewModel.
 */
package com.valvodor.space.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.enums.RoomType
import com.valvodor.space.adapter.RoomSelectAdapter
import com.valvodor.space.databinding.ActivitySelectOrCreateRoomBinding
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.Room
import com.valvodor.space.dto.RoomSortArrayInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.vm.RoomViewModel

@Route(path = "/space/spaceSelectOrCreateRoom")
class SelectOrCreateRoomActivity : BaseActivity<ActivitySelectOrCreateRoomBinding>() {

    /**
     * Built in setup; the later non-null assertions rely on setup having run first.
     */
    private var adapter: RoomSelectAdapter? = null
    var familyId: String? = null
    /**
     * Holds 1 or 2 as returned by initFamilyData; it decides how the adapter is set up and whether
     * the sort text is shown.
     */
    private var curEditType: Int? = null
    private var TAG: String? = SelectOrCreateRoomActivity::class.simpleName

    private var curTitileBar: QMUITopBarWrapper? = null

    /**
     * True while drag reordering is active; each tap on the sort text flips it.
     */
    private var curSortMode: Boolean = false
    /**
     * Kept so that leaving sort mode can detach it from the RecyclerView again.
     */
    private var sortTouchHelper: ItemTouchHelper? = null

    private val roomViewModel: RoomViewModel by viewModels()

    /***************************************新的家庭房间管理逻辑****************************************/
    //当前选中的家庭
    private var family: Family? = null
    /**
     * The field is never reassigned: initFamilyData clears and refills it in place, and the
     * adapter is told to redraw after each refill.
     */
    private val rooms = ArrayList<Room>()

    override fun setup() {
        // 从intent中获取家庭ID
        familyId = intent.getStringExtra("familyId")
        // 有家庭ID时为家庭房间管理(2)，否则为房间选择(1)
        curEditType = initFamilyData(familyId)
        // 创建适配器
        adapter = RoomSelectAdapter(this, curEditType!!, rooms)
        // In management mode (2) the adapter gets the family ID; in selection mode (1) the rooms
        // list is also handed over as the selection list.
        if (curEditType != 1) {
            adapter!!.setFamilyId(familyId)
        } else{
            adapter!!.setSelectRoomList(rooms)
        }
        //设置房间列表适配
        binding.rcvRoomList.layoutManager = LinearLayoutManager(this)
        binding.rcvRoomList.adapter = adapter

        // With a family, the name screen receives familyId and answers on request code 102, which
        // reloads from the repository; without one it answers on 104, and the returned name is
        // appended locally.
        binding.llCreateRoom.setOnClickListener {
            if (familyId != null) {
                ARouterUtil.navigation(
                    this,
                    "/space/spaceCreateRoomSetName",
                    102
                ) {
                    it.extras.putString("familyId", familyId)
                }
            } else {
                ARouterUtil.navigation(
                    this,
                    "/space/spaceCreateRoomSetName",
                    104
                )
            }
        }
        //title bar
        val topbar: QMUITopBarLayout = binding.topbar
        // The title is capped at 60% of the screen width on one line and is cut with an ellipsis,
        // e.g. a 1080 px wide screen gives a 648 px maximum.
        val title = TextView(this@SelectOrCreateRoomActivity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.home_creat_new_home_room_text)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(this@SelectOrCreateRoomActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@SelectOrCreateRoomActivity, R.color.cc4))
        }

        val returnButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@SelectOrCreateRoomActivity, 40),
                dp2px(this@SelectOrCreateRoomActivity, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(this@SelectOrCreateRoomActivity, 8),
                dp2px(this@SelectOrCreateRoomActivity, 8),
                dp2px(this@SelectOrCreateRoomActivity, 8),
                dp2px(this@SelectOrCreateRoomActivity, 8)
            )
        }
        val rightText = QMUIAlphaTextView(this).apply {
            setTextColor(
                ContextCompat.getColor(
                    this@SelectOrCreateRoomActivity,
                    R.color.cc4
                )
            )
            // Managing a home's rooms (2) can sort them: one tap starts sorting, the next saves the order.
            text = getString(R.string.home_pro_drag_to_sort)
            // curEditType is 2 only when a family ID was given, so toggleSortMode, which asserts
            // familyId is non-null, is reachable only in that case.
            visibility = if (curEditType == 2) View.VISIBLE else View.GONE
            setPadding(QMUIDisplayHelper.dp2px(this@SelectOrCreateRoomActivity, 8), 0, QMUIDisplayHelper.dp2px(this@SelectOrCreateRoomActivity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
                toggleSortMode(this)
            }
        }
        val rightTextParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }

        topbar.apply {
            setCenterView(title)

            addLeftView(returnButton, cn.valvodor.milebex.R.id.left_back_icon)
            addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightTextParams)

            // The colour lookup and the translucent status bar are wrapped so that a failure only
            // prints a stack trace; light status bar mode is applied afterwards either way.
            try {
                //修改title bar背景色
                setBackgroundColor( ContextCompat.getColor(
                    this@SelectOrCreateRoomActivity,
                    com.tuya.sdk.log.R.color.white
                ))
                QMUIStatusBarHelper.translucent(
                    this@SelectOrCreateRoomActivity,
                    ContextCompat.getColor(
                        this@SelectOrCreateRoomActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@SelectOrCreateRoomActivity)
        }

        curTitileBar = QMUITopBarWrapper(
            returnButton ,title ,rightText,topbar
        )
    }

    /**
     * Each call flips curSortMode, switches the adapter's mode, redraws every row and swaps the
     * label. Entering sort mode attaches a new ItemTouchHelper driven by the adapter; leaving it
     * detaches that helper and saves the order.
     */
    private fun toggleSortMode(button: TextView) {
        curSortMode = !curSortMode
        adapter!!.setSortMode(curSortMode)
        adapter!!.notifyDataSetChanged()
        button.text = getString(if (curSortMode) R.string.sort_done else R.string.home_pro_drag_to_sort)
        if (curSortMode) {
            sortTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter!!)).apply { attachToRecyclerView(binding.rcvRoomList) }
        } else {
            sortTouchHelper?.attachToRecyclerView(null)
            // The saved order is the order of rooms as it stands when sorting ends, stamped with
            // the current time in milliseconds.
            val sortInfo = RoomSortArrayInfo(familyId!!, System.currentTimeMillis(), rooms.map { it.roomID }.toMutableList())
            // The result is observed for this activity's lifecycle; a false result only shows a
            // retry toast, and the list on screen keeps its new order.
            roomViewModel.sortRoomInfo(sortInfo).observe(this) {
                if (!it) TipUtil.showToast(this, R.string.operation_failed_please_retry)
            }
        }
    }

    /**
     * Always clears rooms first, then returns 2 when an ID is given and 1 otherwise. If the
     * repository finds no family, rooms stays empty but the mode is still 2.
     */
    private fun initFamilyData(curFamilyId: String?): Int {
        rooms.clear()
        val curEditType = if (curFamilyId != null) {
            family = RoomRepo.loadFamilyById(curFamilyId)
            // Sorting ascending by orderVal before filtering keeps the stored order; rooms whose
            // type is not NORMAL are skipped.
            family?.rooms?.sortedBy { it.orderVal }?.forEach {
                Logger.d(TAG, "cur room order=${it.orderVal}")
                if (it.roomType == RoomType.NORMAL.code) {
                    rooms.add(it)  //只展示普通房间
                }
            }
            2
        } else {
            initSelectRoomList()
            1
        }
        return curEditType
    }

    /**
     * A non-empty list from the intent is used as given; a null or empty list falls back to seven
     * default normal rooms built from string resources.
     */
    private fun initSelectRoomList() {
        val selectRoomList = intent.getParcelableArrayListExtra<Room>("selectRoomNameList")
        if (selectRoomList != null && selectRoomList.size > 0) {
            rooms.addAll(selectRoomList)
        } else {
            rooms.add(Room(getString(R.string.room_type_living_room), RoomType.NORMAL.code))
            rooms.add(Room(getString(R.string.room_type_kitchen), RoomType.NORMAL.code))
            rooms.add(Room(getString(R.string.room_type_dinging_room), RoomType.NORMAL.code))
            rooms.add(Room(getString(R.string.room_type_masterbed_room), RoomType.NORMAL.code))
            rooms.add(Room(getString(R.string.room_type_secondbed_room), RoomType.NORMAL.code))
            rooms.add(Room(getString(R.string.room_type_balcony), RoomType.NORMAL.code))
            rooms.add(Room(getString(R.string.room_type_garage), RoomType.NORMAL.code))
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 101 and 102 both reload the family's rooms
     * from the repository, and 104 appends a locally named room instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            initFamilyData(familyId)
            adapter?.notifyDataSetChanged()
            // Publishes the reloaded count of normal rooms under "updateRoomNumber", so a family
            // with five normal rooms and one of another type posts 5.
            LiveDataBus.get().with("updateRoomNumber").value = rooms.size
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            initFamilyData(familyId)
            adapter?.notifyDataSetChanged()
            LiveDataBus.get().with("updateRoomNumber").value = rooms.size
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // When no data intent comes back, the list is left unchanged.
            if (data != null) {
                val newRoomName = data.getStringExtra("newRoomName")
                rooms.add(Room(newRoomName!!, RoomType.NORMAL.code))
                // The enlarged list is handed to the adapter again as the selection list before
                // the redraw.
                adapter!!.setSelectRoomList(rooms)
                adapter?.notifyDataSetChanged()
            }
        }
    }


}
