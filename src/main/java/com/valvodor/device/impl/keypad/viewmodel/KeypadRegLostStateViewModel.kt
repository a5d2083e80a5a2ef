package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.data.KeypadLostReq
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadLostCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeypadRegLostStateViewModel : BaseViewModel<KeypadRegLostStateViewModel.State>() {

  /**
   * State is immutable and each change goes through postState with copy, so fields not named in a
   * copy keep their last value; a failure sets error but leaves the success flag at the false it
   * was reset to.
   */
  data class State(
    val loading: Boolean = false,
    val error: UseCaseError? = null,
    // Completion signals: cleared when an operation starts, set true when it succeeds.
    val cancelSuccess: Boolean = false,
    val unbindSuccess: Boolean = false,
  )

  override fun defaultState() = State()

  private val lostCase = KeypadLostCase()
  private val getLinkKeyCase = KeypadGetLinkKeyCase()
  private val updateDeviceCase = KeypadUpdateDeviceCase()

  /** Cancels the keypad's lost registration. */
  fun cancelRegLost(woKeypad: WoKeypadDevice) {
    launchIO {
      try {
        // The success flag is reset before the request, so an observer sees true only after this
        // attempt finishes.
        postState { it.copy(loading = true, cancelSuccess = false) }
        lostCase.execute(KeypadLostReq(woKeypad.uniqueId(), false))
        postState { it.copy(loading = false, cancelSuccess = true) }
      } catch (t: Throwable) {
        Logger.error("Keypad cancelRegLost", t)
        postState { it.copy(loading = false, error = t.toUseCaseError()) }
      }
    }
  }

  /**
   * Tears down the keypad↔lock binding:
   *  1. Fetch the link key for the (keypad, lock) pair.
   *  2. Remove that key from the lock via the LockConnector.
   *  3. Push the cleared keypad info, then wipe both MACs locally on the main thread.
   */
  fun unbindLock(woKeypad: WoKeypadDevice) {
    launchIO {
      try {
        postState { it.copy(loading = true, unbindSuccess = false) }
        // If the lookup does not return a PhysicalDevice, the cast throws, and the catch below
        // reports it like any other failure.
        val physicalLock = DeviceUtil.getDevice(woKeypad.lockMac) as PhysicalDevice
        val lock = WoLockDevice(physicalLock)
        val linkKey = getLinkKeyCase.execute(
          DeviceLinkKeyReq(woKeypad.uniqueId(), woKeypad.lockMac)
        )
        // The key is removed from the lock before the keypad record is updated, so if removal
        // fails, the record and both local MACs are left unchanged.
        deleteLockKey(physicalLock, linkKey.keyId)
        updateKeypad(woKeypad)
        // The local MAC fields are cleared on the main dispatcher, and only after the lock and the
        // record have both been updated.
        withContext(Dispatchers.Main) {
          woKeypad.lockMac = ""
          lock.keypadMac = ""
        }
        postState { it.copy(loading = false, unbindSuccess = true) }
      } catch (t: Throwable) {
        Logger.error("Keypad unbindLock", t)
        postState { it.copy(loading = false, error = t.toUseCaseError()) }
      }
    }
  }

  /**
   * Turns a false result from removeKey into a BleError, so unbindLock handles it in the same
   * catch as thrown failures.
   */
  private suspend fun deleteLockKey(lock: PhysicalDevice, keyId: Int) {
    val it = LockConnector.removeKey(lock, keyId)
    if (!it) throw BleError(0, "deleteLockKey error")
  }

  private suspend fun updateKeypad(woKeypad: WoKeypadDevice) {
    // Only the MAC and an emptied lockMac are sent.
    val request = DeviceInfo(
      deviceMac = DeviceController.simplifyMac(woKeypad.uniqueId()),
      lockMac = ""
    )
    updateDeviceCase.execute(request)
  }
}
