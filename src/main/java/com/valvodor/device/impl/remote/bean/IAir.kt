/*
 * Declares what an air remote model must provide: its state (power, temperature, mode, wind rate
 * and direction), mapping between temperature and index, and byte commands built from a tapped
 * view or a temperature index for a RemoteDevice.
 */
package com.valvodor.device.impl.remote.bean

import android.view.View

import com.valvodor.device.abs.type.KeyMap
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.remote.deviceroom.RemoteAirItem

interface IAir {
    fun isAir3():Boolean
    fun setTempByIndex(item: RemoteDevice,index: Int):ByteArray

    fun onViewClicked(remoteView: View)

    fun setIRStatus(status: RemoteStatusData)

    fun setStatus(item: RemoteAirItem)

    fun generateRemoteCode(remoteDevice: RemoteDevice, remoteView: View): ByteArray

    fun getRemoteStatus(): RemoteItemStatus

    fun getTemp(): Int

    fun getMode(): Int

    fun getSPAirValue(): String

    val isPower:Boolean

    val isHasDirect:Boolean

    fun getTempText(): String

    fun getTempSize(): Int

    fun getIndexByTemp(temp: Int): Int

    fun getAirKeyMap(): KeyMap

    fun getWindRate(): Int

    fun getAir(): AIR

    fun getAir3Model(): Air3Model

    fun getWindDirection(): Int
}
