/*
 * Receives the family loaded from the local database, stores it on the fragment and shows its
 * display name in the top bar, then reloads all devices and rebuilds the home data, passing
 * resortData through to handleHomeData.
 */
package com.valvodor.milebex.index.ui.homepro

import com.valvodor.common.logger.Logger
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.space.dto.Family
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

internal class DbFamilyLoadedHandler(
    private val fragment: HomeProFragment,
    private val resortData: Boolean
) : Function1<Family?, Unit> {
    override fun invoke(family: Family?) {
        Logger.d(fragment.TAG, "loadDBFamily")
        fragment.family = family
        // An empty alias falls back to the group name; a missing alias stays null
        fragment.binding.topbar.homeText.text =
            FamilyManager.getShowFamilyName(fragment.family?.groupID, fragment.family?.alias?.let {
                if (it.isEmpty()) fragment.family?.groupName else it
            })
        // Devices must be assigned before the call below, which reads fragment.devices.
        fragment.devices = DeviceRepo.loadAllDevice()
        HomeConfigUtils.getHomeConfig()
        HomeConfigUtils.handleHomeData(fragment.devices, fragment.scenes, resortData)
    }
}
