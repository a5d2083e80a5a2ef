/*
 * Wraps a lazily created network service so callers make remote-control requests as suspend calls.
 * Most methods pass their argument straight through and return the service's NetResponse. The two
 * upload methods first rewrite every key code and the top-level code from plain Base64 into
 * gzip-compressed Base64. They also stamp the current family id as groupID and clear remoteDevice
 * before sending. postZipRemote also looks up the parent hub and may switch environment data on.
 * Both upload methods change the passed bean in place, so sending the same bean twice would gzip
 * codes that are already compressed.
 */
package com.valvodor.device.impl.remote.data

import android.util.Base64

import com.google.gson.JsonObject
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.AllRemoteResp
import com.valvodor.device.dto.CopyToHubReq
import com.valvodor.device.impl.remote.bean.DeleteHubTimeBean
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.HubTimerGetBean
import com.valvodor.device.impl.remote.bean.HubTimerItem
import com.valvodor.device.impl.remote.bean.RemoteActionReq
import com.valvodor.device.impl.remote.bean.RemoteFileSizeResp
import com.valvodor.device.impl.remote.bean.RemoteHubTimeBean
import com.valvodor.device.impl.remote.bean.RemoteInfoResp
import com.valvodor.device.impl.remote.bean.RemoteModelBean
import com.valvodor.device.impl.remote.bean.RemoteOfflineReq
import com.valvodor.device.impl.remote.bean.RemotePostStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusResp
import com.valvodor.device.impl.remote.bean.RemoteUpdateReq
import com.valvodor.device.impl.remote.bean.SmartLearningReq
import com.valvodor.device.impl.remote.bean.SmartLearningResp
import com.valvodor.device.impl.remote.bean.SmartRemoteActionReq
import com.valvodor.device.impl.remote.bean.UpdateHubTimeBean
import com.valvodor.device.impl.remote.bean.remoteEnableAnalysisReq
import com.valvodor.device.impl.remote.bean.remoteEnableAnalysisResp
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.repo.DeviceRepo

import okhttp3.RequestBody

import retrofit2.http.Url

class RemoteRepo {
    /**
     * Built by NetWorkingManager on first access, then reused by every call on this instance.
     */
    private val remoteService by lazy {
        NetWorkingManager.create(RemoteApiService::class.java)
    }

    /**
     * 上传 code  zip 压缩 base64
     */
    suspend fun updateZipRemote(
        remoteId: String,
        bean: HttpPostRemoteBean
    ): NetResponse<Any> {
        // Each key code is decoded from unwrapped Base64, gzip-compressed by WoUtils and encoded
        // back to unwrapped Base64. The result overwrites the field on the caller's own object.
        bean.keyDetail.forEach { keyDetail ->
            keyDetail.code = String(
                Base64.encode(
                    WoUtils.zipGzipByteArray(Base64.decode(keyDetail.code, Base64.NO_WRAP)),
                    Base64.NO_WRAP
                )
            )
        }
        // The value "no_data" is sent unchanged. Any other top-level code gets the same decode,
        // gzip and encode steps as the key codes.
        if (bean.code != "no_data") {
            bean.code = String(
                Base64.encode(
                    WoUtils.zipGzipByteArray(
                        Base64.decode(
                            bean.code, Base64.NO_WRAP
                        )
                    ),
                    Base64.NO_WRAP
                )
            )
        }
        // groupID is always taken from the current family, replacing whatever the caller set.
        bean.groupID = FamilyManager.getCurFamilyId()
        // The nested device object is cleared before the request, so it does not go out with this
        // update.
        bean.remoteDevice = null
        return remoteService.updateZipRemote(remoteId, bean)
    }

