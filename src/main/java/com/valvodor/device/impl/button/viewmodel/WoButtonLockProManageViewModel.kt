/*
 * A view model for a screen that pairs remote buttons with a lock: it picks which layout to show,
 * lists the remotes not yet paired with the lock, and checks each remote's bind status. loadData
 * chooses the layout by comparing the current remote counts with the counts from its previous run.
 * loadRemotes posts the unpaired list, then posts it again reordered once the per-remote bind
 * checks finish. Every load shares one counter, so the loading flag stays on while any started
 * load has not cleared it.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.usecase.WoButtonGetBindStatusCase
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class WoButtonLockProManageViewModel : BaseViewModel<LockProRemoteUIState>() {

    companion object {
        /**
         * Layout codes kept in the state's layoutType; loadData chooses among them.
         */
        const val manageLayout = 2
        const val chooseLayout = 1
        const val noDeviceLayout = 0
    }

    /**
     * Number of loads that set loading on and have not yet turned it off; setLoading never lets it
     * drop below zero.
     */
    private var loadingCount = 0

    private val getBindStatusCase = WoButtonGetBindStatusCase()

    /**
     * Remote count seen by the previous loadData; -1 means no load has finished yet, so it can
     * never equal a real list size.
     */
    private var lastRemoteCount = -1

    private var lastPairedRemoteCount = -1

    fun setLayoutType(layoutType: Int) {
        launchUI {
            postState { it.copy(layoutType = layoutType) }
        }
    }

    override fun defaultState(): LockProRemoteUIState {
        return LockProRemoteUIState()
    }

    /**
     * Three paired remotes count as full.
     */
    fun isPairedRemotesMaxReached() = state.pairedRemotes.size >= 3

    internal fun loadData(woLock: WoLockProDevice) {
        launchUI {
            try {
                postState { it.copy(loading = setLoading(true)) }
                val remotes = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoButton)
                val pairedRemotes = woLock.remoteMacList.map {
                    DeviceUtil.getPhysicalDevice(it)
                }
                // Keep the current layout unless the remote counts have changed
                val currentLayoutType = state.layoutType
                // Example: the first call sees 2 remotes, 1 of them paired; the last counts are
                // -1, so the keep branch fails and the manage layout is chosen. A later call with
                // 3 remotes and 1 paired has a changed count and more remotes than before, so the
                // choose layout is chosen.
                val layoutType = if (remotes.isEmpty()) {
                    noDeviceLayout
                } else if (currentLayoutType != null && remotes.size == lastRemoteCount && pairedRemotes.size == lastPairedRemoteCount) {
                    currentLayoutType
                } else if (pairedRemotes.isNotEmpty() && ((remotes.size <= lastRemoteCount) || lastRemoteCount == -1)) {
                    manageLayout
                } else {
                    chooseLayout
                }
                // The counts are saved only after the layout is picked, so the next call compares
                // against this one; on an exception they stay unchanged.
                lastRemoteCount = remotes.size
                lastPairedRemoteCount = pairedRemotes.size
                postState { it.copy(loading = setLoading(false), pairedRemotes = pairedRemotes, layoutType = layoutType) }
            } catch (e: Throwable) {
                postState { it.copy(loading = setLoading(false), error = e.toUseCaseError()) }
            }
        }
    }

    fun loadRemotes(lockMac: String) {
        launchUI {
            try {
                postState { it.copy(loading = setLoading(true)) }
                val remotes = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoButton)
                val physicalDevice = DeviceUtil.getPhysicalDevice(lockMac)
                // Reuse the cached lock proxy, or create and cache a new one
                val woLock = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice
                    ?: WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice).apply {
                            physicalDevice.setRunAnyValue(
                                RunDataType.WO_DEVICE_PROXY,
                                this
                            )
                        }
                val pairedRemotes = woLock.remoteMacList
                // Each remote MAC is passed through simplifyMac before it is looked up in the
                // lock's list, so both sides are compared in the same form.
                val unbindList = remotes.filterNot {
                    pairedRemotes.contains(DeviceController.simplifyMac(it.deviceMac))
                }

                // Separate BLE-scanned devices and other devices
                val bleScannedList = arrayListOf<PhysicalDevice>()
                val otherList = arrayListOf<PhysicalDevice>()
                unbindList.forEach {
                    if (it.getBleScanned()) {
                        bleScannedList.add(it)
                    } else {
                        otherList.add(it)
                    }
                }

                // BLE-scanned remotes go first. Loading stays on here; checkValidRemotes turns it
                // off when it finishes.
                val list = arrayListOf<PhysicalDevice>().apply {
                    addAll(bleScannedList)
                    addAll(otherList)
                }
                postState { it.copy(deviceList = list) }

                // Move remotes already bound to a lock behind the others
                checkValidRemotes(bleScannedList, otherList)
            } catch (e: Throwable) {
                postState { it.copy(loading = setLoading(false), error = e.toUseCaseError()) }
            }
        }

    }

    fun checkBindState(woButton: WoButtonDevice) {
        launchUI {
            try {
                postState { it.copy(loading = setLoading(true)) }
                // The status is posted together with its button, so observers know which button
                // the result belongs to.
                val bindStatus = getBindStatusCase.execute(woButton.device)
                postState {
                    it.copy(
                        loading = setLoading(false),
                        bindState = Pair(woButton, bindStatus)
                    )
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "checkBindState error:${e}")
                postState { it.copy(loading = setLoading(false), error = e.toUseCaseError()) }
            }
        }
    }


    /**
     * Launches its own coroutine and returns without waiting for it. Each BLE-scanned remote is
     * queried in parallel, and any remote that reports a non-empty currentLockMac is moved to the
     * end. Example: valid [A, B], other [C], with A bound, gives [B, C, A]. It changes both lists
     * it is given.
     */
    private suspend fun checkValidRemotes(
        validRemotes: ArrayList<PhysicalDevice>,
        invalidRemotes: ArrayList<PhysicalDevice>
    ) {
        launchUI {
            try {
                val boundRemotes = arrayListOf<PhysicalDevice>()
                validRemotes.map { device ->
                    async {
                        // A failed query gives null, so that remote counts as unbound and stays
                        // near the front.
                        preCheckBindState(WoButtonDevice(device)).getOrNull().let {
                            device to (it?.currentLockMac?.isNotEmpty() == true)
                        }
                    }
                }.awaitAll().forEach {
                    val vo = it
                    if (vo.second) {
                        boundRemotes.add(vo.first)
                    }
                }
                validRemotes.removeAll(boundRemotes.toSet())

                invalidRemotes.addAll(boundRemotes)
                val list = arrayListOf<PhysicalDevice>().apply {
                    addAll(validRemotes)
                    addAll(invalidRemotes)
                }
                postState { it.copy(loading = setLoading(false), deviceList = list) }
            } catch (e: Throwable) {
                // On failure only loading is cleared; the list posted by loadRemotes stays as it
                // was.
                postState { it.copy(loading = setLoading(false)) }
            }
        }
    }

    /**
     * Failures are returned inside the Result and not thrown. On success, the button's lockMac is
     * set from the reported status.
     */
    private suspend fun preCheckBindState(woButton: WoButtonDevice): Result<RemoteBindStatusVO> {
        val vo = runCatching {
            getBindStatusCase.execute(woButton.device)
        }

        if (vo.isSuccess) {
            woButton.lockMac = vo.getOrThrow().currentLockMac
        }
        return vo
    }

    /**
     * Example: two loads start and the count becomes 2; one ends, leaving 1, so the flag is still
     * true; the other ends, leaving 0, so it is false. An extra call with false keeps the count at
     * 0.
     */
    private fun setLoading(loading: Boolean): Boolean {
        if (loading)
            loadingCount++
        else
            loadingCount--
        if (loadingCount < 0)
            loadingCount = 0
        return loadingCount > 0
    }
}
