/*
 * A React Native view that shows one camera's live P2P preview under a mask of loading, failure,
 * offline and privacy tips, and sends flip and privacy changes to JS as events. setCurCameraId
 * stores the id, polls RnCamManager for the P2P object, hooks a session listener and the video
 * view, then calls startCameraShow. startCameraShow checks visibility and dp 105 before it hands
 * off to setBigCamConnect, whose callbacks move the mask through setLoadingState. isCamConnecting
 * is set when a connection starts and cleared by load states 1, 2, 4 and 6, and the session
 * listener reads it to ignore status -3 while a connection is in progress.
 */
package com.valvodor.device.impl.camshare.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.CamBigItemLayoutBinding
import com.valvodor.device.impl.camshare.bean.CamStatusInfo
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.manager.RnCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.activator.ui.kit.utils.runOnUiThread
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import cn.valvodor.milebex.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class CamShowViewGroup : ConstraintLayout {
    private val TAG = CamShowViewGroup::class.simpleName
    private var cameraId = ""
    /**
     * Filled from DeviceUtil on each startCameraShow and passed to RnCamManager.setCamConnect as
     * the device type.
     */
    private var curCamType: String? = null

    /**
     * Set only by the polling in setCurCameraId and may stay null if no P2P object turns up; the
     * video view callback uses it to attach the rendering surface.
     */
    var bigCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * True from the start of setBigCamConnect until setLoadingState gets 1, 2, 4 or 6; state 0
     * leaves it unchanged.
     */
    private var isCamConnecting = false

    var binding: CamBigItemLayoutBinding

    /**
     * Last value given to setLoadingState: 0 loading, 1 failed with retry, 2 playing, 4 privacy, 6
     * offline; -1 until the first call.
     */
    var curLoadStatus = 0


    /**
     * The non-null assertion throws on a null context, and the binding is inflated straight into
     * this layout.
     */
    constructor(context: Context?) : super(context!!) {
        binding = CamBigItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Retry runs startCameraShow with reConnect false, so it repeats the checks on visibility,
        // id and dp 105 first.
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            startCameraShow()
        }

        binding.vCamLoadTip.tvCamHelp.setOnClickListener {
            val strUrl = resources.getString(R.string.milebex_osc_offline_faq)
            // The resource string becomes the encoded path of an https URI, so it must hold the
            // host and path without a scheme.
            val uri = Uri.Builder().scheme("https").appendEncodedPath(strUrl).build()
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // The context must be a ThemedReactContext, or the cast throws a ClassCastException.
            CustomTabActivityHelper.openCustomTab(
                (context as ThemedReactContext).currentActivity,
                customTabsIntent,
                uri,
                WebviewFallback()
            )
        }
        curLoadStatus = -1
    }

    /**
     * An empty id is ignored, so a view never given a real id keeps an empty cameraId.
     */
    fun setCurCameraId(cameraId: String) {
        if (cameraId.isEmpty()) {
            return
        }
        this.cameraId = cameraId
        // Each call starts a fresh MainScope that is never cancelled, so the polling and setup run
        // on the main thread even if the view is gone.
        MainScope().launch {
            val cameraInstance = TuyaIPCSdk.getCameraInstance()
            Logger.d(TAG, "setCamConnect=cameraInstance1")
            if (cameraInstance == null) return@launch
            Logger.d(TAG, "setCamConnect=cameraInstance2")
            // wait up to 8 * 500 ms for the P2P camera to become available
            for (i in 0 until 8) {
                bigCameraP2P = RnCamManager.getCameraP2P(cameraId)
                Logger.d(TAG, "setCamConnect=cameraInstance3=$i")
                if (bigCameraP2P != null) {
                    Logger.d(TAG, "setCamConnect=cameraInstance4=$i")
                    break
                }
                delay(500)
            }
            Logger.d(TAG, "setCamConnect=cameraInstance5")
            // If polling ends with no P2P object, no session listener is registered, but the video
            // view is still created and startCameraShow still runs.
            bigCameraP2P?.registerP2PCameraListener(object : AbsP2pCameraListener() {
                override fun onSessionStatusChanged(camera: Any, sessionId: Int, sessionStatus: Int) {
                    super.onSessionStatusChanged(camera, sessionId, sessionStatus)
                    Logger.d(TAG, "摄像头连接=onSessionStatusChanged-big=$sessionStatus")
                    runOnUiThread {
                        // Status -13 is only logged; -8 and -3 move to the failure state and drop
                        // the session so retry starts fresh.
                        when (sessionStatus) {
                            -13 -> post {
                                Logger.d(TAG, "setCamConnect=sessionStatus=13")
                            }

                            -8, -3 -> {
                                // A -3 that arrives while setBigCamConnect is still waiting for
                                // its callback is ignored, so a normal connect does not trip the
                                // failure state.
                                if(sessionStatus == -3 && isCamConnecting) return@runOnUiThread
                                setLoadingState(1)
                                RnCamManager.disconnectCam(cameraId)
                            }
                        }
                    }
                }
            })
            binding.tcvCamera.setViewCallback(object : AbsVideoViewCallback() {
                override fun onCreated(view: Any) {
                    super.onCreated(view)
                    bigCameraP2P?.generateCameraView(view)
                }

                override fun videoViewClick() {

                }
            })
            // Clearing tcvCamera first keeps a second call from stacking another video view.
            binding.tcvCamera.removeAllViews()
            binding.tcvCamera.createVideoView(cameraId)
            binding.tcvCamera.onResume()
            startCameraShow()
        }
    }

    /**
     * Nothing happens while the view is hidden; an empty id records state 5; then privacy is
     * checked, then the connection is started.
     */
    fun startCameraShow(reConnect:Boolean = false) {
        if (visibility != View.VISIBLE) return
        if (cameraId.isEmpty()) {
            setLoadingState(5)
            return
        }
        RnCamManager.setCurSelectCamId(cameraId)
        val device = DeviceUtil.getDevice(cameraId)
        curCamType = device?.devType
        val curCamDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        val dps: Map<String, Any>? = curCamDevice?.dps
        var status: CamStatusInfo
        dps?.apply {
            // A missing dp 105 counts as false. When it is true, the privacy state is shown, JS
            // is told, and no connection is attempted.
            if ((dps["105"] ?: false) as Boolean) {
                setLoadingState(4)
                setVideoPrivacyEvent(true)
                return
            }
        }
        setLoadingState(0)
        // playStatus and videoClarity are written onto the status object from RnCamManager, and
        // videoClarity is then passed on to setCamConnect.
        status = RnCamManager.getCamStatus(cameraId)
        status.playStatus = true
        status.videoClarity = ShareCamUtil.getCamQuality(cameraId)
        var cameraP2P = RnCamManager.getCameraP2P(cameraId)
        // When the P2P object is missing, it is polled up to 8 times, 500 ms apart, and
        // setBigCamConnect is called after the loop whether or not the object was found.
        if (cameraP2P == null) {
            Logger.d(TAG, "摄像头连接=setCamConnect1")
            MainScope().run {
                launch {
                    for (i in 0 until 8) {
                        cameraP2P = RnCamManager.getCameraP2P(cameraId)
                        if (cameraP2P != null) {
                            break
                        }
                        delay(500)
                    }
                    Logger.d(TAG, "摄像头连接-setBigCamConnect1")
                    setBigCamConnect(status, reConnect)
                }
            }
        } else {
            Logger.d(TAG, "摄像头连接-setBigCamConnect2")
            setBigCamConnect(status, reConnect)
        }
    }


    /**
     * 连接摄像头
     */
    private fun setBigCamConnect(curCamStatus: CamStatusInfo, reConnect: Boolean) {
        Logger.d(TAG, "摄像头连接-setBigCamConnect")
        // Set before the connect request so that status -3 from the session listener is ignored
        // until onSuccess or onFailure.
        isCamConnecting = true
        RnCamManager.setCamConnect(cameraId, object : OperationDelegateCallBack {
            override fun onSuccess(i: Int, i1: Int, s: String) {
                // Both callbacks switch to the UI thread before they touch the views.
                runOnUiThread {
                    Logger.d(TAG, "摄像头连接=开启预览成功-onSuccess")
                    setLoadingState(2)
                    setVideoPrivacyEvent(false)
                    // After a successful connect, dp 103 is read again and sent to JS as
                    // onVideoChange, so the shown flip matches the device.
                    val curCamDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
                    val dps: Map<String, Any>? = curCamDevice?.dps
                    dps?.apply {
                        Logger.d(TAG, "摄像头翻转-${(dps["103"] as Boolean)}")
                        setVideoFlipEvent((dps["103"] as Boolean))
                    }
                }
            }

            override fun onFailure(i: Int, i1: Int, i2: Int) {
                runOnUiThread {
                    Logger.d(TAG, "摄像头连接=开启预览失败-setBigCamConnect--i=$i--i1=$i1--i2=$i2")
                    setLoadingState(1)
                    // A failed connect shows the retry button and drops the session, as in the -8
                    // and -3 session cases.
                    RnCamManager.disconnectCam(cameraId)
                }
            }
        }, curCamStatus.videoClarity, false, reConnect, curCamType)
    }

    /**
     * Each branch sets the whole mask for that state; a value with no branch only updates
     * curLoadStatus.
     */
    fun setLoadingState(loadState: Int) {
        curLoadStatus = loadState
        when (loadState) {
            0 -> {
                binding.vCamShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text = DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            }

            1 -> {
                isCamConnecting = false
                binding.vCamShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            }

            2 -> {
                isCamConnecting = false
                binding.vCamShowMask.visibility = View.GONE
                binding.vCamLoadTip.llCamLoading.visibility = View.GONE
                Logger.d(TAG, "摄像头连接=---------预览成功")
            }

            6 -> {
                isCamConnecting = false
                // State 6 also removes the video views from tcvCamera, and only setCurCameraId
                // creates them again; retry stays hidden here.
                binding.tcvCamera.removeAllViews()
                binding.vCamShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
            }

            4 -> {
                isCamConnecting = false
                binding.vCamShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.VISIBLE
                // In the privacy state the private tip shows without its button, and retry is
                // hidden.
                binding.vCamLoadTip.tvPrivateTipBtn.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            }
        }
    }

    /**
     * 翻转摄像头画面
     */
    fun setVideoFlip(videoFlip: Boolean) {
        // The catch also covers a null currentActivity, which the non-null assertion turns into an
        // exception.
        try {
            val tipDialog =
                TipUtil.loadingDialog((context as ThemedReactContext).currentActivity!!)
            tipDialog.show()

            // publishCommand gets a result callback and a dp listener; the loading dialog stays up
            // until one of them closes it.
            RnCamManager.publishCommand("103", videoFlip, object : IResultCallback{
                override fun onError(code: String, error: String) {
                    runOnUiThread {
                        tipDialog.dismiss()
                    }
                }

                // Success does nothing here because the dialog waits for the device to report dp
                // 103.
                override fun onSuccess() {
                }
            }, object : DpCallback {
                override fun onDpUpdate(devId: String, dpStr: String) {
                    val dpObj = JSONObject(dpStr)
                    if (dpObj.has("103")) {
                        // The dialog closes when a dp update containing 103 arrives, or when
                        // publishing fails.
                        tipDialog.dismiss()
                        // The reported value, not the requested one, is what goes to JS.
                        val isDeviceFlip = dpObj["103"] as Boolean
                        Logger.d(TAG, "摄像头翻转-setVideoFlipEvent-$isDeviceFlip")
                        setVideoFlipEvent(isDeviceFlip)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVideoFlipEvent(isVideoFlip: Boolean) {
        // The event is sent to this view's id as onVideoChange, with the flip under isChangeValue.
        val event: WritableMap = WritableNativeMap()
        event.putBoolean("isChangeValue", isVideoFlip)
        (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "onVideoChange", event)
    }

    fun setVideoPrivacyEvent(isPrivacyMode: Boolean) {
        val event: WritableMap = WritableNativeMap()
        // Sent as onPrivacyModeChange, true when dp 105 blocks the preview and false once a
        // connection succeeds.
        event.putBoolean("isPrivacyMode", isPrivacyMode)
        (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(id, "onPrivacyModeChange", event)
    }

    override fun requestLayout() {
        super.requestLayout()
        // The posted pass measures and lays this view out again at its current size on the next
        // frame, so changes made in native code after React Native's layout still get placed.
        post {
            measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            layout(left, top, right, bottom)
        }
    }
}
