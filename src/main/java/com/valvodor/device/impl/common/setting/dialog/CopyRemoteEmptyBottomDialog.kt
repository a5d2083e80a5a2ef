/*
 * Shows a notice when remote copying has nothing to offer, naming the hub type in the message and
 * closing on its close button.
 */
package com.valvodor.device.impl.common.setting.dialog

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.BottomSheetCopyNoOptionBinding

/**
 * 遥控器复制时无可选项的底部弹窗
 *
 * @param activity
 * @param hubType Hub类型
 */
class CopyRemoteEmptyBottomDialog(
    activity: Activity,
    hubType: String,
) : BottomDialog<BottomSheetCopyNoOptionBinding>(activity) {

    init {
        // The hub type string goes through typeEnum so that getShowingName can give the display
        // name placed into the sw_remote_fun_intro_detail text.
        val deviceName = DeviceType.getShowingName(DeviceType.typeEnum(hubType), activity)
        binding.tvNoOptionContent.text = resIdToString(R.string.sw_remote_fun_intro_detail, deviceName)
        binding.dialogUpgradeClose.clickWithTrigger {
            dismiss()
        }
    }

}
