/*
 * Drives a quick-control dialog for an air-conditioner remote: on/off buttons, a temperature
 * slider or state label, and IR key codes sent through the parent hub. Type 15 uses a custom AIR
 * that only flips power and posts the status, while other types use an IAir that turns each
 * pressed view into a key code sent by MQTT or as an offline action. The last state is kept as a
 * comma-separated string in SpAccessor under "remoteLastStatus" plus an id, written by
 * saveLocalCache and read back to draw the view before server data arrives. init wires the views
 * and the first redraw, initData requests the server status and builds iAir, and the airStatusLD
 * observer then redraws from the reply.
 */
package com.valvodor.milebex.index.ui.homepro.dialog.remote

import android.graphics.Color
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.link.pro.bean.OfflineControlActionBean
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IAir
import com.valvodor.device.impl.remote.bean.RemoteItemStatus
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.tool.GetQuestJson
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.milebex.databinding.DialogRemoteAirQuickBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 快捷设置空调
 */
class RemoteAirQuickDialog(
    activity: AppCompatActivity,
    cardAction: RemoteImp,
) : BaseRemoteQuickDialog(activity, cardAction) {
    /**
     * The cast holds only because initContentLayout inflates DialogRemoteAirQuickBinding as the
     * base dialog's content binding.
     */
    private val contentBinding = mContentBinding as DialogRemoteAirQuickBinding
    /**
     * Assigned in initData only for types other than 15, so for type 15 every iAir?.let block is
     * skipped.
     */
    private var iAir: IAir? = null
    /**
     * Assigned only in init for type 15; stays null for every other type.
     */
    private var customAir: AIR? = null
    /**
     * Assigned in initData just before iAir, and read only inside iAir?.let blocks, so it is
     * initialised whenever it is read.
     */
    private lateinit var spValue: RemoteStatusData

    init {
        // Seeds the custom air's power from the cached string before any server status arrives.
        val lastStatus = SpAccessor.getString(
            "remoteLastStatus${viewModel.mRemoteID}", ""
        )
        // Type 15 shows only the two big buttons; their "ON"/"OFF" tags mark them, and mViewList
        // is the set that offline activation iterates.
        if (viewModel.mType == 15) {
            val air = ETIR.Builder(15) as AIR
            customAir = air
            air.setPowerBySPValue(lastStatus)
            viewModel.mViewList.clear()
            contentBinding.ivOnBig.tag = "ON"
            viewModel.mViewList.add(contentBinding.ivOnBig)
            contentBinding.ivOffBig.tag = "OFF"
            viewModel.mViewList.add(contentBinding.ivOffBig)
        } else {
            viewModel.mViewList.clear()
            viewModel.mViewList.add(contentBinding.ivOnBig)
            viewModel.mViewList.add(contentBinding.ivOffBig)
            viewModel.mViewList.add(contentBinding.ivOnSmall)
            viewModel.mViewList.add(contentBinding.ivOffSmall)
        }
        // Each button routes by type: type 15 to onCustomClick, all others to onViewClicked.
        contentBinding.ivOnBig.clickWithTrigger { clickOn(it) }
        contentBinding.ivOnSmall.clickWithTrigger { clickOn(it) }
        contentBinding.ivOffBig.clickWithTrigger { clickOff(it) }
        contentBinding.ivOffSmall.clickWithTrigger { clickOff(it) }
        // The slider's end icons build a throwaway View carrying the tag and id of the
        // temperature-down or temperature-up key, so IAir handles them exactly like a pressed
        // button.
        contentBinding.sliderTemp.setIconClickListener(object : RCTSlider.IconClickListener {
            override fun onIconClick() {
                val view = View(activity)
                view.tag = activity.resources.getInteger(R.integer.AirTagTempLess).toString()
                view.id = R.id.iv_TempLess
                onViewClicked(view)
            }

            override fun onEndIconClick() {
                val view = View(activity)
                view.tag = activity.resources.getInteger(R.integer.AirTagTempPlus).toString()
                view.id = R.id.iv_TempPlus
                onViewClicked(view)
            }

        })
        // Only onProgressChanged sends a code; onProgressChanging is left empty.
        contentBinding.sliderTemp.setOnProgressListener(object : RCTSlider.OnProgressChangeListener {
            override fun onProgressChanged(slider: RCTSlider, progress: Int) {
                changeTempByProgress(progress)
            }

            override fun onProgressChanging(slider: RCTSlider, progress: Int) {
            }
        })
        // Type 15 with remote info is drawn from key details; all other cases are drawn from the
        // cached string, without rewriting it.
        viewModel.viewStateLD.observe(this) {
            if (!RemoteUtil.isGetRemoteInfo(viewModel.mRemoteItem)) {
                updateViewByDefault()
            } else if (viewModel.mType == 15) {
                updateCustomAirData()
            } else {
                updateViewByDefault()
            }
        }
        // Setting the value triggers the first redraw through the observer above.
        viewModel.viewStateLD.value = true
    }

    override fun initData() {
        super.initData()
        // Requests the server status for this remote; a null id is sent as an empty string.
        val airStatus = RemoteStatusBean(listOf(viewModel.mRemoteID ?: ""))
        viewModel.getAirStatus(airStatus)
        // A reply for this remote is written into spValue and applied to iAir, or, for type 15,
        // only its power byte is copied into the custom air. The redraw below runs even for a null
        // reply or another device, using whatever state the air object already holds.
        viewModel.airStatusLD.observe(this) {
            stopLoad("")
            if (it != null && it.deviceID == viewModel.mRemoteID) {
                iAir?.let { air ->
                    it.status?.let {
                        it.setStatusToSP(spValue)
                        air.setIRStatus(spValue)
                    }
                }
                customAir?.let { air ->
                    it.status?.let { status ->
                        status.power?.let { power ->
                            air.SetPower(power.toByte())
                        }
                    }
                }
            }
            iAir?.let {
                updateView(it.getTemp(), it.getMode(), it.isPower)
            }
            if (customAir != null) {
                updateCustomAirData()
            }
        }
        // Type 15 stops here: it gets no iAir, no spValue and no offline activation.
        if (viewModel.mType == 15) return
        // Both !! operators throw if the remote id or item is missing.
        spValue = RemoteStatusData(viewModel.mRemoteID!!)
        iAir = RemoteAirUtil.getIAir(activity, viewModel.mRemoteItem!!)
        iAir?.setIRStatus(spValue)
        // The 200 ms delay lets activation run after the redraw from the init observer for the
        // same emission, which can disable the big buttons in updateEmptyView.
        if (iAir?.isAir3() == true) {
            // 支持离线控制时激活按键
            viewModel.viewStateLD.observe(this) {
                lifecycleScope.launch {
                    delay(200)
                    if (RemoteUtil.offlineControlEnable(
                            viewModel.parentHub as IDevice?, viewModel.mRemoteItem
                        )
                    ) {
                        for (it in viewModel.mViewList) {
                            viewModel.setViewActivate(it, true, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the custom air off for type 15; otherwise the view's tag and id decide the key.
     */
    private fun clickOff(view: View) {
        if (viewModel.mType == 15) {
            onCustomClick(view, false)
        } else {
            onViewClicked(view)
        }
    }

    /**
     * Same routing as clickOff, with power on for type 15.
     */
    private fun clickOn(view: View) {
        if (viewModel.mType == 15) {
            onCustomClick(view, true)
        } else {
            onViewClicked(view)
        }
    }

    /**
     * Sends no IR code itself: it sets power, redraws (which saves the cache), posts the new
     * status to the server and marks the sign view.
     */
    private fun onCustomClick(view: View, isPower: Boolean) {
        customAir?.let {
            if (!isPower) {
                it.setPowerOff()
            } else {
                it.setPowerOn()
            }
            updateView(it.mTemperature, it.mMode, it.isPowerOn)
            val curStatus = it.getRemoteStatus()
            viewModel.postAirStatus(curStatus)
            clickView(view, contentBinding.ivCircleSignSel)
        }
    }

    /**
     * Inflated straight into the base dialog's container, which attaches it there.
     */
    override fun initContentLayout(): ViewBinding {
        return DialogRemoteAirQuickBinding.inflate(layoutInflater, binding.container, true)
    }

    /**
     * Shown when there is no usable cached state: "--" plus the unit, with both big buttons
     * disabled and labelled as requesting.
     */
    private fun updateEmptyView() {
        contentBinding.groupTemp.visibility = View.GONE
        contentBinding.tvState.visibility = View.VISIBLE
        contentBinding.groupSmall.visibility = View.GONE
        contentBinding.groupBig.visibility = View.VISIBLE
        contentBinding.tvState.text =
            "--" + MeterUtil.getUnitToRN()
        contentBinding.ivOnBig.setEnabled(
            false,
            R.string.net_requesting
        )
        contentBinding.ivOffBig.setEnabled(
            false,
            R.string.net_requesting
        )
    }

    /**
     * Modes 2 and 5 show a temperature, with mode 5 getting the heating background and warm slider
     * colours. For example, mode 5 with power on and remote info shows the heating background,
     * enables the slider, and places it at iAir's index for the temperature. Every other mode
     * shows a text label from RemoteAirUtil. isNeedSave is false when the values came from the
     * cache, so the cache is not rewritten with itself.
     */
    private fun updateView(temp: Int, mode: Int, isPower: Boolean, isNeedSave: Boolean = true) {
        if (mode == 2 || mode == 5) {
            if (isPower) {
                contentBinding.groupTemp.visibility = View.VISIBLE
                contentBinding.tvState.visibility = View.GONE
                val resId = if (mode == 5) {
                    R.mipmap.bg_air_heating_default
                } else {
                    R.mipmap.bg_air_cooling_default
                }
                contentBinding.bgTemp.setImageResource(resId)
                updateTempText(temp)
                contentBinding.tvSymbol.text = MeterUtil.getUnitToRN()
            } else {
                contentBinding.groupTemp.visibility = View.GONE
                contentBinding.tvState.visibility = View.VISIBLE
                contentBinding.tvState.text = resIdToString(R.string.Off)
            }
            if (viewModel.mType == 15) {
                contentBinding.groupSmall.visibility = View.GONE
                contentBinding.groupBig.visibility = View.VISIBLE
            } else {
                // The slider stays disabled while the unit is off or the remote's info has not
                // been fetched.
                val isEnable =
                    isPower && RemoteUtil.isGetRemoteInfo(viewModel.mRemoteItem)
                if (mode == 5) {
                    contentBinding.sliderTemp.setProgressColor(
                        Color.parseColor("#FFD749"),
                        Color.parseColor("#FEC124"),
                        Color.parseColor("#FF7E36")
                    )
                } else {
                    contentBinding.sliderTemp.setProgressColor(
                        Color.parseColor("#0083F6"),
                        Color.parseColor("#3AA3FF"),
                        Color.parseColor("#74ECFF")
                    )
                }
                contentBinding.sliderTemp.enableWithAlpha(isEnable)
                contentBinding.groupSmall.visibility = View.VISIBLE
                contentBinding.groupBig.visibility = View.GONE
                iAir?.let {
                    // The slider range is the number of temperatures IAir supports, and progress
                    // is an index into them, not degrees.
                    contentBinding.sliderTemp.setMaxSliderNum(it.getTempSize())
                    contentBinding.sliderTemp.setProgress(it.getIndexByTemp(temp))
                }
            }
        } else {
            contentBinding.groupTemp.visibility = View.GONE
            contentBinding.tvState.visibility = View.VISIBLE
            contentBinding.groupSmall.visibility = View.GONE
            contentBinding.groupBig.visibility = View.VISIBLE
            if (isPower) {
                contentBinding.tvState.text = RemoteAirUtil.getHomeStatusByMode(
                    mode, true
                )
            } else {
                contentBinding.tvState.text = resIdToString(R.string.air_off)
            }
        }
        if (isNeedSave) {
            saveLocalCache()
        }
    }

    /**
     * The temperature is held in Celsius and converted only for display when the unit is not
     * Celsius.
     */
    private fun updateTempText(temp: Int) {
        contentBinding.tvTemp.text = if (MeterUtil.isUnitC()) {
            "${temp}"
        } else {
            "${MeterUtil.celsiusToFahrenheit(temp)}"
        }
    }

    /**
     * Saves on close so the next opening starts from the last shown state.
     */
    override fun dismiss() {
        super.dismiss()
        saveLocalCache()
    }

    /**
     * Type 15 builds "temperature,mode,wind,power", e.g. 25, mode 2, wind 0 gives "25,2,0,"
     * followed by getPowerText's output. Other types store IAir's own string and also set
     * remoteLastStatus on the item. Both write to SpAccessor and the item's run value, and both
     * throw if mRemoteItem is null.
     */
    private fun saveLocalCache() {
        if (viewModel.mType == 15) {
            customAir?.run {
                val power = RemoteAirUtil.getPowerText(isPower)
                val sp = "${mTemperature},${GetMode()},${GetWindRate()},${power}"
                SpAccessor.put(
                    DeviceApp.instance, "remoteLastStatus${viewModel.mRemoteItem!!.remoteID}", sp
                )
                viewModel.mRemoteItem!!.setRunStringValue(
                    RunDataType.WO_REMOTE_AIR_LAST_STATUS, sp
                )
            }
        } else {
            iAir?.run {
                val sp = getSPAirValue()
                viewModel.mRemoteItem!!.remoteLastStatus = sp
                SpAccessor.put(
                    DeviceApp.instance,
                    "remoteLastStatus${viewModel.mRemoteItem!!.remoteID}",
                    sp
                )
                viewModel.mRemoteItem!!.setRunStringValue(
                    RunDataType.WO_REMOTE_AIR_LAST_STATUS, sp
                )
            }
        }
    }

    /**
     * With no key details the view falls back to 25 degrees, mode 2, powered off, without saving
     * that default.
     */
    private fun updateCustomAirData() {
        customAir?.let { air ->
            viewModel.mRemoteItem?.let {
                val list = it.keyDetail
                if (list.isNullOrEmpty()) {
                    updateView(25, 2, false, false)
                    return
                }
                RemoteAirUtil.setCustomAirByKeyDetail(air, list)
                updateView(air.getTemp(), air.getMode(), air.isPower)
            }
        }
    }

    /**
     * Parses the cached "temp,mode,..." string: "26,5,1,on" gives 26 degrees, mode 5, power on.
     * "off" alone gives 25 degrees, mode 2, power off, while "26" alone has no second field and no
     * "off", so the empty view is shown. Power is off whenever "off" appears anywhere in the
     * string.
     */
    private fun updateViewByDefault() {
        val lastStatus = SpAccessor.getString(
            "remoteLastStatus${device.uniqueId()}", ""
        )
        if (lastStatus.isNullOrEmpty()) {
            // 无状态
            updateEmptyView()
            return
        }
        // 带有“off”文字为关机状态
        val strings = lastStatus.split(",").toTypedArray()
        if (strings.size < 2 && !strings.contains("off")) {
            updateEmptyView()
            return
        }
        val isPower = !lastStatus.contains("off")
        val temp = strings[0].toIntOrNull() ?: 25
        val mode = strings.getOrNull(1)?.toIntOrNull() ?: 2
        updateView(temp, mode, isPower, false)
    }

    /**
     * Ignored with a toast while loading. IAir first updates its own state from the view's tag and
     * id, then builds the key code. A null or empty code shows the no-key toast and changes
     * nothing on screen. For type 15 iAir is null, so nothing happens.
     */
    fun onViewClicked(remoteView: View) {
        if (isLoad()) {
            TipUtil.toast(R.string.loading_please_wait)
            return
        }
        iAir?.let {
            it.onViewClicked(remoteView)
            val dataValue = it.generateRemoteCode(viewModel.mRemoteItem!!, remoteView)
            if (dataValue != null && dataValue.isNotEmpty()) {
                updateView(it.getTemp(), it.getMode(), it.isPower)
                startSend(it, dataValue)
            } else {
                Toast.makeText(activity, R.string.str_error_no_key, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Only the temperature text and the cache are refreshed, not the whole view; a null or empty
     * code sends nothing.
     */
    private fun changeTempByProgress(progress: Int) {
        iAir?.let {
            val dataValue =
                it.setTempByIndex(viewModel.mRemoteItem!!, progress)
            if (dataValue != null && dataValue.isNotEmpty()) {
                updateTempText(it.getTemp())
                saveLocalCache()
                startSend(it, dataValue)
            }
        }
    }

    /**
     * The log is uploaded before either send path. An Air3 remote without an IoT connection but
     * with offline control enabled sends an action holding the key map's start index and length,
     * not the code bytes. A missing key map only shows a toast.
     */
    private fun startSend(iAir: IAir, keyValue: ByteArray) {
        val airStatus = RemoteAirUtil.getPowerText(iAir.isPower)
        uploadLog(iAir.getSPAirValue(), airStatus)
        if (iAir.isAir3()
            && !viewModel.isIotConnect
            && RemoteUtil.offlineControlEnable(
                viewModel.parentHub as IDevice?, viewModel.mRemoteItem
            )
        ) {
            val keyMap = iAir.getAirKeyMap()
            if (keyMap == null) {
                TipUtil.showToast(activity, R.string.device_remote_no_signal_data)
            } else {
                Logger.i(
                    "air offline key=${keyMap.key} startIndex=${keyMap.startIndex} keyLength=${keyMap.keyLength}"
                )
                viewModel.sendOfflineCode(
                    OfflineControlActionBean(
                        viewModel.mRemoteID!!, keyMap.startIndex, keyMap.keyLength
                    )
                )
            }
        } else {
            sendAirCode(keyValue, iAir.getRemoteStatus())
        }
    }

    /**
     * Throws if parentHub or mRemoteItem is null; the status text comes from getPowerText.
     */
    private fun uploadLog(airValue: String, airStatus: String) {
        val log = GetQuestJson.RequestRemoteTAGAIRJsonString(
            viewModel.mRemoteID,
            viewModel.parentHub!!.deviceMac,
            viewModel.mType,
            airValue,
            viewModel.mRemoteItem!!.deviceName,
            airStatus,
            100
        )
        viewModel.uploadLog(log)
    }

    /**
     * The key bytes pass through timeCodeErrorSolution before publishing. curStatus is captured
     * before sending, so a success posts the state the code was built from.
     */
    private fun sendAirCode(keyValue: ByteArray, curStatus: RemoteItemStatus) {
        WoUtils.setCircleSign(contentBinding.ivCircleSignSel)
        viewModel.setClickVibrator()
        val endKeyVal = RemoteTool.timeCodeErrorSolution(
            viewModel.parentHub, keyValue, viewModel.mRemoteItem
        )
        MqttPubUtil.sendRemoteMqtt(viewModel.parentHub!!,
            viewModel.mSn!!,
            endKeyVal,
            viewModel.mType,
            10,
            listener = object : BaseRemoteFragment.OnSendRemoteListener {
                override fun onSuccess(code: ByteArray?) {
                    // No status is posted when the remote id is null.
                    if (viewModel.mRemoteID == null) return
                    viewModel.postAirStatus(curStatus)
                }

                // On failure the server status is left as it was, so it is read back to restore
                // the view and the local cache.
                override fun fail(statusCode: Int, message: String?) {
                    activity.runOnUiThread {
                        TipUtil.showToast(activity, R.string.operation_failed)
                        viewModel.getAirStatus(RemoteStatusBean(listOf(viewModel.mRemoteID ?: "")))
                    }
                }
            })
    }
}
