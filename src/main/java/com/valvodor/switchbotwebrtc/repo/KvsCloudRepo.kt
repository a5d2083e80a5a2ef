/*
 * Looks up a Kinesis Video signaling channel's ARN, endpoints and ICE servers for a WebRTC
 * session, and keeps them for reuse in two different ways. requestTurnServer runs on the IO
 * dispatcher and reuses the response held by KvsServerEngine when the same channel name is asked
 * for again soon. Otherwise it describes the channel, or creates it for a master, then fetches
 * endpoints and ICE config and stores the result back in the engine. getTurnService starts from a
 * known ARN and keeps results in SpAccessor: endpoints under the ARN and ICE config under the
 * HTTPS data endpoint. getIceServerList does the ICE fetch for getTurnService, stamping an expiry
 * time on success and clearing both keys on failure.
 */
package com.valvodor.switchbotwebrtc.repo

import com.amazonaws.services.kinesisvideo.model.ChannelRole
import com.amazonaws.services.kinesisvideo.model.CreateSignalingChannelRequest
import com.amazonaws.services.kinesisvideo.model.DescribeSignalingChannelRequest
import com.amazonaws.services.kinesisvideo.model.GetSignalingChannelEndpointRequest
import com.amazonaws.services.kinesisvideo.model.GetSignalingChannelEndpointResult
import com.amazonaws.services.kinesisvideo.model.ResourceNotFoundException
import com.amazonaws.services.kinesisvideo.model.SingleMasterChannelEndpointConfiguration
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigRequest
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigResult
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.switchbotwebrtc.bean.kvs.KvsServerRequest
import com.valvodor.switchbotwebrtc.bean.kvs.KvsServerResponse
import com.valvodor.switchbotwebrtc.data.Credential
import com.valvodor.switchbotwebrtc.engine.AwsEngine
import com.valvodor.switchbotwebrtc.engine.KvsServerEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object KvsCloudRepo {

    const val TAG = "KvsCloudRepo"

    /**
     * Time in milliseconds of the last requestTurnServer call that got past the channel step. Both
     * the reuse path and the fetch path set it, so the five-minute window restarts on every such
     * call.
     */
    private var lastTime = 0L
    /**
     * Number of reuses in a row. The check allows 0 to 4 and then increments, so five calls in a
     * row reuse the response and the sixth fetches again and resets this to 0.
     */
    private var count = 0

    /**
     * 5 * 60 * 1000 = 300000 milliseconds.
     */
    private const val INTERVAL_TIME = 5 * 60 * 1000

    suspend fun requestTurnServer(request: KvsServerRequest, kvsDeviceId: String): KvsServerResponse {

        var kvsServerResponse = KvsServerResponse()
        return withContext(Dispatchers.IO) {
            Logger.i(TAG, "KvsServerRequest is: $request")

            // Reuse needs four things: fewer than five reuses so far, the last call within 300000
            // ms either way (abs), and equal non-empty channel names in the request and the
            // engine. For example, a call 200000 ms after the last one for the same channel with
            // count 2 reuses, while a call 400000 ms later fetches again.
            if (count <= 4 && Math.abs(System.currentTimeMillis() - lastTime) <= INTERVAL_TIME // 5分钟之内
                && request.channelName.isNotEmpty() && KvsServerEngine.instance.currentChannelName.isNotEmpty()
                && request.channelName == KvsServerEngine.instance.currentChannelName) {
                count++
                Logger.d(TAG, "kvsServerResponse已有")
                // The !! relies on the engine holding a response whenever currentChannelName is
                // set. The fetch path below sets both of them together.
                kvsServerResponse = KvsServerEngine.instance.getCurrentKvsServerResponse()!! // 说明没有变化，不再重新获取iceServerList
            } else {
                // 重置计数
                count = 0

                Logger.i(TAG, "Channel ARN 开始获取")
                // get Client
                val awsKinesisVideoClient = AwsEngine.getAwsKinesisVideoClient(request.region, kvsDeviceId)

                // If the Signaling Channel doesn't exists, create one. Otherwise use the existing channel to get the endpoints
                try {
                    // Each remote step catches its own exception. Without a channel ARN the empty
                    // response is returned at once and not cached; a later failed step leaves its
                    // field empty, and the partially filled response is still cached and returned.
                    val describeSigChannelResult = awsKinesisVideoClient.describeSignalingChannel(
                        DescribeSignalingChannelRequest()
                            .withChannelName(request.channelName)
                    )
                    Logger.i(TAG, "Channel ARN is: " + describeSigChannelResult.channelInfo.channelARN)
                    kvsServerResponse.channelArn = describeSigChannelResult.channelInfo.channelARN
                } catch (e: ResourceNotFoundException) {
                    Logger.i(TAG, "ResourceNotFoundException err is: $e")
                    // Only a MASTER creates a missing channel. Any other role gets no channelArn.
                    if (request.role == ChannelRole.MASTER) {
                        try {
                            val createSignalingChannelResponse = awsKinesisVideoClient.createSignalingChannel(
                                CreateSignalingChannelRequest()
                                    .withChannelName(request.channelName)
                            )
                            kvsServerResponse.channelArn = createSignalingChannelResponse.channelARN
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Logger.i(TAG, "Signaling Channel Exception $ex")
                        }
                    }
                } catch (e: Exception) {
                    Logger.i(TAG, "Describe Signaling Channel failed with Exception " + e.localizedMessage)
                }
                // This early return also skips the lastTime update, so the reuse window is not
                // moved.
                if (kvsServerResponse.channelArn.isEmpty()) return@withContext kvsServerResponse

                // get channel endpoint
                try {
                    // The caller's role is passed so the endpoints returned suit that role. Both
                    // WSS and HTTPS are requested because the ICE step below needs the HTTPS one.
                    val getSignalingChannelEndpointResult = awsKinesisVideoClient.getSignalingChannelEndpoint(
                        GetSignalingChannelEndpointRequest()
                            .withChannelARN(kvsServerResponse.channelArn)
                            .withSingleMasterChannelEndpointConfiguration(
                                SingleMasterChannelEndpointConfiguration()
                                    .withProtocols("WSS", "HTTPS")
                                    .withRole(request.role)
                            )
                    )

                    Logger.i(TAG, "Endpoints " + getSignalingChannelEndpointResult)
                    kvsServerResponse.endpointList.addAll(getSignalingChannelEndpointResult.resourceEndpointList)
                } catch (e: Exception) {
                    Logger.i(TAG, "Get Signaling Endpoint failed with Exception " + e.localizedMessage)
                }

                // get iceServerList
                var dataEndpoint: String? = null
                // If several HTTPS endpoints exist, the last one wins. If there is none,
                // dataEndpoint stays null and is passed to AwsEngine as it is.
                for (resourceEndpointListItem in kvsServerResponse.endpointList) { // 取Https，用于获取IceServerList
                    if (resourceEndpointListItem.protocol == "HTTPS") {
                        dataEndpoint = resourceEndpointListItem.resourceEndpoint
                    }
                }
                try {
                    val awsKinesisVideoSignalingClient = AwsEngine.getAwsKinesisVideoSignalingClient(request.region, dataEndpoint, kvsDeviceId)
                    // The role name doubles as the client id here.
                    val getIceServerConfigResult = awsKinesisVideoSignalingClient.getIceServerConfig(
                        GetIceServerConfigRequest()
                            .withChannelARN(kvsServerResponse.channelArn)
                            .withClientId(request.role.name)
                    )
                    kvsServerResponse.iceServerList.addAll(getIceServerConfigResult.iceServerList)
                    Logger.i(TAG, "iceServerList " + getIceServerConfigResult)
                } catch (e: Exception) {
                    Logger.d(TAG, "Get Ice Server Config failed with Exception " + e.localizedMessage)
                }

                // 更新Response
                KvsServerEngine.instance.currentChannelName = request.channelName
                // The response is cached even when the endpoint or ICE step failed. Until the
                // window or count runs out, such a partial response is what later calls get.
                KvsServerEngine.instance.setCurrentKvsServerResponse(kvsServerResponse)

            }

            // 更新lastTime
            lastTime = System.currentTimeMillis()
            Logger.d(TAG, "kvsServerResponse: $kvsServerResponse")
            kvsServerResponse
        }
    }


    /**
     * Runs the network calls on the caller's thread. It returns null only when no HTTPS endpoint
     * is known, and otherwise returns a response whose lists may be empty. A curPullFlowTimes
     * above 2 bypasses the ICE cache.
     */
    fun getTurnService(request: KvsServerRequest, kvsDeviceId: String, kvsChannelArn: String, curPullFlowTimes: Int): KvsServerResponse? {
        Logger.d("kvs拉流--获取Turn服务器--开始")
        val kvsServerResponse = KvsServerResponse()
        kvsServerResponse.channelArn = kvsChannelArn
        Logger.d("kvs拉流--获取Turn服务器--开始获取EndPoint")
        // 取EndPoint
        val curEndPoint = SpAccessor.getObject(kvsChannelArn, GetSignalingChannelEndpointResult::class.java)
        if (curEndPoint != null){
            kvsServerResponse.endpointList.addAll(curEndPoint.resourceEndpointList)
            Logger.d("kvs拉流--获取Turn服务器--EndPoint获取缓存成功")
        }else {
            try {
                val awsKinesisVideoClient = AwsEngine.getAwsKinesisVideoClient(request.region, kvsDeviceId)
                Logger.d("kvs拉流--获取Turn服务器--开始获取EndPoint1")
                val getSignalingChannelEndpointResult = awsKinesisVideoClient.getSignalingChannelEndpoint(
                    GetSignalingChannelEndpointRequest()
                        .withChannelARN(kvsServerResponse.channelArn)
                        .withSingleMasterChannelEndpointConfiguration(
                            SingleMasterChannelEndpointConfiguration()
                                .withProtocols("WSS", "HTTPS")
                                .withRole(request.role)
                        )
                )
                Logger.d("kvs拉流--获取Turn服务器--开始获取EndPoint2")
                kvsServerResponse.endpointList.addAll(getSignalingChannelEndpointResult.resourceEndpointList)
                SpAccessor.put(kvsChannelArn, getSignalingChannelEndpointResult)
                Logger.d("kvs拉流--获取Turn服务器--EndPoint获取成功")
            } catch (e: Exception) {
                Logger.d("kvs拉流--获取Turn服务器--EndPoint获取失败，Exception：" + e.message)
                // When the endpoint fetch fails, this overwrites the stored video credential for
                // this user and device with an empty one whose last field is 0. The endpoint list
                // stays empty, so the method then returns null below.
                SpAccessor.put("VideoCredentials" + UserUtil.getUserId() + ChannelChatRepo.simplifyMac(kvsDeviceId), Credential("", "", "", 0))
            }
        }


        // 取iceServerList
        var dataEndpoint: String? = null
        for (resourceEndpointListItem in kvsServerResponse.endpointList) { // 取Https，用于获取IceServerList
            if (resourceEndpointListItem.protocol == "HTTPS") {
                dataEndpoint = resourceEndpointListItem.resourceEndpoint
            }
        }
        // Clearing the ARN key means the next call fetches the endpoints again instead of reusing
        // a cached list that has no HTTPS entry.
        if (dataEndpoint == null){
            SpAccessor.put(kvsChannelArn, null)
            return null
        }
        val curServerList = SpAccessor.getObject(dataEndpoint, GetIceServerConfigResult::class.java)
        // For example, with curPullFlowTimes 3 the ICE list is fetched again even if a cached copy
        // exists.
        if (curServerList == null || curPullFlowTimes > 2){
            getIceServerList(request, dataEndpoint, kvsDeviceId, kvsServerResponse)
        }else {
            // 只根据第一个服务器的过期时间判断缓存是否失效
            val iterator = curServerList.iceServerList.iterator()
            if (iterator.hasNext()) {
                // The ttl was rewritten by getIceServerList to the fetch time in epoch seconds
                // plus 600. For a fetch at 1000 s, the ttl is 1600: a call at 1599 s reuses the
                // list and a call at 1600 s fetches again. If the cached list is empty, nothing is
                // added and nothing is fetched.
                if (iterator.next().ttl.toInt() <= (System.currentTimeMillis() / 1000).toInt()) {
                    getIceServerList(request, dataEndpoint, kvsDeviceId, kvsServerResponse)
                }else {
                    kvsServerResponse.iceServerList.addAll(curServerList.iceServerList)
                    Logger.d("kvs拉流--获取iceServerLis缓存成功")
                }
            }
        }

        // The response holds the ARN, the endpoints and whatever ICE servers were reused or
        // fetched.
        return kvsServerResponse
    }

    /**
     * Appends the fetched servers to kvsServerResponse and caches the whole result under
     * dataEndpoint.
     */
    private fun getIceServerList(
        request: KvsServerRequest,
        dataEndpoint: String,
        kvsDeviceId: String,
        kvsServerResponse: KvsServerResponse
    ) {
        try {
            Logger.d("kvs拉流--开始获取iceServerList")
            val awsKinesisVideoSignalingClient =
                AwsEngine.getAwsKinesisVideoSignalingClient(request.region, dataEndpoint, kvsDeviceId)
            Logger.d("kvs拉流--开始获取iceServerList配置信息")
            val getIceServerConfigResult = awsKinesisVideoSignalingClient.getIceServerConfig(
                GetIceServerConfigRequest()
                    .withChannelARN(kvsServerResponse.channelArn)
                    .withClientId(request.role.name)
            )
            Logger.d("kvs拉流--开始获取iceServerList配置信息完成")
            // The servers are added to the response before the ttl values are rewritten.
            kvsServerResponse.iceServerList.addAll(getIceServerConfigResult.iceServerList)
            getIceServerConfigResult.iceServerList.forEach {
                // This replaces each server's ttl with an absolute expiry ten minutes from now, in
                // seconds. getTurnService compares only the first entry's value against the clock.
                it.ttl = (System.currentTimeMillis() / 1000).toInt() + 600;
            }
            SpAccessor.put(dataEndpoint, getIceServerConfigResult)
        } catch (e: Exception) {
            // On failure both the ARN key and the endpoint key are cleared, so the next
            // getTurnService call fetches endpoints and ICE servers again. The response keeps its
            // endpoints but gets no ICE servers.
            SpAccessor.put(kvsServerResponse.channelArn, null)
            SpAccessor.put(dataEndpoint, null)
            Logger.d("kvs拉流--获取iceServerList失败--" + e.message)
        }
    }
}
