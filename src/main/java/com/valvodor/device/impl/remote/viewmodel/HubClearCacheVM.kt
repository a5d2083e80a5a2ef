/*
 * Reads and clears the offline remote cache on a hub and reports progress to the UI through
 * LiveData. Each public method launches a coroutine on viewModelScope and reuses or creates the
 * WoLinkProDevice proxy stored on the PhysicalDevice. It runs hub actions synchronously and reads
 * their results from the proxy's fields. Status goes out as integer codes on codeLD, and entries
 * go out on readCacheLD and clearCacheLD. The fields size, startIndex and isNeedGetSize let
 * repeated readCacheList calls resume paging, and any clear sets isNeedGetSize so the next read
 * queries the cache size again.
 */
package com.valvodor.device.impl.remote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.logger.Logger
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.link.pro.action.Hub2ClearAllRemoteAction
import com.valvodor.device.impl.link.pro.action.Hub2DeleteRemoteAction
import com.valvodor.device.impl.link.pro.action.Hub2ListRemoteInfoAction
import com.valvodor.device.impl.link.pro.action.Hub2ReadRemoteProgressAction
import com.valvodor.device.impl.link.pro.action.Hub2ReadRemoteSizeAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.RemoteCacheBean
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HubClearCacheVM : BaseViewModel() {
    /**
     * Stays -1 until the first size read, so the range (startIndex + 1)..size is empty before
     * then.
     */
    var size = -1
    /**
     * The 1-based index of the last entry emitted; the next read resumes at the index after it,
     * and it moves only when an entry is emitted.
     */
    var startIndex = 0
    /**
     * True when the next readCacheList must query the hub's cache size and restart paging from
     * index 1.
     */
    var isNeedGetSize = true
    /**
     * Receives one RemoteCacheBean per valid cache entry, one value at a time.
     */
    val readCacheLD = MutableLiveData<RemoteCacheBean>()
    /**
     * Carries the status codes from the companion object; the START codes are set before any hub
     * call.
     */
    val codeLD = MutableLiveData<Int>()
    /**
     * Receives each entry once its deletion has finished in clearCache.
     */
    val clearCacheLD = MutableLiveData<RemoteCacheBean>()

    private val remoteRepo by lazy {
        RemoteRepo()
    }


    fun readCacheList(device: IDevice) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                codeLD.value = START_LOAD_CODE
                val pd = device as PhysicalDevice
                // Reuse the cached WoLinkProDevice proxy or create and cache a new one
                val proxy = pd.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                // The proxy is kept on the device under WO_DEVICE_PROXY, so later calls reuse the
                // same instance and its state.
                val woLinkProDevice = if (proxy is WoLinkProDevice) {
                    proxy
                } else {
                    (WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java))
                        .newInstance(pd)?.also {
                            pd.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                        }!!
                }
                // After a size query, startIndex is reset to 0, so paging restarts from the first
                // entry.
                if (isNeedGetSize) {
                    val action =
                        woLinkProDevice.getAction(Hub2ReadRemoteSizeAction::class.java)!!
                    val res = action.invokeSync()
                    if (!res.first) {
                        codeLD.value = LOAD_FAIL_CODE
                        return@launch
                    }
                    // offlineSize is read only after the size action succeeds, since the action
                    // fills it on the proxy.
                    size = woLinkProDevice.offlineSize
                    startIndex = 0
                    isNeedGetSize = false
                    Logger.i("Hub2 remoteCacheSize=$size")
                }

                val action =
                    woLinkProDevice.getAction(Hub2ListRemoteInfoAction::class.java)!!
                // For example, with size=5 and startIndex=2, indices 3, 4 and 5 are requested; a
                // failure stops the loop and keeps startIndex for a later resume.
                for (index in (startIndex + 1)..size) {
                    val infoRes = action.invokeSync(intValue = index)
                    if (!infoRes.first) {
                        codeLD.value = LOAD_FAIL_CODE
                        return@launch
                    }
                    // cacheRemoteId, offlineState and remoteLength hold the result of the latest
                    // list call, so they must be read right after it.
                    val data = woLinkProDevice.cacheRemoteId
                    var remoteState = woLinkProDevice.offlineState
                    // Entries whose id starts with "00" or whose state is 0 are logged and
                    // skipped, and they don't move startIndex.
                    if (!data.startsWith("00") && remoteState != 0) {
                        val offlineType = woLinkProDevice.remoteLength
                        // For state 1, the local remote supplies the display name; if no local
                        // remote is found, the state becomes 3 and the id is shown as the name.
                        val deviceName = when (remoteState) {
                            1 -> {
                                val existRemote = DeviceRepo.loadOneRemoteDevice(data)
                                if (existRemote == null) {
                                    remoteState = 3
                                    data
                                } else {
                                    existRemote.deviceName
                                }
                            }
                            2 -> {
                                data
                            }
                            else -> {
                                data
                            }
                        }

                        val value = RemoteCacheBean(data, deviceName, remoteState, offlineType)
                        Logger.i("Hub2 remoteCacheData=$value")
                        readCacheLD.value = value
                        startIndex = index
                    } else {
                        Logger.e("数据异常，remoteId=${data} remoteState=$remoteState")
                    }
                }
                // Also sent when the loop body never runs, for example when size is 0.
                codeLD.value = LOAD_SUCCESS_CODE
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("获取离线缓存失败：${e.message}")
                codeLD.value = LOAD_FAIL_CODE
            }
        }
    }


    /**
     * Clears every entry on the hub in one action, waits for completion, then updates the local
     * remotes in clearList.
     */
    fun clearAllCache(device: IDevice, clearList: List<RemoteCacheBean>) {
        viewModelScope.launch {
            try {
                codeLD.value = START_CLEAR_CODE
                val pd = device as PhysicalDevice
                val proxy = pd.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val woLinkProDevice = if (proxy is WoLinkProDevice) {
                    proxy
                } else {
                    (WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java))
                        .newInstance(pd)?.also {
                            pd.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                        }!!
                }

                val clearAllAction =
                    woLinkProDevice.getAction(Hub2ClearAllRemoteAction::class.java)!!
                val res = clearAllAction.invokeSync()
                if (!res.first) {
                    codeLD.value = CLEAR_ALL_FAIL_CODE
                    return@launch
                }
                // Set before polling, so even if polling fails, the next read queries the size
                // again.
                isNeedGetSize = true
                val progressAction =
                    woLinkProDevice.getAction(Hub2ReadRemoteProgressAction::class.java)!!
                // Waits 2 seconds, then polls every 2 seconds with no limit; only progress of 100
                // or more, a failed read, an exception or cancellation ends the loop.
                delay(2000)
                // Poll the hub until the clear progress reaches 100
                do {
                    val progressRes = progressAction.invokeSync(intValue = 2)
                    if (!progressRes.first) {
                        codeLD.value = CLEAR_ALL_FAIL_CODE
                        return@launch
                    }
                    if (woLinkProDevice.getRealProgress() >= 100) {
                        break
                    } else {
                        delay(2000)
                    }
                } while (true)
                isNeedGetSize = true
                // The local updates run only after the hub reports completion, one bean after
                // another.
                clearList.forEach {
                    updateOfflineValue(it)
                }
                codeLD.value = CLEAR_ALL_SUCCESS_CODE
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("清除所有缓存失败：${e.message}")
                codeLD.value = CLEAR_ALL_FAIL_CODE
            }
        }
    }

    /**
     * Turns off offline commands for the matching local remote, saves it, and uploads it together
     * with the local database version.
     */
    private suspend fun updateOfflineValue(cacheBean: RemoteCacheBean) {
        val remote = DeviceRepo.loadOneRemoteDevice(cacheBean.remoteId)
        remote?.let {
            // Remotes that are missing or already disabled are left alone, so they are neither
            // saved nor uploaded.
            if (it.offLineCommandEnable) {
                it.offLineCommandEnable = false
                DeviceRepo.saveDeviceToDb(it as IDevice)
                // The version comes from the Room database and is sent inside HttpPostRemoteBean.
                val version  = RoomAppDatabase.getAppDatabase(DeviceApp.instance).useRawDao().getDbVersion()
                val bean = HttpPostRemoteBean(it, version)
                remoteRepo.updateZipRemote(bean.remoteID, bean)
            }
        }

    }

    /**
     * Deletes the listed entries one by one, waiting for the hub to finish each deletion before
     * starting the next.
     */
    fun clearCache(device: IDevice, clearList: List<RemoteCacheBean>) {
        viewModelScope.launch {
            try {
                codeLD.value = START_CLEAR_CODE
                val pd = device as PhysicalDevice
                val proxy = pd.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val woLinkProDevice = if (proxy is WoLinkProDevice) {
                    proxy
                } else {
                    (WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java))
                        .newInstance(pd)?.also {
                            pd.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                        }!!
                }

                // Works from the last item in the list to the first; if a deletion fails, the
                // items already handled have been emitted on clearCacheLD and the rest stay on the
                // hub.
                for (info in clearList.reversed()) {
                    val deleteAction =
                        woLinkProDevice.getAction(Hub2DeleteRemoteAction::class.java)!!
                    val deleteRes = deleteAction.invokeSync(stringValue = info.remoteId)
                    if (!deleteRes.first) {
                        codeLD.value = CLEAR_FAIL_CODE
                        return@launch
                    }
                    isNeedGetSize = true
                    val progressAction =
                        woLinkProDevice.getAction(Hub2ReadRemoteProgressAction::class.java)!!
                    delay(2000)
                    do {
                        // Polls with the same argument and the same 2-second timing as
                        // clearAllCache.
                        val res = progressAction.invokeSync(intValue = 2)
                        if (!res.first) {
                            codeLD.value = CLEAR_FAIL_CODE
                            return@launch
                        }
                        if (woLinkProDevice.getRealProgress() >= 100) {
                            break
                        } else {
                            delay(2000)
                        }
                    } while (true)
                    updateOfflineValue(info)
                    // Emitted only after the hub finishes and the local remote is updated, so the
                    // UI can drop this entry.
                    clearCacheLD.value = info
                    isNeedGetSize = true
                }
                // Sent once every item has been deleted, and also when clearList is empty.
                codeLD.value = CLEAR_SUCCESS_CODE
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("批量清除缓存失败：${e.message}")
                codeLD.value = CLEAR_FAIL_CODE
            }
        }
    }

    /**
     * The codes are distinct integers, so one codeLD observer can tell the load, clear and
     * clear-all outcomes apart.
     */
    companion object {
        const val START_LOAD_CODE = 1
        const val LOAD_FAIL_CODE = 2
        const val LOAD_SUCCESS_CODE = 3
        const val START_CLEAR_CODE = 4
        const val CLEAR_FAIL_CODE = 5
        const val CLEAR_SUCCESS_CODE = 6
        const val CLEAR_ALL_SUCCESS_CODE = 7
        const val CLEAR_ALL_FAIL_CODE = 8
    }

}
