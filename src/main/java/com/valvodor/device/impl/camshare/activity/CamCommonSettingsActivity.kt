/*
 * Builds a camera settings screen: a custom top bar, click handlers that send each settings row to
 * a routed page, a cloud purchase service, a custom tab or a React Native page, and row visibility
 * set by device type and family role. setup runs once, in this order: top bar, a camera session
 * for OSC models, role visibility, listeners, and then the Tuya cached data points, which seed the
 * privacy switch. onResume refreshes the name fields and, for the 3MP pan-tilt model, decides
 * cruise visibility from the firmware version. Data point pushes through onDpUpdate and
 * onTuyaInitData keep the privacy switch and the device's run values in step, and onPrivacyMode is
 * the shared step that dims privacy-blocked rows and reapplies role visibility.
 */
package com.valvodor.device.impl.camshare.activity

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.screenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityComCamSettingsBinding
import com.valvodor.device.impl.camera.TuYaInitializer
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.RnCamManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.util.navigateToRN
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService
import com.tuya.smart.camera.cloud.purchase.AbsCloudCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback

import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceComCamSettings)
class CamCommonSettingsActivity : TuyaCameraBaseActivity<ActivityComCamSettingsBinding>() {

    override val TAG = "CamCommonSettingsActivity"

    /**
     * Set before the sdcard dialog opens, so repeated sdcard status pushes while it is up do not
     * stack more dialogs.
     */
    private var sdcardErrorDialogShowing = false

    /**
     * Keeps the wrapper built in initTopBar around the four top bar views.
     */
    private var topbarWrapper: QMUITopBarWrapper? = null

