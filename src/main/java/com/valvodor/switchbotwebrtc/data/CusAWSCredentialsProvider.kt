/*
 * Supplies AWS session credentials read from a local cache, keyed by user and camera, instead of
 * fetching them.
 */
package com.valvodor.switchbotwebrtc.data

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.switchbotwebrtc.consts.WebRtcConstant
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo

class CusAWSCredentialsProvider(var cameraId: String): AWSCredentialsProvider {
    private var TAG = CusAWSCredentialsProvider::class.simpleName

    override fun getCredentials(): AWSCredentials? {
        val cache = SpAccessor.getObject(
            WebRtcConstant.VideoCredentials + UserUtil.getUserId() + ChannelChatRepo.simplifyMac(cameraId),
            Credential::class.java
        )
        if (cache != null) {
            return BasicSessionCredentials(cache.access, cache.secret, cache.token)
        }
        // Null when nothing is cached for this user and camera.
        return null
    }
    /**
     * Does nothing; each getCredentials call reads the cache again, so updated entries are picked
     * up.
     */
    override fun refresh() {}
}
