/*
 * Shows one NFC key stored on a keypad and lets members with the manager role rename it, change
 * its time window or delete it. onInit reads the keypad MAC and key from the intent, gets the
 * keypad's device proxy, builds the view for the user's role and connection state, and then asks
 * KeypadNFCDetailViewModel whether the key still exists. The view model's state drives the loading
 * dialog, error toasts, deletion and replacement key data. LiveDataBus messages tell the NFC list
 * to reload and bring in key updates posted from elsewhere. initParams must run first, because
 * every later step reads woKeypad, keypadMac or deviceKey.
 */
package com.valvodor.device.impl.keypad.ui.nfc

import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadNfcDetailBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.dialog.EditTextDialog
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.viewmodel.KeypadNFCDetailViewModel
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.NFCDetailPage)
class KeypadNFCDetailActivity: ToolbarActivity<ActivityKeypadNfcDetailBinding>() {

    /**
     * Set in initParams before initView reads its bleScanned and iotConnected flags.
     */
    private lateinit var woKeypad: WoKeypadDevice

    private val viewModel by viewModels<KeypadNFCDetailViewModel>()

    private lateinit var keypadMac: String
    /**
     * Replaced whenever the view model emits a newer key or a matching update event arrives, so
     * later rename, delete and edit-time calls send the latest copy.
     */
    private lateinit var deviceKey: KeypadDeviceKey

    /**
     * Created on first use; onBackPressed also checks it, so back presses are blocked while it
     * shows.
     */
    private val loading by lazy { TipUtil.loadingDialog(this) }

    /**
     * The existence check runs last, after the observers are registered, so its result reaches
     * alertNFCDeleted.
     */
    override fun onInit() {
        initParams()
        initView()
        observeState()
        observeEvent()
        viewModel.checkExistNFC(keypadMac, deviceKey)
    }

    private fun initParams() {
        keypadMac = intent.getStringExtra("PARAM_KEYPAD_MAC") ?: ""
        // The caller must pass a KeypadDeviceKey under this name, because a missing extra makes
        // this non-null cast fail.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        val physicalDevice = DeviceUtil.getPhysicalDevice(keypadMac)
        // Reuse the cached device proxy, or create and cache a new one
        woKeypad = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice
            ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                .also { physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
    }

    private fun initView() {
        // There are two separate gates. Delete works over BLE or IoT, while time editing needs
        // BLE. For example, an IoT-only keypad can be deleted but shows the BLE toast on the time
        // row.
        val bleScanned = woKeypad.bleScanned
        val isConnected = woKeypad.bleScanned || woKeypad.iotConnected
        // Members below manager get a read-only page: no delete text, no click handlers and no
        // edit icons.
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            setEndText(R.string.delete, R.color.colorAccent) {
                if (isConnected) {
                    onDelete()
                } else {
                    toastBleConnect()
                }
            }
            // Delete is shown disabled when neither link is up. If it is clicked anyway, its
            // handler still shows the BLE toast instead of deleting.
            setEndTextEnable(isConnected)
            binding.nameItemView.onClick {
                onEditName()
            }
            binding.timeItemView.onClick {
                if (bleScanned) {
                    toEditTimePage()
                } else {
                    toastBleConnect()
                }
            }
            binding.ivTimeEdit.enableWithAlpha(bleScanned)
        } else {
            // With the end icon hidden, this 16dp margin keeps the name from touching the row
            // edge.
            val margin = dp2px(16)
            binding.nameItemView.endIcon.visibility = View.GONE
            binding.nameItemView.rightTextView.setMarginEnd(margin)
            binding.ivTimeEdit.visibility = View.GONE
        }
        // A long name is cut to one line within 191dp and ends with an ellipsis.
        binding.nameItemView.rightTextView.apply {
            maxWidth = dp2px(191)
            gravity = Gravity.END
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }

        refreshNFCInfo()
    }

    /**
     * Only RelativeLayout and LinearLayout params are changed; any other params type is left as it
     * is.
     */
    private fun View.setMarginEnd(margin: Int) {
        when (val params = layoutParams) {
            is RelativeLayout.LayoutParams -> {
                params.marginEnd = margin
            }
            is LinearLayout.LayoutParams -> {
                params.marginEnd = margin
            }
        }
    }

