/*
 * Fan quick dialog: registers the power button and three fan-mode buttons as the controlled views,
 * so each tap sends that button's key through the base dialog and moves the selection circle to
 * it. Setting viewStateLD afterwards makes the base observer draw all four buttons once the dialog
 * is shown.
 */
package com.valvodor.milebex.index.ui.homepro.dialog.remote

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.milebex.databinding.DialogRemoteFanQuickBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp

class RemoteFanQuickDialog(
    activity: AppCompatActivity,
    cardAction: RemoteImp
) : BaseRemoteQuickDialog(activity, cardAction) {

    private val contentBinding = mContentBinding as DialogRemoteFanQuickBinding

    init {
        // Runs after the base init, so the list is rebuilt with this layout's buttons only.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(contentBinding.ivPower)
        viewModel.mViewList.add(contentBinding.ivFanMode1)
        viewModel.mViewList.add(contentBinding.ivFanMode2)
        viewModel.mViewList.add(contentBinding.ivFanMode3)
        for (view in viewModel.mViewList) {
            view.clickWithTrigger {
                clickView(it, contentBinding.ivCircleSignSel)
            }
        }
        viewModel.viewStateLD.value = true
    }

    override fun initContentLayout(): ViewBinding {
        // Inflates the fan layout into the base dialog's container and attaches it there.
        val binding = DialogRemoteFanQuickBinding.inflate(layoutInflater, binding.container, true)
        return binding
    }
}
