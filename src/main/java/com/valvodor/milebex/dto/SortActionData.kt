/*
 * Bundles a sort action with a room id and devices, both defaulting empty.
 */
package com.valvodor.milebex.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.milebex.index.enums.SortAction

data class SortActionData(val sortAction: SortAction, val roomId: String = "", val devices: List<IDevice> = emptyList())
