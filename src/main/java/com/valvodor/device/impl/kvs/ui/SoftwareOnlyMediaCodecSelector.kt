/*
 * Wraps ExoPlayer's decoder lookup so that it keeps only the software decoders for the requested
 * MIME type, dropping any hardware codecs. The list it returns keeps the library's order.
 */
package com.valvodor.device.impl.kvs.ui

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil

class SoftwareOnlyMediaCodecSelector : MediaCodecSelector {

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(mimeType: String, secure: Boolean, tunneling: Boolean): List<MediaCodecInfo> {
        val decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)
        val list = ArrayList<MediaCodecInfo>()
        for (mediaCodecInfo in decoderInfos) {
            // If no software decoder exists, the list is empty.
            if (mediaCodecInfo.softwareOnly)
                list.add(mediaCodecInfo)
        }
        return list
    }

}
