/*
 * Contract for building the NFC action items offered for one device.
 */
package com.valvodor.device.impl.nfc.actions

import android.app.Activity

import com.valvodor.device.abs.type.PhysicalDevice

interface NFCActionsFactory {

    fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem>
}
