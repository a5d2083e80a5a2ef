/*
 * Runs the naming and room step of adding a curtain, either a single motor or a group described by
 * intent extras. setup builds the top bar, reads the extras, fills the name field and wires up the
 * room picker and the next button. For a single curtain, the next button writes the name and an
 * in-group run flag onto the device and calls the inherited saveDevice, which this class adjusts
 * through beforeDeviceSave and checkNameDuplicated. For a group, it renames on the server, moves
 * the master and slave between room sort lists and local rows, and then calls toSuccessPage, which
 * picks the next screen from the pre-group extra.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddCurtainEditInfoBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.repo.DeviceRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceSetCurtainBaseInfo)
class AddCurtainEditBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityAddCurtainEditInfoBinding>() {
    /**
     * Set from the curtainGroup extra in setup; it chooses the group path on next, skips the
     * master flag in beforeDeviceSave and picks the logo.
     */
    private var isCurtainGroup = false
    /**
     * Comes from the isCurtainPreGroup extra and is read only in toSuccessPage, where true leads
     * to the install guide instead of the track list.
     */
    private var mIsPreGroup = false

    /**
     * MAC of the group's second device; its simplified form is moved and reordered together with
     * the master's in updateGroupDeviceSortInfo.
     */
    private var slaveMac: String? = null

    /**
     * Calls super first so that device and the inherited fields exist before the top bar, extras
     * and listeners below use them.
     */
    override fun setup() {
        super.setup()

        val activity: Activity = this

        binding.apply {
            // 标题
            val titleView = TextView(activity)
            // The dimen resource is resolved to pixels, so the size is given in COMPLEX_UNIT_PX
            // instead of SP.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.text = activity.getString(R.string.add_curtain)
            titleView.visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen,
            // and ends longer names with an ellipsis on one line.
            titleView.maxWidth = (activity.getScreenWidth() * 0.6).toInt()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            topbar.setCenterView(titleView)

            // 返回按钮
            val backButton = QMUIAlphaImageButton(activity)
            // Makes a 40 dp square tap target; the 8 dp padding on every side leaves a 24 dp area
            // for the icon.
            val backParams = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40))
            backParams.addRule(RelativeLayout.CENTER_VERTICAL)
            backButton.layoutParams = backParams
            backButton.setImageResource(R.mipmap.common_back_black)
            backButton.setOnClickListener { activity.onBackPressed() }
            backButton.setPadding(
                activity.dp2px(8),
                activity.dp2px(8),
                activity.dp2px(8),
                activity.dp2px(8)
            )
            topbar.addLeftView(backButton, R.id.left_back_icon)

            // 右侧文字（默认隐藏）
            val rightTextView = QMUIAlphaTextView(activity)
            rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            rightTextView.text = ""
            rightTextView.visibility = View.GONE
            rightTextView.setPadding(
                QMUIDisplayHelper.dp2px(activity, 8),
                0,
                QMUIDisplayHelper.dp2px(activity, 8),
                0
            )
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightTextView.gravity = Gravity.CENTER_VERTICAL
            rightTextView.setOnClickListener { }
            topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

            // If setting the bar colour or the translucent status bar throws, the error is printed
            // and setup goes on, and the light status bar mode is still applied afterwards.
            try {
                topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)

            // The wrapper swaps the hidden right text for a question icon whose tap opens the FAQ
            // address kept in a string resource.
            QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
                .replaceRightText2Image(activity, R.mipmap.ic_question) {
                    AppUtil.openUrl(
                        activity,
                        getString(R.string.curtain_faq_first))
                }

            // Missing extras fall back to false or null, so a launch without extras takes the
            // single curtain path with no slave MAC.
            isCurtainGroup = intent.getBooleanExtra("curtainGroup", false)
            slaveMac = intent.getStringExtra("curtainSlaveDeviceMac")
            mIsPreGroup = intent.getBooleanExtra("isCurtainPreGroup", false)

            // Needs device to be non-null here, or setup throws.
            etDeviceName.setText(device!!.devName)

            binding.etRooName.setOnClickListener {
                showRoomList()
            }

            ivSelectRoom.setOnClickListener {
                // Forwards the icon tap to the name field, so both controls open the same room
                // list.
                binding.etRooName.performClick()
            }

            btnNext.setOnClickListener {
                val deviceName = binding.etDeviceName.text.toString()

                // isBlank rejects whitespace-only names such as "  " as well as empty ones.
                if (deviceName.isBlank()) {
                    TipUtil.showDialog(activity, R.string.device_name_is_null, 3)
                } else {
                    // The single curtain path is given the name and the in-group flag before the
                    // save. The group path takes the name from the field inside updateGroupInfo.
                    if (isCurtainGroup) {
                        updateGroupInfo()
                    } else {
                        (device as PhysicalDevice).deviceName = deviceName
                        (device as PhysicalDevice).setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)

                        // The inherited save calls back into beforeDeviceSave and
                        // checkNameDuplicated below.
                        saveDevice()
                    }
                }
            }

            if (isCurtainGroup) {
                binding.ivDeviceLogo.setImageResource(R.mipmap.add_wodevice_curtain_group)
            } else {
                binding.ivDeviceLogo.setImageResource(R.mipmap.add_wodevice_curtain)
            }
        }
    }

    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        // Only a single curtain marks every DeviceInfo as master; group entries keep whatever
        // isMaster they already have.
        if (!isCurtainGroup) {
            for (device in devices) {
                device.isMaster = true
            }
        }
        return super.beforeDeviceSave(devices)
    }

    /**
     * Reads the extra again instead of isCurtainGroup; the key is the same, so group names are
     * passed through without the inherited duplicate check.
     */
    override fun checkNameDuplicated(deviceName: String): String =
        if (intent.getBooleanExtra("curtainGroup", false)) {
            // 窗帘组不检查重名，直接使用传入的名字
            deviceName
        } else {
            super.checkNameDuplicated(deviceName)
        }

    private fun updateGroupInfo() {
        // Work is tied to lifecycleScope and runs while the activity is at least CREATED.
        lifecycleScope.launchWhenCreated {

            loadingDialog = TipUtil.showLoading(
                this@AddCurtainEditBaseInfoActivity,
                R.string.connecting_device
            )

            val deviceName = binding.etDeviceName.text.toString()

            // The device is identified by its simplified MAC, with the new name and a null first
            // field.
            val deviceInfo = DeviceInfo(null, DeviceController.simplifyMac(device!!.uniqueId()), deviceName)

            var ret = DeviceRepo.updateDeviceV3(
                listOf(deviceInfo)
            )

            // Any non-success code stops here after the dialog is closed. A name clash gets its
            // own toast, and every other code gets the generic one.
            if (ret != BizStatus.success.code) {
                if (ret == BizStatus.remarkNameExistError.code) {
                    loadingDialog?.dismiss()
                    TipUtil.showToast(
                        this@AddCurtainEditBaseInfoActivity,
                        R.string.text_name_existed
                    )
                    return@launchWhenCreated
                }
                loadingDialog?.dismiss()
                TipUtil.showToast(
                    this@AddCurtainEditBaseInfoActivity,
                    R.string.something_wrong
                )
                return@launchWhenCreated
            }

            // Runs only after the server rename succeeded and before the dialog is closed, so the
            // room move finishes before navigation.
            updateGroupDeviceSortInfo()

            loadingDialog?.dismiss()

            toSuccessPage()
        }
    }

    private suspend fun updateGroupDeviceSortInfo() {
        try {
            val spaceService = ISpaceDataService.getInstance()
            // Looks up the device's current room by simplified MAC in the current family; this is
            // null when the service is absent or no room is found.
            val deviceSrcRoomId = spaceService?.getRoomIdForMac(
                DeviceController.simplifyMac(device!!.uniqueId()),
                FamilyManager.getCurFamilyId()
            )

            // 如果没有选择房间、房间未变或者选择默认房间就不用改变排序
            if (selectedRoom != null
                && deviceSrcRoomId != selectedRoom!!.roomId
                && selectedRoom!!.roomType != RoomType.DEFAULT
            ) {
                // Everything below runs only when the target room has sort info.
                spaceDataService?.getRoomSortInfo(selectedRoom!!.roomId)?.apply {
                    // The master's and slave's simplified MACs are removed from the source room's list.
                    if (deviceSrcRoomId != null) {
                        // 设备从A房间迁移到B房间，要把设备id从 A房间的db排序表中删除
                        val srcRoomSortInfo = spaceDataService?.getRoomSortInfo(deviceSrcRoomId)
                        srcRoomSortInfo?.sortRoomDevice?.roomInfo?.sortArray?.remove(
                            DeviceController.simplifyMac(device!!.uniqueId())
                        )
                        slaveMac?.let {
                            srcRoomSortInfo?.sortRoomDevice?.roomInfo?.sortArray?.remove(
                                DeviceController.simplifyMac(it)
                            )
                        }
                        // The source list is saved only if it was loaded, so a missing source sort
                        // record is skipped.
                        srcRoomSortInfo?.let {
                            DeviceRepo.saveSort(it, deviceSrcRoomId)
                        }
                    }

                    // The master and slave go in front of the target's old order; for example, a
                    // target list [A, B] becomes [M, S, A, B].
                    val originDeviceList = this.sortRoomDevice?.roomInfo?.sortArray?.toTypedArray() ?: arrayOf()
                    // 改变B房间原来设备的排序，把新添加的窗帘加到排序表头部
                    val roomDeviceList = mutableListOf(
                        DeviceController.simplifyMac(device!!.uniqueId()),
                        DeviceController.simplifyMac(slaveMac!!),
                        *originDeviceList
                    )
                    this.sortRoomDevice?.roomInfo?.sortArray = roomDeviceList
                    DeviceRepo.saveSort(this, selectedRoom!!.roomId)

                    // Both local device rows get the target room id and are saved, so the database
                    // matches the new sort lists.
                    val entity1 = DeviceRepo.loadOnePhysicalDevice(
                        DeviceController.simplifyMac(device!!.uniqueId())
                    )?.apply {
                        roomID = selectedRoom!!.roomId
                    }

                    entity1?.let {
                        DeviceRepo.saveDeviceToDb(it)
                    }

                    val entity2 = DeviceRepo.loadOnePhysicalDevice(
                        DeviceController.simplifyMac(slaveMac!!)
                    )?.apply {
                        roomID = selectedRoom!!.roomId
                    }
                    entity2?.let {
                        DeviceRepo.saveDeviceToDb(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here is printed and swallowed, so updateGroupInfo still goes on to
            // toSuccessPage.
            e.printStackTrace()
        }
    }

    /**
     * Supplies no command pairs to send before the add.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> = listOf()

    override fun toSuccessPage() {
        // Notifies home config listeners and posts true on the updateDeviceBasicInfo bus key
        // before leaving, so observers refresh.
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        // 通知设备基本信息已更新
        LiveDataBus.get().with("updateDeviceBasicInfo").value = true

        // Both routes pass the device's unique id as deviceMac together with the group flag; only
        // the target path differs.
        if (mIsPreGroup) {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainInstallGuide",
                "deviceMac",
                device!!.uniqueId(),
                "curtainGroup",
                isCurtainGroup
            )
        } else {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainTrackList",
                "deviceMac",
                device!!.uniqueId(),
                "curtainGroup",
                isCurtainGroup
            )
        }

        // Closes this step so that back from the next screen does not return here.
        finish()
    }

    /**
     * Back never closes the screen directly; it first asks for confirmation, and cancel leaves the
     * user here.
     */
    override fun onBackPressed() {
        TipUtil.showConfirmDialog(
            this@AddCurtainEditBaseInfoActivity,
            getString(R.string.kpad_test_001),
            R.string.yes,
            R.string.str_cancel,
            {
                // Unwinds to an existing settings screen if one is on the stack; otherwise it
                // opens the main index route.
                if (ActivityUtils.isActivityExistsInStack(CurtainSettingsActivity::class.java)) {
                    ActivityUtils.finishToActivity(CurtainSettingsActivity::class.java, false)
                } else {
                    ARouterUtil.navigation("/app/mainIndex")
                }
            }
        )
    }

    override fun binding() = ActivityAddCurtainEditInfoBinding.inflate(layoutInflater)

    override fun onRoomSelected(room: RoomPickerData) {
        // Shows the name from selectedRoom, which must be non-null when this is called.
        binding.etRooName.text = selectedRoom!!.roomName
    }
}
