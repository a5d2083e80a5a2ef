/*
 * Carries one event: its source, its type, and an id paired with an in or out option.
 */
package com.valvodor.scenepro.bean

/**
 * If no eventExecuteTime is passed, it takes the system clock time when the object is built.
 */
data class EventUploadReq(
    val sourceID: String,
    val eventType: String,
    val eventData: EventData,
    val eventExecuteTime: Long = System.currentTimeMillis()
) {

    data class EventData(
        val id: String,
        val opt: String
    )

    companion object {
        const val EVENT_GEOFENCING = "geofencing"
        const val EVENT_NFC = "nfc"

        const val OPT_IN = "in"
        const val OPT_OUT = "out"
    }

}
