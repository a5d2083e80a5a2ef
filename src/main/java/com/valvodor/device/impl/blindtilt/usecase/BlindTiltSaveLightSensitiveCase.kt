package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * Save light sensitive action and rule for Blind Tilt.
 *
 * Sends two BLE commands sequentially: first the action, then the rule.
 *
 * Both must succeed for the operation to be considered successful.
 */
class BlindTiltSaveLightSensitiveCase : UseCase<BlindTiltSaveLightSensitiveCase.Params, Boolean> {

    /**
     * connectType defaults to the device's own command type, so callers may omit it.
     */
    class Params(
        val actionInfo: BlindTiltLightActionInfo,
        device: IDevice,
        connectType: CmdConnectType = device.getCmdType(),
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): Boolean {
        val device = input.device.toWoBlindTiltDevice()

        // Step 1: Save action
        val actionResult = BlindTiltHandler.sendDeviceData(
            input,
            device.saveLightSensitiveActionCmd(input.actionInfo),
        )
        /**
         * Stop here so the rule is never sent for an action the device rejected.
         */
        if (!actionResult.isSuccess()) {
            throw BleError(actionResult.statusCode(), "Blind Tilt save light sensitive action failed")
        }

        // Step 2: Send rule
        val ruleResult = BlindTiltHandler.sendDeviceData(
            input,
            device.saveLightSensitiveRuleCmd(input.actionInfo),
        )
        /**
         * The action saved in step 1 is not undone, so a failure here leaves the new action on the
         * device without the new rule.
         */
        if (!ruleResult.isSuccess()) {
            throw BleError(ruleResult.statusCode(), "Blind Tilt save light sensitive rule failed")
        }

        return true
    }
}
