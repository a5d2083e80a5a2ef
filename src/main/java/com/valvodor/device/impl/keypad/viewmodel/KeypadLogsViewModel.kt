/*
 * Drives a paged keypad log list for one device, publishing loading, refresh, paging and error
 * flags through an immutable State posted from IO coroutines. Initial load and refresh each fetch
 * the key-name map once, post locally stored logs first, then replace them with the result of a
 * composite use case built from device, server and local fetch cases plus two save cases. Paging
 * uses the time of the last shown log as its cursor, appends the next batch and drops repeats.
 * mapping groups whatever list it is given into sections using the cached name map.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.qmuiteam.qmui.widget.section.QMUISection
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadKeyName
import com.valvodor.device.impl.keypad.dto.KeypadLogHeader
import com.valvodor.device.impl.keypad.dto.KeypadLogItem
import com.valvodor.device.impl.keypad.usecase.KeypadGetKeyNameMapCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLogsCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLogsFromDeviceCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLogsFromLocalCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLogsFromServerCase
import com.valvodor.device.impl.keypad.usecase.KeypadSaveLogsToLocalCase
import com.valvodor.device.impl.keypad.usecase.KeypadSaveLogsToServerCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.utils.KeypadLogMapper
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadLogsViewModel : BaseViewModel<KeypadLogsViewModel.State>() {

    data class State(
        val loading: Boolean = false,
        val loadMore: Boolean = false,
        val refresh: Boolean = false,
        val logs: List<KeypadLogEntity> = emptyList(),
        val error: UseCaseError? = null,
        val loadMoreEnable: Boolean = false,
    )

    override fun defaultState() = State()

    /**
     * Page size sent as the count in every Params.
     */
    private val count = 20
    /**
     * Stays null until a fetch succeeds, so mapping falls back to an empty map and each later load
     * retries the fetch.
     */
    private var nameMap: Map<String, List<KeypadKeyName>>? = null

    private val securityCase = KeypadSecurityCase()
    private val getLogsFromLocalCase = KeypadGetLogsFromLocalCase()
    /**
     * The same local-read instance serves both the quick preview read and this composite fetch.
     */
    private val getLogsCase = KeypadGetLogsCase(
        KeypadGetLogsFromDeviceCase(securityCase),
        KeypadGetLogsFromServerCase(),
        getLogsFromLocalCase,
        KeypadSaveLogsToLocalCase(),
        KeypadSaveLogsToServerCase(),
    )
    private val getKeyNameMapCase = KeypadGetKeyNameMapCase()

    fun mapping(
        list: List<KeypadLogEntity>
    ): List<QMUISection<KeypadLogHeader, KeypadLogItem>> = KeypadLogMapper.map(list, nameMap = nameMap ?: emptyMap())

    fun loadLogs(
        device: IDevice,
    ) {
        launchIO {
            try {
                // Paging is disabled while the first page is being replaced.
                postState { it.copy(loading = true, loadMoreEnable = false) }
                getNameMap(device)
                val params = KeypadGetLogsCase.Params(device, System.currentTimeMillis(), count)
                // Cached entries are shown while the slower composite fetch runs; loading stays
                // true until it returns.
                val localLogs = getLogsFromLocalCase.execute(params)
                postState { it.copy(logs = localLogs) }
                val logs = getLogsCase.execute(params)
                // Paging is enabled only when the first page is non-empty.
                postState {
                    it.copy(
                        loading = false,
                        logs = logs,
                        loadMoreEnable = logs.isNotEmpty(),
                    )
                }
            } catch (e: Throwable) {
                Logger.error("Keypad loadLogs", e)
                // Only the error is added, so any local preview posted earlier stays visible.
                postState {
                    it.copy(
                        loading = false,
                        error = e.toUseCaseError()
                    )
                }
            }
        }
    }

    private suspend fun getNameMap(device: IDevice) {
        try {
            // Returns early once cached; a failed fetch is only logged, so a missing name map
            // never fails a load.
            if (nameMap != null) return
            val sn = device.uniqueId()
            nameMap = getKeyNameMapCase.execute(sn).data
        } catch (e: Throwable) {
            Logger.d("Keypad getNameMap", e.toString())
        }
    }

    fun refreshLogs(
        device: IDevice,
    ) {
        launchIO {
            try {
                // Same sequence as loadLogs, except that it toggles refresh instead of loading.
                postState { it.copy(refresh = true, loadMoreEnable = false) }
                getNameMap(device)
                val params = KeypadGetLogsCase.Params(device, System.currentTimeMillis(), count)
                val localLogs = getLogsFromLocalCase.execute(params)
                postState { it.copy(logs = localLogs) }
                val logs = getLogsCase.execute(params)
                postState {
                    it.copy(
                        refresh = false,
                        logs = logs,
                        loadMoreEnable = logs.isNotEmpty(),
                    )
                }
            } catch (e: Throwable) {
                Logger.error("Keypad refreshLogs", e)
                postState {
                    it.copy(
                        refresh = false,
                        error = e.toUseCaseError()
                    )
                }
            }
        }
    }

    fun loadMoreLogs(
        device: IDevice,
    ) {
        launchIO {
            try {
                postState { it.copy(loadMore = true) }
                val logs = state.logs
                // An empty list throws here, and the catch then only clears loadMore without
                // setting an error.
                val time = logs[logs.size - 1].time
                val params = KeypadGetLogsCase.Params(device, time, count)
                val moreLogs = getLogsCase.execute(params)
                // Example: 20 shown and a batch of 20 whose first entry repeats the last shown one
                // gives 39 entries.
                val newList =
                    deduplicate(
                        ArrayList<KeypadLogEntity>(logs).apply { addAll(moreLogs) }
                    )
                postState {
                    it.copy(
                        loadMore = false,
                        logs = newList,
                        loadMoreEnable = newList.size > logs.size,
                    )
                }
            } catch (e: Throwable) {
                Logger.error("Keypad loadLogs", e)
                postState {
                    it.copy(loadMore = false)
                }
            }
        }
    }

    private fun deduplicate(list: List<KeypadLogEntity>): List<KeypadLogEntity> {
        val temp = HashSet<Long>()
        val result = ArrayList<KeypadLogEntity>()
        list.forEach {
            // The key is the arithmetic sum of time and index, for example time 1000 and index 3
            // give 1003; the first entry with a key wins and the original order is kept.
            val key = it.time + it.index
            if (!temp.contains(key)) {
                temp.add(key)
                result.add(it)
            }
        }
        return result
    }
}
