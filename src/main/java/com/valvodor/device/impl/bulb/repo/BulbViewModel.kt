/*
 * Runs each light-bulb request for schedules, bulb groups and colour presets through BulbRepo in a
 * coroutine on viewModelScope, and hands the single result back through a new LiveData. Each call
 * makes its own MutableLiveData and sets it once the repo's suspend call returns. Nothing is
 * shared between calls, so every call sends a fresh request. Most calls count as successful only
 * when statusCode equals BizStatus.success.code. The preset calls also copy cloud data to local
 * storage through BulbCommonUtils, and a failed read falls back to that local copy.
 */
package com.valvodor.device.impl.bulb.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.bulb.bean.BulbGroupRepo
import com.valvodor.device.impl.bulb.bean.BulbPresetColorNetReq
import com.valvodor.device.impl.bulb.bean.BulbPresetNetBean
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.ScheduleDeleteRepo
import com.valvodor.device.impl.bulb.bean.ScheduleRepo
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import kotlinx.coroutines.launch

class BulbViewModel : ViewModel() {

    fun getScheduleList(scheduleRepo: ScheduleRepo): LiveData<Pair<Int, List<BulbTimeBean>>> {
        val liveData = MutableLiveData<Pair<Int, List<BulbTimeBean>>>()
        // The coroutine is cancelled when the ViewModel is cleared. viewModelScope runs on the
        // main dispatcher, so assigning value directly is allowed here.
        viewModelScope.launch {
            try {
                val response = BulbRepo.getScheduleList(scheduleRepo)
                // The raw status code and body are passed on as they are, so the observer must
                // check the code itself. If the repo call throws, no value is ever set, and
                // observers of this LiveData receive nothing.
                liveData.value = Pair(response.statusCode, response.body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return liveData
    }

    fun deleteSchedule(scheduleDeleteRepo: ScheduleDeleteRepo): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val response = BulbRepo.deleteSchedule(scheduleDeleteRepo)
                // This is true only for an exact match with the success code. Any other code gives
                // false, the same as an exception, so the observer cannot tell a rejected request
                // from a failed one.
                liveData.value = response.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = false
            }
        }
        return liveData
    }

    fun updateSchedule(bulbTimeBean: BulbTimeBean): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val response = BulbRepo.updateSchedule(bulbTimeBean)
                liveData.value = response.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = false
            }
        }
        return liveData
    }

    fun createSchedule(bulbTimeBean: BulbTimeBean): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val response = BulbRepo.createSchedule(bulbTimeBean)
                liveData.value = response.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = false
            }
        }
        return liveData
    }

    fun createBulbGroup(bulbGroupRepo: BulbGroupRepo): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val response = BulbRepo.createBulbGroup(bulbGroupRepo)
                liveData.value = response.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = false
            }
        }
        return liveData
    }

    fun disbandBulbGroup(bulbGroupRepo: BulbGroupRepo): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val response = BulbRepo.disbandBulbGroup(bulbGroupRepo)
                liveData.value = response.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = false
            }
        }
        return liveData
    }

    /**
     * 更新云端预设
     */
    fun saveBulbColorPreset(netReq: BulbPresetColorNetReq): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val response = BulbRepo.saveBulbColorPreset(netReq)
                // The local copy is written only after a successful reply. The flag is true only
                // for the action updateFavoriteBulbWhite, and it picks which local store is
                // written. It saves the status that was sent, not data from the response.
                if(response.isSuccessBiz()){
                    BulbCommonUtils.saveLocalPresetData(netReq.action=="updateFavoriteBulbWhite",netReq.status)
                }
                liveData.value = response.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = false
            }
        }
        return liveData
    }

    /**
     * 获取云端预设
     */
    fun getBulbColorPreset(netReq: BulbPresetColorNetReq): LiveData<Pair<Boolean, List<BulbPresetNetBean>>> {
        val liveData = MutableLiveData<Pair<Boolean, List<BulbPresetNetBean>>>()        //成功失败、数据
        viewModelScope.launch {
            try {
                val response = BulbRepo.getBulbColorPreset(netReq)
                if(response.isSuccessBiz()){
                    // This flag is true for getFavoriteBulbWhite, so reads use the same local
                    // store that saves with updateFavoriteBulbWhite write.
                    BulbCommonUtils.saveLocalPresetData(netReq.action=="getFavoriteBulbWhite",response.body.result)
                }
                // When the status is not a success, the body's result list is still passed on,
                // paired with false.
                liveData.value = Pair(response.statusCode == BizStatus.success.code,response.body.result)
            } catch (e: Exception) {
                // Network or parsing failures fall back to the locally saved presets for the same
                // white or colour choice. The pair is marked false so the UI can show the cached
                // list while knowing the cloud read failed.
                e.printStackTrace()
                //云请求失败，读取本地数据
                liveData.value = Pair(false,BulbCommonUtils.getLocalPreset(netReq.action=="getFavoriteBulbWhite"))
            }
        }
        return liveData
    }
}
