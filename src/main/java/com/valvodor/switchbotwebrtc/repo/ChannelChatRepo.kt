/*
 * Turns a channel request plus a signaling-server response into a ChannelOutParameter, and later
 * into WebRTC ICE server entries. initConnectParameter copies identity and media flags, splits
 * each ICE server into four lists kept in the same index order, picks the WSS endpoint and fills
 * in a client id. getIceServerAddress reads those lists back by a shared index, so it relies on
 * the values initConnectParameter stored.
 */
package com.valvodor.switchbotwebrtc.repo

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.PhoneUtils
import com.valvodor.switchbotwebrtc.bean.kvs.ChannelInParameter
import com.valvodor.switchbotwebrtc.bean.kvs.ChannelOutParameter
import com.valvodor.switchbotwebrtc.bean.kvs.KvsServerResponse
import org.webrtc.PeerConnection

object ChannelChatRepo {

    private var TAG:String = ChannelChatRepo::class.java.simpleName

    fun initConnectParameter(inParameter: ChannelInParameter, response: KvsServerResponse):ChannelOutParameter{

        val channelOutParameter = ChannelOutParameter()
        channelOutParameter.channelArn = response.channelArn
        channelOutParameter.channelName = inParameter.channelName
        channelOutParameter.isMaster = inParameter.isMaster
        channelOutParameter.deviceMac = inParameter.deviceMac
        channelOutParameter.region = inParameter.region

        // With an empty server list, the four ICE fields are left unset and keep whatever
        // ChannelOutParameter holds by default.
        if (response.iceServerList.size > 0){
            val ttlArrayList: ArrayList<Int> = arrayListOf()
            val pwdArrayList: ArrayList<String> = arrayListOf()
            val userNameArrayList: ArrayList<String> = arrayListOf()
            val urlArrayList: ArrayList<List<String>> = arrayListOf()

            // Each server adds exactly one entry to every list, so index i refers to the same
            // server in all four. For example, two servers give four lists of size 2.
            for (iceServer in response.iceServerList){
                userNameArrayList.add(iceServer.username)
                pwdArrayList.add(iceServer.password)
                ttlArrayList.add(iceServer.ttl)
                urlArrayList.add(iceServer.uris)
            }
            channelOutParameter.iceServerUserName = userNameArrayList
            channelOutParameter.iceServerPwd = pwdArrayList
            channelOutParameter.iceServerTtl = ttlArrayList
            channelOutParameter.iceServerUrl = urlArrayList
        }

        for (resourceEndpointListItem in response.endpointList){
            // Only an exact "WSS" protocol counts. If several endpoints match, the last one wins;
            // if none match, wssEndpoint keeps its earlier value.
            if (resourceEndpointListItem.protocol == "WSS") {
                channelOutParameter.wssEndpoint = resourceEndpointListItem.resourceEndpoint
            }
        }


        channelOutParameter.isVideoSet = inParameter.sendVideo
        channelOutParameter.isAudioSet = inParameter.sendAudio
        channelOutParameter.frontCamera = inParameter.frontCamera

        // An empty caller id is replaced by one built from the device MAC and the phone's unique
        // id.
        channelOutParameter.clientId = if (inParameter.clientId.isEmpty()){
            getKvsClientId(inParameter.deviceMac)
        }else{
            inParameter.clientId
        }

        return channelOutParameter
    }

    /**
     * 获取KVS客户端标识
     * @param deviceMac     设备mac地址
     */
    fun getKvsClientId(deviceMac: String): String {

        // For example, MAC "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", giving
        // "android_aabbccddeeff_" followed by the unique id.
        val clientId = "android_" + simplifyMac(deviceMac, false) + "_" + PhoneUtils.getUniqueID()
        Logger.d(TAG, "kvs拉流--客户端唯一标识=$clientId")
        return clientId
    }

    /**
     * 简化mac地址，去掉冒号并转为大写或小写
     * @param deviceMac     原始mac地址
     * @param toUpperCase   是否转为大写
     */
    fun simplifyMac(deviceMac: String, toUpperCase:Boolean = true): String{
        // Only colons are removed; other separators stay. For example, "a1:B2" with the default
        // gives "A1B2".
        return deviceMac.replace(":","").run {
            if (toUpperCase){
                this.uppercase()
            }else{
                this.lowercase()
            }
        }
    }


    fun getIceServerAddress(channelOutParameter: ChannelOutParameter):List<PeerConnection.IceServer>{
        Logger.d("kvs拉流--开始获取IceServers")
        val iceServers = arrayListOf<PeerConnection.IceServer>()
        //初始化服务器默认ice服务器
        val defaultUrl = String.format("stun:stun.kinesisvideo.%s.amazonaws.com:443", channelOutParameter.region)
        val iceServerBuilder = PeerConnection.IceServer.builder(defaultUrl)
        val iceServer = iceServerBuilder.createIceServer()
        iceServers.add(iceServer)
        if (channelOutParameter.iceServerUrl.size > 0){
            // The loop count comes from the URL list alone, and the username and password lists
            // are read at the same index. This relies on all three being the same length, as
            // initConnectParameter fills them.
            for (i in 0 until channelOutParameter.iceServerUrl.size){
                // uris is a list, and each of its entries is given to the builder as a separate
                // URL.
                val iceServerBuilder1 = PeerConnection.IceServer.builder(channelOutParameter.iceServerUrl[i])
                iceServerBuilder1.setUsername(channelOutParameter.iceServerUserName[i])
                iceServerBuilder1.setPassword(channelOutParameter.iceServerPwd[i])
                val iceServer1 = iceServerBuilder1.createIceServer()
                iceServers.add(iceServer1)
            }
        }
        Logger.d("kvs拉流--成功获取IceServers")
        return iceServers
    }

}