    private fun toastBleConnect() {
        TipUtil.showToast(this, R.string.kpad_make_sure_ble_connected)
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadNFCDetailViewModel.State::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        // A false result means the keypad no longer holds this key, so the page shows a dialog
        // that cannot be cancelled and leaves.
        viewModel.observeState(this, KeypadNFCDetailViewModel.State::checkExistNFC) {
            if (!it) {
                alertNFCDeleted()
            }
        }
        viewModel.observeState(this, KeypadNFCDetailViewModel.State::error) {
            if (it != null) {
                when {
                    // Code 120 is handled first and means the name already exists. Other API
                    // errors get the load-failure text, and all remaining errors get the
                    // connection-failure text.
                    it.code == 120 -> {
                        TipUtil.showToast(this, R.string.strip_name_exists)
                    }
                    it.isApiError -> TipUtil.showToast(this, R.string.failed_load_try_later)
                    else -> TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
        }
        viewModel.observeState(this, KeypadNFCDetailViewModel.State::deleteSuccess) {
            if (it) {
                onDeleteSuccess()
            }
        }
        // A non-null key here is the updated record, for example after a rename. The page redraws
        // and asks the list page to reload.
        viewModel.observeState(this, KeypadNFCDetailViewModel.State::deviceKey) {
            if (it != null) {
                deviceKey = it
                refreshNFCInfo()
                LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java)
                    .postValue(true)
            }
        }
    }

    private fun observeEvent() {
        // Events for other keys are ignored; only an update carrying this key's id replaces
        // deviceKey.
        LiveDataBus.get().with("KEYPAD_EVENT_UPDATE_NFC", KeypadDeviceKey::class.java).observe(this) {
            if (it.id == deviceKey.id) {
                deviceKey = it
                refreshNFCInfo()
            }
        }
    }

    private fun refreshNFCInfo() {
        initBaseInfo()
        initTimeLayout()
    }

    private fun initBaseInfo() {
        binding.nameItemView.rightTextView.text = deviceKey.name
        // The key type is mapped to a display name within the "nfc" category.
        binding.typeItemView.rightTextView.text = KeypadTypeMapper.getTypeName("nfc", deviceKey.keyType)
        binding.createTimeItemView.rightTextView.text = DateUtils.getCommonDateTime(deviceKey.createTime)
        binding.createUserItemView.rightTextView.text = deviceKey.creator
    }

    private fun initTimeLayout() {
        // Only "disposable" and "timeLimit" keys have a validity window; any other type hides the
        // whole time section.
        val showTimeLayout = deviceKey.keyType == "disposable" || deviceKey.keyType == "timeLimit"
        if (showTimeLayout) {
            binding.timeLayout.visibility = View.VISIBLE
            binding.startTimeItemView.rightTextView.text = DateUtils.getCommonDateTime(deviceKey.startTime)
            binding.endTimeItemView.rightTextView.text = DateUtils.getCommonDateTime(deviceKey.endTime)

            val currentTime = System.currentTimeMillis()
            // endTime is compared with epoch milliseconds. For example, with endTime 1000 and a
            // current time of 1500, the key counts as expired and the label is shown.
            val expired = currentTime > deviceKey.endTime
            binding.tvExpired.visibility = if (expired) View.VISIBLE else View.GONE
        } else {
            binding.timeLayout.visibility = View.GONE
        }
    }

    private fun onDeleteSuccess() {
        // The toast uses the application instance, so it is not tied to this activity, which
        // finishes right after.
        TipUtil.showToast(DeviceApp.getInstance(), R.string.cam_delete_success)
        finish()
        // The list is told to reload even though this page has already called finish.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java)
            .postValue(true)
    }

    /**
     * Deletion only starts from the positive button, after the dialog is dismissed; cancel just
     * closes the dialog.
     */
    private fun onDelete() {
        SBAlertDialog.Builder(this)
            .setTitle(R.string.kpad_nfc_detail_001)
            .setStyle(SBAlertDialog.Style.CONFIRM)
            .setPositiveButton(Button().apply {
                text = resIdToString(R.string.delete)
                textColor = resIdToColor(R.color.sb_theme)
                textStyle = Typeface.BOLD
                setOnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // The current deviceKey is sent, so any rename or time edit made earlier in
                    // this session is included.
                    viewModel.delete(keypadMac, deviceKey)
                }
            })
            .setNegativeButton(Button().apply {
                text = resIdToString(R.string.cancel)
                setOnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
            })
            .show()
    }

    /**
     * Cancelling is turned off, so the only way out is the button, which asks the list to reload
     * and returns to the keypad detail route.
     */
    private fun alertNFCDeleted() {
        SBAlertDialog.Builder(this)
            .setTitle(getString(R.string.keypad_nfc_deleted))
            .setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .addButton(Button().apply {
                text = resIdToString(R.string.ok_i_know)
                textColor = resIdToColor(R.color.sb_blue)
                textStyle = Typeface.BOLD
                setOnClickListener { dialog, _ ->
                    dialog.dismiss()
                    LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java)
                        .postValue(true)
                    ActivityManager.finishToActivity("/device/keypad/detail", false)
                }
            })
            .show()
    }

    /**
     * Names are limited to 32 characters by the input filter.
     */
    private fun onEditName() {
        EditTextDialog(this)
            .setTitle(getString(R.string.kpad_name))
            .setText(deviceKey.name)
            .setInputFilters(arrayOf<InputFilter>(EditTextDialog.getLengthFilter(32)))
            .onConfirm {
                // The confirm callback returns false for empty text and true otherwise, telling
                // the dialog whether the input was accepted.
                when {
                    TextUtils.isEmpty(it) -> {
                        false
                    }
                    else -> {
                        // If the name is unchanged, no update request is sent, but the dialog is
                        // still confirmed.
                        if (it != deviceKey.name) {
                            viewModel.updateName(keypadMac, deviceKey, it)
                        }
                        true
                    }
                }
            }
            .show()
    }

    private fun toEditTimePage() {
        // The extras use the same names that initParams reads, so the key and MAC are handed on in
        // the form this page receives them.
        ARouter.getInstance().build("/device/keypad/editNFCTime")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .navigation()
    }

    override fun pageTitle(): Int {
        return R.string.kpad_nfc_detail
    }

    override fun onBackPressed() {
        // While a request shows the loading dialog, back presses are ignored, so the page stays
        // open until the view model reports the result.
        if (loading.isShowing()) return
        super.onBackPressed()
    }

}
