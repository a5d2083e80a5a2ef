/*
 * Runs one floating camera preview window, registered with FloatX under the tag "CamShow", and
 * drives the camera connection and the window's controls. showCamWindow is the entry point: it
 * rebuilds the view binding through initCameraWindow, records the device and camera id, then calls
 * initCameraP2P. initCameraP2P reads the cached privacy flag and either shows the privacy layout
 * or starts a connection, waking WoOSC2 devices first. Connection results arrive on SDK callbacks
 * and are moved to the UI thread, where setLoadingState switches between the loading, retry,
 * success, empty and privacy layouts. The menu hides itself through one shared CancelAnimTask,
 * which is reposted 5 s after each interaction.
 */
package com.valvodor.device.impl.camshare.manager

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.CamSmallWindowShowBinding
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.device.Osc2kWakeUpAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.floatview.FloatConfig
import com.valvodor.device.impl.camshare.view.floatview.FloatX
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.activator.ui.kit.utils.runOnUiThread
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

import org.json.JSONObject

/**
 * Used as a process-wide singleton through getInstance. Every field below describes the one window
 * currently on screen, so opening a second device's window replaces the first one's state.
 */
class CamFloatViewManager {
    val TAG = CamFloatViewManager::class.java.simpleName
    /**
     * Replaced on every initCameraWindow call. Any method that touches the binding before the
     * first showCamWindow hits an uninitialized lateinit property.
     */
    lateinit var binding: CamSmallWindowShowBinding

    /**
     * The enter button casts this to Activity for navigation, so callers should pass an Activity
     * context.
     */
    private var curContext: Context? = null
    internal var curDevice: IDevice? = null
    internal var curCameraId: String? = null
    private var curCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * Filled in by the video view's onCreated callback and handed to generateCameraView, so the
     * view must have been created before a P2P object can render into it.
     */
    private var curCamDialogView: Any? = null
    /**
     * Set only by initCameraP2P from the cached data point "105". The pause and mute handlers
     * refuse to act while it is true.
     */
    private var isPrivateMode = false
    /**
     * Counts consecutive failed wake-ups for the current cycle of osc2kWakeUp.
     */
    private var wakeUpAttempt = 0
    /**
     * Rebuilt together with the binding so the delayed hide animation always targets the views
     * currently on screen.
     */
    private lateinit var cancelAnimTask: CancelAnimTask


    companion object {
        private var instance: CamFloatViewManager? = null

        /**
         * Synchronized so that two threads asking at once cannot each create an instance and
         * overwrite the shared one.
         */
        @Synchronized
        fun getInstance(): CamFloatViewManager {
            return instance ?: CamFloatViewManager().also { instance = it }
        }
    }

    fun initCameraWindow(context: Context) {
        // Inflates without a parent because FloatX owns the root view, which is passed to it
        // below.
        binding = CamSmallWindowShowBinding.inflate(LayoutInflater.from(context), null, false)
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            // The retry button reruns the whole connect sequence for the device already shown,
            // including the privacy check.
            if (curDevice != null) {
                initCameraP2P(curDevice!!.uniqueId())
            }
        }

