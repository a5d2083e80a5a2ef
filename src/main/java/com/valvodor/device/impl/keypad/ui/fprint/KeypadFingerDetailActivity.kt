/*
 * Shows one keypad fingerprint key, passed in through the intent, and lets members with at least
 * the manager role rename it, delete it, edit its alert emails or valid time, and open the
 * fingerprint-enhancement flow. onInit reads the intent extras, builds the view, subscribes to
 * view-model state and event-bus events, then loads emails and asks the view model whether the
 * fingerprint still exists. The deviceKey field is the shared state: the view model's deviceKey
 * state and the KEYPAD_EVENT_UPDATE_FINGER bus event both replace it, and each replacement is
 * followed by refreshFingerInfo to redraw the page. Deleting, renaming and loading results arrive
 * as PageState fields rather than callbacks.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import android.content.DialogInterface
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
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.getCommonDateTime
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.databinding.ActivityKeypadFingerDetailBinding
import com.valvodor.device.impl.keypad.adapter.EmailAdapter
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.dialog.EditTextDialog
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.viewmodel.KeypadFingerDetailViewModel
import com.valvodor.device.protocol.ota.OTAManager

/**
 * Callers must put a KeypadDeviceKey under PARAM_DEVICE_KEY, because initParams casts that extra
 * without a null check.
 */
