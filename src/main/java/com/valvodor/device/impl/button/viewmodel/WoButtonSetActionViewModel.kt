/*
 * Configures what a button device does for each of its two slots: a plain device command, a lock
 * action, a scene, or an action tied to an encrypted target device. It also runs a vacuum version
 * query. Each public setter launches on the UI scope, posts a loading state, runs its use cases in
 * order, then posts success, or on any throwable logs it and posts the error from toUseCaseError.
 * Before a slot gets a new command or lock action, a scene already bound to that slot is removed
 * first. bindEncryptDevice records its progress in step so a retry after a failure skips the
 * stages already done.
 */
package com.valvodor.device.impl.button.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.vacuum.VacuumVersionInfo
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.dto.BindSceneReq
import com.valvodor.device.impl.button.dto.DeleteSceneReq
import com.valvodor.device.impl.button.dto.ManualSceneInfo
import com.valvodor.device.impl.button.usecase.WoButtonBindManualScenesProCase
import com.valvodor.device.impl.button.usecase.WoButtonDeleteKeyCase
import com.valvodor.device.impl.button.usecase.WoButtonDeleteManualScenesProCase
import com.valvodor.device.impl.button.usecase.WoButtonDeleteSceneCase
import com.valvodor.device.impl.button.usecase.WoButtonGetTargetDeviceKeyCase
import com.valvodor.device.impl.button.usecase.WoButtonSetActionCase
import com.valvodor.device.impl.button.usecase.WoButtonSetKeyCase
import com.valvodor.device.impl.button.usecase.WoButtonSetLockActionCase
import com.valvodor.device.impl.button.usecase.WoButtonSetSceneCase
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.RemoteDeleteSceneInfo
import com.valvodor.device.repo.data.RemoteSetSceneInfo
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.scenepro.utlis.SceneProTools

class WoButtonSetActionViewModel : BaseViewModel<EasyState>() {
    // bindEncryptDevice 已完成的步骤
    private var step = 0

    /**
     * Created on first use, so only getS1MiniBleMac triggers building the networking service.
     */
    private val service by lazy { NetWorkingManager.create(DeviceService::class.java) }

    private val setActionCase = WoButtonSetActionCase()
    /**
     * Wraps the same setActionCase instance used by setAction and the encrypted binding.
     */
    private val setLockActionCase = WoButtonSetLockActionCase(setActionCase)
    private val setSceneCase = WoButtonSetSceneCase()
    private val deleteSceneCase = WoButtonDeleteSceneCase()
    private val bindManualSceneProsCase = WoButtonBindManualScenesProCase()
    private val deleteManualSceneProsCase = WoButtonDeleteManualScenesProCase()
    private val targetKeyCase = WoButtonGetTargetDeviceKeyCase()
    private val setKeyCase = WoButtonSetKeyCase()
    private val deleteKeyCase = WoButtonDeleteKeyCase()

    override fun defaultState(): EasyState {
        return EasyState()
    }

    /**
     * Scene deletion runs before the write. If deletion throws, the new command is never sent and
     * the error state is posted instead.
     */
    fun setAction(woButton: WoButtonDevice, index: Int, targetMac: String, deviceType: Byte, actionCmd: ByteArray) {
        launchUI {
            try {
                postState {
                    it.copy(true)
                }
                deleteSceneAction(woButton, index)
                setActionCase.execute(
                    WoButtonSetActionCase.Params(woButton, index, targetMac, deviceType, actionCmd)
                )
                postState {
                    it.copy(loading = false, success = true)
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "setAction error:$e")

                postState {
                    it.copy(false, e.toUseCaseError())
                }
            }
        }
    }

    /**
     * Returns without any call when the slot has no action or its action is not a scene. Slot 0
     * maps to manual-scene id 3802 and any other index to 3804. The legacy path sends the index as
     * text, for example "1".
     */
    private suspend fun deleteSceneAction(woButton: WoButtonDevice, index: Int) {
        val deviceAction = woButton.getAction(index)
        if (deviceAction == null || !deviceAction.isScene) return
        // The flag picks between the manual-scene request and the legacy remote scene request.
        // setSceneAction uses the same split, so a deletion goes through the same path the binding
        // used.
        if (SceneProTools.isScenePro()) {
            //删除手动情景任务
            deleteManualSceneProsCase.execute(
                DeleteSceneReq(
                    woButton.uniqueId(),
                    listOf(
                        ManualSceneInfo(
                            if (index == 0) 3802 else 3804
                        )
                    )
                )
            )
        } else {
            //删除情景任务
            deleteSceneCase.execute(
                RemoteDeleteSceneInfo(
                    woButton.uniqueId(), index.toString()
                )
            )
        }
    }

    /**
     * Follows the same order as setAction: post loading, clear a bound scene, write the lock
     * action, post success.
     */
    fun setLockAction(woButton: WoButtonDevice, lockMac: String, index: Int, isLock: Boolean) {
        launchUI {
            try {
                postState {
                    it.copy(true)
                }
                deleteSceneAction(woButton, index)
                setLockActionCase.execute(WoButtonSetLockActionCase.Params(woButton, index, lockMac, isLock))
                postState {
                    it.copy(loading = false, success = true)
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "setAction error:$e")

                postState {
                    it.copy(false, e.toUseCaseError())
                }
            }
        }
    }

