/*
 * Shows one step of a keypad install guide, built from a serializable StepItem that getInstance
 * stores in the fragment arguments and setup reads back before filling the image, name,
 * "position/max" counter and description. The last step (position equal to max) gets a submit
 * label on the main button and shows an uninstall button that routes to the uninstall page. On
 * every step, the main button hands control to the host activity's toNext. The fragment must be
 * hosted by KeypadInstallGuideActivity, since it casts requireActivity to that type.
 */
package com.valvodor.device.impl.keypad.ui.install

import android.os.Bundle
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.FragmentKeypadInstallStepsBinding
import java.io.Serializable

class KeypadInstallStepsFragment :
    BaseFragment<FragmentKeypadInstallStepsBinding>() {

    private lateinit var stepItem: StepItem

    override fun setup() {
        initParams()
        initView()
    }

    private fun initParams() {
        // Throws if the fragment was created without arguments or without a StepItem under this
        // key, so create it through getInstance.
        stepItem = requireArguments().getSerializable(STEP_ITEM) as StepItem
    }

    private fun initView() {
        binding.btnSave.setText(
            if (stepItem.position == stepItem.max) {
                com.tuya.ota.R.string.complete_submit
            } else {
                R.string.text_next
            })
        binding.ivGuideImage.setImageResource(stepItem.image)
        binding.tvStepName.setText(stepItem.stepName)
        binding.tvStepPosition.text = "${stepItem.position}/${stepItem.max}"
        binding.tvStepDesc.setText(stepItem.stepDesc)
        binding.btnUninstall.setText(
            if ((requireActivity() as KeypadInstallGuideActivity).isKeypadTouch()) {
                getString(R.string.kpad_touch_uninstall_001)
            } else {
                getString(R.string.kpad_uninstall_001)
            })
        // Uninstall is offered only on the final step; earlier steps hide it.
        binding.btnUninstall.isVisible = stepItem.position == stepItem.max
        binding.btnUninstall.onClick {
            toUninstallPage()
        }
        binding.btnSave.onClick {
            onNext()
        }
    }

    private fun toUninstallPage() {
        ARouter.getInstance()
            .build("/device/keypad/uninstall")
            .navigation()
    }

    private fun onNext() {
        (requireActivity() as KeypadInstallGuideActivity).toNext()
    }

    data class StepItem(
        val image: Int,
        val stepName: Int,
        val stepDesc: Int,
        val position: Int,
        val max: Int
    ) : Serializable

    companion object {
        private const val STEP_ITEM = "STEP_ITEM"
        fun getInstance(
            stepItem: StepItem
        ): KeypadInstallStepsFragment {
            val fragment = KeypadInstallStepsFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(STEP_ITEM, stepItem)
            }
            return fragment
        }
    }
}