@Route(path = RoutePath.Keypad.FingerDetailPage)
class KeypadFingerDetailActivity :
    KeypadOperateActivity<ActivityKeypadFingerDetailBinding>() {

    private val viewModel by viewModels<KeypadFingerDetailViewModel>()
    /**
     * Set in initParams before anything reads it, then replaced whenever an updated key for the
     * same id arrives.
     */
    private lateinit var deviceKey: KeypadDeviceKey
    private val emailAdapter by lazy { EmailAdapter() }
    /**
     * One dialog instance is shared by the loading state observer and onBackPressed.
     */
    private val loading by lazy { TipUtil.loadingDialog(this) }

    /**
     * Both counts are read from the intent and only forwarded to the enhancement pages.
     */
    private var allKeyCount = 0
    private var currKeyCount = 0
    /**
     * initParams must come first, since initView, loadEmailList and checkExistFinger all read
     * deviceKey.
     */
    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
        observeEvent()
        loadEmailList()
        // A false result in the checkExistFinger state opens the non-cancelable finger-deleted
        // dialog.
        viewModel.checkExistFinger(keypadMac, deviceKey)
    }

    private fun initParams() {
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        // A missing extra falls back to 0.
        allKeyCount = intent.getIntExtra("PARAM_ALL_KEY_COUNT", 0)
        currKeyCount = intent.getIntExtra("PARAM_CURR_KEY_COUNT", 0)
    }

    private fun initView() {
        // Time editing and enhancement need BLE scanning, while delete also accepts an IoT
        // connection; for example, with BLE off and IoT on, delete works but tapping the time row
        // only shows the connect toast.
        val bleScanned = woKeypad.getBleScanned()
        val connected = woKeypad.getBleScanned() || woKeypad.getIotConnected()
        if (!bleScanned) {
            // Only dims the enhancement row; it stays clickable and the click handler decides what
            // happens.
            binding.enhanceLayout.alpha = 0.5f
        }
        // Below the manager role no click handlers are set, so the page is read-only.
        val isAtLeastManager = FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
        if (isAtLeastManager) {
            setEndText(com.qihoo.sweeper_map.R.string.delete, com.tuya.ota.R.color.colorAccent) {
                if (connected) {
                    onDelete()
                } else {
                    toastBleConnect()
                }
            }
            // Greys out the delete text when neither BLE nor IoT is available, on top of the toast
            // inside the handler.
            setEndTextEnable(connected)

            binding.nameItemView.onClick { onEditName() }

            binding.emailItemView.onClick { toEditEmailPage() }

            binding.timeItemView.onClick {
                if (bleScanned) {
                    toEditTimePage()
                } else {
                    toastBleConnect()
                }
            }

            binding.enhanceLayout.onClick {
                if (bleScanned) {
                    onEnhanceClick()
                } else {
                    toastBleConnect()
                }
            }

            binding.ivTimeEdit.enableWithAlpha(bleScanned)
        } else {
            // The edit icons are hidden and the name text gets a 16dp end margin in place of the
            // icon.
            binding.nameItemView.endIcon.visibility = View.GONE
            binding.nameItemView.rightTextView.setMarginEnd(dp2px(16))
            binding.emailItemView.endIcon.visibility = View.GONE
            binding.ivTimeEdit.visibility = View.GONE
            binding.ivEnhanceMore.visibility = View.GONE
        }
        // Long names are cut to one line of at most 191dp, ending in an ellipsis.
        binding.nameItemView.rightTextView.apply {
            maxWidth = dp2px(191)
            gravity = Gravity.END
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }

        // The urgent tip appears only while the device lacks an IoT connection, and its text
        // depends on hasFingerprint.
        if (deviceKey.keyType == "urgent") {
            if (woKeypad.device.getIotConnected()) {
                binding.tvUrgentTip.visibility = View.GONE
            } else {
                binding.tvUrgentTip.visibility = View.VISIBLE
                val resId = if (woKeypad.hasFingerprint()) {
                    R.string.kpad_email_106
                } else {
                    R.string.kpad_email_006
                }
                binding.tvUrgentTip.setText(resId)
            }
        } else {
            binding.tvUrgentTip.visibility = View.GONE
        }
        refreshFingerInfo()
    }

    /**
     * Handles only RelativeLayout and LinearLayout parameters; any other layout type keeps its
     * margin.
     */
    private fun View.setMarginEnd(margin: Int) {
        (layoutParams as? RelativeLayout.LayoutParams)?.marginEnd = margin
        (layoutParams as? LinearLayout.LayoutParams)?.marginEnd = margin
    }

    private fun toastBleConnect() {
        TipUtil.showToast(this, R.string.kpad_make_sure_ble_connected)
    }

    /**
     * Redraws every deviceKey-derived part of the page, so it must run again after each
     * replacement of deviceKey.
     */
    private fun refreshFingerInfo() {
        initBaseInfo()
        initEmailLayout()
        initTimeLayout()
        binding.tvEnhanceAdded.visibility = if (deviceKey.isEnhanced()) View.VISIBLE else View.GONE
    }

    private fun observeState() {
        // Drives the shared loading dialog, which also blocks the back button while it is showing.
        viewModel.observeState(this, KeypadFingerDetailViewModel.PageState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, KeypadFingerDetailViewModel.PageState::checkExistFinger) {
            if (!it) {
                alertFingerDeleted()
            }
        }
        // Error code 120 gets its own message; other errors are split by isApiError into a
        // load-failure or a connect-failure toast.
        viewModel.observeState(this, KeypadFingerDetailViewModel.PageState::error) {
            if (it != null) {
                when {
                    it.code == 120 -> {
                        TipUtil.showToast(this, R.string.strip_name_exists)
                    }
                    it.isApiError -> {
                        TipUtil.showToast(this, R.string.failed_load_try_later)
                    }
                    else -> {
                        TipUtil.showToast(this, R.string.failed_connect_try_later)
                    }
                }
            }
        }
        viewModel.observeState(this, KeypadFingerDetailViewModel.PageState::deleteSuccess) {
            if (it) {
                onDeleteSuccess()
            }
        }
        // A non-null key from the view model replaces the local copy, redraws the page and tells
        // the list page to refresh.
        viewModel.observeState(this, KeypadFingerDetailViewModel.PageState::deviceKey) {
            if (it != null) {
                deviceKey = it
                refreshFingerInfo()
                LiveDataBus.get()
                    .with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
                    .postValue(true)
            }
        }
        viewModel.observeState(this, KeypadFingerDetailViewModel.PageState::emailList) {
            emailAdapter.submitList(it)
        }
    }

    /**
     * Bus events carry keys from other pages; only an event whose id matches the shown key
     * replaces it, and others are ignored.
     */
    private fun observeEvent() {
        LiveDataBus.get()
            .with("KEYPAD_EVENT_UPDATE_FINGER", KeypadDeviceKey::class.java)
            .observe(this) {
                if (it.id == deviceKey.id) {
                    deviceKey = it
                    refreshFingerInfo()
                }
            }
        // Email edits made elsewhere trigger a reload through this event.
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_EMAIL_LIST", Boolean::class.java)
            .observe(this) {
                if (it) {
                    loadEmailList()
                }
            }
    }

    private fun initBaseInfo() {
        binding.nameItemView.rightTextView.text = deviceKey.name
        binding.typeItemView.rightTextView.text =
            KeypadTypeMapper.getTypeName("fingerprint", deviceKey.keyType)
        binding.createTimeItemView.rightTextView.text = deviceKey.createTime.getCommonDateTime()
        binding.createUserItemView.rightTextView.text = deviceKey.creator
    }

    /**
     * The adapter is attached only for urgent keys, the only type whose emails are loaded.
     */
    private fun initEmailLayout() {
        if (deviceKey.keyType == "urgent") {
            binding.emailLayout.visibility = View.VISIBLE
            binding.rvEmailList.adapter = emailAdapter
        } else {
            binding.emailLayout.visibility = View.GONE
        }
    }

    /**
     * Called from onInit and on each refresh event; non-urgent keys never request emails.
     */
    private fun loadEmailList() {
        if (deviceKey.keyType == "urgent") {
            viewModel.getEmailList(keypadMac)
        }
    }

    private fun initTimeLayout() {
        // Only disposable and timeLimit keys show the time block.
        val needShowTime =
            deviceKey.keyType == "disposable" || deviceKey.keyType == "timeLimit"
        if (needShowTime) {
            binding.timeLayout.visibility = View.VISIBLE
            binding.startTimeItemView.rightTextView.text = deviceKey.startTime.getCommonDateTime()
            binding.endTimeItemView.rightTextView.text = deviceKey.endTime.getCommonDateTime()
            // Compares the wall clock with endTime in milliseconds; for example, endTime 1000 and
            // now 2000 show the expired label.
            val outOfDate = System.currentTimeMillis() > deviceKey.endTime
            binding.tvExpired.visibility = if (outOfDate) View.VISIBLE else View.GONE
        } else {
            binding.timeLayout.visibility = View.GONE
        }
    }

    /**
     * Asks for confirmation first, and the view model reports the outcome through the
     * deleteSuccess state.
     */
    private fun onDelete() {
        SBAlertDialog.Builder(this).setTitle(R.string.kpad_fprint_detail_001)
            .setStyle(SBAlertDialog.Style.CONFIRM)
            .setPositiveButton(
                Button().apply {
                    textColor = R.color.sb_theme.resIdToColor()
                    textStyle = Typeface.BOLD
                    text = com.qihoo.sweeper_map.R.string.delete.resIdToString()
                    onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        viewModel.delete(keypadMac, deviceKey)
                    }
                }
            ).setNegativeButton(
                Button().apply {
                    text = com.tuya.sdk.log.R.string.cancel.resIdToString()
                    onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                }
            ).show()
    }

    /**
     * Non-cancelable, so the only way out posts a finger-list refresh and returns to the keypad
     * detail route.
     */
    private fun alertFingerDeleted() {
        SBAlertDialog.Builder(this)
            .setTitle(getString(R.string.keypad_finger_deleted))
            .setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .addButton(
                Button().apply {
                    text = R.string.ok_i_know.resIdToString()
                    textColor = R.color.sb_blue.resIdToColor()
                    textStyle = Typeface.BOLD
                    onClickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // 通知刷新列表
                        LiveDataBus.get()
                            .with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
                            .postValue(true)
                        // 返回到键盘详情页
                        ActivityManager.finishToActivity("/device/keypad/detail", false)
                    }
                }
            ).show()
    }

    /**
     * The filter caps input at 32 characters.
     */
    private fun onEditName() {
        val title = getString(R.string.kpad_name)
        EditTextDialog(this).setTitle(title).setText(deviceKey.name)
            .setInputFilters(arrayOf<InputFilter>(EditTextDialog.getLengthFilter(32))).onConfirm { name ->
                when {
                    // Empty input returns false from onConfirm, and updateName is not called.
                    TextUtils.isEmpty(name) -> {
                        return@onConfirm false
                    }
                    else -> {
                        // Confirming the unchanged name, for example "Front" kept as "Front",
                        // returns true without sending a request.
                        if (name != deviceKey.name) {
                            viewModel.updateName(keypadMac, deviceKey, name)
                        }
                        return@onConfirm true
                    }
                }
            }.show()
    }

    /**
     * Only runs when the deleteSuccess state becomes true.
     */
    private fun onDeleteSuccess() {
        // The toast uses the application instance, not this activity, which finish() closes on the
        // next line.
        TipUtil.showToast(DeviceApp.instance, R.string.cam_delete_success)
        finish()
        // The list page is told to refresh so it drops the deleted key.
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
            .postValue(true)
    }

    /**
     * The editor gets the current key and keypad MAC, and its changes come back through the
     * refresh-email and update-finger bus events.
     */
    private fun toEditEmailPage() {
        ARouter.getInstance().build("/device/keypad/editEmail").withSerializable(
            "PARAM_DEVICE_KEY",
            deviceKey
        ).withString("PARAM_KEYPAD_MAC", keypadMac
        ).navigation()
    }

    private fun toEditTimePage() {
        ARouter.getInstance().build("/device/keypad/editFingerTime").withSerializable(
            "PARAM_DEVICE_KEY",
            deviceKey
        ).withString("PARAM_KEYPAD_MAC", keypadMac
        ).navigation()
    }

    /**
     * Enhancement first checks the device's BLE firmware version: 14 shows the upgrade prompt and
     * stops, while 15 or higher goes on to the enhancement pages.
     */
    private fun onEnhanceClick() {
        // 固件版本过低时先提示升级
        if (woKeypad.device.bleVersion < 15) {
            WoAlertDialog.Builder(this)
                .title(R.string.kpad_enhance_fprint_upgrade)
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .positiveText(R.string.wobutton_upgrade_now)
                .onPositive { _, _ ->
                    val info = OTAManager.targetOTA(woKeypad.device, 15)
                    // The URL returned by targetOTA is replaced with a fixed address before the
                    // info is stored.
                    info.bleOTAUrl =
                        "https://firmware.example/version/keypad/keypad_app_LATEST.zip"
                    // The OTA info goes into ARouterUtil memory data under otaInfoKey, and the OTA
                    // route itself receives only the device id as deviceMac.
                    ARouterUtil.putMemData("otaInfoKey", info)
                    ARouterUtil.navigation(
                        this@KeypadFingerDetailActivity,
                        "/device/ota/deviceCommonFirmwareOta",
                        "deviceMac",
                        woKeypad.uniqueId()
                    )
                }.show()
            return
        }

        // An already enhanced key opens the enhancement detail page, and any other key opens the
        // description page; both receive the key and the two counts from the intent.
        if (deviceKey.isEnhanced()) {
            nextPage("/device/keypad/enhanceFprintDetail").withSerializable(
                "PARAM_DEVICE_KEY",
                deviceKey
            ).withInt("PARAM_ALL_KEY_COUNT", allKeyCount).withInt("PARAM_CURR_KEY_COUNT", currKeyCount)
                .navigation()
        } else {
            nextPage("/device/keypad/enhanceFprintDesc").withSerializable(
                "PARAM_DEVICE_KEY",
                deviceKey
            ).withInt("PARAM_ALL_KEY_COUNT", allKeyCount).withInt("PARAM_CURR_KEY_COUNT", currKeyCount)
                .navigation()
        }

    }

    /**
     * Back is ignored while the loading dialog shows, so an ongoing request's result still reaches
     * this page.
     */
    override fun onBackPressed() {
        if (loading.isShowing()) {
            return
        }

        super.onBackPressed()
    }

    override fun pageTitle(): Int {
        return R.string.kpad_fprint_detail
    }
}
