/*
 * Preference flag and permission request code used by LocationWifiManager.
 */
package com.valvodor.device.util

const val LOCATION_WIFI_KEY = "LocationWifiKey"
const val LOCATION_WIFI_REQUESTCODE = 10009
