/*
 * Starts a sweeper cleaning task from an NFC tag payload. handleAction runs in the activity's
 * lifecycle scope, so the work is cancelled if the activity is destroyed. It parses the numeric
 * command and turns the JSON parameter into a map keyed "0" and "1". Both go to
 * DeviceRepo.startSweeperTask, and then success is reported; any exception reports failure
 * instead.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.sweeper.data.CleanDetail
import com.valvodor.device.impl.sweeper.data.CleanModeBean
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.launch
import org.json.JSONObject

class SweeperActionHandler : NFCActionHandler() {
    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (success: Boolean, code: Int) -> Unit
    ) {
        device as PhysicalDevice

        activity.lifecycleScope.launch {
            Logger.d("nfc执行 S10 动作")

            try {
                // A null or non-numeric deviceCmd throws NumberFormatException, which the catch
                // below turns into a failure.
                val command = Integer.parseInt(payload.action?.deviceCmd)
                val parameter = payload.action?.parameter

                val map = HashMap<String, Any>()
                // The literal "default" sends an empty map; any other value must parse as a JSON
                // object, or the task is not started.
                if (parameter != "default") {
                    val jsonObject = JSONObject(parameter)

                    // Key "0" is passed through unchanged, whatever its JSON type.
                    val obj0 = jsonObject.opt("0")
                    if (obj0 != null) {
                        map["0"] = obj0
                    }

                    val obj1 = jsonObject.optJSONObject("1")
                    if (obj1 != null) {
                        val modeObj = obj1.optJSONObject("mode")
                        if (modeObj != null) {
                            // Missing mode fields take defaults, so {"1":{"mode":{"type":"mop"}}}
                            // gives type mop with fan_level 1, water_level 1 and times 1.
                            val type = modeObj.optString("type","sweep")
                            val fanLevel = modeObj.optInt("fan_level", 1)
                            val waterLevel = modeObj.optInt("water_level", 1)
                            val times = modeObj.optInt("times", 1)

                            val modeBean = CleanModeBean(
                                type = type,
                                fan_level = fanLevel,
                                water_level = waterLevel,
                                times = times
                            )
                            val detailBean = CleanDetail(modeBean)
                            map["1"] = detailBean
                        }
                    }
                }

                DeviceRepo.startSweeperTask(device, command, map)
                // Success is reported once startSweeperTask returns without throwing.
                callback(true, 0)
            } catch (e: Exception) {
                Logger.d("nfc执行锁动作 catch err:${e.message}")
                callback(false, 0)
                // Only the failure path calls log here.
                log(device, payload, false)
            }
        }
    }
}
