/*
 * Drives an infrared air-conditioner remote screen. Button presses update the IAir model, which
 * builds a key code, and that code is sent either as an offline key range or over MQTT through the
 * parent hub. Status flows the other way through several LiveData sources that push into IAir and
 * then call updateView. updateView redraws mode, wind and temperature and saves the last status
 * both on the remote item and in shared preferences. setup must run before any observer or click,
 * because it creates spValue and iAir, which everything else reads.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.isRemoteOnline
import com.valvodor.device.databinding.ViewAirLayoutContentBinding
import com.valvodor.device.impl.link.pro.bean.OfflineControlActionBean
import com.valvodor.device.impl.remote.bean.IAir
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.tool.GetQuestJson
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 *
 *  Remote air3 fragment.
 *
 */
class RemoteUsableAir3Fragment : BaseRemoteUsableFragment<ViewAirLayoutContentBinding>() {
    lateinit var iAir: IAir

    private lateinit var spValue: RemoteStatusData


    override fun setup() {
        super.setup()
        // spValue is keyed by the remote ID, so setup throws if viewModel.mRemoteID is null.
        spValue = RemoteStatusData(viewModel.mRemoteID!!)

        iAir = RemoteAirUtil.getIAir(requireActivity(), viewModel.mRemoteItem!!)
        // IAir is seeded from spValue before the observers are registered, so the first updateView
        // has a state to draw.
        iAir.setIRStatus(spValue)
        initObserve()

        // request  air status
        remoteUseVM?.apply {
            // Asks for the current status once; the reply is handled by the airStatusLD observer
            // in initObserve.
            getAirStatus(RemoteStatusBean(listOf(viewModel.mRemoteID)))
        }
    }

    override fun onClick(v: View) {
        // While the air is off, every view except the two power buttons is ignored.
        if (!iAir.isPower && (v != binding.ivPowerOn) && (v != binding.ivPowerOff)) {
            return
        }

        when (v) {
            binding.ivAirMode -> {
                // Mode, wind speed and wind direction open the same menu with index 0, 1 and 2;
                // the view picked in the menu goes through onViewClicked just like a direct press.
                activity?.let { RemoteMenuFragment.showFragment(it, 0, false, iAir.getAir3Model()) { _, remoteView -> onViewClicked(remoteView) } }
            }

            binding.ivWindSpeed -> {
                activity?.let {
                    RemoteMenuFragment.showFragment(it, 1, false, iAir.getAir3Model()) { _, remoteView ->
                        onViewClicked(
                            remoteView
                        )
                    }
                }
            }

            binding.ivWindDirected -> {
                activity?.let {
                    RemoteMenuFragment.showFragment(it, 2, false, iAir.getAir3Model()) { _, remoteView ->
                        onViewClicked(
                            remoteView
                        )
                    }
                }
            }

            else -> {
                onViewClicked(v)
            }
        }
    }

    private fun initObserve() {
        // The view-state observer is registered only for air3 models.
        if (iAir.isAir3()) {
            viewModel.viewStateLD.observe(viewLifecycleOwner) {
                this.lifecycleScope.launch {
                    // Each view-state emission is handled 200 ms later, inside the fragment's
                    // lifecycleScope.
                    delay(200)
                    if (RemoteUtil.offlineControlEnable(viewModel.parentHub, viewModel.mRemoteItem)) {
                        viewModel.apply {
                            mViewList.forEach {
                                // When offline control is allowed, every button in mViewList is
                                // set active with the offline flag.
                                setViewActivate(it, b = true, isNeedOffline = true)
                            }
                        }
                    }
                    if (!iAir.isHasDirect) {
                        // With no direction data, the wind direction button is disabled and shows
                        // the no-signal message.
                        binding.ivWindDirected.setEnabled(false, R.string.device_remote_no_signal_data)
                    }
                    updateView()
                }
            }
        }
        remoteUseVM?.also {
            it.isShowEnvLD.observe(viewLifecycleOwner) { data ->
                it.setAirEnvVisible(data, binding.layoutEnv)
            }
            it.setEnvValueLD.observe(viewLifecycleOwner) { _ ->
                it.setAirEnvValue(binding.layoutEnv)
            }
            it.irStatusBeanLD.observe(viewLifecycleOwner) { data ->
                iAir.setIRStatus(data)
                updateView()
            }
            it.airStatusLD.observe(viewLifecycleOwner) {
                // Status for other devices is dropped. A matching status is written into spValue
                // and applied to iAir again, so spValue stays the shared copy. updateView still
                // runs in both cases.
                if (it != null && it.deviceID == viewModel.mRemoteID) {
                    it.status?.let { status ->
                        status.setStatusToSP(spValue)
                        iAir.setIRStatus(spValue)
                    }
                }
                updateView()
            }
        }
    }

    override val guideKeyView: ImageView
        get() = binding.ivPowerOn

    /**
     * clear() comes first, so a repeated call does not add the buttons twice.
     */
    override fun addAllViewToList() {
        viewModel.mViewList.run {
            clear()
            add(binding.ivPowerOn)
            add(binding.ivPowerOff)
            add(binding.ivTempLess)
            add(binding.ivTempPlus)
            add(binding.ivAirMode)
            add(binding.ivWindSpeed)
            add(binding.ivWindDirected)
        }
    }

