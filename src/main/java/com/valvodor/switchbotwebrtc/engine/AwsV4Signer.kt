package com.valvodor.switchbotwebrtc.engine

import com.valvodor.switchbotwebrtc.consts.WebRtcConstant
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Presigns a signaling WebSocket URL with AWS Signature Version 4 (query-string signing, GET,
 * signed header host, empty payload) for the Kinesis Video service.
 */
object AwsV4Signer {
    private const val ALGORITHM = "AWS4-HMAC-SHA256"
    private const val EXPIRES_SECONDS = "299"

    /**
     * @param uri the endpoint with its X-Amz-ChannelARN (and X-Amz-ClientId) query
     * @param wssUri the channel's WSS endpoint, whose host is signed
     */
    fun sign(uri: URI, accessKey: String, secretKey: String, sessionToken: String, wssUri: URI, region: String): URI {
        val now = Date()
        val dateTime = format("yyyyMMdd'T'HHmmss'Z'", now)
        val date = format("yyyyMMdd", now)
        val scope = "$date/$region/${WebRtcConstant.KINESIS_VIDEO_SERVICE_NAME}/aws4_request"
        val host = if (wssUri.port > 0) "${wssUri.host}:${wssUri.port}" else wssUri.host

        val params = sortedMapOf<String, String>()
        uri.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val pair = it.split("=", limit = 2)
            params[encode(decode(pair[0]))] = encode(decode(pair.getOrElse(1) { "" }))
        }
        params["X-Amz-Algorithm"] = ALGORITHM
        params["X-Amz-Credential"] = encode("$accessKey/$scope")
        params["X-Amz-Date"] = dateTime
        params["X-Amz-Expires"] = EXPIRES_SECONDS
        params["X-Amz-SignedHeaders"] = "host"
        if (sessionToken.isNotEmpty()) {
            params["X-Amz-Security-Token"] = encode(sessionToken)
        }
        val canonicalQuery = params.entries.joinToString("&") { "${it.key}=${it.value}" }
        val path = wssUri.rawPath.takeUnless { it.isNullOrEmpty() } ?: "/"

        val canonicalRequest = listOf("GET", path, canonicalQuery, "host:$host\n", "host", hex(sha256(ByteArray(0))))
            .joinToString("\n")
        val stringToSign = listOf(ALGORITHM, dateTime, scope, hex(sha256(canonicalRequest.toByteArray(Charsets.UTF_8))))
            .joinToString("\n")

        var key = "AWS4$secretKey".toByteArray(Charsets.UTF_8)
        for (part in listOf(date, region, WebRtcConstant.KINESIS_VIDEO_SERVICE_NAME, "aws4_request")) {
            key = hmac(key, part)
        }
        val signature = hex(hmac(key, stringToSign))
        return URI.create("${wssUri.scheme}://$host$path?$canonicalQuery&X-Amz-Signature=$signature")
    }

    private fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** RFC 3986 percent-encoding, as SigV4 wants it. */
    private fun encode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    private fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

    private fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray(Charsets.UTF_8))

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
