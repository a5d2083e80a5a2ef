/*
 * Header model for a section of keypad log entries, matched by name when the list is diffed.
 */
package com.valvodor.device.impl.keypad.dto

import com.qmuiteam.qmui.widget.section.QMUISection

class KeypadLogHeader(val name: String) : QMUISection.Model<KeypadLogHeader> {

    override fun cloneForDiff(): KeypadLogHeader {
        return KeypadLogHeader(name)
    }

    override fun isSameItem(other: KeypadLogHeader): Boolean {
        return name == other.name
    }

    /**
     * This always returns false, so a header with a matching name is still rebound.
     */
    override fun isSameContent(other: KeypadLogHeader): Boolean {
        return false
    }
}