    override fun onStop() {
        super.onStop()
        // The last status is saved only when the remote item and its ID are both non-null.
        viewModel.mRemoteItem?.remoteID?.run {
            updateAirLastStatus()
        }
    }

    fun updateView() {
        // Redraws are skipped while the fragment is detached, hidden, being removed or finishing,
        // or when there is no remote item.
        if (activity == null || requireActivity().isFinishing || isDetached
            || isHidden || isRemoving || viewModel.mRemoteItem == null
        ) {
            return
        }
        RemoteAirUtil.setAriMode(iAir.getMode(), binding.ivAirMode, binding.ivAirModes, binding.tvAirMode)

        RemoteAirUtil.setWindRate(iAir.getWindRate(), binding.ivWindSpeed, binding.ivWindSpeeds, binding.tvWindSpeed)

        RemoteAirUtil.setWindDirection(iAir.getWindDirection(), binding.ivWindDirected, binding.ivWindDirections, binding.tvWindDirected)

        if (viewModel.mRemoteItem?.isRemoteOnline() == true) {
            binding.tvTempValue.text = iAir.getTempText()
        } else {
            // An offline remote shows "--" instead of the temperature.
            binding.tvTempValue.text = "--"
        }
        // Every redraw also saves the current state, so the saved status follows what is on
        // screen.
        updateAirLastStatus()
    }

    private fun updateAirLastStatus() {

        if (viewModel.mRemoteItem == null) return

        // The same value goes to the remote item and to shared preferences under
        // "remoteLastStatus" followed by the remote ID.
        val spAirValue = iAir.getSPAirValue()
        // 保存到表内
        viewModel.mRemoteItem!!.remoteLastStatus = spAirValue
        // 保存之前的状态到缓存
        SpAccessor.put(
            DeviceApp.instance, "remoteLastStatus" + viewModel.mRemoteItem!!.remoteID, spAirValue
        )
    }

    /**
     * 红外控制红外空调
     */
    fun onViewClicked(remoteView: View) {
        // The model changes before the code is built, so the code carries the new state.
        iAir.onViewClicked(remoteView)

        val timeCode: ByteArray? = iAir.generateRemoteCode(viewModel.mRemoteItem!!, remoteView)
        // A null or empty code shows a toast and sends nothing. The view is not redrawn in this
        // case.
        if (timeCode == null || timeCode.isEmpty()) {
            Toast.makeText(activity, R.string.str_error_no_key, Toast.LENGTH_SHORT).show()
        } else {
            updateView()
            val power = RemoteAirUtil.getPowerText(iAir.isPower)
            // A log entry with the current state and power text is built and uploaded for every
            // press that sends a code.
            val jsonString = GetQuestJson.RequestRemoteTAGAIRJsonString(
                viewModel.mRemoteID,
                viewModel.parentHub!!.deviceMac,
                viewModel.mType,
                iAir.getSPAirValue(),
                viewModel.mRemoteItem!!.deviceName,
                power,
                100
            )
            remoteUseVM?.uploadLog(jsonString)
            // Publishes the pressed view to clickEventLD.
            viewModel.clickEventLD.value = remoteView
            // The offline path is used only for air3 models without an IoT connection when offline
            // control is allowed. It sends the start index and length from the key map instead of
            // the raw code.
            if (iAir.isAir3() && !viewModel.isIotConnect && RemoteUtil.offlineControlEnable(viewModel.parentHub, viewModel.mRemoteItem)) {
                // offline code
                val airKeyMap = iAir.getAirKeyMap()
                if (airKeyMap == null) {
                    TipUtil.showToast(requireActivity(), R.string.device_remote_no_signal_data)
                } else {
                    airKeyMap.apply {
                        Logger.i("air offline key=$key startIndex=$startIndex keyLength=$keyLength")
                        remoteUseVM?.sendOfflineCode(
                            OfflineControlActionBean(
                                viewModel.mRemoteID!!,
                                startIndex,
                                keyLength
                            )
                        )
                    }
                }
            } else {
                // Otherwise the raw code goes through timeCodeErrorSolution and is sent over MQTT
                // using the hub, the serial number and the remote type.
                val timeCode1 = RemoteTool.timeCodeErrorSolution(viewModel.parentHub, timeCode, viewModel.mRemoteItem)
                MqttPubUtil.sendRemoteMqtt(
                    viewModel.parentHub!!,
                    viewModel.mSn!!,
                    timeCode1,
                    viewModel.mType,
                    0x0a,
                    listener = object : BaseRemoteFragment.OnSendRemoteListener {
                        override fun onSuccess(code: ByteArray) {
                            // After a successful send, the current air status is posted to the
                            // server.
                            if (viewModel.mRemoteID == null) return
                            with(iAir.getRemoteStatus()) {
                                //请求服务器,保存空调状态
                                remoteUseVM?.postAirStatus(this)
                            }
                        }

                        override fun fail(statusCode: Int, message: String?) {
                            // On failure, a toast is shown on the UI thread and the status is
                            // requested again, so the screen can resync with the server.
                            activity?.runOnUiThread {
                                TipUtil.showToast(activity, R.string.operation_failed)
                                remoteUseVM?.getAirStatus(RemoteStatusBean(listOf(viewModel.mRemoteID)))
                            }
                        }
                    })
            }
        }
    }
}
