/*
 * Shows a multi-select sheet for choosing remotes to copy. The list is capped at seven rows.
 * CopyRemoteBottomAdapter reports each change in the selection, and that turns the copy button on
 * or off. Tapping copy hands the adapter's current selection and the sheet to onConfirmCallback
 * without dismissing; the close icon dismisses.
 */
package com.valvodor.device.impl.common.setting.dialog

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.getDimen
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.BottomSheetCopyHubBinding
import com.valvodor.device.impl.common.setting.adapter.CopyRemoteBottomAdapter

/**
 * 选择遥控器底部弹窗，用来复制遥控器
 *
 * @param activity 当前页面
 * @param remoteList 遥控器列表
 */
class CopyRemoteBottomDialog(
    activity: Activity,
    remoteList: List<RemoteDevice>,
    onConfirmCallback: (selectedRemote: List<RemoteDevice>, sheet: CopyRemoteBottomDialog) -> Unit
) : BottomDialog<BottomSheetCopyHubBinding>(activity) {

    init {
        val layoutParams: ViewGroup.LayoutParams = binding.rvItems.layoutParams
        val itemHeight: Int = getDimen(activity, com.tuya.ota.R.dimen.dp_66).toInt()
        // A cap of seven rows: 10 remotes show 7 item heights and scroll, and 4 remotes show
        // exactly 4.
        if (remoteList.size >= 7) {
            layoutParams.height = itemHeight * 7
        } else {
            layoutParams.height = itemHeight * remoteList.size
        }
        binding.rvItems.layoutParams = layoutParams

        // 添加adapter数据
        val adapter = CopyRemoteBottomAdapter(remoteList)

        // ui
        setCancelable(true)
        // Copy is enabled only while at least one remote is selected; until the first change the
        // button keeps its state from the layout.
        adapter.onSelectListChangeListener = { selectedList ->
            binding.tvCopy.isEnabled = selectedList.isNotEmpty()
        }

        binding.ivClose.clickWithTrigger {
            dismiss()
        }

        binding.tvCopy.clickWithTrigger {
            // The selection is read at click time, so it reflects every toggle made up to the tap.
            val selectedRemote = adapter.getSelectedRemote()
            onConfirmCallback.invoke(selectedRemote, this@CopyRemoteBottomDialog)
        }
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
    }

}
