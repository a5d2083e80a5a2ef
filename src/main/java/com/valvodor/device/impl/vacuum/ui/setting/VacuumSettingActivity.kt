/*
 * Runs the settings screen for a vacuum device: it builds its own top bar, shows rows by device
 * type and family role, and reads and writes device settings through VacuumViewModel. Rows that
 * depend on loaded settings start dimmed. They are only enabled after getSettingInfo succeeds,
 * which also binds their listeners in enabled mode. On a load error the same listeners are bound
 * in disabled mode, and with no network a separate toast-only set is bound instead. Each switch
 * sends its change through the view model and flips back if the request fails. mVacuumData keeps
 * the last loaded settings, and the dust collection screen's result updates it.
 */
package com.valvodor.device.impl.vacuum.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.DrawableTintUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.databinding.ActivityVacuumSettingBinding
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import com.valvodor.device.impl.vacuum.ui.add.VacuumConnectHelper
import com.valvodor.device.repo.DeviceRepo

/**
 * Registered under this ARouter path so other screens can open it by path string rather than by
 * class.
 */
@Route(path = "/device/deviceVacuumSetting")
class VacuumSettingActivity : DeviceSettingsActivity<ActivityVacuumSettingBinding>() {
    /**
     * Scoped to this activity; every call below returns LiveData observed with the activity as
     * owner, so results stop arriving once the activity is destroyed.
     */
    private val mVacuumViewModel: VacuumViewModel by viewModels()

    /**
     * Built lazily on the first reconnect tap and reused for later taps; released in onDestroy.
     */
    private var mVacuumConnectHelper: VacuumConnectHelper? = null

    /**
     * Request code for the dust collection screen; onActivityResult acts only on a result carrying
     * this code.
     */
    private val REQ_SET_COLLECT_DUST = 0x11

    /**
     * Null until getSettingInfo succeeds; until then the dust collection screen is opened with the
     * default level 1.
     */
    private var mVacuumData: VacuumDetailInfo? = null

    override fun setup() {
        super.setup()
        observerLoadingStatus(this, mVacuumViewModel)

        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        // The title view is limited to 60% of the screen width with a single line and an end
        // ellipsis, e.g. a 1080 px wide screen allows at most 648 px before truncating.
        val title: String? = getString(R.string.text_setting)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40dp square button with 8dp padding on every side leaves 24dp for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right text stays empty, hidden and with a no-op click listener, but it is still
        // added and passed to QMUITopBarWrapper together with the other two views.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // A failure while colouring the bar or making the status bar translucent only prints the
        // stack trace, so setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // Detail rows are dimmed and their switches made unclickable before any data exists; the
        // network branch below decides which listeners they get.
        enableDetailItem(false)
        initView()
        initClick()
        initLiveData()

        // Without network the settings are never requested and the rows stay dimmed, with
        // toast-only listeners. Child lock and dust collection get no listener at all in that
        // case.
        if (com.valvodor.common.util.NetUtils.isNetworkAvailable(com.valvodor.common.CommonApp.getInstance())) {
            getSettingInfo()
        } else {
            setNoNetWorkDetailClick()
        }
    }

    private fun getSettingInfo() {
        // device!! throws if no device is set. Success with data stores it, fills the views,
        // enables the rows and binds live listeners; success with null data changes nothing. Error
        // dims the rows, binds listeners that only toast, and shows a retry message; any other
        // status is ignored.
        mVacuumViewModel.getSettingInfo(device!!).observe(this) {
            if (it.status == Status.SUCCESS) {
                it.data?.also {
                    mVacuumData = it
                    initSettingInfoView(it)
                    enableDetailItem(true)
                    initDetailClick(true)
                }
            }
            if (it.status == Status.ERROR) {
                enableDetailItem(false)
                initDetailClick(false)
                showToast(R.string.error_please_try_again)
            }
        }
    }

