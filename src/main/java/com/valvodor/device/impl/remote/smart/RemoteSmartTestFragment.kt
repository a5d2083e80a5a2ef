/*
 * Shows one candidate remote scheme during smart remote testing and lets the user send a test
 * on/off command, then say whether the appliance responded. Its scheme comes from the
 * activity-scoped view model's transfer data at the "position" argument, so that data must be set
 * before setup runs. A "responsive" answer stores the data and item in memory and opens the
 * add-info screen; an "unresponsive" answer posts the next index.
 */
package com.valvodor.device.impl.remote.smart

import android.content.Context
import android.os.Vibrator
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.databinding.FragmentRemoteSmartTestBinding
import com.valvodor.device.impl.remote.bean.SmartRemoteActionReq
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.getCommonIcon

class RemoteSmartTestFragment: BaseFragment<FragmentRemoteSmartTestBinding>() {

    private val smartTestVM: RemoteSmartTestVM by activityViewModels()
    private var position = 0
    private lateinit var item: BasicRemoteItem
    private var isAir = false
    private var clickVibrator: Vibrator? = null


    override fun setup() {
        position = arguments?.getInt("position") ?: 0
        // Throws if the transfer data or its list is null, or if position is outside the list.
        item = smartTestVM.remoteTransferData!!.remoteList!![position]
        val remoteType = smartTestVM.remoteTransferData!!.remoteType
        // Only remote type 1 gets the air conditioner panel and key-based command parameters.
        isAir = remoteType == 1
        clickVibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        binding.layoutAir.root.isVisible = isAir
        binding.layoutOther.isVisible = !isAir
        binding.layoutAir.groupAirSet.isVisible = binding.ivSwitch.isSelected
        binding.ivTypeIcon.setImageResource(remoteType.toString().getCommonIcon())
        val index = position + 1
        // Zero-pads to two digits, e.g. position 0 gives "01" and position 11 gives "12".
        val indexStr = if (index < 10) "0$index" else index.toString()
        binding.tvSchemeName.text = getString(R.string.remote_test_scheme_with_count, indexStr)
        binding.tvSchemeContent.text =
            getString(R.string.remote_test_tip_with_name, RemoteUtil.getRemoteNameByType(remoteType))
        binding.ivGuide.imageAssetsFolder = "remote_btn_tap_images/"
        binding.ivGuide.setAnimation(R.raw.remote_test_btn)
        initListener()
    }

    private fun initListener() {
        binding.tvResponsive.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_test_save", true, null)
            smartTestVM.remoteTransferData!!.apply {
                // Sets enterRemoteType to 0 on the shared data before it is stored for the next
                // screen.
                enterRemoteType = 0
            }
            ARouterUtil.putMemData("curRemoteData", smartTestVM.remoteTransferData!!)
            ARouterUtil.putMemData("curRemoteItem", item)

            ARouterUtil.navigation(activity, "/device/remoteAddInfo", "deviceMac", smartTestVM.remoteTransferData!!.remoteHubAddress)
        }
        binding.tvUnresponsive.clickWithTrigger {
            // Posts position + 1 so that whoever observes this live data can move on to the next
            // scheme.
            smartTestVM.testIndexLD.postValue(position + 1)
        }
        binding.ivSwitch.clickWithTrigger {
            val device = DeviceUtil.getPhysicalDevice(smartTestVM.remoteTransferData!!.remoteHubAddress)
            // Without a cloud connection, no command is sent and the switch keeps its state.
            if (!device.iotConnected) {
                TipUtil.showToast(requireActivity(), R.string.message_cloud_disconnected)
                return@clickWithTrigger
            }
            clickVibrator?.vibrate(150)
            WoUtils.setCircleSign(binding.ivSignSel)
            // The command asks for the opposite of the current selection, and the selection itself
            // flips only after the request is queued.
            val isSwitchOn = !binding.ivSwitch.isSelected
            smartTestVM.sendSmartRemoteAction(
                SmartRemoteActionReq(
                    "testSmartLearning",
                    getParameter(isSwitchOn),
                    if (isSwitchOn) "turnOn" else "turnOff",
                    position,
                    smartTestVM.remoteTransferData!!.remoteType.toString(),
                    smartTestVM.remoteTransferData!!.sessionID
                )
            )
            binding.layoutAir.groupAirSet.isVisible = isSwitchOn
            binding.layoutAir.tvAirValue.text = if (isSwitchOn) getTempValue() else "--"
            binding.ivSwitch.isSelected = !binding.ivSwitch.isSelected
            binding.ivGuide.isVisible = false
            binding.groupRespon.isVisible = true
        }
    }

    /**
     * Shows the fixed 25-degree test temperature in the user's unit, converted when Fahrenheit is
     * set.
     */
    private fun getTempValue() = if (MeterUtil.isUnitC()) {
        "25°C"
    } else {
        "${MeterUtil.celsiusToFahrenheit(25)}°F"
    }


    // Uses the first learned key matching a default air conditioner state, else falls back to a default parameter
    private fun getParameter(isTurnOn: Boolean): String {
        // Non-air remotes send an empty parameter.
        if (isAir.not()) return ""
        val order = if (isTurnOn) "on" else "off"
        val base = "25,2,1,$order"
        val coolBase = "25,cool,1,$order"
        val autoBase = "25,2,autowin,$order"
        val coolAutoBase = "25,cool,autowin,$order"
        // Candidates are tried in this order, so if both "25,2,autowin,on" and "25,cool,1,on" keys
        // exist, the autowin one is used.
        listOf(
            base,
            autoBase,
            coolBase,
            coolAutoBase
        ).forEach { baseStr ->
            item.keyMap.firstOrNull { it.key.contains(baseStr) }?.apply {
                return this.key
            }
        }
        // When nothing matches, turning on sends base, and turning off uses the first key
        // containing "off", else base.
        return if (isTurnOn) base else item.keyMap.firstOrNull { it.key.contains("off") }?.key
            ?: base
    }
}
