/*
 * Runs the firmware upgrade screen for one camera device. On setup it builds the top bar,
 * subscribes to the device's kvsBackToApp MQTT topic, fetches device info over the network and
 * pushes updateDeviceStatus while a loading window is shown. Replies arrive in onMqttMsg, which
 * syncs the auto-upgrade switch, dismisses the loading window and routes upgrade progress, success
 * and failure to upgrade, upgradeSuccess and upgradeFail. startKvsOTA switches to the progress
 * view and starts simulated progress and a ten-minute timer. The shared isOtaSuccess flag and
 * otaCancelTime keep that timer from reporting failure after a result has arrived.
 */
package com.valvodor.device.impl.kvs.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieDrawable
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityKvsOtaBinding
import com.valvodor.device.impl.kvs.dto.device.DeviceIdReq
import com.valvodor.device.impl.kvs.dto.device.KvsInfoResp
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * 固件升级界面
 */
@Route(path = RoutePath.deviceKvsOta)
class KvsOtaActivity : KvsCameraBaseActivity<ActivityKvsOtaBinding>() {

    /**
     * Created on first use with a timeout of 10; initLoading registers a listener that dismisses
     * it when that timeout fires.
     */
    val loading by lazy { LoadingWindow(this, timeOut = 10) }

    override val TAG = KvsOtaActivity::class.java.getName()
    private lateinit var qblTitle: QMUITopBarWrapper

    /**
     * Filled by checkOTA, which runs only for managers after a successful info request; until then
     * startKvsOTA returns without doing anything.
     */
    private var otaInfo: OTAInfo? = null
    /**
     * Read from the launching intent; when true, the back icon first finishes activities back to
     * the main index route before closing this screen.
     */
    private var isForceUpdate: Boolean = false
    /**
     * Cleared when an upgrade starts and set on success; the retry timer reads it on its own
     * thread to skip reporting a failure.
     */
    private var isOtaSuccess: Boolean = false
    /**
     * Holds the running failure timer between otaRetryTime and otaCancelTime, and is null when no
     * upgrade is being timed.
     */
    var otaRetryTime: Timer? = null

    override fun setup() {
        super.setup()
        isForceUpdate = intent.getBooleanExtra("isForceUpdate", false)
        val topBarLayout = binding.qblTitle
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_firmware_version)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, on one line with an ellipsis; on a 1080 px
        // wide screen that is 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBarLayout.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBarLayout.addLeftView(backButton, R.id.left_back_icon)
        // 右侧文字默认隐藏
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topBarLayout.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception while colouring the top bar and status bar only prints a stack trace, so
        // setup continues.
        try {
            topBarLayout.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Wraps the created views so later code can reach the back icon as leftImageView, for
        // example to hide it during an upgrade.
        qblTitle = QMUITopBarWrapper(backButton, titleView, rightText, topBarLayout)
        qblTitle.leftImageView.clickWithTrigger {
            if (isForceUpdate) {
                ActivityManager.finishToActivity("/app/mainIndex", false)
            }
            finish()
        }
        binding.tvKvsUpgrade.clickWithTrigger {
            startKvsOTA()
        }
        // The device's autoUpgrade reply in onMqttMsg dismisses this loading window, and on a
        // non-zero ack it flips the switch back.
        binding.sivAutoUpdate.setOnCheckedChangeListener { _, b -> // 发送请求
            loading.show()
            KvsCamUtils.setAutoUpgrade(device?.uniqueId()!!, b)
        }
        // Until a result arrives, the next button only returns from the progress view to the main
        // OTA view.
        binding.nextBto.onClick {
            binding.llKvsOta.visibility = View.VISIBLE
            binding.clOtaUpdating.visibility = View.GONE
        }
        // Subscribing comes before updateDeviceStatus is pushed so that the device's status reply
        // on kvsBackToApp can be received. That reply, or the loading timeout, dismisses the
        // loading window shown here.
        subDeviceTopics()
        getKvsOtaInfo()
        initLoading()
        loading.show()
        pushCommand(
            CommonOrder(
                "updateDeviceStatus",
                ChannelChatRepo.getKvsClientId(deviceMac)
            ),
        )
    }

