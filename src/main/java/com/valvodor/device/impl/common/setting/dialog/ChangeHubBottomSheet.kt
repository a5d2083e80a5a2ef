/*
 * Shows a bottom sheet where the user picks one hub from hubList and confirms it. The hub at
 * selectedHubIndex is preselected if the index is in range, and the list height is capped at five
 * rows. Taps reported by SelectHubAdapter overwrite mSelectItem. When infrared analysis is enabled
 * and the tapped hub is not a WoHub2, a one-button alert is also shown. Confirm hands mSelectItem
 * and the sheet itself to selectedListener without dismissing, so the caller decides when to close
 * it.
 */
package com.valvodor.device.impl.common.setting.dialog

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.getDimen
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.BottomSheetChangeHubBinding
import com.valvodor.device.impl.common.setting.adapter.SelectHubAdapter

class ChangeHubBottomSheet(
    activity: Activity,
    selectedHubIndex: Int,
    hubList: List<PhysicalDevice>,
    codeType:String,
    infraredAnalysisEnable: Boolean?,
    selectedListener: (hub: PhysicalDevice, sheet: ChangeHubBottomSheet) -> Unit
) : BottomDialog<BottomSheetChangeHubBinding>(activity) {

    /**
     * The hub that confirm will report; it stays null if the index was out of range and nothing
     * was tapped, and then confirm does nothing.
     */
    var mSelectItem: PhysicalDevice? = null

    init {
        val layoutParams: ViewGroup.LayoutParams = binding.rvItems.layoutParams
        val itemHeight: Int = getDimen(activity, com.tuya.ota.R.dimen.dp_66).toInt()

        // A negative index such as -1, or one equal to or past the list size, leaves nothing
        // preselected instead of throwing.
        if (selectedHubIndex >= 0 && selectedHubIndex < hubList.size) {
            mSelectItem = hubList[selectedHubIndex]
        }

        // Five visible rows at most: 3 hubs give 3 item heights, 8 hubs give 5 and the rest
        // scroll, and an empty list gives height 0.
        if (hubList.size >= 5) {
            layoutParams.height = itemHeight * 5
        } else {
            layoutParams.height = itemHeight * hubList.size
        }
        binding.rvItems.layoutParams = layoutParams

        // 添加adapter数据
        val adapter = SelectHubAdapter(
            selectedHub = selectedHubIndex,
            codeType = codeType
        ) {
            // The selection is stored before the alert check, so the alert only informs and does
            // not undo the choice.
            mSelectItem = it
            // Comparing with true treats a null flag as disabled.
            if (infraredAnalysisEnable == true && it.devType != DeviceType.WoHub2.code) {
                // Alert
                SBAlertDialog.Builder(activity)
                    .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                    .setContent(resIdToString(R.string.hub2_remote_analyze_enable_tip))
                    .addButton(R.string.ok_i_know) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .build().show()
            }
        }
        adapter.setList(hubList)
        adapter.setShowOfflineText(true)

        setCancelable(true)
        binding.tvCancel.clickWithTrigger {
            dismiss()
        }

        binding.tvConfirm.clickWithTrigger {
            mSelectItem?.let {
                // The sheet is passed along so the listener can dismiss it after handling the
                // choice.
                selectedListener.invoke(it,this@ChangeHubBottomSheet)
            }
        }

        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
    }

}
