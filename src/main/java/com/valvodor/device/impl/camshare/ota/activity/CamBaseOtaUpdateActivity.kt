/*
 * Hosts the firmware update screen for a shared camera and implements CamOtaUpdateView by
 * switching views in ActivityCamOtaPanelBinding. setup runs initData, initView, initPresenter and
 * awakeOsc in that order, so intent extras and the top bar exist before a subclass presenter or
 * the battery check touches them. Subclasses supply startOTA, isForceUpdate and isControl; the
 * start, retry and confirm buttons all lead to startOTA. Three pieces of state are shared:
 * isOtaUpdating and isNeedForceUpdate come from the intent, and mOTAStatus comes from
 * setOTAStatus. onBackPressed combines them to choose between a confirm dialog, the force-upgrade
 * observer, or closing the page.
 */
package com.valvodor.device.impl.camshare.ota.activity

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieDrawable
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.battery
import com.valvodor.device.databinding.ActivityCamOtaPanelBinding
import com.valvodor.device.impl.camshare.ota.view.CamOtaUpdateView
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.LowBatteryManager
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.panel.newota.OtaCallerService
import com.tuya.smart.panel.ota.service.AbsOtaCallerService
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The base startOTA is empty, so the retry button and both confirm dialogs start nothing unless a
 * subclass overrides it.
 */
abstract class CamBaseOtaUpdateActivity : BaseActivity<ActivityCamOtaPanelBinding>(), CamOtaUpdateView {

    /**
     * 是否已经开启了ota 更新中
     */
    var isOtaUpdating = false

    /**
     * 是否需要强制更新
     */
    var isNeedForceUpdate = false

    /**
     * Stays 0 until a caller uses setOTAStatus; isUpdating counts only the value 1 as in progress.
     */
    protected var mOTAStatus = 0

    /**
     * cameraId and deviceType are assigned in initData, with an empty string when the extra is
     * missing. Anything that reads them must run after initData.
     */
    protected lateinit var cameraId: String
    protected lateinit var deviceType: String
    /**
     * Assigned in initView and replaced in showUpdatingUI. showFailUI, showSuccessUI and
     * showProgressBar read leftImageView from it, so they require initView to have run.
     */
    private lateinit var topbarWrapper: QMUITopBarWrapper

    /**
     * Resolved when the activity object is created; only onBackPressed uses it, to hand a
     * forced-update back press to a registered observer.
     */
    private val otaCallerService = MicroServiceManager.getInstance()
        .findServiceByInterface(AbsOtaCallerService::class.java.name) as OtaCallerService

    /**
     * refreshUpdatingView, called from initView, reads deviceType and isOtaUpdating, so initData
     * has to come first. awakeOsc runs last because batteryLowHandler checks the visibility of
     * views that initView may have changed.
     */
    override fun setup() {
        initData()
        initView()
        initPresenter()
        awakeOsc()
    }

    /**
     * Hook for subclasses; it is called from showDialogBeforeOTA on confirm, from the retry button
     * in showFailUI and from showUpdateWarnTip on confirm.
     */
    open fun startOTA() {

    }

    open fun onOperationButtonClick() {
        showDialogBeforeOTA()
    }

    protected open fun initData() {
        // A missing extra becomes "", so the lateinit fields are always set once setup returns.
        cameraId = intent.getStringExtra("deviceMac") ?: ""
        deviceType = intent.getStringExtra("deviceType") ?: ""
        isOtaUpdating = intent.getBooleanExtra("isOtaUpdating", false)
        isNeedForceUpdate = intent.getBooleanExtra("isForceUpdate", false)
    }

    /**
     * 唤醒 cam
     */
    private fun awakeOsc() {
        // Only device types listed in DeviceType.oscCameras are woken and checked for low battery;
        // every other type skips both steps.
        if (DeviceType.oscCameras.contains(deviceType)) {
            ShareCamUtil.startWakeCam(cameraId)
            batteryLowHandler()
        }
    }

    /**
     * Reads the cached DeviceBean for this id from the Tuya device plugin's list cache and returns
     * null when the cache has no entry.
     */
    protected fun getDeviceBean(cameraId: String): DeviceBean? {
        return (PluginManager.service(ITuyaDevicePlugin::class.java) as ITuyaDevicePlugin)
            .devListCacheManager
            .getDev(cameraId)
    }

    /**
     * Runs after initView, so an override can already reach the binding and the top bar.
     */
    protected open fun initPresenter() {
    }

    /**
     * Builds the top bar: bold title, back button on the left and a hidden text button on the right
     */
    private fun initTitleBar(title: String): QMUITopBarWrapper {
        val context: Context = this
        val layoutTopbar = binding.layoutTopbar
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        layoutTopbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        layoutTopbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        layoutTopbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // A failure while coloring the top bar or making the status bar translucent is only
        // printed; light status bar mode is applied either way.
        try {
            layoutTopbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightText, layoutTopbar)
    }

