/*
 * Shows a TV quick-remote panel inside the base quick dialog. It registers five buttons in the
 * shared view model's view list and sends each tap through the base clickView together with the
 * selection circle. Finally it sets viewStateLD to true.
 */
package com.valvodor.milebex.index.ui.homepro.dialog.remote

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.milebex.databinding.DialogRemoteTvQuickBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp

class RemoteTvQuickDialog(
    activity: AppCompatActivity,
    cardAction: RemoteImp
) : BaseRemoteQuickDialog(activity, cardAction) {

    private val contentBinding = mContentBinding as DialogRemoteTvQuickBinding

    init {
        with(viewModel.mViewList) {
            // Clearing first means the list holds only these five buttons, even if the view model
            // already held views from before.
            clear()
            add(contentBinding.ivPower) // power
            add(contentBinding.ivPrevious) // previous
            add(contentBinding.ivNext) // next
            add(contentBinding.ivUp) // up
            add(contentBinding.ivDown) // down
        }

        viewModel.mViewList.forEach { view ->
            view.clickWithTrigger {
                clickView(it, contentBinding.ivCircleSignSel)
            }
        }
        viewModel.viewStateLD.value = true
    }

    override fun initContentLayout(): ViewBinding {
        return DialogRemoteTvQuickBinding.inflate(layoutInflater, binding.container, true)
    }
}
