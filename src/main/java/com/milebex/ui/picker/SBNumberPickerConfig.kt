/*
 * Holds the item list, starting index, value and scroll callbacks and wrap flag for one number
 * picker. Each setter stores its argument unchecked and returns the same instance, so calls can be
 * chained. Whether the index fits the list is only checked later, when setup applies the config.
 */
package com.milebex.ui.picker

class SBNumberPickerConfig {
    internal var list: List<SBNumberItem> = emptyList()
    internal var currentIndex = 0

    internal var onValueChanged: (SBNumberItem) -> Unit = {}

    internal var onScrollStateChanged: (Int) -> Unit = {}

    /**
     * Defaults to true, and setup copies it directly into the picker's wrapSelectorWheel.
     */
    internal var isWrapWheel: Boolean = true

    fun setList(list: List<SBNumberItem>): SBNumberPickerConfig {
        this.list = list
        return this
    }

    fun setCurrentIndex(currentIndex: Int): SBNumberPickerConfig {
        this.currentIndex = currentIndex
        return this
    }

    fun setOnValueChanged(onValueChanged: (SBNumberItem) -> Unit): SBNumberPickerConfig {
        this.onValueChanged = onValueChanged
        return this
    }

    fun setOnScrollStateChanged(onScrollStateChanged: (Int) -> Unit): SBNumberPickerConfig {
        this.onScrollStateChanged = onScrollStateChanged
        return this
    }

    fun setWrapWheel(isWrapWheel: Boolean): SBNumberPickerConfig {
        this.isWrapWheel = isWrapWheel
        return this
    }

}