    private fun initView() {
        // The first title is the firmware version; showUpdatingUI later rebuilds the bar with the
        // upgrade title.
        topbarWrapper = initTitleBar(getString(R.string.text_firmware_version))
        // This handler goes through onBackPressed, so the same confirmation and forced-update
        // handling apply.
        topbarWrapper.resetLeftImageOnClickListener {
            onBackPressed()
        }
        // sivUpdateBtn only opens the updating panel. tvStartUpdate shows the warning dialog,
        // whose confirm calls showStartUI and then startOTA.
        binding.sivUpdateBtn.onClick {
            showUpdatingUI()
        }
        binding.tvStartUpdate.onClick {
            showUpdateWarnTip()
        }
        // For an osc camera that is not already updating, this opens the updating panel right away
        // without a tap.
        refreshUpdatingView()
    }


    override fun setNewVersion(newVersion: String?) {
        binding.tvNewVersion.text = newVersion
        // Only tvVersion1 gets the version label prefix; tvNewVersion shows the bare string, which
        // may be "null" when newVersion is null.
        binding.tvVersion1.text = "${getString(R.string.cam_wifi_version)}：$newVersion"
    }


    override fun updateIconUI(updateStatus: Int) {
        // 0 is the initial icon, 1 loops the upgrading animation, 2 is success and 3 is failure;
        // any other value leaves the icon unchanged.
        when (updateStatus) {
            0 -> binding.ivUpdateIcon.load(R.mipmap.firmware_ota_init)
            // 正在升级
            1 -> {
                binding.ivUpdateIcon.apply {
                    setImageAssetsFolder("ota/")
                    setAnimation(R.raw.firmware_upgrading)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
            // 成功
            2 -> binding.ivUpdateIcon.load(R.mipmap.firmware_ota_succeed)
            // 失败
            3 -> binding.ivUpdateIcon.load(R.mipmap.firmware_ota_fail)

        }
    }


    override fun showFailUI(failTip: String) {
        // Stops the fake progress animation and shows the back button again, which showProgressBar
        // hides. tvStartUpdate then becomes a retry button that restarts the OTA flow from the
        // start UI.
        FakeProgressUtil.cancelAnim()
        topbarWrapper.leftImageView.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.GONE
        binding.tvUpdatingTip.text = failTip
        binding.ivUpdateIcon.load(R.mipmap.firmware_ota_fail)
        binding.tvUpdateTitle.text = getString(R.string.upgrade_fail)
        binding.tvStartUpdate.apply {
            text = getString(com.tuya.ota.R.string.retry)
            visibility = View.VISIBLE
            onClick {
                showStartUI()
                startOTA()
            }
        }
    }

    /**
     * The done button navigates to the main index first when the page was opened for a forced
     * update, then closes the page. updateVersion stores the new version as soon as this UI is
     * shown, not when done is tapped.
     */
    override fun showSuccessUI(versionInt: Int) {
        topbarWrapper.leftImageView.visibility = View.VISIBLE
        binding.clUpdatingTip.visibility = View.GONE
        binding.ivUpdateIcon.load(R.mipmap.firmware_ota_succeed)
        binding.tvUpdateTitle.text = getString(com.tuya.ota.R.string.firmware_no_update_title)
        binding.clVersionSuccess.visibility = View.VISIBLE
        binding.tvStartUpdate.apply {
            visibility = View.VISIBLE
            text = getString(R.string.text_done)
            onClick {
                if (isNeedForceUpdate) {
                    ARouterUtil.navigation("/app/mainIndex")
                }
                finishActivity()
                finish()
            }
        }
        updateVersion(versionInt)
    }

    override fun showStartUI() {
        // Hides the start button, the version and the description, and shows the progress and the
        // tip. The same looping animation as updateIconUI(1) is used.
        binding.apply {
            tvProgress.visibility = View.VISIBLE
            tvStartUpdate.visibility = View.GONE
            tvNewVersionTitle.visibility = View.GONE
            tvNewVersion.visibility = View.GONE
            tvUpdateDes.visibility = View.GONE
            tvUpdateTitle.text = getString(R.string.lock_firmware_upgrading)
            clUpdatingTip.visibility = View.VISIBLE
            tvUpdatingTip.text = getString(R.string.cam_ota_tip)
            ivUpdateIcon.apply {
                setImageAssetsFolder("ota/")
                setAnimation(R.raw.firmware_upgrading)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        }
    }

    override fun setDescription(description: String) {
        binding.tvUpdateDes.text = description
    }

    override fun showUpdatingUI() {
        // The old left views are removed first; otherwise initTitleBar would add a second back
        // button next to the existing one.
        binding.layoutTopbar.removeAllLeftViews()
        topbarWrapper = initTitleBar(getString(R.string.upgrade_firmware))
        topbarWrapper.resetLeftImageOnClickListener {
            onBackPressed()
        }
        binding.clOtaUpdating.visibility = View.VISIBLE
    }

    override fun refreshUpdatingView() {
        // The panel opens automatically only for an osc camera whose intent did not mark the
        // update as already running.
        if (!isOtaUpdating && DeviceType.oscCameras.contains(deviceType)) {
            showUpdatingUI()
        }
    }

    override fun hideUpdatingUI(){
        binding.clOtaUpdating.visibility = View.GONE
    }
    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    override fun showAlreadyNewVersionUI() {
        binding.tvAlreadyNewVersion.visibility = View.VISIBLE
    }

    override fun hideAlreadyNewVersionUI() {
        binding.tvAlreadyNewVersion.visibility = View.GONE
    }

    override fun showUpdateBtn() {
        // The version row divider is shown or hidden together with the update button.
        binding.sivUpdateBtn.visibility = View.VISIBLE
        binding.sivWifiVersion.setDividerVisibility(View.VISIBLE)
    }

    override fun hideUpdateBtn() {
        binding.sivUpdateBtn.visibility = View.GONE
        binding.sivWifiVersion.setDividerVisibility(View.GONE)
    }

    override fun showLatestVersionUI(tip: String) {
        binding.llWifiVersion.visibility = View.VISIBLE
        // An empty tip puts an empty right text on the row.
        binding.sivWifiVersion.setRightText(if (TextUtils.isEmpty(tip)) "" else tip)
    }

    override fun hideLatestVersionUI() {
        binding.llWifiVersion.visibility = View.GONE
    }

    override fun setNotUpdateTipText(notUpdateTipText: String) {

    }

    override fun setShowNotUpdateTip() {

    }

    override fun setUpdateBtnUnClick() {

    }

    override fun showProgressBar() {
        // Hiding the back icon keeps the top bar from leaving during progress; the system back key
        // still reaches onBackPressed.
        topbarWrapper.leftImageView.visibility = View.GONE
        binding.tvProgress.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.tvProgress.visibility = View.GONE
    }

    override fun setCurrentProgress(currentProgress: Int) {
        // The raw value passes through FakeProgressUtil.handlerProgress before it is shown, so the
        // percentage displayed can differ from the reported one.
        val progress = FakeProgressUtil.handlerProgress(currentProgress)
        binding.tvProgress.text = "${progress}%"
    }

    override fun showOperationButton() {

    }


    override fun hideOperationButton() {
        // Applies the same view changes as showStartUI but leaves the progress text and the icon
        // animation alone.
        binding.tvStartUpdate.visibility = View.GONE
        binding.tvNewVersionTitle.visibility = View.GONE
        binding.tvNewVersion.visibility = View.GONE
        binding.tvUpdateDes.visibility = View.GONE
        binding.tvUpdateTitle.text = getString(R.string.lock_firmware_upgrading)
        binding.clUpdatingTip.visibility = View.VISIBLE
        binding.tvUpdatingTip.text = getString(R.string.cam_ota_tip)
    }

    override fun showTimeOutUI() {
        // Posted to the UI thread so that OTA callbacks on other threads can call it. The dialog
        // has only an OK button and cannot be dismissed by tapping outside.
        runOnUiThread {
            val dialog = IosTipDialog.Builder(this)
                .setTitle(DeviceApp.instance.getString(R.string.Warning))
                .setMessage(DeviceApp.instance.getString(com.tuya.smart.bleota.R.string.ota_upgrade_timeout))
                .setCanCancelOutside(false)
                .setCancelVisiable(false)
                .setEnsureClickListener { dialog -> dialog.dismiss() }
                .build()
            dialog!!.show()
        }
    }

    override fun onStatusChanged(status: Int) {

    }


    override fun showDialog(
        title: String,
        tips: String,
        listener: BooleanConfirmAndCancelListener
    ) {

    }


    override fun showDialog(
        title: String,
        tips: String,
        cancel: String,
        confirm: String,
        listener: BooleanConfirmAndCancelListener
    ) {

    }

    override fun setOTAStatus(status: Int) {
        // This is the only place mOTAStatus changes; isUpdating and onBackPressed read it.
        mOTAStatus = status
    }

    protected open fun isUpdating(): Boolean {
        return mOTAStatus == 1
    }

    /**
     * Along with isControl, decides in onBackPressed whether leaving during an update needs
     * confirmation.
     */
    abstract fun isForceUpdate(): Boolean

    abstract fun isControl(): Boolean

    fun showDialogBeforeOTA() {
        // Confirm starts the OTA directly; unlike showUpdateWarnTip, it does not switch to the
        // start UI first.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.ota_update_warning),
            getString(com.tuya.smart.bleota.R.string.ota_update_warning_text_can_control),
            getString(R.string.ota_update_begin),
            getString(com.tuya.sdk.log.R.string.cancel),
            false,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any): Boolean {
                    startOTA()
                    return true
                }

                override fun onCancel(o: Any): Boolean {
                    return true
                }
            })
    }

