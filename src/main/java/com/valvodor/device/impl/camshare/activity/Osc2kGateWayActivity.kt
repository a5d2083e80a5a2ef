/*
 * Lets the user link this camera to one of the current family's hubs, or unlink it, with a switch
 * and a hub row. `setup` builds the top bar, then reads the bound hub MAC from device meta and two
 * mode values from the Tuya device's dps, loads the family hubs and renders the row. Turning the
 * switch on goes through `chooseHub`, then `switchDeviceLinkedHub`. Either direction may first
 * change the work mode through `switchWorkMode`, and then calls `saveBackendData`. `hubBindMac`,
 * `curWorkMode`, `checkedIndex` and `familyHubList` are shared state across these steps, and
 * `saveBackendData` re-renders from them once the backend answers.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController.simplifyMac
import com.valvodor.device.databinding.ActivityOsc2kGateWayBinding
import com.valvodor.device.impl.camshare.device.Osc2kSetModeAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.setting.dialog.SelectHubBottomSheet
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Osc2k.osc2kGateWay)
class Osc2kGateWayActivity : DeviceOperateActivity<ActivityOsc2kGateWayBinding>(),CompoundButton.OnCheckedChangeListener {

    private val deviceViewMode by viewModels<DeviceViewModel>()
    /**
     * Position of the bound hub in `familyHubList`, or null when unbound. It is passed to
     * `SelectHubBottomSheet` as the preselected entry.
     */
    private var checkedIndex: Int? = null
    /**
     * Parsed from dps at start. It becomes 2 after a successful `DEEP_SLEEP_MODE` switch and 0
     * after a successful `LOW_POWER_MODE` switch.
     */
    private var curWorkMode = 0
    private lateinit var osc2kDevice: WoCameraDevice
    private var recordMode = 0
    /**
     * An empty string means no hub is bound. That decides the switch state and whether the hub row
     * is shown.
     */
    private var hubBindMac = ""
    /**
     * Hubs whose `groupID` matches the current family, filled by `getScanHubList`. Many checks
     * below branch on its size.
     */
    private var familyHubList: List<PhysicalDevice> = mutableListOf()

    override fun setup() {
        super.setup()
        initView()
        // `initData` loads `hubBindMac` before `getScanHubList` compares each hub against it.
        initData()
        ShareCamUtil.oscWakeUp(device)
    }

    private fun initView() {
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.osc2k_settings_pair_hub)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 1080px gives 648px, so a long title
        // ellipsizes instead of covering the side buttons.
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

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // A failure while applying the white colours is only printed. Setup continues and light
        // status-bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.tvGateWayTip.setTextShow(
            getString(R.string.osc2k_record_mode_event),
            arrayListOf(getString(R.string.osc_2k_event_video)),
            Color.BLACK
        )
        binding.rlHubIdPart.onClick {
            // The row opens the chooser only when a hub is already bound. It passes `rev = false`,
            // so cancelling or a failed check leaves the switch as it is.
            if (!TextUtils.isEmpty(hubBindMac)) {
                chooseHub(false)
            }
        }
        binding.cloudServiceSwitch.setOnCheckedChangeListener(this)
    }

    private fun initData() {
        // Throws `ClassCastException` if `device` is not a `PhysicalDevice`.
        osc2kDevice = WoCameraDevice(device as PhysicalDevice)

        // The `?: ""` keeps `hubBindMac` non-null even if the meta lookup returns null.
        hubBindMac = osc2kDevice.device.getMeta("hubBindMac", "") ?: ""
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(osc2kDevice.uniqueId())
        if (deviceBean != null) {
            val dps: Map<String, Any> = deviceBean.dps
            // The `as String` cast and `parseInt` throw if either dp is missing or not numeric.
            // They run only when Tuya has a cached bean for this device.
            val recordingModeState = dps["151"] as String
            recordMode = Integer.parseInt(recordingModeState)
            val workingModeState = dps["189"] as String
            curWorkMode = Integer.parseInt(workingModeState)
            // Example: dps giving 1 and 1 turn `recordMode` into 3. The later `recordMode == 1`
            // checks then do not trigger a mode switch.
            if (curWorkMode == 1 && recordMode == 1) {
                recordMode = 3
            }
        }
        // This must run before `setHubName`, which reads `familyHubList` to choose the row text
        // and enabled state.
        getScanHubList()

        setHubName()

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Turning on starts hub selection. Turning off clears the binding, but when `recordMode`
        // is 1 and `curWorkMode` is 2 it first switches to low-power mode and clears only if that
        // succeeds.
        if (isChecked) {
            chooseHub(true)
        } else {
            Logger.d("Osc2k：当前录像模式=$recordMode--当前工作模式=$curWorkMode")
            if (recordMode == 1 && curWorkMode == 2) {
                switchWorkMode(CamConstants.WorkMode.LOW_POWER_MODE.ordinal) {
                    if (it) {
                        curWorkMode = 0
                        checkedIndex = null
                        hubBindMac = ""
                        binding.rlHubIdPart.rightTextView.text =
                            getString(R.string.cloud_no_data)
                        saveBackendData()
                    }
                }
            } else {
                checkedIndex = null
                hubBindMac = ""
                binding.rlHubIdPart.rightTextView.text =
                    getString(R.string.cloud_no_data)
                saveBackendData()
            }
        }
    }

    private fun setHubName() {
        if (!TextUtils.isEmpty(hubBindMac)) {
            //有绑定hub，显示hub名称
            setCurShowHubName()
        } else {
            binding.rlHubIdPart.rightTextView.text =
                getString(R.string.cloud_no_data)
        }
        // The row is disabled and its arrow hidden when there is nothing to pick: no hubs, or
        // exactly one whose MAC equals the bound one. The 16dp padding takes the hidden icon's
        // place.
        if (familyHubList.isEmpty() || (familyHubList.size == 1 && familyHubList[0].deviceMac == simplifyMac(
                hubBindMac
            ))
        ) {
            //没有hub可用了或者仅有自己
            binding.rlHubIdPart.endIcon.visibility = View.GONE
            binding.rlHubIdPart.isEnabled = false
            binding.rlHubIdPart.rightTextView.setPadding(0, 0, dp2px(this, 16), 0)

        } else {
            binding.rlHubIdPart.endIcon.visibility = View.VISIBLE
            binding.rlHubIdPart.isEnabled = true
            binding.rlHubIdPart.rightTextView.setPadding(0, 0, 0, 0)
        }
        // The switch and hub row always end up following whether a hub is bound.
        cloudServiceSwitch(!TextUtils.isEmpty(hubBindMac))
    }

    fun cloudServiceSwitch(isChecked: Boolean) {
        // Detaching the listener first stops this programmatic change from calling
        // `onCheckedChanged` and starting another bind or unbind.
        binding.cloudServiceSwitch.setOnCheckedChangeListener(null)
        binding.cloudServiceSwitch.isChecked = isChecked
        binding.cloudServiceSwitch.setOnCheckedChangeListener(this)
        binding.vLine.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.rlHubIdPart.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    private fun setCurShowHubName() {
        // Looks the hub up by MAC first, then by the camera's `subTopic`. A result from another
        // group is discarded, so the name shown is never from outside the camera's group.
        var currentHub = DeviceRepo.loadOnePhysicalDevice(simplifyMac(hubBindMac))
        if (currentHub == null) {
            currentHub = DeviceRepo.getHubBySubTopic(osc2kDevice.device.subTopic)
        }
        if (currentHub?.groupID != osc2kDevice.device.groupID) {
            currentHub = null
        }
        // When a MAC is bound but no family hub exists, or the bound hub has no name, the row
        // reports the hub as not in the family.
        if (!TextUtils.isEmpty(hubBindMac) && (familyHubList.isNullOrEmpty())) {
            binding.rlHubIdPart.rightTextView.text =
                getString(R.string.settings_no_hub_in_family)
        } else {
            if (!TextUtils.isEmpty(currentHub?.deviceName)) {
                binding.rlHubIdPart.rightTextView.text =
                    currentHub?.deviceName
            } else {
                if (!TextUtils.isEmpty(hubBindMac)) {
                    binding.rlHubIdPart.rightTextView.text =
                        getString(R.string.settings_no_hub_in_family)
                } else {
                    binding.rlHubIdPart.rightTextView.text =
                        getString(R.string.cloud_no_data)
                }
            }
        }
    }

    /**
     * `rev` is true when the switch started this call. Only then does cancelling the sheet or a
     * failed check turn the switch back off.
     */
    private fun chooseHub(rev: Boolean) {
        if (familyHubList.isEmpty()) {
            // With no hubs, the switch flips back, e.g. just turned on becomes off again.
            cloudServiceSwitch(!binding.cloudServiceSwitch.isChecked)
        } else if (familyHubList.size == 1) {
            // With a single hub, the sheet is skipped and that hub is used directly.
            switchDeviceLinkedHub(rev, familyHubList.first())
        } else {
            SelectHubBottomSheet(this, device as PhysicalDevice, checkedIndex,
                familyHubList, { -> if (rev) cloudServiceSwitch(false) }
            ) { hub, dialog ->
                dialog.dismiss()
                switchDeviceLinkedHub(rev, hub)
            }.show()
        }
    }

    private fun switchDeviceLinkedHub(rev: Boolean, hub: PhysicalDevice) {
        // The hub is accepted only if it is IoT-connected and lists this camera among its
        // sub-devices. Otherwise the dialog shows why, and nothing is changed.
        val illegalStr = if (!hub.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            getString(R.string.device_hub_offline_failed_link)
        } else if (hub.subDevices.map { simplifyMac(it.uniqueId(), true) }
                .contains(simplifyMac(osc2kDevice.uniqueId()))) {
            null
        } else {
            getString(R.string.device_linked_hub_not_scan)
        }

        if (illegalStr != null) {
            IosTipDialog.Builder(this)
                .setTitle(illegalStr)
                .setShowOKButton(true)
                .setOkTextColor(resources.getColor(R.color.link_text_color))
                .setOkText(getString(R.string.nfc_got_it))
                .build().show()
            if (rev) cloudServiceSwitch(false)
            return
        }

        // `indexOf` gives -1 if the hub is not in `familyHubList`.
        checkedIndex = familyHubList.indexOf(hub)
        // The topics are copied onto the camera before any mode switch or save. They are not put
        // back if either of those fails.
        osc2kDevice.device.subTopic = hub.subTopic
        osc2kDevice.device.pubTopic = hub.pubTopic

        Logger.d("Osc2k：当前subTopic:${hub.subTopic}")
        Logger.d("Osc2k：当前hubBindMac:${hubBindMac}")
        Logger.d("Osc2k：当前录像模式=$recordMode--当前工作模式=$curWorkMode")

        // When `recordMode` is 1 and the work mode is not 2, the camera switches to deep-sleep
        // mode first, and the hub is recorded and saved only after that succeeds.
        if (recordMode == 1 && curWorkMode != 2) {
            //事件录像模式下，先切换工作模式再绑定hub
            switchWorkMode(CamConstants.WorkMode.DEEP_SLEEP_MODE.ordinal) {
                if (it) {
                    curWorkMode = 2
                    hubBindMac = simplifyMac(hub.deviceMac)
                    saveBackendData()
                }
            }
        } else {
            hubBindMac = simplifyMac(hub.deviceMac)
            saveBackendData()
        }
    }

    private fun getScanHubList() {
        // Reads every hub-type device from the repo and keeps those in the current family. For the
        // bound hub it also sets `checkedIndex` and the error banner.
        val hubList = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType())
        val curFamilyId = FamilyManager.getCurFamilyId()

        val plugNotNullWithCurrentHome = hubList.filter {
            it.groupID == curFamilyId
        }.toList()
        plugNotNullWithCurrentHome.forEachIndexed { index, item ->
            if (!TextUtils.isEmpty(hubBindMac) && simplifyMac(item.deviceMac) == simplifyMac(
                    hubBindMac
                )
            ) {
                checkedIndex = index
                // The banner shows the hub offline, or shows a link failure when the camera is not
                // among the hub's sub-devices. It is hidden when both checks pass.
                if (!item.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                    binding.clErrorInfo.visibility = View.VISIBLE
                    binding.tvErrorMsg.text =
                        String.format(getString(R.string.device_name_offline), item.deviceName)
                } else if (!item.subDevices.map { simplifyMac(it.uniqueId()) }
                        .contains(simplifyMac(osc2kDevice.uniqueId()))) {
                    binding.clErrorInfo.visibility = View.VISIBLE
                    binding.tvErrorMsg.text = getString(R.string.device_hub_link_failed)
                } else {
                    binding.clErrorInfo.visibility = View.GONE
                }
            }
        }
        familyHubList = plugNotNullWithCurrentHome.toMutableList()
    }

    /**
     * Sends the mode through `Osc2kSetModeAction` and retries exactly once, because the retry
     * passes `needReTry = false`. After the second failure, callers get false, the switch flips
     * back and a toast is shown. Example: switch turned off, both attempts fail, so the switch
     * returns to on.
     */
    private fun switchWorkMode(mode: Int, needReTry: Boolean = true, callback: ((Boolean) -> Unit)? = null) {
        showLoading(this)
        var connectType = CmdConnectType.CMD_MQTT

        // MQTT is the default. Only a low-power request uses BLE, and only when the camera's BLE
        // MAC maps to a device the phone has scanned.
        if (mode == CamConstants.WorkMode.LOW_POWER_MODE.ordinal) {
            val bleMac = osc2kDevice.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
            val bleDevice = DeviceUtil.getDevice(bleMac)
            val isScanned: Boolean? = bleDevice?.getBleScanned()
            Logger.d("Osc2k：是否手机蓝牙扫描到:$isScanned")

            if (isScanned == true) {
                connectType = CmdConnectType.CMD_BLE
            }
        }
        // The `!!` throws if the camera has no `Osc2kSetModeAction` registered.
        osc2kDevice.getAction(Osc2kSetModeAction::class.java)!!
            .invoke(connectType, null, 0f, mode) { result, _ ->
                hideLoading()
                Logger.d("Osc2k：设置模式结果:$result---模式：$mode")
                if (result) {
                    callback?.invoke(true)
                } else {
                    if (needReTry) {
                        switchWorkMode(mode, false, callback)
                    } else {
                        callback?.invoke(false)
                        cloudServiceSwitch(!binding.cloudServiceSwitch.isChecked)
                        TipUtil.showToast(this, R.string.failed_load_try_later)
                    }
                }
            }
    }

    /**
     * Sends the current `hubBindMac` to the backend in this device's info. Local state is
     * committed only after the backend confirms.
     */
    private fun saveBackendData() {
        showLoading(this)
        // Throws if `device` is null.
        val deviceInfo = DeviceUtil.deviceInfoFrom(device!!)
        deviceInfo.deviceDetail?.hubBindMac = hubBindMac

        deviceViewMode.updateDeviceV3(listOf(deviceInfo)).observe(this) {
            hideLoading()
            if (it) {
                // `setHubName` sets the row text. When a bound hub is found through `DeviceUtil`,
                // its `deviceName` then replaces that text.
                setHubName()
                if (!TextUtils.isEmpty(hubBindMac)) {
                    val hub = DeviceUtil.getDevice(hubBindMac)
                    if (hub != null) {
                        binding.rlHubIdPart.rightTextView.text = (hub as PhysicalDevice).deviceName
                    }
                }
                // The meta and the database copy are updated only on success. That keeps the
                // failure branch's reload below pointing at the last confirmed binding.
                osc2kDevice.device.setMeta("hubBindMac", hubBindMac)
                DeviceRepo.saveDeviceToDb(device!!)
                // Posts true on the `updateDeviceBasicInfo` bus key so observers of that key are
                // told the device info changed.
                LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                binding.clErrorInfo.visibility = View.GONE
            } else {
                // On a backend failure the switch and hub row go back to the saved binding. The local
                // meta and database are left unchanged.
                hubBindMac = osc2kDevice.device.getMeta("hubBindMac", "") ?: ""
                setHubName()
                TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        }
    }
}
