/*
 * Shows one floating camera preview window, tagged "CamShow" in FloatX, that plays a KVS/WebRTC
 * stream for a single device while the user moves through the app. showCamWindow stores the device
 * and context, builds the window through initCameraWindow, then calls startKvsPlay, which either
 * shows the privacy mask or starts the peer client rendering into the surface view. Load state is
 * tracked in curLoadStatus through setLoadingState, and the first-frame listener moves it to the
 * rendered state. The menu hides itself through a CancelAnimTask posted on the close button, MQTT
 * kvsBackToApp messages switch privacy mode, and closeCamWindow hides the window and can stop
 * playback and audio.
 */
package com.valvodor.device.impl.kvs.manager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.KvsSmallWindowShowBinding
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.floatview.FloatConfig
import com.valvodor.device.impl.camshare.view.floatview.FloatX
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import com.valvodor.device.impl.kvs.util.KvsCamUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.webrtc.PeerConnection
import org.webrtc.VideoFrame

/**
 * Implements MqReceiver so that initCameraWindow can register it with CommonApp.mService and
 * onMqttMsg receives privacy updates.
 */
class KvsFloatViewManager : MqReceiver {
    val TAG = KvsFloatViewManager::class.java.simpleName
    /**
     * Only the enter-large-window button uses it, casting it to Activity for navigation, so it
     * must be an Activity when that button is tapped.
     */
    private var curContext: Context? = null
    /**
     * Replaced with a fresh inflation on every initCameraWindow call, and setLoadingState checks
     * isInitialized before touching it.
     */
    internal lateinit var binding:KvsSmallWindowShowBinding
    internal lateinit var kvsDeviceId:String
    private var curDevice: IDevice? = null
    /**
     * Set from device run data in startKvsPlay and from setPrivacy messages in onMqttMsg; while
     * true the pause and mute buttons only show a toast.
     */
    private var isPrivateMode = false
    /**
     * Last value passed to setLoadingState, -1 until the first call; the first-frame listener acts
     * only when it is neither 2 nor 4.
     */
    var curLoadStatus = -1

    private lateinit var cancelAnimTask: CancelAnimTask
    /**
     * Slides the bottom bar and close button out; it is posted with a delay on ivWindowClose, and
     * removeCallbacks only cancels it when given the same instance, so one instance is kept per
     * binding.
     */
    class CancelAnimTask(view: KvsSmallWindowShowBinding) :Runnable{

        var curView: KvsSmallWindowShowBinding = view

        override fun run() {
            ShareCamUtil.startBottomOutAnim(curView.clBottomPart)
            ShareCamUtil.startTopOutAnim(curView.ivWindowClose)
        }
    }
    /**
     * Inflates the window with no parent, wires every button, sizes and registers the float
     * config, then registers for MQTT in the background.
     */
    fun initCameraWindow(context: Context) {
        binding= KvsSmallWindowShowBinding.inflate(LayoutInflater.from(context),null,false)
        //重新渲染
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            // Without network the loading state shows for 1500 ms and then falls back to the
            // failed state, so a tap still gives visible feedback.
            if (NetUtils.isNetworkAvailable(CommonApp.instance)) {
                setLoadingState(0)
                startKvsPlay()
            }else{
                setLoadingState(0)
                binding.ivWindowClose.postDelayed({
                    setLoadingState(1)
                },1500)
            }
        }
        //关闭隐私模式
        binding.vCamLoadTip.tvPrivateTipBtn.setOnClickListener {
            // Only sends the privacy-off request and shows loading; in the shown code playback
            // restarts when onMqttMsg gets a setPrivacy message with open false.
            setLoadingState(0)
            KvsCamUtils.setPrivacy(kvsDeviceId,false)
        }
        //点击关闭
        binding.ivWindowClose.setOnClickListener {
            // Restarts the 5 s hide timer before closing with the default full stop and animation.
            resetMenuAnim()
            closeCamWindow()
        }
        //暂停
        binding.ivWindowPause.setOnClickListener {
            resetMenuAnim()
            if(isPrivateMode){
                DeviceApp.instance.getString(R.string.cam_turn_off_privacy_tip).showToast()
                return@setOnClickListener
            }
            val kvsManager = KvsCamManager.getKvsManager(kvsDeviceId)
            // The selected state means paused: unselected stops the stream and pauses the
            // renderer, selected resumes and re-enables full frame rate, and the flag flips
            // afterwards.
            if (!binding.ivWindowPause.isSelected) {
                //暂停
                kvsManager?.stopPlayKvs()
                binding.tcvCamWindowShow.pauseVideo()
            } else {
                //开启
                kvsManager?.startPlayKvs()
                binding.tcvCamWindowShow.disableFpsReduction()
            }
            binding.ivWindowPause.isSelected = !binding.ivWindowPause.isSelected
        }
        //静音/开音
        binding.ivWindowMute.setOnClickListener {
            resetMenuAnim()
            if(isPrivateMode){
                DeviceApp.instance.getString(R.string.cam_turn_off_privacy_tip).showToast()
                return@setOnClickListener
            }
            muteClick()
        }
        //进入大窗口
        binding.ivWindowEnter.setOnClickListener {
            if(curDevice!=null && curContext!=null){
                // Destroys the float without stopping the stream and without animation before
                // opening the full-screen page.
                closeCamWindow(true,false,false)
                ARouterUtil.navigation(curContext as Activity,"/device/deviceBatteryCamShow","deviceMac", curDevice!!.uniqueId())
            }
        }

