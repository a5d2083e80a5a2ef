/*
 * Encodes H.264 video at 1280x720 and stereo AAC audio into an MP4 file on a background thread.
 * startRecording builds the muxer and both encoders, then starts a loop that drains each encoder's
 * output in turn, adds a muxer track when an encoder reports its output format, and writes samples
 * only after both tracks exist. stopRecording only clears the volatile flag. The loop then ends,
 * and the same thread stops and releases the muxer, both encoders and the input surface. Calling
 * startRecording while the flag is still set returns without doing anything.
 */
package com.valvodor.device.impl.kvs.manager

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.view.Surface
import android.view.TextureView
import java.io.IOException

class RecordingManager {
    private val TAG = "RecordingManager"
    private lateinit var mMediaMuxer: MediaMuxer
    /**
     * Volatile so that the false written by stopRecording on the caller's thread is seen by the
     * recording loop on its own thread.
     */
    @Volatile
    private var mIsRecording = false
    private lateinit var mVideoEncoder: MediaCodec
    private lateinit var mAudioEncoder: MediaCodec
    private lateinit var mVideoInputSurface: Surface
    /**
     * A value of -1 means this encoder has not reported its output format yet, and
     * startMuxerIfReady waits until both indices are 0 or more.
     */
    private var mVideoTrackIndex = -1
    private var mAudioTrackIndex = -1
    /**
     * Gates writeSampleData and stop, because MediaMuxer accepts samples only after start and
     * start only after every track has been added.
     */
    private var mMuxerStarted = false

    @Throws(IOException::class)
    fun startRecording(
        filePath: String,
        textureView: TextureView,
        videoSourceUrl: String,
        audioSourceUrl: String
    ) {
        if (mIsRecording) {
            return
        }

        mMediaMuxer = MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        // Initialize video encoder
        val videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720)
        // COLOR_FormatSurface makes the encoder take frames from an input Surface instead of byte
        // buffers, which is why createInputSurface is called after configure and before start.
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        // 4000000 bits per second is 4 Mbps, and an I-frame interval of 1 asks for a key frame
        // every second, which is every 30 frames at 30 fps.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 4000000)
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        mVideoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        mVideoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        mVideoInputSurface = mVideoEncoder.createInputSurface()
        mVideoEncoder.start()

        // Initialize audio encoder
        val audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        mAudioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        mAudioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        mAudioEncoder.start()

        // Reset on every session so that track indices left from an earlier recording cannot start
        // the new muxer early.
        mVideoTrackIndex = -1
        mAudioTrackIndex = -1
        mMuxerStarted = false
        // Set before starting the thread so the loop's first check sees true.
        mIsRecording = true
        // The block runs on a background thread and keeps looping until mIsRecording is false.
        Thread {
            val startTime = System.currentTimeMillis()
            while (mIsRecording) {
                // Drain video encoder output
                val videoBufferInfo = MediaCodec.BufferInfo()
                // The timeout is in microseconds, so 10000 is 10 ms, and one pass can wait up to
                // about 20 ms across the two encoders.
                val videoOutputBufferIndex = mVideoEncoder.dequeueOutputBuffer(videoBufferInfo, 10000)
                if (videoOutputBufferIndex >= 0) {
                    val videoOutputBuffer = mVideoEncoder.getOutputBuffer(videoOutputBufferIndex) ?: continue
                    // Codec-config data already travels in the output format passed to addTrack,
                    // so its size is set to 0 to skip the write while the buffer is still
                    // released.
                    if (videoBufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        videoBufferInfo.size = 0
                    }
                    if (videoBufferInfo.size != 0) {
                        // Narrows the buffer to the valid bytes [offset, offset + size) before it
                        // goes to the muxer.
                        videoOutputBuffer.position(videoBufferInfo.offset)
                        videoOutputBuffer.limit(videoBufferInfo.offset + videoBufferInfo.size)
                        // Samples that arrive before both tracks exist are released without being
                        // written.
                        if (mMuxerStarted) mMediaMuxer.writeSampleData(mVideoTrackIndex, videoOutputBuffer, videoBufferInfo)
                    }
                    mVideoEncoder.releaseOutputBuffer(videoOutputBufferIndex, false)
                } else if (videoOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer track is built from the encoder's reported output format, which
                    // includes its codec config.
                    mVideoTrackIndex = mMediaMuxer.addTrack(mVideoEncoder.outputFormat)
                    startMuxerIfReady()
                } else if (videoOutputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.e(TAG, "unexpected result from video encoder.dequeueOutputBuffer: $videoOutputBufferIndex")
                }

                // Drain audio encoder output
                val audioBufferInfo = MediaCodec.BufferInfo()
                val audioOutputBufferIndex = mAudioEncoder.dequeueOutputBuffer(audioBufferInfo, 10000)
                if (audioOutputBufferIndex >= 0) {
                    val audioOutputBuffer = mAudioEncoder.getOutputBuffer(audioOutputBufferIndex) ?: continue
                    if (audioBufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        audioBufferInfo.size = 0
                    }
                    if (audioBufferInfo.size != 0) {
                        audioOutputBuffer.position(audioBufferInfo.offset)
                        audioOutputBuffer.limit(audioBufferInfo.offset + audioBufferInfo.size)
                        if (mMuxerStarted) mMediaMuxer.writeSampleData(mAudioTrackIndex, audioOutputBuffer, audioBufferInfo)
                    }
                    mAudioEncoder.releaseOutputBuffer(audioOutputBufferIndex, false)
                } else if (audioOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mAudioTrackIndex = mMediaMuxer.addTrack(mAudioEncoder.outputFormat)
                    startMuxerIfReady()
                } else if (audioOutputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.e(TAG, "unexpected result from audio encoder.dequeueOutputBuffer: $audioOutputBufferIndex")
                }
            }

            // If either encoder never reported a format, the muxer was never started, so it is
            // released without stop.
            if (mMuxerStarted) mMediaMuxer.stop()
            mMediaMuxer.release()
            mVideoEncoder.stop()
            mVideoEncoder.release()
            mVideoInputSurface.release()
            mAudioEncoder.stop()
            mAudioEncoder.release()

            // Elapsed time counts from when the recording thread began, not from the startRecording
            // call.
            Log.i(TAG, "Recording stopped after " + (System.currentTimeMillis() - startTime) + " ms")
        }.start()
    }

    private fun startMuxerIfReady() {
        // If video reports first, it gets index 0 while audio is still -1, so nothing happens.
        // When audio then gets index 1, both indices are 0 or more and the muxer starts once.
        if (!mMuxerStarted && mVideoTrackIndex >= 0 && mAudioTrackIndex >= 0) {
            mMediaMuxer.start()
            mMuxerStarted = true
        }
    }

    /**
     * Teardown is not finished when this returns. It happens on the recording thread after it
     * completes its current pass.
     */
    fun stopRecording() {
        mIsRecording = false
    }
}
