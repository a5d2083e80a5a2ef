/*
 * Switches audio output between speakerphone and normal playback through one shared AudioManager,
 * taken from the application instance when this object is first used. Each switching method sets
 * the audio mode before the speakerphone flag; destroyAudio returns to normal mode with the
 * speaker off.
 */
package com.valvodor.device.impl.kvs.manager

import android.content.Context
import android.media.AudioManager

import com.valvodor.device.DeviceApp

object AudioMangerUtils {

    /**
     * Built on first access of the object, so DeviceApp.instance must already exist by then.
     */
    private val audioManager = DeviceApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Always returns true.
     */
    fun toggleSpeaker(enable: Boolean, needMaxVolume: Boolean): Boolean {
        if (enable) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            if (needMaxVolume) {
                // Only when enabling is the voice call stream raised to its maximum.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_VOICE_CALL), Int.MIN_VALUE)
            }
            audioManager.isSpeakerphoneOn = true
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            if (needMaxVolume) {
                // When disabling, the music stream is raised instead of the voice call stream.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    Int.MIN_VALUE
                )
            }
            audioManager.isSpeakerphoneOn = false
        }
        return true
    }


    fun setSpeakerOn(isSpeakOn: Boolean) {
        // Changes only the speakerphone flag and leaves the audio mode as it was.
        audioManager.isSpeakerphoneOn = isSpeakOn
    }


    fun destroyAudio(){
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false
    }

    fun setSpeakerPhoneOn(on: Boolean) {
        if (on) {
            // A connected headset takes the audio, so the speaker stays off
            if (audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn) {
                audioManager.mode = AudioManager.MODE_NORMAL
                audioManager.isSpeakerphoneOn = false
            } else {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                // Sets the voice call volume to its current value with no flags, so the level
                // itself stays the same.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0)
                audioManager.isSpeakerphoneOn = true
            }
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0)
            audioManager.isSpeakerphoneOn = false
        }
    }

}
