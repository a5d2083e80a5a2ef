/*
 * Runs a UDP multicast discovery in eight rounds. Each round joins the group, sends the encoded
 * probe, and collects replies until five seconds pass with none. Each reply is decoded through the
 * ProbeCodec and wrapped with its sender's address. Results are deduplicated by ip and port across
 * rounds, and each new one goes to onFound at once. After the last round the listener gets either
 * the last recorded error or every result through onComplete, so run blocks for the whole scan.
 */
package com.qihoo.udpscan

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.SocketException
import java.net.SocketTimeoutException

import org.json.JSONException

internal class ScanTask(
    //探测器
    private val probeCodec: ProbeCodec<Any>,
    //广播配置
    private val config: BroadcastConfig,
    //探测监听器
    private val listener: ScanListener<Any>
) : Runnable {

    override fun run() {
        // Each round sends a fresh probe. A failing round doesn't stop later rounds, and results
        // from earlier rounds are kept.
        val retry = 8//探测重试次数
        // Only the last failing round's code and message survive. Any nonzero code turns the final
        // callback into onError, even if other rounds found devices.
        var errorType = 0
        var errorMsg = ""
        // This immutable set is reassigned on each addition and relies on ScanResult2 equality.
        var check = setOf<ScanResult2<Any>>()
        repeat(retry) {
            var multicastSocket: MulticastSocket? = null
            try {
                //发送的数据包
                val sendData = probeCodec.encode()
                //广播地址
                val address = InetAddress.getByName(config.broadcastIp)
                //读端口
                multicastSocket = MulticastSocket(config.receivePort)
                multicastSocket.joinGroup(address)
                // Five seconds without a datagram raises SocketTimeoutException, which ends this
                // round's receive loop.
                multicastSocket.soTimeout = 5 * 1000
                //发送的数据包
                val size = sendData.size
                val packet = DatagramPacket(sendData, 0, size, address, config.sendPort)
                multicastSocket.send(packet)
                //最大接收数据的尺寸
                val value = 2048
                // Replies longer than 2048 bytes are truncated by receive, and decode sees only
                // the bytes actually stored.
                val buf = ByteArray(value)
                //udp数据流包
                val datapacket = DatagramPacket(buf, value)
                //接收UDP数据
                while (true) {
                    try {
                        //阻塞
                        multicastSocket.receive(datapacket)
                        val receivePort = datapacket.port
                        val remoteAddress = datapacket.address
                        val deviceIp = remoteAddress.hostAddress
                        //广播数据包的数据内容
                        val array = datapacket.data
                        //广播数据报的实际长度
                        val length = datapacket.length
                        // The buffer is reused by every receive, so a result that keeps a
                        // reference to this array would see it overwritten by the next reply.
                        val probeResultWrapper = probeCodec.decode(array, length)
                        if (probeResultWrapper != null) {
                            // The port is the reply's source port, not config.receivePort.
                            val wrapper = ScanResult2(deviceIp, receivePort, probeResultWrapper)
                            if (!check.contains(wrapper)) {
                                check = check + wrapper
                                listener.onFound(wrapper)
                            }
                        } else {
                            // Undecodable replies are reported immediately with -4, but they
                            // neither end the round nor set errorType.
                            listener.onError(-4, "value null")
                        }
                    } catch (e: SocketTimeoutException) {
                        multicastSocket.close()
                        break
                    }
                }

            } catch (e: SocketException) {
                e.printStackTrace()
                errorType = -1
                errorMsg = e.message.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                errorType = -2
                errorMsg = e.message.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                errorType = -3
                errorMsg = e.message.toString()
            } finally {
                // Runs on every exit, so the port is released before the next round binds it
                // again.
                multicastSocket?.close()
            }
        }
        if (errorType != 0) {
            listener.onError(errorType, errorMsg)
        } else {
            if (check.isEmpty()) {
                // An empty scan still ends with onComplete and an empty list, not an error.
                listener.onComplete(ArrayList())
            } else {
                // Results keep discovery order, because Set.plus preserves insertion order.
                listener.onComplete(ArrayList(check))
            }
        }
    }
}
