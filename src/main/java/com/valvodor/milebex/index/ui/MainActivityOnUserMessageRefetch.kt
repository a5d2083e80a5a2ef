/*
 * Refetches family devices through the space data service, skipping the call when getInstance
 * returns null.
 */
package com.valvodor.milebex.index.ui

import com.valvodor.connector.service.ISpaceDataService

/** 重新拉取家庭设备。 */
internal suspend fun MainActivity.refetchDeviceInFamilyOnUserMessage() {
    ISpaceDataService.getInstance()?.reFetchDeviceInFamily()
}
