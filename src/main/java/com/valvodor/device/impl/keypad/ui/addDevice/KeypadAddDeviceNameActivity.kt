/*
 * Lets the user name a newly added keypad and pick its room, then saves it through the view model.
 * onInit must run initData before initView, because initView reads selectedRoom to fill the room
 * label. The name field is prefilled with a default built from the device type and MAC. The view
 * model's loading, error and success state then drives a loading dialog, error toasts and, on
 * success, navigation to the next setup step.
 */
package com.valvodor.device.impl.keypad.ui.addDevice

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import android.view.WindowManager
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.databinding.ActivityKeypadAddDeviceNameBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.ui.detail.KeypadDetailEmptyActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddDeviceNameViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.getCommonIcon95
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.util.finishRNActivity
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.AddDeviceNamePage)
class KeypadAddDeviceNameActivity : KeypadOperateActivity<ActivityKeypadAddDeviceNameBinding>() {

    /**
     * Stays null when there are no usable rooms. The room label then shows the all-devices text
     * and save passes a null room.
     */
    private var selectedRoom: RoomPickerData? = null
    private val rooms = ArrayList<RoomPickerData>()
    private val spaceDataService: ISpaceDataService by lazy {
        ARouterUtil.navigation("/space/data") as ISpaceDataService
    }

    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    private val viewModel by viewModels<KeypadAddDeviceNameViewModel>()

    override fun onSetupSystemBar() {
        setupSystemBar(this, R.color.transparent)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun pageTitle(): Int = 0

    override fun onInit() {
        super.onInit()
        // Only the touch device type gets the touch title; every other type gets the plain keypad
        // title.
        setPageTitle(
            if (woKeypad.devType == DeviceType.WoKeypadTouch.code) R.string.kpad_add_keypad_touch else R.string.kpad_add_keypad,
        )
        initData()
        initView()
        observerState()
    }

    private fun initData() {
        // Rooms with an empty roomId are dropped, so the picker and the default only hold rooms
        // that have an id. For example, rooms "", "a", "b" leave "a" as the default.
        val filtered = spaceDataService.getCurrentRooms().filter { it.roomId.isNotEmpty() }
        rooms += filtered
        // The list is appended to, not replaced, so it relies on onInit running once.
        rooms.takeIf { it.isNotEmpty() }?.also {
            selectedRoom = it.first()
        }
    }

    private fun observerState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) { error ->
            error?.also { showError(error) }
        }
        viewModel.observeState(this, EasyState::success) { success ->
            if (success) onSuccess()
        }
    }

    private fun initView() {
        binding.ivKeypadIcon.setImageResource(getCommonIcon95(woKeypad.devType))
        val roomName = selectedRoom?.roomName ?: getString(R.string.home_room_all_devices)
        binding.editRoom.text = roomName
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A blank or whitespace-only name disables save.
                binding.btnSave.isEnabled = !s.isNullOrBlank()
            }
        })

        // Any devType other than the WoKeypad code is treated as the touch type for the default
        // name.
        val type = if (woKeypad.devType == DeviceType.WoKeypad.code) DeviceType.WoKeypad else DeviceType.WoKeypadTouch
        val default = DeviceUtil.devDefName(type, keypadMac)
        // The text is set after the watcher is attached, so the watcher runs and enables save when
        // the default name is non-blank.
        binding.editName.setText(default)

        binding.btnSave.onClick {
            onSave()
        }

        binding.root.onClick {
            QMUIKeyboardHelper.hideKeyboard(binding.editName)
        }

        binding.editRoom.onClick {
            showRoomList()
        }
    }

    private fun showError(error: UseCaseError) {
        // Error code 120 shows the name-exists toast; every other code shows the generic retry
        // toast.
        if (error.code == 120) {
            TipUtil.showToast(this, R.string.strip_name_exists)
        } else {
            TipUtil.showToast(this, R.string.error_please_try_again)
        }
    }

    private fun showRoomList() {
        QMUIKeyboardHelper.hideKeyboard(binding.editName)
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            rooms.getOrNull(options1)?.also {
                selectedRoom = it
                binding.editRoom.text = it.roomName
            }
        }.setDefaultConfiguration().build<RoomPickerData>()
        pvOptions.setTitleBg(R.drawable.picker_view_topbar_bg)
        pvOptions.setNPicker(rooms, null, null)
        selectedRoom?.also {
            // Preselects the current room by equality. indexOf gives -1 if that room is no longer
            // in the list.
            pvOptions.setSelectOptions(rooms.indexOf(it))
        }
        pvOptions.show()
    }

    private fun onSave() {
        val name = binding.editName.text.toString()
        viewModel.addDevice(woKeypad, name, selectedRoom)
    }

    private fun onSuccess() {
        // notify home devices list refresh
        selectedRoom?.also {
            // The first flag is true only when a room was chosen; the second flag is true in both
            // branches.
            IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        } ?: run {
            IAppService.getInstance()?.notifyHomeConfigChange(false, true)
        }

        // The RN page, the empty detail page and this page are closed before moving forward, so
        // back navigation does not return to them.
        ARouterUtil.finishRNActivity()
        ActivityManager.finishActivity(KeypadDetailEmptyActivity::class.java)
        finish()
        // A lock MAC passed in the intent sends the flow straight to lock binding with flow 2001.
        // Without one, the next page is the lock chooser if the view model reports locks, else the
        // install guide.
        val pendingLockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        if (pendingLockMac.isNotBlank()) {
            nextPage("/device/keypad/bindLock")
                .withString("PARAM_KEYPAD_MAC", keypadMac)
                .withString("PARAM_LOCK_MAC", pendingLockMac)
                .withInt("PARAM_FLOW", 2001)
                .navigation()
        } else {
            if (viewModel.hasLocks()) {
                nextPage("/device/keypad/chooseLock").navigation()
            } else {
                nextPage("/device/keypad/installGuideIndex").navigation()
            }
        }
    }

    override fun onBackPressed() {
        // Back does not call super. It only finishes the page when the user taps the confirm item,
        // so dismissing the dialog keeps the page open.
        BottomItemsDialog(this).setupTitle(R.string.kpad_test_001)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                finish()
            }
            .show()
    }

}
