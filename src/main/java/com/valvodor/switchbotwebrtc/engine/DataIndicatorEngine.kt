/*
 * Formats WebRTC statistics maps (key to value) into display strings for on-screen indicators, and
 * returns a few raw numbers. Each function scans one stats map on its own and matches keys by
 * exact name, ignoring any others. All functions except calculateDelayTimeAndBandWith catch any
 * exception and return an empty string, 0L or an empty pair instead. Only calculateNetQuality
 * keeps state between calls: the last received-byte total, which each call compares against the
 * previous call's total.
 */
package com.valvodor.switchbotwebrtc.engine

import com.google.common.util.concurrent.AtomicDouble
import com.valvodor.common.logger.Logger
import com.valvodor.switchbotwebrtc.utils.NumberUtils
import java.text.NumberFormat
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

object DataIndicatorEngine {
    private const val TAG = "DataIndicatorEngine"
    /**
     * Shared formatter limits loss percentages to two fraction digits, so 1.23456 is shown as 1.23
     * with the locale's separators.
     */
    private var mNumberFormat: NumberFormat? = NumberFormat.getInstance().apply {
        maximumFractionDigits = 2
    }

    /**
     * Output order follows the map's iteration order, not the order of these checks. Bitrate
     * values are parsed from their string form and divided by 8096, so 80960 shows as 10.0. A null
     * or non-numeric bitrate throws NumberFormatException, which this function does not catch.
     */
    fun calculateDelayTimeAndBandWith(statsMembers: Map<String, Any?>): String {
        val stringBuilder = StringBuilder()
        for ((key, value) in statsMembers) {
            if (key == "totalRoundTripTime") {
                stringBuilder.append(" 累计的往返时间:$value(kms)")
            }
            if (key == "currentRoundTripTime") {
                stringBuilder.append(" 当前的往返时间:$value(kms)\n")
            }
            if (key == "availableOutgoingBitrate") {
                stringBuilder.append(" 下行码率:" + value.toString().toDouble() / 8096 + "(KB/S)")
            }
            if (key == "availableIncomingBitrate") {
                stringBuilder.append(" 上行码率:" + value.toString().toDouble() / 8096 + "(KB/S)")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Loss rate is lost / received * 100 in float math, so 3 lost of 200 received gives 1.5.
     * packetsReceived must be a Long and packetsLost an Int; any other boxed type or null throws,
     * and the function returns "". With no received packets the division yields infinity or NaN
     * rather than an exception.
     */
    fun calculateInBoundPacketLoss(statsMembers: Map<String, Any?>): String {
        try {
            val stringBuilder = StringBuilder()
            val packetsReceived = AtomicLong()
            val packetsLost = AtomicInteger()
            for ((key, value) in statsMembers) {
                if (key == "packetsReceived") {
                    packetsReceived.set((value as Long?)!!)
                }
                if (key == "packetsLost") {
                    packetsLost.set((value as Int?)!!)
                }
            }
            return stringBuilder.append(" 丢包率:" + mNumberFormat!!.format(packetsLost.get().toFloat() / packetsReceived.get() * 100))
                .append("   丢包数:" + packetsLost.get() + "  ,总包数:" + packetsReceived.get())
                .toString()
        } catch (e: Exception) {
            Logger.i(TAG, "calculateInBoundPacketLoss Exception：$e")
            e.printStackTrace()
        }
        return ""
    }

    fun calculateOutBoundPacketLoss(statsMembers: Map<String, Any?>): String {
        try {
            // Outbound packet loss is not computed; the stats are only walked through
            for ((key, value) in statsMembers) {
            }
        } catch (e: Exception) {
            Logger.i(TAG, "calculateOutBoundPacketLoss Exception：$e")
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Average jitter-buffer delay is jitterBufferDelay divided by jitterBufferEmittedCount, so 2.4
     * / 120 gives 0.02. A zero or missing count puts infinity or NaN in the string.
     * jitterBufferDelay must be a Double, otherwise the cast throws and "" is returned. Frame
     * width, height and rate are appended as they are met in the map.
     */
    fun calculateVideoParametersAndAverageJitter(statsMembers: Map<String, Any?>): String {
        try {
            val stringBuilder = StringBuilder()
            val jitterBufferDelay = AtomicDouble()
            val jitterBufferEmittedCount = AtomicInteger()
            for ((key, value) in statsMembers) {
                Logger.i("track", "kvs--track轨道--name=$key  ,value=$value")
                if (key == "jitterBufferDelay") {
                    jitterBufferDelay.set(value as Double)
                }
                if (key == "jitterBufferEmittedCount") {
                    jitterBufferEmittedCount.set(Integer.valueOf(value.toString()))
                }
                if (key == "framesReceived") {
                    Logger.d("track", "kvs收到的视频帧-------$value")
                }
                when (key) {
                    "frameWidth", "frameHeight", "framesPerSecond" -> {
                        if (key == "framesPerSecond") {
                            stringBuilder.append(" 帧率:$value")
                        } else {
                            stringBuilder.append(" $key:$value")
                        }
                    }
                }
            }
            stringBuilder.append(" 平均抖动缓冲区延迟:" + jitterBufferDelay.get() / jitterBufferEmittedCount.get())
            Logger.i("track", "kvs--track轨道信息=$stringBuilder")
            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns at the first framesReceived key, so later keys are not examined. Returns 0L when the
     * key is absent or its value is not a Long.
     */
    fun getFramesReceived(statsMembers: Map<String, Any?>): Long {
        try {
            for ((key, value) in statsMembers) {
                if (key == "framesReceived") {
                    Logger.d("track", "kvs收到的视频帧---framesReceived----$value")
                    return value as Long
                }
                when (key) {
                    "frameWidth", "frameHeight", "framesPerSecond" -> {
                        if (key == "framesPerSecond") {
                            Logger.d("track", "kvs收到的视频帧---帧率-------$value")
                        }
                    }
                }
            }
            return 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * Received-byte total from the previous calculateNetQuality call. It starts at 0, so the first
     * call's speed covers the whole total.
     */
    private var lastReceivedValue: Long = 0
    fun calculateNetQuality(statsMembers: Map<String, Any?>): Pair<String, List<String>> {
        try {
            val stringBuilder = StringBuilder()
            // Receives bytesSent, then bytesReceived and the speed, in map iteration order; a
            // missing key leaves its entries out.
            val arrayList = ArrayList<String>()
            for ((key, value) in statsMembers) {
                if (key == "bytesSent") { //累计发送的字节数
                    // Values outside Long range make toLong throw, and the whole call then returns
                    // an empty pair.
                    val bytesSentValue = value.toString().toLong()
                    arrayList.add(bytesSentValue.toString())
                    stringBuilder.append("累计发送的字节数:" + NumberUtils.getNetFileSizeDescription(bytesSentValue))
                }
                if (key == "bytesReceived") { //累计收到的字节数
                    val bytesReceivedValue = value.toString().toLong()
                    // Integer math: previous 1,000,000 and current 4,072,000 give 3,072,000 / 3 /
                    // 1024 = 1000. abs keeps the result non-negative if the total drops between
                    // calls.
                    val currentAverageSpeed = Math.abs(bytesReceivedValue - lastReceivedValue) / 3 / 1024
                    lastReceivedValue = bytesReceivedValue
                    arrayList.add(bytesReceivedValue.toString())
                    arrayList.add(currentAverageSpeed.toString())
                    stringBuilder.append(
                        "累计接收的字节数:" + NumberUtils.getNetFileSizeDescription(
                            value.toString().toLong()
                        ) + " ,平均速率:" + currentAverageSpeed
                    )
                }
                if (key == "selectedCandidatePairId") {
                    stringBuilder.append("选中的ICE候选:$value")
                }
            }
            return Pair(stringBuilder.toString(), arrayList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair("", emptyList())
    }
}