        binding.tcvCamWindowShow.addFirstFrameListener(object : CustomSurfaceViewRender.FirstFrameListener {
            override fun onFirstFrame(videoFrame: VideoFrame) {
                val kvsManager = KvsCamManager.getKvsManager(kvsDeviceId)
                // Acts once per load: skips frames while already rendered (2) or private (4), and
                // needs ICE CONNECTED plus a "live" play status.
                if(curLoadStatus!=2 && curLoadStatus!=4
                    && kvsManager.curIceState == PeerConnection.IceConnectionState.CONNECTED
                    && kvsManager.curKvsPlayStatus.curPlayStatus == "live"){
                    ktxRunOnUi {
                        Logger.d(TAG, "kvsFloat------开启预览成功-onSuccess2")
                        //第一次开始
                        kvsManager.curKvsPlayStatus.isPlaying = true
                        setLoadingState(2)
                        //设置声音,静音状态需要的是关闭
                        val camMute = ShareCamUtil.getCamMute(kvsDeviceId) != 1
                        kvsManager?.setAudioTrack(camMute,false)
                        TyCamManager.getCamStatus(kvsDeviceId)?.playStatus = true
                        //流量提醒
                        if(!NetUtils.isWifi(DeviceApp.instance)){
                            val tipInfo = DeviceApp.instance.getString(R.string.cam_flow_tip)
                            showTipInfo(true,tipInfo,true)
                        }else{
                            binding.tvStatusTip?.visibility = View.GONE
                        }
                        //显示菜单栏
                        setShowMenu(true,true)
                        updateCamClarity()
                    }
                }
            }
        })


        // Rebuilt for the new binding so pending hides target the current views.
        cancelAnimTask = CancelAnimTask(binding)

