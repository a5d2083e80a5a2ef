/*
 * Carries one BLE device's address, advertisement bytes, signal strength and timestamp, and moves
 * them between components as a Parcelable.
 */
package com.valvodor.common.ble.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * A BLE device as seen by a scan or a connection: address, last advertisement and signal.
 */
class WoBleDevice(
    var deviceMac: String,
    var scanData: ByteArray? = null,
    var rssi: Int = 0,
    var timestampNanos: Long = 0L,
    var deviceName: String? = null,
) : Parcelable {

    /** 最近一次广播原始数据，无广播时为空数组 */
    var scanRecord: ByteArray = ByteArray(0)

    /** 由Hub转发的广播数据 */
    var hubData: ByteArray? = null

    /**
     * Same value as deviceMac under another name.
     */
    val deviceAddress: String
        get() = deviceMac

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null address string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createByteArray(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()
    ) {
        // A null array written for scanRecord comes back null, so it is replaced by an empty array
        // to keep the field non-null.
        scanRecord = parcel.createByteArray() ?: ByteArray(0)
        hubData = parcel.createByteArray()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceMac)
        parcel.writeByteArray(scanData)
        parcel.writeInt(rssi)
        parcel.writeLong(timestampNanos)
        parcel.writeString(deviceName)
        parcel.writeByteArray(scanRecord)
        parcel.writeByteArray(hubData)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "WoBleDevice(deviceMac=$deviceMac, rssi=$rssi, deviceName=$deviceName)"

    companion object CREATOR : Parcelable.Creator<WoBleDevice> {
        override fun createFromParcel(parcel: Parcel): WoBleDevice = WoBleDevice(parcel)

        override fun newArray(size: Int): Array<WoBleDevice?> = arrayOfNulls(size)
    }
}
