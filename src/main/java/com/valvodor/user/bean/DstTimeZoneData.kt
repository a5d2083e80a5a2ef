/*
 * Adds no members to java.util.ArrayList, so it is a mutable, resizable list of
 * DstTimeZoneDataItem.
 */
package com.valvodor.user.bean

import java.util.ArrayList

class DstTimeZoneData : ArrayList<DstTimeZoneDataItem>()
