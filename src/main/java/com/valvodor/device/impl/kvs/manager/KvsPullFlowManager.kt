/*
 * Runs the viewer side of a WebRTC session with a camera over an AWS Kinesis Video signaling
 * channel, covering factory setup, playback, audio, recording, snapshots and teardown. A full pull
 * runs initConnectParameter (credentials, TURN/ICE servers, local video track), then
 * startSignalingServer, which opens the WebSocket and calls startWebRtcConnect to build the peer,
 * data channel and SDP offer. Signaling callbacks then feed the answer and ICE candidates back
 * into localPeerClient. curIceState and the flags in curKvsPlayStatus are shared by the peer
 * callbacks and three java.util.Timer tasks: a 5 s ICE-only reconnect, a 15 s full-pull retry and
 * a 15 s live retry. initConnectPre must run before a pull so the factory, EGL context and
 * renderer exist, and clearCurKvs, disconnect or clearSecondaryPage undo that state.
 */
package com.valvodor.device.impl.kvs.manager

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.kinesisvideo.model.ChannelRole
import com.valvodor.common.CommonApp
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.switchbotwebrtc.WebRtcApp
import com.valvodor.switchbotwebrtc.bean.Event
import com.valvodor.switchbotwebrtc.bean.Message
import com.valvodor.switchbotwebrtc.bean.kvs.ChannelInParameter
import com.valvodor.switchbotwebrtc.bean.kvs.ChannelOutParameter
import com.valvodor.switchbotwebrtc.bean.kvs.KvsPlayStatus
import com.valvodor.switchbotwebrtc.bean.kvs.KvsServerRequest
import com.valvodor.switchbotwebrtc.client.KvsConnectionListener
import com.valvodor.switchbotwebrtc.client.SignalingListener
import com.valvodor.switchbotwebrtc.client.SignalingServiceWebSocketClient
import com.valvodor.switchbotwebrtc.controller.AudioChannel
import com.valvodor.switchbotwebrtc.controller.GetUserMediaImpl
import com.valvodor.switchbotwebrtc.controller.StateProvider
import com.valvodor.switchbotwebrtc.data.Credential
import com.valvodor.switchbotwebrtc.engine.AwsEngine
import com.valvodor.switchbotwebrtc.peer.KinesisVideoPeerConnection
import com.valvodor.switchbotwebrtc.peer.KinesisVideoSdpObserver
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.valvodor.switchbotwebrtc.repo.KvsCloudRepo
import com.valvodor.switchbotwebrtc.task.DataIndicatorTask
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import pub.devrel.easypermissions.EasyPermissions

/**
 * @Description kvs拉流管理
 */
class KvsPullFlowManager : StateProvider {
    internal val TAG: String = KvsPullFlowManager::class.java.simpleName
    private lateinit var peerConnectionFactory: PeerConnectionFactory
    /**
     * The single peer connection. It is null until createLocalPeer runs and again after
     * clearCurKvs, disconnect or onAppKill close it, and every signaling callback and timer
     * reaches the peer only through this reference.
     */
    internal var localPeerClient: PeerConnection? = null
    private var localDataChannel: DataChannel? = null
    private var localVideoTrack: VideoTrack? = null
    private var videoSource: VideoSource? = null
    /**
     * Assigned only in initPeerFactory, so getSpeakEnable and setSpeakEnable throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var localAudioTrack: AudioTrack
    private var remoteVideoTrack: VideoTrack? = null
    private var remoteAudioTrack: AudioTrack? = null
    /**
     * Replaced on every startSignalingServer call; isValidClient reports whether its socket is
     * currently open.
     */
    internal var signalingClient: SignalingServiceWebSocketClient? = null
    private var stream: MediaStream? = null
    private var rootEglBase: EglBase? = null
    /**
     * Assigned only when initConnectParameter gets a non-null TURN response; the signaling URLs,
     * candidate messages and data channel label all read it.
     */
    internal lateinit var connectParameter: ChannelOutParameter
    var curRemoteView: SurfaceViewRenderer? = null
    private var getUserMediaImpl: GetUserMediaImpl? = null

    /**
     * Every assignment is stored in the form returned by simplifyMac(cameraId, false), so the
     * value read back can differ from the one assigned.
     */
    var kvsDeviceId: String = ""
        set(cameraId) {
            field = DeviceController.simplifyMac(cameraId, false)
        }

    /**
     * Filled in initConnectParameter and handed to RTCConfiguration in createLocalPeer, so a peer
     * built before a successful initConnectParameter gets the initial empty list.
     */
    private var peerIceServers: List<PeerConnection.IceServer> = ArrayList()
    /**
     * Maps a sender client id to the peer. An entry appears only once that sender's SDP answer
     * arrives, and its presence decides whether an incoming candidate is applied at once or
     * queued.
     */
    internal val peerConnectionFoundMap = HashMap<String, PeerConnection>()
    /**
     * Candidates from a sender that arrived before its answer, kept in arrival order until
     * handlePendingIceCandidates drains and removes them.
     */
    private val pendingIceCandidatesMap = HashMap<String, Queue<IceCandidate>>()
    var curKvsPlayStatus = KvsPlayStatus() //当前kvs状态
    /**
     * Written by the ICE callback, the signaling error and close handlers, clearCurKvs and
     * retryReconnect, and read by all three timer tasks on their Timer threads.
     */
    internal var curIceState: PeerConnection.IceConnectionState = PeerConnection.IceConnectionState.NEW //当前webRtc连接状态 默认NEW
    private var kvsConnectListener: KvsConnectionListener? = null
    /**
     * Non-null while a 15 s full-pull check is pending; the ICE-only check in startWebRtcTimer
     * stops itself whenever this is set, so a full pull takes precedence.
     */
    var pullFlowTimer: Timer? = null //全流程拉流次数阈值3次后停止
    /**
     * Non-null while a 5 s ICE-only check is pending.
     */
    var reconnectTimer: Timer? = null //webRtc重连次数阈值3次后启动全流程拉流 进入全流程拉流后启动定时器
    /**
     * Holds the one-shot 15 s live-mode check armed by retryReconnect.
     */
    var retryTime: Timer? = null //全流程拉流失败后 LIVE模式下15秒循环重连
    /**
     * Incremented by pullFlowReconnect and reset to 0 only in stopPullFlowTimer.
     */
    var curPullFlowTimes: Int = 0 //当前全流程拉流次数
    /**
     * Incremented by webRtcReconnect and reset to 0 only in stopWebRtcTimer.
     */
    var currentReconnectTimes = 0 //当前webRtc重连次数
    /**
     * One limit shared by both the ICE-only counter and the full-pull counter.
     */
    val MAX_RECONNECT_TIMES = 3 //最大重连次数
    /**
     * The same id is passed to startRecordingToFile and stopRecording so both calls refer to one
     * recording.
     */
    private val RECORD_ID = 1 //录像id
    /**
     * Taken from the sender of an incoming SDP offer and used as the recipient of local candidates
     * and answers; it stays null while only this side has made offers.
     */
    internal var recipientClientId: String? = null //接收方id
    /**
     * Built by goDataIndicatorTask around the peer that exists at that moment;
     * destroyDataIndicator clears it so the next call builds one for a new peer.
     */
    private var kvsDataTask: DataIndicatorTask? = null //状态采集warp handler
    internal var curOfferMessage: Message? = null //创建offer message
    /**
     * Set by addStreamToLocalPeer from the RECORD_AUDIO permission check and overwritable through
     * setHasPermBeforeLeave.
     */
    private var hasPermBeforeLeave = false
    /**
     * Last frame captured by takePhoto with isTemp = true.
     */
    var curVideoFrame: Bitmap? = null

