package com.valvodor.switchbotwebrtc.controller

/**
 * Audio of a recording: none, or the audio the app's audio device module reports.
 */
enum class AudioChannel {
    NO,
    OUTPUT
}
