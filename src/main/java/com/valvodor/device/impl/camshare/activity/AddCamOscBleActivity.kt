/*
 * Configures a camera's Wi-Fi by sending Tuya setup data to it over Bluetooth, falling back to a
 * QR-code page when no camera is found. While the screen is visible it scans for a camera in
 * pairing mode. onDeviceFounded sets isBleMode and records the camera's BLE MAC. The Next button
 * validates the SSID and password and calls dealQrMode. dealQrMode either requests a Tuya token
 * and creates QR content (createQrCode, then onQRCodeSuccess, then sendScanInfo), or routes to the
 * camera QR step. The Tuya activator reports back through onActiveSuccess or onError. A 190-second
 * timer and a 10-second timer, guarded by the haveResult and isBleSendSuccess flags, make each
 * attempt end in a single outcome.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddOscBleSetupWifiBinding
import com.valvodor.device.impl.camshare.device.OscSetWifiInfoAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.add.AddAlreadyBindActivity
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.rn.ReactContainerActivity
import com.valvodor.device.util.LocationWifiManager
import com.valvodor.device.util.navigateToRNWithCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

import com.valvodor.common.ble.IBleManager

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import pub.devrel.easypermissions.AfterPermissionGranted
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceAddCamOscBle)
class AddCamOscBleActivity : AddDeviceScanActivity<ActivityAddOscBleSetupWifiBinding>(),
    ITuyaSmartCameraActivatorListener {
    /**
     * Used as the log tag for the Logger calls in setup and onResume.
     */
    private var TAG = AddCamOscBleActivity::class.java.simpleName
    private var curToken: String? = null
    private var curPassword: String? = null
    private var curSsid: String? = null
    private var deviceType: String? = null
    private lateinit var oscDevice: WoCameraDevice
    /**
     * Compared with the first argument of the token-failure callback; a match skips the error page
     * but still finishes the screen.
     */
    private val DEVICE_ALREADY_BIND = "DEVICE_ALREADY_BIND"
    /**
     * An SSID or password longer than this many characters triggers a warning dialog, but the user
     * can still continue.
     */
    private val SSID_PWD_MAX_LENGTH = 32
    private val error1007 = "1007" //设备已经被绑定
    private val error1006 = "1006" //配网超时
    /**
     * Compared with the product key of an activated device to choose its device type and default
     * name.
     */
    val batteryCamProductKey = "1dvtxllry3lqxbtf"
    val osc2kProductKey = "apwpwgn3rhsparqd"

    override fun getDeviceTypes(): Array<DeviceType> = arrayOf(DeviceType.WoOSC2)

    /**
     * Created in createQrCode and again in sendScanInfo after a successful send. It is stopped in
     * onStop and when the retry view is shown, and destroyed in onDestroy.
     */
    private var tuyaActivator: ITuyaCameraDevActivator? = null
    var countDownTimer: CountDownTimer? = null
    var countDown10sTimer: CountDownTimer? = null
    /**
     * Set only by onDeviceFounded. dealQrMode reads it to choose between sending over Bluetooth
     * and the QR-code page.
     */
    private var isBleMode = false
    /**
     * A one-shot latch shared by the BLE send callback and the 10-second timer. Whichever sets it
     * first handles the outcome, so each send is handled at most once.
     */
    private var isBleSendSuccess = false
    /**
     * Set once an outcome has been handled. The 190-second timer checks it so that a timeout is
     * not reported after a success or failure.
     */
    private var haveResult = false
    private var isResetWifi = false
    /**
     * Reads the launch extras and builds the custom top bar. oscDevice is assigned here only when
     * a deviceMac extra resolves to a known device. In reset mode onDeviceFounded depends on that
     * assignment, because it reads oscDevice before setting it.
     */
    override fun setup() {
        deviceType = intent.getStringExtra("deviceType")
        isResetWifi = intent.getBooleanExtra("isResetWifi", false)
        val deviceMac = intent.getStringExtra("deviceMac") ?: ""
        val device = if (TextUtils.isEmpty(deviceMac)) null else DeviceUtil.getDevice(deviceMac)
        if (device != null) {
            // The cast throws ClassCastException if the cached device is not a PhysicalDevice.
            oscDevice = WoCameraDevice(device as PhysicalDevice)
        }
        val topbar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.add_ipc_title_configure_wifi)
            visibility = View.VISIBLE
            // Limits the title to 60% of the screen width on one ellipsized line; a 1080 px wide
            // screen gives 648 px.
            maxWidth = (this@AddCamOscBleActivity.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@AddCamOscBleActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                this@AddCamOscBleActivity.dp2px(40),
                this@AddCamOscBleActivity.dp2px(40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            val padding = this@AddCamOscBleActivity.dp2px(8)
            setPadding(padding, padding, padding, padding)
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val helpView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@AddCamOscBleActivity, R.color.cc4))
            text = getString(R.string.text_get_help)
            visibility = View.VISIBLE
            setPadding(
                QMUIDisplayHelper.dp2px(this@AddCamOscBleActivity, 8), 0,
                QMUIDisplayHelper.dp2px(this@AddCamOscBleActivity, 8), 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
        }
        val helpParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        helpView.setOnClickListener {
            val url = resources.getString(R.string.milebex_osc_faq)
            AppUtil.openUrl(this, url)
        }
        topbar.addRightView(helpView, R.id.top_bar_right_text, helpParams)
        // Status-bar colouring is wrapped so that an exception is only printed and setup
        // continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, helpView, topbar)
        // Pre-fills the SSID with the current Wi-Fi name; onLocationPermissionGranted fills it
        // again after permission 10009 is granted.
        val ssid = NetUtils.getWifiName(this)
        binding.etWifiSSID.setText(ssid)
        LocationWifiManager.checkLocationWifi(this)
        binding.ivShowPasswd.setOnClickListener {
            // Toggles between masked and plain text. Setting the selection to length() puts the
            // cursor back at the end of the password.
            if (binding.etWifiPassword.transformationMethod is PasswordTransformationMethod) {
                binding.ivShowPasswd.isSelected = true
                binding.etWifiPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.etWifiPassword.setSelection(binding.etWifiPassword.length())
            } else {
                binding.ivShowPasswd.isSelected = false
                binding.etWifiPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.etWifiPassword.setSelection(binding.etWifiPassword.length())
            }
        }
        // Retry shows the waiting view again and resends the last QR content stored on oscDevice,
        // or an empty string if none was stored.
        binding.clRetryPart.btnRetry.setOnClickListener {
            updateCamResultView(0)
            sendScanInfo(oscDevice.qrcodeUrl ?: "")
        }
        // Opens the QR-code setup step with the credentials currently typed in, passing WoCamera's
        // code when no deviceType extra was given.
        binding.clRetryPart.btnScan.setOnClickListener {
            val ssid = binding.etWifiSSID.text.toString()
            val pwd = binding.etWifiPassword.text.toString()
            ARouterUtil.navigation(
                this, "/device/deviceAddCameraStep3",
                "ssid", ssid,
                "password", pwd,
                "deviceType", deviceType ?: DeviceType.WoCamera.code,
                "isResetWifi", isResetWifi
            )
        }
        binding.clRetryPart.btnReturn.setOnClickListener { finish() }
        binding.nextBt.setOnClickListener { v ->
            val ssid = binding.etWifiSSID.text.toString()
            val pwd = binding.etWifiPassword.text.toString()
            // Trimming removes every character up to and including a space, so an SSID made only
            // of spaces or control characters is rejected.
            if (TextUtils.isEmpty(ssid.trim { it <= ' ' })) {
                TipUtil.showToast(this, R.string.ssid_blank)
                return@setOnClickListener
            }
            // Either field over 32 characters shows a confirm dialog; for example, a 33-character
            // password asks first, and "connect anyway" still calls dealQrMode.
            if (ssid.length > SSID_PWD_MAX_LENGTH || pwd.length > SSID_PWD_MAX_LENGTH) {
                val msg = getString(R.string.pan_tile_set_ssid_pwd_too_long)
                val title = getString(R.string.Warning)
                TipUtil.showConfirmDialog(this, title, msg, R.string.cam_connect_anyway, 0,
                    {
                        Logger.d("添加摄像头：Wi-Fi名称或密码过长")
                        dealQrMode(pwd, ssid)
                    })
            } else {
                dealQrMode(pwd, ssid)
            }
        }
        binding.llRoot.onClick {
            QMUIKeyboardHelper.hideKeyboard(it)
        }
        // 消费点击事件，防止穿透到下层视图
        binding.clWaiting.root.onClick { }
        binding.clRetryPart.root.onClick { }

        // Reads the current family's home id from the database. Only a value of 0 starts a
        // background refresh of the family list; a null value is left alone. createQrCode reads
        // the id again later.
        val homeId =
            ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId())
        if (homeId == 0L) {
            Logger.e(TAG, "添加摄像头:homeId=0,需要重新请求家庭列表")
            CoroutineScope(Dispatchers.IO).launch {
                ISpaceDataService.getInstance()?.fetchAllFamilyListFromNet()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Scanning starts only when Bluetooth is enabled. countDown(16) bounds the scan, and
        // dealQrMode waits on that countdown through isCountDowning.
        if (BLEStateMonitor.isEnable()) {
            Logger.d(TAG, "添加摄像头:开始扫描")
            scanDevice()
            countDown(16)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the activator and the scan whenever the screen leaves the foreground, so onResume
        // restarts scanning when the user returns.
        tuyaActivator?.stop()
        if (BLEStateMonitor.isEnable()) {
            stopScan()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both timers so their callbacks cannot touch the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        countDown10sTimer?.cancel()
        tuyaActivator?.onDestroy()
    }

    /**
     * Runs in lifecycleScope, so the wait is cancelled with the activity. If no camera has been
     * found and Bluetooth is on, it shows a loading state and polls every second until the base
     * scan countdown ends or onDeviceFounded sets isBleMode. It then waits a further 200 ms and
     * stops the scan. Afterwards it branches on isBleMode.
     */
    private fun dealQrMode(password: String, ssid: String) {
        lifecycleScope.launch {
            if (!isBleMode && BLEStateMonitor.isEnable()) {
                showLoading(this@AddCamOscBleActivity)
                while (this@AddCamOscBleActivity.isCountDowning && !isBleMode) {
                    delay(1000)
                }
                delay(200)
                hideLoading()
                this@AddCamOscBleActivity.stopScan()
            }
            if (isBleMode) {
                createQrCode(password, ssid)
            } else {
                // Reached when Bluetooth is off or the scan ended without a pairing-mode camera;
                // the same credentials go to the QR-code step.
                ARouterUtil.navigation(
                    this@AddCamOscBleActivity, "/device/deviceAddCameraStep3",
                    "ssid", ssid,
                    "password", password,
                    "deviceType", deviceType ?: DeviceType.WoCamera.code,
                    "isResetWifi", isResetWifi
                )
            }
        }

    }

    /**
     * Requests a Tuya activator token for the current home. On success it stores the token and
     * credentials, which sendScanInfo reuses later. It then builds a camera activator with a
     * 180-second timeout whose listener is this activity, so createQRCode answers through
     * onQRCodeSuccess.
     */
    private fun createQrCode(password: String, ssid: String) {
        showLoading(this@AddCamOscBleActivity)
        val homeId = ISpaceDataService.getInstance()?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId())
        // When the service gives no home id, the attempt is only logged and no token is requested.
        if (homeId != null) {
            Logger.d("添加摄像头currentHomeId=" + homeId)
            TuyaHomeSdk.getActivatorInstance()
                .getActivatorToken(homeId, object : ITuyaActivatorGetToken {
                    override fun onSuccess(token: String) {
                        Logger.d("添加摄像头获取token成功")
                        this@AddCamOscBleActivity.curToken = token
                        this@AddCamOscBleActivity.curPassword = password
                        this@AddCamOscBleActivity.curSsid = ssid
                        val builder =
                            TuyaCameraActivatorBuilder().setToken(this@AddCamOscBleActivity.curToken)
                                .setPassword(this@AddCamOscBleActivity.curPassword)
                                .setSsid(this@AddCamOscBleActivity.curSsid).setTimeOut(180)
                                .setListener(this@AddCamOscBleActivity)
                        tuyaActivator = TuyaHomeSdk.getActivatorInstance()
                            .newCameraDevActivator(builder)
                        tuyaActivator?.createQRCode()
                    }

                    // Hides the loading state and finishes the screen in every case. The error
                    // page with errorCode 3 opens only when the failure code differs from
                    // DEVICE_ALREADY_BIND.
                    override fun onFailure(s: String, s1: String) {
                        hideLoading()
                        if (this@AddCamOscBleActivity.DEVICE_ALREADY_BIND == s) {
                            Logger.d("添加摄像头失败：设备已被绑定")
                        } else {
                            Logger.d("添加摄像头失败：原因" + s + "   " + s1)
                            ARouterUtil.navigation(
                                this@AddCamOscBleActivity, "/device/deviceAddCameraError",
                                "errorCode", 3,
                                "isResetWifi", isResetWifi
                            )
                        }
                        finish()
                    }
                })
        } else {
            Logger.d("添加摄像头currentHomeId==null")
        }
    }

    /**
     * Only devices reporting WO_PAIR_MODE are considered. In reset mode a device is accepted only
     * if its normalised MAC equals the camera's stored BLE MAC. In add mode the first pairing-mode
     * device becomes oscDevice. Either way, scanning stops and the device is cached with its BLE
     * MAC.
     */
    override fun onDeviceFounded(device: IDevice) {
        if (device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            Logger.d("添加OSC：扫描发现设备,设备id=${device.uniqueId()}")
            if (isResetWifi) {
                // The BLE MAC is taken from oscDevice's run data first, then from the cached
                // camera's custom command map.
                var bleMac = oscDevice.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
                if (TextUtils.isEmpty(bleMac)) {
                    bleMac = updateCamBleMac(oscDevice.uniqueId())
                }
                // Both MACs pass through revivificationMac, so the comparison is made on the same
                // form.
                val bleMac2 = DeviceController.revivificationMac(bleMac)
                if (DeviceController.revivificationMac(device.uniqueId()) == bleMac2) {
                    isBleMode = true
                    hideLoading()
                    stopScan()
                    oscDevice.setRunStringValue(RunDataType.WO_CAM_BLE_MAC, bleMac)
                    device.setRunStringValue(RunDataType.WO_CAM_BLE_MAC, bleMac)
                    DeviceUtil.addCacheDevice(device)
                }
            } else {
                isBleMode = true
                hideLoading()
                stopScan()
                oscDevice = WoCameraDevice(device as PhysicalDevice)
                oscDevice.setRunStringValue(RunDataType.WO_CAM_BLE_MAC, device.uniqueId())
                device.setRunStringValue(RunDataType.WO_CAM_BLE_MAC, device.uniqueId())
                DeviceUtil.addCacheDevice(device)
            }
        }
    }

    /**
     * Returns "" when the camera is not cached or has no custom command data. If the map has no
     * "ble_mac" key, toString on null yields the text "null", which then fails the MAC comparison.
     */
    private fun updateCamBleMac(cameraId: String): String {
        val device = DeviceUtil.getDevice(cameraId)
        if (device != null) {
            val mData = device.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND) ?: return ""
            return (mData as HashMap<*, *>)["ble_mac"].toString()
        }
        return ""
    }

    /**
     * Restarts both timers, then stores the QR content on oscDevice as text and as bytes from
     * HexUtil.strToByteArray. It then invokes OscSetWifiInfoAction over Bluetooth. The !! throws
     * if oscDevice offers no such action.
     */
    fun sendScanInfo(qrcodeUrl: String) {
        countDownTime()
        countDown10sTime()
        oscDevice.qrcodeUrl = qrcodeUrl
        oscDevice.setWifiInfoCommand =  HexUtil.strToByteArray(qrcodeUrl)
        Logger.d("添加OSC：开始发送蓝牙设备mac=" + oscDevice.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, ""))
        val action = oscDevice.getAction(OscSetWifiInfoAction::class.java)
        Logger.d("添加OSC：开始发送蓝牙指令")
        action!!.invoke(CmdConnectType.CMD_BLE) { r, _ ->
            Logger.d("添加OSC：发送蓝牙指令结果:" + r)
            // The first of the BLE callback and the 10-second timer to arrive claims the latch;
            // later arrivals are ignored.
            if (!isBleSendSuccess) {
                isBleSendSuccess = true
                // After a successful send, a fresh activator is built from the stored token and
                // credentials, and start() waits for the camera to come online. The previous
                // activator is destroyed first so that only one listener is live.
                if (r) {
                    val builder = TuyaCameraActivatorBuilder()
                        .setToken(this.curToken)
                        .setPassword(this.curPassword)
                        .setSsid(this.curSsid).setTimeOut(180)
                        .setListener(this)
                    tuyaActivator?.onDestroy()
                    tuyaActivator = TuyaHomeSdk.getActivatorInstance()
                        .newCameraDevActivator(builder)
                    tuyaActivator?.start()
                    // MainScope is not bound to the activity lifecycle, so the disconnect runs
                    // even if the screen closes meanwhile.
                    MainScope().launch {
                        IBleManager.getInstance().disconnectAll()
                    }
                } else {
                    updateCamResultView(1)
                }
            }
        }
    }

    /**
     * Overall deadline of 190 s, 10 s beyond the activator's 180-second timeout. onTick shows
     * mm:ss; 125000 ms left gives minute 2 and second 5, shown as "02:05". On finish it reports
     * error 1006 through onError unless haveResult is already set.
     */
    private fun countDownTime() {
        haveResult = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(190000, 1000) {
            override fun onFinish() {
                if (!haveResult) onError(error1006, "time_out")
            }

            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000 % 60
                val minute = (millisUntilFinished / 1000 / 60)
                binding.clWaiting.tvCountDown.text =
                    String.format("%02d:%02d", minute, second)
            }
        }.start()
    }

    /**
     * Gives the BLE send 10 s to answer. If the callback has not claimed the latch by then, the
     * retry view is shown.
     */
    private fun countDown10sTime() {
        isBleSendSuccess = false
        countDown10sTimer?.cancel()
        countDown10sTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                if (!isBleSendSuccess) {
                    isBleSendSuccess = true
                    updateCamResultView(1)
                }
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }.start()
    }

    /**
     * Switches to the waiting view and sends the QR content over Bluetooth; the !! throws if the
     * SDK passes null.
     */
    override fun onQRCodeSuccess(qrcodeUrl: String?) {
        Logger.d("添加摄像头：成功获取二维码url")
        hideLoading()
        updateCamResultView(0)
        sendScanInfo(qrcodeUrl!!)
    }

    /**
     *viewStatus: 0 等待配网 1 配网失败，显示重试 2 重置
     */
    private fun updateCamResultView(viewStatus: Int) {
        // State 0 shows the waiting animation. State 1 records a failed result, cancels both
        // timers, stops the activator and shows the retry panel. State 2 hides both overlays so
        // the form is visible again.
        when (viewStatus) {
            0 -> {
                binding.clWaiting.root.visibility = View.VISIBLE
                binding.clWaiting.ivIpc.setPath("assets://pag/osc_connecting.pag")
                // A repeat count of -1 loops the connecting animation until the view is hidden.
                binding.clWaiting.ivIpc.setRepeatCount(-1)
                binding.clWaiting.ivIpc.play()
                binding.clWaiting.loadingTv.setText(R.string.osc_connecting_wifi_tip)
                binding.clRetryPart.root.visibility = View.GONE
            }
            1 -> {
                haveResult = true
                countDownTimer?.cancel()
                countDown10sTimer?.cancel()
                tuyaActivator?.stop()
                binding.clWaiting.root.visibility = View.GONE
                binding.clRetryPart.root.visibility = View.VISIBLE
            }
            2 -> {
                binding.clWaiting.root.visibility = View.GONE
                binding.clRetryPart.root.visibility = View.GONE
            }
        }
    }

    /**
     * For error 1007, errorMsg is parsed as a JSON array and the last object with an "id" supplies
     * the camera id. For example, [{"id":"abc"}] gives "abc". A parse failure leaves the id empty
     * but still opens the already-bound screen. Any other code shows the retry view.
     */
    override fun onError(errorCode: String?, errorMsg: String?) {
        Logger.d("添加摄像头Ble失败：ErrorCode=$errorCode")
        if (errorCode == error1007) {
            haveResult = true
            countDownTimer?.cancel()
            countDown10sTimer?.cancel()
            var cameraId = ""
            try {
                val jsonArray = JSONArray(errorMsg)
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    if (obj.has("id")) {
                        cameraId = obj.getString("id")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AddAlreadyBindActivity.start(this,
                deviceType ?: DeviceType.WoCamera.code,
                cameraId)
            binding.clWaiting.root.visibility = View.GONE
        } else if (errorCode == error1006) {
            updateCamResultView(1)
        } else {
            updateCamResultView(1)
        }
    }

    /**
     * Ignored while the activity is not visible. The product key comes from hgwBean when present,
     * otherwise from productId.
     */
    override fun onActiveSuccess(devResp: DeviceBean) {
        if (!isActivityVisible()) return

        val productKey = if (devResp.hgwBean != null) {
            devResp.hgwBean.productKey
        } else {
            devResp.productId
        }
        if (batteryCamProductKey == productKey || osc2kProductKey == productKey) {
            if (!isResetWifi) {
                // For the two known product keys in add mode, checkDeviceAdded decides whether the
                // device is already added. When it returns true this method stops, and the
                // callback either returns to the React container or opens the RN home page before
                // finishing.
                if (DeviceUtil.checkDeviceAdded(this, devResp.devId, false) {
                        if (ActivityUtils.isActivityExistsInStack(ReactContainerActivity::class.java)) {
                            countDownTimer?.cancel()
                            countDown10sTimer?.cancel()
                            ActivityUtils.finishToActivity(
                                ReactContainerActivity::class.java, false)
                        } else {
                            val previousData = JSONObject()
                            ARouterUtil.navigateToRNWithCallback(this, "Home",
                                "AddDevicePage", previousData) {
                                countDownTimer?.cancel()
                                countDown10sTimer?.cancel()
                                finish()
                            }
                        }
                    }) return
            }
        }
        // The new device is keyed by the Tuya devId and defaults to the launch deviceType, or
        // WoCamera's code.
        val device = PhysicalDevice().apply {
            deviceMac = devResp.devId
            deviceType = this@AddCamOscBleActivity.deviceType ?: DeviceType.WoCamera.code
        }
        // Any product key other than the OSC 2K key keeps the battery-camera name; only the two
        // known keys change the device type.
        var defaultName = getString(R.string.battery_cam_device_type)
        if (batteryCamProductKey == productKey) {
            device.deviceType = DeviceType.WoBatteryCam.code
            this.deviceType = DeviceType.WoBatteryCam.code
        } else if (osc2kProductKey == productKey) {
            device.deviceType = DeviceType.WoOSC2.code
            this.deviceType = DeviceType.WoOSC2.code
            defaultName = getString(R.string.osc2k_product_name)
        }
        // The MQTT-style publish and subscribe topics are derived from the device uuid.
        device.pubTopic = "switchlink/${devResp.uuid}/app_to_link"
        device.subTopic = "switchlink/${devResp.uuid}/link_to_app"
        // Resetting Wi-Fi keeps the existing name if the device is cached. Otherwise the name is
        // the default plus the last two characters of devId; devId "6c1234ab" gives "<default>
        // ab".
        if (isResetWifi) {
            val oldDevice = DeviceUtil.getDevice(devResp.devId)
            if (oldDevice != null) {
                device.deviceName = oldDevice.devName
            }
        } else {
            if (devResp.devId.length > 2) {
                val mac2 = devResp.devId.substring(devResp.devId.length - 2)
                device.deviceName = defaultName + " " + mac2
            } else {
                device.deviceName = defaultName + " " + devResp.devId
            }
        }
        Logger.d("添加摄像头：跳转到编辑设备信息页")
        DeviceUtil.addCacheDevice(device)
        // Marking the result before cancelling the timers keeps the 190-second timer from
        // reporting a timeout for a device that has already activated.
        haveResult = true
        countDownTimer?.cancel()
        countDown10sTimer?.cancel()
        if (isResetWifi) {
            // runOnUiThread posts the toast on the main thread whatever thread delivered the
            // callback.
            runOnUiThread {
                showToast("${getString(R.string.operation_success)}")
            }
            ShareCamUtil.handleResetWifi(this, device)
        } else {
            ARouterUtil.navigation(
                this, "/device/deviceAddCameraEditInfo",
                "deviceMac", devResp.devId,
                "deviceType", deviceType ?: DeviceType.WoCamera.code
            )
            finish()
        }
    }

    /**
     * Back from the retry panel returns to the form. Back from the waiting view asks for
     * confirmation, and confirming marks a result, cancels both timers and finishes. Otherwise the
     * default behaviour applies.
     */
    override fun onBackPressed() {
        if (binding.clRetryPart.root.visibility == View.VISIBLE) {
            updateCamResultView(2)
        } else if (binding.clWaiting.root.visibility == View.VISIBLE) {
            SBAlertDialog.Builder(this)
                .setContent(R.string.ipc_add_stop_step)
                .setPositiveButton(R.string.str_ok) { _, _ ->
                    haveResult = true
                    countDownTimer?.cancel()
                    countDown10sTimer?.cancel()
                    finish()
                }
                .setNegativeButton(R.string.str_cancel).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * EasyPermissions calls this after request code 10009 is granted, so the SSID field can be
     * filled once the Wi-Fi name is readable.
     */
    @AfterPermissionGranted(10009)
    fun onLocationPermissionGranted() {
        val ssid = NetUtils.getWifiName(this)
        binding.etWifiSSID.setText(ssid)
    }

    /**
     * A denial of request 10009 stores true under "LocationWifiKey"; other request codes are
     * ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 10009) {
            SpAccessor.put("LocationWifiKey", true)
        }
    }
}