    /**
     * Runs from setup and again whenever the basic-info update event arrives, so it must stay safe
     * to repeat.
     */
    private fun initView() {
        binding.layoutBaseInfo.tvDeviceName.text = device?.devName ?: ""
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName

        // Child lock and dust collection rows exist only for the WoVacuumS1Mini type, while the
        // suction row is shown only for other types.
        if (device?.devType == DeviceType.WoVacuumS1Mini.code) {
            binding.sivChildLock.visibility = View.VISIBLE
            binding.tvChildLockDesc.visibility = View.VISIBLE

            binding.sivCollectDust.visibility = View.VISIBLE

            binding.sivSuction.visibility = View.GONE
            binding.tvSuctionDesc.visibility = View.GONE
        } else {
            binding.sivChildLock.visibility = View.GONE
            binding.tvChildLockDesc.visibility = View.GONE

            binding.sivCollectDust.visibility = View.GONE

            binding.sivSuction.visibility = View.VISIBLE
            binding.tvSuctionDesc.visibility = View.VISIBLE
        }

        // Child lock rows are gone exactly when the device isn't WoVacuumS1Mini. Then the second
        // area gets only top corners and the suction row only bottom corners, so together they
        // draw as one rounded card; otherwise both use fully rounded backgrounds.
        if (binding.sivChildLock.visibility == View.GONE
            && binding.tvChildLockDesc.visibility == View.GONE
        ) {
            binding.secondArea.setBackgroundResource(R.drawable.shape_corner_up)
            binding.mTvSuction.setBackgroundResource(R.drawable.shape_corner_white_r10_bottom)
        } else {
            binding.secondArea.setBackgroundResource(R.drawable.shape_corner_white_r10)
            binding.mTvSuction.setBackgroundResource(R.drawable.shape_corner_white_r10)
        }
    }

    private fun initSettingInfoView(data: VacuumDetailInfo) {
        // Stored as text such as "40%"; setVolume later parses the number before '%' back out of
        // this label, so the format must keep that shape.
        binding.tvVolumeVal.text = "${data.VolumeLevel}%"
        // These programmatic changes don't send requests, because the switch listeners ignore
        // changes made while the switch isn't pressed.
        binding.sbBtnLight.isChecked = data.ButtonBacklight
        binding.sbSuction.isChecked = data.AutoBoost
        binding.sbCrash.isChecked = data.CollisionProtection

        binding.sbChildLock.isChecked = data.ChildLock
    }

    private fun initClick() {
        binding.layoutBaseInfo.root.setSettingClick(2) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
        binding.sivInfo.setSettingClick(2) {
            // Type and id are passed as extras, falling back to empty strings when device is null.
            ARouterUtil.navigation(
                this,
                "/device/deviceVacuumInfo",
                "vacuumDeviceType", device?.devType.orEmpty(),
                "vacuumDeviceId", device?.uniqueId().orEmpty()
            )
        }
        binding.sivReBoot.setSettingClick(2) {
            showRebootDialog()
        }

        binding.sivReConnect.setSettingClick(2) {
            // The helper is created and set up only once, with the device's type, id and name;
            // each later tap just calls startConnect again.
            if (mVacuumConnectHelper == null) {
                mVacuumConnectHelper = VacuumConnectHelper(
                    this,
                    device?.devType.orEmpty(),
                    true,
                    device?.uniqueId(),
                    device?.devName
                )
                mVacuumConnectHelper?.setUp()
            }
            mVacuumConnectHelper?.startConnect()
        }

        binding.sivCloudService.setSettingClick(2) {
            toOperatePage("/device/deviceCloudSetting")
        }

        binding.nfcItem.setSettingClick(2) {
            commonNfcClick()
        }

        binding.sivFaq.setSettingClick(2) {
            toFaq()
        }

        binding.sivVersion.setSettingClick(2) {
            toVersionPage("/device/deviceVacuumFirmware", false)
        }

        binding.sivDeleteTv.setSettingClick(2) {
            deleteDevice()
        }
    }

