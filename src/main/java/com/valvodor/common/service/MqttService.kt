/*
 * Keeps one AWS IoT MQTT connection for the app, built from a base64 PKCS12 blob, and routes
 * incoming messages to registered receivers by topic filter. initAwsIoT stores the key and forces
 * a connect. connectMQTT turns the key into a keystore, decides whether a connect should start,
 * then picks either the plain host or a probed IPv4 address based on reconnectCount.
 * onStatusChanged writes the shared companion clientStatus, enforces the connect timeout,
 * escalates repeated reconnects and forwards each status to receivers on the main thread.
 * topicPool is emptied on every new connect and on ConnectionLost, so callers must subscribe again
 * once the connection comes back.
 */
package com.valvodor.common.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.amazonaws.logging.LogFactory
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.valvodor.common.apm.ArchLogger
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.bean.MqttRegionBean
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.Inet4Address
import java.net.InetAddress
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jivesoftware.smack.util.Base64

class MqttService : Service(), AWSIotMqttNewMessageCallback,
    AWSIotMqttClientStatusCallback {

    companion object {
        /**
         * Applied as keepAlive on the manager in both connect paths.
         */
        private const val KEEP_ALIVE_TIME = 60
        const val MQTT_PLUG_CMD = "CMD"
        const val MQTT_PLUG_TCD = "TCD"
        const val MQTT_SCAN_COMMAND = "SCAN"
        const val MQTT_COMMAND_ACTM = "ACTM"
        const val MQTT_COMMAND_BCD = "BCD"
        const val MQTT_SETL_COMMAND = "SETL"
        const val MQTT_ACT_COMMAND = "ACTH"
        /**
         * Password used to open the decoded PKCS12 and to read its private key in getTempKeystore.
         */
        const val MQTT_SECRET_ID = "12345678"
        //mq连接超时时间
        private const val MAX_CONNECTING_TIME = 180_000L

        //mq初始化完成
        private var inited = false

        //mq初始化完成
        fun hasInitiated(): Boolean {
            return inited
        }

        //mq会话id
        val sessionID = HexUtil.getRandomBase62Bytes()

        @JvmName("sessionIdValue") fun getSessionID() = sessionID

        //上次开始连接的时间
        @Volatile
        var lastConnectingTime: Long? = null

        //MQTT的host
        private var mqtt_endpoint = MileBexConfig.instance.mqttEndpoint

        //Mqtt状态
        @Volatile
        var clientStatus = AWSIotMqttClientStatus.ConnectionLost

        //已连接上
        val isConnected: Boolean
            get() = clientStatus == AWSIotMqttClientStatus.Connected

        @JvmName("isConnectedNow") fun isConnected() = isConnected

        //MQTT的endpoint信息
        val MQTT_ENDPOINT = arrayOf(
            "$mqtt_endpoint-ats.iot.us-east-1.amazonaws.com",
            "$mqtt_endpoint-ats.iot.ap-northeast-1.amazonaws.com",
            "$mqtt_endpoint-ats.iot.eu-central-1.amazonaws.com"
        )
    }

    private val binder = MqttServiceBinder()

    @Volatile
    private var mMqttManager: AWSIotMqttManager? = null

    //接收者map
    private val receivers = ConcurrentHashMap<MqReceiver, List<String>>()

    private val TAG = MqttService::class.simpleName

    //临时Keystore密钥文件
    private var tempKey = ""

    //mqtt重试次数
    private var reconnectCount = 0

    //已尝试过的ip列表
    private val triedIpList = ArrayList<String>()

    //订阅topic数量
    private val topicPool = TopicPool()

    //主协程
    private val mainScope = MainScope()

    //Mqtt区域信息
    var mqttRegion: MqttRegionBean = UserUtil.getMqttRegionBean()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Hands out the service object itself, so bound clients call its methods directly.
     */
    inner class MqttServiceBinder : Binder() {
        fun getService(): MqttService {
            return this@MqttService
        }
    }

    //网络状态观察者
    private val netStateObserver = object : NetStateChangeObserver {
        override fun onNetConnected(networkType: NetworkType) {
            if (NetUtils.isNetworkAvailable(this@MqttService) && UserUtil.isLogin()) {
                connectMQTT()
            }
        }

        override fun onNetDisconnected() {
        }
    }

    override fun onCreate() {
        super.onCreate()
        //注册网络状态改变广播
        NetworkStatusCallback.registerObserver(netStateObserver)
    }

    /**
     * Turns off AWS SDK logging, keeps the key for later reconnects and forces a connect, which
     * drops any existing connection first.
     */
    fun initAwsIoT(key: String) {
        LogFactory.setLevel(LogFactory.Level.OFF)
        tempKey = key
        inited = true
        connectMQTT(true)
    }

    // 获取临时keystore,用于Mqtt
    private fun getTempKeystore(pfxEncKey: String): KeyStore? {
        val alias = UserUtil.getUserId()
        val pfxEncKeyInputStream: InputStream = ByteArrayInputStream(
            Base64.decode(pfxEncKey)
        )
        return try {
            val keystore = KeyStore.getInstance("PKCS12")
            keystore.load(
                pfxEncKeyInputStream,
                MQTT_SECRET_ID.toCharArray()
            )
            val keystoreTemp = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty keystore; entries cannot be set until it is
            // loaded.
            keystoreTemp.load(null)
            val pfxCertT = keystore.getCertificate(alias)
            keystoreTemp.setCertificateEntry("cert-alias", pfxCertT)
            val pfxPrivateKeyT = keystore.getKey(
                alias,
                MQTT_SECRET_ID.toCharArray()
            )
            // The key is stored with its certificate as a one-element chain.
            keystoreTemp.setKeyEntry(
                "key-alias", pfxPrivateKeyT,
                "awsiotkeystorepassword".toCharArray(),
                arrayOf<Certificate>(pfxCertT)
            )
            keystoreTemp
        } catch (t: Exception) {
            Logger.d("MqttService getTempKeystore error:$t")
            null
        }
    }

    /**
     * Does nothing unless connected. Invalid topics are dropped one by one. A subscribe is sent
     * only when topicPool.addTopic returns true. If that subscribe throws, the topic is removed
     * from the pool, so a later call can try again.
     */
    fun subscribe(topics: Collection<String>, isFixed: Boolean = false) {
        if (!isConnected) {
            Logger.d("MqttService subscribe: connected is false")
            return
        }
        if (topics.isEmpty()) {
            Logger.d("MqttService subscribe: topics is empty")
            return
        }
        topics.filter {
            isTopicValid(it)
        }.forEach { topic ->
            val subscribeTopic = topicPool.addTopic(
                topic,
                isFixed
            ) {
                internalUnsubscribe(it)
            }
            if (subscribeTopic) {
                if (!internalSubscribe(topic)) {
                    topicPool.deleteTopic(topic)
                }
            }
        }

    }

    /**
     * Subscribes at QoS0 with this service as the message callback; any exception, including a
     * null manager, yields false.
     */
    private fun internalSubscribe(topic: String): Boolean {
        return try {
            Logger.d("MqttService 订阅subTopic----------->$topic")
            mMqttManager!!.subscribeToTopic(topic, AWSIotMqttQos.QOS0, this)
            true
        } catch (t: Exception) {
            Logger.error(
                "MqttService 订阅subTopic失败----------->$topic",
                t
            )
            false
        }
    }

    /**
     * Each topic is taken out of the pool and unsubscribed, whatever other subscribers the pool
     * had counted.
     */
    fun unsubscribe(topics: Collection<String>) {
        if (!isConnected) {
            Logger.d("MqttService", "unsubscribe: connected is false")
            return
        }
        if (topics.isEmpty()) {
            Logger.d("MqttService", "unsubscribe: topics is empty")
            return
        }
        topics.forEach { topic ->
            topicPool.deleteTopic(topic)
            internalUnsubscribe(topic)
        }
    }

    /**
     * Catches Throwable, so a failed unsubscribe never reaches callers or the pool callback.
     */
    private fun internalUnsubscribe(topic: String) {
        try {
            Logger.d("MqttService 取消订阅subTopic----------->$topic")
            mMqttManager!!.unsubscribeTopic(topic)
        } catch (t: Throwable) {
            //可能会rc！= 0，不抛出异常
            Logger.error(
                "MqttService 取消订阅subTopic失败----------->$topic",
                t
            )
        }
    }

    /**
     * The observer is unregistered before disconnecting, so a network event cannot start a new
     * connect during teardown.
     */
    override fun onDestroy() {
        NetworkStatusCallback.unRegisterObserver(netStateObserver)
        disconnect()
        mainScope.cancel()
        super.onDestroy()
    }

    //接收到Mqtt消息
    override fun onMessageArrived(topic: String, payload: ByteArray) {
        if (MileBexConfig.instance.showMqttLog || !topic.contains("link_to_device_status")) {
            Logger.d(
                "MqttService 消息到达",
                "$topic--->${payload.toString(Charsets.UTF_8)}"
            )
        }
        mainScope.launch(Dispatchers.Main) {
            receivers.keys.forEach { recipient ->
                val listReceiver = receivers[recipient]!!
                if (listReceiver.isEmpty() || listReceiver.containsTopic(topic) || ifPlusReceiverMatch(
                        listReceiver,
                        topic
                    )
                ) {
                    try {
                        recipient.onMqttMsg(topic, payload)
                    } catch (t: Exception) {
                        Logger.e("MqttService 处理MQTT消息异常:${t.message}")
                    }
                }
            }
        }
    }

    // 判断包含Topic,List中不包括带+的
    private fun List<String>.containsTopic(topic: String): Boolean {
        if (this.contains(topic)) {
            return true
        }
        this.forEach { listTopic ->
            if (listTopic.contains("#") && topic.startsWith(listTopic.removeSuffix("#"))
            ) {
                return true
            }
        }
        return false
    }

    //判断包含Topic，加号通配符
    private fun ifPlusReceiverMatch(
        listReceiver: List<String>,
        arrivedTopic: String
    ): Boolean {
        listReceiver.forEach {
            // 以+拆分为前后两段，到达的Topic以前段开头、以后段结尾且中间不含/即视为匹配
            if (it.contains("+")) {
                val topicTokens = it.split("+")
                if (topicTokens.size == 2) {
                    if (arrivedTopic.length >= topicTokens[0].length + topicTokens[1].length &&
                        arrivedTopic.startsWith(topicTokens[0]) && arrivedTopic.endsWith(topicTokens[1]) &&
                        !arrivedTopic.substring(topicTokens[0].length, arrivedTopic.length - topicTokens[1].length).contains("/")
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    //mq状态统一处理
    override fun onStatusChanged(
        status: AWSIotMqttClientStatus,
        throwable: Throwable?
    ) {
        throwable?.printStackTrace()
        clientStatus = status
        checkConnectingTime()
        when (status) {
            AWSIotMqttClientStatus.Connecting -> {
                Logger.d("MqttService Mqtt-Iot-Connecting")
            }
            AWSIotMqttClientStatus.Connected -> {
                triedIpList.clear()
                reconnectCount = 0
                Logger.d("MqttService Mqtt-Iot-Connected")
                ArchLogger.logMqttConnect(true)
            }
            AWSIotMqttClientStatus.ConnectionLost -> {
                Logger.d("MqttService Mqtt-Iot-ConnectionLost")
                try {
                    topicPool.clear()
                    val sWriter = StringWriter()
                    throwable?.printStackTrace(
                        PrintWriter(sWriter)
                    )
                    Logger.e("MqttService Mqtt连接发生异常:$sWriter")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AWSIotMqttClientStatus.Reconnecting -> {
                reconnectCount++
                Logger.d("MqttService Mqtt-Iot-Reconnecting")
                if (reconnectCount >= 3) {
                    connectMQTT()
                }
            }
            else -> {
            }
        }
        mainScope.launch(Dispatchers.Main) {
            // Iterates over a copy, so receivers that register or unregister during a callback do
            // not change this pass.
            ArrayList(receivers.keys).forEach { recipient ->
                try {
                    recipient.onMqttStatusChanged(status)
                } catch (t: Exception) {
                    Logger.e("MqttService 处理MQTT状态变化异常:${t.message}")
                }
            }
        }
    }

    /**
     * The first Connecting stamps the time; a later call still in Connecting after more than
     * 180000 ms disconnects. For example, stamped at t=0 and checked at 180001, it disconnects. It
     * runs only on status changes and in connectMQTT, so the timeout is noticed only then.
     */
    private fun checkConnectingTime() {
        if (clientStatus == AWSIotMqttClientStatus.Connecting) {
            val lct = lastConnectingTime
            if (lct == null) {
                lastConnectingTime = System.currentTimeMillis()
            } else {
                val now = System.currentTimeMillis()
                if (now - lct > MAX_CONNECTING_TIME) {
                    lastConnectingTime = null
                    disconnect()
                }
            }
        } else {
            lastConnectingTime = null
        }
    }

    //连接MQTT
    private fun connectMQTT(force: Boolean = false) {
        if (tempKey.isEmpty()) {
            Logger.e("MqttService MQTT证书为空跳过连接")
            return
        }
        val tempKeystore = getTempKeystore(tempKey)
        if (tempKeystore == null) {
            Logger.e("MqttService MQTT证书为空跳过连接", tempKeystore.toString())
            return
        }
        if (force) {
            disconnect()
        } else {
            // Run first, so a Connecting state older than 180 s is reset to ConnectionLost and
            // this call can continue.
            checkConnectingTime()
            if ((clientStatus == AWSIotMqttClientStatus.Connected) || (clientStatus == AWSIotMqttClientStatus.Connecting)) {
                Logger.e("MqttService MQTT正在连接:$clientStatus，跳过")
                return
            } else if (clientStatus == AWSIotMqttClientStatus.ConnectionLost) {

            } else {
                disconnect()
            }
        }
        Logger.d("MqttService 连接MQTT", "======================================")
        val clientId = UserUtil.getMqttClientId()
        // Marked Connecting before the connect starts, so overlapping calls stop at the check
        // above.
        clientStatus = AWSIotMqttClientStatus.Connecting
        if (lastConnectingTime == null)
            lastConnectingTime = System.currentTimeMillis()
        ArchLogger.logMqttConnect(false)
        // Every subscription is forgotten here, so subscribers must subscribe again after
        // Connected.
        topicPool.clear()
        if (reconnectCount >= 3) {
            if (reconnectCount > 8) {
                Logger.e("MqttService Mqtt连接重试次数大于8")
                reconnectCount = 0
                internalConnect(clientId, tempKeystore)
            } else {
                Logger.e("MqttService Mqtt连接重试次数过多，将使用IPv4进行连接")
                internalConnectIPV4(clientId, tempKeystore)
            }
        } else {
            Logger.e("MqttService Mqtt正常连接方式")
            internalConnect(clientId, tempKeystore)
        }
    }

    /**
     * Runs on IO because the DNS lookup and reachability probe block. Addresses already in
     * triedIpList are skipped so each attempt picks a different one; the list is cleared on
     * Connected. If every address is unreachable or already tried, the plain host connect is used,
     * so its reconnects go on counting.
     */
    private fun internalConnectIPV4(clientId: String, keyStore: KeyStore) {
        mainScope.launch(Dispatchers.IO) {
            try {
                val address = InetAddress.getAllByName(mqttRegion.host)
                for (secondAddress in address) {
                    val ip = if (secondAddress is Inet4Address) {
                        secondAddress.hostAddress
                    } else {
                        secondAddress.hostName
                    }
                    val isReachable = NetUtils.isReachable(
                        ip,
                        mqttRegion.openPort,
                        1000
                    )
                    if (!isReachable || triedIpList.contains(ip)) {
                        continue
                    }
                    Logger.e("MqttService MQTT 服务IP:IP=" + secondAddress.hostAddress)
                    triedIpList.add(ip)
                    mMqttManager = AWSIotMqttManager(clientId, mqttRegion.host)
                    mMqttManager!!.apply {
                        setAutoReconnect(true)
                        keepAlive = KEEP_ALIVE_TIME
                        connect(keyStore, this@MqttService)
                    }
                    return@launch
                }
                // Reached when every address was unreachable or already tried; this connect runs
                // on the IO thread.
                internalConnect(clientId, keyStore)
            } catch (t: Exception) {
                Logger.error("MqttService 尝试使用IP连接MQTT发生异常", t)
                // Failures, including DNS errors, are reported as ConnectionLost from the IO
                // thread.
                onStatusChanged(AWSIotMqttClientStatus.ConnectionLost, t)
            }
        }
    }

    /**
     * Creates a new manager each time and connects at once on the calling thread; synchronous
     * failures reach receivers through onStatusChanged.
     */
    private fun internalConnect(clientId: String, keyStore: KeyStore) {
        try {
            Logger.e("MqttService host=${mqttRegion.host}")
            mMqttManager = AWSIotMqttManager(clientId, mqttRegion.host)
            mMqttManager!!.apply {
                setAutoReconnect(true)
                keepAlive = KEEP_ALIVE_TIME
                connect(keyStore, this@MqttService)
            }
        } catch (t: Exception) {
            Logger.error("MqttService 连接MQTT发生异常", t)
            onStatusChanged(AWSIotMqttClientStatus.ConnectionLost, t)
        }
    }

    //注册接收者
    fun register(receiver: MqReceiver, topics: List<String>) {
        receivers[receiver] = topics
    }

    //反注册
    fun unRegister(receiver: MqReceiver) {
        receivers.remove(receiver)
    }

    //发布消息
    fun pubMsg(topic: String, payload: ByteArray): Boolean {
        if (!isTopicValid(topic)) {
            return false
        }

        if (!isConnected) {
            tryReconnect()
            return false
        }

        return try {
            Logger.d("MqttService 发布MQTT消息,Topic:$topic    ByteArray payload:${payload.toString(Charsets.UTF_8)}")
            mMqttManager?.publishData(payload, topic, AWSIotMqttQos.QOS0)
            true
        } catch (e: Exception) {
            Logger.e("MqttService 发布MQTT消息,Topic:$topic     Error:$e")
            false
        }

    }

    /**
     * Same checks and return rules as the ByteArray version, but sends the payload as a string.
     */
    fun pubMsg(topic: String, payload: String): Boolean {
        if (!isTopicValid(topic)) {
            return false
        }

        if (!isConnected) {
            tryReconnect()
            return false
        }

        return try {
            Logger.d("MqttService 发布MQTT消息,Topic:$topic     payload:$payload")
            mMqttManager?.publishString(payload, topic, AWSIotMqttQos.QOS0)
            true
        } catch (e: Exception) {
            Logger.e("MqttService 发布MQTT消息,Topic:$topic     Error:$e")
            false
        }
    }

    //判断Topic是否合法
    private fun isTopicValid(topic: String): Boolean {
        val validTopic = !arrayOf(
            "", "no_data",
            "no_subtopic", "no_pubtopic"
        ).contains(topic) && !topic.contains(":")
        if (!validTopic) {
            Logger.d("MqttService Topic不合法，已丢弃==============>Topic:$topic")
        }
        return validTopic
    }

    //重连
    fun tryReconnect() {
        connectMQTT()
    }

    //断开连接
    fun disconnect() {
        lastConnectingTime = null
        clientStatus = AWSIotMqttClientStatus.ConnectionLost
        mMqttManager?.disconnect()
        Logger.d("MqttService 断开MQTT连接", "======================================")

    }
}
