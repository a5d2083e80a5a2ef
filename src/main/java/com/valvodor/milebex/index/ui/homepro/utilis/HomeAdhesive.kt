/*
 * Keeps the home screen's card list in step with device events and shows each card's loading and
 * execution state. initLoadStatus marks items as loading and starts a 10-second timer that
 * finishes any item still loading. BLE scan results, MQTT status pushes and IR status events then
 * update items in the shared list and redraw them through the adapter. Card taps and execute
 * requests go to a handler from DeviceExecuteStore, which reports progress back through
 * DeviceExecuteImp. Listeners added with addMqttListener must be removed with removeListener,
 * using the same needIR value.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.ToolUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.controllable
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.IRActionListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.protocol.mqtt.manager.MqttIRActionManager
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.AdhesiveListener
import com.valvodor.milebex.index.ui.homepro.listener.DeviceExecuteCallback
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.DeviceExecuteStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeAdhesive(
    val owner: LifecycleOwner,
    val list: MutableList<HomeViewBaseItem>,
    val recyclerView: RecyclerView,
    val adapter: RecyclerView.Adapter<HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>,
    val adhesiveListener: AdhesiveListener? = null,
) : DeviceStatusChangedListener, IRActionListener {

    /**
     * Read once, when loadTimeOut is built, so changing it later does not change the timer's
     * length.
     */
    private var LOADING_TIMEOUT = 10

    /**
     * Runs for LOADING_TIMEOUT * 1000L = 10 * 1000 = 10000 ms and ticks every 1000 ms. Only
     * onFinish does any work.
     */
    private val loadTimeOut = object : CountDownTimer(LOADING_TIMEOUT * 1000L, 1000) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // When the timer ends, every item that has not finished loading and does not have
            // layoutType 3 is marked finished, so no card stays in the loading state.
            list.filter {
                it.layoutType != 3 && it.loadState != HomeViewBaseItem.LoadStatus.LOAD_FINISH
            }.forEach {
                it.loadState = HomeViewBaseItem.LoadStatus.LOAD_FINISH
                adapter.notifyItemChanged(list.indexOf(it))
            }
        }
    }

    /**
     * disconnectAll runs in a coroutine tied to the owner's lifecycle. runCatching drops any
     * exception it throws, so scanning still starts if it fails.
     */
    fun startScan() {
        DeviceScanner.start()
        owner.lifecycleScope.launch {
            kotlin.runCatching {
                IBleManager.getInstance().disconnectAll()
            }
        }
    }

    fun stopScan() {
        DeviceScanner.stop()
    }


    fun addMqttListener(needIR: Boolean) {
        MqttDeviceStatusManager.addListener(this)
        if (needIR) {
            MqttIRActionManager.addListener(this)
        }
    }

    fun removeListener(needIR: Boolean) {
        MqttDeviceStatusManager.removeListener(this)
        if (needIR) {
            MqttIRActionManager.removeListener(this)
        }
    }

    /**
     * Holds the callback from the latest handleCardClick or handleExecuteDevice call that attached
     * one; each such call replaces it.
     */
    var executeCallback: DeviceExecuteImp? = null

    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        val updateIndexList = mutableListOf<Int>()
        // For each hub-type device, collect the list indices of items with layoutType 5 whose
        // RemoteDevice parentMac matches the hub's MAC. An item without a RemoteDevice compares
        // with "" instead.
        deviceList.filterIsInstance<PhysicalDevice>().forEach { baseDevice ->
            if (DeviceType.hubDeviceTypes.contains(baseDevice.deviceType)) {
                val subRemoteDevList =
                    list.filter { it.layoutType == 5 }
                subRemoteDevList.forEach { data ->
                    if (DeviceController.macEquals(
                            ((data as HomeViewCardItem).device as? RemoteDevice)?.parentMac
                                ?: "", baseDevice.deviceMac
                        )
                    ) {
                        updateIndexList.add(list.indexOf(data))
                    }
                }
            }

            // Any camera in the update finishes loading of all camera cards
            if (deviceList.any { DeviceType.allCameras.contains(it.devType) }) {
                val cameraCards =
                    list.filter { it.layoutType == 11 }
                cameraCards.forEach { cameraData ->
                    cameraData.loadState = HomeViewBaseItem.LoadStatus.LOAD_FINISH
                    adapter.notifyItemChanged(list.indexOf(cameraData))
                }
            }

            // The redraw is posted to the RecyclerView's thread and wrapped in runSafe. The cast
            // to HomeViewCardItem assumes every collected index still points to a card.
            recyclerView.post {
                ToolUtil.runSafe {
                    updateIndexList.forEach {
                        val listener = adhesiveListener
                        if (listener != null && list[it] is HomeViewCardItem) {
                            listener.cardItemChange(list[it] as HomeViewCardItem)
                        }
                        val cardData = list[it] as HomeViewCardItem
                        // Only online devices have their loading finished here. Offline cards keep
                        // their state but are still redrawn.
                        if (DeviceController.isOnline((list[it] as HomeViewCardItem).device)) {
                            cardData.loadState = HomeViewBaseItem.LoadStatus.LOAD_FINISH
                        }
                        adapter.notifyItemChanged(it)
                    }
                }
            }
        }
    }

    override fun handleIrStatus(remoteId: String, status: RemoteStatusData) {
        // Copies the incoming status into a new RemoteStatusData for this remoteId. It then saves
        // that status's air value under "remoteLastStatus" plus the remoteId and notifies
        // DeviceDataBus so listeners reload it.
        val remoteStatusData = RemoteStatusData(remoteId).also{status.setStatusToSP(it)}
        SpAccessor.put(DeviceApp.instance, "remoteLastStatus" + remoteId, remoteStatusData.getAirValue())
        DeviceDataBus.notifyChanged(remoteId, RunDataType.WO_REMOTE_AIR_LAST_STATUS)
    }


    fun addBleObserver() {
        // The observer is bound to owner, so it stops receiving scan changes when the owner's
        // lifecycle ends.
        DeviceScanner.deviceChanged.observe(owner) {
            val mac = DeviceController.simplifyMac(it.uniqueId())
            compareNotifyCard(mac)

            if (it.deviceType == DeviceType.WoHand.code) {
                try {
                    // Any exception from handleNearBot is caught and ignored, so it does not stop
                    // the observer.
                    adhesiveListener?.handleNearBot(it)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Marks each card whose index HomeTools.findListIndex returns for this MAC as finished. It
     * notifies the adapter only when the state actually changed, so repeated scan hits cause no
     * extra redraws.
     */
    private fun compareNotifyCard(mac: String) {
        HomeTools.findListIndex(list, mac).forEach {
            val needUpdate =
                (list[it] as HomeViewCardItem).loadState != HomeViewBaseItem.LoadStatus.LOAD_FINISH
            (list[it] as HomeViewCardItem).loadState =
                HomeViewBaseItem.LoadStatus.LOAD_FINISH
            if (needUpdate) adapter.notifyItemChanged(it)
        }
    }

    fun handleCardClick(activity: Activity, cardItem: HomeViewCardItem) {
        val cardAction = DeviceExecuteStore.getHandler(activity, cardItem)
        // A click attaches a callback only when the handler shows a dialog. handleExecuteDevice
        // always attaches one.
        if (cardAction.haveDialog) {
            cardAction.callback = DeviceExecuteImp(cardItem).also { executeCallback = it }
        }
        cardAction.clickCard()
    }

    fun handleExecuteDevice(
        activity: Activity,
        cardItem: HomeViewCardItem,
        action: Int,
        data: Any?
    ) {
        val cardAction = DeviceExecuteStore.getHandler(activity, cardItem)
        cardAction.callback = DeviceExecuteImp(cardItem).also { executeCallback = it }
        cardAction.execute(action, data)
    }

    inner class DeviceExecuteImp(val cardItem: HomeViewCardItem) : DeviceExecuteCallback {
        /**
         * The target card shows EXECUTE_ING. Every other card is set to OTHER_EXECUTE, except any
         * with the same deviceId and type, which are left unchanged.
         */
        override fun startExecute() {
            cardItem.status = HomeViewCardItem.CardStatus.EXECUTE_ING
            adapter.notifyItemChanged(list.indexOf(cardItem))
            list.filterIsInstance<HomeViewCardItem>().filter {
                !(it.deviceId == cardItem.deviceId && it.type == cardItem.type)
            }.forEach {
                it.status = HomeViewCardItem.CardStatus.OTHER_EXECUTE
                adapter.notifyItemChanged(list.indexOf(it))
            }
        }

        /**
         * After showing success, waits 1000 ms, then resets every card to DEFAULT.
         * launchWhenCreated suspends the block while the owner is below CREATED.
         */
        override fun success() {
            cardItem.status = HomeViewCardItem.CardStatus.EXECUTE_SUCCESS
            adapter.notifyItemChanged(list.indexOf(cardItem))
            owner.lifecycleScope.launchWhenCreated {
                delay(1000)
                list.filterIsInstance<HomeViewCardItem>()
                    .forEach {
                        it.status = HomeViewCardItem.CardStatus.DEFAULT
                        adapter.notifyItemChanged(list.indexOf(it))
                    }
                val devType = cardItem.device.devType
                // The BLE link is dropped only while MainActivity is on top, and never for vacuum
                // robots or WoLock devices.
                if (inMainPage() && (!DeviceType.vacummRobot.contains(devType) && devType != DeviceType.WoLock.code)) {
                    IBleManager.getInstance().disconnect(DeviceController.revivificationMac(cardItem.device.uniqueId()))
                }
            }
        }

        /**
         * Unlike success, failure first clears the device's temporary state. Its disconnect rule
         * excludes only WoLock, so vacuum robots are disconnected too.
         */
        override fun fail() {
            cardItem.status = HomeViewCardItem.CardStatus.EXECUTE_FAIL
            HomeExecuteUtils.removeTempState(cardItem.device)
            adapter.notifyItemChanged(list.indexOf(cardItem))
            owner.lifecycleScope.launchWhenCreated {
                delay(1000)
                list.filterIsInstance<HomeViewCardItem>()
                    .forEach {
                        it.status = HomeViewCardItem.CardStatus.DEFAULT
                        adapter.notifyItemChanged(list.indexOf(it))
                    }
                val devType = cardItem.device.devType
                if (inMainPage() && devType != DeviceType.WoLock.code) {
                    IBleManager.getInstance().disconnect(DeviceController.revivificationMac(cardItem.device.uniqueId()))
                }
            }
        }
    }

    internal fun inMainPage(): Boolean {
        // Checks whichever activity ActivityManager reports as topmost, not the activity that owns
        // this object.
        return ActivityManager.getTop() is MainActivity
    }

    /**
     * Every item starts as LOAD_ING. Cards whose device is already controllable finish at once,
     * and the timer finishes the rest after 10 s unless events finish them sooner.
     */
    fun initLoadStatus() {
        list.forEach {
            it.loadState = HomeViewBaseItem.LoadStatus.LOAD_ING
            if (it is HomeViewCardItem) {
                it.loadState =
                    if (it.device.controllable()) HomeViewBaseItem.LoadStatus.LOAD_FINISH else HomeViewBaseItem.LoadStatus.LOAD_ING
            }
        }
        loadTimeOut.start()
    }
}
