/*
 * Drives the light remote screen. It registers the light's key images in the view model's shared
 * view list and names the power-on key as the guide key. It also shows the parent hub's
 * light-level reading in an environment panel. setup adds two LiveData observers from remoteUseVM
 * on top of the base setup, and both of them call setEnvValue.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.databinding.ViewLightLayoutContentBinding

class RemoteUsableLightFragment :
    BaseRemoteUsableFragment<ViewLightLayoutContentBinding>() {
    override fun setup() {
        super.setup()
        remoteUseVM?.run {
            // The environment panel's visibility follows isShowEnvLD, and the reading is refreshed
            // only when the panel becomes visible.
            isShowEnvLD.observe(viewLifecycleOwner){
                binding.layoutEnv.isVisible = it
                if (it) {
                    setEnvValue()
                }
            }
            // Each emission re-reads the hub's run data, whatever value is emitted and whether or
            // not the panel is visible.
            setEnvValueLD.observe(viewLifecycleOwner){
                setEnvValue()
            }
        }
    }

    private fun setEnvValue() {
        // A missing parentHub counts as offline, so the `!!` calls below are reached only when
        // parentHub was non-null.
        val isHubOnLine = viewModel.parentHub?.iotConnected ?: false
        binding.layoutEnv.alpha = if (isHubOnLine) 1.0f else 0.5f
        // The number is shown only when the hub is online and WO_LINKPRO_T_H_STATE is true.
        // Otherwise the same unit string is filled with "- -". A missing light level defaults to 0
        // and shows as "0".
        if (isHubOnLine && viewModel.parentHub!!.getRunBoolValue(
                RunDataType.WO_LINKPRO_T_H_STATE, false)
        ) {
            val light = viewModel.parentHub!!.getRunIntValue(RunDataType.WO_LINKPRO_LIGHT_LEVEL, 0)
            binding.tvLightValue.text =
                getString(R.string.light_chart_unit_with_data, light.toString())
        } else {
            binding.tvLightValue.text =
                getString(R.string.light_chart_unit_with_data, "- -")
        }
    }

    override val guideKeyView: ImageView get() = binding.ivLightPowerOn

    override fun addAllViewToList() {
        with(viewModel.mViewList) {
            // The list is cleared first so that repeated calls leave exactly 13 views, not
            // duplicates.
            clear()
            add(binding.ivLightPowerOn)
            add(binding.ivLightPowerOnOff)
            add(binding.ivLightPowerOff)
            add(binding.ivBrightnessLess)
            add(binding.ivBrightnessPlus)
            add(binding.ivLightTemLess)
            add(binding.ivLightTemPlus)
            add(binding.ivLightTime)
            add(binding.ivLightMode)
            add(binding.ivLightSetting)
            add(binding.ivLight30m)
            add(binding.ivLightNightlight)
            add(binding.ivLightAlllight)
        }
    }
}
