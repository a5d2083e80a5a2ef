/*
 * Sends analytics events for geofence scene actions. Each public method fixes an event id and a
 * parameter key, then hands them with a value to the shared EventTracker through one private
 * helper, which builds and tracks the event in a single chained call.
 */
package com.valvodor.device.scene.geofence

import com.valvodor.connector.event.EventTracker

object GeofenceEventTracker {

    private fun clickEvent(eventId: String, paramsId: String, value: String) {
        EventTracker.getInstance().build(eventId).with(paramsId, value).track()
    }

    fun geofenceClick() {
        // The value here is a fixed string. geofenceSelect and geofencePermissionPop instead pass
        // the caller's value through unchanged.
        clickEvent("scene_Geofencing_click", "geofence_condition", "点击")
    }

    fun geofenceSelect(value: String) {
        clickEvent("scene_Geofencing_select", "geofence_type", value)
    }

    fun geofencePermissionPop(value: String) {
        clickEvent("scene_Geofencing_pop", "geofence_permission", value)
    }

    fun geofenceAddressClick() {
        clickEvent("scene_Address_click", "geofence_select_location", "ok")
    }

    fun geofenceEditValidTime() {
        clickEvent("scene_edit_click", "geofence_valid_time", "save")
    }

    fun geofenceEdit() {
        clickEvent("scene_Geofencing_setting", "geofence_edit", "create")
    }
}
