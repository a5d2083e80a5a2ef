/*
 * Lets the user edit one room of a family: rename it, delete it, and move devices between rooms
 * before saving. setup reads a family id and the selected Room from the intent. It builds curRooms
 * from the family's normal rooms plus an extra room holding devices no room lists, puts the
 * selected room first, and hands the list to ManagerRoomDeviceAdapter. Saving reads each room's
 * device order back from the adapter and sends it through RoomViewModel, then updates RoomRepo and
 * IDeviceService on success. Deleting goes through a confirm dialog, and both flows finish with
 * RESULT_OK.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.space.adapter.ManagerRoomDeviceAdapter
import com.valvodor.space.databinding.ActivityManagerRoomInfoBinding
import com.valvodor.space.dto.CurRoomSortArray
import com.valvodor.space.dto.DeleteRoomInfo
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveRoomInfo
import com.valvodor.space.dto.Room
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel
import java.util.Locale

/**
 * Callers pass a "familyId" string and a parcelable "selectRoomInfo" extra; on deletion the result
 * intent also carries "roomDeleted" = true.
 */
@Route(path = "/space/spaceManagerRoomInfo")
class ManagerRoomInfoActivity : BaseActivity<ActivityManagerRoomInfoBinding>() {

    override fun binding(): ActivityManagerRoomInfoBinding {
        return ActivityManagerRoomInfoBinding.inflate(layoutInflater)
    }

    /**
     * Created in initAdapter; saveMoveDevice later asks it for each room's current device order.
     */
    private var adapter: ManagerRoomDeviceAdapter? = null
    /**
     * Room passed in through "selectRoomInfo"; the rename dialog edits its roomName in place, and
     * saveMoveDevice reads that name back.
     */
    private var curSelectRoomInfo: Room? = null
    /**
     * Assigned at the end of initTitleBar, so setup must call initTitleBar before touching the
     * title text.
     */
    private lateinit var curTitleBar: QMUITopBarWrapper
    private var family: Family? = null
    private var TAG: String? = ManagerRoomInfoActivity::class.simpleName
    private val roomViewModel: RoomViewModel by viewModels()
    /**
     * Normal rooms sorted by orderVal, then the unassigned room; saveMoveDevice treats each
     * entry's sortArray as the device order before editing.
     */
    private val curRooms = mutableListOf<Room>()
    /**
     * Room name at entry; saveMoveDevice compares against it to decide whether
     * RoomRepo.updateRoomName is needed.
     */
    var mOrignalRoomName = ""

    /**
     * Without a "familyId" extra, curRooms stays empty and the adapter is built over an empty
     * list; the title and rename row are filled only when a room was passed.
     */
    override fun setup() {
        initTitleBar()
        val familyID = intent.getStringExtra("familyId")
        curSelectRoomInfo = intent.getParcelableExtra("selectRoomInfo")
        if (curSelectRoomInfo != null) {
            curTitleBar.centerTextView.visibility = View.VISIBLE
            curTitleBar.centerTextView.text = curSelectRoomInfo!!.roomName
            binding.tvRoomName.text = curSelectRoomInfo!!.roomName
            binding.rlRoomName.setOnClickListener {
                showRoomNameDialog(curSelectRoomInfo?.roomName)
            }
            mOrignalRoomName = curSelectRoomInfo?.roomName?:""
        }
        if (familyID != null) {

            val deviceService = IDeviceService.getInstance()
            // Unique ids of every device in the family; this is an empty list when the service or
            // its result is null.
            val allDevicesInFamily =
                deviceService?.loadAllDevice(familyID)?.map { it.uniqueId() }
                    ?.toMutableList() ?: mutableListOf()
            family = RoomRepo.loadFamilyById(familyID)

            // Keeps only rooms whose roomType equals RoomType.NORMAL.code, in ascending orderVal;
            // orderVal 2, 0, 1 yields the rooms in order 0, 1, 2.
            family!!.rooms.sortedBy { it.orderVal }.forEach {
                if (it.roomType == RoomType.NORMAL.code) {
                    curRooms.add(it)
                }
            }
            // Removing every listed room's sortArray leaves the devices no normal room claims:
            // family devices a, b, c with rooms holding [a] and [c] leaves [b].
            curRooms.forEach {
                allDevicesInFamily.removeAll(it.sortArray)
            }

            // Extra room for those leftover devices, with roomType 0; it is appended after all
            // normal rooms.
            curRooms.add(Room().apply {
                roomName = getString(R.string.home_tip_no_belong)
                roomType = 0
                sortArray.addAll(allDevicesInFamily)
            })

            // 将当前选中的房间移到列表首位
            if (curSelectRoomInfo != null) {
                // The break right after remove and insert stops iteration over the changed list,
                // which a for-each over a MutableList would otherwise reject with
                // ConcurrentModificationException.
                for (room in curRooms) {
                    if (room.roomId == curSelectRoomInfo!!.roomID) {
                        curRooms.remove(room)
                        curRooms.add(0, room)
                        break
                    }
                }
            }
        }
        initAdapter(curSelectRoomInfo)
        binding.tvDeleteRoom.setOnClickListener {
            // Passes an empty string as the family id when the extra was missing.
            deleteRoom(familyID ?: "")
        }
    }

