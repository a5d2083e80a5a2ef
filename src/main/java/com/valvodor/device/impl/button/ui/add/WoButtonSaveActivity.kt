/*
 * Lets the user name the woButton device, pick a room and add it through WoButtonSaveViewModel.
 * onInit loads the current rooms, fills the name and room fields, then subscribes to the view
 * model's loading, error and success state. Pressing Next sends the name and selected room to
 * addDevice. The observers then show a spinner, show a toast, or run onSuccess, which notifies the
 * app, posts a bus event, closes related screens and finishes. The isFromAddIndexPage memory entry
 * is read in onSuccess and cleared in onDestroy.
 */
package com.valvodor.device.impl.button.ui.add

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.databinding.ActivityWobuttonSaveBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.ui.manage.WoButtonRemoteManageActivity
import com.valvodor.device.impl.button.viewmodel.WoButtonSaveViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.util.finishRNActivity
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSave)
class WoButtonSaveActivity: WoButtonOperateActivity<ActivityWobuttonSaveBinding>() {

    override fun pageTitle(): Int = R.string.text_add_button

    /**
     * Stays null when the space service returns no rooms; the room field then shows the
     * all-devices label and addDevice receives null.
     */
    private var selectedRoom: RoomPickerData? = null
    /**
     * Filled in initData; the picker reads this list, so a picked index maps straight to an entry
     * here.
     */
    private val rooms = ArrayList<RoomPickerData>()
    private val spaceDataService: ISpaceDataService by lazy {
        ARouterUtil.navigation("/space/data") as ISpaceDataService
    }
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }
    private val viewModel: WoButtonSaveViewModel by viewModels()

    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent)
        // With SOFT_INPUT_ADJUST_NOTHING, the layout neither resizes nor pans when the keyboard
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onInit() {
        super.onInit()
        // initData must run before initView, because initView reads selectedRoom to fill the room
        // field.
        initData()
        initView()
        observerState()
    }

    private fun initView() {
        binding.editRoom.setText(selectedRoom?.roomName ?: getString(R.string.home_room_all_devices))
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Next stays disabled while the name is blank, so a name of "   " disables it.
                binding.btnNext.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // The default name is set after the watcher is attached, so the watcher enables Next for
        // it.
        binding.editName.setText(DeviceUtil.devDefName(DeviceType.WoButton, woButton.uniqueId()))
        binding.btnNext.onClick { onSave() }
        // Tapping the background dismisses the keyboard.
        binding.root.onClick { QMUIKeyboardHelper.hideKeyboard(binding.editName) }
        binding.editRoom.onClick { showRoomList() }
    }

    private fun initData() {
        // The first room becomes the default selection.
        rooms.addAll(spaceDataService.getCurrentRooms())
        if (rooms.isNotEmpty()) {
            selectedRoom = rooms[0]
        }
    }

    private fun observerState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) {
            // Null means no error is pending, so nothing is shown.
            if (it == null) return@observeState
            showError(it)
        }
        viewModel.observeState(this, EasyState::success) {
            // Compared with true so that a null value does not trigger onSuccess.
            if (it == true) {
                onSuccess()
            }
        }
    }

    private fun onSave() {
        val name = binding.editName.text.toString()
        // isEmpty only rejects "". The button check rejects blank names, so "  " can only reach
        // here if the button is triggered some other way.
        if (TextUtils.isEmpty(name)) {
            TipUtil.showDialog(this, com.tuya.ota.R.string.device_name_is_null, 3)
            return
        }

        viewModel.addDevice(woButton, name, selectedRoom)
    }

    private fun showError(t: UseCaseError) {
        // Code 120 shows the name-exists toast. Other codes are split by isApiError into a load
        // failure or a connection failure message.
        when (t.code) {
            120 -> TipUtil.showToast(this, R.string.strip_name_exists)
            else -> {
                if (t.isApiError) {
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                } else {
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
        }
    }

    private fun showRoomList() {
        QMUIKeyboardHelper.hideKeyboard(binding.editName)

        // Only the first-column index is used, and getOrNull ignores an index outside rooms.
        OptionsPickerBuilder(this){ options1: Int, _: Int, _: Int, _: View? ->
            rooms.getOrNull(options1)?.also { r ->
                selectedRoom = r
                binding.editRoom.setText(r.roomName)
            }
        }.setDefaultConfiguration().build<RoomPickerData>().also {
            it.setTitleBg(R.drawable.picker_view_topbar_bg)
            it.setNPicker(rooms, null, null)
            // Preselects the room that is currently chosen.
            selectedRoom?.let { r ->
                it.setSelectOptions(rooms.indexOf(r))
            }
        }.show()
    }

    private fun onSuccess() {
        if (null == selectedRoom) {
            // The first argument is false only when no room was selected; the second is true in
            // both branches.
            IAppService.getInstance()?.notifyHomeConfigChange(false, true)
        } else {
            IAppService.getInstance()?.notifyHomeConfigChange(true, true)
        }

        // Posts true on the ADD_NEW_REMOTE_EVENT key so that its observers can react.
        LiveDataBus.get().with("ADD_NEW_REMOTE_EVENT", Boolean::class.java).postValue(true)

        // A missing entry counts as true, so the React Native activity is finished unless the
        // caller stored false.
        val isFromAddIndexPage = ARouterUtil.retrieveMemData("isFromAddIndexPage") as Boolean? ?: true
        if (isFromAddIndexPage) {
            ARouterUtil.finishRNActivity()
        }

        /**
         * 当前处于锁的遥控器管理页面（未添加遥控器时），返回强制跳转添加遥控器
         */
        if (WoButtonRemoteManageActivity.bindDeviceMac.isNotEmpty() && 0 == WoButtonRemoteManageActivity.mRemoteCount) {
            // The manage screen is closed first, then the remote choice list is opened.
            ActivityManager.finishActivity("/device/button/manageForLock")
            WoButtonRemoteManageActivity.toChooseRemoteList()
        }

        // Runs on every success path, whichever screens were closed above.
        finish()
    }

    override fun onBackPressed() {
        // Back does not leave directly; only the confirm item in this dialog finishes the screen.
        BottomItemsDialog(this).setupTitle(R.string.kpad_test_001)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                finish()
            }
            .show()
    }
    
    override fun onDestroy() {
        // Cleared here so that a later visit finds no stale entry and falls back to true.
        ARouterUtil.clearMemData("isFromAddIndexPage")

        super.onDestroy()
    }
}
