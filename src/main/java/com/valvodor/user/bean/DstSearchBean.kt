/*
 * Flat record of four required strings, where continent and region are plain text rather than
 * nested objects.
 */
package com.valvodor.user.bean

data class DstSearchBean(val timezoneID: String,val timezoneName: String,val continent: String,val region: String)