    /**
     * Asks for confirmation with the room name filled into the tip text. On confirm it shows a
     * loading window and observes RoomViewModel.deleteRoom. On true it calls
     * notifyHomeConfigChange(true, false), returns "roomDeleted" with RESULT_OK and finishes; on
     * false it shows a retry message.
     */
    private fun deleteRoom(familyID: String) {


        val msg = String.format(
            Locale.getDefault(),
            getString(R.string.home_delete_room_tip),
            curSelectRoomInfo?.roomName
        )
        TipUtil.showConfirmDialog(
            this,
            msg,
            getString(R.string.home_warning_delete_room),
            onConfirm = {
                val workDialog: LoadingWindow =
                    TipUtil.showLoading(this, R.string.net_requesting)

                if (curSelectRoomInfo != null) {

                    val deleteRoomInfo = DeleteRoomInfo(familyID, curSelectRoomInfo!!.roomID)
                    val deleteRoomInfoObserver = roomViewModel.deleteRoom(deleteRoomInfo)
                    // Observing with this activity as owner ties the callback to the activity
                    // lifecycle.
                    deleteRoomInfoObserver.observe(this) {
                        workDialog.dismiss()
                        if (it) {
                            IAppService.getInstance()?.notifyHomeConfigChange(true, false)
                            val intent = Intent()
                            intent.putExtra("roomDeleted", true)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            TipUtil.showDialog(this, R.string.operation_failed_please_retry, 3)
                        }
                    }
                }
            })
    }

