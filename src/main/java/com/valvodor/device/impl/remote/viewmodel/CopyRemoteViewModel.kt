/*
 * Serves the screens that copy remotes between hubs, move a remote to another hub, save or delete
 * remote settings, and download a remote's data onto a hub for offline use. Server work goes
 * through mRemoteRepo; the Flow builders emit one result when collected, while the launch-based
 * methods report through loadingState and stateLiveData. Hub-side work goes through a
 * WoLinkProDevice proxy that is cached on the PhysicalDevice under RunDataType.WO_DEVICE_PROXY and
 * created on first use. downloadOffline polls the hub and publishes progress to downloadProgressLD
 * or deleteProgressLD, keeping its coroutine in downloadJob so a new download or cancelDownload
 * can stop it.
 */
package com.valvodor.device.impl.remote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.CopyToHubReq
import com.valvodor.device.impl.link.pro.action.Hub2DeleteRemoteAction
import com.valvodor.device.impl.link.pro.action.Hub2ReadCapacityAction
import com.valvodor.device.impl.link.pro.action.Hub2ReadRemoteInfoAction
import com.valvodor.device.impl.link.pro.action.Hub2ReadRemoteProgressAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.RemoteOfflineReq
import com.valvodor.device.impl.remote.bean.remoteEnableAnalysisReq
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CopyRemoteViewModel : BaseViewModel() {

    /**
     * Set only just before downloadProgressLD receives -5; it holds how much the remote file
     * exceeds the hub's offline capacity, for observers to read after that value arrives.
     */
    var capacityNeed: Int = 0
    /**
     * Holds the running download coroutine so that starting another download cancels it first and
     * cancelDownload can stop it.
     */
    private var downloadJob: Job? = null

    internal var mRemoteRepo = RemoteRepo()

    /**
     * Holds 0 to 100 for progress, -1 for any failed step or a stall, and -5 when the file does
     * not fit on the hub.
     */
    val downloadProgressLD = MutableLiveData<Int>()
    /**
     * Filled only when downloadOffline runs with isSetting and the hub reports a deletion still in
     * progress; -1 means a progress read failed.
     */
    val deleteProgressLD = MutableLiveData<Int>()

    /**
     * Resolved through the router on first access; it is null if nothing is registered at that
     * path.
     */
    val spaceDataService: ISpaceDataService? by lazy {
        ARouterUtil.navigation("/space/data") as ISpaceDataService?
    }

    /**
     * Lists the remotes a user may copy onto parentHubId, leaving out shared remotes and those
     * already under that hub; on a failed response it shows a toast and the flow completes without
     * emitting.
     */
    fun showCopyListDialog(parentHubId: String): Flow<ArrayList<RemoteDevice>> = flow {
        val response = mRemoteRepo.getAllRemotes()
        if (response.isSuccessBiz) {
            val copyList = arrayListOf<RemoteDevice>()
            val rootZip = response.body
            val list = rootZip.Items
                .filterNot { it.isShared }
                .filterNot { DeviceController.macEquals(it.parentHubMac, parentHubId) }
            // map is used only for its side effect of filling copyList.
            list.map { copyList.add(RemoteDevice(it)) }
            emit(copyList)
        } else {
            TipUtil.showToast(
                CommonApp.instance,
                R.string.error_please_try_again
            )
        }
    }

    /**
     * Asks the server to copy each remote onto parentHubId under a new name, then refreshes device
     * data and tells listeners and React Native that the remote list changed; emits true or false.
     */
    fun copyRemotes(parentHubId: String, remoteList: List<RemoteDevice>): Flow<Boolean> = flow {
        val req = CopyToHubReq().apply {
            deviceID = parentHubId
            this.remoteList = remoteList.map {
                CopyToHubReq.CopyItem(
                    checkNameDuplicated("${it.deviceName}${R.string.sw_remote_s_copy.resIdToString()}"),  // 名称增加副本后缀
                    it.remoteID        // 拷贝遥控器id
                )
            }.toMutableList()
        }
        val response = mRemoteRepo.copyRemoteToHub(req)
        if (response.isSuccessBiz) {
            // The refresh and the notifications wait 2 s after the copy request succeeds.
            delay(2000) // 2秒后再刷新
            ISpaceDataService.getInstance()?.reFetchAllDeviceAndConfig()
            IAppService.instance?.notifyHomeConfigChange(false, true)
            LiveDataBus.get().with("remoteUpdateShark").value = true
            ReactNativeEvent.emitEvent("UPDATE_REMOTE_LIST", null)
            emit(true)
        } else {
            emit(false)
        }
    }

    /**
     * Points the remote at destHub, saves it to the server and then to the local database, and
     * emits the updated remote or null.
     */
    fun changeParentHub(remote: RemoteDevice, destHub: PhysicalDevice): Flow<RemoteDevice?> = flow {
        // 1. 更新中心化服务器
        val oldParentMac = remote.parentMac
        val oldSn = remote.sn
        // The remote is changed in place before the request, so the old MAC and sn are kept to put
        // back if the server refuses.
        remote.parentMac = DeviceController.revivificationMac(destHub.deviceMac, true)
        remote.sn = WoUtils.getSnFormTop(destHub.pubTopic)
        // 写入数据库版本号
        val dbVersion = RoomAppDatabase.getAppDatabase(CommonApp.instance).useRawDao().dbVersion
        val req = HttpPostRemoteBean(remote, dbVersion)
        val response = mRemoteRepo.updateZipRemote(remote.remoteID, req)
        if (response.isSuccessBiz) {
            // 2. 更新本地数据库
            DeviceRepo.saveDeviceToDb(remote)
            // 3. 拷贝成功后以下状态发生变化，或者需要更新
            LiveDataBus.get().with("remoteChangeHub").value = true
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            ReactNativeEvent.emitEvent("UPDATE_REMOTE_LIST", null)
            emit(remote)
        } else {
            // Restores the remote to its pre-request state so callers holding it see no change
            // after a failed move.
            remote.parentMac = oldParentMac
            remote.sn = oldSn
            emit(null)
        }
    }

    /**
     * Adds a counter when local devices already use the name, e.g. two devices named "TV copy"
     * give "TV copy(3)"; the new name itself is not checked again.
     */
    fun checkNameDuplicated(deviceName: String): String {
        val deviceList = DeviceRepo.loadDevicesNyName(deviceName)
        return if (deviceList.isNotEmpty()) {
            "$deviceName(${deviceList.size + 1})"
        } else {
            deviceName
        }
    }

    /**
     * Saves remote settings and reports the result through stateLiveData, tagged with type so the
     * caller can tell which request answered; loadingState is cleared in finally on every path.
     */
    fun setRemoteItem(data: HttpPostRemoteBean, type: Int) {
        viewModelScope.launch {
            try {
                loadingState.value = true
                val response = mRemoteRepo.updateZipRemote(data.remoteID, data)
                if (response.isSuccessBiz) {
                    stateLiveData.value = StateBean(
                        msg = com.tuya.ota.R.string.save_success.resIdToString(),
                        code = BizStatus.success.code,
                        requestType = type
                    )
                } else {
                    stateLiveData.value = StateBean(
                        msg = R.string.text_set_parid_fail.resIdToString(),
                        requestType = type
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Logger.e(ex.message)
                stateLiveData.value = StateBean(
                    msg = R.string.text_set_parid_fail.resIdToString(),
                    requestType = type
                )
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * Same server update as setRemoteItem, but with no loading or result state; errors are only
     * logged.
     */
    fun setRemoteItemSilence(data: HttpPostRemoteBean) {
        viewModelScope.launch {
            try {
                mRemoteRepo.updateZipRemote(data.remoteID, data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                Logger.e(ex.message)
            }
        }
    }

    /**
     * Deletes a remote's offline data from the hub over the device link, so the hub must be
     * BLE-scanned or IoT-connected; otherwise the offline message is posted and no action runs.
     */
    fun deleteOfflineRemote(remoteId: String, device: PhysicalDevice?, type: Int) {
        viewModelScope.launch {
            try {
                loadingState.value = true
                if (device != null && (device.bleScanned || device.iotConnected)) {
                    // Reuses the cached proxy when there is one, or builds one through reflection
                    // and caches it so later calls share it.
                    val woDeviceProxy = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice
                        ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(device).also {
                                device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                            }
                    val res = woDeviceProxy.getAction(Hub2DeleteRemoteAction::class.java)
                        ?.invokeSync(stringValue = remoteId)
                    // A null result, from a missing action, counts as failure just as a false
                    // first value does.
                    if (res?.first == true) {
                        stateLiveData.value = StateBean(
                            msg = com.tuya.ota.R.string.save_success.resIdToString(),
                            code = BizStatus.success.code,
                            requestType = type
                        )
                    } else {
                        stateLiveData.value = StateBean(
                            msg = R.string.text_set_parid_fail.resIdToString(),
                            requestType = type
                        )
                    }
                } else {
                    stateLiveData.value = StateBean(
                        msg = R.string.device_offline_unusable.resIdToString(),
                        requestType = type
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Logger.e(ex.message)
                stateLiveData.value = StateBean(
                    msg = R.string.text_set_parid_fail.resIdToString(),
                    requestType = type
                )
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * Runs in order: optional check for a pending deletion, read remote info, optional freeing of
     * space, capacity check, server start and progress polling. Each step publishes -1 and stops
     * if it fails.
     */
    fun downloadOffline(remoteItem: RemoteDevice, device: PhysicalDevice, isSetting: Boolean = true) {
        // Only one download runs at a time; an earlier job is cancelled before the new one starts.
        if (downloadJob != null) cancelDownload()
        downloadJob = viewModelScope.launch {
            downloadProgressLD.value = 0
            val woDeviceProxy = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice
                ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(device).also {
                        device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                    }
            // The !! throws inside the coroutine if the proxy has no such action.
            val readProgressAction = woDeviceProxy.getAction(Hub2ReadRemoteProgressAction::class.java)!!
            // region 先读取一下状态

            if (isSetting) {
                // The read with intValue 2 is the deletion-progress read used in the space-freeing
                // step below.
                val readRsp = readProgressAction.invokeSync(intValue = 2)
                if (!readRsp.first) {
                    downloadProgressLD.value = -1
                    return@launch
                } else {
                    var progressNow = woDeviceProxy.offlineProgress
                    // Any progress other than 0xff or 100 means a deletion is still running; the
                    // method then only follows it on deleteProgressLD every 2 s and returns
                    // without downloading.
                    if (progressNow != 0xff && progressNow != 100) {
                        deleteProgressLD.value = progressNow
                        if (progressNow >= 100) return@launch
                        delay(2000)
                        while (readProgressAction.invokeSync(intValue = 2).first) {
                            progressNow = woDeviceProxy.offlineProgress
                            deleteProgressLD.value = progressNow
                            if (progressNow >= 100) return@launch
                            delay(2000)
                        }
                        deleteProgressLD.value = -1
                        return@launch
                    }
                }
            }
            // endregion
            // 1. Read Info
            var offlineInfoRet = readRemoteInfo(woDeviceProxy, remoteItem)
            if (!offlineInfoRet.first) {
                downloadProgressLD.value = -1
                return@launch
            }
            // State 1 skips the transfer and only animates the bar 25, 50, 75, 100, one step every
            // 500 ms.
            if (woDeviceProxy.offlineState == 1) {
                var progressNow = 0
                while (progressNow < 100) {
                    delay(500)
                    progressNow += 25
                    downloadProgressLD.value = progressNow
                }
                return@launch
            }

            // With no deletion these stay 0 and 1, so the bar shows the hub's download progress
            // unchanged.
            var progressTop = 0
            var progressStep = 1f

            // Any state other than 0 or 1 first deletes data on the hub; that deletion fills 0 to
            // 60 of the bar and the download then fills 60 to 100.
            if (woDeviceProxy.offlineState != 0) {
                // 2. 如果空间不够，手动删除最久的一条下载数据
                val readDeleteAction = woDeviceProxy.getAction(Hub2DeleteRemoteAction::class.java)!!
                val deleteRet = readDeleteAction.invokeSync(stringValue = "remoteID")
                if (!deleteRet.first) {
                    downloadProgressLD.value = -1
                    return@launch
                }

                delay(2000)
                progressTop = 60
                progressStep = .4f
                // 读取进度，这里读取的是删除数据进度
                var readProgressRet = readProgressAction.invokeSync(intValue = 2)
                var currentProgress = 0
                var sameSecond = 0
                // Polls every 2 s until deletion reaches 100; e.g. a reading of 50 shows as 30.
                while (true) {
                    if (!readProgressRet.first) {
                        downloadProgressLD.value = -1
                        return@launch
                    }
                    val progressNow = woDeviceProxy.getRealProgress()
                    // sameSecond counts consecutive polls with the same value, and more than 10 in
                    // a row ends the download as a failure.
                    if (currentProgress == progressNow) {
                        sameSecond++
                    } else {
                        currentProgress = progressNow
                        sameSecond = 0
                    }
                    // 进度长时间不变就认为出错
                    if (sameSecond > 10) {
                        downloadProgressLD.value = -1
                        return@launch
                    }
                    downloadProgressLD.value = (0.6f * progressNow).toInt()
                    if (progressNow >= 100) {
                        break
                    }
                    delay(2000)
                    readProgressRet = readProgressAction.invokeSync(intValue = 2)
                }
            }

            // 检查是否能放下
            val readCapacityAction = woDeviceProxy.getAction(Hub2ReadCapacityAction::class.java)!!
            // The read fills woDeviceProxy.offlineCapacity, which is then compared with the
            // server's file size.
            val readRes = readCapacityAction.invokeSync()
            if (!readRes.first) {
                downloadProgressLD.value = -1
                return@launch
            }
            val request = RemoteOfflineReq(remoteItem.remoteID, DeviceController.simplifyMac(device.deviceMac))
            val fileSizeRes = mRemoteRepo.getRemoteFileSize(request)
            if (!fileSizeRes.isSuccessBiz) {
                downloadProgressLD.value = -1
                return@launch
            }
            val size = fileSizeRes.body.size
            // E.g. a size of 120 against a capacity of 100 sets capacityNeed to 20 and publishes
            // -5.
            if (size > woDeviceProxy.offlineCapacity) {
                capacityNeed = size - woDeviceProxy.offlineCapacity
                downloadProgressLD.value = -5
                return@launch
            }
            // 再次确认正在传输
            val startRes = mRemoteRepo.startRemoteDownLoad(request)
            if (!startRes.isSuccessBiz) {
                downloadProgressLD.value = -1
                return@launch
            }
            // Remotes of the listed air types are polled every 3 s and fail after more than 10
            // unchanged reads; others are polled every 1 s and allowed more than 20.
            val progressCheckTime = if (DeviceType.remoteAirTypes.contains(remoteItem.type)) 10 else 20
            var progressNow = 0
            var currentProgress = 0
            var sameSecond = 0
            while (progressNow < 100) {
                if (DeviceType.remoteAirTypes.contains(remoteItem.type)) {
                    delay(3000)
                } else {
                    delay(1000)
                }
                // intValue 1 reads transfer progress, in contrast to the deletion reads with 2.
                val readRet = readProgressAction.invokeSync(intValue = 1)
                if (!readRet.first) {
                    downloadProgressLD.value = -1
                    return@launch
                } else {
                    // currentProgress starts at 0, so early readings of 0 already count toward the
                    // stall limit.
                    progressNow = woDeviceProxy.getRealProgress()
                    if (progressNow >= 100) {
                        // Any reading of 100 or more is published as exactly 100.
                        downloadProgressLD.value = 100
                        return@launch
                    } else {
                        if (currentProgress == progressNow) {
                            sameSecond++
                        } else {
                            currentProgress = progressNow
                            sameSecond = 0
                        }
                        // 进度长时间不变就认为出错
                        if (sameSecond > progressCheckTime) {
                            downloadProgressLD.value = -1
                            return@launch
                        }
                        // E.g. after a deletion, a reading of 50 shows as (0.4 × 50) + 60 = 80;
                        // without one it shows as 50.
                        val progressViewRatio = (progressStep * progressNow).toInt() + progressTop
                        downloadProgressLD.value = progressViewRatio
                    }
                }
            }
        }
    }

    /**
     * The !! throws if the proxy lacks the info action; callers read only the first value of the
     * result.
     */
    private suspend fun readRemoteInfo(woDeviceProxy: WoLinkProDevice, remoteItem: RemoteDevice) =
        woDeviceProxy.getAction(Hub2ReadRemoteInfoAction::class.java)!!.invokeSync(stringValue = remoteItem.remoteID)

    /**
     * Clearing the reference means a later downloadOffline does not try to cancel this job again.
     */
    fun cancelDownload() {
        downloadJob?.cancel()
        downloadJob = null
    }

    /**
     * True only while a cancelled job is still held, e.g. when the scope was cancelled but
     * cancelDownload was not called.
     */
    fun isJobCancel() = downloadJob?.isCancelled == true


    /**
     * Sends a one-item id list and emits the first flag returned, or false when the request fails
     * or the result is null or empty.
     */
    fun remoteEnableAnalysis(parentHubId: String, remoteId: String): Flow<Boolean> = flow {
        val req = remoteEnableAnalysisReq(parentHubId, listOf(remoteId))
        val response = mRemoteRepo.remoteEnableAnalysis(req)
        val result = response.body?.result
        if (response.isSuccessBiz && !result.isNullOrEmpty()) {
            emit(result.first())
        } else {
            emit(false)
        }
    }

}