    /**
     * Adds onAppKill to the app-wide exception listener list, so the peer is closed when that
     * listener fires; each new instance adds its own entry.
     */
    init {
        CommonApp.exceptionListener.add {
            onAppKill()
        }
    }

    fun initPeerFactory() {
        rootEglBase = EglBase.create()
        // The logger is registered at LS_VERBOSE but forwards only severities whose ordinal is
        // above LS_INFO (warnings, errors) to logcat.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(WebRtcApp.instance)
                .setInjectableLogger({ s: String, severity, s1 ->
                    if (severity.ordinal > Logging.Severity.LS_INFO.ordinal) {
                        Log.d(s1, s)
                    }
                }, Logging.Severity.LS_VERBOSE).createInitializationOptions())
        // Must be created before the audio module, because its inputSamplesInterceptor becomes the
        // module's samples-ready callback and the module is handed back to it two lines later;
        // both !! rely on this order.
        getUserMediaImpl = GetUserMediaImpl(this, ConnectorApp.context)

        val builder = JavaAudioDeviceModule.builder(WebRtcApp.instance)
                .setUseHardwareAcousticEchoCanceler(false)//设置是否使用硬件回声消除
                .setUseHardwareNoiseSuppressor(false)//设置是否使用硬件降噪
        val adm: AudioDeviceModule = builder.setSamplesReadyCallback(getUserMediaImpl!!.inputSamplesInterceptor).createAudioDeviceModule()
        getUserMediaImpl!!.audioDeviceModule = adm as JavaAudioDeviceModule
        // Both codec factories share the root EGL context that initRemoteView also uses; the two
        // true flags enable the Intel VP8 encoder and H.264 high profile.
        val encoderFactory = DefaultVideoEncoderFactory(rootEglBase?.eglBaseContext, true, true)
        val decoderFactory: VideoDecoderFactory = DefaultVideoDecoderFactory(rootEglBase?.eglBaseContext)
        peerConnectionFactory = PeerConnectionFactory.builder().setOptions(PeerConnectionFactory.Options())
                .setAudioDeviceModule(adm).setVideoDecoderFactory(decoderFactory)
                .setVideoEncoderFactory(encoderFactory).createPeerConnectionFactory()

