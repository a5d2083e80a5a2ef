/*
 * Shows a bottom sheet with two wheel pickers, each labelled by the first element of its (label,
 * value) pairs. setOptions fills both wheels and keeps copies of the pairs in the same order. show
 * wires the buttons, and on confirm it maps each wheel's selected index back to its pair.
 * setOnOption2UnableWhenOption1 can hide the second wheel for one first-wheel index, and then
 * confirm passes null as the second pair. Call setOptions before show, because confirm indexes
 * into the stored lists.
 */
package com.valvodor.device.scene.ui.dialog

import android.app.Activity
import android.view.View
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.device.databinding.DialogScenesDoubleWheelBinding

class ScenesDoubleWheelDialog<T, U>(activity: Activity) : BottomDialog<DialogScenesDoubleWheelBinding>(activity) {
    /**
     * Kept in wheel order, so a wheel's selectedIndex indexes straight into these lists.
     */
    private var mOptionList1 = arrayListOf<Pair<String, T>>()
    private var mOptionList2 = arrayListOf<Pair<String, U>>()
    /**
     * Holds -1 until setOnOption2UnableWhenOption1 is called.
     */
    private var mUnableOption1Index = -1

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setOptions(
        optionList1: ArrayList<Pair<String, T>>,
        optionList2: ArrayList<Pair<String, U>>,
        defaultIndex1: Int,
        defultIndex2: Int,
        withAnim: Boolean = true
    ) {
        val list1 = arrayListOf<WheelItem>()
        optionList1.forEach { list1.add(WheelItem(it.first)) }

        val list2 = arrayListOf<WheelItem>()
        optionList2.forEach { list2.add(WheelItem(it.first)) }

        binding.wvOptionList1.items = list1.toTypedArray()
        binding.wvOptionList2.items = list2.toTypedArray()

        binding.wvOptionList1.setSelectedIndex(defaultIndex1, withAnim)
        binding.wvOptionList2.setSelectedIndex(defultIndex2, withAnim)
        // Lists are copied after the wheels are filled. Clearing first drops options from any
        // earlier call.
        mOptionList1.clear()
        mOptionList1.addAll(optionList1)
        mOptionList2.clear()
        mOptionList2.addAll(optionList2)
    }

    fun setOnOption2UnableWhenOption1(index: Int) {
        mUnableOption1Index = index

        // Visibility changes only when the first wheel reports a selection. This listener replaces
        // any earlier one.
        binding.wvOptionList1.setOnSelectedListener { _, index1 ->
            if (index1 == index) {
                // INVISIBLE keeps the wheel's space in the layout, so the first wheel does not
                // shift.
                binding.wvOptionList2.visibility = View.INVISIBLE
            } else {
                binding.wvOptionList2.visibility = View.VISIBLE
            }
        }
    }

    fun show(
        onConfirm: (Pair<String, T>, Pair<String, U>?) -> Unit
    ) {
        // Button handlers are attached on each show call, not at construction.
        binding.btnCancel.clickWithTrigger { dismiss() }
        binding.btnConfirm.clickWithTrigger {
            val wv1Index = binding.wvOptionList1.selectedIndex
            val wv2Index = binding.wvOptionList2.selectedIndex
            val pair1 = mOptionList1[wv1Index]
            // Example: with the disabled index 2 and the first wheel on 2, pair2 is null whatever
            // the second wheel shows.
            val pair2 = if (binding.wvOptionList2.visibility == View.VISIBLE) {
                mOptionList2[wv2Index]
            } else {
                null
            }
            onConfirm.invoke(pair1, pair2)
            dismiss()
        }
        show()
    }

}
