/*
 * Wraps the hot-update endpoints in cold Flows whose requests run only when collected. getPlugIn
 * loads the server plugin list. For each local plugin except "common" that the server has in a
 * newer version, it adds the download URL and, for upgrade types 1 and 2, the change log. Any
 * failed business status throws NetExpandException, so nothing is emitted.
 */
package com.valvodor.device.hotupdate.network

import androidx.lifecycle.ViewModel
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetExpandException
import com.valvodor.device.hotupdate.PluginManager
import com.valvodor.device.hotupdate.bean.RnDownloadReq
import com.valvodor.device.hotupdate.bean.RnDownloadResp
import com.valvodor.device.hotupdate.bean.RnDownloadUrlReq
import com.valvodor.device.hotupdate.bean.RnLogReq
import com.valvodor.device.hotupdate.bean.RnPlugList
import com.valvodor.device.hotupdate.bean.RnPlugReq
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HotUpdateViewModel : ViewModel() {
    /**
     * Created on first use, so constructing the view model does no network setup.
     */
    private val service: HotUpdateApiService by lazy {
        NetWorkingManager.create(HotUpdateApiService::class.java)
    }

    //获取rn更新信息
    fun getPlugIn(rnPlugReq: RnPlugReq): Flow<RnPlugList> = flow {

        val response = service.getPlugIn(rnPlugReq)
        if (!response.isSuccessBiz()) {
            throw NetExpandException(response.statusCode)
        }

        // 循环判断下当前版本数据(版本号)
        val mList = PluginManager.getInstance().mList
        // Local plugins come from PluginManager; a local plugin with no matching typeName child in
        // the response is skipped.
        for (bean in mList.filter { it.typeName != "common" }) {
            val child = response.body.geRnPlugChild(bean.typeName)
            child?.let {
                // 1.版本号判断
                if (with(HotUpdateUtils) { it.rnPluginVersion.compareIsBig(bean.rnPluginVersion) }) {
                    // 2.下载url
                    val req = RnDownloadReq(it.rnPluginID, it.rnPluginName, it.rnPluginVersion)
                    val resp = service.download(req)
                    if (!resp.isSuccessBiz()) throw NetExpandException(resp.statusCode)
                    // Written into the server's child object, so it travels with the list emitted
                    // below.
                    it.downloadUrl = resp.body.downloadUrl

                    // 3.描述信息
                    if (it.upgradeType == 2 || it.upgradeType == 1) {
                        // Only upgrade types 1 and 2 get a change log; other types keep whatever
                        // description they already had.
                        val req1 = RnLogReq(it.rnPluginID, it.rnPluginName, it.rnPluginVersion)
                        val resp1 = service.changeLog(req1)
                        if (!resp1.isSuccessBiz()) throw NetExpandException(resp1.statusCode)
                        it.description = resp1.body.changeLog
                    }
                }
            }
        }

        // Emitted once, after all per-plugin requests have finished one after another.
        emit(response.body)
    }

    //获取下载链接
    fun getNeedDownloadUrl(rnDownloadResp: RnDownloadUrlReq): Flow<RnDownloadResp> = flow {
        val response = service.downloadUrl(rnDownloadResp)
        if (!response.isSuccessBiz()) {
            throw NetExpandException(response.statusCode)
        }
        emit(response.body)
    }

}
