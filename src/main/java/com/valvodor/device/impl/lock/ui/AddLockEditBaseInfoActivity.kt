/*
 * Collects a new name and room for a lock being added, initializes the lock through LockConnector,
 * then saves it using the base class. setup builds the top bar, reads the lockAddSlave flag,
 * deletes stored metadata for the device and wires up the name field, the room picker and the next
 * button. The next button checks the name, writes it onto the device and calls writeDataToDevice,
 * which branches on the result code from initDevice. After a successful save, toSuccessPage opens
 * a hub-connection page or a lock-guide page, depending on whether a hub is found in the current
 * family's rooms.
 */
package com.valvodor.device.impl.lock.ui

import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddLockEditBaseInfoBinding
import com.valvodor.device.impl.common.add.AddAlreadyBindActivity
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.scene.data.getCommonIcon95

@Route(path = RoutePath.deviceAddLockEditInfo)
class AddLockEditBaseInfoActivity :
    AddDeviceBaseInfoSaveActivity<ActivityAddLockEditBaseInfoBinding>() {
    override fun binding(): ActivityAddLockEditBaseInfoBinding =
        ActivityAddLockEditBaseInfoBinding.inflate(layoutInflater)

    /**
     * The room parameter is ignored and the name is read from the base class's selectedRoom
     * instead, so that field must already be set when this runs or the !! throws.
     */
    override fun onRoomSelected(room: RoomPickerData) {
        binding.tvDeviceRoomName.setText(selectedRoom!!.roomName)
    }

    /**
     * Read from the "lockAddSlave" intent extra in setup, defaulting to false, and passed
     * unchanged to whichever page toSuccessPage opens.
     */
    private var addSlave = false
    override fun setup() {
        super.setup()
        val activity = this

        // Title bar: centered title, back button on the left, hidden text on the right
        val topbar = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.smart_lock_rename)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, so a 1080 px screen gives 648 px; with
        // one line and an end ellipsis, a long title is cut short.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            dp2px(activity, 8), dp2px(activity, 8),
            dp2px(activity, 8), dp2px(activity, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        // The right-hand text is empty, hidden and has an empty click listener, but it is still
        // added to the top bar and passed to QMUITopBarWrapper with the other two views.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception from the colour or translucency calls is printed and setup continues, so
        // light status-bar mode is still applied below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        addSlave = intent.getBooleanExtra("lockAddSlave", false)

        // Metadata for this device's uniqueId is deleted before editing starts; writeDataToDevice
        // deletes it again after a successful init.
        ExtraDataRepo.deleteMeta(listOf(device!!.uniqueId()))

        binding.etName.setText(device!!.devName)
        // Tapping the icon forwards to the room text's listener, so both views open showRoomList.
        binding.ivSelectRoom.setOnClickListener {
            binding.tvDeviceRoomName.performClick()
        }
        binding.tvDeviceRoomName.setOnClickListener {
            showRoomList()
        }
        binding.btnNext.clickWithTrigger(1000L) {
            val name = binding.etName.text.toString()
            // A whitespace-only name such as "   " passes the button's enabled check but is
            // stopped here with a dialog.
            if (name.isBlank()) {
                TipUtil.showDialog(this@AddLockEditBaseInfoActivity, R.string.device_name_is_null, 3)
                return@clickWithTrigger
            }
            (device as PhysicalDevice).deviceName = name
            writeDataToDevice()
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The button is enabled whenever the field has any character at all; blank names are
            // caught in the click handler.
            override fun afterTextChanged(s: Editable?) {
                binding.btnNext.isEnabled = !binding.etName.text.isNullOrEmpty()
            }

        })
        binding.ivDeviceLogo.setImageResource(getCommonIcon95(device!!.devType))
    }


    private fun writeDataToDevice() {
        loadingDialog = TipUtil.showLoading(this)
        // The loading dialog is shown before the coroutine starts and is dismissed once initDevice
        // returns, before any branch runs.
        lifecycleScope.launchWhenCreated {
            val phd = device as PhysicalDevice
            val (result, errorMsg, devInfo) = LockConnector.initDevice(phd, true)
            loadingDialog?.dismiss()

            // Result codes: 0 saves the device, -2 shows a connection-failure toast, -1 opens the
            // already-bound page and -100 shows errorMsg. Any other value only dismisses the
            // loading dialog.
            when (result) {
                0 -> {
                    ExtraDataRepo.deleteMeta(listOf(device!!.uniqueId()))
                    // The paired flag is set to false before devInfo is handed to saveDevice.
                    device!!.setRunBoolValue(RunDataType.WO_LOCK_IS_PAIRED, false)
                    saveDevice(devInfo)
                }
                -2 -> {
                    TipUtil.showToast(this@AddLockEditBaseInfoActivity, R.string.failed_connect_try_later)
                }
                -1 -> {
                    AddAlreadyBindActivity.start(
                        this@AddLockEditBaseInfoActivity,
                        DeviceType.WoLock.code,
                        device?.uniqueId() ?: ""
                    )
                }
                -100 -> {
                    TipUtil.showToast(this@AddLockEditBaseInfoActivity, errorMsg ?: "")

                }
            }
        }
    }

    /**
     * No extra (Int, bytes) commands are supplied for the add step.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }


    /**
     * Gathers the sortArray entries of every room in the current family, then keeps hub-type
     * devices whose simplified MAC is among them. For example, if a room lists a hub's simplified
     * MAC, the list is non-empty and the hub page opens. If either service instance is null, the
     * list stays empty and the guide page opens.
     */
    override fun toSuccessPage() {
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        val list = ArrayList<Any>()
        ISpaceDataService.getInstance()?.getCurRoomsForFamily(FamilyManager.getCurFamilyId())
            ?.forEach {
                list.addAll(it.sortArray)
            }
        val hub =
            DeviceRepo.loadPhysicalDevice(*DeviceType.hubType()).filter {
                list.contains(DeviceController.simplifyMac(it.deviceMac))
            }.toList()
        if (hub.isEmpty())
            ARouterUtil.navigation(this@AddLockEditBaseInfoActivity, "/device/deviceLockGuideStart",
                "deviceMac", device!!.uniqueId(),
                "lockAddSlave", addSlave
            )
        else {
            ARouterUtil.navigation(this@AddLockEditBaseInfoActivity,
                "/device/deviceLockConnectHub",
                "deviceMac", device!!.uniqueId(),
                "lockAddSlave", addSlave
            )
        }
        // The activity finishes after either navigation, so it is not left on the back stack.
        finish()
    }
}