        //解除隐私模式
        binding.vCamLoadTip.tvPrivateTipBtn.setOnClickListener {
            // Shows the spinner while the connection is opened and the privacy data point is
            // written.
            setLoadingState(0)
            TyCamManager.setCamConnect(
                curDevice!!.uniqueId(),
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        // Writing false to "105" clears privacy mode. Success is observed through
                        // the data-point update below, not through this result callback.
                        TyCamManager.publishCommand("105", false, object : IResultCallback {
                            override fun onError(code: String, error: String) {
                                ktxRunOnUi {
                                    DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()
                                    setLoadingState(4)
                                }
                            }

                            override fun onSuccess() {

                            }
                        }, object : DpCallback {
                            override fun onDpUpdate(devId: String, dpStr: String) {
                                val jsonDps = JSONObject(dpStr)
                                // Ignores updates that do not carry "105". Once the device reports
                                // false, the stream is restarted by initCameraP2P, which now takes
                                // the non-private path.
                                if (jsonDps.has("105")) {
                                    var isClose = jsonDps["105"] as Boolean
                                    if (!isClose) {
                                        if (curDevice != null) {
                                            initCameraP2P(curDevice!!.uniqueId())
                                        }
                                    }
                                }
                            }
                        })
                    }

                    // If the connection cannot be opened, the window falls back to the privacy
                    // layout so the user can press the button again.
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        ktxRunOnUi {
                            setLoadingState(4)
                        }
                    }
                }, 0, false, false, curDevice?.devType
            )
        }

        //绑定屏幕视图
        binding.tcvCamWindowShow.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any?) {
                super.onCreated(view)
                // Captures the created view for later calls to generateCameraView in
                // initCameraP2P.
                curCamDialogView = view
            }
        })

        binding.ivWindowClose.setOnClickListener {
            // Each button press restarts the 5 s auto-hide countdown so the menu stays visible
            // while the user interacts.
            resetMenuAnim()
            closeCamWindow()
        }

        //播放暂停功能
        binding.ivWindowPause.setOnClickListener {
            resetMenuAnim()
            if (isPrivateMode) {//隐私模式不可操作
                DeviceApp.instance.getString(R.string.cam_turn_off_privacy_tip).showToast()
                return@setOnClickListener
            }
            // A selected pause icon means the stream is paused, so its selected state is passed in
            // as the current pause status.
            setPlayPause(binding.ivWindowPause.isSelected, binding.ivWindowPause)
        }

        //静音
        binding.ivWindowMute.setOnClickListener {
            resetMenuAnim()
            if (isPrivateMode) {//隐私模式不可操作
                DeviceApp.instance.getString(R.string.cam_turn_off_privacy_tip).showToast()
                return@setOnClickListener
            }
            muteClick(binding.ivWindowMute)
        }

        //进入详情
        binding.ivWindowEnter.setOnClickListener {
            if (curDevice != null && curContext != null) {
                // Tears down the session before leaving, because the detail screen is opened with
                // the same device identifier.
                closeCamWindow(true)
                ARouterUtil.navigation(
                    curContext as Activity,
                    "/device/deviceBatteryCamShow",
                    "deviceMac", curDevice!!.uniqueId()
                )
            }
        }

        // Created after the binding exists, because the task holds a reference to it.
        cancelAnimTask = CancelAnimTask(binding)

        // Example: a 1080 px wide screen gives a window 1026 px wide and (1026 × 0.563) = 577 px
        // high. The x offset of (1080 × 0.05 / 2) = 27 px centres it horizontally.
        val appWidth = DeviceApp.instance.resources.displayMetrics.widthPixels
        val floatingWidth = (appWidth * 0.95F).toInt()
        FloatX.get().addFloat(
            FloatConfig(
                binding.root,
                "CamShow"
            )
                .setTouchView(binding.vTouchView)
                .setFloatViewWidth(floatingWidth)
                .setFloatViewHeight((floatingWidth * 0.563).toInt())
                .setRawX((appWidth * 0.05F / 2).toInt())  //设置初始位置
                .setRawY(400)
                .apply {
                    setDesktopShow(false)

                    //监听手指抬起事件
                    setTouchActionUpListener { controller, event, isClick ->
                        if (isClick) {
                            // Only a tap toggles the menu. Drags end here with isClick false and
                            // do nothing.
                            setMenuAnimShow()
                        }
                        // Returns true for every finger-up event, taps and drags alike.
                        return@setTouchActionUpListener true
                    }
                }
        )
    }

    //初始化视频连接和界面显示
    fun initCameraP2P(cameraId: String) {
        //先获取隐私模式，不需要初始化
        val deviceBean = TuyaHomeSdk.getDataInstance()?.getDeviceBean(cameraId)
        // Reads the locally cached device data points, so no network call is needed to decide on
        // privacy mode.
        val dps = deviceBean?.dps
        if (dps != null) {
            // A missing or non-Boolean "105" is treated as privacy off.
            val isClose = dps["105"] as? Boolean ?: false
            if (isClose) {
                isPrivateMode = true
                updatePrivateView(true)
                setLoadingState(4)
                // In privacy mode the P2P object is only bound to the view. No connection is
                // started and the video view is not recreated.
                curCameraP2P = TyCamManager.getCameraP2P(cameraId)
                curCameraP2P?.generateCameraView(curCamDialogView)
                return
            }
        }
        isPrivateMode = false
        updatePrivateView(false)

        setLoadingState(0)

        // WoOSC2 devices may need to be woken before streaming. Every other type connects
        // directly.
        if (curDevice?.devType == DeviceType.WoOSC2.code) {
            osc2kWakeUp(cameraId)
        } else {
            startTyConnect(cameraId)
        }

        //移除原生播放暂停功能
        binding.tcvCamWindowShow.removeAllViews()
        binding.tcvCamWindowShow.createVideoView(cameraId)
        curCameraP2P = TyCamManager.getCameraP2P(cameraId)
        curCameraP2P?.generateCameraView(curCamDialogView)
    }

    //呼醒检测
    private fun osc2kWakeUp(cameraId: String) {
        val device = DeviceUtil.getDevice(cameraId)
        // Devices that need no wake-up skip straight to the stream in the else branch.
        if (ShareCamUtil.isOsc2kNeedWakeUp(device)) {
            val mProDevice = (device as PhysicalDevice)
            val woCameraDevice = WoCameraDevice(mProDevice)
            // The hub's MAC is stored in the camera's run data. If it is not found, the lookup
            // yields null and isBleScanned stays null.
            val hubDeviceMac = mProDevice.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
            val mHubPhysicalDevice = DeviceUtil.getDevice(hubDeviceMac)
            val isBleScanned = mHubPhysicalDevice?.getBleScanned()
            Logger.d("Osc2k：是否手机蓝牙扫描到:$isBleScanned")
            var connectType = CmdConnectType.CMD_MQTT
            // Bluetooth is used only when the phone has actually scanned the hub. A null or false
            // result uses MQTT.
            if (isBleScanned == true) {
                connectType = CmdConnectType.CMD_BLE
            }
            (woCameraDevice.getAction(Osc2kWakeUpAction::class.java)!!).invoke(
                connectType
            ) { result, code ->
                Logger.d("Osc2k：唤醒结果:$result")
                if (result) {
                    // Up to 3 wake-up attempts in total; after the third failure the retry state
                    // is shown. The counter is reset on success and after the third failure.
                    wakeUpAttempt = 0
                    startTyConnect(cameraId)
                } else {
                    // Example: the first failure sets the counter to 1 and retries, and the second
                    // sets it to 2 and retries. The third reaches 3, so the counter is reset and
                    // the retry layout is shown.
                    wakeUpAttempt++
                    if (wakeUpAttempt < 3) {
                        osc2kWakeUp(cameraId)
                    } else {
                        wakeUpAttempt = 0
                        setLoadingState(1)
                    }
                }
            }
        } else {
            Logger.d("Osc2k：无需Hub唤醒，直接拉流")
            startTyConnect(cameraId)
        }
    }

    //连接拉流
    private fun startTyConnect(cameraId: String) {
        TyCamManager.initCameraP2P(
            cameraId, object : AbsP2pCameraListener() {
                // Session status changes are only logged here. Failures are reported through the
                // operation callback's onFailure.
                override fun onSessionStatusChanged(
                    camera: Any?,
                    sessionId: Int,
                    sessionStatus: Int
                ) {
                    super.onSessionStatusChanged(camera, sessionId, sessionStatus)
                    Logger.d(TAG, "onSessionStatusChanged=$sessionStatus")
                }
            }, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    ktxRunOnUi {
                        // Shows the video surface as soon as the preview session opens.
                        setLoadingState(2)
                        val curMuteStatus = ShareCamUtil.getCamMute(cameraId)
                        // A stored mute value of 0 is pushed to the device so audio plays unmuted.
                        // Both results of this call are ignored.
                        if (curMuteStatus == 0) {
                            TyCamManager.setMute(
                                cameraId,
                                curMuteStatus,
                                object : OperationDelegateCallBack {
                                    override fun onSuccess(
                                        sessionId: Int,
                                        requestId: Int,
                                        data: String?
                                    ) {

                                    }

                                    override fun onFailure(
                                        sessionId: Int,
                                        requestId: Int,
                                        errCode: Int
                                    ) {

                                    }
                                }
                            )
                        }

                        // On Wi-Fi the data-usage tip is hidden. On any other network it fades in
                        // and is faded out again after 3 s.
                        if (NetUtils.isWifi(DeviceApp.instance)) {
                            binding.tvStatusTip.visibility = View.GONE
                        } else {
                            val statusTipInfo = DeviceApp.instance.getString(R.string.cam_flow_tip)
                            showTipInfo(true, statusTipInfo, true)
                        }
                        // Shows the menu and schedules it to hide 5 s later.
                        setShowMenu(true, true)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, "开启预览失败")
                    runOnUiThread {
                        // Switches to the retry layout, whose button calls initCameraP2P again.
                        setLoadingState(1)
                    }
                }
            }
        )
    }

    fun showCamWindow(curDevice: IDevice?, curContext: Context?) {
        if (curDevice == null) {
            return
        }

        // Closes any window still registered under "CamShow" before a new one is built with the
        // same tag.
        FloatX.get().close("CamShow")

        // Inflates with the application context. The caller's context is kept separately for
        // navigation.
        initCameraWindow(DeviceApp.instance)

        this.curContext = curContext
        this.curDevice = curDevice
        this.curCameraId = curDevice.uniqueId()
        TyCamManager.setCurSelectType(curDevice.devType)

        //初始化静音状态
        val curMuteStatus = ShareCamUtil.getCamMute(curCameraId!!)
        // A stored mute value of 1 shows the mute icon as selected. Pause always starts unselected
        // because a new connection starts playing.
        binding.ivWindowMute.isSelected = (curMuteStatus == 1)
        binding.ivWindowPause.isSelected = false
        TyCamManager.setCurSelectCamId(curCameraId!!)

        initCameraP2P(curDevice.uniqueId())

        // Shows the menu at once with no auto-hide. startTyConnect schedules the hide after a
        // successful connection.
        setShowMenu(true, false)

        FloatX.get().show("CamShow")

        //监听APP前后台状态, 切换后台时取消存悬浮窗
        ActivityManager.setAppForegroundCallBack(object : ActivityManager.AppForegroundCallBack {
            override fun isAppForeground(isForeground: Boolean) {
                if (!isForeground) {
                    closeCamWindow()
                }
            }
        })

        // After 300 ms the video view is stretched to fill the window, mirroring the shrink to 0×0
        // in closeCamWindow. It is skipped in privacy mode because no stream is shown.
        binding.root.postDelayed({
            if (!isPrivateMode) {
                showCameraView()
            }
        }, 300)
    }

    /**
     * Every exception raised while hiding, including an uninitialized binding, is caught and
     * printed.
     */
    fun closeCamWindow(isDestroy: Boolean = true) {
        try {
            FloatX.get().hidden("CamShow", true)

            // The session is destroyed only when isDestroy is true and the touch view is visible.
            if (isDestroy && binding.vTouchView.visibility == View.VISIBLE) {
                TyCamManager.destroyCam(curCameraId)
            }
            // After 300 ms the video view is shrunk to 0×0, so the next showCamWindow starts from
            // a collapsed view that is expanded again by showCameraView.
            binding.root.postDelayed({
                val videoLPs = binding.tcvCamWindowShow.layoutParams as ConstraintLayout.LayoutParams
                videoLPs.width = 0
                videoLPs.height = 0
                binding.tcvCamWindowShow.layoutParams = videoLPs
            }, 300)
            ActivityManager.setAppForegroundCallBack(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resizes an existing view only. It does not start playback.
     */
    private fun showCameraView() {
        val videoLPs = binding.tcvCamWindowShow.layoutParams as ConstraintLayout.LayoutParams
        videoLPs.width =
            ConstraintLayout.LayoutParams.MATCH_PARENT
        videoLPs.height =
            ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.tcvCamWindowShow.layoutParams = videoLPs
    }

    //连接中断 重试
    fun setCamStatusRetry() {
        // Posts to the UI thread so that callers on other threads can report a dropped connection.
        ktxRunOnUi {
            try {
                setLoadingState(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //-------------------------------------------------交互部分实现---------------------------------------

    //动态设置悬浮窗播放暂停
    private fun setPlayPause(
        isPauseStatus: Boolean,
        ivWindowPause: ImageView,
        clarityMode: Int = 4
    ) {
        // Does nothing when no camera has been shown yet.
        if (curCameraId == null) {
            return
        }
        if (isPauseStatus) {
            // The icon is updated right away and set back in onFailure, so a failed call restores
            // the previous state. The default clarityMode of 4 is passed unchanged to
            // startPreview.
            ivWindowPause.isSelected = false
            TyCamManager.startPreview(
                curCameraId!!,
                clarityMode,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        ivWindowPause.isSelected = false
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        ivWindowPause.isSelected = true
                    }

                })
        } else {
            // Pausing marks the icon at once and unmarks it if stopPreview fails.
            ivWindowPause.isSelected = true
            TyCamManager.stopPreview(curCameraId!!, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    ivWindowPause.isSelected = true
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ivWindowPause.isSelected = false
                }
            })
        }
    }

    //静音功能
    private fun muteClick(ivWindowPause: ImageView) {
        if (curCameraId == null) {
            return
        }
        var curMute = ShareCamUtil.getCamMute(curCameraId!!)
        // Toggles the stored value. Example: a stored 1 gives 0, so the icon is unselected once
        // the call succeeds.
        val newMute = if (curMute == 1) 0 else 1
        TyCamManager.setMute(curCameraId!!, newMute, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                ktxRunOnUi {
                    // The icon and the stored value change only after the device confirms, so a
                    // failed call leaves both as they were.
                    ivWindowPause.isSelected = (newMute == 1)
                    ShareCamUtil.setCamMute(curCameraId!!, newMute)
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                ktxRunOnUi {
                    DeviceApp.instance.getString(R.string.operation_failed).showToast()
                }
            }

        })
    }

    /**
     * Hides the menu with animations when run. It is posted on ivWindowClose and removed with
     * removeCallbacks before every repost, so at most one hide is pending at a time.
     */
    class CancelAnimTask(view: CamSmallWindowShowBinding) : Runnable {
        var curView: CamSmallWindowShowBinding = view

        override fun run() {
            ShareCamUtil.startBottomOutAnim(curView.clBottomPart)
            ShareCamUtil.startTopOutAnim(curView.ivWindowClose)
        }
    }

    /**
     * 悬浮窗隐藏显示控制
     */
    fun setMenuAnimShow() {
        // The close button's visibility serves as the menu's open or closed state.
        val isOpen = binding.ivWindowClose.visibility == View.VISIBLE
        if (isOpen) {
            // Cancels the pending auto-hide so it cannot run again on views that are already
            // hiding.
            binding.ivWindowClose.removeCallbacks(cancelAnimTask)

            ShareCamUtil.startBottomOutAnim(binding.clBottomPart)
            ShareCamUtil.startTopOutAnim(binding.ivWindowClose)
        } else {
            binding.ivWindowClose.removeCallbacks(cancelAnimTask)

            ShareCamUtil.startTopInAnim(binding.ivWindowClose)
            ShareCamUtil.startBottomInAnim(binding.clBottomPart) {
                // The 5 s auto-hide countdown starts only after the bottom bar has finished
                // sliding in.
                binding.ivWindowClose?.postDelayed(cancelAnimTask, 5000)
            }
        }
    }

    /**
     * Restarts the countdown without changing visibility. It is called on every menu button press.
     */
    fun resetMenuAnim() {
        binding.ivWindowClose.removeCallbacks(cancelAnimTask)
        binding.ivWindowClose.postDelayed(cancelAnimTask, 5000)
    }

    /**
     * 设置悬浮窗是否显示
     * [isNeedAnim] 是否需要动画消失
     */
    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        // Any pending hide is cancelled first, so showing without animation leaves the menu open
        // until the next interaction.
        binding.ivWindowClose.removeCallbacks(cancelAnimTask)
        if (isShow) {
            binding.ivWindowClose.visibility = View.VISIBLE
            binding.clBottomPart.visibility = View.VISIBLE

            if (isNeedAnim) {
                binding.ivWindowClose.postDelayed(cancelAnimTask, 5000)
            }
        } else {
            binding.ivWindowClose.visibility = View.GONE
            binding.clBottomPart.visibility = View.GONE
        }
    }

    /**
     * 小窗加载状态提示
     * 0:loading
     * 1:retry
     * 2:success
     * 3:nothing
     * 4:隐私模式
     */
    internal fun setLoadingState(loadState: Int) {
        // Unknown values fall through and leave the layout unchanged. State 2 only hides the
        // loading container and leaves its child views as earlier states set them.
        when (loadState) {
            0 -> {//loading
                // In each non-success state the video view is hidden and the tip container is
                // shown. The states differ only in which child views are visible.
                binding.tcvCamWindowShow.visibility = View.GONE

                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE

                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            }

            1 -> {//connect fail
                binding.tcvCamWindowShow.visibility = View.GONE

                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE


                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            }

            2 -> {//connect success
                binding.tcvCamWindowShow.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.GONE
            }

            3 -> {//nothing
                binding.tcvCamWindowShow.visibility = View.GONE

                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            }

            4 -> {//privacy
                binding.tcvCamWindowShow.visibility = View.GONE

                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE

                binding.vCamLoadTip.llPrivateTip.visibility = View.VISIBLE
            }
        }
    }

    fun updatePrivateView(isPrivateMode: Boolean) {
        // The buttons are only dimmed and still receive clicks. Their handlers check isPrivateMode
        // and show a toast instead.
        binding.ivWindowPause.alpha = if (isPrivateMode) 0.4F else 1F
        binding.ivWindowMute.alpha = if (isPrivateMode) 0.4F else 1F
    }

    fun showTipInfo(isShow: Boolean, showText: String, showAnim: Boolean) {
        if (isShow) {
            binding.tvStatusTip.text = showText
            // The tip fades in every time it is shown. The fade-out is scheduled only when
            // showAnim is true. startTyConnect passes true, so the data-usage tip fades out after
            // 3000 ms.
            ShareCamUtil.startAlphaIntAnim(binding.tvStatusTip)
            if (showAnim) {
                startPlayAnim(binding.tvStatusTip, 3000)
            }
        } else {
            binding.tvStatusTip.visibility = View.GONE
        }
    }

    /**
     * The delayed action is always posted on tvStatusTip's handler, but the fade-out is applied to
     * animView.
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        binding.tvStatusTip.postDelayed({
            ShareCamUtil.startAlphaOutAnim(animView)
        }, delayMillis)
    }
}
