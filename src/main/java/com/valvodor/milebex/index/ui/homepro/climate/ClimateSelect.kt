/*
 * Holds one selectable device row: its room label, its device and its check state.
 */
package com.valvodor.milebex.index.ui.homepro.climate

import com.valvodor.connector.abs.IDevice

data class ClimateSelect(val roomName: String, val iDevice: IDevice, var isCheck: Boolean = false)