    /**
     * Filled only by initCamData when the Tuya cache has a bean for cameraId; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceAllDps: Map<String, Any>

    /**
     * Order matters: currentFamilyRole sets visibility by role and type, initListener then hides
     * the preset row for non-pan-tilt types, and initCamData ends in onPrivacyMode, which sets
     * some of the same rows again, so later steps win.
     */
    override fun setup() {
        super.setup()
        binding.initTopBar()
        // Only OSC models open a camera connection here, with reConnect false; both callbacks only
        // log, so a failed connection does not change the screen.
        if (DeviceType.oscCameras.contains(device?.devType)) {
            TyCamManager.setCamConnect(device!!.uniqueId()
                ,object:OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    Logger.d(TAG,"设备连接成功")
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Logger.d(TAG,"设备连接失败")
                }

            }, reConnect = false)
        }
        currentFamilyRole()
        initListener()
        initCamData()
        ShareCamUtil.oscWakeUp(device)
    }

    /**
     * Runs on every return to this screen, so name, family and room edits made on pages opened
     * from here show up without a restart.
     */
    override fun onResume() {
        super.onResume()
        initData()
        initWifiData()
    }

    private fun initCamData(){
        // If the SDK cache has no bean for cameraId the block is skipped, deviceAllDps stays unset
        // and the privacy switch keeps its layout default.
        TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)?.apply {
            deviceAllDps = dps as Map<String, Any>
            // The "105" entry drives the privacy switch; onPrivacyMode then dims or restores the
            // rows that are blocked while it is on.
            binding.sbPrivacy.isChecked = deviceAllDps["105"] as Boolean
            onPrivacyMode(binding.sbPrivacy.isChecked)
        }
    }


    /**
     * Written as a binding extension so that topbar resolves to the binding's top bar view.
     */
    private fun ActivityComCamSettingsBinding.initTopBar() {
        val activity: Activity = this@CamCommonSettingsActivity
        val context: Context = activity
        val titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = activity.getString(R.string.text_setting)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, and the single
            // line is cut with an ellipsis at the end.
            maxWidth = (context.screenWidth * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context).apply {
            layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { activity.finish() }
            setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // Adds a right-hand text slot under id top_bar_right_text; it starts gone, with no text
        // and a click handler that does nothing.
        val rightText = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception from coloring the bar or making the status bar translucent is printed and
        // swallowed, so the light-mode status bar call below still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(context, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        // resetLeftImageOnClickListener makes finish() the back action through the wrapper.
        topbarWrapper = QMUITopBarWrapper(
            backButton,
            titleView,
            rightText,
            topbar
        ).apply {
            resetLeftImageOnClickListener {
                finish()
            }
        }
    }

    private fun initListener() {
        binding.apply {
            // The isPressed check ignores changes made in code, such as those from onDpUpdate or
            // onTuyaInitData, so only a user tap publishes "105". On error the switch is flipped
            // back and loading hidden; on success loading stays up until onDpUpdate calls
            // hideLoading.
            sivPrivacy.setSwitchSettingClick(3, device!!) { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setSwitchSettingClick
                showLoading(this@CamCommonSettingsActivity)
                publishCommand("105", isChecked, object : IResultCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                        sbPrivacy.isChecked = !isChecked
                    }
                })
            }

            // Blocked with a toast while privacy is on; otherwise OSC models open their own
            // detection page and all other types open the battery camera page.
            sivDetection.setSettingClick(3, device!!) {
                if (binding.sbPrivacy.isChecked) {
                    showToast(getString(R.string.cam_turn_off_privacy_tip))
                } else {
                    if (DeviceType.oscCameras.contains(device?.devType)) {
                        toOperatePage("/device/deviceOscDetectionSettings")
                    } else {
                        toOperatePage("/device/deviceBatteryCamDetectionSettings")
                    }
                }
            }
            sivDeleteTv.setSettingClick(2) {
                deleteDevice(R.string.cam_delete_cam_tip)
            }

            // WoOSC2 gets its own base function page; every other type shares the common one.
            sivBaseSettings.setSettingClick(3, device!!) {
                if (DeviceType.WoOSC2.code == device?.devType) {
                    toOperatePage("/device/osc2kBaseFunction")
                } else {
                    toOperatePage("/device/deviceCamBaseFunction")
                }
            }
            // Passes the mac and device type as route arguments to the storage page.
            sivStorage.setSettingClick(3, device!!) {
                ARouterUtil.navigation(
                    this@CamCommonSettingsActivity,
                    "/device/deviceCameraStorageSettings",
                    arrayOf("deviceMac", device!!.uniqueId(), "deviceType", device!!.devType)
                )
            }
            // The purchase service is looked up through MicroServiceManager at click time; if none
            // is registered the safe call skips the purchase, and both callbacks do nothing.
            sivCloudStorage.setSettingClick(2) {
                val service = MicroServiceManager.getInstance()
                    .findServiceByInterface<AbsCameraCloudPurchaseService>(
                        AbsCameraCloudPurchaseService::class.java.getName()
                    )
                service?.buyCloudStorage(this@CamCommonSettingsActivity,
                    TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId),
                    homeId.toString(),
                    object : AbsCloudCallback {
                        override fun goToOrder(url: String?) {

                        }

                        override fun onReturn() {

                        }


                    })
            }
            sivCloudService.setSettingClick(2){
                toOperatePage("/device/deviceCloudSetting")
            }

            nfcItem.setSettingClick(2) {
                commonNfcClick()
            }
            sivInfo.clickWithTrigger {
                toOperatePage("/device/deviceCameraInfo")
            }
            // For these three types the version row opens the normal OTA page only for MANAGER or
            // higher, passing mac and type; other types use toOperatePage and have no role check
            // here.
            if (device?.devType == DeviceType.WoPanTiltCam3MP.code || device?.devType == DeviceType.WoCamera.code || device?.devType == DeviceType.WoPanTiltCam.code) {
                sivVersion.setSettingClick(2) {
                    if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) return@setSettingClick
                    ARouterUtil.navigation(
                        this@CamCommonSettingsActivity,
                        "/device/deviceCamOtaNormal",
                        arrayOf("deviceMac", device!!.uniqueId(), "deviceType", device!!.devType)
                    )
                }
            } else {
                sivVersion.setSettingClick(2) {
                    toOperatePage("/device/deviceCamOta")
                }
            }
            sivBattery.setSettingClick(2) {
                toOperatePage("/device/deviceCamElectric")
            }
            layoutBaseInfo.root.setSettingClick(2) {
                toOperatePage("/device/deviceEditBaseInfo")
            }
            sivCameraCruise.setSettingClick(3, device!!) {
                if (sbPrivacy.isChecked) {
                    showToast(getString(R.string.cam_turn_off_privacy_tip))
                    return@setSettingClick
                }
                toOperatePage("/device/devicePanTiltCruiseSettings")
            }
            // Only the two pan-tilt types get the preset point row; every other type has it hidden
            // here.
            if (device?.devType == DeviceType.WoPanTiltCam3MP.code || device?.devType == DeviceType.WoPanTiltCam.code) {
                presetPointSetup()
            } else {
                sivPresetPoint.visibility = View.GONE
            }
            sivWifiSetting.setSettingClick(2) {
                toOperatePage("/device/deviceWifiSetting")
            }
            sivFaq.setSettingClick(2) {
                // Starts from the general FAQ string and swaps it for the pan-tilt or OSC string
                // by device type. The chosen string becomes an encoded path under an https scheme
                // with no authority set, and WebviewFallback handles devices without a custom tab
                // provider.
                var url = this@CamCommonSettingsActivity.resources.getString(R.string.milebex_ipc_faq)
                when {
                    DeviceType.WoPanTiltCam3MP.code == device!!.devType || DeviceType.WoPanTiltCam.code == device!!.devType -> {
                        url =
                            this@CamCommonSettingsActivity.resources.getString(R.string.milebex_pan_tilt_faq)
                    }
                    DeviceType.oscCameras.contains(device!!.devType) -> {
                        url = this@CamCommonSettingsActivity.resources.getString(R.string.milebex_osc_faq)
                    }
                }
                val uri: Uri = Uri.Builder().scheme("https")
                    .appendEncodedPath(url)
                    .build()
                val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
                CustomTabActivityHelper.openCustomTab(
                    this@CamCommonSettingsActivity, customTabsIntent,
                    uri, WebviewFallback()
                )
            }
            // Destroys all RN camera instances before opening the React Native install guide. The
            // payload is {device:{deviceMac}, detail:{homeId, isFromeAddDevice:false}}, and homeId
            // needs the device cast to PhysicalDevice.
            sivInstall.setSettingClick(2) {
                RnCamManager.destroyAllCam()
                var data =  JSONObject()
                data.put("device", JSONObject().put("deviceMac",device?.uniqueId()))
                data.put("detail", JSONObject()
                    .put("homeId", (device as PhysicalDevice).homeID.toInt())
                    .put("isFromeAddDevice",false))
                ARouterUtil.navigateToRN(this@CamCommonSettingsActivity,"BatteryCam","OSCPartsPageGuide",data)
            }
        }
    }

    /**
     * Makes the preset row visible and blocks its click with a toast while privacy is on, the same
     * way as the cruise row.
     */
    private fun ActivityComCamSettingsBinding.presetPointSetup(){
        sivPresetPoint.visibility = View.VISIBLE
        sivPresetPoint.setSettingClick(3, device!!) {
            if (sbPrivacy.isChecked) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@setSettingClick
            }
            toOperatePage("/device/devicePanTiltPresetPoints")
        }
    }


    /**
     * Only the 3MP pan-tilt model is checked: cruise is hidden first and shown again, for MANAGER
     * only, when the OTA info reports a new enough firmware. A failed OTA query leaves it hidden.
     * The OTA instance is built from TyCamManager's selected camera id, not from cameraId, and
     * exceptions are printed and swallowed.
     */
    private fun initWifiData() {
        if (device?.devType == DeviceType.WoPanTiltCam3MP.code) {
            try {
                binding.sivCameraCruise.visibility = View.GONE
                val iTuyaOta = TuyaHomeSdk.newOTAInstance(TyCamManager.getCurSelectCamId())
                iTuyaOta.getOtaInfo(object : IGetOtaInfoCallback {
                    override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                        if (checkNeedVersion(upgradeInfoBeans)) {
                            binding.sivCameraCruise.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)

                        } else {
                            binding.sivCameraCruise.visibility = View.GONE
                        }
                    }

                    override fun onFailure(code: String, error: String) {

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Only the first entry's firmware version is checked against 33.9.30
    private fun checkNeedVersion(list: List<UpgradeInfoBean>?): Boolean {
        // The version is split on dots and compared part by part: "34.0.1" passes on the first
        // part, "33.10.0" on the second, "33.9.30" on the third, and "33.9.29" falls through to
        // false.
        if (list.isNullOrEmpty()) return false
        list.first().let {
            if (!it.currentVersion.isNullOrEmpty()) {
                val versions = it.currentVersion.split(".")
                val version33 = versions.get(0).toInt()
                val version9 = versions.get(1).toInt()
                val version30 = versions.get(2).toInt()
                when {
                    version33 > 33 -> return true
                    version33 == 33 && version9 > 9 -> return true
                    version33 == 33 && version9 == 9 && version30 >= 30 -> return true
                }
            }
        }
        return false
    }

    /**
     * hideLoading runs on every data point push, which is what ends the loading shown by the
     * privacy toggle. The "110" value is read but not used.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        hideLoading()
        JSONObject(dpStr).apply {
            if (has("110")) {
                getInt("110")
            }
            if (has("105")) {
                // 隐私模式
                binding.sbPrivacy.isChecked = getBoolean("105")
                onPrivacyMode(getBoolean("105"))
                LiveDataBus.get().with("LIVEDATA_CAM_DP")
                    .value = CamUpdateType(11, true)
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .value = CamUpdateType(7, getBoolean("105"))
            }
        }

    }

    /**
     * The initial "110" value is stored as the device's sdcard status, and a value of 2 opens the
     * sdcard error dialog before the privacy state is applied.
     */
    override fun onTuyaInitData(devId: String, dps: Map<String, Any>) {
        binding.apply {
            this.sbPrivacy.isChecked = dps["105"] as Boolean
            (device as PhysicalDevice).setRunIntValue(RunDataType.WO_SDCARD_STATUS, dps["110"] as Int)
            if (dps["110"] as Int == 2) {
                sdcardError()
            }
            onPrivacyMode(sbPrivacy.isChecked)
        }
    }


    /**
     * Records privacy mode on the device and sets the alpha shared by the detection, preset and
     * cruise rows.
     */
    private fun onPrivacyMode(value: Boolean) {
        (device as PhysicalDevice).setRunBoolValue(RunDataType.WO_PRIVACY_MODE, value)
        // Full opacity only when privacy is off and getSettingTip(3, device) returns null; e.g.
        // privacy off with a tip present gives 0.3, and privacy on always gives 0.3.
        val alpha =
            if (!value) if (getSettingTip(3, device!!) == null) 1.0f else 0.3f else 0.3f
        binding.sivDetection.alpha = alpha
        binding.sivPresetPoint.alpha = alpha
        binding.sivCameraCruise.alpha = alpha
        // Visibility is reapplied by role on each call, so the detection and base settings rows,
        // and for pan-tilt types also the preset row, follow the current role after every privacy
        // change.
        binding.sivDetection.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
        if(!(device?.devType == DeviceType.WoPanTiltCam.code || device?.devType == DeviceType.WoPanTiltCam3MP.code)) {
            binding.sivBaseSettings.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
        }
        else{
            binding.sivPresetPoint.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            binding.sivBaseSettings.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
        }
    }

    /**
     * Skipped when a dialog is already up or TuYaInitializer reports a format in progress. Confirm
     * opens the storage page with formatSdcard true, and cancel does nothing.
     */
    private fun sdcardError() {
        if (sdcardErrorDialogShowing || TuYaInitializer.sdcardFormatting) return
        sdcardErrorDialogShowing = true
        TipUtil.showConfirmDialog(this@CamCommonSettingsActivity, getString(R.string.sdcard_error_need_fix),
            R.string.ipc_fix_sdcard_now, confirm = {
                ARouterUtil.navigation(
                    this@CamCommonSettingsActivity,
                    "/device/deviceCameraStorageSettings",
                    arrayOf(
                        "deviceMac",
                        device!!.uniqueId(),
                        "formatSdcard",
                        true
                    )
                )
            }, cancel = {
            })
    }

    /**
     * Returns early when there is no device. The version text is hidden only when WO_IOT_CONNECTED
     * is explicitly false, not when it is null.
     */
    private fun initData() {
        device ?: return
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName
        if (device?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == false) {
            binding.versionShowTv.visibility = View.GONE
        }
    }

    /**
     * The base role handling runs first, then the rules shared by all types, and then the per-type
     * overrides below replace those results for the rows they touch.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        binding.apply {
            listOf(
                layoutBaseInfo.deviceInfoMore,
                sivWifiSetting,
                sivBaseSettings,
                nfcItem,
                sivPresetPoint,
                sivDetection,
                sivVersion
            ).visibleWithRole(FamilyRole.MANAGER)
            listOf(sivCloudService,sivDeleteTv).visibleWithRole(FamilyRole.ONWNER)
            listOf(layoutBaseInfo.deviceInfo).enableWithRole(FamilyRole.MANAGER)
            // WoCamera drops cruise, battery, Wi-Fi and preset rows. WoPanTiltCam shows cruise,
            // preset and base settings to MANAGER. The 3MP model hides cruise here and leaves it
            // to initWifiData. OSC models always show battery and show the install area to
            // MANAGER.
            if (device?.devType == DeviceType.WoCamera.code) {
                sivCameraCruise.visibility = View.GONE
                sivBattery.visibility = View.GONE
                sivWifiSetting.visibility = View.GONE
                sivPresetPoint.visibility = View.GONE
            } else if (device?.devType == DeviceType.WoPanTiltCam.code) {
                sivCameraCruise.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
                sivBattery.visibility = View.GONE
                sivWifiSetting.visibility = View.GONE
                sivPresetPoint.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
                sivBaseSettings.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            } else if (device?.devType == DeviceType.WoPanTiltCam3MP.code) {
                sivCameraCruise.visibility = View.GONE
                sivBattery.visibility = View.GONE
                sivPresetPoint.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
                sivBaseSettings.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            } else if (DeviceType.oscCameras.contains(device?.devType)) {
                sivCameraCruise.visibility = View.GONE
                sivBattery.visibility = View.VISIBLE
                sivPresetPoint.visibility = View.GONE
                installArea.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER,View.GONE)
            }
        }
    }

    override fun needGetHomeDetail() = false
}