    /**
     * Builds a hidden bold center title, a 40 dp back button and a right-hand save text. It then
     * wraps them in curTitleBar, whose save text triggers saveMoveDevice.
     */
    private fun initTitleBar() {
        val topbar: QMUITopBarLayout = binding.topbar
        val centerView = TextView(this)
        // The size comes from a dimension resource already in pixels, hence COMPLEX_UNIT_PX.
        centerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        centerView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        centerView.text = ""
        centerView.visibility = View.GONE
        // Long room names are cut to one ellipsized line at 60% of screen width; a 1080 px screen
        // gives 648 px.
        centerView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        centerView.ellipsize = TextUtils.TruncateAt.END
        centerView.maxLines = 1
        centerView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(centerView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = getString(R.string.save_text)
        rightTextView.visibility = View.VISIBLE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        // This empty listener is replaced below once curTitleBar exists.
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If coloring the bar or status bar throws, the trace is printed and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        curTitleBar = QMUITopBarWrapper(backButton, centerView, rightTextView, topbar)
        curTitleBar.rightTextView.setOnClickListener {
            saveMoveDevice()
        }
    }

    /**
     * Gives the adapter the shared curRooms list and the selected room, then wires expand and
     * click handling on elvRoomList.
     */
    private fun initAdapter(curSelectRoomInfo: Room?) {
        adapter = ManagerRoomDeviceAdapter(this, curRooms)
        adapter!!.setCurRoomInfo(curSelectRoomInfo)
        // The adapter reports a group position through this callback, and that group is collapsed.
        adapter!!.setOnItemClickListener { groupPosition ->
            binding.elvRoomList.collapseGroup(groupPosition)
        }
        binding.elvRoomList.setAdapter(adapter)
        // 添加展开监听器
        binding.elvRoomList.setOnGroupExpandListener { groupPosition ->

            // 获取组数量
            val groupCount = binding.elvRoomList.expandableListAdapter.groupCount

            // 收起其他展开的组
            for (i in 0 until groupCount) {
                if (groupPosition != i) {
                    binding.elvRoomList.collapseGroup(i)
                }
            }
        }
        //设置二级列表点击事件
        binding.elvRoomList.setOnGroupClickListener { expandableListView, view, id, onlyStarter ->
            if (adapter!!.getChildrenCount(id) > 0) {
                val rlArrowDownMore: RelativeLayout =
                    view.findViewById(R.id.rlArrowDownMore)
                val arrowDownMoreIv = view.findViewById<ImageView>(R.id.arrow_down_more_iv)
                val roomDeviceListItem =
                    view.findViewById<RelativeLayout>(R.id.room_device_list_item)
                if (expandableListView.isGroupExpanded(id)) {
                    roomDeviceListItem.background =
                        resources.getDrawable(R.drawable.shape_corner_up)
                    rlArrowDownMore.visibility = View.VISIBLE
                    arrowDownMoreIv.setImageResource(R.mipmap.icon_2816_arrow_down_more)
                } else {
                    roomDeviceListItem.background =
                        resources.getDrawable(R.drawable.room_shape_corner)
                    rlArrowDownMore.visibility = View.GONE
                    arrowDownMoreIv.setImageResource(R.mipmap.icon_2816_arrow_down_more)
                }
            } else {
                val arrowDownMoreIv = view.findViewById<ImageView>(R.id.arrow_down_more_iv)
                if (expandableListView.isGroupExpanded(id)) {
                    arrowDownMoreIv.setImageResource(R.mipmap.icon_2816_arrow_down_more)
                } else {
                    arrowDownMoreIv.setImageResource(R.mipmap.icon_2816_arrow_up)
                }
            }
            // Returning false lets ExpandableListView still expand or collapse the group after
            // this styling.
            false
        }
    }

    /**
     * The new name only changes the label and curSelectRoomInfo in memory; saveMoveDevice persists
     * it.
     */
    private fun showRoomNameDialog(name: String?) {
        val bottomDialogUtil = BottomDialogUtil()
        bottomDialogUtil.showNoFilterBottomEditDialog(
            this,
            getString(R.string.home_name_text),
            name ?: "",
            getString(R.string.creat_new_room_default_name),
            okListener = { dialog, nameTrim ->
                dialog.dismiss()
                val trimmedName = nameTrim.trim { it <= ' ' }
                binding.tvRoomName.text = trimmedName
                curSelectRoomInfo!!.roomName = trimmedName
            }
        )
    }

    /**
     * For every adapter room it builds a deduplicated device order with a timestamp, plus a list
     * of devices newly placed in that room. It sends all orders in one request, and only after
     * success does it write sorts, device rooms and any new name locally.
     */
    private fun saveMoveDevice() {
        val workDialog: LoadingWindow = TipUtil.showLoading(
            this, R.string.net_requesting
        )
        //获取所有新变动的store数据集合
        val groupId = family!!.groupID
        val curRoomId = curSelectRoomInfo!!.roomID
        val curRoomName = curSelectRoomInfo!!.roomName
        val allMoveInfo = arrayListOf<MoveRoomInfo>()
        // 变动集合：移动到新房间的设备
        val changeList =
            mutableListOf<Pair<String /** newRoomId */, List<String> /** uniqueId */>>()
        //遍历所有房间，收集各房间的设备排序
        adapter?.roomList?.forEach {
            // The adapter's current devices for this room, turned into unique ids below.
            val sortArrayForRoom = adapter?.getSortArrayForRoom(it.roomID) as List<IDevice>
            val sortArray = sortArrayForRoom.map { device -> device.uniqueId() }.toMutableList()
            val newSortList: List<String> = sortArray
            val curRoomInfo =
                CurRoomSortArray(newSortList.distinct(), System.currentTimeMillis())
            allMoveInfo.add(MoveRoomInfo(it.roomID, curRoomInfo))
            // 计算变动的设备
            val sortArrayOld =
                curRooms.firstOrNull { room -> room.roomID == it.roomID }?.sortArray ?: mutableListOf()
            // List equality includes order, so a pure reorder adds an entry whose device
            // difference is empty. Old [a, b] with new [b, a, c] records [c].
            if (sortArrayOld != newSortList) {
                changeList.add(it.roomID to (sortArray - sortArrayOld.toSet()))
            }
        }
        val moveRoomBean = MoveDeviceToRoomInfo(groupId, curRoomId, curRoomName, allMoveInfo)
        val roomMoveObserver = roomViewModel.moveDevice(moveRoomBean)
        roomMoveObserver.observe(this) {
            // Local repository and device updates run inside the activity's lifecycle scope.
            lifecycleScope.launchWhenCreated {
                if (it) {
                    for (moveRoomInfo in allMoveInfo) {
                        // Every room's stored order is overwritten with what was sent, including
                        // rooms with no changes.
                        RoomRepo.updateRoomSort(moveRoomInfo.roomID, moveRoomInfo.roomInfo.sortArray)
                    }
                    changeList.forEach { changePair ->
                        changePair.second.forEach { uniqueId ->
                            IDeviceService.getInstance()?.changeDeviceRoom(uniqueId, changePair.first)
                        }
                    }
                    // A rename is written only if the name differs from the one at entry.
                    if (mOrignalRoomName != curRoomName) {
                        RoomRepo.updateRoomName(curRoomId, curRoomName)
                    }
                    IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                    workDialog.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    TipUtil.showDialog(
                        this@ManagerRoomInfoActivity,
                        R.string.operation_failed_please_retry,
                        3
                    )
                }
            }
            // This runs as soon as the coroutine is launched, so the loading window closes for
            // both outcomes.
            workDialog.dismiss()
        }
    }
}
