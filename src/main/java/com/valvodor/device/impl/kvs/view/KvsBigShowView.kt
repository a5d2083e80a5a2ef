/*
 * Shows one camera's live stream full-size and drives the overlay that reports the loading,
 * failure, privacy and offline states. startCameraShow reads the device's cloud-connection and
 * privacy run values. It then either reuses a connected peer session from KvsCamManager or starts
 * a new peer client that renders into vKvsShow. The first frame that passes checkKvsSuccess
 * switches the overlay to the playing state and sends a definition level. Two LiveDataBus channels
 * and one EventBus subscription feed outside updates into these same methods, each filtered by
 * this view's cameraId, while curLoadStatus holds the state that setLoadingState writes and the
 * other checks read.
 */
package com.valvodor.device.impl.kvs.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ktxRunOnUiDelay
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.KvsShowItemLayoutBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.manager.KvsPullFlowManager
import com.valvodor.device.impl.kvs.ui.KvsShowActivity
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.PeerConnection
import org.webrtc.VideoFrame

/**
 * The context is cast to KvsShowActivity at construction, so inflating this view in any other
 * context throws a ClassCastException.
 */
class KvsBigShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {


    /**
     * This one cast serves as the lifecycle owner for both LiveData observers, the source of
     * isActivityVisible checks and the activity for custom tabs and setVideoTime.
     */
    private val curActivity = context as KvsShowActivity
    internal var TAG: String = KvsBigShowView::class.java.simpleName


    //当前相机id
    internal var cameraId: String = ""

    //当前加载的状态
    var curLoadStatus: Int = 0
    //布局绑定
    var binding: KvsShowItemLayoutBinding =
        KvsShowItemLayoutBinding.inflate(LayoutInflater.from(curActivity), this, true)

