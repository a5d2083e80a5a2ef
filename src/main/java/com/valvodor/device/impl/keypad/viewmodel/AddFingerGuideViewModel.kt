package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.usecase.CheckConnectCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class AddFingerGuideViewModel : BaseViewModel<EasyState>() {

  private val checkConnectCase = CheckConnectCase()

  override fun defaultState() = EasyState()

  fun connectDevice(woKeypad: WoKeypadDevice) {
    launchUI {
      // Any Throwable, Errors included, clears loading and stores the error, so the UI never
      // stays stuck loading.
      try {
        postState { it.copy(loading = true) }
        val device: IDevice = woKeypad.device
        checkConnectCase.execute(device)
        // success is set only after execute returns without throwing.
        postState { it.copy(loading = false, success = true) }
      } catch (ex: Throwable) {
        Logger.d("Keypad", "enterScanMode error:$ex")
        postState { it.copy(loading = false, error = ex.toUseCaseError()) }
      }
    }
  }
}
