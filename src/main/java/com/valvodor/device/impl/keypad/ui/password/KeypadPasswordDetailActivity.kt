/*
 * Shows the details of one keypad password and lets users with at least the manager role rename,
 * delete, share it or open pages to edit its value, emails and time window. The key and keypad MAC
 * arrive as intent extras, and the keypad proxy is built from the MAC. Later changes arrive
 * through view-model state and LiveDataBus events. Each change replaces the `deviceKey` field and
 * redraws the name, type, email and time sections from it. After a rename or a delete, the page
 * posts a refresh flag so that the password list reloads.
 */
package com.valvodor.device.impl.keypad.ui.password

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadPasswordDetailBinding
import com.valvodor.device.impl.keypad.adapter.EmailAdapter
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.dialog.EditTextDialog
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.viewmodel.KeypadPasswordDetailViewModel
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.PasswordDetailPage)
class KeypadPasswordDetailActivity : ToolbarActivity<ActivityKeypadPasswordDetailBinding>() {
    private val viewModel by viewModels<KeypadPasswordDetailViewModel>()
    /**
     * Built on first use, so the dialog exists only once a loading state is first observed as
     * true.
     */
    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }
    private lateinit var keypadMac: String
    private lateinit var deviceKey: KeypadDeviceKey

    // Reuses the keypad proxy cached on the physical device, creating it on first access
    private val woKeypad by lazy {
        val physicalDevice = DeviceUtil.getPhysicalDevice(keypadMac)
        val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (runAnyValue is WoKeypadDevice) {
            return@lazy runAnyValue
        } else {
            // The proxy is created through reflection with the `PhysicalDevice` constructor and
            // then stored back on the device, so later pages for the same MAC get this same
            // instance.
            val woInstance: WoKeypadDevice = WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice)
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woInstance)
            woInstance
        }
    }

    private val emailAdapter by lazy {
        EmailAdapter()
    }

    override fun pageTitle(): Int {
        return R.string.kpad_pwd_detail
    }

    /**
     * The order matters: `initParams` must run first, because `woKeypad` and every later step read
     * the two lateinit fields it sets. `checkPwdExist` runs last, after the observers that report
     * its result are registered.
     */
    override fun onInit() {
        initParams()
        initView()
        observeState()
        observeEvent()
        loadEmailList()
        viewModel.checkPwdExist(woKeypad, deviceKey)
    }

    private fun initParams() {
        // A missing MAC extra falls back to an empty string instead of leaving the lateinit field
        // unset.
        keypadMac = intent.getStringExtra("PARAM_KEYPAD_MAC") ?: ""
        // The caller must pass a `KeypadDeviceKey` under this key, because a missing extra makes
        // this cast throw.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
    }

    private fun initView() {
        // The scan state is read once here. The enabled look of the controls and the click checks
        // below reflect its value when the page starts.
        val bleScanned = woKeypad.bleScanned
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            // Only managers and above get the delete action and the click handlers. Password and
            // time edits also need the keypad to have been seen over BLE, and show a toast instead
            // when it has not.
            setEndText(com.qihoo.sweeper_map.R.string.delete, com.tuya.ota.R.color.colorAccent) {
                onDelete()
            }
            setEndTextEnable(bleScanned)
            binding.nameItemView.onClick { onEditName() }
            binding.passwordItemView.onClick {
                if (bleScanned) {
                    toEditPasswordPage()
                } else {
                    toastBleConnect()
                }
            }
            binding.emailItemView.onClick { toEditEmailPage() }
            binding.timeItemView.onClick {
                if (bleScanned) {
                    toEditTimePage()
                } else {
                    toastBleConnect()
                }
            }
            binding.btnShare.onClick { onShare() }
            binding.passwordItemView.endIcon.enableWithAlpha(bleScanned)
            binding.ivTimeEdit.enableWithAlpha(bleScanned)
        } else {
            // For other roles the edit icons are hidden, and the text is moved in by 16dp so that
            // it keeps a margin where the icon was.
            val spaceMargin = dp2px(this, 16)
            binding.nameItemView.endIcon.isVisible = false
            binding.nameItemView.rightTextView.setMarginEnd(spaceMargin)

            binding.passwordItemView.endIcon.isVisible = false
            binding.passwordItemView.rightTextView.setMarginEnd(spaceMargin)

            binding.emailItemView.endIcon.isVisible = false
            binding.ivTimeEdit.isVisible = false
            binding.btnShare.isVisible = false
        }
        // The name is capped at 191dp, kept to a single line and cut with an ellipsis at the end.
        binding.nameItemView.rightTextView.apply {
            maxWidth = dp2px(this@KeypadPasswordDetailActivity, 191)
            gravity = Gravity.END
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }

        // The urgent-key tip appears only while the device is not connected to IoT. Its wording
        // depends on whether the keypad has a fingerprint reader.
        if (deviceKey.keyType == "urgent" && !woKeypad.device.iotConnected) {
            binding.tvUrgentTip.isVisible = true
            val tipRes = if (woKeypad.hasFingerprint()) {
                R.string.kpad_email_106
            } else {
                R.string.kpad_email_006
            }
            binding.tvUrgentTip.setText(tipRes)
        } else {
            binding.tvUrgentTip.isVisible = false
        }
        refreshPasswordInfo()
    }


    /**
     * Sets the end margin only for RelativeLayout and LinearLayout params. Views with null params
     * or any other params type are left unchanged.
     */
    private fun View.setMarginEnd(margin: Int) {
        layoutParams?.apply {
            when (this) {
                is RelativeLayout.LayoutParams -> marginEnd = margin
                is LinearLayout.LayoutParams -> marginEnd = margin
            }
        }
    }

    private fun toastBleConnect() {
        TipUtil.showToast(this, R.string.kpad_make_sure_ble_connected)
    }

    /**
     * Redraws every field that comes from `deviceKey`. It is called after each replacement of that
     * field.
     */
    private fun refreshPasswordInfo() {
        initBaseInfo()
        initEmailLayout()
        initTimeLayout()
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadPasswordDetailViewModel.PageState::loading, { show ->
            if (show) {
                loading.show()
            } else {
                loading.dismiss()
            }
        })

        // Errors are handled by code. -9 opens a dialog that leads to the delete-success path. -5
        // and 120 show their own toasts. Any other error shows a toast that depends on whether it
        // is an API error.
        viewModel.observeState(this, KeypadPasswordDetailViewModel.PageState::error, { e ->
            e?.let {
                when (e.code) {
                    -9 -> showPwdDeletedError()
                    -5 -> TipUtil.showToast(this, R.string.ipc_cloud_delete_failure)
                    120 -> TipUtil.showToast(this, R.string.strip_name_exists)
                    else -> {
                        if (e.isApiError) {
                            TipUtil.showToast(this, R.string.failed_load_try_later)
                        } else {
                            TipUtil.showToast(this, R.string.failed_connect_try_later)
                        }
                    }
                }
            }
        })

        viewModel.observeState(this, KeypadPasswordDetailViewModel.PageState::deleteSuccess, { success ->
            if (success) {
                onDeleteSuccess()
            }
        })

        // A key returned after an update replaces the current one and is redrawn here. The list
        // page is also told to reload.
        viewModel.observeState(this, KeypadPasswordDetailViewModel.PageState::deviceKey, { key ->
            key?.let {
                deviceKey = it
                refreshPasswordInfo()
                LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_PASS_LIST", Boolean::class.java).postValue(true)
            }
        })

        viewModel.observeState(this, KeypadPasswordDetailViewModel.PageState::emailList, {
            emailAdapter.submitList(it)
        })
    }


    private fun observeEvent() {
        // Updates on this bus can be for other keys, so only one with the same id replaces the
        // shown key.
        LiveDataBus.get().with("KEYPAD_EVENT_UPDATE_PASSWORD", KeypadDeviceKey::class.java).observe(this) { key ->
            if (key.id == deviceKey.id) {
                deviceKey = key
                refreshPasswordInfo()
            }
        }

        // A false value is ignored, and only true triggers a reload.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_EMAIL_LIST", Boolean::class.java).observe(this) {
            if (it) {
                loadEmailList()
            }
        }
    }


    private fun initBaseInfo() {
        binding.nameItemView.rightTextView.text = deviceKey.name
        binding.typeItemView.rightTextView.text =
            KeypadTypeMapper.getTypeName("password", deviceKey.keyType)
        binding.passwordItemView.rightTextView.text = deviceKey.value
        binding.createTimeItemView.rightTextView.text =
            DateUtils.getCommonDateTime(deviceKey.createTime)
        binding.createUserItemView.rightTextView.text = deviceKey.creator
    }

    private fun initEmailLayout() {
        // Only urgent keys show an email list. The adapter is attached each time this runs for
        // such a key.
        if (deviceKey.keyType == "urgent") {
            binding.emailLayout.isVisible = true
            binding.rvEmailList.adapter = emailAdapter
        } else {
            binding.emailLayout.isVisible = false
        }
    }

    private fun loadEmailList() {
        // Emails are fetched only for urgent keys. The result comes back through the `emailList`
        // state.
        if (deviceKey.keyType == "urgent") {
            viewModel.getEmailList(keypadMac)
        }
    }

    private fun initTimeLayout() {
        // Only disposable and time-limited keys have a time window.
        val isTimeType = deviceKey.keyType == "disposable"
                || deviceKey.keyType == "timeLimit"
        if (isTimeType) {
            binding.timeLayout.isVisible = true
            binding.startTimeItemView.rightTextView.text =
                DateUtils.getCommonDateTime(deviceKey.startTime)
            binding.endTimeItemView.rightTextView.text =
                DateUtils.getCommonDateTime(deviceKey.endTime)
            // The key counts as expired only when the current millisecond time is strictly after
            // `endTime`. For example, an `endTime` of 1000 shows expired at 1001 but not at 1000.
            val isExpired = System.currentTimeMillis() > deviceKey.endTime
            binding.tvExpired.isVisible = isExpired
        } else {
            binding.timeLayout.isVisible = false
        }
    }

    private fun showPwdDeletedError() {
        WoAlertDialog.Builder(this)
            .let {
                // The dialog cannot be cancelled, so the only way out is confirm, which finishes
                // the page like a successful delete.
                it.cancelable(false)
                it.title(R.string.kpad_pwd_deleted_error)
                it.positiveText(R.string.got_it)
                it.onPositive { _, _ ->
                    onDeleteSuccess()
                }
                it.show()
            }
    }

    private fun onDelete() {
        val alert = WoAlertDialog.Builder(this)
            .let {
                it.title(R.string.kpad_pwd_detail_001)
                it.positiveText(com.qihoo.sweeper_map.R.string.delete)
                it.negativeText(com.tuya.sdk.log.R.string.cancel)
                it.onPositive { dialog, _ ->
                    dialog.dismiss()
                    // The delete runs only after confirmation. Its result arrives through the
                    // `deleteSuccess` or `error` state.
                    viewModel.delete(keypadMac, deviceKey)
                }
                it.onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                it.build()
            }
        alert.show()
    }

    private fun onEditName() {
        val title = getString(R.string.kpad_name)
        val dialog = EditTextDialog(this)
            .setTitle(title)

        dialog.setText(deviceKey.name)
            .setInputFilters(arrayOf(EditTextDialog.getLengthFilter(32)))
            .onConfirm { text ->
                return@onConfirm if (TextUtils.isEmpty(text)) {
                    false
                } else {
                    if (text != deviceKey.name) {
                        viewModel.updateName(keypadMac, deviceKey, text)
                    }
                    true
                }
            }
            .show()
    }

    private fun onShare() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val string: String
        // Time-window keys share their value together with formatted start and end times. Other
        // keys share only the value, with wording that depends on fingerprint support.
        if (deviceKey.keyType == "disposable"
            || deviceKey.keyType == "timeLimit"
        ) {
            val startTimeStr = DateUtils.getCommonDateTime(deviceKey.startTime)
            val endTimeStr = DateUtils.getCommonDateTime(deviceKey.endTime)
            string = getString(R.string.kpad_share_002, deviceKey.value, startTimeStr, endTimeStr)
        } else {
            val shareRes = if (woKeypad.hasFingerprint()) {
                R.string.kpad_touch_share_001
            } else {
                R.string.kpad_share_001
            }
            string = getString(shareRes, deviceKey.value)
        }
        intent.putExtra(Intent.EXTRA_TEXT, string)
        // A chooser lets the user pick which app receives the text.
        startActivity(Intent.createChooser(intent, this.getString(R.string.kpad_share)))
    }

    private fun onDeleteSuccess() {
        // The toast uses the application instance, not this activity, which is finished on the
        // next line.
        TipUtil.showToast(DeviceApp.instance, R.string.cam_delete_success)
        finish()
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_PASS_LIST", Boolean::class.java).postValue(true)
    }

    /**
     * Each edit page gets the same two extras that this page reads, the key and the MAC.
     */
    private fun toEditPasswordPage() {
        ARouter.getInstance()
            .build("/device/keypad/editPassword")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .navigation()
    }

    private fun toEditEmailPage() {
        ARouter.getInstance()
            .build("/device/keypad/editEmail")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .navigation()
    }

    private fun toEditTimePage() {
        ARouter.getInstance()
            .build("/device/keypad/editPasswordTime")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .navigation()
    }

}