    /**
     * The init block wires things in a fixed order: click handlers, registering the surface with
     * the activity, the first-frame callback, observers and EventBus. It ends by setting
     * curLoadStatus to -1, which has no setLoadingState branch, so no overlay state counts as
     * current until the first setLoadingState call.
     */
    init {
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            // With no network, retry does not reconnect. It shows loading, announces status 0 on
            // LIVEDATA_CAM_UPDATE, and 1.5 s later posts type 16 on LIVEDATA_CAM_DATA, whose
            // branch in observerKvsData can put this view back into failure state 1.
            if (!NetUtils.isNetworkAvailable(CommonApp.getInstance())) {
                setLoadingState(0)
                LiveDataBus.get()
                    .with("LIVEDATA_CAM_UPDATE")
                    .setValue(
                        CamUpdateType(
                            12,
                            0, cameraId
                        )
                    )
                postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                        .setValue(
                            CamUpdateType(
                                16,
                                cameraId
                            )
                        )
                }, 1500)
            } else {
                Logger.d(TAG, "kvs拉流--重试按钮点击--------------")
                startCameraShow()
            }
        }
        // With no network, the overlay shows loading for 1.5 s, then returns to privacy state 4
        // with a network-error toast. Online, the view shows loading and asks KvsCamUtils to turn
        // privacy off; the stream restart itself runs through setCamPrivateMode(false), reached
        // from LiveData type 7 or EventBus tag 1.
        binding.vCamLoadTip.tvPrivateTipBtn.setOnClickListener {
            if (!NetUtils.isNetworkAvailable(CommonApp.getInstance())) {
                setLoadingState(0)
                postDelayed({
                    setLoadingState(4)
                    TipUtil.showToast(
                        CommonApp.getInstance(),
                        R.string.kpad_network_error
                    )
                }, 1500)
            } else {
                setLoadingState(0)
                KvsCamUtils.setPrivacy(cameraId, false)
            }

        }
        binding.vCamLoadTip.tvCamHelp.setOnClickListener {
            var faqUrl = resources.getString(R.string.milebex_cam_offline_faq)
            // If the selected camera type is in DeviceType.oscCameras, the second FAQ string
            // replaces the default one.
            if (DeviceType.oscCameras.contains(TyCamManager.getCurSelectType())) {
                faqUrl = resources.getString(R.string.milebex_osc_offline_faq)
            }
            // The resource text is appended as an already-encoded path after an https scheme, so
            // it must hold host and path without a scheme of its own.
            val uri = Uri.Builder().scheme("https").appendEncodedPath(faqUrl).build()
            val intent: CustomTabsIntent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(
                curActivity, intent, uri,
                WebviewFallback()
            )
        }

        // This runs in init so the activity holds the renderer before any stream can start.
        curActivity.setCurBigShowView(binding.vKvsShow)

        binding.flKvsShow.setClickListener(object : ZoomableFrameLayout.ClickListener {
            override fun onSingleClick() {
                // A tap posts tag 332 only once a camera id is set; this view's own subscriber
                // acts only on tag 1, so it ignores this message.
                if (cameraId.isNotEmpty()) {
                    EventBus.getDefault().post(
                        EventBusMessage(
                            true,
                            332, ""
                        )
                    )
                }
            }

        })

        binding.vKvsShow.addFirstFrameListener(object : CustomSurfaceViewRender.FirstFrameListener {
            override fun onFirstFrame(videoFrame: VideoFrame) {
                //连接>=检测
                if (!checkKvsSuccess())return
                val kvsManager = KvsCamManager.getKvsManager(cameraId)
                // A session entered with isSdEnter keeps the loading overlay for 1000 ms longer;
                // otherwise the block runs on the next UI pass with no delay.
                val delayTime = if (kvsManager.curKvsPlayStatus.isSdEnter) 1000L else 0L
                ktxRunOnUiDelay(delayTime) {
                    //连接>=检测
                    if (!checkKvsSuccess())return@ktxRunOnUiDelay
                    Logger.d(TAG, "kvs拉流------关闭加载圈")
                    // The play flags are updated before the overlay changes, so isSdEnter no
                    // longer adds a delay to later first frames.
                    kvsManager.curKvsPlayStatus.isSdEnter = false
                    kvsManager.curKvsPlayStatus.isPlaying = true
                    setLoadingState(2)
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .setValue(
                            CamUpdateType(
                                12,
                                2, cameraId
                            )
                        )
                    TyCamManager.getCamStatus(cameraId).setPlayStatus(true)
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(2, false, cameraId))
                    //检测画质
                    updateCamClarity()
                }

            }
        })

        //数据监听
        observerKvsData()

        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        curLoadStatus = -1
    }


    /**
     * Example: with curLoadStatus 0, ICE CONNECTED and status "live", the result is true. The same
     * values with curLoadStatus 2 give false, so the success path runs at most once per load cycle
     * until something sets another state.
     */
    internal fun checkKvsSuccess(): Boolean {
        val kvsManager = KvsCamManager.getKvsManager(cameraId)
        return curLoadStatus != 2 &&
                curLoadStatus != 4 &&
                kvsManager.curIceState == PeerConnection.IceConnectionState.CONNECTED &&
                kvsManager.curKvsPlayStatus.curPlayStatus == "live"
    }


    /**
     * 检测画质
     */
    internal fun updateCamClarity() {
        val quality = ShareCamUtil.getCamQuality(cameraId)
        // Quality 4 maps to definition "0"; every other value maps to "1".
        val clarity: String = if (quality == 4) {
            "0"
        } else {
            "1"
        }
        KvsCamUtils.setDefinitionLevel(cameraId, clarity)
        val kvsManager = KvsCamManager.getKvsManager(cameraId)
        // The flag is set on the shared play status only after the definition request has been
        // sent.
        kvsManager.curKvsPlayStatus.isChangeQuality = true
    }

    /**
     * 更新通知数据
     */
    private fun observerKvsData() {
        // Both observers are tied to the activity's lifecycle, so they stay active until the
        // activity is destroyed, whether or not release() was called.
        LiveDataBus.get()
            .with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(
                curActivity as LifecycleOwner
            ) {

                // Type 25 is handled before the visibility gate, so it reloads even while the
                // activity is hidden. Resetting curIceState to NEW makes startCameraShow skip its
                // keep-connection branch and start a new peer client.
                if (it.updateType == 25) {
                    if (TextUtils.isEmpty(cameraId)) return@observe
                    if (TextUtils.isEmpty(it.status as String)) return@observe
                    val simplifyMac = DeviceController.simplifyMac(cameraId)
                    if (simplifyMac == DeviceController.simplifyMac(it.status as String)) {
                        Logger.d(TAG, "kvs拉流----------重新加载-----------")
                        val kvsManager = KvsCamManager.getKvsManager(cameraId)
                        kvsManager.curIceState = PeerConnection.IceConnectionState.NEW
                        startCameraShow()
                    }
                }

                // Every type other than 25 is dropped while the activity is not visible.
                if (!curActivity.isActivityVisible()) {
                    return@observe
                }
                when (it.updateType) {
                    16 -> {
                        Logger.d(TAG, "kvs网络连接--UPDATE_PLAY_RETRY1")
                        if (TextUtils.isEmpty(cameraId)) return@observe
                        if (TextUtils.isEmpty(it.status as String)) return@observe
                        Logger.d(TAG, "kvs网络连接--UPDATE_PLAY_RETRY2")
                        // Type 16 matches ids with macContrast, while type 22 compares
                        // simplifyMac(cameraId) directly with the status text.
                        if (!ShareCamUtil.macContrast(cameraId, it.status as String)) return@observe
                        Logger.d(TAG, "kvs网络连接--UPDATE_PLAY_RETRY3")
                        setLoadingState(1)
                        // Mute is read for the selected camera id, not for cameraId; a value of 0
                        // turns voice off on this view's manager.
                        val curMute =
                            ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
                        if (curMute == 0) {
                            val kvsManager = KvsCamManager.getKvsManager(cameraId)
                            kvsManager.setVoiceEnable(false)
                        }
                    }
                    22 -> {
                        if (TextUtils.isEmpty(cameraId)) return@observe
                        if (TextUtils.isEmpty(it.status as String)) return@observe
                        if (DeviceController.simplifyMac(cameraId) == it.status as String) {
                            Logger.d(TAG, "kvs网络连接--UPDATE_OFFLINE_CAM")
                            setLoadingState(1)
                            val kvsManager = KvsCamManager.getKvsManager(cameraId)
                            // The failure overlay with its retry button is shown before the
                            // manager disconnects.
                            kvsManager.disconnect()
                        }
                    }
                    10 -> {
                        // Types 10 and 7 here, and 1, 5 and 12 on the other channel, act only when
                        // the selected camera id equals simplifyMac(cameraId, false), so only the
                        // view for the selected camera responds.
                        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                                cameraId, false
                            )
                        ) {
                            // showAnim is the inverse of isShow: with isShow false the text fades
                            // out after 3 s, and with isShow true it stays on screen.
                            showPlayStateInfo(
                                true, it.status as String, !it.isShow
                            )
                        }
                    }
                    7 -> {
                        Logger.d(TAG, "setCamPrivate--setCamPrivateMode=${it.status as Boolean}")
                        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                                cameraId, false
                            )
                        ) {
                            Logger.d(TAG, "kvs拉流--LiveDataBus-------关闭隐私模式")
                            setCamPrivateMode(it.status as Boolean)
                        }
                    }
                    else -> {
                    }
                }
            }

        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(
                curActivity as LifecycleOwner
            ) {
                if (!curActivity.isActivityVisible()) {
                    return@observe
                }
                when (it.updateType) {
                    1 -> {
                        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                                cameraId,
                                false
                            )
                        ) {
                            startPlayAnim(binding.tvPlayStateTip, 0)
                        }
                    }
                    2 -> {
                        // Type 2 matches on the event's own cameraId. true pauses rendering and
                        // false lifts frame-rate reduction. The first-frame path posts type 2 with
                        // false for this camera, so the start of playback passes through here too.
                        if (ShareCamUtil.macContrast(it.cameraId, cameraId)) {
                            val isPause = it.status as Boolean
                            if (isPause) {
                                binding.vKvsShow.pauseVideo()
                            } else {
                                binding.vKvsShow.disableFpsReduction()
                            }
                        }
                    }
                    5 -> {
                        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                                cameraId,
                                false
                            )
                        ) {
                            val showSpeed = it.status as Boolean
                            if (showSpeed) {
                                showVideoTime(true, false)
                            } else {
                                showVideoTime(false, false)
                            }
                        }
                    }
                    12 -> {
                        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                                cameraId,
                                false
                            )
                        ) {
                            // Only status 0 is acted on, and only when the view is not already
                            // loading. This view's own status-0 posts follow setLoadingState(0),
                            // so they do not run it twice.
                            val statusType = it.status as Int
                            if (statusType == 0 &&
                                curLoadStatus != 0
                            ) {
                                Logger.d(TAG, "kvs拉流-----加载中----")
                                //正在加载
                                setLoadingState(0)
                            }
                        }
                    }
                    17 -> {
                        // Type 17 with true hides the video-time bar for any camera;
                        // stopCameraShow posts it when TyCamManager.curCamStatus is 2.
                        if (it.status as Boolean) {
                            showVideoTime(false, false)
                        }
                    }
                    else -> {
                    }
                }
            }
    }


    /**
     * 修改相机id
     * @param cameraId String
     */
    fun setCurCameraId(cameraId: String) {
        // An empty id is ignored, so this setter never clears cameraId; release() does.
        if (cameraId.isEmpty()) return
        this.cameraId = cameraId
    }

    /**
     * 开启相机显示
     */
    fun startCameraShow() {
        // The method does nothing unless this view is VISIBLE. An empty id sets state 5, which
        // setLoadingState has no branch for, so only curLoadStatus changes.
        if (visibility != VISIBLE) return
        if (cameraId.isEmpty()) {
            setLoadingState(5)
            return
        }
        TyCamManager.setCurSelectCamId(cameraId)

        val device = DeviceUtil.getDevice(cameraId)
        // A missing device and a false or missing WO_IOT_CONNECTED are both treated as offline.
        val cloudConnection = device?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
        //更新离线显示视图
        if (cloudConnection == null || !cloudConnection) {
            // The view shows loading, then the offline guide after 500 ms, while status 6 is
            // announced to listeners at once.
            setLoadingState(0)
            postDelayed({
                setLoadingState(6)
            }, 500)
            LiveDataBus.get()
                .with("LIVEDATA_CAM_UPDATE")
                .setValue(
                    CamUpdateType(
                        12,
                        6, cameraId
                    )
                )
        } else {
            // device is non-null here because a null device took the offline branch. With privacy
            // on, the view shows state 4 and opens no connection.
            if (device!!.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)) {
                setLoadingState(
                    4
                )
            } else {
                setLoadingState(0)
                LiveDataBus.get()
                    .with("LIVEDATA_CAM_UPDATE")
                    .setValue(
                        CamUpdateType(
                            12,
                            0, cameraId
                        )
                    )
                val kvsManager: KvsPullFlowManager = KvsCamManager.getKvsManager(cameraId)
                // Reuse needs all three: no pending rePullFlow, a valid client and ICE CONNECTED.
                // It then turns on triggerReconnect, sets play mode 0, sends the start command and
                // calls retryReconnect. In any other case a new peer client is started that
                // renders into vKvsShow.
                if (!kvsManager.curKvsPlayStatus.rePullFlow && kvsManager.isValidClient() && kvsManager.curIceState == PeerConnection.IceConnectionState.CONNECTED) {
                    kvsManager.curKvsPlayStatus.triggerReconnect = true
                    kvsManager.curKvsPlayStatus.curPlayMode = 0

                    //处于连接状态---保持连接
                    Logger.d((TAG), "kvs拉流--保持连接--直接发指令")
                    KvsCamUtils.kvsStartOrStop(cameraId, true)
                    kvsManager.retryReconnect()
                } else {
                    val simplifyMac = DeviceController.simplifyMac(cameraId)
                    kvsManager.startPeerClient(simplifyMac, binding.vKvsShow)
                }
                val mRemoteVideoTrack = kvsManager.curVideoTrack

                // A null track skips this step; an existing but disabled track restarts play and
                // lifts frame-rate reduction.
                if (mRemoteVideoTrack != null && !mRemoteVideoTrack.enabled()) {
                    kvsManager.startPlayKvs()
                    binding.vKvsShow.disableFpsReduction()
                }

            }
        }

    }


    /**
     * 关闭相机显示
     */
    fun stopCameraShow(stopShowStatus: Int) {
        // The guards match startCameraShow: nothing happens when the view is hidden, and an empty
        // id gives state 5.
        if (visibility != VISIBLE) return
        if (cameraId.isEmpty()) {
            setLoadingState(5)
            return
        }
        if (TyCamManager.curCamStatus == 2) {
            LiveDataBus.get()
                .with("LIVEDATA_CAM_UPDATE")
                .setValue(CamUpdateType(17, true))
        }
        // stopShowStatus goes straight to setLoadingState, so a value without a branch only
        // changes curLoadStatus.
        setLoadingState(stopShowStatus)
        //关闭相机显示
        KvsCamUtils.kvsStartOrStop(cameraId, false)
        val kvsManager: KvsPullFlowManager = KvsCamManager.getKvsManager(cameraId)
        // Audio is turned off and triggerReconnect cleared, so this camera's manager stops
        // reconnecting; isPlaying false undoes the true set when the first frame arrived.
        kvsManager.setAudioTrack(false, false)
        //关闭重连
        kvsManager.curKvsPlayStatus.triggerReconnect = false
        kvsManager.curKvsPlayStatus.isPlaying = false
    }


    /**
     * 开启播放暂停动画
     * @param animView View
     * @param delayMillis Long
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        // The fade-out goes through this view's message queue, so even a delay of 0 runs after the
        // current message, and pending fades are never cancelled.
        postDelayed({
            ShareCamUtil.startAlphaOutAnim(animView)
        }, delayMillis)
    }


    /**
     * 开启播放状态文字动画
     * @param isShow Boolean
     * @param showText String
     * @param showAnim Boolean
     * 开启播放暂停动画
     */
    fun showPlayStateInfo(isShow: Boolean, showText: String, showAnim: Boolean) {
        // With showAnim the text fades in and then fades out after 3000 ms; without it the text
        // stays until a call with isShow false sets it GONE.
        if (isShow) {
            binding.tvPlayStateTip.text = showText
            ShareCamUtil.startAlphaIntAnim(binding.tvPlayStateTip)
            if (showAnim) {
                startPlayAnim(binding.tvPlayStateTip, 3000)
            }
        } else {
            binding.tvPlayStateTip.visibility = GONE
        }
    }


    /**
     * 显示视频时间
     * @param isShow Boolean
     */
    fun showVideoTime(isShow: Boolean, showAnim: Boolean) {
        if (isShow) {
            // The time text is reset to zero before setVideoTime receives the activity, the time
            // text and the red dot.
            binding.tvVideoTime.text = "00:00:00"
            ShareCamUtil.setVideoTime(
                curActivity as AppCompatActivity,
                binding.tvVideoTime,
                binding.ivRedCircle
            )
            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)
            if (showAnim) {
                startPlayAnim(binding.clVideoPart, 3000)
            }
        } else {
            // The fade-out runs only if the bar is visible; the red dot's animation is cleared
            // along with it.
            if (binding.clVideoPart.visibility == VISIBLE) {
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }


    /**
     * 是否关闭隐私模式
     * @param privateMode Boolean
     */
    fun setCamPrivateMode(privateMode: Boolean) {
        // Turning privacy on sets state 4 before stopping, so checkKvsSuccess rejects any frame
        // still arriving. Turning it off needs a camera id; after the start command,
        // startCameraShow rechecks WO_PRIVACY_MODE and shows state 4 again if that run value is
        // still set.
        if (privateMode) {
            Logger.d(TAG, "kvs拉流-------开启隐私模式")
            setLoadingState(4)
            KvsCamUtils.kvsStartOrStop(cameraId, false)
            KvsCamManager.getKvsManager(cameraId).stopPlay()
        } else {
            if (cameraId.isNotEmpty()) {
                Logger.d(TAG, "kvs拉流---------关闭隐私模式")
                KvsCamUtils.kvsStartOrStop(cameraId, true)
                startCameraShow()
            }
        }
    }


    /**
     * 设置加载状态显示相关
     * @param loadState Int
     */
    fun setLoadingState(loadState: Int) {
        // The status is written before the branch, so values with no branch (-1, 5 and others)
        // change curLoadStatus but leave the overlay as it was.
        curLoadStatus = loadState
        when (loadState) {
            0 -> {
                //正在加载
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                //加载动画
                binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE

                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.getInstance().getText(R.string.camera_status_loading)
                //不显示私密模式
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                //不显示引导
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
                // Every state except 2 resets the zoom with restoreSize.
                binding.flKvsShow.restoreSize()
            }
            1 -> {
                //加载失败
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                //隐藏加载动画
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                //展示重试按钮
                binding.vCamLoadTip.ivCamRetry.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.getInstance().getString(R.string.cam_load_fail)

                //不显示私密模式
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                //不显示引导
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE

                binding.flKvsShow.restoreSize()
            }
            2 -> {
                //加载成功
                binding.vKvsShowMask.visibility = View.GONE
                binding.vCamLoadTip.llCamLoading.visibility = View.GONE
                Logger.d(TAG, "kvs拉流------开启预览成功--开始播放")
            }
            4 -> {
                //私密模式
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                //隐藏加载动画
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE

                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE

                binding.vCamLoadTip.llPrivateTip.visibility = View.VISIBLE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE

                binding.flKvsShow.restoreSize()
            }
            6 -> {
                //离线引导
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                //隐藏加载动画
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE

                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE

                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
                binding.flKvsShow.restoreSize()
            }

        }
    }


    /**
     * 释放资源
     */
    fun release() {
        // Clearing cameraId first makes later LiveData handlers stop at their isEmpty checks,
        // since the observers stay active until the activity is destroyed.
        cameraId = ""
        binding.vKvsShow.release()
        EventBus.getDefault().unregister(this)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //页面大小发生变化，重置手势属性
        if (w != oldw || h != oldh) {
            binding.flKvsShow.restoreSize()
        }
    }


    /**
     * 获取eventbus通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(data: EventBusMessage) {
        // Only tag 1 is handled: its object is cast to Boolean and passed to setCamPrivateMode
        // when the selected camera matches.
        when (data.tag) {
            1 -> {
                if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                        cameraId,
                        false
                    )
                ) {
                    // The identity hash in the log tells apart several instances of this view that
                    // receive the same broadcast.
                    val helpCode = System.identityHashCode(this)
                    Logger.d(TAG, "kvs拉流--eventbus-------关闭隐私模式--内存地址：$helpCode")
                    setCamPrivateMode(data.getObject() as Boolean)
                }
            }
        }
    }

}
