/*
 * Runs the camera pairing step. It shows a QR code holding the Wi-Fi name, the password, a token
 * and a region tag, and the camera scans it. The screen then waits up to 120 seconds for the
 * result. In production the token comes from the Tuya activator, whose callbacks onQRCodeSuccess,
 * onError and onActiveSuccess this activity implements; otherwise a random token is made locally.
 * After the code is drawn the screen subscribes to an MQTT topic so KVS cameras can reply through
 * onMqttMsg. Tapping next starts the activator, the waiting animation and the countdown, and the
 * outcome handlers set haveResult so a late timeout does not report an error.
 */
package com.valvodor.device.impl.camera.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.google.gson.GsonBuilder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityAddCameraScanQractivityBinding
import com.valvodor.device.impl.camera.ui.dialog.DialogNotHearTone
import com.valvodor.device.impl.camera.util.QRCodeUtil
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.add.AddAlreadyBindActivity
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.KvsSettingsActivity
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import java.security.SecureRandom
import org.json.JSONArray
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Reached through the step-3 route. It implements the camera activator listener, so the activator
 * built in getQrCode reports its QR payload, errors and activation back to this class.
 */
@Route(path = RoutePath.deviceAddCameraStep3)
class AddCameraScanQRActivity : BaseActivity<ActivityAddCameraScanQractivityBinding>(),
    ITuyaSmartCameraActivatorListener {
    private var TAG: String? = AddCameraScanQRActivity::class.simpleName
    /**
     * Read from the ssid and password extras in setup. Both go into the QR payload and, in
     * production, into the activator builder.
     */
    private var wifiSSID: String? = null
    private var wifiPassword: String? = null
    private lateinit var topbarWrapper: QMUITopBarWrapper
    /**
     * Device type code, taken from the deviceType extra. onActiveSuccess may replace it with the
     * type matched from the product key, and later navigation uses the replaced value.
     */
    private var deviceType: String? = null
    /**
     * Compared with the code in the token request's onFailure to choose the errorCode passed to
     * the error page.
     */
    private val DEVICE_ALREADY_BIND = "DEVICE_ALREADY_BIND"
    private val PERMISSION_DENIED = "PERMISSION_DENIED"
    /**
     * 1007 leads to the already-bound screen. 1006 is also the code the countdown passes to
     * onError when it runs out.
     */
    private val error1007 = "1007"
    private val error1006 = "1006"
    /**
     * Matched against the activated device's product key in onActiveSuccess to fix its type. The
     * 3MP pan-tilt, battery and OSC2 keys also trigger the already-added check there.
     */
    val indoorCamProductKey = "3iokwwi506raedrx"
    val panTiltCamProductKey = "uu6ntqngl3nv5pzq"
    val batteryCamProductKey = "1dvtxllry3lqxbtf"
    val panTilt3mpProductKey = "lk1jlzre6uv3zatc"
    val osc2kProductKey = "apwpwgn3rhsparqd"
    /**
     * Created only after a token arrives on the production path. Otherwise it stays null, and the
     * safe calls to start and stop on it do nothing.
     */
    private var tuyaActivator: ITuyaCameraDevActivator? = null
    /**
     * Shown in setup and dismissed once a QR code is ready or the token path fails.
     */
    private var loadingDialog: LoadingWindow? = null

    /**
     * Set when the user taps next. From then on, back asks for confirmation instead of leaving.
     */
    private var hearTone = false    //是否听到提示音
    /**
     * Checked by the countdown's onFinish and by the MQTT success path so that a second outcome
     * does not navigate again.
     */
    private var haveResult = false  //是否已经走到结果页

    override fun setup() {
        // Forces light mode for this screen, whatever the system setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        // A missing extra falls back to the pan-tilt camera code.
        deviceType = intent.getStringExtra("deviceType") ?: DeviceType.WoPanTiltCam.code
        //初始化标题栏：居中标题、左侧返回按钮、右侧隐藏的文字按钮
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.add_ipc_title_scan_qr)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width. On a 1080 px screen, 1080 * 0.6 = 648 px, and
        // longer text is cut with an ellipsis.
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
        // The right text button is added hidden, with empty text and a no-op click, so the wrapper
        // built below has all three views.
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
        // Failures in status bar styling are only printed, and setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // initView later retitles the screen through this wrapper's centerTextView.
        topbarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // Both values must be read before getQrCode, because both of its paths put them into the
        // QR payload.
        wifiSSID = intent.getStringExtra("ssid")
        wifiPassword = intent.getStringExtra("password")
        // Shown before getQrCode starts. The QR callbacks and the failure branches dismiss it.
        loadingDialog = TipUtil.showLoading(this, R.string.loading)
        getQrCode()
        initView()
    }

    private fun initView() {
        // Tapping next means the camera has heard its tone after scanning. The screen switches to
        // the waiting view, picks a title and animation by type, starts the activator, restores
        // brightness and starts the 120-second countdown.
        binding.btnNext.setOnClickListener {
            hearTone = true
            binding.clQRCode.visibility = View.GONE
            binding.clWaiting.root.visibility = View.VISIBLE
            // Types with no branch here keep the scan title and use the indoor animation.
            val ipcWaitinAnim = if (deviceType == DeviceType.WoCamera.code) {
                topbarWrapper.centerTextView.setText(R.string.add_indoor_camera)
                "indoor_cam_connecting.pag"
            } else if (deviceType == DeviceType.WoPanTiltCam.code) {
                topbarWrapper.centerTextView.setText(R.string.add_pan_tilt_camera)
                "pan_tilt_connecting.pag"
            } else if (deviceType == DeviceType.WoPanTiltCam3MP.code) {
                topbarWrapper.centerTextView.setText(R.string.add_pan_tilt_camera_2K)
                "pan_tilt_connecting.pag"
            } else if (deviceType == DeviceType.WoCamKvs.code) {
                topbarWrapper.centerTextView.setText(R.string.ptc_3mp_pro_add)
                "pan_tilt_connecting.pag"
            } else if (deviceType == DeviceType.WoCamKvs5mp.code) {
                topbarWrapper.centerTextView.setText(R.string.add_ptc_5mp_title)
                "pan_tilt_connecting.pag"
            } else if (deviceType == DeviceType.WoBatteryCam.code) {
                topbarWrapper.centerTextView.setText(R.string.cam_add_osc_title)
                "osc_connecting.pag"
            } else if (deviceType == DeviceType.WoOSC2.code) {
                topbarWrapper.centerTextView.setText(R.string.cam_add_osc2k_title)
                "osc_connecting.pag"
            } else {
                "indoor_cam_connecting.pag"
            }
            binding.clWaiting.ivIpc.path = "assets://pag/${ipcWaitinAnim}"
            binding.clWaiting.ivIpc.setRepeatCount(-1)
            binding.clWaiting.ivIpc.play()

            // Only the production path has an activator. With a locally made code, the result can
            // come only through the MQTT reply.
            tuyaActivator?.start()

            // Undoes the 1f brightness set when the code was drawn, since the code no longer needs
            // to be scanned. In Android window terms, -1f means no brightness override.
            ShareCamUtil.setScreenBrightness(window, -1f)
            countDownTime()
        }
        binding.tvNotHearTip.setOnClickListener {
            DialogNotHearTone(this).show()
        }

        // WoCamKvs5mp and any unlisted type get the pan-tilt tip image.
        binding.ivScanQrTip.load(
            if (deviceType == DeviceType.WoCamera.code) R.mipmap.indoor_cam_scan_qr_tip
            else if (deviceType == DeviceType.WoBatteryCam.code || deviceType == DeviceType.WoOSC2.code) R.mipmap.osc_cam_scan_qr_tip
            else if(deviceType == DeviceType.WoCamKvs.code) R.mipmap.kvs_scan_qr_tip
            else R.mipmap.pan_tilt_cam_scan_qr_tip
        )

        // Only WoCamKvs gets the step-title text; every other type shares the generic scan tip.
        binding.addCameraScanTip.text = if (deviceType == DeviceType.WoCamKvs.code) {
            DeviceApp.getInstance().getString(R.string.ipc_add_tip_step_qr_title)
        } else {
            DeviceApp.getInstance().getString(R.string.add_camera_scan_qr_tip)
        }
    }

    private fun getQrCode() {
        //使用模拟生成的二维码
        if (MileBexConfig.getInstance().env != "prd") {
            onFakeQRCodeSuccess(wifiSSID ?: "", wifiPassword ?: "")
        } else {    //使用涂鸦接口获取二维码
            Logger.d("添加摄像头--获取当前的家庭Id")
            val currentHomeId = ISpaceDataService.getInstance()
                ?.getFamilyHomeIdFromDb(FamilyManager.getCurFamilyId())
            // With no home id, no token or QR code is requested, and the screen leaves through
            // the error page.
            if (currentHomeId != null) {
                Logger.d("添加摄像头currentHomeId=" + currentHomeId)
                TuyaHomeSdk.getActivatorInstance()
                    .getActivatorToken(currentHomeId, object : ITuyaActivatorGetToken {
                        override fun onSuccess(token: String) {
                            Logger.d("添加摄像头获取token成功：token=" + token)
                            // The 120 timeout matches the 120-second countdown. The listener
                            // routes the activator's callbacks back into this activity.
                            val builder = TuyaCameraActivatorBuilder()
                                .setToken(token)
                                .setPassword(wifiPassword)
                                .setSsid(wifiSSID)
                                .setTimeOut(120)
                                .setListener(this@AddCameraScanQRActivity)
                            tuyaActivator =
                                TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(builder)
                            // The QR content arrives later, in onQRCodeSuccess.
                            tuyaActivator?.createQRCode() //创建成功之后再获取二维码
                        }

                        // Maps token failures to error page codes: DEVICE_ALREADY_BIND to 1,
                        // PERMISSION_DENIED to 4 and anything else to 3. The screen closes
                        // afterwards in every case.
                        override fun onFailure(code: String, msg: String) {
                            loadingDialog?.dismiss()
                            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                            if (DEVICE_ALREADY_BIND == code) {
                                Logger.d("添加摄像头失败：设备已被绑定")
                                ARouterUtil.navigation(this@AddCameraScanQRActivity,  "/device/deviceAddCameraError",
                                    "errorCode", 1,
                                    "isResetWifi", isResetWifi, "deviceType", deviceType!!
                                )
                            } else if (PERMISSION_DENIED == code) {
                                Logger.d("添加摄像头失败：用户被拉黑=" + code + "   " + msg)
                                ARouterUtil.navigation(this@AddCameraScanQRActivity, "/device/deviceAddCameraError",
                                    "errorCode", 4,
                                    "isResetWifi", isResetWifi, "deviceType", deviceType!!
                                )
                            } else {
                                Logger.d("添加摄像头失败：原因" + code + "   " + msg)
                                ARouterUtil.navigation(this@AddCameraScanQRActivity, "/device/deviceAddCameraError", "errorCode",
                                    3, "isResetWifi", isResetWifi, "deviceType", deviceType!!
                                )
                            }
                            finish()
                        }
                    })
            } else {
                Logger.d("添加摄像头currentHomeId==null")
                loadingDialog?.dismiss()
                val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                // Uses errorCode 3, the same code as a generic token failure.
                ARouterUtil.navigation(this@AddCameraScanQRActivity, "/device/deviceAddCameraError", "errorCode",
                    3, "isResetWifi", isResetWifi, "deviceType", deviceType!!
                )
                finish()
            }
        }
    }

    /**
     * 模拟二维码
     */
    private fun onFakeQRCodeSuccess(wifiSSID: String, wifiPassword: String) {
        // Builds a 14-character token. The loop runs for i = 0..13, and each pass draws one of the
        // 62 letters and digits with SecureRandom.
        val random = SecureRandom()
        val sb = StringBuffer()
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        for (i in 0..13) {
            val number = random.nextInt(str.length)
            sb.append(str[number])
        }
        // Packs the token into JSON with keys p, s and t. From here on the steps match
        // onQRCodeSuccess, so both paths produce the same shape of QR message.
        val url = GsonBuilder().disableHtmlEscaping().create()
            .toJson(mapOf("p" to wifiPassword, "s" to wifiSSID, "t" to sb.toString()))
        Logger.d("添加摄像头：成功获取二维码url")
        loadingDialog?.dismiss()

        KvsCamManager.kvsPostToken(url)

        //实际要显示的二维码信息
        val jSONObject = JSONObject.parseObject(url)
        val tokenStr = jSONObject.getString("t")
        val region = PartitionManager.getRegionType().cmd + 1
        // This method runs only when env is not prd, so the tag here begins with t, followed by
        // the region type's cmd + 1.
        val regionStr = (if (MileBexConfig.getInstance().env == "prd") "p" else "t") + region
        val gsonBuilder = GsonBuilder().disableHtmlEscaping().create()
        val msg = gsonBuilder.toJson(mapOf("p" to wifiPassword, "s" to wifiSSID, "t" to tokenStr, "r" to regionStr))
        Logger.d(TAG, "kvs添加--二维码msg")
        // Uses a fixed 280-pixel size, whereas onQRCodeSuccess sizes the bitmap to the image
        // view's width.
        val qrcodeBitmap = QRCodeUtil.createQRCode(msg, 280)
        binding.ivQrcode.setImageBitmap(qrcodeBitmap)

        // Raises the window brightness while the code is on screen so the camera can read it.
        ShareCamUtil.setScreenBrightness(window, 1f)
        // Subscribes only once the code is shown, so that KVS replies to this code can reach
        // onMqttMsg.
        subDeviceTopics()
    }

    /**
     * Called by the activator with its QR payload. Only the payload's t value is kept and
     * re-encoded with the Wi-Fi fields and a region tag r, giving JSON with keys p, s, t and r.
     */
    override fun onQRCodeSuccess(qrcodeUrl: String?) {
        Logger.d("添加摄像头：成功获取二维码url")
        loadingDialog?.dismiss()

        KvsCamManager.kvsPostToken(qrcodeUrl)

        //实际要显示的二维码信息
        val jSONObject = JSONObject.parseObject(qrcodeUrl)
        val tokenStr = jSONObject.getString("t")
        val region = PartitionManager.getRegionType().cmd + 1
        val regionStr = (if (MileBexConfig.getInstance().env == "prd") "p" else "t") + region

        val gsonBuilder = GsonBuilder().disableHtmlEscaping().create()
        val msg = gsonBuilder.toJson(mapOf("p" to wifiPassword, "s" to wifiSSID, "t" to tokenStr, "r" to regionStr))
        Logger.d(TAG, "kvs添加--二维码msg")
        val qrcodeBitmap = QRCodeUtil.createQRCode(msg, binding.ivQrcode.width)
        binding.ivQrcode.setImageBitmap(qrcodeBitmap)

        ShareCamUtil.setScreenBrightness(window, 1f)
        subDeviceTopics()
    }

    /**
     * Subscribes to one topic for this user. Its third level is the MQTT single-level wildcard +,
     * so kvsBackToApp replies from any device under the KVS type code reach onMqttMsg.
     */
    private fun subDeviceTopics() {
        val set = HashSet<String>()
        val mac = "+"
        val topic = "switchlink/${UserUtil.getUserId()}/${mac}/${DeviceType.WoCamKvs.code}/kvsBackToApp"
        Logger.d(TAG, "添加kvs--订阅的topic=" + topic)
        set.add(topic)
        CommonApp.mService?.subscribe(set)
    }

    /**
     * Builds exactly the same topic string as subDeviceTopics, because the unsubscribe has to
     * match it.
     */
    private fun unSubDeviceTopics() {
        val set = HashSet<String>()
        val mac = "+"
        val topic = "switchlink/${UserUtil.getUserId()}/${mac}/${DeviceType.WoCamKvs.code}/kvsBackToApp"
        Logger.d(TAG, "添加kvs--退订--订阅的topic=" + topic)
        set.add(topic)
        CommonApp.mService?.unsubscribe(set)
    }

    override fun onStop() {
        super.onStop()
        // Stops the activator whenever the screen leaves view, so it does not keep running behind
        // other screens.
        tuyaActivator?.stop()
    }

    override fun onSetupSystemBar() {
        // Requests light status and navigation bars to match the white top bar.
        setupSystemBar(isLightStatusBar = true, isLightNavigationBar = true)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Logger.d("添加摄像头失败：errorCode=" + errorCode + "---errorMsg=" + errorMsg)
        // 1007 is treated as the device being bound to another user.
        if (errorCode == error1007) {
            haveResult = true
            countDownTimer?.cancel()
            var bindUser = ""
            // The error message is read as a JSON array, and the last element that has an id wins.
            // For [{"id":"a"},{"id":"b"}] the result is "b". Unparsable text leaves bindUser
            // empty.
            try {
                val array = JSONArray(errorMsg)
                val len = array.length()
                for (i in 0 until len) {
                    val jsonObject = array.getJSONObject(i)
                    if (jsonObject.has("id")) {
                        bindUser = jsonObject.getString("id")
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Unlike the other branches, this one leaves the screen open and returns it to the QR
            // view behind the already-bound screen.
            AddAlreadyBindActivity.start(this, deviceType!!, bindUser)
            binding.clQRCode.visibility = View.VISIBLE
            binding.clWaiting.root.visibility = View.GONE

        } else if (errorCode == error1006) { //错误码1006表示激活超时
            haveResult = true
            countDownTimer?.cancel()
            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
            ARouterUtil.navigation(this,  "/device/deviceAddCameraError", "errorCode",
                2, "deviceType", deviceType!!,
                "isResetWifi", isResetWifi
            )
            finish()
        } else {
            // Any other code goes to the error page with errorCode 3, using the WoCamera code if
            // deviceType is null.
            haveResult = true
            countDownTimer?.cancel()
            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
            ARouterUtil.navigation(this,  "/device/deviceAddCameraError", "errorCode",
                3, "deviceType", deviceType ?: DeviceType.WoCamera.code,
                "isResetWifi", isResetWifi
            )
            finish()
        }
    }

    /**
     * 扫码之后的按钮点击后计时，120s倒计时
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Cancels any running timer first, so repeated taps on next never leave two countdowns
     * running.
     */
    private fun countDownTime() {
        countDownTimer?.cancel()

        // Runs for 120,000 ms and ticks every 1,000 ms.
        countDownTimer = object : CountDownTimer(120 * 1000, 1000) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                // For example, with 75,000 ms left, minutes = 1 and seconds = 75 - 60 = 15, so the
                // view shows 01:15.
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 - minutes * 60
                binding.clWaiting.tvCountDown.text = String.format("%02d:%02d", minutes, seconds)
            }

            override fun onFinish() {
                // Reports a timeout only if no outcome has been handled yet.
                if (!haveResult) {
                    onError(error1006, "time_out")
                }
            }
        }.apply { start() }
    }

    override fun onActiveSuccess(devResp: DeviceBean) {
        val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
        // Prefers the hgwBean's product key when it exists, otherwise uses the device's productId.
        val productKey = if (devResp.hgwBean != null) devResp.hgwBean!!.productKey else devResp.productId
        if ((panTilt3mpProductKey == productKey
                    || batteryCamProductKey == productKey || osc2kProductKey == productKey) && !isResetWifi) {
            // For new 3MP pan-tilt, battery and OSC2 devices, the flow stops here if
            // checkDeviceAdded reports the device as already added. The lambda it receives cancels
            // the timer and closes both this screen and AddCameraSetupWifiActivity.
            if (DeviceUtil.checkDeviceAdded(this, devResp.devId, false) {
                    countDownTimer?.cancel()

                    ActivityUtils.finishActivity(AddCameraSetupWifiActivity::class.java)
                    finish()
                }) {
                haveResult = true
                return
            }
        }

        val deviceBean = PhysicalDevice()
        deviceBean.deviceMac = devResp.devId
        deviceBean.deviceType = deviceType?: DeviceType.WoCamera.code
        // A known product key overrides both the new device's type and the screen's deviceType. An
        // unknown key keeps the type from the intent.
        if (indoorCamProductKey == productKey) {
            deviceBean.deviceType = DeviceType.WoCamera.code
            deviceType = DeviceType.WoCamera.code
        } else if (panTiltCamProductKey == productKey) {
            deviceBean.deviceType = DeviceType.WoPanTiltCam.code
            deviceType = DeviceType.WoPanTiltCam.code
        } else if (batteryCamProductKey == productKey) {
            deviceBean.deviceType = DeviceType.WoBatteryCam.code
            deviceType = DeviceType.WoBatteryCam.code
        } else if (osc2kProductKey == productKey) {
            deviceBean.deviceType = DeviceType.WoOSC2.code
            deviceType = DeviceType.WoOSC2.code
        } else if (panTilt3mpProductKey == productKey) {
            deviceBean.deviceType = DeviceType.WoPanTiltCam3MP.code
            deviceType = DeviceType.WoPanTiltCam3MP.code
        }
        // Topics are built from the device uuid, one for sending from the app and one for
        // receiving.
        deviceBean.pubTopic = "switchlink/" + devResp.uuid + "/app_to_link"
        deviceBean.subTopic = "switchlink/" + devResp.uuid + "/link_to_app"
        var deviceName = if (deviceType == DeviceType.WoCamera.code) getString(R.string.text_type_Camera) else if (deviceType == DeviceType.WoPanTiltCam.code) {
            getString(R.string.text_add_pan_tilt_cam)
        } else if (deviceType == DeviceType.WoPanTiltCam3MP.code) {
            getString(R.string.cam_3mp_device_type)
        } else if (deviceType == DeviceType.WoBatteryCam.code) {
            getString(R.string.battery_cam_device_type)
        } else if(deviceType == DeviceType.WoOSC2.code) {
            getString(R.string.osc2k_product_name)
        } else {
            getString(R.string.text_type_Camera)
        }
        // When resetting Wi-Fi, the device keeps its existing name. If no device is found, no name
        // is set here.
        if (isResetWifi) {
            val mDeviceBean = DeviceUtil.getDevice(devResp.devId)
            if (mDeviceBean != null) {
                deviceBean.deviceName = mDeviceBean.devName
            }
        } else {
            // A new device is named by its type plus the last two characters of its id. For
            // example, devId ab12cd gives a suffix of cd, and an id of two characters or fewer is
            // appended whole.
            if (devResp.devId.length > 2) {
                val superSN = devResp.devId.substring(devResp.devId.length - 2)
                deviceName += " " + superSN
            } else {
                deviceName += " " + devResp.devId
            }
            deviceBean.deviceName = deviceName
        }
        Logger.d("添加摄像头：跳转到编辑设备信息页")
        // The device is cached before navigating, so the next screen can look it up by deviceMac.
        DeviceUtil.addCacheDevice(deviceBean)
        haveResult = true
        countDownTimer?.cancel()
        if (isResetWifi) {
            // The toast is posted to the UI thread because this callback comes from the activator.
            runOnUiThread {
                showToast(getString(R.string.operation_success))
            }
            ShareCamUtil.handleResetWifi(this, deviceBean)
        } else {
            ARouterUtil.navigation(this, "/device/deviceAddCameraEditInfo",
                "deviceMac", devResp.devId, "deviceType", deviceType?: DeviceType.WoCamera.code)
            finish()
        }
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
        super.onMqttStatusChanged(status)
        Logger.d(TAG, "添加kvs--onMqttStatusChanged--" + status)
        // On reconnect while the screen is visible, subscribes again so that kvsBackToApp replies
        // are not missed.
        if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected && isActivityVisible) {
            Logger.d(TAG, "添加kvs--mqtt连接成功，重新订阅")
            subDeviceTopics()
        }
    }

    override fun needMqttMsg(): Boolean {
        // Returns true, which lets this screen receive the kvsBackToApp replies handled in
        // onMqttMsg.
        return true
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        super.onMqttMsg(topic, payload)
        val originMsg = String(payload)
        val jSONObject = JSONObject.parseObject(originMsg)
        val type = jSONObject.getString("type")
        // This local deviceType comes from the payload and hides the field of the same name for
        // the rest of the method.
        val deviceType = jSONObject.getString("deviceType")
        if (!TextUtils.isEmpty(type)) {
            // Only addAck messages are acted on; any other type is ignored.
            if (type == "addAck") {
                try {
                    val resultCode = jSONObject.getInteger("resultCode")
                    // resultCode 100 carries the KVS stream details, which are stored as metadata
                    // on a new device marked as IoT-connected.
                    if (resultCode == 100) {
                        val isResetWifi = intent.getBooleanExtra("isResetWifi", false)

                        val channelName = jSONObject.getString("streamName")
                        val channelARN = jSONObject.getString("channelARN")
                        val region = jSONObject.getString("awsRegion")
                        val region2 = jSONObject.getString("region")
                        val deviceId = jSONObject.getString("deviceID")
                        val bucket = jSONObject.getString("bucket")
                        val mcuVersion = jSONObject.getInteger("mcuVersion")
                        val cpuVersion = jSONObject.getInteger("cpuVersion")
                        val mDeviceBean = KvsCamManager.createKvsDevice(deviceId, deviceType)
                        mDeviceBean.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
                        mDeviceBean.setMeta("channelName", channelName)
                        mDeviceBean.setMeta("channelARN", channelARN)
                        mDeviceBean.setMeta("mcuVersion", mcuVersion)
                        mDeviceBean.setMeta("cpuVersion", cpuVersion)
                        mDeviceBean.setMeta("awsRegion", region)
                        mDeviceBean.setMeta("region", region2)
                        mDeviceBean.setMeta("bucket", bucket)
                        // When resetting Wi-Fi, the existing device name is carried over if it is
                        // present.
                        if (isResetWifi) {
                            val mmDeviceBean = DeviceUtil.getDevice(deviceId)
                            if (mmDeviceBean != null) {
                                mmDeviceBean.devName?.let { mDeviceBean.deviceName = it }
                            }
                        }
                        DeviceUtil.addCacheDevice(mDeviceBean)
                        countDownTimer?.cancel()

                        // The reset-Wi-Fi path finishes before the haveResult check. After 1
                        // second it returns to KvsSettingsActivity if that is in the stack,
                        // otherwise to the main index.
                        if (isResetWifi) {
                            haveResult = true
                            runOnUiThread {
                                showToast(getString(R.string.operation_success))
                            }
                            binding.btnNext.postDelayed({
                                if (ActivityUtils.isActivityExistsInStack(KvsSettingsActivity::class.java)) {
                                    ActivityUtils.finishToActivity(KvsSettingsActivity::class.java,false)
                                } else {
                                    ARouterUtil.navigation("/app/mainIndex")
                                }
                            }, 1000)
                            return
                        }
                        // Ignores a repeat success once an outcome has already been handled.
                        if (haveResult) {
                            return
                        }

                        // Same already-added check as in onActiveSuccess, keyed by the device id
                        // from the payload.
                        if (DeviceUtil.checkDeviceAdded(this, deviceId, false) {
                                countDownTimer?.cancel()

                                ActivityUtils.finishActivity(AddCameraSetupWifiActivity::class.java)
                                finish()
                            }) {
                            haveResult = true
                            return
                        }

                        // A new device moves on to the KVS edit-info screen with the payload's
                        // device type.
                        ARouterUtil.navigation(this, "/device/deviceAddKvsEditInfo",
                            "deviceMac", deviceId, "deviceType", deviceType
                        )
                        haveResult = true
                        finish()
                        return
                    } else if (resultCode == 2003) {    //该设备已被绑定
                        // Code 2003 opens the already-bound screen with the payload's device id,
                        // then closes this screen.
                        haveResult = true
                        countDownTimer?.cancel()
                        val deviceId = jSONObject.getString("deviceID")
                        AddAlreadyBindActivity.start(this, deviceType, deviceId)
                        binding.clQRCode.visibility = View.VISIBLE
                        binding.clWaiting.root.visibility = View.GONE
                        finish()
                        return
                    } else {    //添加失败
                        // Any other result code goes to the error page with errorCode 2 and also
                        // closes the step-2 screen.
                        haveResult = true
                        countDownTimer?.cancel()
                        val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
                        ARouterUtil.navigation(this,  "/device/deviceAddCameraError", "errorCode",
                            2, "deviceType", deviceType,
                            "isResetWifi", isResetWifi
                        )
                        //关闭前一个页面
                        ActivityManager.finishActivity("/device/deviceAddCameraStep2")
                        finish()
                    }
                } catch (e: java.lang.Exception) {
                    // If any field fails to read, the timer is cancelled, so no timeout error
                    // follows. The QR view is shown again, and haveResult stays false.
                    countDownTimer?.cancel()
                    binding.clQRCode.visibility = View.VISIBLE
                    binding.clWaiting.root.visibility = View.GONE
                    Logger.d(TAG, "onMqttMsg Exception:" + e)
                }
            }
        }
    }

    override fun onBackPressed() {
        // After the tone has been heard, leaving needs confirmation. Confirming marks the result
        // as handled, stops the countdown and goes to the main index.
        if (hearTone) {
            SBAlertDialog.Builder(this@AddCameraScanQRActivity)
                .setContent(R.string.ipc_add_stop_step)
                .setPositiveButton(R.string.str_ok) { v, which ->
                    this@AddCameraScanQRActivity.haveResult = true
                    countDownTimer?.cancel()
                    ARouterUtil.navigation("/app/mainIndex")
                }.setNegativeButton(R.string.str_cancel).show()
        } else {
            hearTone = false
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Drops the reply subscription made in subDeviceTopics before the screen is destroyed.
        unSubDeviceTopics()
        super.onDestroy()
    }
}
