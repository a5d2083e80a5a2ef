/*
 * Shows a bottom sheet listing hubs to pick for a device, with the list height capped at five
 * rows. Picking a hub hands the hub and this sheet to selectedListener, while the close button
 * dismisses the sheet and then calls cancelListener. A flag shared by those two paths and the
 * dismiss listener makes cancelListener run once after a close-button tap or any other dismissal,
 * such as back press or an outside touch, and not at all after a pick.
 */
package com.valvodor.device.impl.common.setting.dialog

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.getDimen
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.BottomSheetSelectHubBinding
import com.valvodor.device.impl.common.setting.adapter.SelectHubAdapter

class SelectHubBottomSheet(
    activity: Activity,
    var device: PhysicalDevice,
    selectedHub: Int?,
    hubList: List<PhysicalDevice>,
    cancelListener: () -> Unit,
    selectedListener: (PhysicalDevice, SelectHubBottomSheet) -> Unit
) :
    BottomDialog<BottomSheetSelectHubBinding>(activity) {

    /**
     * Cleared by the pick and close paths before the dialog goes away, so the dismiss listener
     * neither repeats cancelListener nor fires it after a selection.
     */
    private var shouldInvokeDismissListener: Boolean = true;


    init {
        val selectHubBottomSheet = this
        shouldInvokeDismissListener = true

        val layoutParams = binding.rvItems.layoutParams
        val dp66 = getDimen(activity, com.tuya.ota.R.dimen.dp_66).toInt()
        //Limit the height to 5 items if there are more than 5 in the list
        if (hubList.size >= 5) {
            layoutParams.height = dp66 * 5
        } else {
            // Below five hubs the list fits its rows exactly: three hubs give 3 × dp_66, and an
            // empty list gives a height of 0.
            layoutParams.height = dp66 * hubList.size
        }

        binding.rvItems.layoutParams = layoutParams

        val selectHubAdapter = SelectHubAdapter(selectedHub) {
            shouldInvokeDismissListener = false
            selectedListener(it, selectHubBottomSheet)
        }
        selectHubAdapter.setList(hubList, device, true)

        setCancelable(true)
        binding.ivClose.clickWithTrigger {
            shouldInvokeDismissListener = false
            dismiss()
            cancelListener()
        }

        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = selectHubAdapter

        binding.tvTitle.text = resIdToString(cn.valvodor.milebex.R.string.sw_remote_select_hub)

        // 监听关闭事件，未经选择或关闭按钮而关闭时触发 cancelListener
        setOnDismissListener { di ->
            if(shouldInvokeDismissListener) {
                cancelListener()
            }
        }
    }
}
