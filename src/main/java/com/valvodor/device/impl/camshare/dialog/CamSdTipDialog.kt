/*
 * Bottom dialog that warns about SD card formatting and stays open until one of its two buttons is
 * pressed. The format button runs the caller's callback and then closes the dialog. The other
 * button closes it and stores the current time against the currently selected camera. setSdTip
 * picks the message from a status code, and show narrows the dialog in landscape.
 */
package com.valvodor.device.impl.camshare.dialog

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ext.getResources
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogCamSdTipBinding
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil

/**
 *  KVS
 */
class CamSdTipDialog(
    activity: Activity,
    actionListener: () -> Unit
) : BottomDialog<DialogCamSdTipBinding>(activity) {

    init {
        binding.tvSdFormat.onClick {
            actionListener()
            dismiss()
        }
        binding.tvIKnow.onClick {
            dismiss()
            // Inside apply, this is the selected camera ID, so the timestamp in milliseconds is
            // saved under that ID.
            TyCamManager.getCurSelectCamId().apply {
                ShareCamUtil.setKvsSdTipSp(this, System.currentTimeMillis())
            }
        }
        // Back presses and outside touches do not close the dialog; only the buttons do.
        setCancelable(false)
    }

    /**
     * 按 SD 卡状态显示格式化提示
     */
    fun setSdTip(sdcardStatus: Int) {
        // Only codes 2 and 6 set a message, each with its own highlighted fragment in the same
        // colour; any other code leaves tvMsg unchanged.
        when (sdcardStatus) {
            2 -> {
                binding.tvMsg.setTextShow(
                    getResources().getString(R.string.ptc_memory_format),
                    arrayListOf(getResources().getString(R.string.ptc_memory_format_color))
                    , getResources().getColor(R.color.home_card_offline))
            }
            6 -> {
                binding.tvMsg.setTextShow(
                    getResources().getString(R.string.ptc_first_memory_format),
                    arrayListOf(getResources().getString(R.string.ptc_first_memory_format_color))
                    , getResources().getColor(R.color.home_card_offline))
            }
        }
    }

    override fun show() {
        super.show()
        val wh = window!!
        val layoutParams: WindowManager.LayoutParams = wh.attributes
        val screenOrientation = context.resources.configuration.orientation
        // Example: on a landscape screen 2400 px wide, the width becomes 1200 px; portrait keeps
        // the default layout width.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = QMUIDisplayHelper.getScreenWidth(context) / 2
            wh.attributes = layoutParams
        }
    }
}