    private fun subDeviceTopics() {
        val topics = HashSet<String>()
        // Builds the topic switchlink/<userId>/<simplified MAC>/<devType>/kvsBackToApp; onMqttMsg
        // rebuilds the same string and drops messages on any other topic.
        topics.add("switchlink/" + UserUtil.getUserId() + "/" + DeviceController.simplifyMac(deviceMac) + "/" + device!!.devType + "/kvsBackToApp")
        // When CommonApp.mService is null, the call is skipped and no device replies are
        // subscribed.
        CommonApp.mService?.subscribe(topics)
    }

    private fun initLoading() {
        loading.setOnTimeOutListener(object : LoadingWindow.TimeOutListener {
            override fun onTimeOut() {
                loading.dismiss()
            }
        })

        // On dismiss, re-enables every child of the top bar, but only when topView is a
        // QMUITopBarLayout; with no children or another view type nothing changes.
        loading.setOnDismissListener(object : LoadingWindow.OnDismissListener {
            override fun onDismiss() {
                val topView = topView
                if (topView is QMUITopBarLayout) {
                    val topBarLayout: QMUITopBarLayout = topView
                    val topBar = topBarLayout.getTopBar()
                    val childCount = topBar.childCount
                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            val child = topBar.getChildAt(i)
                            child.isEnabled = true
                        }
                    }
                }
            }
        })
    }

    /**
     * 获取ota升级状态信息
     */
    private fun getKvsOtaInfo() {
        // Starts once the lifecycle reaches CREATED. For a user with at least manager role, a
        // failed info request shows a retry toast and closes the screen; otherwise checkOTA runs.
        // Lower roles skip both steps.
        lifecycleScope.launchWhenCreated {
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                val response = getKvsInfo()
                if (!response.isSuccessBiz) {
                    TipUtil.showToast(this@KvsOtaActivity, R.string.error_please_try_again)
                    finish()
                    return@launchWhenCreated
                }
            }
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                checkOTA()
            }
        }
    }

    /**
     * Only on business success and only for a PhysicalDevice, it copies the ble, wifi, mcu and cpu
     * versions onto the device and shows the formatted cpu version. Any missing version field
     * throws NullPointerException at the !! operators. The response is returned either way for the
     * caller's check.
     */
    private suspend fun getKvsInfo(): NetResponse<KvsInfoResp> {
        val res =
            DeviceRepo.getCamera2KDeviceInfo(DeviceIdReq(deviceMac))
        if (res.isSuccessBiz) {
            Log.d("OTA过程", "kvs固件升级--getKvsInfo $res")
            val resp = res.body
            if (device is PhysicalDevice) {
                (device as PhysicalDevice).bleVersion = resp?.device?.ble_version!!
                (device as PhysicalDevice).wifiVersion = resp.device?.wifi_version!!
                (device as PhysicalDevice).setMeta("mcuVersion", resp.device?.mcu_version!!)
                (device as PhysicalDevice).setMeta("cpuVersion", resp.device?.cpu_version!!)
                binding.sivKvsVersion.value =
                    KvsCamUtils.genSpecialVersion( resp.device?.cpu_version!!)
            }
        }
        return res
    }

    /**
     * 检测固件升级信息，是否需要升级固件
     */
    private fun checkOTA() {
        // Called after getKvsInfo has written the versions onto the device passed here.
        otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
        val currentVersion = KvsCamUtils.genSpecialVersion( otaInfo!!.cpuVersion)
        val targetVersion =
            KvsCamUtils.genSpecialVersion( otaInfo!!.targetCpuVersion)
        Logger.d("OTA过程", "kvs固件升级--checkOta--当前版本= $currentVersion--目标版本=$targetVersion")
        // Compares the raw version values with the > operator; the strings from genSpecialVersion
        // are only used for the log.
        val haveUpgrade =
            otaInfo!!.targetCpuVersion > otaInfo!!.cpuVersion // 目标版本比当前版本高,需要升级
        // Even when an upgrade exists, VISIBLE goes through withRole with MANAGER and GONE, so the
        // user's role takes part in the final visibility.
        binding.tvKvsUpgrade.visibility = if (haveUpgrade) View.VISIBLE.withRole(
            FamilyRole.MANAGER, View.GONE
        ) else View.GONE
    }

    /**
     * 开启kvs设备固件升级
     */
    private fun startKvsOTA() {
        if (otaInfo == null) {
            return
        }
        Logger.e("OTA过程", "kvs固件升级--->init")
        // Reset before the timer starts, so a success from a previous run cannot suppress this
        // run's timeout.
        isOtaSuccess = false
        upgradeInit()
        binding.root.keepScreenOn = true
        // Simulated progress is fed through upgrade, the same path that real otaStatus progress
        // uses; upgradeFail and onDestroy cancel it.
        FakeProgressUtil.startFakeProgress { progress -> upgrade(progress) }
        otaInfo!!.inOTAMode = false
        KvsCamUtils.startKvsOta(device?.uniqueId()!!,device?.devType!!,otaInfo!!)
        // Starts the watchdog last. Each call creates a new Timer, and upgradeSuccess or
        // upgradeFail cancels it.
        otaRetryTime()
    }

    private fun upgradeInit() {
        // Progress restarts at 0, so the label shows handlerProgress(0) rather than the last run's
        // value.
        FakeProgressUtil.fakeProgress = 0
        var progress = FakeProgressUtil.handlerProgress(0)
        Logger.e("OTA过程", "kvs固件升级--->upgrade-->upgradeInit")
        qblTitle.leftImageView.visibility = View.GONE
        binding.imageView.setImageAssetsFolder("ota/")
        binding.imageView.setAnimation(R.raw.firmware_upgrading)
        binding.imageView.repeatCount = LottieDrawable.INFINITE
        binding.imageView.playAnimation()
        // The next button and the back icon are both hidden during the upgrade, so neither can be
        // used to leave until a result arrives.
        binding.nextBto.visibility = View.INVISIBLE
        binding.tvProgress.visibility = View.VISIBLE
        binding.tvProgress.text = "$progress%"
        binding.stepText.text = getString(R.string.sb_upgrading)
        binding.stepDesText.text = getString(R.string.firmware_upgrade_tips)
        binding.tvOTATips.visibility = View.VISIBLE
        binding.llKvsOta.visibility = View.GONE
        binding.clOtaUpdating.visibility = View.VISIBLE

    }

    fun upgrade(progress: Int) {
        var progress = progress
        // Holds 100 at 99 so progress alone never shows completion; only an otaStatus of 2 leads
        // to upgradeSuccess. For example, 100 is displayed as handlerProgress(99).
        if (progress == 100) {
            progress = 99
        }
        val handlerProgress = FakeProgressUtil.handlerProgress(progress)
        Logger.e("OTA过程", "kvs固件升级--->upgrade-->progress=$progress")
        binding.tvProgress.text = "$handlerProgress%"
    }

    /**
     * kvs固件升级成功
     */
    fun upgradeSuccess() {
        Logger.e("OTA过程", "固件升级--->upgradeSuccess")
        // Set first, so a timer task that fires now returns without calling upgradeFail.
        isOtaSuccess = true
        binding.imageView.load(R.mipmap.firmware_ota_succeed)
        qblTitle.leftImageView.visibility = View.VISIBLE
        binding.nextBto.visibility = View.VISIBLE
        binding.nextBto.setText(R.string.text_finish)
        // Replaces the retry handler set by upgradeFail, so the button now returns to the main
        // view.
        binding.nextBto.onClick {
            binding.llKvsOta.visibility = View.VISIBLE
            binding.clOtaUpdating.visibility = View.GONE
        }
        binding.tvProgress.visibility = View.GONE
        binding.stepText.text = getString(R.string.dfu_success)
        binding.stepDesText.text = ""
        binding.tvOTATips.visibility = View.GONE
        binding.root.keepScreenOn = false

        // 更新当前版本号
        lifecycleScope.launchWhenCreated {
            (device as PhysicalDevice).setMeta("mcuVersion", otaInfo!!.targetCpuVersion)
            (device as PhysicalDevice).setMeta("cpuVersion", otaInfo!!.targetCpuVersion)
            binding.sivKvsVersion.value =  KvsCamUtils.genSpecialVersion(otaInfo!!.targetCpuVersion)
            // 重新检查当前版本
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                checkOTA()
            }
        }
        otaCancelTime()
    }

    /**
     * 固件升级失败，重试
     */
    fun upgradeFail() {
        // Stops the simulated progress so it no longer calls upgrade behind the failure view.
        FakeProgressUtil.cancelAnim()
        Logger.e("OTA过程", "kvs固件升级--->upgradeFail--->")
        binding.imageView.load(R.mipmap.firmware_ota_fail)
        qblTitle.leftImageView.visibility = View.VISIBLE
        binding.nextBto.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.GONE
        binding.stepText.text = getString(R.string.upgrade_fail)
        binding.nextBto.setText(com.tuya.ota.R.string.retry)
        // Makes the button a retry that runs startKvsOTA again, which clears isOtaSuccess and
        // starts a new timer.
        binding.nextBto.onClick { startKvsOTA() }
        binding.stepDesText.text = getString(R.string.firmware_upgrade_fail_wifi)
        binding.tvOTATips.visibility = View.GONE
        binding.root.keepScreenOn = false
        otaCancelTime()
    }

    /**
     * 开启10分钟倒计时，如果倒计时没有被取消，则认为固件升级失败了，回报错信息
     */
    fun otaRetryTime() {
        // The task runs on the Timer's own thread, so it moves to the UI thread before upgradeFail
        // touches views; 600000 ms is the ten minutes.
        otaRetryTime = Timer()
        otaRetryTime!!.schedule(object : TimerTask() {
            override fun run() {
                if (isOtaSuccess) {
                    return
                }
                runOnUiThread { upgradeFail() }
            }
        }, 600000)
    }

    /**
     * 当固件升级成功或失败时，必定会调用此方法，取消注册倒计时
     */
    fun otaCancelTime() {
        // Cancelling the Timer discards its pending task. Nulling the field lets a later
        // startKvsOTA create a fresh one.
        if (otaRetryTime != null) {
            otaRetryTime!!.cancel()
        }
        otaRetryTime = null
    }

    /**
     * Stops the timer and the simulated progress so neither calls back into views after the screen
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        otaCancelTime()
        FakeProgressUtil.cancelAnim()
    }


    override fun needMqttMsg(): Boolean {
        return true
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        val msg = String(payload)
        Logger.d("OTA过程", "kvs固件升级--topic =$topic ,msg =$msg")
        try {
            // Ignores messages on other topics. Because device?.devType is used here, a null
            // device puts the text null in the string and nothing matches.
            if ("switchlink/" + UserUtil.getUserId() + "/" + DeviceController.simplifyMac(deviceMac) + "/" + device?.devType + "/kvsBackToApp" != topic) {
                return
            }
            // A parse error throws into the catch below, and the message is dropped after a stack
            // trace. A missing type makes type.isNotEmpty() throw and is handled the same way.
            val jsonObject = JSONObject.parseObject(msg)
            val type = jsonObject.getString("type")
            // Status replies answer updateDeviceStatus. They set the switch without firing its
            // listener, so no new request is sent, and they end the loading window.
            if (type.isNotEmpty() && type == "status") {
                if (jsonObject.containsKey("autoUpgrade")) {
                    val isAutoUpgrade =
                        jsonObject.getBoolean("autoUpgrade")
                    binding.sivAutoUpdate.setRightSwitchCheckedNoEvent(isAutoUpgrade)
                }
                loading.dismiss()
            } else if (type.isNotEmpty() && type == "autoUpgrade") {
                loading.dismiss()
                // With ack null or 0, the switch stays as the user set it. Any other ack reverts
                // it to its previous state, for example checked true back to false, and shows a
                // failure toast.
                val ack = jsonObject.get("ack")
                if (ack == null || ack == 0) {
                    return
                }
                binding.sivAutoUpdate.setRightSwitchCheckedNoEvent(!binding.sivAutoUpdate.switchChecked)
                showToast(getString(R.string.operation_failed_please_retry))
            } else if (type.isNotEmpty() && type == "otaStatus") {
                // Progress is applied only while status is 0. Status 2 leads to upgradeSuccess and
                // -1 to upgradeFail; any other status changes nothing.
                runOnUiThread(Runnable {
                    val otaStatus = jsonObject.get("status")
                    val curProgress = jsonObject.get("progress")
                    if (curProgress != null && otaStatus as Int == 0) {
                        Logger.e(
                            "OTA过程",
                            "kvs固件升级--->当前进度-->otaStatus=$otaStatus-->curProgress=$curProgress"
                        )
                        upgrade(curProgress as Int)
                    }
                    //固件升级成功
                    if (otaStatus == 2) {
                        upgradeSuccess()
                    } else if (otaStatus == -1) {
                        upgradeFail()
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
