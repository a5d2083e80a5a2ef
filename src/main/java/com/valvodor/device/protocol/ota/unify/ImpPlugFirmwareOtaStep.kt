/*
 * Runs a plug firmware upgrade over a TCP socket opened to the network address stored in the
 * device's run data. startOta reports zero progress and opens a SocketThread. On the first
 * connection it sends the upgrade command, and messageCallback then handles each reply by the
 * two-character code in its second token: it polls the state every two seconds, reports progress
 * and asks for a restart when the state is 2. After the restart reply it sets reConnect, waits
 * five seconds and opens a new socket, whose connection compares the reported version with the
 * target and reports success or failure. Listener calls are posted through MainScope, while the
 * waits block the socket callback thread.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.appcompat.app.AppCompatActivity

import cn.valvodor.milebex.R

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.impl.plug.utils.SocketThread
import com.valvodor.devicemodel.ota.dto.OTAInfo

import com.tuya.smart.activator.ui.kit.utils.getString

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * The device supplies the socket address and receives the new wifi version, otaInfo supplies the
 * target version that is both sent and checked, and the listener receives progress and the
 * outcome.
 */
class ImpPlugFirmwareOtaStep(val context: AppCompatActivity, var device: IDevice,
    var otaInfo: OTAInfo, var listener: IFirmwareOtaCompatListener) : IFirmwareOtaStep {

    init {
        listener?.init()
    }

    override fun startOta() {
        listener?.upgrade(0)
        initSocket()
    }

    override fun onProgress(progress: Int, total: Int) {
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
    }

    override fun onFail(throwable: Throwable) {
    }

    /**
     * Set by initSocket and replaced on every reconnect, so sendIpData always writes to the latest
     * socket; touching it before startOta throws UninitializedPropertyAccessException.
     */
    lateinit var socketThread: SocketThread
    /**
     * Selects the leading field of the upgrade command: 0 when true, otherwise 1.
     */
    var mIsDebugMode = false
    /**
     * Tells the first connection apart from the one after the restart; it is set by the W8 reply
     * and cleared by either connect callback.
     */
    var reConnect = false

    private fun initSocket() {
        val address = device?.getRunStringValue(RunDataType.WO_PLUG_NET_ADDRESS)
        socketThread = SocketThread(address)
        socketThread.setConnectListener(object : SocketThread.ConnectSocketListener {
            override fun connectSuccess(address: String) {
                val arr = address.split(" ".toRegex()).toTypedArray()

                if (reConnect) {
                    // 重启后重连：校验升级后的 wifi 版本
                    val version = arr[2].trim { it <= ' ' }.toInt()
                    if (version == otaInfo!!.targetWifiVersion) {
                        MainScope().launch {
                            listener?.upgradeSuccess()
                        }
                    } else {
                        MainScope().launch {
                            listener?.upgradeFail(getString(R.string.upgrade_fail))
                        }
                    }
                    (device as PhysicalDevice).wifiVersion = version
                    reConnect = false
                } else {
                    // 发送 ota 升级命令
                    var type = 1
                    if (mIsDebugMode) {
                        type = 0
                    }

                    val content = StringBuilder()
                    // For example, with debug mode off and target version 5 the content is "1 05";
                    // a target of 123 is not padded and stays "123".
                    content.append(type).append(" ")
                        .append(StringUtils.leftPad(otaInfo!!.targetWifiVersion.toString(), 2, '0'))
                        .toString()
                    socketThread.send(PlugDataUtils.formatTcpCommand("AA", "W6", "ota cmd", content.toString())!!)
                }
            }

            override fun connectFail(t: Throwable?) {
                // In the reconnect phase a failed connection is still passed to the listener as
                // upgradeSuccess.
                if (reConnect) {
                    reConnect = false
                    MainScope().launch {
                        listener?.upgradeSuccess()
                    }
                } else {
                    MainScope().launch {
                        listener?.upgradeFail(getString(R.string.text_connect_plug_fail))
                    }
                }
            }

            override fun messageCallback(address: String) {
                val arr = address!!.split(" ".toRegex()).toTypedArray()
                // The code is characters 4 and 5 of the second token, so a second token shorter
                // than six characters throws.
                val cmdOta = arr[1].substring(4, 6)
                when (cmdOta) {
                    "W6" -> {
                        // The acknowledgement of the upgrade command starts the first state poll.
                        sendIpData(PlugDataUtils.formatTcpCommand("AA", "W7", "ota", "state")!!)
                        MainScope().launch {
                            listener?.upgrade(0)
                        }
                    }

                    "W7" -> {
                        if (arr[5] == "1") {
                            // 正在升级 count code
                            MainScope().launch {
                                // The seventh token carries the progress value.
                                listener?.upgrade(arr[6].trim { it <= ' ' }.toInt())
                            }
                            try {
                                // This blocks the callback thread, so polls repeat roughly every
                                // two seconds until the state is no longer 1.
                                Thread.sleep(2000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            sendIpData(PlugDataUtils.formatTcpCommand("AA", "W7", "ota", "state")!!)
                        } else if (arr[5] == "2") {
                            //  升级成功
                            sendIpData(PlugDataUtils.formatTcpCommand("AA", "W8", "ota", "restart")!!)
                        } else {
                            // Any state other than 1 or 2 ends the upgrade as failed, and polling
                            // stops.
                            MainScope().launch {
                                listener?.upgradeFail(getString(R.string.upgrade_fail))
                            }
                        }
                    }

                    "W8" -> {
                        // This must be set before initSocket so that the new connection takes the
                        // version-check branch.
                        reConnect = true
                        // 重启
                        try {
                            Thread.sleep(5000)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        initSocket()
                    }

                    "W9" -> {
                        MainScope().launch {
                            listener?.upgradeSuccess()
                        }
                    }

                    "W0" -> {
                        // The fifth token decides the reply: "2" gets a W1 request, and any other
                        // value gets W0.
                        if (arr[4] == "2") {
                            sendIpData(PlugDataUtils.formatTcpCommand("AA", "W1", "gis", null)!!)
                        } else {
                            sendIpData(PlugDataUtils.formatTcpCommand("AA", "W0", "scs", null)!!)
                        }
                    }

                    "W1" -> {
                    }

                    "W2" -> {
                    }

                    "WA" -> {
                        val count = address.split(" ".toRegex()).toTypedArray().size
                    }

                    "WE" -> {
                        val pres = arr[5].toInt()
                    }

                    "WF" -> {
                    }

                    else -> Logger.d("default:" + address)
                }
            }

            override fun close() {
            }

        })
        socketThread.start()
    }

    /**
     * Writes to whichever SocketThread initSocket created most recently.
     */
    private fun sendIpData(cmd: String) {
        socketThread.send(cmd)
    }
}
