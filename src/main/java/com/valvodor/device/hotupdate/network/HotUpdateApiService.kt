/*
 * Declares the publishing-platform endpoints for hot updates: plugin query, download URL,
 * alternate download URL and change log. Each is a suspend POST with the Domain-Name: publish
 * header, and its result comes wrapped in NetResponse, whose business status the caller must
 * check.
 */
package com.valvodor.device.hotupdate.network

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.hotupdate.bean.RnDownloadReq
import com.valvodor.device.hotupdate.bean.RnDownloadResp
import com.valvodor.device.hotupdate.bean.RnDownloadUrlReq
import com.valvodor.device.hotupdate.bean.RnLogReq
import com.valvodor.device.hotupdate.bean.RnLogResp
import com.valvodor.device.hotupdate.bean.RnPlugList
import com.valvodor.device.hotupdate.bean.RnPlugReq
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface HotUpdateApiService {

    // 查询更新请求
    @Headers("Domain-Name: publish")
    @POST("/pro/publishplatform/api/v1/rn/plugin")
    suspend fun getPlugIn(@Body rnPlugReq: RnPlugReq): NetResponse<RnPlugList>


    /**
     * Returns the download address for one plugin version; the view model calls it only for
     * plugins the server reports as newer.
     */
    @Headers("Domain-Name: publish")
    @POST("/pro/publishplatform/api/v1/rn/plugIn/download")
    suspend fun download(@Body rnDownloadResp: RnDownloadReq): NetResponse<RnDownloadResp>

    /**
     * Returns the same response type as download, but takes an RnDownloadUrlReq;
     * getNeedDownloadUrl uses it.
     */
    @Headers("Domain-Name: publish")
    @POST("/pro/publishplatform/api/v1/rn/plugIn/downloadUrl")
    suspend fun downloadUrl(@Body rnDownloadResp: RnDownloadUrlReq): NetResponse<RnDownloadResp>


    /**
     * Fetches the change log text for one plugin version.
     */
    @Headers("Domain-Name: publish")
    @POST("/pro/publishplatform/api/v1/rn/plugIn/changeLog")
    suspend fun changeLog(@Body logReq: RnLogReq): NetResponse<RnLogResp>
}
