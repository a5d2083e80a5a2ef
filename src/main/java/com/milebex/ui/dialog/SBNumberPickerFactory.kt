/*
 * Collects number picker configurations and turns them into one picker group that serves as a
 * dialog's content view. Configs queued with addPicker are applied in insertion order when
 * onCreateView builds the group, so they must be added before the view is created; later additions
 * only reach a view created after them. The built group is kept so the value getters can read it,
 * and before creation they return null or an empty list.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.valvodor.milebex.R
import com.milebex.ui.picker.SBNumberItem
import com.milebex.ui.picker.SBNumberPickerConfig
import com.milebex.ui.picker.SBNumberPickerGroup

/**
 * 数字选择器的工厂类
 */
class SBNumberPickerFactory : ViewFactory {

    private var pickerGroup: SBNumberPickerGroup? = null
    private val configList = ArrayList<SBNumberPickerConfig>()

    override fun onCreateView(dialog: Dialog, parent: ViewGroup): View {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val hPadding =
            parent.context.resources.getDimensionPixelSize(R.dimen.sb_cell_horizontal_space)
        layoutParams.marginEnd = hPadding
        layoutParams.marginStart = hPadding
        val group = SBNumberPickerGroup(parent.context, null)
        group.layoutParams = layoutParams
        for (config in configList) {
            group.addPicker(config)
        }
        pickerGroup = group
        return group
    }

    fun addPicker(config: SBNumberPickerConfig): SBNumberPickerFactory {
        configList.add(config)
        return this
    }

    fun getPickerValue(index: Int) = pickerGroup?.getPickerValue(index)

    fun getAllPickerValue(): List<SBNumberItem> {
        return pickerGroup?.getAllPickerValue() ?: listOf()
    }
}
