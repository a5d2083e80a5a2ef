/*
 * Polls the peer connection's WebRTC statistics every intervalTime seconds on a single scheduler
 * thread. Each stats entry is routed by its type to a DataIndicatorEngine calculation, and the
 * result goes to the registered listener. The entry types are tracked in shared state that lasts
 * across ticks: an entry is handled only when its type differs from the type of the entry before
 * it. Call setDataIndicatorListener before executeTask, because results are dropped while the
 * listener is null, and call destroyTask to stop polling.
 */
package com.valvodor.switchbotwebrtc.task

import com.valvodor.common.logger.Logger
import com.valvodor.switchbotwebrtc.engine.DataIndicatorEngine
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.webrtc.PeerConnection
import org.webrtc.RTCStats

/**
 * description: 数据指标获取任务
 */
class DataIndicatorTask(
    private val peer: PeerConnection?) {
    /**
     * While this is null, the engine calls passed as arguments through ?. are skipped as well, so
     * the inbound, track, transport and candidate-pair branches do no work.
     */
    private var mDataIndicatorListener: DataIndicatorListener? = null
    /**
     * Cleared by destroyTask; each tick checks it under mObjectLock before requesting stats.
     */
    private var isRunning = true //任务销毁
    private var mCurrentType: String = ""
    /**
     * Type of the last handled entry, kept across reports. For entries typed A, A, B only the
     * first A and B are handled; if a report ends with type B, a next report starting with B skips
     * that entry.
     */
    private var mLastType: String = ""
    /**
     * Taken by each tick around the isRunning check and stats request; destroyTask does not take
     * it.
     */
    private val mObjectLock = Object()
    private val TAG = "DataIndicatorTask"
    /**
     * Period between tick starts; the first tick runs at once because the initial delay is 0.
     */
    private val intervalTime: Int = 3 //数据采集时间，单位秒

    /**
     * One worker thread, so ticks never run concurrently with each other.
     */
    private val singThread: ScheduledExecutorService =
        Executors.newScheduledThreadPool(1)

    /**
     * Each call schedules another repeating job on the same executor; calling it after destroyTask
     * throws RejectedExecutionException.
     */
    fun executeTask() {
        singThread.scheduleAtFixedRate({
            synchronized(mObjectLock
            ) {
                if (isRunning) {
                    // When peer is null no stats are requested and the tick does nothing.
                    peer?.getStats { rtcStatsReport ->
                        val set: MutableSet<MutableMap.MutableEntry<String?, RTCStats>> =
                            rtcStatsReport.statsMap.entries
                        // An exception from an engine call or listener ends processing of the
                        // remaining entries of this report only; it is logged and later ticks
                        // continue.
                        try {
                            for (next in set) {
                                val id = next.key
                                val rtcStats: RTCStats = next.value
                                mCurrentType = rtcStats.type
                                // Gate on the previous entry's type: consecutive entries of one
                                // type are handled once.
                                if (mLastType != mCurrentType) {
                                    when (mCurrentType) {
                                        "inbound-rtp" -> {
                                            //解析inbound-rtp的视频质量和丢包率
                                            val memberData = rtcStats.members
                                            // The second listener argument is always an empty list
                                            // here.
                                            mDataIndicatorListener?.getInBoundPacketLoss(
                                                DataIndicatorEngine.calculateInBoundPacketLoss(
                                                    memberData
                                                ), listOf()
                                            )
                                        }
                                        "outbound-rtp" -> {
                                            //解析outbound-rtp的视频质量和丢包率
                                            val memberData = rtcStats.members
                                            if (mDataIndicatorListener != null) {
                                                val calculateOutBoundPacketLoss =
                                                    DataIndicatorEngine.calculateOutBoundPacketLoss(
                                                        memberData
                                                    )
                                            }
                                        }
                                        "track" -> {
                                            //解析视频质量
                                            val memberData = rtcStats.members
                                            mDataIndicatorListener?.getVideoFrameData(
                                                DataIndicatorEngine.getFramesReceived(
                                                    memberData
                                                )
                                            )
                                        }
                                        "transport" -> {
                                            //解析传输数据量
                                            val memberData = rtcStats.members
                                            mDataIndicatorListener?.let { listener ->
                                                val calculateNetQuality = DataIndicatorEngine
                                                    .calculateNetQuality(memberData)
                                                // The pair's first value maps to bytesSentRate and
                                                // its second to bytesReceivedRate.
                                                listener.getNetQuality(
                                                    calculateNetQuality.first,
                                                    calculateNetQuality.second
                                                )
                                            }
                                        }
                                        "candidate-pair" -> {
                                            //解析延迟和带宽
                                            val memberData = rtcStats.members
                                            // The engine result is the delay string; bandWith
                                            // receives an empty list.
                                            mDataIndicatorListener?.getDelayTimeAndBandWith(
                                                DataIndicatorEngine.calculateDelayTimeAndBandWith(
                                                    memberData
                                                ), listOf()
                                            )
                                        }
                                        else -> {}
                                    }
                                    // Updated for every entry that passes the gate, including
                                    // types matched by the else branch.
                                    mLastType = mCurrentType
                                }
                            }
                        } catch (e: Exception) {
                            Logger.d(TAG, "DataIndicatorTask Exception: $e")
                            e.printStackTrace()
                        }
                    }
                }
            }
        }, 0, intervalTime.toLong(), TimeUnit.SECONDS)
    }

    /**
     * shutdownNow after shutdown also interrupts a running tick and drops pending ones; isRunning
     * stops a tick that has not yet reached its check.
     */
    fun destroyTask() {
        isRunning = false
        singThread.shutdown()
        singThread.shutdownNow()
    }


    /**
     * 设置数据指标监听
     */
    fun setDataIndicatorListener(dataIndicatorListener: DataIndicatorListener) {
        mDataIndicatorListener = dataIndicatorListener
    }

    /**
     * Callbacks fed from the stats parsing; getVideoParametersAndAverageJitter is not called by
     * this class.
     */
    interface DataIndicatorListener {
        fun getVideoFrameData(videoIndicator: Long)

        fun getVideoParametersAndAverageJitter(videoParameter: String?, avgJitterBuffer: List<String>)

        fun getInBoundPacketLoss(videoPacketLoss: String?, videoDelayTime: List<String>)

        fun getDelayTimeAndBandWith(delayTime: String?, bandWith: List<String>)

        fun getNetQuality(bytesSentRate: String?, bytesReceivedRate: List<String>)
    }
}