        // Width is 95% of the screen and height uses the device type set before this call; a 1080
        // px screen gives width 1026, height 641 for WoCamKvs5mp or 577 otherwise, and raw X 27
        // centers it.
        val  screenWidth = DeviceApp.instance.resources.displayMetrics.widthPixels.toFloat()
        val width = (screenWidth * 0.95F).toInt()
        val height =
            if(curDevice?.devType == DeviceType.WoCamKvs5mp.code) width * 0.625
            else width * 0.563 //10mp的宽高比约为16/9
        val floatConfig = FloatConfig(binding.root, "CamShow")
            .setTouchView(binding.vTouchView)
            .setFloatViewWidth(width)
            .setFloatViewHeight(height.toInt())
            .setRawX((screenWidth * 0.05F / 2).toInt())
            .setRawY(400)
        floatConfig.setDesktopShow(false)
        // A touch-up that counts as a click toggles the menu, and returning true marks the event
        // as handled.
        floatConfig.setTouchActionUpListener{
                controller,event,performClick->
            if(performClick == true){
                //显示菜单栏
                setMenuAnimShow()
            }
            true
        }
        FloatX.get().addFloat(floatConfig)
        // Polls up to 100 times at 100 ms, about 10 s, for the MQTT service; if it is still null
        // an error is logged and the safe call skips registration.
        MainScope().launch (Dispatchers.IO){
            var delayTime = 100
            while (CommonApp.mService == null && delayTime>0){
                delay(100)
                delayTime--
            }
            if(CommonApp.mService == null) Logger.e(TAG,"等待MQTT服务超时，添加消息接收器失败")
            // 添加control service可能为空
            CommonApp.mService?.register(this@KvsFloatViewManager, emptyList())
        }
    }

    /**
     * 开始播放
     */
    fun startKvsPlay() {
        // Privacy mode shows the privacy mask, dims the buttons and returns before any peer
        // connection starts.
        if(curDevice?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) == true){
            isPrivateMode = true
            setLoadingState(4)
            updatePrivateView(true)
            return
        }else{
            isPrivateMode = false
            updatePrivateView(false)
        }
        setLoadingState(0)
        val kvsManager = KvsCamManager.getKvsManager(kvsDeviceId)
        // Starts the peer client for the simplified MAC into the window's renderer; a track that
        // exists but is disabled, as after a pause, is re-enabled.
        kvsManager.startPeerClient(DeviceController.simplifyMac(kvsDeviceId),binding.tcvCamWindowShow)
        if(kvsManager?.curVideoTrack?.enabled() == false){
            kvsManager?.startPlayKvs()
            binding.tcvCamWindowShow.disableFpsReduction()
        }
    }

    /**
     * A null device is ignored; any existing "CamShow" float is closed first, and the device is
     * stored before initialization because the window height depends on its type.
     */
    fun showCamWindow(curDevice: IDevice?, curContext: Context?) {
        if(curDevice == null) return
        FloatX.get().close("CamShow")
        this.curContext = curContext
        this.curDevice = curDevice
        this.kvsDeviceId = curDevice.uniqueId()
        TyCamManager.setCurSelectType(curDevice.devType)
        val camMute = ShareCamUtil.getCamMute(curDevice.uniqueId())
        //初始化窗口
        instance!!.initCameraWindow(DeviceApp.instance)
        // The mute button reflects the stored mute value, and the pause button always starts
        // unselected.
        binding.ivWindowMute.isSelected = camMute == 1
        binding.ivWindowPause.isSelected = false
        TyCamManager.setCurSelectCamId(kvsDeviceId)
        //开始播放
        startKvsPlay()
        // The menu shows without the auto-hide timer; it starts only after the first frame through
        // setShowMenu(true, true).
        setShowMenu(true,false)
        FloatX.get().show("CamShow")
        // Sending the app to the background closes the window; closeCamWindow clears this
        // callback.
        ActivityManager.setAppForegroundCallBack(object :ActivityManager.AppForegroundCallBack{
            override fun isAppForeground(isForeground: Boolean) {
                if(!isForeground){
                    closeCamWindow()
                }
            }
        })
    }

    //needAnimation 是否需要按下动画
    fun closeCamWindow(isDestroy:Boolean= true,isStopPlay:Boolean = true,needAnimation:Boolean = true) {
        // Teardown runs only when the touch view is visible, and any exception, including an
        // uninitialized binding, is caught and printed.
        try {
            FloatX.get().hidden("CamShow",needAnimation)
            if(isDestroy){
                if(binding.vTouchView.visibility == View.VISIBLE){
                    if(isStopPlay)
                        KvsCamUtils.kvsStartOrStop(kvsDeviceId,false)
                    KvsCamManager.getKvsManager(kvsDeviceId).clearPlayView()
                    AudioMangerUtils.destroyAudio()
                }
            }
            ActivityManager.setAppForegroundCallBack(null)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /*******************************************
     ********************内部方法********************
     *******************************************/
    private fun muteClick() {
        // Flips the current voice state: voice on gives 1, camVoice 0, voice is disabled,
        // soundStatus 1 is stored as muted and the mute button becomes selected.
        val kvsManager = KvsCamManager.getKvsManager(kvsDeviceId)
        //声音控制
        val voiceEnable = if(kvsManager?.getVoiceEnable() == true) 1 else 0
        val camVoice = voiceEnable xor 1
        val setVoiceEnable = kvsManager.setVoiceEnable(camVoice == 1)
        // UI, speaker and stored state change only when the manager accepts the change; otherwise
        // a failure toast shows.
        if(setVoiceEnable == true){
            //设置rtc流声音
            KvsCamUtils.setAudioTrack(kvsManager.kvsDeviceId,camVoice == 1,false)
            val soundStatus = camVoice xor 1
            //免提设置
            AudioMangerUtils.setSpeakerPhoneOn(camVoice == 1)
            //保存状态到本地
            ShareCamUtil.setCamMute(kvsDeviceId,soundStatus)
            //更新UI
            binding.ivWindowMute.isSelected = soundStatus == 1
        }else{
            DeviceApp.instance.getString(R.string.operation_failed).showToast()
        }
    }
    //按钮切换效果==============
    fun updatePrivateView(isPrivateMode: Boolean) {
        // Both controls drop to 40% opacity in privacy mode and return to full otherwise.
        binding.ivWindowPause.alpha = if(isPrivateMode) 0.4F else 1F
        binding.ivWindowMute.alpha = if(isPrivateMode) 0.4F else 1F
    }

    //流量变动提醒==============
    fun showTipInfo(isShow:Boolean, showText:String, showAnim:Boolean){
        // Showing fades the text in and, with showAnim, fades it out after 3000 ms; hiding sets
        // GONE at once without animation.
        if(isShow){
            binding.tvStatusTip.text = showText
            ShareCamUtil.startAlphaIntAnim(binding.tvStatusTip)
            if(showAnim) startPlayAnim(binding.tvStatusTip,3000)
        }else{
            binding.tvStatusTip.visibility = View.GONE
        }
    }

    fun startPlayAnim(animView: View, delayMillis:Long){
        // The delay is posted on tvStatusTip whatever view is passed, while the fade-out applies
        // to animView.
        binding.tvStatusTip.postDelayed({
            ShareCamUtil.startAlphaOutAnim(animView)
        },delayMillis)
    }

    //设置重试显示======
    fun setCamStatusRetry() {
        // Runs on the UI thread so it can be called from stream callbacks; it shows the retry
        // state and clears the current stream session.
        ktxRunOnUi {
            try {
                setLoadingState(1)
                KvsCamManager.getKvsManager(kvsDeviceId)?.clearCurKvs(true)
            }catch (e:Exception){ e.printStackTrace()}
        }
    }

    //设置动画显示======
    fun setMenuAnimShow(){
        //控制显示或隐藏
        if(binding.ivWindowClose.visibility == View.VISIBLE){
            // A visible menu is hidden at once after canceling any pending hide; a hidden one
            // slides in and schedules the 5 s hide when its in-animation ends.
            binding.ivWindowClose.removeCallbacks(cancelAnimTask)
            ShareCamUtil.startBottomOutAnim(binding.clBottomPart)
            ShareCamUtil.startTopOutAnim(binding.ivWindowClose)
        }else{
            binding.ivWindowClose.removeCallbacks(cancelAnimTask)
            ShareCamUtil.startTopInAnim(binding.ivWindowClose)
            ShareCamUtil.startBottomInAnim(binding.clBottomPart){ binding.ivWindowClose?.postDelayed(cancelAnimTask,5000)}
        }
    }
    //重置菜单动画-不显示菜单
    fun resetMenuAnim(){
        // Removing before posting leaves a single pending hide, so each tap restarts the full 5 s.
        binding.ivWindowClose.removeCallbacks(cancelAnimTask)
        binding.ivWindowClose.postDelayed(cancelAnimTask,5000)
    }

    //重置清晰度
    internal fun updateCamClarity() {
        val mac = kvsDeviceId
        val camQuality = ShareCamUtil.getCamQuality(mac)
        // Stored quality 4 maps to level "0"; any other value, including unset, maps to "1".
        KvsCamUtils.setDefinitionLevel(mac,if(camQuality == 4) "0" else "1")
    }

    //设置菜单显示
    fun setShowMenu(isShow:Boolean,isNeedAnim: Boolean){
        // Any pending hide is canceled first; showing with isNeedAnim schedules a new 5 s hide,
        // and hiding sets GONE without animation.
        binding.ivWindowClose.removeCallbacks(cancelAnimTask)
        if(isShow){
            binding.ivWindowClose.visibility = View.VISIBLE
            binding.clBottomPart.visibility = View.VISIBLE
            if(isNeedAnim) binding.ivWindowClose.postDelayed(cancelAnimTask,5000)
        }else{
            binding.ivWindowClose.visibility = View.GONE
            binding.clBottomPart.visibility = View.GONE
        }
    }

    /**
     * loading设置
     */
    internal fun setLoadingState(loadState: Int) {
        // Calls before initCameraWindow are ignored and leave curLoadStatus unchanged; values
        // other than 0, 1, 2 and 4 are stored without changing any view.
        if(!this::binding.isInitialized) return
        curLoadStatus = loadState
        when(loadState){
            //加载中
            0 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text = DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            }
            //渲染成功
            2 -> {
                binding.vKvsShowMask.visibility = View.GONE
                binding.vCamLoadTip.llCamLoading.visibility = View.GONE
            }
            //加载失败
            1 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility =View. VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text = DeviceApp.instance.getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            }
            //隐私模式
            4 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility=View.VISIBLE
            }
        }
    }

    //接收kvsBackToApp消息
    override fun onMqttMsg(topic: String, payload: ByteArray) {
        // Messages are ignored unless a device is set, the touch view is not GONE, and the float
        // view is missing or visible.
        val float = FloatX.get().getFloat("CamShow")
        val floatConfig = float?.floatBuilder
        val v = floatConfig?.floatView
        if(curDevice!=null && binding.vTouchView!=null && binding.vTouchView.visibility != View.GONE
            && (v == null || v.visibility==View.VISIBLE)){
            // The expected topic is built from the user id, the simplified MAC and the device
            // type, and must match exactly.
            val kvsTopic ="switchlink/${UserUtil.getUserId()}/${DeviceController.simplifyMac(curDevice?.uniqueId()!!)}/${curDevice?.devType}/kvsBackToApp"
            if(kvsTopic.equals(topic)){
                val msg = String(payload, Charsets.UTF_8)
                Logger.d(TAG, "kvsFloatView--mqtt消息--topic =${topic} ,msg =${msg}")
                // The payload is read as UTF-8 JSON, and only type setPrivacy is handled, using
                // its boolean open field.
                val jsonObject = JSONObject.parseObject(msg)
                val type = jsonObject.getString("type")
                if(type == "setPrivacy"){
                    isPrivateMode = jsonObject.getBoolean("open")
                    // The new state is written back to the device so a later startKvsPlay reads
                    // the same privacy flag.
                    curDevice?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE,isPrivateMode)
                    if(isPrivateMode){
                        //显示隐私模式
                        setLoadingState(4)
                        updatePrivateView(true)
                    }else{
                        startKvsPlay()
                    }
                }
            }
        }
    }

    /**
     * Connection status changes are ignored.
     */
    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
    }

    companion object {
        private var instance:KvsFloatViewManager?=null
        @Synchronized
        fun getInstance():KvsFloatViewManager{
            if(instance != null){
                return instance!!
            }else{
                instance = KvsFloatViewManager()
                return instance!!
            }
        }
    }
}
