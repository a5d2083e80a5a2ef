/*
 * Shows and edits the settings of a contact sensor device, and each row of the screen either opens
 * a routed sub-page, sends a command to the device, or deletes the device. setup() resolves the
 * device, reads its connection flags and binds every row, and onResume() does extra loading only
 * on the first resume. Pages for the not-closed reminder, go-out mode and install site open only
 * after getContactSensorStatus() has fetched basic info over BLE or MQTT once. The LED switch
 * writes the cached property "2811" before sending SensorSetContactStatusAction, and reverses that
 * write if the command fails. Changes that come back from sub-pages through onActivityResult are
 * sent to the server as device logs, and rows are shown or hidden by family role.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Intent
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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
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
import com.valvodor.device.R
import com.valvodor.device.abs.setBleScanned
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityContactSensorSettingBinding
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.LogListInfo
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.motionsensor.device.SensorFindAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.ui.fragment.LightSettingTipFragment
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.data.getResourceEntryName
import com.valvodor.device.scene.data.getSensorIconList

/**
 * Uses members that it does not declare, such as device, binding, deviceViewModel and the loading
 * and property helpers. The device must be a PhysicalDevice, or setup() throws on the cast.
 */
@Route(path = RoutePath.deviceContactSensorSetting)
class ContactSensorSettingActivity :
    DeviceSettingsActivity<ActivityContactSensorSettingBinding>() {

    /**
     * Nullable, yet setup() reads it with !!. simpleName of this named class is not null.
     */
    private var TAG: String? = ContactSensorSettingActivity::class.simpleName
    /**
     * Assigned in setup(). Any access before setup() throws UninitializedPropertyAccessException,
     * and getSensorLedCache, setSensorLedCache and the logging code all read it.
     */
    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Wraps physicalDevice and supplies the LED-set and find actions through getAction.
     */
    private lateinit var sensorDevice: WoSensorDevice
    /**
     * Cleared on the first onResume, so the cloud and connection checks run only once per
     * instance.
     */
    private var isFirstResume: Boolean = true
    private var isIotConnect: Boolean = false
    /**
     * Picks BLE over MQTT in getContactSensorStatus, and decides whether a failed fetch shows a
     * toast.
     */
    private var mIsBleScanned: Boolean = false
    /**
     * A snapshot taken in setup() and not reassigned in this class. It drives the On/Off label and
     * the first-resume branch.
     */
    private var cloudServiceAble: Boolean = false
    /**
     * Set to true only after a non-empty basic-info reply. After that, getContactSensorStatus runs
     * its callback at once and sends no request.
     */
    private var basicInfoLoaded: Boolean = false

    /**
     * physicalDevice and the flags must be set before initView() and initData(), because those
     * methods read them. initTopBar() needs only binding, so it runs first.
     */
    override fun setup() {
        super.setup()
        initTopBar()
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        // device!! throws if the base class supplied no device. A missing run value counts as
        // false.
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
        cloudServiceAble = physicalDevice.cloudServiceAble
        initView()
        initData()
        initBaseInfo()
        initLiveData()
        // Registers this screen under TAG with ActivityListManager, which deleteMotionSensor later
        // calls through destoryActivity.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun onResume() {
        super.onResume()
        if(isFirstResume) {
            isFirstResume = false
            // Cloud-capable devices refresh the label and load the cached LED property. Other
            // devices check the "isDeviceOnline" extra instead.
            if (cloudServiceAble) {
                updateCloudServiceView()
                loadLedState()
            } else {
                // Defaults to true, so only an explicit false extra switches the screen into its
                // disconnected state.
                val connect = intent.getBooleanExtra("isDeviceOnline", true)
                if (!connect) {
                    updateBleDisConnectView()
                }
            }
        }
    }

    /**
     * Marks the device as neither BLE-scanned nor IoT-connected in its run data, then rebinds each
     * row with a null listener and hides the cloud state label. The mIsBleScanned and isIotConnect
     * fields are not updated here.
     */
    private fun updateBleDisConnectView() {
        device?.setBleScanned(false)
        device?.setIotConnected(false)
        with(binding) {
            sivLightSettingView.setSwitchSettingClick(mode = 1, device = device!!, null)
            sivCloudService.setSettingClick(mode = 2, clickListener = null)
            sivNotClosedSetting.setSettingClick(mode = 0, device = device!!, null)
            sivGoOutSetting.setSettingClick(mode = 0, device = device!!, null)
            sivInstallSiteSetting.setSettingClick(mode = 0, device = device!!, null)
            sivVersion.setSettingClick(mode = 1, device = device!!, null)
            sivLightSensorSetting.setSettingClick(mode = 0, device = device!!, null)
            findMSTv.setSettingClick(mode = 0, device = device!!, null)
            cloudStateTv.isVisible = false
        }
    }

    /**
     * Runs loadComplete after the request on both success and failure, so the sub-page opens even
     * when the fetch fails. If device is null it returns without calling loadComplete.
     */
    private fun getContactSensorStatus(loadComplete: () -> Unit = {}) {
        if (device == null) return
        if (basicInfoLoaded) {
            loadComplete()
            return
        }
        // The MQTT command is built either way. cmdType alone tells sendCmdSync which transport to
        // use.
        val cmdType = if (mIsBleScanned) {
            CmdConnectType.CMD_BLE
        } else CmdConnectType.CMD_MQTT

        // launchWhenCreated runs the block only while the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            // 显示loading
            val loadingDialog = TipUtil.showLoading(this@ContactSensorSettingActivity)
            //指令组装
            CmdGenerator.versionCmd().apply {
                //获取随机码
                val token = HexUtil.getRandomBase62Bytes()
                // The same random token goes into the MQTT wrapper and into sendCmdSync's random
                // parameter.
                val deviceState = this.let {
                    //mqtt组装
                    val apply = device!!.let { device ->
                        MqttCmdGenerator.sendBcdCommand(
                            device.uniqueId(),
                            device.devType,
                            token,
                            true,
                            it
                        )
                    }
                    //发送指令
                    DeviceController.sendCmdSync(
                        device = device!!,
                        cmd = it,
                        mqttCmd = apply,
                        random = token,
                        cmdType = cmdType
                    )

                }
                // An empty parsed list counts as failure. The loading dialog is dismissed before
                // the branch, so it closes on both paths.
                val list = BleMsgParser.parseGetContactSensorBasicInfo(device!!, deviceState.reply)
                loadingDialog.dismiss()
                if (list.isNotEmpty()) {
                    updateCloudServiceView()
                    updateContactLed()
                    // Left false on failure, so the next tap on a gated row sends the request
                    // again.
                    basicInfoLoaded = true
                } else {
                    Logger.d(TAG, "getMotionSensorStatus-fail")
                    // A failure over MQTT only writes a log line. Only a failure over BLE shows
                    // the toast.
                    if (mIsBleScanned) {
                        TipUtil.showToast(this@ContactSensorSettingActivity, R.string.bot_advance_setting_disconnect)
                    }
                }
                loadComplete()
            }
        }
    }

    /**
     * The family name falls back to an empty string. A null or blank room name shows the "all
     * devices" string instead.
     */
    private fun initBaseInfo() {
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        val galleyId = (device as PhysicalDevice).groupID
        val roomId = (device as PhysicalDevice).roomID
        binding.layoutBaseInfo.familyName.text = getFamilyName(galleyId) ?: ""
        var roomName = getRoomName(galleyId, roomId)
        if (roomName.isNullOrBlank()) {
            roomName = getString(R.string.home_room_all_devices)
        }
        binding.layoutBaseInfo.roomName.text = roomName
    }

    /**
     * Builds the top bar in code: a bold centred title, a 40dp back button with 8dp padding, and a
     * hidden right text view with an empty click handler.
     */
    private fun initTopBar() {
        val topbar = binding.topbar
        val titleView = TextView(this)
        // resIdToDimens gives pixels, which is why the unit is COMPLEX_UNIT_PX.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width. For example, a 1080px screen gives a maximum of
        // 648px, and longer titles end with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        //返回按钮
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        //右侧文字(隐藏)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If setting the bar or status bar colour fails, the stack trace is printed and the light
        // status-bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
    }

    /**
     * Binds each row's click handler. It returns early with nothing bound when there is no device.
     */
    private fun initView() {
        if (device == null) return

        // Opens the icon picker with request code 104 and passes the current icon's entry name.
        // onActivityResult handles the chosen icon.
        binding.sivDisplayType.clickWithTrigger {
            ARouterUtil.navigation(this@ContactSensorSettingActivity, "/scene/sceneEditIcon",
                104) {
                // Reads chooseIconResId when the row is clicked. By then the end of initView has
                // already set it from the device icon.
                it.extras.putString("sceneSetIcon", getResourceEntryName(chooseIconResId))
                it.extras.putString("pageFrom", "fromDeviceSettingPage")
                it.extras.putString("deviceMac", device!!.uniqueId())
            }
        }

        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            ARouterUtil.navigation(
                this@ContactSensorSettingActivity,
                "/device/deviceEditBaseInfo",
                "deviceMac", device!!.uniqueId()
            )
        }

        //设备信息
        binding.sivInfo.setOnClickListener {
            ARouterUtil.navigation(
                this@ContactSensorSettingActivity,
                "/device/deviceMotionSensorDeviceInfo",
                "deviceMac", device!!.uniqueId()
            )
        }

        //查找设备
        binding.findMSTv.setSettingClick(0, device!!) {
            findMotionSensor()
        }

        //删除设备
        binding.sivDeleteTv.setSettingClick(mode = 2) {
            val tipStr = getString(R.string.dialog_msg_confirm_delete)
            showDeleteTipDialog(tipStr) {
                deleteMotionSensor()
            }
        }

        //云服务
        binding.sivCloudService.setSettingClick(mode = 2) {
            ARouterUtil.navigation(
                this@ContactSensorSettingActivity,
                "/device/deviceCloudSetting",
                "deviceMac", device!!.uniqueId()
            )
        }
        //更新设备云服务是否开启
        updateCloudServiceView()
        //NFC Item
        binding.nfcItem.setSettingClick(mode = 2) {
            commonNfcClick()
        }
        //门未关提醒
        binding.sivNotClosedSetting.setSettingClick(0, device!!) {
            // Opens with request code 106 only after the basic-info fetch finishes. The
            // install-site row shares that code, and the returned "curUpdateType" tells the two
            // apart.
            getContactSensorStatus {
                ARouterUtil.navigation(this@ContactSensorSettingActivity, "/device/deviceContactSensorNotCloseTime", 106) {
                    it.extras.putString("deviceMac", device!!.uniqueId())
                }
            }
        }
        //外出模式
        binding.sivGoOutSetting.setSettingClick(0, device!!) {
            getContactSensorStatus {
                val currentGoOutState =
                    device?.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)
                // Any value other than 0, including null when device is null, shows a warning and
                // blocks the go-out page. Only 0 opens it, with request code 107.
                if (currentGoOutState != 0) {
                    val dialog = IosTipDialog.Builder(this@ContactSensorSettingActivity)
                        .setTitle(DeviceApp.getInstance().getString(R.string.Warning))
                        .setMessage(DeviceApp.getInstance().getString(R.string.go_out_mode_enter_tip))
                        .setShowOKButton(true)
                        .setCanCancelOutside(false)
                        .setEnsureClickListener { dialog_ -> dialog_.dismiss() }
                        .build()
                    dialog.show()
                } else {
                    ARouterUtil.navigation(this@ContactSensorSettingActivity, "/device/deviceContactSensorGoOutMode", 107) {
                        it.extras.putString("deviceMac", device!!.uniqueId())
                    }
                }
            }
        }
        //安装位置
        binding.sivInstallSiteSetting.setSettingClick(0, device!!) {
            getContactSensorStatus {
                ARouterUtil.navigation(this@ContactSensorSettingActivity, "/device/deviceContactSensorDoorSite", 106) {
                    it.extras.putString("deviceMac", device!!.uniqueId())
                }
            }
        }
        //固件更新
        binding.sivVersion.setSettingClick(1, device!!) {
            ARouterUtil.navigation(
                this@ContactSensorSettingActivity,
                "/device/deviceSensorFirmware",
                "deviceMac", device!!.uniqueId()
            )
        }
        //光敏传感器
        binding.sivLightSensorSetting.setSettingClick(0, device!!) {
            // Started without a request code, so no result comes back to onActivityResult. The
            // sensorLightType extra is fixed at 24.
            ARouterUtil.navigation(this@ContactSensorSettingActivity, "/device/deviceContactSensorLightSensor") {
                it.extras.putString("deviceMac", device!!.uniqueId())
                it.extras.putInt("sensorLightType", 24)
            }
        }

        //常见问题
        binding.sivFaq.setSettingClick(mode = 2){
            openSensorFaqActivity()
        }
        binding.sivDisplayType.visibleWithRole(FamilyRole.MANAGER)
        // The stored choice falls back to the first entry of getIconList. The image shown falls
        // back to the contact-highlight mipmap instead, so with no saved icon the two fallbacks
        // can differ.
        chooseIconResId = getIconResId(device?.toPhysicalDevice()?.icon, getIconList(device!!)[0])
        binding.displayTypeIV.setImageResource(getIconResId(device?.toPhysicalDevice()?.icon, R.mipmap.icon_32pt_contact_highlight))
    }

    /**
     * Builds an https URI whose encoded path comes from a string resource. It opens the URI in a
     * custom tab, with WebviewFallback passed as the fallback.
     */
    private fun openSensorFaqActivity(){
        val uri: Uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(getString(R.string.milebex_contact_faq))
            .build()
        val customTabs = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(this@ContactSensorSettingActivity, customTabs, uri, WebviewFallback())
    }

    /**
     * The local device shadows the property. The switch starts from the cached LED property with
     * default 1, so it starts checked when nothing is cached.
     */
    private fun initData() {
        val device = this.device ?: return
        var ledState = getSensorLedCache(1)
        binding.lightSettingViewSb.isChecked = ledState == 1
        //指示灯
        binding.sivLightSettingView.setSwitchSettingClick(1, device) { mSwitch, isChecked ->
            if (!mSwitch.isPressed) return@setSwitchSettingClick
            //开启时需要弹窗提醒
            val isNeverShowDialog = SpAccessor.getBool("MOTION_LED_TIP_KEY" + this@ContactSensorSettingActivity.device!!.uniqueId(), false)
            //判断是否勾选再不提醒
            if (isChecked && isNeverShowDialog.not()) {
                val ft = supportFragmentManager.beginTransaction()
                val fragment = LightSettingTipFragment.newInstance(physicalDevice.deviceMac, 1)
                fragment.setLightSettingDialogCallBack(
                    object : LightSettingTipFragment.LightSettingDialogCallBack {
                        override fun cancel() {
                            // The dialog appears only when isChecked is true, so cancelling writes
                            // 0 to the cache. The switch is then redrawn from the WO_SENSOR_LED
                            // run value.
                            if (isChecked) {
                                setSensorLedCache(0)
                            } else {
                                setSensorLedCache(1)
                            }
                            updateContactLed()
                            fragment.dismiss()
                        }

                        override fun confirm() {
                            // Dismisses the tip first, then sends the command with the requested
                            // state.
                            fragment.dismiss()
                            setContactSensorLED(isChecked)
                        }
                    })
                fragment.show(ft, "")
            } else {
                setContactSensorLED(isChecked)
            }
        }
    }


    /**
     * Changes only the switch's checked state. The isPressed guard in initData stops this from
     * sending a command.
     */
    private fun lightSetting(isChecked: Boolean) {
        binding.lightSettingViewSb.setChecked(isChecked)
    }


    private fun initLiveData() {
        // The observer is tied to this activity's lifecycle. Only a true value triggers a refresh.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                updateSensorBasicData()
            }
        }
    }

    /**
     * Reloads the device from DeviceRepo by uniqueId. The !! throws if the device is missing.
     * Unlike initBaseInfo, an empty family name leaves the old text in place.
     */
    private fun updateSensorBasicData() {
        val device = DeviceRepo.loadOnePhysicalDevice(
            this.device!!.uniqueId()
        )
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        val familyName = deviceViewModel.getFamilyName(device.groupID)
        if (!TextUtils.isEmpty(familyName)) {
            binding.layoutBaseInfo.familyName.text = familyName
        }
        val roomName = deviceViewModel.getRoomName(
            device.groupID,
            device.roomID
        )
        if (TextUtils.isEmpty(roomName).not()) {
            binding.layoutBaseInfo.roomName.text = roomName
        } else {
            binding.layoutBaseInfo.roomName.text = getString(R.string.home_room_all_devices)
        }
    }

    fun updateContactLed() {
        // The switch is checked only when the value is exactly 1, with 1 as the default. A null
        // device gives null, so the switch shows unchecked.
        val ledEnable = device?.getRunIntValue(RunDataType.WO_SENSOR_LED, 1)
        lightSetting(ledEnable == 1)
    }

    /**
     * Writes the cache before sending, so the switch reflects the request at once. On failure the
     * cached value is flipped back: 1 becomes 0 and 0 becomes 1, and any other value is left as it
     * is.
     */
    fun setContactSensorLED(status: Boolean) {
        if (status) {
            setSensorLedCache(1)
        } else {
            setSensorLedCache(0)
        }
        showLoading(this@ContactSensorSettingActivity)
        // The !! throws if the wrapped device has no SensorSetContactStatusAction.
        val action = sensorDevice.getAction(SensorSetContactStatusAction::class.java)!!
        action.invoke { result, finalDeviceState ->
            hideLoading()
            if (result) {
                runOnUiThread {
                    updateContactLed()
                }
                // Logs "lightEnable" from the cache, read with default 0. For example, after
                // switching on, the cache holds 1 and the log says "true".
                setContactLogToService(
                    logType = "lightEnable",
                    if (getSensorLedCache(0) == 1) "true" else "false"
                )
            } else {
                runOnUiThread {
                    TipUtil.showToast(context = this@ContactSensorSettingActivity, resid = R.string.error_try_again)
                    // Example: switching on wrote 1, the command failed, so 1 is read here and
                    // replaced by 0 before the redraw.
                    if (getSensorLedCache(0) == 0) {
                        setSensorLedCache(1)
                    } else if (getSensorLedCache(0) == 1) {
                        setSensorLedCache(0)
                    }
                    updateContactLed()
                }
            }
        }
    }

    /**
     * Sends SensorFindAction and dismisses the loading dialog whatever the result.
     */
    private fun findMotionSensor() {
        val loadingDialog = TipUtil.showLoading(this)
        val action = sensorDevice.getAction(SensorFindAction::class.java)!!
        action.invoke { result, finalDeviceState ->
            loadingDialog.dismiss()
        }
    }

    /**
     * On success it routes to the main index and calls destoryActivity with an empty name and
     * true. On failure it shows a toast and stays on this screen.
     */
    private fun deleteMotionSensor() {
        //删除设备
        val loadingDialog = TipUtil.showLoading(this, R.string.net_requesting)
        deviceViewModel.deleteDevices(listOf(device!!)).observe(this) {
            loadingDialog.dismiss()
            if (it) {
                ARouterUtil.navigation("/app/mainIndex")
                ActivityListManager.destoryActivity(
                    "",
                    true
                )
            } else {
                TipUtil.showToast(
                    context = this,
                    resid = R.string.delete_device_error
                )
            }
        }
    }

    //显示删除设备提醒框
    private fun showDeleteTipDialog(tipStr: String, resultCallback: DefaultCallBack?) {
        // Cannot be cancelled by tapping outside. The confirm button closes the dialog and then
        // runs the callback, if one was given.
        val dialog = IosTipDialog.Builder(this)
            .setTitle(DeviceApp.getInstance().getString(R.string.Warning))
            .setMessage(tipStr)
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog_ ->
                dialog_.dismiss()
                resultCallback?.callback()
            }
            .build()
        dialog.show()
    }

    /**
     * Reflects only the cloudServiceAble snapshot taken in setup().
     */
    private fun updateCloudServiceView() {
        if (cloudServiceAble) {
            binding.cloudStateTv.text = getString(R.string.text_on)
        } else {
            binding.cloudStateTv.text = getString(R.string.Off)
        }
    }

    /**
     * Sends a log with a single entry stamped with the current time. A non-success status is only
     * logged, never shown to the user.
     */
    private fun setContactLogToService(logType: String, logValue: String) {
        val deviceLog = DeviceLog(
            deviceID = physicalDevice.deviceMac, deviceType = physicalDevice.deviceType, logList = arrayListOf(
                LogListInfo(time = System.currentTimeMillis(), logType, logValue)
            )
        )
        deviceViewModel.setDeviceStatusLog(deviceLog).observe(this) {
            if (it != BizStatus.success.code) {
                Logger.d(TAG, "setContactLogToService-fail")
            } else {
                Logger.d(TAG, "setContactLogToService-success")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                104 -> {
                    // The data!! throws if the icon picker returns OK without an intent. An
                    // unknown icon flag falls back to the first entry of getIconList.
                    val iconFlag = data!!.getStringExtra("deviceSetIcon")
                    chooseIconResId = getIconResId(iconFlag, getIconList(device!!)[0])
                    binding.displayTypeIV.setImageResource(chooseIconResId)
                }
                106 -> {
                    // Pages sharing code 106 are told apart by "curUpdateType". The logged value
                    // is read from the device run data after the page returns, with default 0.
                    val type = data?.getStringExtra("curUpdateType")
                    if(!TextUtils.isEmpty(type) && type =="ContactNotCloseTime"){
                        Logger.d(TAG, "EVENT_CONTACT_UPDATE_SETTING---ContactNotCloseTime")
                        setContactLogToService(
                            logType = "setTimeOut",device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, 0).toString())
                    }
                    if(!TextUtils.isEmpty(type) && type =="ContactSensorSite"){
                        Logger.d(TAG, "EVENT_CONTACT_UPDATE_SETTING---ContactSensorSite")
                        setContactLogToService(logType = "setSite",
                            device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0).toString())
                    }
                }
                107 -> {
                    // Logs the WO_CONTACT_SENSOR_GO_OUT_MODE run value once the go-out page
                    // returns OK.
                    setContactLogToService(
                        logType = "setGoOutMode",device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, 0).toString())
                }
            }
        }
    }

    /**
     * Applies role visibility first: seven setting views for MANAGER, the cloud and delete rows
     * for ONWNER, and base-info editing for MANAGER. It then hides each section container whose
     * rows are all GONE.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        val viewsDeviceSetting = arrayOf(
            binding.sivLightSettingView,
            binding.sivNotClosedSetting,
            binding.sivGoOutSetting,
            binding.sivInstallSiteSetting,
            binding.sivLightSensorSetting,
            binding.nfcItem,
            binding.layoutBaseInfo.deviceInfoMore
        )
        val viewDeviceManger =
            arrayOf(binding.sivCloudService, binding.sivDeleteTv)
        val openVisibleViews = arrayListOf(*viewsDeviceSetting)
        val ownerVisibleViews = arrayListOf(*viewDeviceManger)
        openVisibleViews.visibleWithRole(FamilyRole.MANAGER)
        ownerVisibleViews.visibleWithRole(FamilyRole.ONWNER)
        val editViews = arrayListOf(binding.layoutBaseInfo.deviceInfo)
        editViews.enableWithRole(FamilyRole.MANAGER)
        // topArea holds the not-closed and go-out rows, so it is hidden only when both of those
        // are gone.
        if (binding.sivNotClosedSetting.visibility == ViewGroup.GONE && binding.sivGoOutSetting.visibility == ViewGroup.GONE) {
            binding.topArea.visibility = ViewGroup.GONE
        }
        if (binding.sivLightSettingView.visibility == ViewGroup.GONE
            && binding.sivLightSensorSetting.visibility == ViewGroup.GONE
            && binding.sivInstallSiteSetting.visibility == ViewGroup.GONE
        ) {
            binding.secondArea.visibility = ViewGroup.GONE
        }
        if (binding.sivCloudService.visibility == ViewGroup.GONE
            && binding.nfcItem.visibility == ViewGroup.GONE) {
            binding.thirdArea.visibility = View.GONE
        }
    }

    /**
     * Starts as the first sensor icon. initView and result code 104 replace it.
     */
    var chooseIconResId = getSensorIconList()[0] // 用户选择的图标Id

    /**
     * Builds a new WoSensorDevice on each call instead of reusing sensorDevice.
     */
    fun setSensorLedCache(state: Int) {
        WoSensorDevice(physicalDevice).setLedState(state)
    }

    /**
     * Returns the cached property "2811" for this MAC only when it is an Int. Callers pass 1
     * (initData) or 0 (setContactSensorLED), so a missing value means on for the switch but off
     * for the log.
     */
    private fun getSensorLedCache(defaultValue: Int): Int {
        val crValue = getCacheProperty(
            deviceId = physicalDevice.deviceMac,
            propertyId = "2811"
        )?.value as? Int
        return crValue ?: defaultValue
    }

    /**
     * Called only on the first resume of a cloud-capable device. An Int value is cached and drawn.
     * Anything else falls back to fetching basic info, with no callback.
     */
    private fun loadLedState() {
        loadPropertyValue(physicalDevice.deviceMac, "2811") {
            if (it is Int) {
                val value = it
                setSensorLedCache(value)
                updateContactLed()
            } else {
                getContactSensorStatus()
                Logger.d(TAG, "getContactSensorStatus-fail")
            }
        }
    }
}
