/*
 * Light quick dialog: registers the power, on, off, brightness and color-temperature buttons as
 * the controlled views in the view model. A tap on any of them goes through clickView, which marks
 * it with the shared selection circle and sends its key code. Raising viewStateLD afterwards lets
 * the base observer draw the seven buttons when the dialog is shown.
 */
package com.valvodor.milebex.index.ui.homepro.dialog.remote

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.milebex.databinding.DialogRemoteLightQuickBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp

class RemoteLightQuickDialog(
    activity: AppCompatActivity,
    cardAction: RemoteImp
) : BaseRemoteQuickDialog(activity, cardAction) {

    private val contentBinding = mContentBinding as DialogRemoteLightQuickBinding

    init {
        // Runs after the base init; clearing keeps only these seven buttons, in this order, as the
        // views the base redraws.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(contentBinding.ivPower)
        viewModel.mViewList.add(contentBinding.ivOn)
        viewModel.mViewList.add(contentBinding.ivOff)
        viewModel.mViewList.add(contentBinding.ivBrightnessDecrease)
        viewModel.mViewList.add(contentBinding.ivBrightnessIncrease)
        viewModel.mViewList.add(contentBinding.ivColorTempDecrease)
        viewModel.mViewList.add(contentBinding.ivColorTempIncrease)
        for (view in viewModel.mViewList) {
            view.clickWithTrigger {
                clickView(it, contentBinding.ivCircleSignSel)
            }
        }
        // Requests a redraw; it is applied only after show activates the lifecycle.
        viewModel.viewStateLD.value = true
    }

    override fun initContentLayout(): ViewBinding {
        // Inflates the light layout and attaches it to the base dialog's container.
        val binding =
            DialogRemoteLightQuickBinding.inflate(layoutInflater, binding.container, true)
        return binding
    }

}
