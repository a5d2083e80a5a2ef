/*
 * Shows and edits a device's cloud-service setting: which voice and automation providers are
 * offered, the on/off switch, and which family hub links the device to the cloud. setup builds the
 * top bar. Only when a device is present does it keep that device as physicalDevice and as a
 * WoSensorDevice wrapper, build the views and load the FAQ. initView fills familyHubList through
 * getParentList before setHubName reads it. Turning the switch on runs chooseHub, then findBestHub
 * or SelectHubBottomSheet, then switchDeviceLinkedHub, which rewrites the device's parent hub and
 * topics and calls saveCloudService; turning it off clears the flags and saves. Presence and
 * contact sensors apply the change over BLE before the server update, other devices go straight to
 * updateDeviceV3, and each save ends with a React Native event and a redraw of the hub row and
 * switch.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.react.bridge.Arguments
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.adapter.CloudServiceProviderAdapter
import com.valvodor.device.consts.CloudServiceProvider
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceCloudSettingsBinding
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.setting.dialog.CloudServiceHelpBottomDialog
import com.valvodor.device.impl.common.setting.dialog.SelectHubBottomSheet
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.lock.util.LockCloudServiceProviderClickHandler
import com.valvodor.device.impl.meter.inOutSensor.IOSensorEventTracker
import com.valvodor.device.impl.motionsensor.device.SensorCloseCloudAction
import com.valvodor.device.impl.motionsensor.device.SensorOpenCloudAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.tracker.CeilingLightEventTracker
import com.valvodor.devicemodel.simpleMac
import java.util.Locale

/**
 * 云服务设置界面
 */

