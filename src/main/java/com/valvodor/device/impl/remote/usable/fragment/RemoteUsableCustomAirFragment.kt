/*
 * Drives a custom air-conditioner remote screen. It keeps one AIR object that holds power,
 * temperature, mode and wind rate. The object is seeded from a cached preference string and then
 * updated from view-model LiveData, whose observers refresh the temperature, mode and wind icons
 * through RemoteAirUtil. The two power keys switch power locally, cache it and post it on page 0;
 * on other pages, ON opens a customize dialog. Status is cached under "remoteLastStatus" plus the
 * remote ID.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.view.View
import android.widget.ImageView
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.isRemoteOnline
import com.valvodor.device.databinding.ViewCustomairLayoutContentBinding
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.usable.RemoteUseVM
import com.valvodor.device.impl.remote.view.AirCustomizePanelDialogNewFragment

class RemoteUsableCustomAirFragment :
    BaseRemoteUsableFragment<ViewCustomairLayoutContentBinding>() {

    /**
     * Every handler below reads and writes power, temperature, mode and wind through this single
     * instance.
     */
    private val mIR = ETIR.Builder(15) as AIR

    override fun setup() {
        super.setup()
        // Restores the string written by saveLocalCache for this remote, so power state is set
        // before any observer fires.
        val status = SpAccessor.getString("remoteLastStatus${viewModel.mRemoteID}", "")
        mIR.setPowerBySPValue(status)
        viewModel.viewStateLD.observe(viewLifecycleOwner) {
            updateAirData()
        }

        val remoteUseVM = this.remoteUseVM
        remoteUseVM?.also {
            it.isShowEnvLD.observe(viewLifecycleOwner) {
                remoteUseVM.setAirEnvVisible(it, binding.layoutEnv)
            }
            it.setEnvValueLD.observe(viewLifecycleOwner) {
                remoteUseVM.setAirEnvValue(binding.layoutEnv)
            }
            it.irStatusBeanLD.observe(viewLifecycleOwner) {
                // Power is applied only when present, but updateAirData still runs on a null bean
                // or a null power.
                it?.also {
                    it.power?.also {
                        mIR.SetPower(it.toByte())
                    }
                }
                updateAirData()
            }
            it.airStatusLD.observe(viewLifecycleOwner) {
                it?.also {
                    // Status for other remote IDs changes nothing here, though the display is
                    // still refreshed.
                    if (it.deviceID == viewModel.mRemoteID) {
                        it.status?.also {
                            it.power?.also {
                                mIR.SetPower(it.toByte())
                            }
                        }
                    }
                }
                updateAirData()
            }
        }

        // Requested after the observers are registered, so the reply reaches the airStatusLD
        // observer above.
        remoteUseVM?.getAirStatus(RemoteStatusBean(listOf(viewModel.mRemoteID)))
    }

    override val guideKeyView: ImageView?
        get() = binding.ivCustomizeAirPowerOn

    override fun addAllViewToList() {
        // Clearing first keeps the list to these two keys, ON before OFF.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(binding.ivCustomizeAirPowerOn)
        viewModel.mViewList.add(binding.ivCustomizeAirPowerOff)
    }

    override fun onClick(v: View) {
        if (v == binding.ivCustomizeAirPowerOn) {
            // On page 0, ON toggles locally; elsewhere the click is emitted only after the
            // dialog's confirm.
            if (viewModel.curPage == 0) {
                mIR.setPowerOn()
                updateTemp()
                saveStatus()
                viewModel.clickEventLD.value = v
            } else {
                showAirDialog("ON")
            }
        }
        // Unlike ON, OFF emits its click on every page, and only page 0 changes local state.
        if (v == binding.ivCustomizeAirPowerOff) {
            if (viewModel.curPage == 0) {
                mIR.setPowerOff()
                updateTemp()
                saveStatus()
            }
            viewModel.clickEventLD.value = v
        }
    }

    private fun saveStatus() {
        // The local cache is written before the status is posted.
        saveLocalCache()
        val remoteStatus = mIR.getRemoteStatus()
        remoteUseVM?.postAirStatus(remoteStatus)
    }

    override fun onStop() {
        super.onStop()
        // Caching is skipped when the remote has no key detail.
        if (viewModel.mRemoteItem?.keyDetail?.isNotEmpty() == true) {
            saveLocalCache()
        }
    }

    private fun updateAirData() {
        val remoteItem = viewModel.mRemoteItem ?: return
        val keyDetail = remoteItem.keyDetail
        // Without key detail, only the temperature is reset; the mode and wind icons keep their
        // previous state.
        if (keyDetail.isNullOrEmpty()) {
            binding.tvCusTempValue.text = "--"
        } else {
            // Key detail is loaded into mIR before mode and wind rate are read for the icons.
            RemoteAirUtil.setCustomAirByKeyDetail(mIR, keyDetail)
            updateTemp()
            RemoteAirUtil.setAriMode(mIR.mMode, null, binding.ivCusAirMode)
            RemoteAirUtil.setWindRate(mIR.mWindRate, null, binding.ivCusWindSpeed)
        }
    }

    private fun saveLocalCache() {
        // Temperature 26, mode 1 and wind rate 2 give "26,1,2," followed by the power text.
        val powerON = RemoteAirUtil.getPowerText(mIR.isPowerOn())
        // Stored as "temperature,mode,windRate,power"
        val statusStr =
            "${mIR.mTemperature},${mIR.GetMode().toInt()},${mIR.GetWindRate().toInt()},${powerON}"
        SpAccessor.put(
            DeviceApp.instance,
            "remoteLastStatus${viewModel.mRemoteItem!!.remoteID}",
            statusStr
        )
    }

    private fun showAirDialog(code: String) {
        // Puts the power code first, unlike the cache, for example "ON,26,1,2".
        val powerPara =
            "${code},${mIR.mTemperature},${mIR.GetMode().toInt()},${mIR.GetWindRate().toInt()}"
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val tempFragment =
            AirCustomizePanelDialogNewFragment.newInstance(powerPara)
        tempFragment.show(ft, "fragment_edit_name")
        tempFragment.setDialogCallBack(object : AirCustomizePanelDialogNewFragment.DialogCallBack {
            override fun cancel() {
                tempFragment.dismiss()
            }

            override fun confirm(name: String) {
                Logger.d("RemoteUsableCustomAirFragment", "name:$name")
                tempFragment.dismiss()

                // Confirming OFF only dismisses; ON stores the returned name in the key's tag
                // before posting the click.
                if ("ON" == code) {
                    binding.ivCustomizeAirPowerOn.tag = name
                    viewModel.clickEventLD.setValue(binding.ivCustomizeAirPowerOn)
                }
            }
        })
    }

    private fun updateTemp() {
        // The temperature shows only when the remote is online and power is on; otherwise it shows
        // "--".
        if (viewModel.mRemoteItem?.isRemoteOnline() == true && mIR.isPowerOn()) {
            binding.tvCusTempValue.text = RemoteAirUtil.getTempText(mIR.getTemp())
        } else {
            binding.tvCusTempValue.text = "--"
        }
    }
}
