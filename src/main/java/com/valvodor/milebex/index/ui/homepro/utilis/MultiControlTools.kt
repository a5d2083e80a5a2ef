/*
 * Switches a batch of home-screen device cards on or off and reports progress through a
 * MultiControlCallBack. startControl stores the total card count, resets the finished counter and
 * splits the cards by whether their device was BLE-scanned. Every card then goes through
 * executeDevice, which picks a switch action by device type and runs it, or counts the card as
 * skipped. indexExecuteFinish marks each card that ran and counts it, and checkEnd calls end once
 * the counter reaches the total. The callback and both counters are singleton state, so a new
 * startControl replaces them for any batch still running.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.common.ble.IBleManager
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.action.BulbSwitchAction
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.ceilinglight.action.CeilingSwitchAction
import com.valvodor.device.impl.hand.device.SwitchAction
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.plug.action.PlugSwitchAction
import com.valvodor.device.impl.plug.data.WoPlugDevice
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.striplight.device.StripSwitchAction
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.util.BotDataStore
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object MultiControlTools {
    /**
     * Set by startControl; executeDevice and checkEnd read it, so calling them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callBack:MultiControlCallBack
    var allIndex = 0
    /**
     * Counts finished cards, including skipped ones, toward allIndex.
     */
    var countIndex = 0


    fun startControl(scope:CoroutineScope,on:Boolean,cards:List<HomeViewCardItem>,callBack:MultiControlCallBack){
        // With three cards, end fires after the third finishes; with an empty list checkEnd is
        // never reached, so end is never called.
        allIndex = cards.size
        countIndex =0
        this.callBack = callBack
        val ble = cards.filter { it.device.getBleScanned() }
        val wifi = cards.filter { !it.device.getBleScanned() }
        callBack.start()
        allStartExecute(scope,on,ble,wifi)


    }
    fun allStartExecute(scope:CoroutineScope, on:Boolean, bleCards:List<HomeViewCardItem>, iotCards:List<HomeViewCardItem>){
        // BLE devices are controlled one after another, the others in parallel
        scope.launch {
            bleCards.forEach{
                executeDevice(on,it)
            }
        }
        iotCards.forEach{
            // Each non-BLE card gets its own coroutine, so these run concurrently.
            scope.launch {
                executeDevice(on,it)
            }
        }

    }
    suspend fun executeDevice(on:Boolean, card:HomeViewCardItem){
        // Only WoHand replaces this default, using its own getCmdType.
        var cmdType = CmdConnectType.CMD_MQTT
        val action:IAction? = when(card.device.devType){
            DeviceType.WoBulb.code->{
                WoBulbDevice(card.device as PhysicalDevice).getAction(BulbSwitchAction::class.java)
            }
            in DeviceType.plugMiniTypes->{
                WoPlugMiniDevice(card.device as PhysicalDevice).getAction(PlugMiniSwitchAction::class.java)
            }
            DeviceType.WoPlug.code->{
                WoPlugDevice(card.device as PhysicalDevice).getAction(PlugSwitchAction::class.java)
            }
            in DeviceType.ceilingTypes->{
                WoCeilingDevice(card.device as PhysicalDevice).getAction(CeilingSwitchAction::class.java)
            }
            DeviceType.WoHand.code->{
                var device = WoHandDevice(card.device as PhysicalDevice)
                cmdType = device.getCmdType()
                device.getAction(SwitchAction::class.java)
            }
            DeviceType.WoStrip.code->{
                var device = WoStripDevice(card.device as PhysicalDevice)
                // The strip's switch status is set to the target value before its action is
                // fetched.
                device.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS,on)
                device.getAction(StripSwitchAction::class.java)
            }
            else -> null
        }
        // An unsupported type is counted as finished without indexEnd or a status change.
        action?:run { countIndex++; checkEnd(); return }
        // Only WoHand devices get the stored password for their uniqueId; all others pass null.
        val actionResult = action.invokeSync(cmdType,if (card.device.devType == DeviceType.WoHand.code) BotDataStore.getPassword(card.device.uniqueId()) else null, boolValue = on)
        val (isSuccess, cost) = actionResult as Pair<Boolean, Number>
        indexExecuteFinish(card,isSuccess)

    }

    private suspend fun indexExecuteFinish(card: HomeViewCardItem, isSuccess: Boolean) {
        // Disconnect runs for every executed card, whether or not it was BLE-scanned.
        IBleManager.getInstance().disconnect(DeviceController.revivificationMac(card.device.uniqueId()))
        card.status = if (isSuccess) HomeViewCardItem.CardStatus.EXECUTE_SUCCESS else HomeViewCardItem.CardStatus.EXECUTE_FAIL
        callBack.indexEnd(card)
        countIndex++
        checkEnd()
    }


    fun checkEnd(){
        // Equality check, so end fires exactly once, when the last card is counted.
        if(allIndex == countIndex) {
            callBack.end()
        }
    }


}
