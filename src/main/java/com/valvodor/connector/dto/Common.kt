/*
 * Snapshot of app and user settings read from utility singletons; each default is evaluated when a
 * Common is built, so every new instance reflects the state at that moment.
 */
package com.valvodor.connector.dto

import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.util.AreaUnitUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.mapToiOSType

data class Common(
    val isDarkMode: Boolean = DarkModeUtils.isDarkMode(),
    val role: Int = FamilyManager.getCurFamilyRole().mapToiOSType(),
    val userId: String = UserUtil.getUserId(),
    val tempUnit: String = MeterUtil.getUnitToRN(),
    val clientID: String = UserUtil.getMqttClientId(),
    val uniqueID: String = PhoneUtils.getUniqueID(),
    val isDev: Boolean = MileBexConfig.instance.env != "prd",
    val httpRegion: Int = PartitionManager.getRegionType().cmd,
    val areaUnit: Int = AreaUnitUtil().getAreaUnit(),
    val appRegion: String = AppUtil.getAppFlavor(),
)
