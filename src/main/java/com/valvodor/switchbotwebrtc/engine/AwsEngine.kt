/*
 * Builds AWS Kinesis Video clients and WebRTC settings for a camera's signaling channel.
 * Control-plane, signaling and archived-media clients take credentials either from the per-camera
 * cached provider or, in the variants ending in 1, from the AWSMobileClient session. Each regional
 * client is pinned to one region for both endpoint and request signing. getSignedUri picks the
 * master or viewer endpoint by role and hands it with the credentials to AwsV4Signer, and
 * sdpMediaConstraints gives the offer and answer constraints.
 */
package com.valvodor.switchbotwebrtc.engine

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.regions.Region
import com.amazonaws.services.kinesisvideo.AWSKinesisVideoClient
import com.amazonaws.services.kinesisvideoarchivedmedia.AWSKinesisVideoArchivedMediaClient
import com.amazonaws.services.kinesisvideosignaling.AWSKinesisVideoSignalingClient
import com.valvodor.switchbotwebrtc.bean.kvs.ChannelOutParameter
import com.valvodor.switchbotwebrtc.consts.WebRtcConstant
import com.valvodor.switchbotwebrtc.data.CusAWSCredentialsProvider
import java.net.URI
import org.webrtc.MediaConstraints

object AwsEngine {
    private const val TAG = "AWSEngine"

    fun isSignedIn() = AWSMobileClient.getInstance().isSignedIn

    /**
     * Constructs an instance AWSCredentialsProvider
     */
    fun getCredentialsProvider(cameraId: String): AWSCredentialsProvider = CusAWSCredentialsProvider(cameraId)

    /**
     * Constructs an instance for Amazon KinesisVideo client
     */
    fun getAwsKinesisVideoClient(region: String, cameraId: String): AWSKinesisVideoClient =
        AWSKinesisVideoClient(getCredentialsProvider(cameraId)).apply {
            setRegion(Region.getRegion(region))
            // Signs requests with the same region as the endpoint, so the signature scope matches
            // where the request goes.
            setSignerRegionOverride(region)
            setServiceNameIntern(WebRtcConstant.KINESIS_VIDEO_SERVICE_NAME)
        }

    /**
     * Same setup as above, but credentials come from the signed-in AWSMobileClient session rather
     * than the per-camera cache.
     */
    fun getAwsKinesisVideoClient1(region: String): AWSKinesisVideoClient =
        AWSKinesisVideoClient(AWSMobileClient.getInstance()).apply {
            setRegion(Region.getRegion(region))
            setSignerRegionOverride(region)
            setServiceNameIntern(WebRtcConstant.KINESIS_VIDEO_SERVICE_NAME)
        }

    /**
     * Constructs an instance for Amazon KinesisVideo signaling Client
     */
    fun getAwsKinesisVideoSignalingClient(region: String, endPoint: String?,cameraId: String): AWSKinesisVideoSignalingClient =
        AWSKinesisVideoSignalingClient(getCredentialsProvider(cameraId)).apply {
            setRegion(Region.getRegion(region))
            setSignerRegionOverride(region)
            // Overrides the regional endpoint with the channel's signaling endpoint passed in by
            // the caller.
            setEndpoint(endPoint)
            setServiceNameIntern(WebRtcConstant.KINESIS_VIDEO_SERVICE_NAME)
        }

    /**
     * Constructs an instance for Amazon KinesisVideo archived client
     */
    fun getAwsKinesisVideoArchivedMediaClient(cameraId: String): AWSKinesisVideoArchivedMediaClient =
        AWSKinesisVideoArchivedMediaClient(getCredentialsProvider(cameraId))

    fun getAwsKinesisVideoArchivedMediaClient1(): AWSKinesisVideoArchivedMediaClient =
        AWSKinesisVideoArchivedMediaClient(AWSMobileClient.getInstance())

    fun getSignedUri(
        masterEndpoint: String,
        viewerEndpoint: String,
        channel: ChannelOutParameter,
        creds: AWSCredentials
    ): URI {
        // Master channels sign masterEndpoint, others viewerEndpoint; non-session credentials pass
        // an empty token.
        return AwsV4Signer.sign(
            if (channel.isMaster) URI.create(masterEndpoint) else URI.create(viewerEndpoint),
            creds.awsAccessKeyId,
            creds.awsSecretKey,
            if (creds is AWSSessionCredentials) creds.sessionToken else "",
            URI.create(channel.wssEndpoint),
            channel.region
        )
    }

    /**
     * sdp media constraints
     * */
    val sdpMediaConstraints: MediaConstraints get() =
        MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            // Asks for an ICE restart on each offer or answer made with these constraints.
            mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googIPv6", "false"))
        }
}
