/*
 * A bottom dialog whose only behaviour is closing itself when confirm is tapped.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.CamSiteHelpDialogBinding

/**
 * 收藏点位的说明，点确定关闭
 */
class SiteHelpDialog(activity: Activity) : BottomDialog<CamSiteHelpDialogBinding>(activity) {
    init {
        // binding comes from BottomDialog, typed to this layout.
        binding.btnConfirm.onClick {
            dismiss()
        }
    }
}
