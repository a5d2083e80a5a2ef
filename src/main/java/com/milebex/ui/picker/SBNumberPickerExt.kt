/*
 * Applies a config to a picker, so the picker's values 0..size-1 become indexes into the item
 * list. Each value is displayed by its item's name, and the picker's value and scroll events go to
 * the config's lambdas.
 */
package com.milebex.ui.picker

fun SBNumberPicker.setup(config: SBNumberPickerConfig) {
    var list = config.list
    var currentIndex = config.currentIndex
    var onValueChanged = config.onValueChanged
    var onScrollStateChanged = config.onScrollStateChanged
    // An empty list or an out-of-range index leaves the picker untouched, tag included; for
    // example, index 3 with 3 items returns here.
    if (list.isEmpty() || currentIndex < 0 || currentIndex >= list.size) return

    minValue = 0
    maxValue = list.size - 1
    value = currentIndex
    formatter = SBNumberPicker.Formatter { list[it].name }

    setOnValueChangedListener { _, _, newVal ->
        onValueChanged(list[newVal])
    }

    setOnScrollListener { _, scrollState ->
        onScrollStateChanged(scrollState)
    }

    wrapSelectorWheel = config.isWrapWheel
    // Kept so that SBNumberPickerGroup can map the picker's index back to an item.
    tag = config
}
