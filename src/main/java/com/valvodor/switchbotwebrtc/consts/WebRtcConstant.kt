/*
 * Gathers the fixed strings and limits shared by the WebRTC and Kinesis Video code: the signing
 * service name, local stream and track labels, capture limits, JSON field names for SDP and ICE
 * messages, signaling action names, channel setting keys, stats report types and prefixes for
 * cached credentials.
 */
package com.valvodor.switchbotwebrtc.consts

object WebRtcConstant {

    /**
     * AwsEngine sets this as the service name on each Kinesis Video client it builds, so requests
     * are signed for this service.
     */
    const val KINESIS_VIDEO_SERVICE_NAME = "kinesisvideo"

    const val LOCAL_MEDIA_STREAM_LABEL = "KvsLocalMediaStream"
    const val AudioTrackID = "KvsAudioTrack"
    const val VideoTrackID = "KvsVideoTrack"

    const val VIDEO_FPS = 30        // 最大帧率
    const val VIDEO_SIZE_WIDTH = 400    // 最大宽
    const val VIDEO_SIZE_HEIGHT = 300   // 最大高

    const val ICE_TYPE = "type"
    const val ICE_CANDIDATE = "candidate"
    const val ICE_SDP_ORDER = "sdp"
    const val ICE_SDP_MIN = "sdpMid"
    const val ICE_SDP_MIN_INDEX = "sdpMLineIndex"
    const val ICE_ANSWER_ORDER = "answer"


    const val CHANNEL_ID = "WebRtcDataChannel"

    /**
     * Signaling message action names for offers, answers and ICE candidates.
     */
    const val ACTION_SDP_OFFER = "SDP_OFFER"
    const val ACTION_SDP_ANSWER = "SDP_ANSWER"
    const val ACTION_ICE_CANDIDATE = "ICE_CANDIDATE"

    const val ENABLE_INTEL_VP8_ENCODER = true
    const val ENABLE_H264_HIGH_PROFILE = true

    const val KEY_REGION = "region"
    const val KEY_CHANNEL_NAME = "channelName"
    const val KEY_CHANNEL_ARN = "channelArn"
    const val KEY_CLIENT_ID = "clientId"
    const val KEY_SEND_VIDEO = "sendVideo"
    const val KEY_SEND_AUDIO = "sendAudio"
    const val KEY_IS_MASTER = "isMaster"
    const val KEY_CAMERA_FRONT_FACING = "cameraFrontFacing"

    const val KEY_WSS_ENDPOINT = "wssEndpoint"
    const val KEY_ICE_SERVER_URI = "iceServerUri"
    const val KEY_ICE_SERVER_USER_NAME = "iceServerUserName"
    const val KEY_ICE_SERVER_PASSWORD = "iceServerPassword"
    const val KEY_ICE_SERVER_TTL = "iceServerTTL"

    // stats
    const val INDICATOR_ANSWER = "answer"
    /**
     * These match type values of standard WebRTC stats reports, such as inbound-rtp for received
     * media.
     */
    const val INDICATOR_TRACK = "track"
    const val INDICATOR_TRANSPORT = "transport"
    const val INDICATOR_CANDIDATE_PAIR = "candidate-pair"
    const val INDICATOR_INBOUND_RTP = "inbound-rtp"
    const val INDICATOR_OUTBOUND_RTP = "outbound-rtp"

    const val KVS_CLIENT_ID = "KVS_CLIENT_ID"
    // kvs signaling cache Credentials
    const val PicCredentials = "PicCredentials"
    /**
     * Prefix of the cache key for camera credentials; the provider appends the user id and
     * simplified camera id, giving one entry per user and camera.
     */
    const val VideoCredentials = "VideoCredentials"
}
