package com.valvodor.switchbotwebrtc.controller

import android.content.Context
import android.util.SparseArray
import com.valvodor.common.logger.Logger
import org.webrtc.EglBase
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Media of the app's side of a call: taps the audio device module's samples and records a remote
 * video track (with that audio when asked) to an MP4 file, one recording per id.
 */
class GetUserMediaImpl(private val stateProvider: StateProvider, private val context: Context) {
    private val TAG = "GetUserMediaImpl"
    private val recorders = SparseArray<VideoFileRecorder>()

    var audioDeviceModule: JavaAudioDeviceModule? = null

    /**
     * Set as the audio device module's samples callback; hands each buffer to the recordings that
     * take audio.
     */
    val inputSamplesInterceptor = JavaAudioDeviceModule.SamplesReadyCallback { samples ->
        synchronized(recorders) {
            for (i in 0 until recorders.size()) {
                recorders.valueAt(i).onAudioSamples(samples)
            }
        }
    }

    /**
     * Starts writing videoTrack's frames to path; a recording already running under id is stopped
     * first.
     */
    fun startRecordingToFile(path: String, eglContext: EglBase.Context?, id: Int, videoTrack: VideoTrack, audioChannel: AudioChannel) {
        stopRecording(id)
        val recorder = VideoFileRecorder(path, videoTrack, audioChannel != AudioChannel.NO)
        synchronized(recorders) {
            recorders.put(id, recorder)
        }
        videoTrack.addSink(recorder)
        Logger.d(TAG, "kvs录像--开始--id=$id--path=$path--audio=$audioChannel")
    }

    /**
     * Ends the recording under id; returns its file, or null when there was none, no frame
     * reached it or the file could not be closed whole.
     */
    fun stopRecording(id: Int): String? {
        val recorder = synchronized(recorders) {
            recorders.get(id)?.also { recorders.remove(id) }
        } ?: return null
        return recorder.release()
    }
}
