/*
 * Holds one scene action for a device or group as string fields plus an integer version, and is
 * Parcelable; the parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.valvodor.device.scene.data

import android.os.Parcel
import android.os.Parcelable

class SceneActionTriggerRepo : Parcelable {
  var deviceID =""
  var deviceCmd = ""
  var deviceType = ""
  var cmdType = ""
  var parameter = ""
    get() = field
  var platform = ""
  var version = 2

  var groupID = ""


  constructor()

  /**
   * Sets every field except version, which keeps its default of 2.
   */
  constructor(
    deviceID: String,
    deviceCmd: String,
    deviceType: String,
    cmdType: String,
    parameter: String,
    platform: String,
    groupID: String
  ) : this() {
    this.deviceID = deviceID
    this.deviceCmd = deviceCmd
    this.deviceType = deviceType
    this.cmdType = cmdType
    this.parameter = parameter
    this.platform = platform
    this.groupID = groupID
  }


  /**
   * Each readString is forced non-null, so a null string in the parcel throws here.
   */
  constructor(parcel: Parcel) : this() {
    deviceID = parcel.readString()!!
    deviceCmd = parcel.readString()!!
    deviceType = parcel.readString()!!
    cmdType = parcel.readString()!!
    parameter = parcel.readString()!!
    platform = parcel.readString()!!
    // The version int sits between platform and groupID on both sides, so moving it on only one
    // side misaligns every later read.
    version = parcel.readInt()
    groupID = parcel.readString()!!
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(deviceID)
    parcel.writeString(deviceCmd)
    parcel.writeString(deviceType)
    parcel.writeString(cmdType)
    parcel.writeString(parameter)
    parcel.writeString(platform)
    parcel.writeInt(version)
    parcel.writeString(groupID)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SceneActionTriggerRepo> {
    override fun createFromParcel(parcel: Parcel): SceneActionTriggerRepo {
      return SceneActionTriggerRepo(parcel)
    }

    override fun newArray(size: Int): Array<SceneActionTriggerRepo?> {
      return arrayOfNulls(size)
    }
  }

}
