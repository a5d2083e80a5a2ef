/*
 * List item model that wraps one execution log so it can sit under a log section header.
 */
package com.valvodor.device.dto

import com.qmuiteam.qmui.widget.section.QMUISection
import com.valvodor.device.repo.data.DeviceExecLog

class DeviceLogItem(val log: DeviceExecLog) : QMUISection.Model<DeviceLogItem> {
  override fun cloneForDiff(): DeviceLogItem {
    return DeviceLogItem(log)
  }

  override fun isSameItem(other: DeviceLogItem?): Boolean {
    // Identity for diffing rests only on the wrapped log's itemID.
    return log.itemID == other?.log?.itemID
  }

  override fun isSameContent(other: DeviceLogItem?): Boolean {
    return true
  }
}
