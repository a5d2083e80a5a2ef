/*
 * Changes the valid time window of a keypad fingerprint key. updateTime runs on an IO coroutine:
 * it checks the network, writes the window to the device (a second time for enhanced keys), sends
 * the update request, then posts the new key into State. Any failure is logged and posted as a
 * UseCaseError with loading cleared.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetFingerTimeCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadEditFingerTimeViewModel : BaseViewModel<KeypadEditFingerTimeViewModel.State>() {
  data class State(
      val loading: Boolean = false,
      val error: UseCaseError? = null,
      val deviceKey: KeypadDeviceKey? = null,
  )

  private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
  private val securityCase = KeypadSecurityCase()
  /**
   * setFingerTimeCase is built on the same securityCase instance held in the field above.
   */
  private val setFingerTimeCase = KeypadSetFingerTimeCase(securityCase)
  private val checkNetworkCase = CheckNetworkCase()


  override fun defaultState(): State {
    return State()
  }

  fun updateTime(
    keypadMac: String,
    deviceKey: KeypadDeviceKey,
    startTime: Long,
    endTime: Long
  ){
    launchIO {
      try {
        postState { it.copy(loading = true) }
        checkNetworkCase.execute(context)
        // The !! throws when no device is found for keypadMac, and the catch below posts that as
        // an error like any other failure.
        val currentDevice = DeviceUtil.getDevice(keypadMac)!!
        // Only id, keyCategory and the time window are filled; the three middle arguments are
        // null.
        val updateDeviceKey = KeypadUpdateDeviceKey(
          deviceKey.id,
          deviceKey.keyCategory,
          null,
          null,
          null,
          startTime,
          endTime
        )
        Logger.d("Keypad setPasswordTimeCase")
        setFingerTimeCase.execute(
          KeypadSetFingerTimeCase.Params(
            currentDevice,
            deviceKey.id,
            startTime,
            endTime
          )
        )
        // Enhanced keys carry a second fingerprint slot that needs the same time window
        if (deviceKey.isEnhanced()) {
          // The !! relies on isEnhanced() being true only when enhancedId is set.
          val enhancedId = deviceKey.enhancedId!!
          setFingerTimeCase.execute(
            KeypadSetFingerTimeCase.Params(
              currentDevice,
              enhancedId,
              startTime,
              endTime
            )
          )
        }
        Logger.d("Keypad updateDeviceKeyCase")
        // The update request is sent only after every device write has succeeded, so a device
        // failure skips it.
        val req = KeypadUpdateDeviceKeyReq(keypadMac, updateDeviceKey)
        updateDeviceKeyCase.execute(req)
        // State gets a local copy of deviceKey with the new times, not a re-fetched key.
        postState {
          it.copy(loading = false, deviceKey = deviceKey.copy(
            startTime = startTime,
            endTime = endTime
          ))
        }
      } catch (e: Throwable) {
        Logger.error("Keypad updateTime", e)
        val errUc = e.toUseCaseError()
        postState { it.copy(loading = false, error = errUc) }

      }
    }
  }
}
