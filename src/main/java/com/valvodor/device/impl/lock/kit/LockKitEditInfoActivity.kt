/*
 * Lets the user name a lock and its keypad, then registers both devices and places them in a room.
 * setup works out which of the pair opened the screen by using the "anotherMac" extra, and wires
 * up the name fields and the next button. The button checks the lock firmware, then initialises
 * the lock and then the keypad, and hands both devices to the base class's saveDevice.
 * saveDeviceSort puts both MACs at the front of the room order, and updateKeypad links the two
 * devices to each other. toSuccessPage either saves locally and moves to the hub flow, or, when
 * needPair is set, starts bindLock and waits for observeState; the companion MAC fields carry the
 * pair between these steps.
 */
package com.valvodor.device.impl.lock.kit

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

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.dp2px
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockKitEditInfoBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.keypad.utils.KeypadUtils
import com.valvodor.device.impl.keypad.viewmodel.KeypadBindLockViewModel
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.scene.data.getCommonIcon95

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceEditLockKit)
class LockKitEditInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityLockKitEditInfoBinding>() {

    /**
     * Read from the intent. While true, toSuccessPage calls viewModel.bindLock instead of saving
     * and finishing; observeState clears it after a successful upload, so the next toSuccessPage
     * call takes the local-save path.
     */
    private var needPair = false
    lateinit var lockDev: PhysicalDevice
    lateinit var keyPadDev: PhysicalDevice
    /**
     * Set once saveDeviceSort runs. With needPair, it lets a later tap skip adding the devices
     * again and go straight to binding.
     */
    private var deviceSaved = false

    private val viewModel by viewModels<KeypadBindLockViewModel>()

