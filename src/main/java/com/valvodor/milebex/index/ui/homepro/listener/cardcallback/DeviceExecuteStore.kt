/*
 * Maps a device's type code to a factory that builds the card action handler for a home-screen
 * card. The registry is filled once, when the object is first initialised, partly one code at a
 * time and partly from lists of codes through addCardIAction. getHandler looks up the card's
 * device type and runs the matching factory, or falls back to BaseCardImp when no factory is
 * registered. The lock handlers also receive one coroutine scope that this object holds for the
 * whole process.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import com.valvodor.connector.abs.DeviceType
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object DeviceExecuteStore {
    /**
     * Keyed by device type code; a later registration for the same code replaces the earlier one,
     * so the order of entries in init decides which handler wins.
     */
    private val factories: MutableMap<String,(activity: Activity,cardItem: HomeViewCardItem) -> CardIAction> = HashMap()

    /**
     * MainScope runs on the main dispatcher under a SupervisorJob, so one failing child does not
     * cancel the lock cards' other coroutines.
     */
    private val executeScope: CoroutineScope = MainScope()

    //默认的处理
    init {
        factories[DeviceType.WoBulb.code] = {
            activity,cardItem ->
            BulbCardImp(activity,cardItem)
        }
        factories[DeviceType.WoStrip.code] = {
                activity,cardItem ->
            StripCardImp(activity, cardItem)
        }
        factories[DeviceType.WoHumi.code] = {
                activity,cardItem ->
            HumiCardImp(activity,cardItem)
        }
        factories[DeviceType.WoFan2.code] = {
                activity,cardItem ->
            Fan2CardImp(activity,cardItem)
        }
        factories[DeviceType.WoHand.code] = {
                activity,cardItem ->
            BotCardImp(activity,cardItem)
        }
        // Both lock handlers get the same executeScope instead of a scope tied to the activity.
        factories[DeviceType.WoLockPro.code] = {
                activity,cardItem ->
            LockProCardImp(executeScope,activity,cardItem)
        }
        factories[DeviceType.WoLock.code] = {
                activity,cardItem ->
            LockCardImp(executeScope,activity,cardItem)
        }
        factories[DeviceType.WoBlindTilt.code] = {
                activity,cardItem ->
            BlindTiltCardImp(activity,cardItem)
        }
        factories[DeviceType.WoRemote.code] = {
                activity,cardItem ->
            RemoteImp(activity,cardItem)
        }
        factories[DeviceType.WoPlug.code] = {
                activity,cardItem ->
            PlugCardImp(activity,cardItem)
        }

        factories[DeviceType.WoSweeperOrigin.code] = {
                activity,cardItem ->
            SweeperOriginCardImpl(activity,cardItem)
        }
        factories[DeviceType.WoThermostat.code] = {
                activity,cardItem ->
            ThermostatCardImp(activity,cardItem)
        }

        factories[DeviceType.WoWaterDetector.code] = {
                activity,cardItem ->
            WaterDetectorCardImp(activity,cardItem)
        }



        // These list-based registrations run after the single-code entries above, so any code
        // found in both places ends up mapped to the list's handler.
        addCardIAction(DeviceType.humi2Types) {  activity, cardItem ->
            Humi2CardImp(activity,cardItem)
        }

        addCardIAction(DeviceType.curtainTypes) {  activity, cardItem ->
            CurtainCardImp(activity,cardItem)
        }
        addCardIAction(DeviceType.vacummRobot) {  activity, cardItem ->
            VacuumCardImp(activity,cardItem)
        }
        addCardIAction(DeviceType.allCameras) {  activity, cardItem ->
            CameraCardImp(activity,cardItem)
        }

        addCardIAction(DeviceType.ceilingTypes) {  activity, cardItem ->
            CeilingCardImp(activity,cardItem)
        }

        addCardIAction(DeviceType.plugMiniTypes) {  activity, cardItem ->
            PlugMiniCardImp(activity,cardItem)
        }

    }

    @JvmStatic
    fun getHandler(activity: Activity,cardItem: HomeViewCardItem): CardIAction {
        // An unknown or unregistered devType falls through to the generic BaseCardImp, so the
        // lookup itself never fails for an unmatched code.
        val iCardAction:(activity: Activity,cardItem: HomeViewCardItem) -> CardIAction=factories[cardItem.device.devType] ?: {
                activity,cardItem ->
            BaseCardImp(activity,cardItem)
        }
        // Each call invokes the factory again and builds a new handler instance; no handler is
        // cached or reused between calls.
        return iCardAction.invoke(activity,cardItem)
    }

    /**
     * Registers the same factory under every code in devTypes; an empty list adds nothing.
     */
    private fun addCardIAction(devTypes:List<String>, callback: (activity: Activity,cardItem: HomeViewCardItem) -> CardIAction){
        devTypes.forEach {
            factories[it] = {activity,cardItem ->   callback.invoke(activity,cardItem)}
        }
    }


}