    // 显示返回上一页的 dialog
    fun showBackDialog() {
        // Cancel keeps the page open. Confirm navigates to the main index when the page was opened
        // for a forced update, then finishes without calling finishActivity.
        val dialog = IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(R.string.ota_back_to_home_title))
            .setMessage(DeviceApp.instance.getString(R.string.ota_back_to_home_content))
            .setCanCancelOutside(false)
            .setCancelText(DeviceApp.instance.getString(com.tuya.sdk.log.R.string.cancel))
            .setEnsureText(DeviceApp.instance.getString(com.tuya.sdk.log.R.string.ty_confirm))
            .setCancelCickListener { dialog -> dialog.dismiss() }
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                if (isNeedForceUpdate) {
                    ARouterUtil.navigation("/app/mainIndex")
                }
                finish()
            }
            .build()
        dialog!!.show()
    }

    // 更新版本
    override fun updateVersion(versionInt: Int) {
        // Besides informing OTAManager, it writes the version into the physical device's
        // wifiVersion and saves that device, so the stored record matches the firmware just
        // installed.
        OTAManager.updateVersion(cameraId, 0, versionInt, true)
        val device = DeviceUtil.getPhysicalDevice(cameraId)
        device.wifiVersion = versionInt
        DeviceRepo.saveDeviceToDb(device)
    }

    override fun onBackPressed() {
        // Example: with mOTAStatus 1 and isControl false, the confirm dialog appears. With
        // mOTAStatus 1, isControl true and no forced update, the first two branches fail and the
        // page closes at once. super.onBackPressed is never called, so every exit goes through
        // finish.
        if (isUpdating() && (!isControl() || isForceUpdate())) {
            showBackDialog()
        } else if (isForceUpdate()) {
            // When an observer is registered, it is handed the activity and the page stays open;
            // otherwise the page closes itself.
            if (otaCallerService.hasObserver()) {
                otaCallerService.notifyForceUpgradeBehavior(this)
            } else {
                if (isNeedForceUpdate) {
                    ARouterUtil.navigation("/app/mainIndex")
                }
                finish()
            }
        } else {
            if (isNeedForceUpdate) {
                ARouterUtil.navigation("/app/mainIndex")
            }
            finishActivity()
            finish()
        }
    }

    override fun refreshPage() {
        // Restarts the page with the same intent, so isOtaUpdating and isNeedForceUpdate come back
        // unchanged. Passing 0 to overridePendingTransition suppresses the transition animation,
        // so the reload looks in place.
        finish()
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    // 显示点击升级按钮弹出框
    fun showUpdateWarnTip() {
        val dialog = IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(R.string.ota_update_warning))
            .setMessage(DeviceApp.instance.getString(com.tuya.smart.bleota.R.string.ota_update_warning_txt))
            .setCanCancelOutside(false)
            .setCancelText(DeviceApp.instance.getString(com.tuya.sdk.log.R.string.cancel))
            .setEnsureText(DeviceApp.instance.getString(R.string.ota_update_begin))
            .setCancelCickListener { dialog -> dialog.dismiss() }
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                // The start UI is shown before startOTA, so the screen is already in its updating
                // state when the subclass begins.
                showStartUI()
                startOTA()
            }
            .build()
        dialog!!.show()
    }

    /**
     * 电量低于阈值则改变相关view的样式
     */
    private fun batteryLowHandler() {
        val physicalDevice = DeviceUtil.getPhysicalDevice(cameraId)
        val battery = physicalDevice.battery
        // LowBatteryManager sets the threshold per devType. The views are greyed out and disabled
        // only when sivWifiVersion is visible, and nothing in this class enables them again.
        val batteryLow = LowBatteryManager.isOTALowBattery(physicalDevice.devType, battery)
        if (batteryLow) {
            if (binding.sivWifiVersion.visibility == View.VISIBLE) { // wifi升级按钮显示，设置为wifi升级的灰色
                binding.batteryTip.visibility = View.VISIBLE
                binding.batteryTip.alpha = 0.5f
                binding.sivWifiVersion.isEnabled = false
                binding.sivWifiVersion.alpha = 0.5f
                binding.sivUpdateBtn.isEnabled = false
                binding.sivUpdateBtn.alpha = 0.5f
            }
        }
    }
}
