/*
 * Lets the user move one device into another room of a family and saves that move. setup builds a
 * custom top bar, reads the family, room, device MAC and device type from the launching intent,
 * and fills RoomChangeSelectAdapter with the family's normal rooms, with the current room
 * preselected. Tapping save sends a ChangeRoomInfo through DeviceViewModel.moveDeviceForRoom and
 * observes the status it returns. On success it updates the view model's room membership,
 * DeviceRepo and the stored device, broadcasts the change and finishes with RESULT_OK. On failure
 * it shows a dialog and keeps the screen open.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.adapter.RoomChangeSelectAdapter
import com.valvodor.device.databinding.ActivitySelectRoomBinding
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.service.IAppService
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceSelectRoom)
class SelectRoomActivity : BaseActivity<ActivitySelectRoomBinding>() {
    /**
     * Nullable, but setup assigns it before the save listener is registered, so the listener's
     * non-null assertions depend on that order.
     */
    private var adapter: RoomChangeSelectAdapter? = null
    private val deviceViewModel: DeviceViewModel by viewModels()
    override fun binding(): ActivitySelectRoomBinding =
        ActivitySelectRoomBinding.inflate(layoutInflater)

    override fun setup() {
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topBar: QMUITopBarLayout = binding.topbarSelectRoom
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.select_room_tip)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized on one line, so on a
        // 1080px screen it stops at 648px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // Added with no text and GONE, so it takes no space, but it still exists for the wrapper
        // built below.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        topBar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // The color calls are wrapped so that any exception is only printed and the status bar
        // light mode and the rest of setup still run.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)

        // All four extras are asserted non-null, so a missing one throws here. An empty familyId
        // is still allowed and is handled below.
        val familyId = intent.getStringExtra("familyId")!!
        val roomId = intent.getStringExtra("roomId")!!
        val deviceMac = intent.getStringExtra("deviceMac")!!
        val deviceType = intent.getStringExtra("deviceType")!!
        val curRoomList = mutableListOf<RoomPickerData>()
        var myFamId = familyId
        // An empty family id falls back to the current family, and myFamId is then used as the
        // group for both the move-in and the move-out side.
        if (TextUtils.isEmpty(familyId)) {
            myFamId = FamilyManager.getCurFamilyId()
        }
        // A null result leaves curRoomList empty. Only rooms whose type code matches NORMAL are
        // offered.
        val curRoomsForFamily = deviceViewModel.getCurRoomsForFamily(myFamId)
        if (curRoomsForFamily != null) {
            for (roomPickerData in curRoomsForFamily) {
                if (roomPickerData.roomType.code == RoomType.NORMAL.code) {
                    curRoomList.add(roomPickerData)
                }
            }
        }
        adapter = RoomChangeSelectAdapter(this, curRoomList)
        // Preselects the device's current room in the list.
        adapter!!.setCurRoomId(roomId)
        binding.rcvRoomList.layoutManager = LinearLayoutManager(this)
        binding.rcvRoomList.adapter = adapter

        binding.cvSaveSelectRoom.setOnClickListener { v: View? ->
            val moveInInfo = moveInfo()
            moveInInfo.groupID = myFamId
            // Read at tap time, so if the user keeps the original selection, the move-in and
            // move-out entries name the same room.
            moveInInfo.roomID = adapter!!.getCurRoomId().toString()
            val moveOutInfo = moveInfo()
            moveOutInfo.groupID = myFamId
            moveOutInfo.roomID = roomId
            val changeRoomInfo = ChangeRoomInfo(deviceMac, moveInInfo, moveOutInfo)
            // The loading window is dismissed in the observer when the first status arrives,
            // whether it reports success or failure.
            val loading: LoadingWindow = TipUtil.showLoading(this@SelectRoomActivity, cn.valvodor.milebex.R.string.net_requesting)
            val moveResult = deviceViewModel.moveDeviceForRoom(changeRoomInfo)
            // Each tap creates a new request LiveData and a new observer bound to this activity's
            // lifecycle.
            moveResult.observe(this@SelectRoomActivity) { integer: Int? ->
                loading.dismiss()
                // A null status, or any code other than success, goes to the failure dialog.
                if (integer != null && integer == BizStatus.success.code) {
                    val modeIds =
                        curRoomList.map { it.roomId }
                    // The view model only removes the device from the old room if that room is
                    // among the listed normal rooms. For example, an old room of another type gets
                    // only the add below.
                    if (modeIds.contains(roomId)) {
                        deviceViewModel.deleteDeviceForRoom(
                            deviceMac, moveOutInfo.groupID,
                            moveOutInfo.roomID
                        )
                    }
                    deviceViewModel.addDeviceForRoom(
                        deviceMac, moveInInfo.groupID,
                        moveInInfo.roomID
                    )
                    // Updates the repository's group info for the device. The cached device from
                    // DeviceUtil is then changed to the new room and saved, and that save is
                    // skipped if no device is found for the MAC.
                    DeviceRepo.updateDeviceGroupInfo(
                        deviceMac, deviceType, moveInInfo.groupID,
                        moveInInfo.roomID
                    )
                    val deviceByMac = DeviceUtil.getDevice(deviceMac)
                    deviceByMac?.let {
                        it.roomId = moveInInfo.roomID
                        DeviceRepo.saveDeviceToDb(it)
                    }
                    // Notifies the app service, if an instance exists, and posts true on the
                    // updateDeviceBasicInfo bus so listeners can refresh before this screen
                    // returns RESULT_OK.
                    IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                    LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // The screen stays open after this dialog, so the user can pick a room and
                    // save again.
                    TipUtil.showDialog(
                        this@SelectRoomActivity,
                        cn.valvodor.milebex.R.string.operation_failed_please_retry,
                        3
                    )
                }
            }
        }
    }
}
