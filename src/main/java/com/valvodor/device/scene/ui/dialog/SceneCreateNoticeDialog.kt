/*
 * Shows a notice dialog that is built on BaseDialog and inflates its own layout at construction.
 * The close icon and the notice button share one click handler. That handler stores the state of
 * the "no tip" checkbox through SceneDataUtils and then dismisses. So closing the dialog records
 * the checkbox choice just as confirming does.
 */
package com.valvodor.device.scene.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import cn.valvodor.milebex.R
import com.valvodor.common.widget.customdialog.BaseDialog
import com.valvodor.device.scene.utlis.SceneDataUtils

class SceneCreateNoticeDialog(private val mContext: Context) : BaseDialog(mContext), View.OnClickListener {

    private lateinit var closeImage: AppCompatImageView
    private lateinit var noticeBto: CardView
    private var noTipCb: CheckBox? = null

    init {
        // Must run during construction so the lateinit views and click listeners exist before the
        // dialog can be shown.
        findView()
    }

    private fun findView() {

        val inflater = LayoutInflater.from(mContext)
        // Inflated with no parent, then attached through BaseDialog.addView.
        val inflate = inflater.inflate(R.layout.scene_create_notice_dialog, null)
        addView(inflate)

        closeImage = inflate.findViewById(R.id.closeImage)
        noticeBto = inflate.findViewById(R.id.noticeBto)
        noTipCb = inflate.findViewById(R.id.noTipCb)

        closeImage.setOnClickListener(this)
        noticeBto.setOnClickListener(this)
    }

    override fun onClick(v: View) {

        // The non-null assertion relies on the inflated layout holding a view with id noTipCb.
        SceneDataUtils.saveTipStatus(noTipCb!!.isChecked)
        dismiss()
    }
}