    /**
     * 将code进行 zip base64
     */
    suspend fun postZipRemote(
        bean: HttpPostRemoteBean
    ): NetResponse<Any> {
        bean.keyDetail.forEach { keyDetail ->
            keyDetail.code = String(
                Base64.encode(
                    WoUtils.zipGzipByteArray(Base64.decode(keyDetail.code, Base64.NO_WRAP)),
                    Base64.NO_WRAP
                )
            )
        }
        if (bean.code != "no_data") {
            bean.code = String(
                Base64.encode(
                    WoUtils.zipGzipByteArray(
                        Base64.decode(
                            bean.code, Base64.NO_WRAP
                        )
                    ),
                    Base64.NO_WRAP
                )
            )
        }
        bean.groupID = FamilyManager.getCurFamilyId()
        // The hub lookup runs only when parentHubMac is non-null and non-empty. The MAC is
        // normalized by DeviceController.simplifyMac before the physical device is loaded from
        // DeviceRepo.
        bean.parentHubMac?.takeIf { it.isNotEmpty() }?.let {
            val parentHub = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(it))
            // When RemoteUtil.isShowEnv accepts this hub and remote type, environment data is
            // enabled on the bean and on its nested remoteDevice.
            if (RemoteUtil.isShowEnv(parentHub, bean.type)) {
                bean.environmentDataEnable = true
                bean.remoteDevice?.environmentDataEnable = true
            }
        }
        // This must stay after the hub check. Clearing remoteDevice earlier would turn the nested
        // flag update above into a no-op.
        bean.remoteDevice = null
        return remoteService.postZipRemote(bean)
    }

    suspend fun updateRemote(
        bean: RemoteUpdateReq
    ): NetResponse<Any> {
        // Plain pass-through with no re-encoding, unlike the two zip upload methods.
        return remoteService.updateRemote(bean)
    }

    suspend fun getRemoteStatus(
        bean: RemoteStatusBean
    ): NetResponse<Any> {
        // Takes the same RemoteStatusBean as getStatus but returns an untyped body instead of
        // RemoteStatusResp.
        return remoteService.getRemoteStatus(bean)
    }

    suspend fun getStatus(
        bean: RemoteStatusBean
    ): NetResponse<RemoteStatusResp> {
        return remoteService.getStatus(bean)
    }

    suspend fun postRemoteStatus(
        bean: RemotePostStatusBean
    ): NetResponse<Any> {
        return remoteService.postRemoteStatus(bean)
    }

    suspend fun deleteRemote(
        remoteId: String
    ): NetResponse<Any> {
        // The id is sent as a one-entry map under the key "remoteID" rather than as a bare string.
        return remoteService.deleteRemote(HashMap<String, String>().apply {
            put("remoteID", remoteId)
        })
    }

    suspend fun queryModel(
        remoteModelBean: RemoteModelBean
    ): NetResponse<Any> {
        return remoteService.queryModel(remoteModelBean)
    }

    suspend fun getTimerByHub(
        remoteHubTimeBean: RemoteHubTimeBean
    ): HubTimerGetBean {
        // Unlike the other calls, the timer list comes back as HubTimerGetBean directly, not
        // wrapped in NetResponse.
        return remoteService.getTimerByHub(remoteHubTimeBean)
    }

    suspend fun deleteTimerByHub(
        deleteHubTimeBean: DeleteHubTimeBean
    ): NetResponse<Any> {
        return remoteService.deleteTimerByHub(deleteHubTimeBean)
    }

    suspend fun updateTimerByHub(
        updateHubTimeBean: UpdateHubTimeBean
    ): NetResponse<Any> {
        return remoteService.updateTimerByHub(updateHubTimeBean)
    }

    suspend fun postTimerByHub(
        hubTimerItem: HubTimerItem
    ): NetResponse<Any> {
        return remoteService.postTimerByHub(hubTimerItem)
    }

    suspend fun postLogDataToSevrer(
        body: RequestBody,
        @Url url: String
    ): NetResponse<Any> {
        // The caller supplies the full destination address, which is forwarded with the raw body
        // to the service.
        return remoteService.postLogDataToSevrer(body, url)
    }

    suspend fun createDeviceRecord(
        deviceExecLog: JsonObject
    ): NetResponse<Any> {
        // The log entry is sent as a free-form JsonObject, so its fields are not checked here.
        return remoteService.createDeviceRecord(deviceExecLog)
    }

    /**
     * 获取所有备份遥控器信息
     */
    suspend fun getAllRemotes(): NetResponse<AllRemoteResp> {
        return remoteService.getAllRemotes()
    }

    /**
     * 从备份中恢复遥控器到中心
     */
    suspend fun copyRemoteToHub(req: CopyToHubReq): NetResponse<Any> {
        // Forwards to the service's copyRemotesToHub call with the request unchanged.
        return remoteService.copyRemotesToHub(req)
    }

    /**
     * 智能学习
     */
    suspend fun smartLearning(req: SmartLearningReq): NetResponse<SmartLearningResp> {
        return remoteService.smartLearning(req)
    }

    /**
     * 智能学习发送解码信息
     */
    suspend fun smartRemoteAction(req: SmartRemoteActionReq): NetResponse<Any> {
        return remoteService.smartRemoteAction(req)
    }

    suspend fun remoteAction(req: RemoteActionReq): NetResponse<Any> {
        // Ordinary remote action, as opposed to smartRemoteAction, which sends decoded learning
        // data.
        return remoteService.remoteAction(req)
    }

    /**
     * 获取品类文件大小
     */
    suspend fun getRemoteFileSize(req: RemoteOfflineReq): NetResponse<RemoteFileSizeResp> {
        // Usually queried before startRemoteDownLoad, with the same RemoteOfflineReq type.
        return remoteService.getRemoteFileSize(req)
    }

    /**
     * 开始下载品类文件到中心设备
     */
    suspend fun startRemoteDownLoad(req: RemoteOfflineReq): NetResponse<Any> {
        return remoteService.startRemoteDownLoad(req)
    }

    /**
     * 获取遥控器信息
     */
    suspend fun getRemoteInfo(req: JsonObject): NetResponse<RemoteInfoResp> {
        // The request is a raw JsonObject, so the caller builds its fields.
        return remoteService.getRemoteInfo(req)
    }

    /**
     * 是否开启遥控器数据分析
     */
    suspend fun remoteEnableAnalysis(
        req: remoteEnableAnalysisReq
    ): NetResponse<remoteEnableAnalysisResp> {
        // Returns the typed analysis-switch response from the service unchanged.
        return remoteService.remoteEnableAnalysis(req)
    }
}
