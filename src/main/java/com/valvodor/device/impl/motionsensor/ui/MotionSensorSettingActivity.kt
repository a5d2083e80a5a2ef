/*
 * Runs the settings screen for a motion sensor. setup() builds the top bar, casts the device to
 * PhysicalDevice, wraps it in WoSensorDevice and snapshots the BLE, IoT and cloud flags. It then
 * calls initView, initData, initBaseInfo and initLiveData, in that order. The first onResume
 * either fetches the LED indicator state or, when the launch intent marks the device offline,
 * rebinds the rows with null actions. The LED switch always shows a cached device property that
 * setSensorLedCache and getSensorLedCache write and read, so every LED path updates that cache
 * before refreshing the switch.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.setBleScanned
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityMotionSensorSettingBinding
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.LogListInfo
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.motionsensor.device.SensorFindAction
import com.valvodor.device.impl.motionsensor.device.SensorGetStatusAction
import com.valvodor.device.impl.motionsensor.device.SensorSetMotionStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.ui.fragment.LightSettingTipFragment
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceMotionSensorSetting)
class MotionSensorSettingActivity : DeviceSettingsActivity<ActivityMotionSensorSettingBinding>() {
    /**
     * Logging tag, also the key passed to ActivityListManager; simpleName is non-null for this
     * named class, which the !! in setup relies on.
     */
    private var TAG: String? = MotionSensorSettingActivity::class.simpleName
    override fun setup() {
        super.setup()
        // 标题栏：居中标题、返回按钮、隐藏的右侧文字
        val topbar = binding.topbar
        // Title width is capped at 60% of the screen and cut to one ellipsized line; on a 1080 px
        // wide screen the cap is 648 px.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // The back button is 40 dp square with 8 dp padding on each side, which leaves a 24 dp
        // icon area.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // The right text view is empty, GONE and has a no-op click, but it is still added so the
        // top bar has all three slots filled.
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
        // If coloring fails, the trace is printed and setup goes on, so light status bar mode and
        // the rest of the init still run.
        try {
            topbar.setBackgroundColor(
                ContextCompat.getColor(this@MotionSensorSettingActivity, R.color.white)
            )
            QMUIStatusBarHelper.translucent(
                this@MotionSensorSettingActivity,
                ContextCompat.getColor(this@MotionSensorSettingActivity, R.color.white)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this@MotionSensorSettingActivity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // This cast and the next line must come before the init calls: initData reads
        // physicalDevice through getSensorLedCache, and touching a lateinit before assignment
        // throws. A device that is not a PhysicalDevice throws here.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        // Both run flags default to false when unset; mIsBleScanned later picks BLE over MQTT for
        // the status request.
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
        // Read once here; updateCloudServiceView and onResume use this snapshot, not a live value.
        cloudServiceAble = physicalDevice.cloudServiceAble
        initView()
        initData()
        initBaseInfo()
        initLiveData()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * 初始化基础数据
     */
    private fun initBaseInfo() {
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        val groupId = (device as PhysicalDevice).groupID
        val roomId = (device as PhysicalDevice).roomID
        // A null family name is shown as empty text.
        binding.layoutBaseInfo.familyName.text = getFamilyName(groupId) ?: ""
        binding.layoutBaseInfo.roomName.text =
            getRoomName(groupId, roomId).run {
                if (isNullOrBlank()) {
                    getString(R.string.home_room_all_devices)
                } else {
                    this
                }
            }
    }

    /**
     * 首次获取状态成功后置为 true，之后不再重复请求
     */
    internal var basicInfoLoaded: Boolean = false
    /**
     * Makes the block below run on the first onResume only, not when the user returns from a
     * sub-screen opened from here.
     */
    private var isFirstResume = true
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            if (cloudServiceAble) {
                updateCloudServiceView()
                loadLedState()
            } else {
                // A missing extra counts as online, so the offline rebinding only happens when the
                // caller explicitly passes false.
                if (!intent.getBooleanExtra("isDeviceOnline", true)) {
                    updateBleDisConnectView()
                }
            }
        }
    }

    /**
     * Once basicInfoLoaded is true, no request is made and the callback runs at once. Otherwise
     * loadComplete runs after the request on both success and failure, so callers such as the
     * distance-test row go on even when the fetch fails.
     */
    private fun getMotionSensorStatus(loadComplete: () -> Unit = {}) {
        if (basicInfoLoaded) {
            loadComplete.invoke()
            return
        }
        val cmd = if (mIsBleScanned) CmdConnectType.CMD_BLE else CmdConnectType.CMD_MQTT
        val action = sensorDevice.getAction(SensorGetStatusAction::class.java)
        val loading = TipUtil.showLoading(this)
        // The !! throws if the sensor device has no SensorGetStatusAction registered.
        action!!.invoke(cmd) { success, _ ->
            loading.dismiss()
            if (success) {
                updateCloudServiceView()
                updateMotionLed()
                // Only set on success, so a failed fetch is retried on the next call.
                basicInfoLoaded = true
            } else {
                // The disconnect toast is shown only when the request went over BLE; an MQTT
                // failure is silent.
                if (mIsBleScanned) {
                    TipUtil.showToast(
                        this@MotionSensorSettingActivity,
                        R.string.bot_advance_setting_disconnect
                    )
                }
            }
            loadComplete.invoke()
        }
    }

    /**
     * WoSensorDevice
     */
    private lateinit var sensorDevice: WoSensorDevice
    private lateinit var physicalDevice: PhysicalDevice
    internal var mIsBleScanned: Boolean = false
    private var isIotConnect: Boolean = false
    private var cloudServiceAble: Boolean = false

    private fun initView() {
        // Each row click goes through setSettingClick, which receives the device for most rows;
        // the numeric first argument is passed as given.
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            ARouterUtil.navigation(
                this@MotionSensorSettingActivity,
                "/device/deviceEditBaseInfo", "deviceMac", device!!.uniqueId()
            )
        }
        binding.sivInfo.setOnClickListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceMotionSensorDeviceInfo",
                "deviceMac",
                device!!.uniqueId()
            )
        }
        binding.findMSTv.setSettingClick(0, device!!) {
            findMotionSensor()
        }
        binding.sivDeleteTv.setSettingClick(2) {
            // Deletion runs only after the user confirms the warning dialog.
            showDeleteTipDialog(getString(R.string.dialog_msg_confirm_delete)) {
                deleteMotionSensor()
            }
        }
        binding.sivCloudService.setSettingClick(2) {
            ARouterUtil.navigation(
                this@MotionSensorSettingActivity,
                "/device/deviceCloudSetting", "deviceMac", device!!.uniqueId()
            )
        }
        updateCloudServiceView()
        binding.nfcItem.setSettingClick(2) { commonNfcClick() }
        binding.sivDistanceTestSettingView.setSettingClick(0, device!!) {
            // The status is fetched, or the cached load reused, before the distance test screen is
            // opened.
            getMotionSensorStatus {
                ARouterUtil.navigation(
                    this,
                    "/device/deviceMotionSensorDistanceTest",
                    "deviceMac",
                    device!!.uniqueId()
                )
            }
        }
        binding.sivVersion.setSettingClick(1, device!!) {
            ARouterUtil.navigation(
                this,
                "/device/deviceSensorFirmware",
                "deviceMac",
                device!!.uniqueId()
            )
        }
        binding.sivLightSensorSettingView.setSettingClick(0, device!!){
            // Unlike the other routes, this one passes the device id and a fixed type value
            // through the extras of the route builder.
            ARouterUtil.navigation(this, "/device/deviceMotionSensorLightSensor"){
                it.extras.putString("deviceMac",device!!.uniqueId())
                it.extras.putInt("sensorLightType",24)
            }
        }
        binding.sivFaq.setSettingClick(2) {
            openSensorFaqActivity()
        }
    }

    private fun openSensorFaqActivity(){
        // The resource text is appended as an already encoded path, so it must not contain
        // characters that need escaping.
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(getString(R.string.milebex_motion_faq))
            .build()
        val intent = CustomTabsIntent.Builder().build()
        // WebviewFallback is handed to the helper for when a custom tab cannot be opened.
        CustomTabActivityHelper.openCustomTab(this, intent, uri, WebviewFallback())
    }

    /**
     * 初始化指示灯开关状态及其点击事件
     */
    private fun initData() {
        // With nothing cached the default 0 is used, so the switch starts off.
        val lightEnable = getSensorLedCache(0)
        binding.lightSettingViewSb.isChecked = lightEnable == 1
        binding.sivLightSettingView.setSwitchSettingClick(1, device!!) { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setSwitchSettingClick
            // The tip flag is stored per device id; the tip dialog appears only when turning the
            // LED on while this flag is false.
            val isTipFlag =
                SpAccessor.getBool("MOTION_LED_TIP_KEY" + device!!.uniqueId(), false)
            if (isChecked && !isTipFlag) {
                val manager = supportFragmentManager
                val transaction = manager.beginTransaction()
                val fragment =
                    LightSettingTipFragment.newInstance(physicalDevice.deviceMac, 0)
                fragment.setLightSettingDialogCallBack(object :
                    LightSettingTipFragment.LightSettingDialogCallBack {
                    // Confirming sends the command with the value the user chose.
                    override fun confirm() {
                        fragment.dismiss()
                        setMotionSensorLED(isChecked)
                    }

                    // Cancelling writes the opposite of the requested state back to the cache and
                    // refreshes, so the switch reverts. For example, a tap to turn on followed by
                    // cancel leaves 0 cached and the switch off.
                    override fun cancel() {
                        if (isChecked) {
                            setSensorLedCache(0)
                        } else {
                            setSensorLedCache(1)
                        }
                        updateMotionLed()
                        fragment.dismiss()
                    }
                })
                fragment.show(transaction, "")
            }else{
                setMotionSensorLED(isChecked)
            }
        }
    }

    private fun initLiveData() {
        // Observed with this activity as lifecycle owner; only a true value reloads the header.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) { hasUpdate ->
                if (hasUpdate) {
                    updateSensorBasicData()
                }
            }
    }

    private fun updateSensorBasicData() {
        // Reloads the device from the repository by unique id; the !! throws if it is no longer
        // stored.
        val physicalDevice = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())
        binding.layoutBaseInfo.tvDeviceName.text = physicalDevice!!.devName
        val familyName = deviceViewModel.getFamilyName(physicalDevice.groupID)
        // An empty family name keeps the text already shown instead of clearing it.
        if (!TextUtils.isEmpty(familyName)) {
            binding.layoutBaseInfo.familyName.text = familyName
        }
        val roomName = deviceViewModel.getRoomName(physicalDevice.groupID, physicalDevice.roomID)
        if (!TextUtils.isEmpty(roomName)) {
            binding.layoutBaseInfo.roomName.text = roomName
        } else {
            binding.layoutBaseInfo.roomName.setText(R.string.home_room_all_devices)
        }
    }


    /**
     * Only a cached value of exactly 1 shows as on; any other value or a missing one shows off.
     */
    internal fun updateMotionLed() {
        val lightEnable = getSensorLedCache(0)
        binding.lightSettingViewSb.isChecked = lightEnable == 1
    }

    /**
     * The cache is written before the command is sent and rolled back if it fails, so the UI
     * reflects the request at once.
     */
    internal fun setMotionSensorLED(status: Boolean) {
        if (status) {
            setSensorLedCache(1)
        } else {
            setSensorLedCache(0)
        }
        val loading = TipUtil.showLoading(this)
        sensorDevice.getAction(SensorSetMotionStatusAction::class.java)!!.invoke { b, _ ->
            loading.dismiss()
            if (b) {
                // UI work is posted with runOnUiThread because the action callback is not assumed
                // to be on the main thread.
                runOnUiThread {
                    updateMotionLed()
                }
                // The logged value comes from the cache after success, as the strings "true" or
                // "false".
                setMotionLogToService("lightEnable", if (getSensorLedCache(0) == 1) "true" else "false")
            } else {
                runOnUiThread {
                    TipUtil.showToast(this@MotionSensorSettingActivity, R.string.error_try_again)
                    // Rollback restores the state before the tap: a failed request to turn on
                    // leaves 0 cached and the switch off.
                    if (status) {
                        setSensorLedCache(0)
                    } else {
                        setSensorLedCache(1)
                    }
                    updateMotionLed()
                }
            }
        }
    }


    private fun findMotionSensor() {
        val loading = TipUtil.showLoading(this)
        // The action result is ignored; the callback only closes the loading dialog.
        sensorDevice.getAction(SensorFindAction::class.java)!!.invoke { _, _ ->
            loading.dismiss()
        }
    }

    private fun deleteMotionSensor() {
        val loading = TipUtil.showLoading(this, R.string.net_requesting)
        // On success the app routes to the main index and asks ActivityListManager to close
        // activities; on failure it shows a toast and stays here.
        deviceViewModel.deleteDevices(listOf(device!!)).observe(this) {
            loading.dismiss()
            if (it) {
                ARouterUtil.navigation("/app/mainIndex")
                ActivityListManager.destoryActivity("", true)
            } else {
                TipUtil.showToast(this@MotionSensorSettingActivity, R.string.delete_device_error)
            }
        }
    }

    private fun showDeleteTipDialog(
        tipStr: String,
        resultCallback: DefaultCallBack?
    ) {
        // Tapping outside does not close the dialog, and a null callback means confirm only
        // dismisses it.
        IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(R.string.Warning))
            .setMessage(tipStr)
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                resultCallback?.callback()
            }
            .build()
            .show()
    }


    /**
     * Shows on or off from the cloudServiceAble snapshot taken in setup.
     */
    fun updateCloudServiceView() {
        if (cloudServiceAble) {
            binding.cloudStateTv.setText(R.string.text_on)
        } else {
            binding.cloudStateTv.setText(R.string.Off)
        }
    }

    /**
     * Sends one log entry stamped with the current time, tagged with the device mac and type; the
     * result is only written to the debug log.
     */
    internal fun setMotionLogToService(logType: String, logValue: String) {
        val logTime = System.currentTimeMillis()
        val logInfo = LogListInfo(logTime, logType, logValue)
        val logInfoList = arrayListOf(logInfo)
        val deviceLog =
            DeviceLog(physicalDevice.deviceMac, physicalDevice.deviceType, logInfoList)
        deviceViewModel.setDeviceStatusLog(deviceLog).observe(this) {
            if (it == BizStatus.success.code) {
                Logger.d(TAG, "setMotionLogToService-success")
            } else {
                Logger.d(TAG, "setMotionLogToService-fail")
            }
        }
    }

    private fun updateBleDisConnectView() {
        // Clears both connection run flags on the device, then rebinds the version, LED, light
        // sensor, cloud and find rows with a null action and hides the cloud state label.
        device?.setBleScanned(false)
        device?.setIotConnected(false)
        binding.sivVersion.setSettingClick(1, device!!, null)
        binding.sivLightSettingView.setSwitchSettingClick(1, device!!, null)
        binding.sivLightSensorSettingView.setSettingClick(0, device!!, null)
        binding.sivCloudService.setSettingClick(2, null, null)
        binding.findMSTv.setSettingClick(0, device!!, null)
        binding.cloudStateTv.visibility = View.GONE
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // Manager-level rows and owner-level rows go through visibleWithRole separately; the base
        // info row is gated with enableWithRole instead.
        val managerViews = arrayListOf(
            binding.sivLightSettingView, binding.sivDistanceTestSettingView,
            binding.sivLightSensorSettingView, binding.nfcItem, binding.layoutBaseInfo.deviceInfoMore)
        val ownerViews = arrayListOf(binding.sivCloudService, binding.sivDeleteTv)
        managerViews.visibleWithRole(
            FamilyRole.MANAGER
        )
        ownerViews.visibleWithRole(
            FamilyRole.ONWNER
        )
        arrayListOf(binding.layoutBaseInfo.deviceInfo).enableWithRole(
            FamilyRole.MANAGER
        )
        // After the role rules, a group container is hidden when every row checked for it is GONE:
        // thirdArea needs both the cloud and NFC rows gone, and secondArea needs all three light
        // and distance rows gone.
        if (binding.sivCloudService.visibility == View.GONE && binding.nfcItem.visibility == View.GONE) {
            binding.thirdArea.visibility = View.GONE
        }
        if (binding.sivLightSettingView.visibility == View.GONE && binding.sivLightSensorSettingView.visibility == View.GONE && binding.sivDistanceTestSettingView.visibility == View.GONE) {
            binding.secondArea.visibility = View.GONE
        }

    }

    internal fun setSensorLedCache(state: Int) {
        // Writes through a new WoSensorDevice wrapper over the same physicalDevice, not through
        // sensorDevice.
        WoSensorDevice(physicalDevice).setLedState(state)
    }

    internal fun getSensorLedCache(defaultValue: Int): Int {
        // Reads the cached property for this device mac and key; a missing or non-Int value gives
        // defaultValue. A cached 1 returns 1, and a missing entry with default 0 returns 0.
        return getCacheProperty(physicalDevice.deviceMac, "3203")?.value as? Int ?: defaultValue
    }

    private fun loadLedState(){
        // An Int result is cached and shown. Any other result falls back to the full status
        // request, which refreshes the switch only if it succeeds.
        loadPropertyValue(physicalDevice.deviceMac, "3203"){
            if(it is Int){
                setSensorLedCache(it)
                updateMotionLed()
            }else{
                getMotionSensorStatus()
                Logger.d(TAG, "getMotionSensorStatus-fail")
            }
        }
    }
}
