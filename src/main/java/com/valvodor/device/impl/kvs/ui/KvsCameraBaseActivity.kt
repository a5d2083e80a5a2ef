/*
 * A base screen for KVS cameras that other activities extend. It resolves the device from the
 * "deviceMac" extra. It then exchanges JSON commands with that device over MQTT: it publishes to
 * ".../appToKvsBack" and accepts replies only from the matching ".../kvsBackToApp" topic. Replies
 * that have a non-empty "type" are passed to catchMqttMsg for subclasses to handle. It also offers
 * a restartable countdown, paced batch sending and navigation that passes the device id on.
 */
package com.valvodor.device.impl.kvs.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.valvodor.common.CommonApp
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.kvs.viewmodel.KvsShowViewModel
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * KVS摄像头基类activity
 *
 */
abstract class KvsCameraBaseActivity<T: ViewBinding> : BaseActivity<T>() {

    var deviceMac: String = ""

    internal var device: IDevice? = null

    /**
     * Built only once, on first access, so that all requests on this screen share one loading tip.
     */
    protected val loadingDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this)
            .setTipWord(resources.getString(R.string.net_requesting))
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .create()
    }

    private var timer : Job? = null
    /**
     * Open, so that a subclass can replace the log tag.
     */
    internal open val TAG: String? = KvsCameraBaseActivity::class.java.simpleName

    /**
     * Scoped to this activity's ViewModelStore and created on first access; it survives
     * configuration changes.
     */
    val kvsShowViewModel: KvsShowViewModel by ViewModelLazy(
        KvsShowViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this)
    )

    override fun setup() {
        // A missing extra becomes the text "null", because toString() is called on a nullable
        // value.
        deviceMac = intent.getStringExtra("deviceMac").toString()
        device = DeviceUtil.getDevice(deviceMac) ?: (DeviceUtil.getPhysicalDevice(deviceMac) as IDevice?)
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        super.onMqttMsg(topic, payload)
        val msg = String(payload)
        Logger.d(TAG, "KvsCameraBase--topic =$topic ,msg =$msg")
        // device must be set by setup() before any message arrives, because the !! throws
        // otherwise.
        if (("switchlink/" + UserUtil.getUserId() + "/" +
                    DeviceController.simplifyMac(device?.uniqueId()!!) + "/" + device!!.devType + "/kvsBackToApp") != topic
        ) return

        // fastjson throws on a payload that is not JSON; a payload without a "type" field gives ""
        // and is dropped.
        val dataJson = JSONObject.parseObject(msg)
        val type: String = dataJson.getString("type") ?: ""
        if (type.isNotEmpty()) {
            //解析返回数据
            catchMqttMsg(topic, type, dataJson, msg)
        }

    }

    /**
     * 抓取mqtt消息
     */
    open fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        return needMqttMsg()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needMqttMsg()
    }

    fun pushCommand(any: Any) {
        val jsonString = JSONObject.toJSONString(any)
        val msg = jsonString.toByteArray()
        // Built the same way as the reply topic in onMqttMsg, but it ends in "appToKvsBack" rather
        // than "kvsBackToApp".
        val subTopic =
            "switchlink/" + UserUtil.getUserId() + "/" + DeviceController.simplifyMac(device!!.uniqueId()) + "/" + device!!.devType +
                    "/appToKvsBack"

        Logger.d(TAG, "kvs发送mqtt指令--pubMsg subTopic= " + subTopic + " ,msg payload:" + String(msg))
        CommonApp.mService?.pubMsg(subTopic, msg)
    }

    /**
     * Because the vararg follows delay, positional callers must give delay first; otherwise they
     * pass args by name.
     */
    fun pushMultipleCommand(delay: Long = 500L, vararg args: Any) {
        // The loop runs only while the lifecycle is at least CREATED. With delay 500, three
        // commands go out at about 0, 500 and 1000 ms.
        lifecycleScope.launchWhenCreated {
            for (obj in args) {
                val jsonString = JSONObject.toJSONString(obj)
                val msg = jsonString.toByteArray()
                val subTopic =
                    "switchlink/" + UserUtil.getUserId() + "/" + DeviceController.simplifyMac(device!!.uniqueId()) + "/" + device!!.devType +
                            "/appToKvsBack"

                Logger.d(TAG, "kvs发送mqtt指令--pubMsg subTopic= " + subTopic + " ,msg payload:" + String(msg))
                CommonApp.mService?.pubMsg(subTopic, msg)
                delay(delay)
            }
        }
    }

    // Waits the given number of seconds, then calls countDownDone()
    open fun countDown(seconds : Int = 3) {

        // Cancelling the earlier job means a new call restarts the count, so only one
        // countDownDone fires.
        timer?.cancel()

        // With seconds = 3, this waits three 1-second ticks and then calls countDownDone; zero or
        // a negative value calls it at once, and its result is ignored.
        timer = lifecycleScope.launch {
            var number = seconds
            while (number > 0) {
                delay(1000)
                number--
            }

            countDownDone()
        }

    }

    open fun countDownDone() : Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelled here so that a pending countDownDone does not run after the screen is
        // destroyed.
        timer?.cancel()
    }

    fun toOperatePage(path: String) {
        // Sends the device id under the same "deviceMac" key that setup() reads on the next page.
        ARouterUtil.navigation(this, path, "deviceMac", device!!.uniqueId())
    }
}
