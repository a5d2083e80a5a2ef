/*
 * Exposes vacuum device operations to the UI as LiveData. Most public methods wrap a liveData
 * builder that hands the work to a helper called inside it, so each request runs only once an
 * observer is active. A firmware upgrade is split between beginUpgrade, which sends the request,
 * and getUpgradeProgress, which polls every two seconds and posts either percentages or the
 * UPGRADE_SUCCESS and UPGRADE_FAIL sentinels into upgradeLiveData. Schedules are checked locally
 * for overlaps with isScheduleTimeConflict and written back through resetCleanPolicy, which sends
 * them as a JSON action to the device service.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.ext.toJson
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.DateUtils
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumActionReq
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.dto.vacuum.VacuumScheduleBean
import com.valvodor.device.dto.vacuum.VacuumVersionInfo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.devicemodel.core.bean.VacuumUpgradeReq
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class VacuumViewModel: BaseViewModel() {
    /**
     * Holds the running upgrade-progress poll so that a new getUpgradeProgress call can cancel it
     * before starting another.
     */
    private var mCheckProgressJob: Job? = null
    /**
     * Created on first access and then shared by the upgrade, progress and schedule calls below.
     */
    internal val service: DeviceService by lazy {
        ServiceFactory()
    }

    /**
     * The liveData block starts when the result gains an active observer. The two-argument call
     * resolves to a different function than this one-argument member, so it does not recurse.
     */
    fun getSettingInfo(device: IDevice): LiveData<Resource<VacuumDetailInfo>> = liveData {
        getSettingInfo(device, this@VacuumViewModel)
    }

    fun getNetWorkInfo(deviceType: String,
                       deviceId: String): LiveData<Resource<VacuumDetailInfo>> = liveData {
        getNetWorkInfo(deviceType, this@VacuumViewModel, deviceId)
    }

    fun rebootVacuum(device: IDevice): LiveData<Resource<Any?>> = liveData {
        rebootVacuumBlock(device, this@VacuumViewModel)
    }

    fun startCleanGlobal(device: IDevice): LiveData<Resource<Any>> = liveData {
        this.startCleanGlobal(device)
    }

    fun pauseClean(device: IDevice): LiveData<Resource<Any>> = liveData {
        this.pauseClean(device)
    }

    fun setSuctionLevel(device: IDevice): LiveData<Resource<Any?>> = liveData {
        setSuctionLevelBlock(device, this@VacuumViewModel)
    }

    /**
     * Sentinels posted to upgradeLiveData alongside raw percentages, so observers tell end states
     * from progress by value: 999 means success and -1 means failure.
     */
    val UPGRADE_SUCCESS = 999
    val UPGRADE_FAIL = -1


    fun getFirmwareVersion(deviceType: String,
                           deviceId: String,
                           isLoading: Boolean = true): LiveData<Resource<VacuumVersionInfo>> = liveData {
        getFirmwareVersion(deviceType, isLoading, this@VacuumViewModel, deviceId)
    }

    fun beginUpgrade(deviceType: String, deviceId: String): LiveData<Resource<Any>> = liveData {
        val productKey = DeviceUtil.getProductKey(deviceType)
        // Loading is shown before the request and hidden only after its result has been emitted.
        showLoadingState()
        val req = VacuumUpgradeReq(productKey, deviceId, "default")

        val response = service.upgradeVacuum(req)

        emit(response.toApiResult())

        hideLoadingState()
    }


    fun getUpgradeProgress(
        deviceType: String,
        deviceId: String
    ) {
        val product = DeviceUtil.getProductKey(deviceType)
        // Cancels an earlier poll that is still active before the field is replaced by the new
        // one.
        mCheckProgressJob?.run {
            if (this.isActive) {
                this.cancel()
            }
        }

        mCheckProgressJob = viewModelScope.launch {
            // The first query happens two seconds after the call, and each later one two seconds
            // after the previous response.
            delay(2 * 1000)
            var progress: Int
            do {
                val response = service.getVacuumUpgradeProgress(VacuumBaseReq(product, deviceId))
                // A failed business response ends polling with UPGRADE_FAIL, with no retry.
                if (!response.isSuccessBiz()) {
                    _upgradeLiveData.postValue(UPGRADE_FAIL)
                    break
                }
                // A missing body yields percent 0 and a null progress, which falls through to the
                // else branch and keeps polling.
                progress = response.body?.percent ?: 0
                val result = response.body?.progress
                //升级状态: 0-成功, 5-失败, 其余-升级中
                if (result == 0) {
                    _upgradeLiveData.postValue(UPGRADE_SUCCESS)
                    break
                } else if (result == 5) {
                    _upgradeLiveData.postValue(UPGRADE_FAIL)
                    break
                } else {
                    // Any other status posts the raw percent and waits for the next round; for
                    // example, progress 2 with percent 40 posts 40.
                    _upgradeLiveData.postValue(progress)
                }

                delay(2 * 1000)
            } while (true)
        }
    }

    fun setVolume(device: IDevice, volume: Int): LiveData<Resource<Any>> = liveData {
        this.setVolume(this@VacuumViewModel, device, volume)
    }

    fun setBtnLight(device: IDevice, isTurnOn: Boolean): LiveData<Resource<Any?>> = liveData {
        setBtnLightBlock(device, this@VacuumViewModel, isTurnOn)
    }

    fun setCrashModeProtection(device: IDevice, isProtect: Boolean): LiveData<Resource<Any?>> = liveData {
        setCrashModeProtectionBlock(device, this@VacuumViewModel, isProtect)
    }

    fun setSuctionStronger(device: IDevice, isTurnOn: Boolean): LiveData<Resource<Any>> = liveData {
        this.setSuctionStronger(this@VacuumViewModel, device, isTurnOn)
    }

    fun setCollectDustLevel(device: IDevice, level: Int): LiveData<Resource<Any?>> = liveData {
        setCollectDustLevelBlock(device, this@VacuumViewModel, level)
    }

    fun setChildLock(device: IDevice, isEnable: Boolean): LiveData<Resource<Any?>> = liveData {
        setChildLockBlock(device, this@VacuumViewModel, isEnable)
    }

    private val _upgradeLiveData = MutableLiveData<Int>()
    val upgradeLiveData = _upgradeLiveData

    /**
     * 新创建任务时间是否和已有的时间有冲突
     * @param newItem VacuumScheduleBean.Value? 新创建任务
     * @param allItem MutableList<VacuumScheduleBean.Value>?  已经存在的任务列表
     * @return Boolean true=存在  false=不存在
     */
    fun isScheduleTimeConflict(newItem: VacuumScheduleBean.Value?, allItem: List<VacuumScheduleBean.Value>?): Boolean {
        // A null new item or an empty or null existing list never conflicts, and inactive
        // schedules are skipped below.
        if (newItem == null || allItem.isNullOrEmpty()) return false
        allItem.filter { it.active }.forEach { schedule ->
            //重复时间段
            if (schedule.period.isNotEmpty()) {
                // Removing the new item's days from this schedule's days changes the list only if
                // they share a day. For example, [1,3] minus [3,5] leaves [1], which differs from
                // [1,3], so day 3 is shared and the time windows are compared.
                val minus = schedule.period - newItem.period
                // A schedule conflicts when its window overlaps the new item's window, that is when
                // either start lies inside the other window; windows that only touch at an edge do
                // not conflict.
                if (minus != schedule.period && (inWindow(schedule.startTime, newItem) || inWindow(newItem.startTime, schedule))) {
                    return true
                }
            } else {
                // Without a period, the schedule is one-off and startTime holds epoch seconds,
                // compared with the current time also in seconds. One-offs already in the past are
                // ignored.
                val time = schedule.startTime.toLong()
                val current = System.currentTimeMillis() / 1000
                if (time > current) {//创建的单次未来时间
                    val dayInt = getWeekIndexOfDay(time)
                    val timeInt = getTimeOfThatDay(time)
                    if (newItem.period.contains(dayInt)) {//指定为哪天
                        // For a one-off on Wednesday at 16:30 local, dayInt is 3 and timeInt is
                        // 59400. A new item on day 3 from 57600 to 61200 conflicts, while one
                        // starting exactly at 59400 does not, because both bounds are strict.
                        if (timeInt > newItem.startTime && timeInt < newItem.endTime) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Whether the second of the day falls in the item's window from startTime up to endTime, which
     * runs past midnight when endTime is before startTime (22:00 to 08:00).
     */
    private fun inWindow(time: Int, item: VacuumScheduleBean.Value): Boolean =
        if (item.startTime <= item.endTime) time >= item.startTime && time < item.endTime
        else time >= item.startTime || time < item.endTime

    /**
     * 指定天是星期几(星期日-0，星期一-1...)
     * @param time Long
     * @return Int
     */
    private fun getWeekIndexOfDay(time: Long): Int {
        val dayOfWeekList: MutableList<Int> = arrayListOf(0,1,2,3,4,5,6)
        var cal = Calendar.getInstance()
        cal.timeInMillis =  time * 1000
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6;
        // for example, Monday's 2 becomes 1. The clamp and the identity list leave that value
        // unchanged.
        val dayOfWeekIdx: Int = cal.get(Calendar.DAY_OF_WEEK)-1
        val index = if (dayOfWeekIdx < 0) 0 else dayOfWeekIdx
        return dayOfWeekList[index]
    }

    /**
     * 指定天创建任务时间(秒),[时][分][秒]对应的秒数
     * @param time Long
     * @return Int
     */
    private fun getTimeOfThatDay(time: Long): Int {
        // Seconds past local midnight in the default time zone; for example 16:30 local gives
        // 59400.
        val cal = Calendar.getInstance()
        // The input is in epoch seconds, scaled to milliseconds for Calendar.
        cal.timeInMillis = time * 1000
        return cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND)
    }



    fun getAllScheduleTimeList(deviceType: String, deviceId: String): LiveData<Resource<VacuumDetailInfo>> = liveData {
        this.getAllScheduleTimeList(deviceType, this@VacuumViewModel, deviceId)
    }

    /**
     * 更新或添加任务
     */
    fun updateNoDisturbTime(deviceType: String?,
                            deviceId: String?,
                            scheduleList: List<VacuumScheduleBean.Value>): LiveData<Resource<VacuumScheduleBean>> = liveData {
        this.updateNoDisturbTime(this@VacuumViewModel, deviceType, deviceId, scheduleList)
    }


    /**
     * 删除任务
     */
    fun deleteNoDisturbTime(deviceType: String?,
                            deviceId: String?,
                            finalList: List<VacuumScheduleBean.Value>): LiveData<Resource<VacuumScheduleBean>> = liveData {
        // toMutableList passes a fresh copy, so the called routine cannot change the caller's
        // list.
        this.deleteNoDisturbTime(this@VacuumViewModel, deviceType, deviceId, finalList.toMutableList())
    }

    /**
     * 修改或添加记录
     * @param scheduleList MutableList<VacuumScheduleBean.Value>
     * @param isNewCreate Boolean true=添加 false=修改 or 删除
     */
    internal suspend fun resetCleanPolicy(deviceType: String, deviceId: String, scheduleList: List<VacuumScheduleBean.Value>, isNewCreate: Boolean): Resource<VacuumScheduleBean> {
        val productKey = DeviceUtil.getProductKey(deviceType)
        val vacuumScheduleBean = VacuumScheduleBean()
        // Integer division keeps whole hours only: an offset of 28800 seconds becomes 8, and one
        // of 19800 becomes 5.
        vacuumScheduleBean.timeZone = (DateUtils.timeZoneOffSecond / 3600)
        // appendMode carries isNewCreate as given; updating and deleting both pass false, so the
        // whole list replaces the device's.
        vacuumScheduleBean.appendMode = isNewCreate
        vacuumScheduleBean.value = scheduleList
        val params = HashMap<String, String>()
        // The whole bean is serialized to JSON and sent as the single CleanPolicyList parameter of
        // the SetCleanPolicyList action.
        params["CleanPolicyList"] = vacuumScheduleBean.toJson()

        val req = VacuumActionReq(productKey, deviceId, "SetCleanPolicyList",  params )
        val apiResponse = service.setVacuumAction(req)
                if (apiResponse.isSuccessBiz()) {
                    // On success, the bean that was sent is returned rather than data read back
                    // from the device; a failure carries the response's message and status code.
                    return Resource.success(vacuumScheduleBean)
                } else {
                    return Resource.error(apiResponse.message, apiResponse.statusCode)
                }
            }

    }
