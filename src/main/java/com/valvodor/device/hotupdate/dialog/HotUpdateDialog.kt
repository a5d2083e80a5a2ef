/*
 * Bottom dialog announcing a hot update, with one layout for the forced case (upgradeType 2) and
 * another for every other value. The init block fills the binding and wires the buttons. The
 * confirm listener is stored in a field that is read only when the button is tapped, so
 * showUpdateDialog can attach it after construction and then show the dialog.
 */
package com.valvodor.device.hotupdate.dialog

import android.app.Activity
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.HotUpdateDialogBinding

/**
 * 热更新弹窗
 */
class HotUpdateDialog(
    private val mActivity: Activity,
    val upgradeType: Int,
    val description: String
) : BottomDialog<HotUpdateDialogBinding>(mActivity) {


    init {

        binding.contentText.text = description
        // Only 2 gives the forced layout with a visible close button. Any other value, such as 1,
        // gets the delayed layout, where tapping the content area also dismisses.
        if (upgradeType == 2) {
            binding.closeImage.visibility = View.VISIBLE
            binding.typeImage.setImageResource(R.mipmap.hot_update_strong_icon)
            binding.titleText.text = resIdToString(R.string.hot_update_dialog_strong)
            binding.btnConfirm.text = resIdToString(R.string.hot_update_dialog_strong_ok)
            binding.btnConfirmTip.visibility = View.GONE
        } else{
            binding.closeImage.visibility = View.GONE
            binding.typeImage.setImageResource(R.mipmap.hot_update_silence_icon)
            binding.titleText.text = resIdToString(R.string.hot_update_dialog_delay)
            binding.btnConfirm.text = resIdToString(R.string.ptwo_got_it)
            binding.btnConfirmTip.visibility = View.GONE
            binding.contentView.onClick {
                dismiss()
            }
            // 拦截底部区域的点击，避免触发外层的关闭
            binding.bottomLayout.onClick {

            }
        }

        // Dismisses first, then calls the listener.
        binding.btnConfirm.setOnClickListener { v ->
            dismiss()
            onConfirmClick?.onClick(v)
        }
        binding.closeImage.onClick {
            dismiss()
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }


    /**
     * Its null initializer runs after the init block, so a value assigned inside init would be
     * overwritten; set it with setOnConfirmClick after construction.
     */
    private var onConfirmClick: View.OnClickListener? = null


    fun setOnConfirmClick(listener: View.OnClickListener?) {
        this.onConfirmClick = listener
    }

    companion object {

        fun showUpdateDialog(activity: Activity?,upgradeType: Int,description: String,listener: View.OnClickListener?) {
            // A null activity makes this return without showing anything.
            val dialog = HotUpdateDialog(activity ?: return,upgradeType,description)
            dialog.setOnConfirmClick(listener)
            dialog.show()
        }
    }

}