@Route(path = RoutePath.deviceCloudSetting)
class DeviceCloudSettingsActivity : DeviceOperateActivity<ActivityDeviceCloudSettingsBinding>(),
    CompoundButton.OnCheckedChangeListener {


    /**
     * Shared view model behind the FAQ request and both updateDeviceV3 server writes.
     */
    internal val deviceViewMode by viewModels<DeviceViewModel>()
    /**
     * Built in initView, so it stays uninitialized when setup returns early for a missing device.
     */
    lateinit var adapter: CloudServiceProviderAdapter

    //hub列表
    private var familyHubList: MutableList<PhysicalDevice> = mutableListOf()

    /**
     * Position of the bound or just-chosen hub in familyHubList; it is set to null when the switch
     * is turned off and to -1 when the chosen hub is not in familyHubList.
     */
    private var checkedIndex: Int? = null
    /**
     * Set in setup from device by a cast, so it is the same object as device, and flag changes
     * made through either name are seen by both.
     */
    lateinit var physicalDevice: PhysicalDevice

    /**
     * Supplies the BLE open and close cloud actions that setSensorCloudServiceLocal runs for
     * presence and contact sensors.
     */
    private lateinit var sensorDevice: WoSensorDevice

    override fun binding(): ActivityDeviceCloudSettingsBinding {
        return ActivityDeviceCloudSettingsBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // 标题
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_cloud_service)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and a longer title is cut to one line with a trailing ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // 返回按钮
        val backButton = QMUIAlphaImageButton(this)
        // The back button is 40 dp square with 8 dp padding on every side, which leaves a 24 dp
        // area for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // 右侧文字（隐藏）
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the top bar colour or the translucent status bar fails, only the stack trace is
        // printed and setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // With no device, setup stops after the top bar, so physicalDevice, sensorDevice and
        // adapter are never initialized and nothing that reads them runs.
        if (device == null) return
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        initView()
        loadFaq()
    }

    private fun loadFaq() {
        // The loading dialog closes on the FAQ LiveData emission; the FAQ data itself is not used
        // here.
        val loading = TipUtil.showLoading(this, R.string.loading)
        deviceViewMode.getDeviceFaq(physicalDevice.deviceType).observe(this) {
            loading.dismiss()
        }
    }

    private fun initView() {
        // Cameras, Wi-Fi devices, ceiling lights, vacuum robots and KVS cameras get no hub row,
        // switch or header, only the cloud image, and their cloudServiceAble is forced true in
        // memory before the adapter and setHubName read it.
        if (listOf(
                *DeviceType.tuyaCameras.toTypedArray(),
                *DeviceType.wifiDeviceTypes.toTypedArray(),
                *DeviceType.ceilingTypes.toTypedArray(),
                *DeviceType.vacummRobot.toTypedArray(),
                *DeviceType.kvsCameras.toTypedArray()
            ).contains(device!!.devType)
        ) {
            binding.rlHubIdPart.visibility = View.GONE
            binding.clSwitch.visibility = View.GONE
            binding.ivCloudService.visibility = View.VISIBLE
            binding.flHeader.visibility = View.GONE
            binding.tvServiceTitle.visibility = View.GONE
            (device as PhysicalDevice).cloudServiceAble = true
        } else {
            binding.ivCloudService.visibility = View.GONE
            binding.flHeader.visibility = View.VISIBLE
            binding.tvServiceTitle.visibility = View.VISIBLE
        }

        // Tapping the hub row opens the hub picker only while cloud service is on; revEnable false
        // makes chooseHub show the picker sheet instead of applying the best hub directly.
        binding.rlHubIdPart.onClick {
            if ((device as PhysicalDevice).cloudServiceAble) {
                chooseHub(false)
            }
        }
        // The listener is registered once here; cloudServiceSwitch detaches and reattaches it
        // around its own changes.
        binding.cloudServiceSwitch.setOnCheckedChangeListener(this)
        // The checks run in order: the "CN" flavor gets only BAI_DU, even for cameras; cameras get
        // Google and Alexa; WoButton gets only IFTTT; every other device gets all three.
        val serviceProviders = if (AppUtil.appFlavor == "CN") {
            arrayListOf(CloudServiceProvider.BAI_DU)
        } else if (DeviceType.allCameras.contains(device!!.devType)) {
            arrayListOf(
                CloudServiceProvider.GOOGLE_ASSISTANT,
                CloudServiceProvider.AMAZON_ALEXA
            )
        } else if (device!!.devType == DeviceType.WoButton.code) {
            arrayListOf(
                CloudServiceProvider.IFTTT
            )
        } else {
            arrayListOf(
                CloudServiceProvider.GOOGLE_ASSISTANT,
                CloudServiceProvider.AMAZON_ALEXA,
                CloudServiceProvider.IFTTT
            )
        }
        // The adapter receives the provider list, the device type and the cloudServiceAble value
        // as it is now.
        adapter = CloudServiceProviderAdapter(
            serviceProviders,
            device!!.devType,
            (device as PhysicalDevice).cloudServiceAble
        )
        binding.cloudServiceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.cloudServiceRecyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.quest_iv)
        // clickHandler handles the tap first, and a true result skips both tracking and the
        // default action; clickHandler is a getter, so each tap builds a new handler.
        adapter.setOnItemClickListener { _, _, position ->
            val clickItem = adapter.data[position]
            if (clickHandler.onItemClick(this, clickItem, device!!)) return@setOnItemClickListener
            eventTracker(clickItem)
            when (clickItem) {
                CloudServiceProvider.GOOGLE_ASSISTANT ->
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.text_google_home),
                        getString(R.string.text_go_google_home_url),
                        R.string.text_connect,
                        R.string.str_cancel,
                        {
                            // The Chromecast action runs only after the user confirms the dialog;
                            // cancelling does nothing.
                            OpenChromecastAction(this)()
                        }
                    )
                CloudServiceProvider.AMAZON_ALEXA ->
                    ARouterUtil.navigation("/device/alexaLink")
                CloudServiceProvider.IFTTT ->
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.text_ifttt),
                        getString(R.string.text_open_ifttt_app),
                        R.string.text_connect,
                        R.string.str_cancel,
                        {
                            OpenIftttAction(this)()
                        }
                    )
                CloudServiceProvider.XIAO_AI -> { // 跳转小爱
                    TipUtil.showToast(this, "跳转小爱同学的网页")
                }
                CloudServiceProvider.BAI_DU -> {
                    ARouterUtil.navigation("/device/deviceCloudBaidu")
                }
                else -> {}
            }
        }

        binding.ivAbout.clickWithTrigger {
            TipUtil.showConfirmDialog(this, resIdToString(R.string.could_setting_about))
        }
        // The order matters: getParentList fills familyHubList and checkedIndex before setHubName
        // chooses the row text, arrow and enabled state.
        getParentList()
        setHubName()
    }

    /**
     * Only ceiling-light types and WoIOSensor send tracking events. Ceiling lights are tracked
     * only for Google, Alexa and IFTTT, and every other device sends nothing.
     */
    private fun eventTracker(item: CloudServiceProvider) {
        if (DeviceType.ceilingTypes.contains(device!!.devType)) {
            when (item) {
                CloudServiceProvider.GOOGLE_ASSISTANT ->
                    CeilingLightEventTracker.clickCloud(
                        device!!,
                        CeilingLightEventTracker.CLOUD_EVENT.GOOGLE
                    )
                CloudServiceProvider.AMAZON_ALEXA ->
                    CeilingLightEventTracker.clickCloud(
                        device!!,
                        CeilingLightEventTracker.CLOUD_EVENT.ALEXA
                    )
                CloudServiceProvider.IFTTT ->
                    CeilingLightEventTracker.clickCloud(
                        device!!,
                        CeilingLightEventTracker.CLOUD_EVENT.IFTTT
                    )
                else -> {}
            }
        } else if (this.device?.devType == DeviceType.WoIOSensor.code) {
            IOSensorEventTracker.cloud(item)
        }
    }

    /**
     * Redraws the hub row from physicalDevice and familyHubList, then sets the switch to the flag
     * without firing the listener; every save ends here.
     */
    fun setHubName() {
        binding.rlHubIdPart.rightTextView.setLines(1)
        if (physicalDevice.cloudServiceAble) {
            setCurShowHubName()
        } else {
            binding.rlHubIdPart.rightTextView.text = getString(R.string.cloud_no_data)
        }
        // With no family hubs the row is disabled and its arrow hidden, and 16 dp of right padding
        // takes the arrow's place.
        if (familyHubList.isEmpty()) {
            binding.rlHubIdPart.endIcon.visibility = View.GONE
            binding.rlHubIdPart.isEnabled = false
            binding.rlHubIdPart.rightTextView.setPadding(0, 0, dp2px(this, 16), 0)
        } else {
            binding.rlHubIdPart.endIcon.visibility = View.VISIBLE
            binding.rlHubIdPart.isEnabled = true
            binding.rlHubIdPart.rightTextView.setPadding(0, 0, 0, 0)
        }
        cloudServiceSwitch(physicalDevice.cloudServiceAble)
    }

    fun cloudServiceSwitch(isChecked: Boolean) {
        // 更新开关状态时不触发监听
        binding.cloudServiceSwitch.setOnCheckedChangeListener(null)
        binding.cloudServiceSwitch.isChecked = isChecked
        // Because the listener is put back, the next user tap still reaches onCheckedChanged.
        binding.cloudServiceSwitch.setOnCheckedChangeListener(this)
    }

    private fun setCurShowHubName() {
        // 取缓存中与当前设备同一家庭的父 hub
        val curHub = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(physicalDevice.parentMac))?.takeIf { it.groupID == physicalDevice.groupID }
        // With cloud on but no hubs in the family, the no-hub text wins even when the cached
        // parent has a name.
        if (physicalDevice.cloudServiceAble && familyHubList.isEmpty()) {
            binding.rlHubIdPart.rightTextView.text =
                getString(R.string.settings_no_hub_in_family)
            return
        }
        // The hub name is shown only when it is non-empty; otherwise the text depends on the flag:
        // on gives the no-hub-in-family text, off gives the no-data text.
        if (!curHub?.deviceName.isNullOrEmpty()) {
            binding.rlHubIdPart.rightTextView.text = curHub?.deviceName
        } else {
            if (physicalDevice.cloudServiceAble) {
                binding.rlHubIdPart.rightTextView.text =
                    getString(R.string.settings_no_hub_in_family)
            } else {
                binding.rlHubIdPart.rightTextView.text = getString(R.string.cloud_no_data)
            }
        }
    }

    /**
     *  @param revEnable true 表示由打开开关触发，失败时需要把开关重置为关闭
     */
    private fun chooseHub(revEnable: Boolean) {
        // 没有家里的hub，恢复开关状态
        if (familyHubList.isEmpty()) {
            // The switch is flipped back silently, so a user's attempt to turn it on turns it off
            // again and nothing is saved.
            cloudServiceSwitch(!binding.cloudServiceSwitch.isChecked)
            return
        }

        // findBestHub returns null unless at least one family hub is online and lists this device
        // among its sub-devices.
        val bestHub = findBestHub(physicalDevice, familyHubList)
        if (bestHub != null) { // 找到了最优的hub
            // From the hub row, the user picks among the usable hubs, with the current parent
            // preselected; targetIndex is null when the parent is not among them. From the switch,
            // the best hub is applied directly.
            if (!revEnable) {
                val usableHubList = usableHubList(physicalDevice, familyHubList).toMutableList()
                // 用 simpleMac() 比较当前的父 hub
                val targetIndex = usableHubList.indexOfFirst {
                    it.deviceMac.simpleMac() == physicalDevice.parentMac.simpleMac()
                }.takeIf { it != -1 }

                SelectHubBottomSheet(
                    this,
                    physicalDevice,
                    targetIndex,
                    usableHubList,
                    {},
                ) { device, dialog ->
                    dialog.dismiss()
                    // The picked hub still goes through switchDeviceLinkedHub, which checks again
                    // that it is online and lists this device.
                    switchDeviceLinkedHub(revEnable, device)
                }.show()

            } else {
                switchDeviceLinkedHub(revEnable, bestHub)
            }
        } else {
            // 没有找到可连接当前设备的hub
            if (familyHubList.none { it.iotConnected }) {
                // 家庭中的hub都不在线
                TipUtil.toast(R.string.cloud_service_hub_offline)
            } else {
                // The enable-failed toast appears only when the switch started the attempt, not
                // when the hub row did.
                if (revEnable) {
                    TipUtil.toast(R.string.hub_enable_fail)
                }
                // The help dialog lists every family hub, plus this device when DeviceUtil reports
                // it needs an upgrade for cloud service; choosing an entry starts toUpgradeDevice.
                val totalList = mutableListOf<PhysicalDevice>()
                totalList.addAll(familyHubList)
                if (DeviceUtil.isNeedUpgradeForCloudService(physicalDevice)) {
                    totalList.add(physicalDevice)
                }
                CloudServiceHelpBottomDialog(this, physicalDevice, totalList) {
                    toUpgradeDevice(it)
                }.show()
                Logger.d("云服务调试--有需要升级的设备， totalList=${totalList.map { "${it.deviceName}--${it.deviceMac}" }}")
            }

            // This runs after both the all-offline toast and the help dialog, so a switch-started
            // attempt always ends with the switch off.
            if (revEnable) {
                cloudServiceSwitch(false)
            }
        }
    }

    private fun switchDeviceLinkedHub(revEnable: Boolean, hub: PhysicalDevice) {
        // The checks run in order: the hub must be online, then its sub-device list, built from
        // ids simplified with the true flag, must hold this device's simplified unique id. The
        // first check that fails picks the tip text.
        val tip: String? =
            when {
                // 当前选中的hub不在线
                !hub.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) -> {
                    Logger.d("${hub.deviceMac} 已离线无法连接当前设备")
                    getString(R.string.device_hub_offline_failed_link)
                }

                // hub 的子设备列表中没有当前设备
                !hub.subDevices.map { DeviceController.simplifyMac(it.uniqueId(), true) }
                    .contains(DeviceController.simplifyMac(device!!.uniqueId())) -> {
                    Logger.d("${hub.deviceMac} 连接失败，请保持Hub和当前设备尽量靠近")
                    getString(R.string.device_linked_hub_not_scan)
                }

                else -> null
            }
        // When a check fails, the device fields are left unchanged; only a dialog is shown, and
        // the switch is reset only if it started the attempt.
        if (tip != null) {
            IosTipDialog.Builder(this).setTitle(tip)
                .setShowOKButton(true)
                .setOkTextColor(
                    resources.getColor(R.color.link_text_color)
                )
                .setOkText(
                    getString(R.string.nfc_got_it)
                )
                .build().show()
            if (revEnable) cloudServiceSwitch(false) // UI 重置
        } else {
            // indexOf gives -1 if the hub is not in familyHubList; hubs from the picker come from
            // a list filtered out of familyHubList, so they are normally found.
            checkedIndex = familyHubList.indexOf(hub)
            // The device takes the hub's mac and its publish and subscribe topics;
            // saveCloudService then sends these in-memory values, since device is this same
            // object.
            physicalDevice.parentMac = hub.deviceMac
            physicalDevice.subTopic = hub.subTopic
            physicalDevice.pubTopic = hub.pubTopic
            // All three platform names are set, whatever provider list the page shows.
            physicalDevice.platforms = arrayListOf("IFTTT", "GoogleHome", "Alexa")
            physicalDevice.cloudServiceAble = true
            physicalDevice.parentDevice = hub

            saveCloudService()
        }
    }

    private fun getParentList() {
        // All hub-type devices come from the repository, and only those whose groupID matches the
        // current family are kept.
        val nHubDevices = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType())
        val curFamilyId = FamilyManager.getCurFamilyId()
        // 只保留家里的hubDevice
        val nHubsList = nHubDevices.filter {
            it.groupID == curFamilyId
        }.toList()
        val currentDevice = device as PhysicalDevice

        for (i in nHubsList.indices) {
            val hubDevice = nHubsList[i]
            val isBound = DeviceController.simplifyMac(hubDevice.deviceMac) == DeviceController.simplifyMac(physicalDevice.parentMac)
            // For the hub the device is bound to while cloud is on, the error panel shows the
            // hub's offline name, or a link failure when the hub's sub-devices lack this device;
            // otherwise it is hidden.
            if (isBound && currentDevice.cloudServiceAble) {
                checkedIndex = i
                if(!hubDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                    binding.clErrorInfo.visibility = View.VISIBLE
                    binding.tvErrorMsg.text = String.format(getString(R.string.device_name_offline), hubDevice.deviceName)
                } else if(!hubDevice.subDevices.map { DeviceController.simplifyMac(it.uniqueId()) }
                        .contains(DeviceController.simplifyMac(device!!.uniqueId()))) {
                    binding.clErrorInfo.visibility = View.VISIBLE
                    binding.tvErrorMsg.text = getString(R.string.device_hub_link_failed)
                } else {
                    binding.clErrorInfo.visibility = View.GONE
                }
            }
            Logger.d("扫描到的Hub mac=${hubDevice.deviceMac} iotConnect=${hubDevice.iotConnected} subDevices=${hubDevice.subDevices.map { DeviceController.simplifyMac(it.uniqueId()) }}")
        }
        // familyHubList is replaced only after the loop, so the checkedIndex set inside the loop
        // lines up with the new list.
        familyHubList = nHubsList.toMutableList()
        // With no hubs: if cloud is on, the no-hub stub and the error panel are hidden; if cloud
        // is off, the hub header is hidden and the stub is inflated with a link to the hub FAQ.
        if (familyHubList.isEmpty()) {
            if (currentDevice.cloudServiceAble) {
                binding.vsNoHub.visibility = View.GONE
                binding.clErrorInfo.visibility = View.GONE
            } else {
                binding.llHubHeader.visibility = View.GONE
                binding.vsNoHub.inflate().findViewById<View>(R.id.tvGetHubInfo).clickWithTrigger {
                    AppUtil.openUrl(this, getString(R.string.faq_device_about_hub))
                }

            }

        } else {
            binding.vsNoHub.visibility = View.GONE
        }
    }

    private fun saveCloudService() {
        val pd = device as PhysicalDevice
        // 人体/门窗传感器通过蓝牙在本地设置云服务
        if (pd.deviceType == DeviceType.WoPresence.code || pd.deviceType == DeviceType.WoContact.code) {
            if ((device as PhysicalDevice).cloudServiceAble) {
                setSensorCloudServiceLocal()
            } else {
                IosTipDialog.Builder(this)
                    .setTitle(DeviceApp.instance.getString(R.string.Warning))
                    .setMessage(DeviceApp.instance.getString(R.string.close_cloud_service_tip))
                    .setCanCancelOutside(false)
                    .setCancelCickListener {
                        // Cancel puts the flags back to on, redraws the hub text and flips the
                        // switch back, and nothing is sent to the sensor or the server.
                        it.dismiss()
                        pd.cloudServiceAble = true
                        pd.platforms = arrayListOf("IFTTT", "GoogleHome", "Alexa")
                        setCurShowHubName()
                        cloudServiceSwitch(!binding.cloudServiceSwitch.isChecked)
                    }
                    .setEnsureClickListener {
                        it.dismiss()
                        // Confirming goes ahead with the BLE close action, which reads the flag
                        // already set to false.
                        setSensorCloudServiceLocal()
                    }
                    .build().show()
            }
        } else {
            // All other devices are written straight to the server.
            saveCloudAbleChange(pd)
        }
    }

    /**
     * 修改云服务
     */
    private fun saveCloudAbleChange(pd: PhysicalDevice) {
        val loading = TipUtil.showLoading(this, R.string.net_requesting)
        val deviceInfo = DeviceUtil.deviceInfoFrom(device!!)
        // When the service is off, the parent hub is cleared so the server drops the link; if
        // deviceDetail is null, nothing is cleared.
        if (deviceInfo.cloudServiceAble == false) {
            deviceInfo.deviceDetail?.parentDevice = ""
        }
        // The observer does not look at the emitted value, so the React Native event and the
        // redraw follow any response.
        deviceViewMode.updateDeviceV3(listOf(deviceInfo)).observe(
            this@DeviceCloudSettingsActivity
        ) {
            loading.dismiss()
            reactEvent(pd)
            setHubName()
        }
    }

    fun setSensorCloudServiceLocal() {
        var loading = TipUtil.showLoading(this, R.string.net_requesting)
        // The action is chosen by the flag that onCheckedChanged or switchDeviceLinkedHub has
        // already set.
        val action =
            sensorDevice.getAction(
                if ((device as PhysicalDevice).cloudServiceAble)
                    SensorOpenCloudAction::class.java
                else
                    SensorCloseCloudAction::class.java
            )
        // The server is updated only once the sensor took the change; otherwise the page goes back
        // to the sensor's state.
        action!!.invoke(CmdConnectType.CMD_BLE) { success, _ ->
            loading.dismiss()
            if (success) {
                setSensorCloudService()
            } else {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
                // On failure the flag and platforms are flipped back, and setHubName resyncs the
                // switch; for example, a failed enable turns true back to false, empties platforms
                // and shows the switch off.
                physicalDevice.cloudServiceAble = !physicalDevice.cloudServiceAble
                physicalDevice.platforms = if (physicalDevice.cloudServiceAble) arrayListOf("IFTTT", "GoogleHome", "Alexa") else ArrayList()
                setHubName()
            }
        }
    }

    /**
     * Builds the request by hand instead of through DeviceUtil.deviceInfoFrom, sending an empty
     * supportCmd list.
     */
    fun setSensorCloudService() {
        // deviceMac is sent simplified, while parentDevice is the hub mac passed through
        // revivificationMac.
        val deviceInfo = DeviceInfo(
            cloudServiceAble = physicalDevice.cloudServiceAble,
            deviceMac = DeviceController.simplifyMac(physicalDevice.deviceMac),
            deviceName = physicalDevice.deviceName,
            wifiVersion = physicalDevice.wifiVersion,
            userName = physicalDevice.uName,
            bleVersion = physicalDevice.bleVersion,
            deviceDetail = DeviceDetail(
                supportCmd = emptyList(),
                updateTime = physicalDevice.updateTime,
                parentDevice = DeviceController.revivificationMac(physicalDevice.parentMac),
                wifiMac = physicalDevice.wifiMac,
                deviceType = physicalDevice.deviceType,
                pubtopic = physicalDevice.pubTopic,
                remote = physicalDevice.remote,
                version = physicalDevice.version,
                subtopic = physicalDevice.subTopic
            ),
            hardwareVersion = physicalDevice.hardwareVersion,
            userID = physicalDevice.uId
        )
        val loading = TipUtil.showLoading(this, R.string.net_requesting)
        // As in saveCloudAbleChange, the response value is ignored before the event and the
        // redraw.
        deviceViewMode.updateDeviceV3(listOf(deviceInfo)).observe(
            this@DeviceCloudSettingsActivity
        ) {
            loading.dismiss()
            reactEvent(physicalDevice)
            setHubName()
        }
    }

    /**
     * Only user taps reach this method, because programmatic changes detach the listener. Turning
     * on sets no flag until a hub is accepted; turning off clears the flag and platforms at once,
     * then saves.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            chooseHub(true)
        } else {
            checkedIndex = null
            (device as PhysicalDevice).apply {
                cloudServiceAble = false
                platforms = ArrayList()
            }
            binding.rlHubIdPart.rightTextView.text =
                getString(R.string.cloud_no_data)
            saveCloudService()
        }
    }

    /**
     * WoLock devices get the lock-specific handler; all other devices get an empty object that
     * relies on ProviderClickHandler's default members.
     */
    val clickHandler: ProviderClickHandler
        get() = if (device!!.devType == DeviceType.WoLock.code) {
            LockCloudServiceProviderClickHandler()
        } else object : ProviderClickHandler {}

    fun reactEvent(pd: PhysicalDevice) {
        // The event name comes from the device type, upper-cased with Locale.ROOT so that device
        // locales do not change the letters; for example, type "abc" gives
        // "ABC_CHANGE_CLOUDSERVICEABLE".
        val event = pd.devType.uppercase(Locale.ROOT) + "_CHANGE_CLOUDSERVICEABLE"
        val map = Arguments.createMap()
        map.putBoolean("cloudServiceAble", pd.cloudServiceAble)
        // WoBlindTilt sends the event through emitRnEvent; every other type uses emitEvent.
        if (device?.devType == DeviceType.WoBlindTilt.code) {
            ReactNativeEvent.emitRnEvent(event, map)
        } else {
            ReactNativeEvent.emitEvent(event, map)
        }
    }

    // 在线 && 子设备uid绑定列表里面存在当前设备
    private fun usableHubList(target: PhysicalDevice, hubList: List<PhysicalDevice>) =
        hubList.filter { it.iotConnected }
            .filter { it.subDevices.map { it.uniqueId().simpleMac() }.contains(target.uniqueId().simpleMac()) }

    /**
     * For example, with usable hubs A and B and signal entries A=-70 and B=-50, sorting in
     * descending order puts B first, so B is returned; with no entry matching a usable hub, A is
     * returned.
     */
    private fun findBestHub(
        device: PhysicalDevice, hubList: List<PhysicalDevice>
    ): PhysicalDevice? {
        // 在可用的hub中按信号强度选择，没有信号记录时取第一个
        val usableHubList = usableHubList(device, hubList)
        if (usableHubList.isEmpty()) {
            return null
        }
        val signalList = device.hubDevices.sortedByDescending { it.second }
        // Signal entries are matched against the usable hubs by the simplified mac of their first
        // element.
        val bestSignalHub = signalList.firstOrNull { usableHubList.map { it.uniqueId().simpleMac() }.contains(it.first.simpleMac()) }
        val bestHub = usableHubList.firstOrNull { it.uniqueId().simpleMac() == bestSignalHub?.first?.simpleMac() } ?: usableHubList.first()
        Logger.d("云服务调试---device:${device.deviceMac} " +
                "hubList=${hubList.map { "${it.deviceMac}--${it.iotConnected}" }} " +
                "signalList=${signalList.map { "${it.first.simpleMac()}--${it.second}" }}")
        return bestHub
    }

    private fun toUpgradeDevice(device: PhysicalDevice) {
        // The upgrade coroutine starts once the activity is at least CREATED and ends when the
        // lifecycle scope is cancelled on destroy.
        lifecycleScope.launchWhenCreated {
            DeviceCloudSettingsActivityToUpgradeDevice(device, this@DeviceCloudSettingsActivity).upgrade()
        }
    }
}