        // The local audio track starts disabled. Only setSpeakEnable turns talk-back on, and
        // addStreamToLocalPeer adds the track only when permission and isAudioSet allow it.
        val audioSource = peerConnectionFactory.createAudioSource(MediaConstraints())//创建本地音频源
        localAudioTrack = peerConnectionFactory.createAudioTrack("KvsAudioTrack", audioSource)//创建本地音频track
        localAudioTrack.setEnabled(false)
    }

    /**
     * 初始化远端VIEW
     * @param remoteView 远端视图
     * @param needInit 是否需要重新init
     */
    fun initRemoteView(remoteView: SurfaceViewRenderer, needInit: Boolean = true) {
        // Stored even when the re-initialization below is skipped, so onAddStream, retryReconnect
        // and webRtcReconnect target this view.
        curRemoteView = remoteView
        Logger.d(TAG, "kvs拉流--isInitView=${remoteView.isInitView}--needInit=$needInit--rootEglBase=$rootEglBase")
        // Skips re-initialization only for a view that is already initialized when the caller
        // passes needInit = false; with the default, the view is always released and set up again.
        if (remoteView.isInitView && !needInit) {
            return
        }
        remoteView.release()
        // Uses the current rootEglBase. After clearCurKvs or disconnect has released it,
        // initPeerFactory must create a new one first, which is the order initConnectPre keeps.
        remoteView.init(rootEglBase?.eglBaseContext, null)
        // Fills the view while keeping the aspect ratio, cropping whatever overflows.
        remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        remoteView.setEnableHardwareScaler(true)
    }

    /**
     * 初始化连接参数
     */
    fun initConnectParameter(curKvsDevice: PhysicalDevice) {
        // Each lookup falls back to a default; the !! and String casts throw if stored metadata
        // has another type.
        val channelName = curKvsDevice.getMeta("channelName", "")!! as String
        val channelArn = curKvsDevice.getMeta("channelARN", "")!! as String
        val awsRegion = curKvsDevice.getMeta("awsRegion", "ap-northeast-1")!! as String
        Logger.d(TAG, "kvs拉流--------channelName=$channelName----awsRegion=$awsRegion")
        //检查KVS证书过期时间
        val mCredential = SpAccessor.getObject(
                "VideoCredentials" + UserUtil.getUserId() + DeviceController.simplifyMac(kvsDeviceId),
                Credential::class.java)
        // With no stored credential the expiry check is skipped.
        mCredential?.let {
            Logger.d(TAG, "kvs--获取证书----拉流中----超时时间--------"
                    + DateUtils.date2Str(Date(it.expiration)) + "--设备ID=" + kvsDeviceId)
            // The refresh window opens 300000 ms (5 minutes) before expiration. For example, with
            // expiration = 1,000,000 ms, any call at 700,000 ms or later asks KvsCamManager for
            // new credentials.
            if (System.currentTimeMillis() >= it.expiration - 300000) {
                Logger.d(TAG, "kvs--获取证书---拉流中-------$kvsDeviceId")
                KvsCamManager.getKvsCredentials(kvsDeviceId)
            }
        }
        // Requests TURN data as a VIEWER of the channel and also passes the current full-pull
        // attempt count.
        val kvsServerResponse = KvsCloudRepo.getTurnService(
                KvsServerRequest(awsRegion, channelName, ChannelRole.VIEWER), kvsDeviceId, channelArn, curPullFlowTimes)
        // On a null response, connectParameter, peerIceServers and localVideoTrack keep their
        // earlier values, and connectParameter stays unset if no earlier call succeeded.
        if (kvsServerResponse != null) {
            val parameters = ChannelInParameter(false, channelName, "", awsRegion, deviceMac = kvsDeviceId)
            connectParameter = ChannelChatRepo.initConnectParameter(parameters, kvsServerResponse)
            peerIceServers = ChannelChatRepo.getIceServerAddress(connectParameter)
            // A non-screencast source whose track addStreamToLocalPeer later attaches to the peer;
            // the track is enabled right away.
            videoSource = peerConnectionFactory.createVideoSource(false)
            localVideoTrack = peerConnectionFactory.createVideoTrack("KvsVideoTrack", videoSource)
            localVideoTrack?.setEnabled(true)
        } else {
            Logger.e(TAG, "kvs拉流--严重错误--kvsServerResponse = null")
        }
    }

    /**
     * 连接kvs 信令服务器
     */
    private fun startSignalingServer() {
        // Two forms of the same endpoint, one carrying only the channel ARN and one also carrying
        // the client id; getSignedUri takes both together with connectParameter.
        val channelArn = connectParameter.wssEndpoint + "?X-Amz-ChannelARN=" + connectParameter.channelArn
        val clientId = connectParameter.wssEndpoint + "?X-Amz-ChannelARN=" + connectParameter.channelArn + "&X-Amz-ClientId=" + connectParameter.clientId
        val mCredential = SpAccessor.getObject(
                "VideoCredentials" + UserUtil.getUserId() + DeviceController.simplifyMac(kvsDeviceId),
                Credential::class.java)
        // Built from the stored access key, secret and session token. The !! on the next line
        // requires a credential stored for this user and device; it throws outside the try
        // otherwise.
        val credentials: BasicSessionCredentials? = mCredential?.let { BasicSessionCredentials(it.access, it.secret, it.token) }
        // Nothing further happens when signing yields no URI.
        AwsEngine.getSignedUri(channelArn, clientId, connectParameter, credentials!!)?.toString()?.let {
            try {
                Logger.d("kvs拉流--开始连接信令服务器")
                val mySignalingListener: SignalingListener = mySignalingListener()
                val executor = Executors.newFixedThreadPool(10)
                // A construction exception is caught and logged, leaving signalingClient as it
                // was, so the isValidClient check below decides what happens next.
                signalingClient = SignalingServiceWebSocketClient(it, mySignalingListener, executor)
            } catch (e: Exception) {
                Logger.d(TAG, "kvs拉流--连接信令服务器--exception=${e.message}")
            }
            // The WebRTC offer starts only if the socket reports open; otherwise the method ends
            // with a log and schedules no retry.
            if (isValidClient()) {
                Logger.d("kvs拉流--成功连接信令服务器")
                startWebRtcConnect()
            } else {
                Logger.d(TAG, "kvs拉流--连接信令服务器--连接异常")
            }
        }
    }

    /**
     * 信令服务器接口
     */
    private fun mySignalingListener(): SignalingListener {
        return object : SignalingListener {//监听信令服务器回调
            override fun onOpen() {
                Logger.d(TAG, "kvs拉流--连接信令服务器--onOpen")
            }

            /**
             * Marks ICE as CLOSED so later timer checks treat the session as broken; the live-mode
             * branch below only inspects pullFlowTimer.
             */
            override fun onClose() {
                curIceState = PeerConnection.IceConnectionState.CLOSED
                Logger.d(TAG, "kvs拉流--连接信令服务器--onClose")
                if (curKvsPlayStatus.curPlayStatus == "live" &&//实况模式
                        !curKvsPlayStatus.rePullFlow && //全流程拉流不启动
                        reconnectTimer == null) {//非webRtc重连
                    pullFlowTimer?.let {
                    }
                }
            }

            /**
             * Handles the camera's offer. The remote offer is applied, the sender is remembered as
             * the recipient of answers and local candidates, and then an answer is created.
             */
            override fun onSdpOffer(event: Event) {
                Logger.d(TAG, "kvs拉流--onSdpOffer")
                localPeerClient?.setRemoteDescription(KinesisVideoSdpObserver(), SessionDescription(SessionDescription.Type.OFFER, Event.parseOfferEvent(event)))
                recipientClientId = event.senderClientId
                createSdpAnswer()
            }

            /**
             * Handles the answer to this side's offer.
             */
            override fun onSdpAnswer(event: Event) {
                Logger.d(TAG, "kvs拉流--收到onSdpAnswer")
                val answer = SessionDescription(SessionDescription.Type.ANSWER, Event.parseSdpEvent(event))
                localPeerClient?.setRemoteDescription(KinesisVideoSdpObserver(), answer)
                //Add ice candidates after offer exchange
                peerConnectionFoundMap[event.senderClientId] = localPeerClient!!
                handlePendingIceCandidates(event.senderClientId)
            }

            override fun onIceCandidate(event: Event) {
                Logger.d(TAG, "kvs拉流--ICE凭证")
                // Candidates that fail to parse are logged and dropped.
                val iceCandidate = Event.parseIceCandidate(event)
                if (iceCandidate != null) {
                    checkAndAddIceCandidate(event, iceCandidate)
                } else {
                    Logger.d(TAG, "kvs拉流--无效的ICE凭证")
                }
            }

            override fun onError(thr: Throwable) {
                Logger.d(TAG, "kvs拉流--连接信令服务器--signaling-onError=$thr")
                // Errors are not retried here; they only move ICE to CLOSED for the timers and
                // callbacks to react to.
                curIceState = PeerConnection.IceConnectionState.CLOSED
            }

            override fun onException(e: Exception) {
                Logger.d(TAG, "kvs拉流--连接信令服务器--signaling--onException=" + e.message)
                curIceState = PeerConnection.IceConnectionState.CLOSED
            }
        }
    }

    /**
     * 本地Peer请求
     */
    private fun createLocalPeer() {
        // Peer settings: one bundled transport for all media, unified-plan SDP to match addTrack,
        // continual candidate gathering, ECDSA certificates, mandatory RTCP mux, no TCP
        // candidates, and video suspension when bandwidth falls below the minimum bitrate.
        Logger.d(TAG, "kvs拉流--createLocalPeer--开始")
        val rtcConfig = PeerConnection.RTCConfiguration(peerIceServers)
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA//Use ECDSA encryption.
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE//Use rtcp mux
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED //Disable TCP
        rtcConfig.suspendBelowMinBitrate = true
        localPeerClient = peerConnectionFactory.createPeerConnection(rtcConfig, object : KinesisVideoPeerConnection() {
            override fun onIceCandidate(iceCandidate: IceCandidate) {
                super.onIceCandidate(iceCandidate)
                // Each local candidate is addressed to recipientClientId and sent over signaling
                // only while the socket is open; otherwise it is dropped.
                val offerUpdateMessage = Message.createIceCandidateMessage(iceCandidate, connectParameter.clientId, recipientClientId)
                if (isValidClient()) {
                    Logger.d("KVSPeerConnection", "kvs发送--本地PeerClient--sendIceCandidate")
                    signalingClient?.sendIceCandidate(offerUpdateMessage)
                }
            }

            override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
                super.onIceConnectionChange(iceConnectionState)
                Logger.d("kvs拉流---WebRtc连接状态---$iceConnectionState---cameraId=$kvsDeviceId")
                // Publishes the new state for the timer tasks before acting on it.
                curIceState = iceConnectionState
                // Reconnection is attempted only on DISCONNECTED, after a reconnect has been
                // enabled, and while the device has network.
                if (curIceState == PeerConnection.IceConnectionState.DISCONNECTED//断开
                        && curKvsPlayStatus.triggerReconnect //触发过重连
                        && NetUtils.isNetworkConnected(CommonApp.instance)) {
                    val device = DeviceUtil.getDevice(kvsDeviceId)
                    // While the device reports privacy mode as true, a disconnect triggers no
                    // reconnect.
                    if (device?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) == true) {
                        return
                    }
                    // An open socket allows an ICE-only reconnect over the same signaling; a
                    // closed one requires a full pull, which rebuilds credentials, channel and
                    // socket.
                    if (isValidClient()) {
                        Logger.d("KVSPeerConnection", "kvs拉流--开始重连--WebRtc重连")
                        webRtcReconnect(true)
                    } else {
                        Logger.d("KVSPeerConnection", "kvs拉流--开始重连----信令服务器重连")
                        MainScope().launch(Dispatchers.Main) {
                            pullFlowReconnect(true)
                        }
                    }
                } else if (curIceState == PeerConnection.IceConnectionState.CONNECTED) {//连接成功
                    // Reports live playback only in live status with play mode 0; with the
                    // internal listener this sets curKvsPlayStatus.isPlaying.
                    if (curKvsPlayStatus.curPlayStatus == "live" && curKvsPlayStatus.curPlayMode == 0) { //非播放模式
                        kvsConnectListener?.setLivePlay(true)//报设备connected
                    }
                    if (curKvsPlayStatus.curPlayMode == 1) { //播放模式
                        MainScope().launch(Dispatchers.Main) {
                            Logger.d("KVSPeerConnection", "kvs拉流--播放模式--WebRtc连接成功")
                        }
                    }
                    // On success every retry path ends: stopWebRtcTimer and stopPullFlowTimer also
                    // reset their counters to 0, and the device's IoT-connected run value is set
                    // true.
                    curKvsPlayStatus.isChangeQuality = false
                    stopWebRtcTimer() //停止webRtc重连
                    stopPullFlowTimer() //停止全流程拉流
                    stopRetryTimer() //停止重新拉流
                    val device = DeviceUtil.getDevice(kvsDeviceId)
                    device?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
                } else if (!NetUtils.isNetworkConnected(CommonApp.instance) && curIceState != PeerConnection.IceConnectionState.CONNECTED) {
                    // Any other state while the phone has no network reports status 2, which the
                    // listener comments describe as a network error.
                    kvsConnectListener?.kvsLoadStatus(2) //网络错误
                }
            }

            override fun onAddStream(mediaStream: MediaStream) {
                super.onAddStream(mediaStream)
                Logger.d("KVSPeerConnection", "kvs拉流--本地PeerClient--onAddStream--${curKvsPlayStatus.curPlayStatus}")
                // Remote media is attached only in live status or play mode 1; streams arriving in
                // other states are ignored.
                if (curKvsPlayStatus.curPlayStatus == "live" || curKvsPlayStatus.curPlayMode == 1) {
                    // Detaches renderers from the previous track before it is replaced, so the
                    // view is not fed by two tracks.
                    curVideoTrack?.removeAllSink()
                    remoteVideoTrack = getRemoteVideoTrack(mediaStream)
                    remoteAudioTrack = getRemoteAudioTrack(mediaStream)
                    Logger.d("KVSPeerConnection", "kvs拉流---onAddStream--2--${curRemoteView?.isInitView}")
                    // Without a current view the track is kept but not rendered.
                    curRemoteView?.let { remoteVideoTrack?.addSink(it) }
                }
            }

            override fun onRemoveStream(mediaStream: MediaStream) {
                super.onRemoveStream(mediaStream)
                kvsConnectListener?.onRemoveStream(mediaStream)
                Logger.d("KVSPeerConnection", "kvs拉流--本地PeerClient--onRemoveStream")
            }

            override fun onDataChannel(dataChannel: DataChannel) {
                super.onDataChannel(dataChannel)
            }
        })
        // Both steps need the peer that was just created; statistics collection starts first, then
        // the local tracks are attached.
        goDataIndicatorTask()
        addStreamToLocalPeer()
    }
    /**获取视频流
     * @param stream 远端流
     */
    private fun getRemoteVideoTrack(stream: MediaStream): VideoTrack? {
        // Returns the first video track, or null when the list is null or empty.
        return if (stream.videoTracks != null && stream.videoTracks.size > 0) stream.videoTracks[0] else null
    }

    /**
     * 获取音频流
     * @param stream 远端流
     */
    private fun getRemoteAudioTrack(stream: MediaStream): AudioTrack? {
        val ret = if (stream.audioTracks != null && stream.audioTracks.size > 0) stream.audioTracks[0] else null
        // Remote audio starts muted, and setVoiceEnable or setAudioTrack turn it on.
        ret?.setEnabled(false)
        return ret
    }
    //DataIndicatorTask onStatics回调 发送消息到状态warp handler
    internal fun goDataIndicatorTask() {
        // Does nothing without a peer. The task is built only when none exists, but executeTask
        // runs on every call.
        Logger.d(TAG, "kvs拉流--goDataIndicatorTask--$kvsDataTask")
        if (localPeerClient == null) {
            return
        }
        if (kvsDataTask == null) {
            Logger.d(TAG, "kvs拉流--DataIndicatorTask--$localPeerClient")
            kvsDataTask = DataIndicatorTask(localPeerClient)
            kvsDataTask?.setDataIndicatorListener(object : DataIndicatorTask.DataIndicatorListener {
                override fun getDelayTimeAndBandWith(value: String?, values: List<String>) {
                    // A null value is forwarded as an empty string through orEmpty; the same
                    // applies to the three callbacks below.
                    kvsConnectListener?.getDelayTimeAndBandWith(value.orEmpty(), values)
                }

                override fun getVideoParametersAndAverageJitter(value: String?, values: List<String>) {
                    kvsConnectListener?.getVideoParametersAndAverageJitter(value.orEmpty(), values)
                }

                override fun getInBoundPacketLoss(value: String?, values: List<String>) {
                    kvsConnectListener?.getInBoundPacketLoss(value.orEmpty(), values)
                }

                override fun getNetQuality(value: String?, values: List<String>) {
                    kvsConnectListener?.getNetQuality(value.orEmpty(), values)
                }

                // Stall detection: rePullFlow is raised when, in live status and CONNECTED, a
                // non-zero counter equals the previous value and the last change was more than
                // 30000 ms ago. Example: a value of 1200 at t = 0 records the time, and 1200 again
                // at t = 31000 marks a stall and resets lastConnectTime to 0.
                override fun getVideoFrameData(value: Long) {
                    //实况中视频帧不为0但30秒没有变化 就走全流程拉流
                    if (curKvsPlayStatus.curPlayStatus == "live"
                            && value != 0L
                            && curIceState == PeerConnection.IceConnectionState.CONNECTED
                            && curKvsPlayStatus.curVideoFrame == value.toInt()
                            && System.currentTimeMillis() - curKvsPlayStatus.lastGetVideoFrameTime > 30000L) {
                        curKvsPlayStatus.rePullFlow = true
                        curKvsPlayStatus.lastConnectTime = 0
                        Logger.d(TAG, "kvs拉流--getVideoFrameData=$value")
                    }
                    // The time is updated only when the value changes, so it marks the last change
                    // rather than the last report.
                    if (curKvsPlayStatus.curVideoFrame != value.toInt()) {
                        curKvsPlayStatus.lastGetVideoFrameTime = System.currentTimeMillis()
                    }
                    curKvsPlayStatus.curVideoFrame = value.toInt()
                }
            })
        }
        kvsDataTask?.executeTask()
    }

    /**
     * 初始化data channel，用于接收和发送数据
     */
    private fun initDataChannel() {
        // Called before every offer. Any existing channel is disposed first, so at most one local
        // channel exists at a time.
        Logger.d(TAG, "kvs拉流--createDataChannel--开始")
        if (localPeerClient == null) {
            return
        }
        localDataChannel?.let {
            it.dispose()
            localDataChannel = null
        }
        // Created before createOffer, so the channel is part of the offer SDP; the label is built
        // from this client's id.
        localDataChannel = localPeerClient?.createDataChannel("data-channel-of-" + connectParameter.clientId, DataChannel.Init())
        localDataChannel?.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {}
            override fun onStateChange() {}
            // Incoming messages are only logged: remaining() sizes the copy to the unread bytes,
            // and String(ByteArray) decodes them as UTF-8.
            override fun onMessage(buffer: DataChannel.Buffer) {
                try {
                    val b = ByteArray(buffer.data.remaining())
                    buffer.data.get(b)
                    val result = String(b)
                    Logger.d(TAG, "kvs发送数据--buffer=$result")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d(TAG, "kvs发送数据--异常=" + e.message)
                }
            }
        })
    }

    /**
     * 发送消息
     * @param content 发送内容
     */
    fun sendChannelTxt(content: String) {
        if (localDataChannel != null) {
            // Encoded with the platform default charset and sent with binary = false, which marks
            // it as text; without a channel the call does nothing.
            val buffer = ByteBuffer.wrap(content.toByteArray(Charset.defaultCharset()))
            localDataChannel!!.send(DataChannel.Buffer(buffer, false))
        }
    }

    /**
     * 设置本地流
     */
    fun getStream(): MediaStream? {
        return stream
    }

    fun setStream(stream: MediaStream?) {
        this.stream = stream
    }

    /**
     * Lets callers overwrite the flag that addStreamToLocalPeer otherwise derives from the
     * permission check.
     */
    fun setHasPermBeforeLeave(hasPermBeforeLeave: Boolean) {
        this.hasPermBeforeLeave = hasPermBeforeLeave
    }

    fun getHasPermBeforeLeave() : Boolean {
        return hasPermBeforeLeave
    }
    /**
     * 获取本地音频流并添加到本地Peer
     */
    private fun addStreamToLocalPeer() {
        try {
            // Every call creates a new local stream and replaces the stream field.
            stream = peerConnectionFactory.createLocalMediaStream("KvsLocalMediaStream")
            // Uses the video track from initConnectParameter; a false result is only logged.
            val track: Boolean = stream!!.addTrack(localVideoTrack)//track 是否添加，加入当前stream中，并在peerConnection中创建对应的sender
            if (!track) {
                Logger.e(TAG, "kvs拉流--添加流到本地Peer--Add video track failed")
            }
            // Passing the stream id lets the remote side group the tracks of this stream.
            localPeerClient?.addTrack(stream!!.videoTracks[0], listOf(stream!!.id))//将stream与peerConnection关联
            // Audio is added only when RECORD_AUDIO is granted and connectParameter.isAudioSet is
            // true.
            hasPermBeforeLeave = EasyPermissions.hasPermissions(CommonApp.instance, "android.permission.RECORD_AUDIO")
            if (hasPermBeforeLeave && connectParameter.isAudioSet) {
                stream!!.addTrack(localAudioTrack)
                if (stream!!.audioTracks.size > 0)
                    localPeerClient?.addTrack(stream!!.audioTracks[0], listOf(stream!!.id))
            }
            // Recording and playout both start off; setSpeakEnable and setVoiceEnable turn them on
            // independently.
            localPeerClient?.setAudioRecording(false)//禁止麦克风录音
            localPeerClient?.setAudioPlayout(false)//禁止播放声音
        } catch (e: Exception) {
            // Any failure, such as videoTracks[0] on an empty list, is logged, and the peer keeps
            // whatever tracks were already added.
            Logger.d(TAG, "kvs拉流--添加流到本地Peer--addStreamToLocalPeer e:$e")
        }
    }

    /**
     * 处理等待的IceCandidate
     * @param clientId 接收id
     */
    internal fun handlePendingIceCandidates(clientId: String) {
        // Drains in FIFO order with peek then remove and logs each result. The map key is removed
        // afterwards even if no queue existed, and a present queue requires a
        // peerConnectionFoundMap entry for the !! to hold.
        Logger.d(TAG, "Pending ice candidates found? ${pendingIceCandidatesMap[clientId]}")
        pendingIceCandidatesMap[clientId]?.let {
            while (it.isNotEmpty()) {
                val iceCandidate = it.peek()
                val isSuccess = peerConnectionFoundMap[clientId]!!.addIceCandidate(iceCandidate)
                Logger.d(TAG, "Added ice candidate after SDP exchange $iceCandidate ${if (isSuccess) "Successfully" else "Failed"}")
                it.remove()
            }
        }
        pendingIceCandidatesMap.remove(clientId)
    }

    /**
     * 检查Ice隧道可用性
     * @param peerMessage Event
     * @param iceCandidate IceCandidate
     */
    private fun checkAndAddIceCandidate(peerMessage: Event, iceCandidate: IceCandidate) {
        // Candidates from a known sender are applied at once; otherwise they are appended to that
        // sender's queue, which is created on the first candidate. Example: two candidates
        // arriving before the answer form the queue [c1, c2], which onSdpAnswer flushes in that
        // order.
        if (!peerConnectionFoundMap.containsKey(peerMessage.senderClientId)) {
            if (pendingIceCandidatesMap.containsKey(peerMessage.senderClientId)) {
                pendingIceCandidatesMap[peerMessage.senderClientId]?.let {
                    it.add(iceCandidate)
                    pendingIceCandidatesMap[peerMessage.senderClientId] = it
                }
            } else {
                val iceCandidateQueue: Queue<IceCandidate> = LinkedList()
                iceCandidateQueue.add(iceCandidate)
                pendingIceCandidatesMap[peerMessage.senderClientId] = iceCandidateQueue
            }
        } else {
            peerConnectionFoundMap[peerMessage.senderClientId]!!.addIceCandidate(iceCandidate)
        }
    }

    /**
     * 创建webRtc连接 创建本地Peer
     * @param needDisConnect 是否需要重新连接
     */
    fun startWebRtcConnect(needDisConnect: Boolean = true) {
        // Runs on Dispatchers.IO in a new MainScope and returns at once.
        MainScope().launch(Dispatchers.IO) {
            Logger.d(TAG, "kvs拉流--创建webRtc连接--开始")
            // With no peer, one is created. An existing peer with needDisConnect is closed,
            // followed by a 200 ms wait and a new peer. With needDisConnect false the existing
            // peer is reused and only renegotiated; webRtcReconnect passes isChangeQuality here.
            if (localPeerClient == null) {
                createLocalPeer()
            } else {
                Logger.d(TAG, "kvs拉流--创建webRtc连接--先close---$needDisConnect")
                if (needDisConnect) {
                    localPeerClient?.close()
                    delay(200)
                    localPeerClient = null
                    createLocalPeer()
                }
            }
            Logger.d(TAG, "kvs拉流--正在创建WebRtc-createOffer")
            initDataChannel()
            localPeerClient?.createOffer(object : KinesisVideoSdpObserver() {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                    super.onCreateSuccess(sessionDescription)
                    // The offer becomes the local description and is kept in curOfferMessage, but
                    // it is sent only while the socket is open.
                    localPeerClient?.setLocalDescription(KinesisVideoSdpObserver(), sessionDescription)
                    val offerMessage = Message.createOfferMessage(sessionDescription, connectParameter.clientId)
                    curOfferMessage = offerMessage
                    if (isValidClient()) {
                        signalingClient?.sendSdpOffer(offerMessage)
                    }
                }
            }, AwsEngine.sdpMediaConstraints)
        }
    }

    /**
     * 创建answer
     */
    fun createSdpAnswer() {
        // Answers only when a peer exists, with empty constraints, sending the answer to
        // recipientClientId.
        localPeerClient?.let {
            it.createAnswer(object : KinesisVideoSdpObserver() {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                    super.onCreateSuccess(sessionDescription)
                    it.setLocalDescription(KinesisVideoSdpObserver(), sessionDescription)
                    val answerMessage = Message.createAnswerMessage(sessionDescription, false, recipientClientId)
                    signalingClient?.sendSdpAnswer(answerMessage)
                }
            }, MediaConstraints())
        }
    }

    /**
     * 创建监听
     * @param kvsConnectionListener 连接监听
     */
    fun setPeerConnectionListener(kvsConnectionListener: KvsConnectionListener) {
        // startFullConnect replaces this with the internal listener, so a listener set before a
        // full pull is overwritten.
        this.kvsConnectListener = kvsConnectionListener
    }

    /**
     * 监测信令服务器是否连接成功
     */
    fun isValidClient(): Boolean {
        // True only when a client exists and its socket reports open.
        signalingClient?.let {
            if (it.isOpen) {
                return true
            }
        }
        return false
    }

    /**
     * 设置远端视频流声音开关
     */
    fun setVoiceEnable(enable: Boolean): Boolean? {
        // Returns the remote track's setEnabled result, null when there is no remote track, and
        // false on an exception.
        return try {
            localPeerClient?.setAudioPlayout(enable)
            remoteAudioTrack?.setEnabled(enable)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取远端视频流声音状态
     */
    fun getVoiceEnable(): Boolean {
        return remoteAudioTrack?.enabled() ?: false
    }

    /**
     * 获取本地音频流开关
     */
    fun getSpeakEnable(): Boolean {
        // Requires initPeerFactory to have run first.
        return localAudioTrack.enabled()
    }

    /**
     * 设置本地音频流开关
     */
    fun setSpeakEnable(enable: Boolean): Boolean {
        // Toggles the track flag and the peer's microphone recording together and returns the
        // track's result.
        return try {
            val success = localAudioTrack.setEnabled(enable)
            localPeerClient?.setAudioRecording(enable)
            success
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 音频开关
     * @param deviceVoice 设备声音（下载声音）
     * @param appSpeak app声音（对讲声音）
     */
    fun setAudioTrack(deviceVoice: Boolean, appSpeak: Boolean) {
        // Order: remote voice, local talk-back, speaker routing, then KvsCamUtils with the same
        // two flags.
        Logger.d(TAG, "kvs控制--设置设备端声音，本地对讲声音--deviceVoice=$deviceVoice--appSpeak=$appSpeak")
        setVoiceEnable(deviceVoice)
        setSpeakEnable(appSpeak)
        AudioMangerUtils.setSpeakerPhoneOn(deviceVoice)
        KvsCamUtils.setAudioTrack(kvsDeviceId, deviceVoice, appSpeak)
        Logger.d(TAG, "kvs控制--结束")
    }

    /**
     * 录屏
     * @param path 文件路径
     */
    fun startRecord(path: String) {
        remoteVideoTrack?.let {
            // Captures output audio only if remote voice is enabled when recording starts; without
            // a remote video track nothing is recorded.
            getUserMediaImpl?.startRecordingToFile(path, rootEglBase?.eglBaseContext, RECORD_ID, it, if (getVoiceEnable()) AudioChannel.OUTPUT else AudioChannel.NO)
        }
    }

    /**
     * 停止录制
     */
    fun stopRecord(): String? {
        // Returns null when getUserMediaImpl was never created.
        return getUserMediaImpl?.stopRecording(RECORD_ID)
    }

    /**
     * 开始播放kvs
     */
    fun startPlayKvs() {
        // Toggles rendering of the remote track while its sinks stay attached; stopPlayKvs below
        // does the reverse.
        remoteVideoTrack?.setEnabled(true)
    }

    /**
     * 停止播放kvs
     */
    fun stopPlayKvs() {
        remoteVideoTrack?.setEnabled(false)
    }

    override fun getLocalStreams(): MutableMap<String, MediaStream> {
        return super.getLocalStreams()
    }

    override fun getLocalTracks(): MutableMap<String, MediaStreamTrack> {
        return super.getLocalTracks()
    }

    override fun getActivity(): Activity {
        return super.getActivity()
    }

    /**
     * Always answers with ConnectorApp.context, not an activity context.
     */
    override fun getApplicationContext(): Context {
        return ConnectorApp.context
    }

    /**
     * Throws before initPeerFactory has run, because the factory is lateinit.
     */
    override fun getPeerConnectionFactory(): PeerConnectionFactory {
        return peerConnectionFactory
    }

    override fun getNextStreamUUID(): String {
        return ""
    }

    override fun getNextTrackUUID(): String {
        return ""
    }

    /**
     * Treats a remote track whose native handle is 0 as absent, and is used before removeAllSink
     * calls.
     */
    val curVideoTrack: VideoTrack?
        get() = if (remoteVideoTrack != null && remoteVideoTrack?.getNativeVideoTrack() != 0L) {
            remoteVideoTrack
        } else null

    fun getCurIceState(): PeerConnection.IceConnectionState {
        return curIceState
    }

    /**
     * Lets callers overwrite the state that the timer tasks read.
     */
    fun setCurIceState(curState: PeerConnection.IceConnectionState) {
        curIceState = curState
    }

    /**
     * 拍照
     * @param surfaceViewRenderer 远端View
     * @param cameraId 接收id
     * @param isTemp 是否只保存bitmap
     */
    fun takePhoto(surfaceViewRenderer: SurfaceViewRenderer?, cameraId: String, isTemp: Boolean = false) {
        // Registers a frame listener on the renderer at scale 1f, giving a full-size bitmap. With
        // isTemp the bitmap is stored in curVideoFrame, otherwise it is passed to getTakePhoto; a
        // null renderer makes the call do nothing.
        surfaceViewRenderer?.addFrameListener({ bitmap: Bitmap? ->
            if (!isTemp) {
                getTakePhoto(cameraId, bitmap)
            } else {
                curVideoFrame = bitmap
            }
        }, 1f)
    }

    /**
     * 处理图像
     * @param cameraId 接收id
     * @param bitmap 视频帧bitmap
     */
    fun getTakePhoto(cameraId: String, bitmap: Bitmap?) {
        // Moves to the main thread before saveTakePhoto; a null bitmap is ignored.
        MainScope().launch(Dispatchers.Main) {
            bitmap?.let { saveTakePhoto(cameraId, it) }
        }
    }
    /**
     * 停止接收播放
     */
    fun stopPlay(needRelease: Boolean = false) {
        // needRelease also releases and forgets the view. Sinks are removed and rePullFlow is set
        // in both cases.
        if (needRelease) {
            curRemoteView?.release()
            curRemoteView = null
        }
        remoteVideoTrack?.removeAllSink()
        curKvsPlayStatus.rePullFlow = true
    }

    /**
     * 重新全流程拉流标志
     */
    fun rePullFlow() {
        curKvsPlayStatus.rePullFlow = true
    }
    /**
     * 清空播放视图
     */
    fun clearPlayView() {
        // Always releases and forgets the view, marks rePullFlow and detaches sinks; any exception
        // is logged.
        try {
            curRemoteView?.release()
            curRemoteView = null
            curKvsPlayStatus.rePullFlow = true

            remoteVideoTrack?.removeAllSink()
            Logger.d(TAG, "kvs拉流--clearPlayView----成功")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, "kvs拉流--clearPlayView--异常--${e.message}")
        }
    }

    /**
     * 销毁状态信息warp
     */
    fun destroyDataIndicator() {
        // Nulling the task lets goDataIndicatorTask build a new one bound to the current peer.
        try {
            kvsDataTask?.destroyTask()
            kvsDataTask = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // Full teardown inside one try, so the first exception skips every later step. Timers are
        // left untouched and curIceState keeps its value.
        try {
            destroyDataIndicator()
            // After this release, initPeerFactory must run again before the next initRemoteView.
            rootEglBase?.release()

            localPeerClient?.close()
            localPeerClient = null

            signalingClient?.disconnect()

            peerConnectionFoundMap.clear()
            pendingIceCandidatesMap.clear()

            curRemoteView?.release()
            curRemoteView = null
            curVideoTrack?.removeAllSink()
            curKvsPlayStatus.rePullFlow = true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, "kvs--disconnect----${e.message}")
        }
    }

    /**
     * webRtc重连次数达到3次后启动全流程拉流
     * @param showLoading 是否需要追加loading
     */
    fun webRtcReconnect(showLoading: Boolean = false) {
        // Status 1 starts loading, per the listener comment.
        if (showLoading) {
            kvsConnectListener?.kvsLoadStatus(1)//开启loading
        }
        // With MAX_RECONNECT_TIMES = 3, calls 1 and 2 renegotiate and arm a 5 s check. Call 3
        // stops the timer, which resets the counter to 0, and switches to a full pull.
        currentReconnectTimes++
        if (currentReconnectTimes <= MAX_RECONNECT_TIMES) {
            Logger.d(TAG, "kvs拉流-----webRtc拉流-----第${currentReconnectTimes}次---cameraId=$kvsDeviceId")
            if (currentReconnectTimes == MAX_RECONNECT_TIMES) {
                Logger.d(TAG, "kvs拉流-----webRtc拉流失败，开始全流程拉流-----第${currentReconnectTimes}次---cameraId=$kvsDeviceId")
                // Stopping first resets the counter, so the next disconnect starts a new ICE-only
                // cycle.
                stopWebRtcTimer()
                MainScope().launch(Dispatchers.Main) {
                    // Tears down without stopping timers and waits 200 ms. It then rebuilds the
                    // factory and the same view through initConnectPre before the full pull.
                    clearCurKvs(false)
                    delay(200)

                    // Keeps reconnection enabled so the ICE callback and timer tasks continue to
                    // act.
                    curKvsPlayStatus.triggerReconnect = true
                    curRemoteView?.let { initConnectPre(kvsDeviceId, it) }
                    pullFlowReconnect(true)
                }
            } else {
                // isChangeQuality decides whether the existing peer is closed and recreated.
                startWebRtcConnect(curKvsPlayStatus.isChangeQuality)
                startWebRtcTimer()
            }
        } else {
            stopWebRtcTimer()
        }
    }
    /**
     * 启动webRtc重连定时
     */
    fun startWebRtcTimer() {
        // One-shot 5000 ms task on a new Timer thread; the reference is replaced each time.
        reconnectTimer = Timer()
        reconnectTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The first clause is true only for CONNECTED or COMPLETED, the IceConnectionState
                // values not listed. The task stops on that state, on disabled reconnection, on a
                // pending full pull or without network; otherwise it makes another attempt, which
                // re-arms the check.
                if ((curIceState != PeerConnection.IceConnectionState.DISCONNECTED//断开
                                && curIceState != PeerConnection.IceConnectionState.FAILED
                                && curIceState != PeerConnection.IceConnectionState.CLOSED
                                && curIceState != PeerConnection.IceConnectionState.NEW
                                && curIceState != PeerConnection.IceConnectionState.CHECKING)
                        || !curKvsPlayStatus.triggerReconnect
                        || pullFlowTimer != null
                        || !NetUtils.isNetworkAvailable(CommonApp.instance)
                ) {
                    stopWebRtcTimer()
                } else {
                    webRtcReconnect(false)
                }
            }
        }, 5000L)
    }
    /**
     * 停止WebRtc重连
     */
    fun stopWebRtcTimer() {
        // Status 2 is reported only when the counter is above the limit and ICE is not CONNECTED.
        if (currentReconnectTimes > MAX_RECONNECT_TIMES && curIceState != PeerConnection.IceConnectionState.CONNECTED) {
            kvsConnectListener?.kvsLoadStatus(2)//网络错误
        }
        reconnectTimer?.cancel()
        reconnectTimer = null
        currentReconnectTimes = 0
        Logger.d(TAG, "kvs拉流------stopWebRtcTimer")
    }
    /**
     * 重新进行全流程拉流
     * @param showLoading 是否需要追加loading
     */
    fun pullFlowReconnect(showLoading: Boolean = false) {
        if (showLoading) {
            kvsConnectListener?.kvsLoadStatus(1)
        }
        // Calls 1 to 3 start a full connect and arm a 15 s check. Call 4 sees 4 > 3 and goes to
        // stopPullFlowTimer, which reports status 2 after 1000 ms and resets the counter to 0; an
        // empty kvsDeviceId also stops the cycle.
        curPullFlowTimes++
        if (curPullFlowTimes <= MAX_RECONNECT_TIMES && !TextUtils.isEmpty(kvsDeviceId)) {
            Logger.d(TAG, "kvs拉流----------全流程拉流----------第${curPullFlowTimes}次--cameraId=$kvsDeviceId")
            // If no device is found for kvsDeviceId, this attempt is skipped and the timer checks again.
            val curKvsDevice = DeviceUtil.getDevice(kvsDeviceId) as? PhysicalDevice
            curKvsDevice?.let { startFullConnect(it) }
            // Armed right after the asynchronous full connect is launched, so the 15 s window
            // includes credential, channel and socket setup.
            startPullFlowTimer()
        } else {
            stopPullFlowTimer()
        }
    }
    /**
     * 启动全流程拉流定时
     */
    fun startPullFlowTimer() {
        // One-shot 15000 ms task; pullFlowReconnect re-arms it after each attempt.
        pullFlowTimer = Timer()
        pullFlowTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Same stop rule as the ICE-only check, except a pending full pull is not a reason
                // to stop.
                if ((curIceState != PeerConnection.IceConnectionState.DISCONNECTED
                                && curIceState != PeerConnection.IceConnectionState.FAILED
                                && curIceState != PeerConnection.IceConnectionState.CLOSED
                                && curIceState != PeerConnection.IceConnectionState.NEW
                                && curIceState != PeerConnection.IceConnectionState.CHECKING)
                        || !curKvsPlayStatus.triggerReconnect
                        || !NetUtils.isNetworkAvailable(CommonApp.instance)
                ) {
                    stopPullFlowTimer()
                } else {
                    // Destroying the statistics task first lets the new peer get its own task.
                    destroyDataIndicator()
                    pullFlowReconnect(false)
                }
            }
        }, 15000L)
    }
    //停止全流程拉流
    fun stopPullFlowTimer() {
        // The error is reported after a 1000 ms delay on IO when attempts are exhausted or the
        // network is gone, and only if ICE is not CONNECTED; the timer is cancelled and the
        // counter reset either way.
        if ((curPullFlowTimes > MAX_RECONNECT_TIMES || !NetUtils.isNetworkAvailable(CommonApp.instance))
                && curIceState != PeerConnection.IceConnectionState.CONNECTED) {
            //重连三次后报错
            MainScope().launch(Dispatchers.IO) {
                delay(1000)
                kvsConnectListener?.kvsLoadStatus(2)
            }
        }
        pullFlowTimer?.cancel()
        pullFlowTimer = null
        curPullFlowTimes = 0
        Logger.d(TAG, "kvs拉流------stopPullFlowTimer")
    }
    /**
     * 启动Live模式下15秒循环重连机制
     */
    fun retryReconnect() {
        // Does nothing without a device id. Otherwise it arms one 15000 ms check, which is not
        // re-armed here.
        if (!TextUtils.isEmpty(kvsDeviceId)) {
            retryTime = Timer()
            retryTime?.schedule(object : TimerTask() {
                override fun run() {
                    // && binds tighter than ||, so the check stops when ICE is CONNECTED or
                    // COMPLETED while playing, when reconnection is disabled, when there is no
                    // network or when there is no view.
                    if ((curIceState != PeerConnection.IceConnectionState.DISCONNECTED
                                    && curIceState != PeerConnection.IceConnectionState.FAILED
                                    && curIceState != PeerConnection.IceConnectionState.CLOSED)
                            && (curIceState != PeerConnection.IceConnectionState.NEW
                                    && curIceState != PeerConnection.IceConnectionState.CHECKING)
                            && curKvsPlayStatus.isPlaying
                            || !curKvsPlayStatus.triggerReconnect
                            || !NetUtils.isNetworkAvailable(CommonApp.instance)
                            || curRemoteView == null) {
                        stopRetryTimer()
                    } else {
                        Logger.d(TAG, "kvs拉流-----------------重连---全流程拉流------------------")
                        // Resetting to NEW makes the state count as not connected for the other
                        // timer checks while the new start runs.
                        curIceState = PeerConnection.IceConnectionState.NEW
                        startPeerClient(
                                DeviceController.simplifyMac(kvsDeviceId, false), curRemoteView!!, curKvsPlayStatus.curPlayMode)
                    }
                }
            }, (15 * 1000).toLong())
        }
    }
    /**
     * 停止Live模式下15秒循环重连机制
     */
    fun stopRetryTimer() {
        retryTime?.cancel()
        retryTime = null
        Logger.d(TAG, "kvs拉流------stopRetryTimer")
    }
    /**
     * 启动kvs peer
     * @param deviceMac
     * @param remoteView 远端View
     * @param curPlayMode 当前播放模式 0：实时，1：历史[预览]
     */
    fun startPeerClient(deviceMac: String, remoteView: SurfaceViewRenderer, curPlayMode: Int = 0) {
        // Moves to the main thread and delegates to the four-argument startPeerClient, passing
        // this manager.
        MainScope().launch(Dispatchers.Main) {
            startPeerClient(deviceMac, this@KvsPullFlowManager, remoteView, curPlayMode)
        }
    }

    /**
     * 启动之前初始化
     * @param deviceMac 设备mac
     * @param remoteView 远端view
     */
    fun initConnectPre(deviceMac: String, remoteView: SurfaceViewRenderer) {
        // Order matters: the id is set first, then the factory and EGL context are built, and only
        // then is the view initialized with that context.
        kvsDeviceId = deviceMac
        initPeerFactory()
        initRemoteView(remoteView)
    }
    /**
     * 全流程拉流
     * @param curKvsDevice 当前设备
     */
    private fun startFullConnect(curKvsDevice: PhysicalDevice) {
        // Runs on IO in sequence: connection parameters (which also create the local video track),
        // the internal listener, then signaling, which starts the offer.
        MainScope().launch(Dispatchers.IO) {
            initConnectParameter(curKvsDevice)//创建channel
            setPeerConnectionListener(kvsConnectionListener())
            startSignalingServer() //连接信令服务器
        }
    }
    /**
     * 创建连接监听
     */
    private fun kvsConnectionListener(): KvsConnectionListener {
        // In the internal listener only setLivePlay changes state, by setting isPlaying;
        // kvsLoadStatus only logs and the other callbacks do nothing.
        return object : KvsConnectionListener {
            override fun setLivePlay(isPlay: Boolean) {
                curKvsPlayStatus.isPlaying = isPlay
            }

            override fun kvsLoadStatus(status: Int) {
                Logger.d(TAG, "kvs拉流--kvsLoadStatus=$status")
            }

            override fun onAddStream(mediaStream: MediaStream, track: VideoTrack) {
            }

            override fun onRemoveStream(mediaStream: MediaStream) {
            }

            override fun getDelayTimeAndBandWith(value: String, values: List<String>) {
            }

            override fun getVideoParametersAndAverageJitter(value: String, values: List<String>) {
            }

            override fun getInBoundPacketLoss(value: String, values: List<String>) {
            }

            override fun getNetQuality(value: String, values: List<String>) {
            }
        }
    }

    /**
     * 清除二级页面
     */
    fun clearSecondaryPage() {
        // Tells the device to stop, clears the view and statistics, stops all three timers and
        // resets the play flags. With triggerReconnect false, any task that still fires stops
        // itself.
        KvsCamUtils.kvsStartOrStop(kvsDeviceId, false)
        clearPlayView() //清除远端视图
        destroyDataIndicator() //销毁延迟遥测数据状态
        stopWebRtcTimer() //停止webRtc重连定时
        stopPullFlowTimer() //停止全流程拉流定时
        stopRetryTimer() //停止循环重连定时

        TyCamManager.camListStatus.clear()
        AudioMangerUtils.destroyAudio()
        curKvsPlayStatus.triggerReconnect = false
        curKvsPlayStatus.isSdEnter = false
        curKvsPlayStatus.isPlaying = false
        curKvsPlayStatus.isChangeQuality = false
    }

    /**
     * 清空当前kvs
     * @param needClearTimer 是否需要停止所有定时器
     */
    fun clearCurKvs(needClearTimer: Boolean = false) {
        // rePullFlow is set first. Each native release has its own try, so one failure does not
        // skip the rest. Unlike disconnect, the view is kept and ICE goes back to NEW.
        try {
            curKvsPlayStatus.rePullFlow = true
            Logger.d(TAG, "kvs拉流----clearCurKvs--销毁1")
            destroyDataIndicator()

            Logger.d(TAG, "kvs拉流----clearCurKvs--销毁2")

            try {
                rootEglBase?.release()
                Logger.d(TAG, "kvs拉流----clearCurKvs--销毁3")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                localPeerClient?.close()
                localPeerClient = null
                Logger.d(TAG, "kvs拉流----clearCurKvs--销毁4")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                signalingClient?.disconnect()
                Logger.d(TAG, "kvs拉流----clearCurKvs--销毁5")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            peerConnectionFoundMap.clear()
            pendingIceCandidatesMap.clear()

            Logger.d(TAG, "kvs拉流----clearCurKvs--销毁6")
            curVideoTrack?.removeAllSink()
            Logger.d(TAG, "kvs拉流----clearCurKvs--销毁7")
            // NEW counts as a retry state in every timer check, so pending timers can still
            // reconnect after this clear.
            curIceState = PeerConnection.IceConnectionState.NEW
            Logger.d(TAG, "kvs拉流----clearCurKvs--销毁结束")
            // Timers are stopped only on request; webRtcReconnect passes false to keep its
            // full-pull cycle going.
            if (needClearTimer) {
                stopWebRtcTimer()
                stopPullFlowTimer()
                stopRetryTimer()
            }
        } catch (e: Exception) {
            Logger.d(TAG, "kvs拉流----clearCurKvs--报错--${e.message}")
        }
    }
    /**
     * 应用强制退出
     */
    fun onAppKill() {
        // Only the peer is closed here; socket, timers and views are left as they are.
        try {
            Logger.d(TAG, "kvs拉流----onAppKill--开始")
            localPeerClient?.close()
            localPeerClient = null
            Logger.d(TAG, "kvs拉流----onAppKill--完成")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, "kvs拉流----onAppKill--报错--${e.message}")
        }
    }
}
