/*
 * Bundles nullable device, remote and scene lists and family detail with the current family id and
 * owner user id.
 */
package com.valvodor.connector.dto

import com.valvodor.connector.dto.device.SeverDevice

data class DeviceSceneGroup(
        var deviceList: List<SeverDevice>?,
        var remoteList: List<Any>?,
        var sceneList: List<Any>?,
        var familyDetail: Any?,
        var curFamilyId: String,
        var ownerUserId: String)
