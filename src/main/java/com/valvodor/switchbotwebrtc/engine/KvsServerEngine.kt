/*
 * Holds the channel name and KVS server response for the current connection in one process-wide
 * instance that other code sets and reads.
 */
package com.valvodor.switchbotwebrtc.engine

import com.valvodor.switchbotwebrtc.bean.kvs.KvsServerResponse

class KvsServerEngine private constructor() {
    private var mKvsServerResponse: KvsServerResponse? = null
    private var mChannelName: String = ""

    var currentChannelName: String
        get() = mChannelName
        set(channelName) {
            mChannelName = channelName
        }

    fun setCurrentKvsServerResponse(kvsServerResponse: KvsServerResponse) {
        mKvsServerResponse = kvsServerResponse
    }

    fun getCurrentKvsServerResponse(): KvsServerResponse? {
        return mKvsServerResponse
    }

    /**
     * Clears both values back to "" and null.
     */
    fun resetConnect() {
        mChannelName = ""
        mKvsServerResponse = null
    }

    companion object {
        /**
         * by lazy creates the single instance on first access, synchronized by default.
         */
        val instance by lazy { KvsServerEngine() }
    }
}
