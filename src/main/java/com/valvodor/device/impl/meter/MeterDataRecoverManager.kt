/*
 * Recovers a device's historical meter data from the cloud, with one manager per MAC address kept
 * in the companion map. recoverCloudData splits the last TOTAL_MONTH months into asyncJobs
 * adjacent windows and runs singleAsyncJob on each in parallel. Each job walks its window forward
 * chunk by chunk through loadCloudDataByTime, which fetches and saves one chunk and returns where
 * the next one starts. When all jobs finish, completion is posted on recoverCompleted, the MAC is
 * added to msgList, and the instance and the shared dispatcher are released.
 */
package com.valvodor.device.impl.meter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.meter.dto.ReqMeterDataV2
import com.valvodor.device.impl.meter.util.MeterDataCoroutineDispatcher
import com.valvodor.device.repo.ExtraDataRepo

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class MeterDataRecoverManager private constructor(val deviceMac: String, val deviceType: String) {
    private val tag = "MeterDataRecoverManager"
    /**
     * Parallel job count is 4 with more than five cores, 2 with four or five cores, and 1
     * otherwise.
     */
    private val asyncJobs = when {
        (Runtime.getRuntime().availableProcessors() > 5) -> 4
        (Runtime.getRuntime().availableProcessors() > 3) -> 2
        else -> 1
    }
    /**
     * Months per job: 9, 18 or 36, so the jobs together span TOTAL_MONTH.
     */
    private val jobTerm = TOTAL_MONTH / asyncJobs
    private val defaultInterval = 16
    private val defaultStep = 3
    /**
     * -1 serves both as the final status and as the sign sentinel that ends a job; -2 means a job
     * gave up after timeouts; 408 is the repo status that triggers a retry.
     */
    private var stateStart = 0
    private val stateComplete = -1
    private val stateErr = -2
    private val stateTimeOut = 408

    private val coroutineDispatcher = MeterDataCoroutineDispatcher.getInstance()

    init {
        Logger.d(tag, "init deviceMac:$deviceMac--deviceType:$deviceType")
    }

    fun recoverCloudData() {
        MainScope().launch(coroutineDispatcher) {
            supervisorScope {
                Logger.d(tag, "recoverCloudData--ThreadName:" + Thread.currentThread().name)
                try {
                    val now = System.currentTimeMillis() / 1000
                    (1..asyncJobs).map {
                        Logger.d(tag, "recoverCloudData--count:$it")
                        // Months count as 31 days. With 4 jobs each window is 9*31*86400 =
                        // 24,105,600 s, so job 1 covers [now-24,105,600, now] and job 2 the window
                        // just before it.
                        val start = now - jobTerm * 31 * 24 * 60 * 60 * it
                        val stop = jobTerm * 31 * 24 * 60 * 60 + start
                        Logger.d(
                            tag, "recoverCloudData--" +
                                    "start:${getFormatTime(start)}--" +
                                    "stop:${getFormatTime(stop)}"
                        )
                        async(coroutineDispatcher) { singleAsyncJob(start, stop) }
                    }.awaitAll().let {
                        Logger.d(tag, it.toString())
                        // The sum equals -asyncJobs when every job returned -1; otherwise each job
                        // whose state is not -1 is logged with its index.
                        if (it.sum() != stateComplete * asyncJobs) it.forEachIndexed { index, state ->
                            if (state != stateComplete) Logger.d(
                                tag,
                                "recoverCloudData--请求失败--index:$index--status:$state"
                            )
                        } else Logger.d(tag, "recoverCloudData--all complete:$deviceMac")
                    }
                } catch (e: Exception) {
                    // awaitAll rethrows a child's exception here, and supervisorScope keeps that
                    // failure from cancelling the sibling jobs.
                    Logger.d(tag, "$deviceMac:${e.message}")
                } finally {
                    // Runs on success and on failure alike, so a completion event is posted even
                    // when recovery failed.
                    mRecoverCompleted.postValue(Pair(System.currentTimeMillis(), deviceMac))
                    // Locks the companion object, which is the same monitor the @Synchronized
                    // companion members use.
                    synchronized(MeterDataRecoverManager) { msgList.add(deviceMac) }
                }
            }
        }.invokeOnCompletion {
            Logger.d(tag, "recoverCloudData--invokeOnCompletion")
            // Runs once the launched coroutine ends, after which getInstance builds a fresh
            // manager for this MAC.
            destroyInstance(deviceMac)
        }
    }

    /**
     * Returns -1 when the window is done, the repo's code on any other failure, or -2 when
     * timeouts have shrunk interval too far.
     */
    private suspend fun singleAsyncJob(start: Long, stop: Long): Int {
        var status = stateStart
        var interval = defaultInterval
        val step = defaultStep
        var sign = start
        if (sign.toInt() != stateComplete) {
            loadCloudDataByTime(sign, interval, stop).let {
                status = it.first
                sign = it.second
            }
            while (true) {
                // Each timeout retries the same sign with 3 fewer days: 16, 13, 10, 7, 4, 1. The
                // interval never grows back, so the next timeout at 1 ends the job with -2.
                if (status == stateTimeOut) if (interval > step) interval -= step else { status = stateErr; break }
                if (sign.toInt() == stateComplete) break
                loadCloudDataByTime(sign, interval, stop).let {
                    status = it.first
                    sign = it.second
                }
            }
        }
        Logger.d(
            tag, "singleAsyncJob--" +
                    "start:${getFormatTime(start)}--" +
                    "stop:${getFormatTime(stop)}--" +
                    "status:$status--" +
                    "ThreadName:" + Thread.currentThread().name
        )
        return status
    }

    /**
     * return status,sign(start/stop/errCode)
     */
    private suspend fun loadCloudDataByTime(startTime: Long, interval: Int, stopTime: Long): Pair<Int, Long> {
        // The request begins a day before startTime, so chunks overlap by one day, and stop is not
        // clamped to stopTime. With S and 16 the request is [S-86400, S+1,382,400] and the next
        // sign is S+1,382,400. The job completes once sign-86400 reaches stopTime.
        val start = startTime - 86400
        val stop = interval * 24 * 60 * 60 + startTime
        if (start >= stopTime) return Pair(stateComplete, stateComplete.toLong())
        val startFormatTime = getFormatTime(start)
        val stopFormatTime = getFormatTime(stop)
        val request = ReqMeterDataV2(
            DeviceController.simplifyMac(deviceMac),
            startFormatTime, stopFormatTime
        )
        var pair =
            if (deviceType == DeviceType.WoIOSensor.code) ExtraDataRepo.getIOSensorData(request)
            else ExtraDataRepo.getCloudMeterDataV2(request)
        var status: Int
        var sign: Long
        if (pair.first == BizStatus.success.code) {
            // The chunk is saved before sign moves on to stop.
            ExtraDataRepo.saveMeterData(pair.second).let {
                status = pair.first
                sign = stop
            }
        } else {
            status = pair.first
            // A timeout keeps startTime so the chunk is retried; any other failure returns -1 as
            // sign, ending the job with that status.
            sign = if (status == stateTimeOut) startTime else stateComplete.toLong()
        }
        return Pair(status, sign)
    }

    private fun getFormatTime(time: Long): String {
        val formatTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.of("UTC"))
        // Formats in UTC; WoMeter gets day precision, while other types keep the hour.
        return if (deviceType == DeviceType.WoMeter.code) formatTime.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        else formatTime.format(DateTimeFormatter.ofPattern("yyyyMMddHH"))
    }

    /*** Companion ***/
    companion object {
        /**
         * 修复的月份数
         */
        const val TOTAL_MONTH = 36

        private val map = HashMap<String, MeterDataRecoverManager>()

        /**
         * An existing manager is returned even if deviceType differs.
         */
        @Synchronized
        fun getInstance(deviceMac: String, deviceType: String): MeterDataRecoverManager =
            if (map[deviceMac] == null) MeterDataRecoverManager(deviceMac, deviceType).also { map[deviceMac] = it }
            else map[deviceMac]!!

        @Synchronized
        private fun destroyInstance(deviceMac: String) {
            Logger.d("MeterDataRecoverManager", "destroyInstance:$deviceMac")
            if (map[deviceMac] != null) {
                map.remove(deviceMac)
                // Releases the shared dispatcher whenever any manager is removed.
                MeterDataCoroutineDispatcher.destroyInstance()
            }
        }

        @Synchronized
        fun hasRunningManager(deviceMac: String): Boolean = map[deviceMac] != null

        /**
         * Each event carries the posting time and the MAC, so repeated completions for one device
         * still differ.
         */
        private val mRecoverCompleted = MutableLiveData<Pair<Long, String>>()
        val recoverCompleted: LiveData<Pair<Long, String>> = mRecoverCompleted

        private val msgList = ArrayList<String>()
        val indexMsgList: MutableList<String>
            /**
             * Returns the backing list itself, and the lock only covers fetching the reference.
             */
            @Synchronized
            get() = msgList

        @Synchronized
        fun clearIndexMsgList() = msgList.clear()

        @Synchronized
        fun markRecoverCompletedValueHandled(deviceMac: String) {
            // Removes only the first occurrence of the MAC.
            if (msgList.contains(deviceMac)) {
                msgList.remove(deviceMac)
            }
        }
    }
}
