/*
 * Row model for one keypad log entry in a QMUI section list, holding the entity with its display
 * texts already formatted.
 */
package com.valvodor.device.impl.keypad.dto

import com.qmuiteam.qmui.widget.section.QMUISection
import com.valvodor.device.repo.data.KeypadLogEntity

class KeypadLogItem(
    val log: KeypadLogEntity,
    val title: String,
    val desc: String,
    val descContent: String,
    val isError: Boolean,
    val timeText: String
) : QMUISection.Model<KeypadLogItem> {
    override fun cloneForDiff(): KeypadLogItem {
        return KeypadLogItem(log, title, desc, descContent, isError, timeText)
    }

    override fun isSameItem(other: KeypadLogItem): Boolean {
        // An entry is identified by its time plus its index, so two logs with the same timestamp
        // stay distinct.
        return log.time == other.log.time && log.index == other.log.index
    }

    override fun isSameContent(other: KeypadLogItem): Boolean {
        return false
    }
}