    override fun setup() {
        super.setup()

        val topbar = binding.topbar
        val titleView = TextView(this)
        // The size is given in raw pixels, so the dimension resource is resolved to pixels first.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.lock_kit_add_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. a 1080 px screen gives at most 648 px,
        // and longer names end in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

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
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Colour failures are only printed, so the rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Stored in the companion so that the save and navigation steps can read it later.
        lockKitAnotherDevMac = intent.getStringExtra("anotherMac") ?:""
        needPair = intent.getBooleanExtra("needPair",false)

        // The device from the base class is one half of the kit. If it is the lock, the
        // "anotherMac" extra names the keypad; otherwise the roles are reversed. The casts throw
        // if no device is found for that MAC.
        if (device!!.devType == DeviceType.WoLock.code) {
            lockDev = device as PhysicalDevice
            keyPadDev = com.valvodor.device.protocol.DeviceUtil.getDevice(lockKitAnotherDevMac) as PhysicalDevice
        } else {
            keyPadDev = device as PhysicalDevice
            lockDev = DeviceUtil.getDevice(lockKitAnotherDevMac) as PhysicalDevice
        }

        // saveDeviceSort, updateKeypad and toSuccessPage read these instead of the device objects.
        keypadMac = keyPadDev.deviceMac
        lockMac = lockDev.deviceMac

        binding.ivLockLogo.setImageResource(getCommonIcon95(DeviceType.WoLock.code))
        binding.ivKeypadLogo.setImageResource(getCommonIcon95(keyPadDev.deviceType))

        // Tapping the icon acts like tapping the room label, so both open the same room list.
        binding.ivSelectRoom.setOnClickListener {
            binding.tvDeviceRoomName.performClick()
        }
        binding.tvDeviceRoomName.setOnClickListener {
            showRoomList()
        }

        // Both watchers re-check the button after every edit, so it follows whichever field
        // changed last.
        binding.etNameLock.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }
        })
        binding.etNameKeypad.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }
        })

        // The names are filled in after the watchers are attached, so checkBtnEnable sets the
        // button state for the starting names.
        binding.etNameLock.setText(lockDev.devName)
        binding.etNameKeypad.setText(keyPadDev.devName)

        binding.btnNext.clickWithTrigger(1000) {
            // The devices are already saved and only binding is left, so the add steps are
            // skipped.
            if (needPair && deviceSaved) {
                loadingDialog = TipUtil.showLoading(this)
                toSuccessPage()
            }else {
                val lockNewName = binding.etNameLock.text.toString()
                val keypadNewName = binding.etNameKeypad.text.toString()

                // isBlank also rejects names made only of spaces, which checkBtnEnable lets
                // through because it only checks for empty text.
                if (lockNewName.isBlank() || keypadNewName.isBlank()) {
                    TipUtil.showDialog(this, com.tuya.ota.R.string.device_name_is_null, 3)
                    return@clickWithTrigger
                }

                lifecycleScope.launchWhenCreated {
                    loadingDialog = TipUtil.showLoading(this@LockKitEditInfoActivity)
                    val check = LockConnector.firmwareVersionCheck(lockDev)
                    // When the second value of the check is true, the user is sent to the upgrade
                    // tips for this lock, and nothing is renamed or added.
                    if (check.second) {
                        loadingDialog?.dismiss()
                        ARouterUtil.navigation(this@LockKitEditInfoActivity, "/device/deviceLockUpgradeTips", "deviceMac", lockDev.deviceMac, "lockAddSlave", false, "lockIsKit", true)
                        return@launchWhenCreated
                    }

                    // The new names are only applied once the firmware check has passed.
                    lockDev.deviceName = lockNewName
                    keyPadDev.deviceName = keypadNewName

                    //添加锁
                    val (lockCode, lockLogMsg, lockInternalAutoId) = LockConnector.initDevice(lockDev, false)
                    // The lock is initialised first; if it fails, the keypad is never tried.
                    if (!checkSuccess(lockNewName, lockCode, lockLogMsg)) {
                        loadingDialog?.dismiss()
                        return@launchWhenCreated
                    }
                    // Waits one second between the two init calls.
                    delay(1000)
                    //添加键盘
                    val (keypadCode, keypadLogMsg, keypadInternalAutoId) = LockConnector.initDevice(keyPadDev, false)
                    if (!checkSuccess(keypadNewName, keypadCode, keypadLogMsg)) {
                        loadingDialog?.dismiss()
                        return@launchWhenCreated
                    }
                     // Reuses the keypad proxy stored in the run values, or builds one by
                     // reflection and stores it, so updateKeypad later finds the same instance.
                     val keypad = keyPadDev.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice
                        ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(keyPadDev).apply {
                            keyPadDev.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                        }

                    KeypadUtils.disableAlertIfNeed(keypad)
                    ExtraDataRepo.deleteMeta(listOf(lockDev.deviceMac, keyPadDev.deviceMac))
                    // Marks the lock as not paired before the kit is saved.
                    lockDev.setRunBoolValue(RunDataType.WO_LOCK_IS_PAIRED,false)

                    // Passes both internal ids as one string, e.g. ids 12 and 34 give "12|34".
                    saveDevice("$lockInternalAutoId|$keypadInternalAutoId")
                }
            }
        }
        if (needPair){
            observeState()
        }
    }

    /**
     * Only registered when needPair is true. A successful upload ends the flow; an error only
     * shows a dialog and leaves the screen open.
     */
    private fun observeState(){
        viewModel.observeState(this, KeypadBindLockViewModel.PageState::uploadSucc) { isSucc ->
            if (isSucc == true){
                loadingDialog?.dismiss()
                // Cleared before toSuccessPage so that the call saves locally and navigates
                // instead of binding again.
                needPair = false
                toSuccessPage()
            }
        }
        viewModel.observeState(this, KeypadBindLockViewModel.PageState::isError) { isError ->
            if (isError == true) {
                loadingDialog?.dismiss()
                TipUtil.showDialog(this, R.string.failed_load_try_later)
            }
        }
    }

    /**
     * No commands are sent to the devices before they are added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return listOf()
    }

    /**
     * Ignores the list it is given and always returns exactly the two kit devices, lock first.
     */
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        return arrayListOf(
            DeviceUtil.deviceInfoFrom(lockDev),
            DeviceUtil.deviceInfoFrom(keyPadDev)
        )
    }

    /**
     * Puts both devices at the front of the room order. The keypad is inserted at 0 first and the
     * lock after it, so the order becomes [lock, keypad, …old entries].
     */
    override fun saveDeviceSort() {
        deviceSaved = true
        val lockMacStr = DeviceController.simplifyMac(lockMac!!)
        val keypadMacStr = DeviceController.simplifyMac(keypadMac!!)
        // With no room chosen, every DEFAULT room gets both MACs, and the flow goes straight to
        // toSuccessPage. This skips the server sort call and updateKeypad.
        val mRoomSortInfo = if (selectedRoom == null) {
            rooms.forEach {
                if (it.roomType == RoomType.DEFAULT) {
                    it.sortArray.add(0, keypadMacStr)
                    it.sortArray.add(0, lockMacStr)
                    spaceDataService?.updateRoomSort(it.roomId, it.sortArray)
                }
            }
            loadingDialog?.dismiss()
            toSuccessPage()
            return
        } else spaceDataService?.getRoomSortInfo(selectedRoom!!.roomId)

        // No sort data for the chosen room stops the flow with an error dialog; the devices stay
        // saved but unsorted.
        if (mRoomSortInfo == null) {
            loadingDialog?.dismiss()
            TipUtil.showDialog(this@LockKitEditInfoActivity,  R.string.failed_load_try_later)
            Logger.d("添加设备：上传设备信息失败，房间信息为空")
            return
        }

        // Default rooms keep their order under sortAllDevice, other rooms under sortRoomDevice, so
        // the MACs go into the list that matches the room type.
        if (selectedRoom!!.roomType == RoomType.DEFAULT) {
            mRoomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.add(0, keypadMacStr)
            mRoomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.add(0, lockMacStr)
            spaceDataService?.updateRoomSort(selectedRoom!!.roomId, mRoomSortInfo.sortAllDevice!!.defaultRoom!!.sortArray)
        } else {

            mRoomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.add(0, keypadMacStr)
            mRoomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.add(0, lockMacStr)
            spaceDataService?.updateRoomSort(selectedRoom!!.roomId, mRoomSortInfo.sortRoomDevice!!.roomInfo!!.sortArray)
        }

        // Only a success code leads on to updateKeypad. Any other result, or null, shows a dialog
        // whose confirm still goes on to toSuccessPage, without linking the keypad.
        deviceViewModel.sortRoomDevice(mRoomSortInfo, selectedRoom!!.roomId).observe(this) { it ->
            if (it == null || it != BizStatus.success.code) {
                loadingDialog?.dismiss()
                Logger.d("添加设备：上传设备信息失败")
                val msg = resources.getString(R.string.failed_load_try_later)
                TipUtil.showConfirmDialog(this@LockKitEditInfoActivity,msg,"") {
                    toSuccessPage()
                }
            } else {
                updateKeypad()
            }
        }
    }

    /**
     * Sends the keypad–lock link and sets the matching MAC on each side's object before finishing
     * the flow.
     */
    private fun updateKeypad(){
        lifecycleScope.launch {
            val device = keyPadDev.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice
                ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(keyPadDev).apply {
                    keyPadDev.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                }
            val lock = WoLockDevice(lockDev)
            KeypadUpdateDeviceCase().execute(
                DeviceInfo(
                deviceMac = DeviceController.simplifyMac(keyPadDev.deviceMac),
                lockMac = DeviceController.simplifyMac(lockDev.deviceMac)
            ))
            device.lockMac = DeviceController.simplifyMac(lockDev.deviceMac)
            lock.keypadMac = DeviceController.simplifyMac(keyPadDev.deviceMac)
            // When pairing is still to come, the loading dialog stays open; observeState dismisses
            // it after bindLock reports back.
            if (!needPair){
                loadingDialog?.dismiss()
            }
            toSuccessPage()
        }
    }

    //检查添加结果
    fun checkSuccess(deviceName: String, code: Int, errorMsg: String?): Boolean {
        // Any code not listed here returns false without showing a message.
        when (code) {
            0 -> { //配网成功
                return true
            }
            -2 -> { // 连接hub失败
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
            -1 -> { // 设备已经添加了
                IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.smart_lock_has_been_bound).format(deviceName))
                    .setMessage( getString(R.string.smart_lock_has_been_bound_desc))
                    .setEnsureText(getString(R.string.str_ok))
                    .setShowOKButton(true)
                    .build().show()
            }
            -100 -> {
                TipUtil.showToast(this, errorMsg ?: "")
            }
        }
        return false
    }

    private fun checkBtnEnable(){
        // Enabled only when both name fields have some text.
        binding.btnNext.isEnabled = !binding.etNameLock.text.isNullOrEmpty() && !binding.etNameKeypad.text.isNullOrEmpty()
    }

    override fun onRoomSelected(room: RoomPickerData) {
        // Reads the name from selectedRoom rather than the room argument, so selectedRoom must
        // already be set when this is called.
        binding.tvDeviceRoomName.text = selectedRoom!!.roomName
    }

    /**
     * Without needPair, this saves both devices under the current family, registers them, and
     * routes by hub: if no hub is saved in the family's rooms, it opens the lock guide; otherwise
     * it opens the hub-connection page. With needPair, it only starts the binding.
     */
    override fun toSuccessPage() {
        if (!needPair) {
            lockDev.groupID = FamilyManager.getCurFamilyId()
            keyPadDev.groupID = FamilyManager.getCurFamilyId()
            DeviceRepo.saveDeviceToDb(keyPadDev)
            DeviceRepo.saveDeviceToDb(lockDev)
            ISpaceDataService.getInstance()?.addToAllDevice(device!!.uniqueId(), FamilyManager.getCurFamilyId())
            // Adds the other half of the pair, whichever of lockDev and keyPadDev is not the
            // device that opened the screen.
            ISpaceDataService.getInstance()?.addToAllDevice((if (device === lockDev) keyPadDev else lockDev).uniqueId(), FamilyManager.getCurFamilyId())
            //当前已保存的HUB
            val hubList = ArrayList<String>()
            // Collects the sort entries of every room in the family; a hub counts as saved only if
            // its simplified MAC appears among them.
            ISpaceDataService.getInstance()?.getCurRoomsForFamily(FamilyManager.getCurFamilyId())?.forEach {
                hubList.addAll(it.sortArray)
            }
            val hubs = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType()).
            filter { hubList.contains(DeviceController.simplifyMac(it.deviceMac)) }
            IAppService.getInstance()?.notifyHomeConfigChange(true, true)

            if (hubs.isEmpty()) {
                ARouterUtil.navigation(this, "/device/deviceLockGuideStart", "deviceMac", lockMac!!, "anotherMac", keypadMac!!, "lockAddSlave", false)
            }else {
                ARouterUtil.navigation(this, "/device/deviceLockConnectHub", "deviceMac", lockMac!!, "anotherMac", keypadMac!!, "lockAddSlave", false)
            }
            finish()
        }else {
            // Its result arrives through the observers set up in observeState.
            viewModel.bindLock(lockMac!!,keypadMac!!)
        }
    }

    /**
     * Static fields shared across instances, set in setup and read by the save and navigation
     * steps.
     */
    companion object {
        var lockKitAnotherDevMac: String? = null
        var keypadMac: String? = null
        var lockMac: String? = null
    }


}