    /**
     * Writes the slot first with a twelve-zero MAC, type byte 98 and an empty command, and only
     * then binds the scene. Unlike the other setters, it does not delete an existing scene binding
     * beforehand.
     */
    fun setSceneAction(woButton: WoButtonDevice, sceneId: String, index: Int) {
        launchUI {
            try {
                postState {
                    it.copy(true)
                }
                setActionCase.execute(
                    WoButtonSetActionCase.Params(woButton, index, "000000000000", 98.toByte(), ByteArray(0))
                )
                if (SceneProTools.isScenePro()) {
                    // Uses the same 0 to 3802, otherwise 3804 mapping as deleteSceneAction, so a
                    // later delete addresses this binding.
                    bindManualSceneProsCase.execute(
                        BindSceneReq(
                            woButton.uniqueId(),
                            if (index == 0) 3802 else 3804,
                            sceneID = sceneId
                        )
                    )
                } else {
                    setSceneCase.execute(
                        RemoteSetSceneInfo(
                            woButton.uniqueId(), sceneId, index.toString()
                        )
                    )
                }
                postState {
                    it.copy(loading = false, success = true)
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "setSceneAction error:$e")

                postState {
                    it.copy(false, e.toUseCaseError())
                }
            }
        }
    }

    /**
     * Runs three stages: clear the scene, upload the key, then write the action. step is advanced
     * after each stage, so a failed call leaves step at the last finished stage and the next call
     * resumes there. step belongs to the view model rather than to the device or params, and it
     * returns to 0 only after the final success.
     */
    fun bindEncryptDevice(woButton: WoButtonDevice, params: EncryptParams) {
        launchUI {
            try {
                if (step == 0) {
                    deleteSceneAction(woButton, params.index)
                    step = 1
                }
                // Fetched on every run, even when resuming, because both the upload stage and the
                // action stage need the key.
                val key = targetKeyCase.execute(params.targetMac)

                if (step == 1) {
                    postState {
                        it.copy(true, null)
                    }
                    // The key is sent before the action, since setDefaultAction passes this key's
                    // keyId.
                    setKeyToRemote(woButton, key)
                    step = 2
                }

                if (step == 2) {
                    setDefaultAction(woButton, key, params)
                    postState {
                        it.copy(true, null)
                    }
                    step = 3
                }

                // Runs whatever the starting step was. If it throws, step stays 3, and a retry
                // goes straight to disconnecting.
                IBleManager.getInstance().disconnectAll()
                step = 0
                postState {
                    it.copy(loading = false, success = true)
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "bindDevice error:$e")

                postState {
                    it.copy(false, e.toUseCaseError())
                }
            }
        }
    }

    /**
     * Returns the key of the device bound to this slot only when its type byte is in the list and
     * the other slot is empty or bound to a different id. Otherwise it returns null. Example: this
     * slot has type 0x23 and the other slot has the same id, so the result is null.
     */
    private suspend fun clearKeyValid(woButton: WoButtonDevice, index: Int): CommunicationKey? {
        val androidRequireSupported = arrayListOf(
            0x23.toByte()
        )
        // pre is the slot being configured and end is the other slot. The roles swap when index is
        // 1.
        val pre: ButtonBindDeviceAction? = if (index == 0) woButton.firstDeviceAction else woButton.secondDeviceAction
        val end: ButtonBindDeviceAction? = if (index == 0) woButton.secondDeviceAction else woButton.firstDeviceAction

        if (pre != null
            && androidRequireSupported.contains(pre.type)
            && ((
                    end != null && pre.id != end.id
                    ) || end == null)
        ) {
            return targetKeyCase.execute(
                DeviceController.simplifyMac(pre.id)
            )
        }
        return null
    }

    /**
     * Differs from the plain setAction call by the extra arguments 2 and the link key's keyId.
     */
    private suspend fun setDefaultAction(woButton: WoButtonDevice, linkKey: CommunicationKey, input: EncryptParams) {
        setActionCase.execute(
            WoButtonSetActionCase.Params(
                woButton,
                input.index,
                input.targetMac,
                input.targetType,
                input.byteArray,
                2,
                linkKey.keyId
            )
        )
    }

    private suspend fun setKeyToRemote(woButton: WoButtonDevice, key: CommunicationKey) {
        setKeyCase.execute(WoButtonSetKeyCase.Params(woButton, key))
    }

    /**
     * A plain class with no data-class equality, so two instances with the same values are not
     * equal.
     */
    class EncryptParams(
        val index: Int,
        val targetMac: String,
        val targetType: Byte,
        val byteArray: ByteArray
    )

    /**
     * androidx liveData runs the block only while the result is observed. The loading flag wraps
     * just the request, and it is cleared after the emit when isLoading is true. The request uses
     * the product key derived from deviceType together with deviceId.
     */
    fun getS1MiniBleMac(deviceType: String, deviceId: String, isLoading: Boolean = true): LiveData<Resource<VacuumVersionInfo>> {
        return liveData {
            var code = DeviceUtil.getProductKey(deviceType = deviceType)
            if (isLoading) postState { it.copy(loading = true) }
            emit(service.checkVacuumVersion(VacuumBaseReq(code, deviceName = deviceId)).toApiResult())
            if (isLoading) postState { it.copy(loading = false) }
        }
    }
}
