/*
 * Loads a button device's remote-control settings and shows them through the UI state, and can
 * also make the device ring or light. loadRemoteInfo starts a bind-status query in a separate
 * coroutine and then runs its steps in order: an optional ring, base info, the action for each of
 * the two buttons, and the scene lookup, which uses one of two paths depending on whether ScenePro
 * mode is active. The scene lookups read firstDeviceAction and secondDeviceAction on the shared
 * WoButtonDevice, so they must run after both action reads. Once the bind status arrives, actions
 * of type 111 may be cleared both on the device and locally. Then the callback and the final state
 * are issued.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.WoButtonControlUIState
import com.valvodor.device.impl.button.usecase.WoButtonGetActionCase
import com.valvodor.device.impl.button.usecase.WoButtonGetBaseInfoCase
import com.valvodor.device.impl.button.usecase.WoButtonGetBindStatusCase
import com.valvodor.device.impl.button.usecase.WoButtonGetScenesCase
import com.valvodor.device.impl.button.usecase.WoButtonGetScenesProCase
import com.valvodor.device.impl.button.usecase.WoButtonSetActionCase
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.repo.data.RemoteGetScenesInfo
import com.valvodor.device.repo.data.RemoteSceneInfo
import com.valvodor.device.repo.data.SceneProInfo
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.scenepro.utlis.SceneProTools
import kotlinx.coroutines.async

open class WoButtonControlViewModel : BaseViewModel<WoButtonControlUIState>() {

    /**
     * Each use case is created once per view model and reused on every load.
     */
    internal val getBindStatusCase = WoButtonGetBindStatusCase()
    private val getActionCase = WoButtonGetActionCase()
    private val getBaseInfoCase = WoButtonGetBaseInfoCase()
    private val getScenesCase = WoButtonGetScenesCase()
    private val setActionCase = WoButtonSetActionCase()
    private val getSceneProsCase = WoButtonGetScenesProCase()

    override fun defaultState(): WoButtonControlUIState = WoButtonControlUIState()

    /**
     * Any failure other than the bind-status query ends the whole load in the outer catch, and the
     * callback is then never invoked.
     */
    fun loadRemoteInfo(
        woButton: WoButtonDevice,
        needRing: Boolean = false,
        onCallback: ((Pair<RemoteBindStatusVO?, UseCaseError?>) -> Unit)? = null,
    ) {
        launchUI {
            try {
                // This is a positional copy: it sets the first field to true, keeps the current
                // error and sets the third field to false; the final post on success reverses the
                // first and third.
                postState { it.copy(true, it.error, false) }

                // The query starts before the steps below so it can overlap them; its result is
                // only read after the scene lookup.
                val bindStatusDeferred = async {
                    // Firmware older than bleVersion 44 yields (null, null), meaning no status and
                    // no error; for example, version 43 leaves the delete check depending only on
                    // lockMac.
                    if (woButton.device.bleVersion < 44) return@async Pair(null, null)
                    try {
                        val getBindStatusResponse =
                            getBindStatusCase.execute(woButton.device as IDevice) as RemoteBindStatusVO
                        Pair(getBindStatusResponse, null)
                    } catch (e: Throwable) {
                        // 这里如果出现异常，也需要接下去走
                        Pair(null, e.toUseCaseError())
                    }
                }

                // Ring or Light
                if (needRing) doRingAndLight(woButton)

                // 查询base info
                getBaseInfoCase.execute(woButton)

                // 查询第一个按钮对应的action
                getPairAction(woButton, 0)

                // 查询第二个按钮对应的action
                getPairAction(woButton, 1)

                // 查询这个按钮对应的scene
                if (SceneProTools.isScenePro())
                    getScenesActionsInScenePro(woButton)
                else
                    getScenesActions(woButton)
                // The async body catches every Throwable from the query, so a failed query arrives
                // here as a pair holding an error, not as an exception.
                val bindStatusVo = bindStatusDeferred.await()
                /**
                 * 如果currentLockMac和lockMac都为空，且按键的动作类型为111，则删除该按键的动作
                 */
                val isIOSTokenAndMacEmpty =
                    bindStatusVo.second == null &&
                        bindStatusVo.first?.currentLockMac.isNullOrEmpty() && woButton.lockMac.isEmpty()
                // A null bind status from old firmware also counts as an empty currentLockMac
                // here; a failed query does not.
                if (isIOSTokenAndMacEmpty) {
                    // Example: lockMac is empty, the status has no error and a null
                    // currentLockMac, and the first action has type 111; slot 0 is rewritten as
                    // empty and the field is cleared.
                    val shouldDeleteFirstAction =
                        woButton.firstDeviceAction?.type == 111.toByte()
                    if (shouldDeleteFirstAction) {
                        deleteAction(woButton, 0)
                        // The local field is cleared even if the delete failed, because
                        // deleteAction logs and swallows its errors.
                        woButton.firstDeviceAction = null
                    }
                    val shouldDeleteSecondAction =
                        woButton.secondDeviceAction?.type == 111.toByte()
                    if (shouldDeleteSecondAction) {
                        deleteAction(woButton, 1)
                        woButton.secondDeviceAction = null
                    }
                }
                // The callback receives the same pair that is posted below, before the state
                // changes.
                onCallback?.invoke(bindStatusVo)
                postState {
                    // The error posted here is the bind-status error, which is null when the query
                    // succeeded or was skipped for old firmware.
                    it.copy(false, bindStatusVo.second, true, bindStatusVo.first, true)
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "loadRemoteInfo error:$e")
                // This error replaces any bind-status error, and loading is turned off so the UI
                // is not left waiting.
                postState {
                    it.copy(loading = false, error = e.toUseCaseError(), checkUpgrade = true)
                }
            }
        }
    }

    /**
     * 删除远程模式就是修改的空数据回去
     * Delete remote mode is modified as empty data back
     */
    private suspend fun deleteAction(woButtonDevice: WoButtonDevice, actionIndex: Int) {
        // Failures are swallowed here so that clearing one slot cannot abort loadRemoteInfo or
        // stop the other slot from being cleared.
        try {
            val emptyMac = "000000000000"
            // The slot is overwritten with the emptyMac constant, type byte 0 and an empty
            // payload.
            val setActionCaseParams = WoButtonSetActionCase.Params(
                woButtonDevice,
                actionIndex,
                emptyMac,
                0.toByte(),
                byteArrayOf()
            )
            setActionCase.execute(setActionCaseParams)

        } catch (throwable: Throwable) {
            Logger.e("deleteAction", throwable)
        }
    }

    /**
     * 获取设备绑定的模拟按键动作
     * @param woButtonDevice WoButtonDevice
     * @param actionIndex Int 按键下标
     */
    private suspend fun getPairAction(woButtonDevice: WoButtonDevice, actionIndex: Int) {
        val bindActionParam = WoButtonGetActionCase.Params(woButtonDevice, actionIndex)
        // A result that is not a ByteArray throws here, and that failure propagates to
        // loadRemoteInfo's catch.
        val response = getActionCase.execute(bindActionParam) as ByteArray
        // The result is applied through the parser, which receives the device and the slot index;
        // nothing is returned to the caller.
        BleMsgParser.parseRemoteActionInfo(woButtonDevice, actionIndex, response)
    }

    /**
     * 获取设备绑定的scenes
     * @param woButtonDevice WoButtonDevice
     */
    private suspend fun getScenesActions(woButtonDevice: WoButtonDevice) {
        // The network call is skipped unless at least one slot has type 98; for example, a first
        // slot of 98 and a second of 111 still proceed.
        val typeIsScene = woButtonDevice.firstDeviceAction?.type == 98.toByte() ||
                woButtonDevice.secondDeviceAction?.type == 98.toByte()
        if (!typeIsScene) return

        // The request is keyed by the device's unique id and the currently selected family.
        val scenesInfo = RemoteGetScenesInfo(
            woButtonDevice.uniqueId(),
            groupID = FamilyManager.getCurFamilyId()
        )
        val sceneListResponse: List<RemoteSceneInfo> =
            getScenesCase.execute(scenesInfo) as List<RemoteSceneInfo>
        sceneListResponse.forEach {
            // A triggerType of "0" goes to the first slot and any other value goes to the second.
            // Later entries overwrite earlier ones, and a null action or sceneInfo makes the
            // assignment a no-op.
            if (it.triggerType == "0") { woButtonDevice.firstDeviceAction?.sceneInfo?.sceneInfo = it }
            else { woButtonDevice.secondDeviceAction?.sceneInfo?.sceneInfo = it }
        }
    }
    /**
     * scenepro 修改 获取设备绑定的scenes
     * @param woButtonDevice WoButtonDevice
     */
    private suspend fun getScenesActionsInScenePro(woButtonDevice: WoButtonDevice) {
        val typeIsScene = woButtonDevice.firstDeviceAction?.type == 98.toByte() ||
                woButtonDevice.secondDeviceAction?.type == 98.toByte()
        if (!typeIsScene) return

        val sceneInfoResponse: SceneProInfo =
            getSceneProsCase.execute(woButtonDevice.uniqueId()) as SceneProInfo
        // 有可能没有的操作，会产生null崩溃，所以都加了空判断
        sceneInfoResponse.bindScenes.forEach {
            // Only propertyID 3802 (first slot) and 3804 (second slot) are applied, and any other
            // id is ignored; the last match wins.
            if (it.propertyID == 3802) {
                woButtonDevice.firstDeviceAction?.sceneInfo?.sceneProInfo = it
            } else if (it.propertyID == 3804) {
                woButtonDevice.secondDeviceAction?.sceneInfo?.sceneProInfo = it
            }
        }
    }
    /**
     * 让设备响铃或亮灯
     * @param woButtonDevice WoButtonDevice
     */
    private suspend fun doRingAndLight(woButtonDevice: WoButtonDevice) {
        val ringOrLightCmd = CmdGenerator.sendRingOrLightCmd(0x03.toByte())
        val ringOrLightWriteResponse = WoButtonSecurityWriter.write(woButtonDevice.device, ringOrLightCmd) as CmdResult
        // On failure, the write's status code is carried in a BleError, so callers handle it in
        // their catch blocks.
        if (ringOrLightWriteResponse.isSuccess()) return
        throw BleError(ringOrLightWriteResponse.statusCode(), "doRingAndLight error")
    }

    /**
     * 查找遥控器
     * Find the remote control
     */
    fun findRemote(woButton: WoButtonDevice) {
        // The other state fields are left untouched here, unlike in loadRemoteInfo; only loading
        // and, on failure, the error change.
        launchUI {
            try {
                postState { it.copy(loading = true) }
                doRingAndLight(woButton)
                postState { it.copy(loading = false) }
            } catch (e: Throwable) {
                Logger.d("WoButton", "findRemote error:$e")
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }
}
