/*
 * Section header model for a grouped device-log list. It carries a name, a timestamp and the log
 * items placed under it.
 */
package com.valvodor.device.dto

import com.qmuiteam.qmui.widget.section.QMUISection

class DeviceLogHeader(val name: String) :
  QMUISection.Model<DeviceLogHeader> {
  var timestamp = 0L
  val itemList = arrayListOf<DeviceLogItem>()
  override fun cloneForDiff(): DeviceLogHeader {
    return DeviceLogHeader(name)
  }

  override fun isSameItem(other: DeviceLogHeader?): Boolean {
    // Headers count as the same only when their names match.
    return name == other?.name
  }

  override fun isSameContent(other: DeviceLogHeader?): Boolean {
    return true
  }

}
