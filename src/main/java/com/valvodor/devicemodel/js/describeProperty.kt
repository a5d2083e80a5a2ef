/*
 * Formats a device property's id and value into one string for logging.
 */
package com.valvodor.devicemodel.js

import com.valvodor.devicemodel.core.bean.DeviceProperty

internal fun describeProperty(property: DeviceProperty): String {
    return "propertyId:${property.propertyId} value:${property.value}"
}
