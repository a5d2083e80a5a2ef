/*
 * Backs the screen that edits or creates one light-sensitivity action for a blind tilt device and
 * shows a candle chart of light readings. The screen calls initState first to pick the action
 * being edited. loadLightData then reads light samples from the device and turns them into chart
 * entries. saveAction writes the edited action, together with its siblings, back to the device.
 * Both loaders bracket their work with loading true and then false, and report failures through
 * error.
 */
package com.valvodor.device.impl.blindtilt.vm

import com.github.mikephil.charting.data.CandleEntry
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightDataInfo
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadLightSensitiveDataCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadLightSensitiveSourceCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSaveLightSensitiveCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class BlindTiltSensitiveEditViewModel : BaseViewModel<BlindTiltSensitiveEditViewModel.State>() {

    /**
     * The fields declared var are changed in place by initState and saveAction rather than through
     * copy, so those changes don't go through postState.
     */
    data class State(
        var sourceName: String = "",
        val lightDataList: List<CandleEntry> = emptyList(),
        var lightActionList: ArrayList<BlindTiltLightActionInfo> = arrayListOf(),
        var createAction: Boolean = false,
        var lightAction: BlindTiltLightActionInfo = BlindTiltLightActionInfo(),
        var actionIndex: Int = 0,
        val loading: Boolean = false,
        val success: Boolean = false,
        val error: UseCaseError? = null,
    )

    private val readSourceCase = BlindTiltReadLightSensitiveSourceCase()
    private val readDataCase = BlindTiltReadLightSensitiveDataCase()
    private val saveActionCase = BlindTiltSaveLightSensitiveCase()

    override fun defaultState(): State {
        return State()
    }

    /**
     * Decides between edit and create mode. For example, with a list of size 3, index 1 edits the
     * second action, while index 3 (or any empty list) starts a fresh BlindTiltLightActionInfo in
     * create mode.
     */
    fun initState(lightActionList: ArrayList<BlindTiltLightActionInfo>, actionIndex: Int, sourceName: String) {
        val lightAction: BlindTiltLightActionInfo
        val isAdd: Boolean
        if (lightActionList.isNotEmpty() && actionIndex < lightActionList.size) {
            lightAction = lightActionList[actionIndex]
            isAdd = false
        } else {
            lightAction = BlindTiltLightActionInfo()
            isAdd = true
        }
        // The existing state object is mutated directly, so the list passed in is shared with
        // saveAction, which adds to it and overwrites entries.
        val currentState = state
        currentState.createAction = isAdd
        currentState.lightActionList = lightActionList
        currentState.lightAction = lightAction
        currentState.actionIndex = actionIndex
        currentState.sourceName = sourceName
    }

    fun loadLightData(device: IDevice, range: Int) {
        launchIO {
            postState {
                it.copy(loading = true)
            }
            try {
                val sensitiveList = mutableListOf<BlindTiltLightDataInfo>()
                // Reads pages 0 and 1 in order and concatenates them, so the chart's first sample
                // comes from page 0.
                for (index in 0 until 2) {
                    val list = readDataCase.execute(BlindTiltReadLightSensitiveDataCase.Params(range, index, 1, device))
                    sensitiveList.addAll(list)
                }
                // If nothing was read, firstHour is 0 and the mapped list is simply empty.
                val firstHour = sensitiveList.firstOrNull()?.hour ?: 0
                // x axis: hours relative to the first sample, wrapped into 0..23
                val newDataList = sensitiveList.map { info ->
                    Logger.d(
                        "TAG=========",
                        "时间：${((info.hour - firstHour) + 24) % 24} " +
                                "   最大值:${info.max}   最小值:${info.min}"
                    )
                    // A reading with both max and min at 0 is drawn as a flat candle at 1.
                    if (info.max == info.min && info.max == 0) {
                        CandleEntry(
                            (((info.hour - firstHour) + 24) % 24).toFloat(),
                            1f,
                            1f,
                            1f,
                            1f,
                        )
                    } else {
                        // In MPAndroidChart the arguments are x, high, low, open, close, so the
                        // body runs from min to max+1. Adding one keeps equal non-zero readings
                        // visible: max=min=5 gives a body from 5 to 6. An hour of 3 with firstHour
                        // 22 maps to x=(3-22+24)%24=5.
                        CandleEntry(
                            (((info.hour - firstHour) + 24) % 24).toFloat(),
                            (info.max + 1).toFloat(),
                            info.min.toFloat(),
                            info.min.toFloat(),
                            (info.max + 1).toFloat(),
                        )
                    }

                }
                postState {
                    it.copy(lightDataList = newDataList)
                }
            } catch (e: Throwable) {
                postState {
                    it.copy(error = e.toUseCaseError())
                }
            }
            // Runs after both the success and the failure path, so the spinner always clears.
            postState {
                it.copy(loading = false)
            }
        }
    }

    fun saveAction(device: IDevice) {
        launchIO {
            postState {
                it.copy(loading = true)
            }
            try {
                val currentState = state
                // In create mode the new action is appended once. actionIndex moves to it and the
                // mode flips, so a second save overwrites it instead of appending a duplicate.
                if (currentState.createAction) {
                    currentState.lightActionList.add(currentState.lightAction)
                    currentState.actionIndex = currentState.lightActionList.size - 1
                    currentState.createAction = false
                } else {
                    currentState.lightActionList[currentState.actionIndex] = currentState.lightAction
                }
                // Every action is renumbered by its list position and saved one by one. If one
                // save throws, the ones before it stay written, the rest are skipped, and the
                // error is posted.
                for ((index, lightAction) in currentState.lightActionList.withIndex()) {
                    lightAction.index = index
                    saveActionCase.execute(BlindTiltSaveLightSensitiveCase.Params(lightAction, device))
                }

                postState {
                    it.copy(success = true)
                }
            } catch (e: Throwable) {
                postState {
                    it.copy(error = e.toUseCaseError())
                }
            }
            postState {
                it.copy(loading = false)
            }
        }
    }

}
