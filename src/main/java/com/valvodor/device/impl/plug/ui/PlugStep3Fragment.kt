/*
 * Collects a device name, SSID, password, room and usage type, then passes one joined string to
 * the host activity's startIot. A PlugViewModel shared with the host activity feeds the screen:
 * MAC data sets the default name, room data sets the room label, and an SSID list fills both the
 * picker list and the first choice. Current Wi-Fi data also writes the SSID field, so whichever
 * emits last wins. The room choice is handled by the host's dialog and the type choice by the
 * UsageTag picker, and the chosen tag is written onto the activity's plugDevice.
 */
package com.valvodor.device.impl.plug.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import cn.valvodor.milebex.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.device.abs.UsageTag
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.databinding.FragmentPlugStep3Binding
import com.valvodor.device.impl.plug.vm.PlugViewModel

class PlugStep3Fragment : BaseFragment<FragmentPlugStep3Binding>() {
    /**
     * Backing list for the SSID picker. Each non-empty emission replaces it, and an empty emission
     * leaves it unchanged.
     */
    private var mWifiNmeList = ArrayList<String>()

    companion object {
        @JvmStatic
        fun newInstance() = PlugStep3Fragment()
    }

    /**
     * Activity-scoped, so this is the same PlugViewModel instance the host activity uses.
     */
    private val plugViewModel by activityViewModels<PlugViewModel>()

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentPlugStep3Binding = FragmentPlugStep3Binding.inflate(inflater, container, attach)

    override fun setup() {
        plugViewModel.wifiMacData.observe(this@PlugStep3Fragment) {
            // Takes characters 8 until 12 of the MAC string, so "AABBCCDDEEFF" gives "Plug EEFF".
            // A string shorter than 12 characters throws.
            binding.deviceNameTv.setText("Plug ${
                it.substring(
                    8, 12
                )
            }")
        }
        plugViewModel.roomData.observe(this@PlugStep3Fragment) {
            binding.tvDeviceRoomName.setText(it.roomName)
        }
        plugViewModel.ssidData.observe(this@PlugStep3Fragment) {
            // A null or empty list only blanks the field, so the picker can still offer the
            // previous SSIDs.
            if (it.isNullOrEmpty()) {
                binding.ssidNameTv.setText("")
                return@observe
            }
            mWifiNmeList.clear()
            mWifiNmeList.addAll(it)
            binding.ssidNameTv.setText(mWifiNmeList[0])
        }
        plugViewModel.currentWifiData.observe(this@PlugStep3Fragment) {
            binding.ssidNameTv.setText(it)
        }
        // The room label here is only set through the roomData observer above.
        binding.tvDeviceRoomName.onClick {
            (activity as PlugAddStepActivity).showRooDialog()
        }
        binding.showSsidIv.onClick {
            showWifiList()
        }
        binding.confirmBt.onClick {
            val nicName = binding.deviceNameTv.text.toString()
            // Checks the field's current text, which may differ from the auto-filled name.
            if (TextUtils.isEmpty(nicName)) {
                TipUtil.showToast(
                    requireActivity(), "Please input an nicName"
                )
                return@onClick
            }
            val ssid = binding.ssidNameTv.text.toString()
            if (TextUtils.isEmpty(ssid)) {
                TipUtil.showToast(requireActivity(), R.string.ssid_blank)
                return@onClick
            }
            // An empty password is replaced by the literal "test" when the string below is joined.
            val password = binding.ssidPasswordTv.text.toString()
            // Name, SSID and password are joined with a fixed separator for the device
            val passwordStr = nicName +
                    ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ\$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR" +
                    ssid +
                    ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ\$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR" +
                    if (TextUtils.isEmpty(
                    password
                )
            ) "test" else password
            (activity as PlugAddStepActivity?)!!.startIot(passwordStr)
        }
        binding.showTypeTv.onClick {
            showDeviceTypeList()
        }
        // Runs on every setup, so the label and plugDevice's usageTag reset to Switch each time
        // the view is built.
        updateDeviceType(UsageTag.Switch)
    }

    fun showWifiList() {
        (activity as PlugAddStepActivity?)!!.closeSoftKeyboard()
        // getOrNull ignores a selected index that lies outside the list.
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(requireContext()) { options1, _, _, _ ->
            mWifiNmeList.getOrNull(options1)?.let { binding.ssidNameTv.setText(it) }
        }.setDefaultConfiguration().build()
        pvOptions.setTitleBg(R.drawable.picker_view_topbar_bg)
        // Single-column picker, because the second and third column lists are null.
        pvOptions.setNPicker(mWifiNmeList, null, null)
        pvOptions.show()
    }

    private fun showDeviceTypeList() {
        val physicalDevice = getDevice().toPhysicalDevice()
        // Falls back to Switch when there is no physical device or usageTag, and again when the
        // stored data maps to no UsageTag.
        val useTag = UsageTag.getUseTagByData(physicalDevice?.usageTag ?: UsageTag.Switch.data)
            ?: UsageTag.Switch
        UsageTag.showDeviceTypeList(
            requireActivity(), useTag
        ) { updateDeviceType(it) }
    }

    private fun updateDeviceType(usageTag: UsageTag) {
        binding.showTypeTv.setText(UsageTag.getStringByUseTag(usageTag))
        // If toPhysicalDevice yields null, only the label changes.
        getDevice().toPhysicalDevice()?.apply {
            this.usageTag = usageTag.data
        }
    }

    /**
     * Reads plugDevice from the host on each call. The cast throws if the host is not a
     * PlugAddStepActivity.
     */
    private fun getDevice() = (activity as PlugAddStepActivity).plugDevice
}