    /**
     * Each call replaces the listeners on the same views. When enable is false, every tap or
     * toggle shows the unusable toast and returns before any request is made.
     */
    private fun initDetailClick(enable: Boolean) {
        binding.sivNoDisturb.clickWithTrigger {
            if (!enable) {
                showToast(R.string.failed_load_unusable)
                return@clickWithTrigger
            }

            ARouterUtil.navigation(
                this,
                "/device/deviceVacuumSchedule",
                "vacuumDeviceType", device?.devType.orEmpty(),
                "vacuumDeviceId", device?.uniqueId().orEmpty()
            )
        }

        binding.sivVolume.clickWithTrigger {
            if (!enable) {
                showToast(R.string.failed_load_unusable)
                return@clickWithTrigger
            }
            setVolume()
        }

        binding.sbBtnLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!enable) {
                showToast(R.string.failed_load_unusable)
                return@setOnCheckedChangeListener
            }
            // The pressed check keeps programmatic changes, such as initial values or the rollback
            // on error, from sending a request; without it, a rollback would send the opposite
            // value back to the device.
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            setBtnBackLight(isChecked)
        }

        binding.sbSuction.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!enable) {
                showToast(R.string.failed_load_unusable)
                return@setOnCheckedChangeListener
            }
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            setStrongerSuctionMode(isChecked)
        }

        binding.sbCrash.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!enable) {
                showToast(R.string.failed_load_unusable)
                return@setOnCheckedChangeListener
            }
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            setLessCrashMode(isChecked)
        }
        // Child lock and dust collection listeners are bound only for the device type that shows
        // those rows.
        if (device?.devType == DeviceType.WoVacuumS1Mini.code) {
            binding.sbChildLock.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!enable) {
                    showToast(R.string.failed_load_unusable)
                    return@setOnCheckedChangeListener
                }
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                setChildLock(isChecked)
            }
            binding.sivCollectDust.clickWithTrigger {
                if (!enable) {
                    showToast(R.string.failed_load_unusable)
                    return@clickWithTrigger
                }
                // The screen is opened for a result under REQ_SET_COLLECT_DUST. It receives the
                // current dust level (1 if nothing is loaded) and the device's unique id; device!!
                // throws if the device is missing.
                ARouterUtil.navigation(
                    this,
                    "/device/deviceVacuumCollectDust",
                    REQ_SET_COLLECT_DUST
                ) {
                    it.withInt(
                        "vacuumCollectDustLevel",
                        mVacuumData?.DustCollectionSetting ?: 1
                    )
                    it.withString("deviceMac", device!!.uniqueId())
                }
            }
        }
    }

    /**
     * This is the offline counterpart of initDetailClick: every bound item only shows the network
     * toast and never calls the view model.
     */
    private fun setNoNetWorkDetailClick() {
        binding.sivNoDisturb.clickWithTrigger {
            showToast(R.string.network_unavailable_unusable)
        }

        binding.sivVolume.clickWithTrigger {
            showToast(R.string.network_unavailable_unusable)
        }

        binding.sbBtnLight.setOnCheckedChangeListener { buttonView, isChecked ->
            showToast(R.string.network_unavailable_unusable)
        }

        binding.sbSuction.setOnCheckedChangeListener { buttonView, isChecked ->
            showToast(R.string.network_unavailable_unusable)
        }

        binding.sbCrash.setOnCheckedChangeListener { buttonView, isChecked ->
            showToast(R.string.network_unavailable_unusable)
        }
    }

    private fun enableDetailItem(enable: Boolean) {
        // Dimming only changes appearance, for example 0.3 while disabled. Switches also get
        // isClickable toggled so a tap can't flip them, while row taps still reach their
        // listeners, which decide what to do.
        val alpha = if (enable) 1.0f else 0.3f
        binding.sivNoDisturb.alpha = alpha
        binding.sivVolume.alpha = alpha

        binding.sivBtnLight.alpha = alpha
        binding.sbBtnLight.isClickable = enable

        binding.sivSuction.alpha = alpha
        binding.sbSuction.isClickable = enable

        binding.sivCrash.alpha = alpha
        binding.sbCrash.isClickable = enable
        // Child lock and dust collection are only touched for WoVacuumS1Mini, matching the rows
        // made visible in initView.
        if (device?.devType == DeviceType.WoVacuumS1Mini.code) {
            binding.sivChildLock.alpha = alpha
            binding.sbChildLock.isClickable = enable

            binding.sivCollectDust.alpha = alpha
        }
    }

    private fun initLiveData() {
        LiveDataBus.get()
            .with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) {
                if (it) {
                    // The device is reloaded by its unique id, keeping the current object if the
                    // repository returns null, and then the name, family and room are redrawn.
                    // device!! throws if the device was never set.
                    device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device

                    initView()
                }
            }
    }

    private fun toFaq() {
        // The result is an https URI whose encoded path comes from a string resource.
        // WoVacuumS1Mini uses its own help resource, and every other type uses the shared FAQ
        // resource.
        val uri = Uri.Builder().scheme("https").apply {
            if (device?.devType == DeviceType.WoVacuumS1Mini.code) {
                appendEncodedPath(resources.getString(R.string.help_vacuum_k10p_help))
            } else {
                appendEncodedPath(resources.getString(R.string.vacuum_setting_faq_url))
            }
        }.build()

        val customTabsIntent = CustomTabsIntent.Builder().build()
        // Opened in a Custom Tab, with WebviewFallback passed for when a custom tab can't be used.
        CustomTabActivityHelper.openCustomTab(
            this,
            customTabsIntent,
            uri,
            WebviewFallback()
        )
    }

    private fun showRebootDialog() {
        // Nothing is shown without a device; the reboot request is sent only from the dialog's
        // confirm action, and cancelling does nothing.
        if (device == null) return
        TipUtil.showConfirmDialog(
            this,
            R.string.vacuum_setting_dialog_reboot_title.resIdToString(),
            R.string.vacuum_setting_dialog_reboot_ok,
            click = {
                mVacuumViewModel.rebootVacuum(device!!).observe(this) {
                    if (it.status == Status.SUCCESS) {
                        showToast(getString(R.string.vacuum_reboot_successfully))
                    }
                    if (it.status == Status.ERROR) {
                        showToast(getString(R.string.operation_failed_please_retry))
                    }
                }
            },
            cancel = {})
    }

    private fun setVolume() {
        val sheetBuilder = QMUIBottomSheet(this)
        sheetBuilder.addContentView(R.layout.dialog_vacuum_setting_volume)
        val tvVolume: TextView =
            sheetBuilder.rootView.findViewById(R.id.tvValue)
        val seekBar: SeekBar =
            sheetBuilder.rootView.findViewById(R.id.sbVolume)
        val ivIcon: ImageView = sheetBuilder.rootView.findViewById(R.id.ivIcon)
        if (DarkModeUtils.isDarkMode()) {
            DrawableTintUtil.tintDrawable(ivIcon.drawable, R.color.white.resIdToColor())
        }
        // Starts from the number shown in the label, e.g. "57%" splits to "57" and parses to 57.
        // If parsing fails, the error is logged and the sheet starts at 0.
        var curProgress = 0
        try {
            curProgress = binding.tvVolumeVal.text.split("%")[0].toInt()
        } catch (e: Exception) {
            Logger.e(e, e.message)
        }
        // Integer division rounds down to a multiple of 10, so a stored 57 opens the sheet at 50%.
        tvVolume.text = "${curProgress / 10 * 10}%"
        seekBar.progress = curProgress / 10 * 10
        sheetBuilder.rootView.findViewById<TextView>(R.id.tvCancel).clickWithTrigger {
            sheetBuilder.dismiss()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Snaps each seekbar value to steps of 10 (e.g. 67 becomes 60); curProgress is the
                // value sent on confirm.
                curProgress = progress / 10 * 10
                tvVolume.text = "${curProgress}%"

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        sheetBuilder.rootView.findViewById<TextView>(R.id.tvConfirm).clickWithTrigger {
            // The sheet is dismissed before the request is sent. On success only the label is
            // updated, so the next sheet opens from the new value; on error the label keeps the
            // old value and a toast is shown.
            sheetBuilder.dismiss()
            mVacuumViewModel.setVolume(device!!, curProgress).observe(this) {
                if (it.status == Status.SUCCESS) {
                    binding.tvVolumeVal.text = "${curProgress}%"
                    sheetBuilder.dismiss()
                }
                if (it.status == Status.ERROR) {
                    showToast(R.string.error_please_try_again)
                }
            }
        }
        sheetBuilder.show()
    }

    private fun setBtnBackLight(isChecked: Boolean) {
        // The switch is already in its new position when this runs. On error it is set back to
        // !isChecked, and that programmatic change is ignored by the pressed check, so no second
        // request goes out.
        mVacuumViewModel.setBtnLight(device!!, isChecked).observe(this) {
            if (it.status == Status.ERROR) {
                binding.sbBtnLight.isChecked = !isChecked
                showToast(R.string.error_please_try_again)
            }
        }
    }

    private fun setStrongerSuctionMode(isChecked: Boolean) {
        // Same rollback pattern as the backlight switch: on error the suction switch returns to
        // its previous state and a retry toast is shown.
        mVacuumViewModel.setSuctionStronger(device!!, isChecked).observe(this) {
            if (it.status == Status.ERROR) {
                binding.sbSuction.isChecked = !isChecked
                showToast(R.string.error_please_try_again)
            }
        }
    }

    private fun setLessCrashMode(isChecked: Boolean) {
        // Same rollback pattern, applied to the collision protection switch.
        mVacuumViewModel.setCrashModeProtection(device!!, isChecked).observe(this) {
            if (it.status == Status.ERROR) {
                binding.sbCrash.isChecked = !isChecked
                showToast(R.string.error_please_try_again)
            }
        }
    }

    private fun setChildLock(isChecked: Boolean) {
        // Same rollback pattern, applied to the child lock switch, which only has a listener for
        // WoVacuumS1Mini.
        mVacuumViewModel.setChildLock(device!!, isChecked).observe(this) {
            if (it.status == Status.ERROR) {
                binding.sbChildLock.isChecked = !isChecked
                showToast(R.string.error_please_try_again)
            }
        }
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        listOf(
            binding.layoutBaseInfo.deviceInfoMore,
            binding.secondArea,
            binding.tvCrashModeDesc,
            binding.sivCrash,
            binding.forthArea,
            binding.sivReConnect
        ).visibleWithRole(FamilyRole.MANAGER)

        // The suction rows also carry the same device type condition as initView, so they don't
        // reappear for WoVacuumS1Mini.
        listOf(
            binding.sivSuction,
            binding.tvSuctionDesc,
        ).visibleWithRole(FamilyRole.MANAGER) { device?.devType != DeviceType.WoVacuumS1Mini.code }

        listOf(
            binding.sivCloudService,
            binding.sivDeleteTv
        ).visibleWithRole(FamilyRole.ONWNER)

        // Dust collection and child lock rows use the opposite type condition, mirroring initView
        // for WoVacuumS1Mini.
        listOf(
            binding.sivCollectDust,
            binding.tvChildLockDesc,
            binding.sivChildLock
        ).visibleWithRole(FamilyRole.MANAGER) { device?.devType == DeviceType.WoVacuumS1Mini.code }

        listOf(binding.layoutBaseInfo.root).enableWithRole(FamilyRole.MANAGER)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connect helper is only torn down if a reconnect tap created it.
        mVacuumConnectHelper?.onDestroy()
    }

    override fun checkOTAInfo() {
        // Users below MANAGER never trigger the firmware request, so the version badge is left as
        // it is.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            return
        }
        mVacuumViewModel.getFirmwareVersion(device!!.devType, device!!.uniqueId(), false).observe(this) {
            var isUpdate = false
            // The Wi-Fi upgrade flag is checked first; the BLE check runs only when no Wi-Fi
            // upgrade is needed. Either one shows the red dot.
            if (it.data?.needWifiUpgrade() == true) {
                isUpdate = true
            } else if (it.data?.needBleUpgrade(device!!) == true) {
                isUpdate = true
            }

            if (isUpdate) {
                binding.versionShowTv.visibility = View.VISIBLE
                binding.versionShowTv.setImageResource(R.drawable.uispecs_shape_red_dot_8)
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout when no update
                // is needed.
                binding.versionShowTv.visibility = View.INVISIBLE
            }
            // Runs on every emission, including ones without data, so the MACs passed may be null.
            VacuumUtil().saveK10pBleMacs(
                device!!,
                it.data?.mainframeMac,
                it.data?.baseStationMac
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SET_COLLECT_DUST && resultCode == RESULT_OK) {
            // The level defaults to 1 if the extra is missing. It is written only into
            // mVacuumData, so the next visit to the dust screen starts from it; if settings were
            // never loaded, the value is dropped.
            val collectDustLevel = data?.getIntExtra("vacuumCollectDustLevel", 1) ?: 1
            if (data != null) {
                mVacuumData?.run {
                    this.DustCollectionSetting = collectDustLevel
                }
            }
        }
    }
}
