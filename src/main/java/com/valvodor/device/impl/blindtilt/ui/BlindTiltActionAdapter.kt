/*
 * Lists light-sensor rules. Each row shows the threshold text, the action text from
 * WoBlindTiltDevice.getDescText for deviceMac, and the valid period. The enable switch reports
 * changes through actionEnableChangedListener unless setEnable(false) was called, in which case
 * the switch reverts and a toast is shown. While selectMode is on, rows show checkboxes whose
 * states are collected in selectedItems.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.adapter.BaseViewBindingAdapter
import com.valvodor.device.databinding.ItemLightActionBinding
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import java.util.Locale

class BlindTiltActionAdapter : BaseViewBindingAdapter<BlindTiltLightActionInfo, ItemLightActionBinding>() {

  /**
   * Passed to getDescText to look up the blind's direction. If no device matches, the row falls
   * back to generic action text.
   */
  var deviceMac: String = ""

  private var switchEnable: Boolean = true

  /**
   * Changing the mode always clears the selection and rebinds every row, so checkboxes never show
   * items selected in a previous mode.
   */
  var selectMode: Boolean = false
    set(value) {
      selectedItems.clear()
      field = value
      notifyDataSetChanged()
    }

  val selectedItems = ArrayList<BlindTiltLightActionInfo>()

  var actionEnableChangedListener: ((BlindTiltLightActionInfo, Boolean) -> Unit)? = null

  fun setEnable(enable: Boolean) {
    switchEnable = enable
  }

  override fun convert(holder: BaseVBViewHolder<ItemLightActionBinding>, item: BlindTiltLightActionInfo) {
    // Uses the last action byte, as saveLightSensitiveActionCmd does, and falls back to 0 when the
    // list is empty.
    val cmd = item.action.takeIf { it.isNotEmpty() }?.last() ?: 0.toByte()
    holder.setText(R.id.title_tv,
        if (item.thresholdType == 1) {
          context.getString(R.string.text_higher_than).format(Locale.getDefault(), item.threshold)
        } else {
          context.getString(R.string.text_lower_than).format(Locale.getDefault(), item.threshold)
        })
    val action = WoBlindTiltDevice.getDescText(cmd.toInt(), deviceMac)
    holder.setText(R.id.action_tv, action)
    val startTime = item.startTime
    holder.setText(R.id.valid_period_tv,
        LightActionAdapter.generatePeriodTimeDescription(context, startTime, item.timeLength, item.repeatList))
    // Removes the old listener before setting the state, so binding a recycled row does not report
    // a change for the previous item.
    holder.getView<SwitchCompat>(R.id.enable_switch).setOnCheckedChangeListener(null)
    holder.getView<SwitchCompat>(R.id.enable_switch).isChecked = item.enable && switchEnable
    holder.getView<SwitchCompat>(R.id.enable_switch).setOnCheckedChangeListener { _, isChecked ->
      if (switchEnable.not()) {
        // While disabled, the toggle is undone, the toast is shown, and the listener is not
        // called.
        holder.getView<SwitchCompat>(R.id.enable_switch).isChecked = !isChecked
        TipUtil.showToast(context, R.string.blind_tilt_need_solar_panel)
        return@setOnCheckedChangeListener
      }
      actionEnableChangedListener?.invoke(item, isChecked)
    }

    holder.setGone(R.id.delete_cb, selectMode.not())
    // Clears the listener before restoring the checked state, for the same recycled-row reason as
    // the switch.
    holder.getView<CheckBox>(R.id.delete_cb).setOnCheckedChangeListener(null)
    holder.getView<CheckBox>(R.id.delete_cb).isChecked = selectedItems.contains(item)
    holder.getView<CheckBox>(R.id.delete_cb).setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        selectedItems.add(item)
      } else {
        selectedItems.remove(item)
      }
    }
  }
}
