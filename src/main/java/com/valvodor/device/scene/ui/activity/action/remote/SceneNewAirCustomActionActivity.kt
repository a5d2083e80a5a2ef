/*
 * Lets the user save power-on or power-off of a remote air conditioner as a scene action. initView
 * loads the remote device named by the action's device ID, shows temperature, mode and wind rate
 * from its first stored key containing "ON", and enables each power button only if a matching key
 * exists. A click sets power on mIR and replaces the action's value with a turnOn or turnOff
 * command. It then stamps a new action ID and either opens NFC writing or stores the action in
 * memory and finishes with RESULT_OK. init must run first, because clicks cast mIR, which is only
 * set in initView.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.databinding.FragmentAirCustomizeSceneBinding
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

@Route(path = RoutePath.sceneActionRemoteAIRCUSTOM)
class SceneNewAirCustomActionActivity : SceneNewBaseRemoteActivity<FragmentAirCustomizeSceneBinding>(),
    View.OnClickListener {

    companion object {
        private const val TAG = "UnionSceneNewAirCustomActionActivity"
    }

    override fun binding() = FragmentAirCustomizeSceneBinding.inflate(layoutInflater)
    protected var mIR: IR? = null
    private var mIndexOfUnit = 0
    override fun init() {
        initView()
        binding!!.ivCustomizeAirPowerOn.setOnClickListener(this)
        binding!!.ivCustomizeAirPowerOff.setOnClickListener(this)
    }

    private fun initView() {
        mIndexOfUnit = MeterUtil.getUnit()
        // The action and its value must both be non-null here, or this throws.
        val valueBean = action!!.value!!
        mRemoteItem = DeviceRepo.loadOneRemoteDevice(valueBean.deviceID)
        val remoteDeviceType = 15
        // Every later use casts mIR to AIR, so the builder must return an AIR for those casts to
        // succeed.
        mIR = ETIR.Builder(remoteDeviceType)
        val keyDetails: List<KeyDetail> = mRemoteItem!!.keyDetail
        // key names of the stored "ON" key look like "ON,<temperature>,<mode>,<wind rate>"
        for (k in keyDetails) {
            val keyName = k.keyName
            // Only the first key containing "ON" is parsed, since the loop breaks after it whether
            // or not it had enough fields.
            if (!keyName.contains("ON")) continue
            val key = keyName.split(",").toTypedArray()
            Logger.i(TAG, "keyName:$keyName")
            // For example, "ON,26,2,3" sets temperature 26, mode 2 (cool icon) and wind rate 3
            // (wind_2 icon). Fewer than four fields leave mIR and the display unchanged. A
            // non-numeric field throws NumberFormatException.
            if (key.size >= 4) {
                (mIR as AIR).mTemperature = key[1].toInt()
                (mIR as AIR).mMode = key[2].toInt()
                (mIR as AIR).SetWindRate(key[3].toInt().toByte())
                updateTemp()
                updateCusMode()
                updateWindRate()
            }
            break
        }
        // Both buttons start inactive, and the loop below reactivates each one if any key name
        // contains "ON" or "OFF".
        WoUtils.setViewActivate(binding!!.ivCustomizeAirPowerOn, false)
        WoUtils.setViewActivate(binding!!.ivCustomizeAirPowerOff, false)

        // set button status
        for (k in keyDetails) {
            if (k.keyName.contains("ON")) {
                WoUtils.setViewActivate(binding!!.ivCustomizeAirPowerOn, true)
            }
            if (k.keyName.contains("OFF")) {
                WoUtils.setViewActivate(binding!!.ivCustomizeAirPowerOff, true)
            }
        }
    }

    private fun updateTemp() {
        binding!!.tvCusTempValue.text = RemoteAirUtil.getTempText(mIR as AIR)
    }

    private fun updateCusMode() {
        // Only modes 1 to 6 have icons. Any other value leaves the current image as it is.
        if ((mIR as AIR).mMode == 1) binding!!.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_auto) else if ((mIR as AIR).mMode == 2) binding!!.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_cool) else if ((mIR as AIR).mMode == 3) binding!!.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_dry) else if ((mIR as AIR).mMode == 4) binding!!.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_wind) else if ((mIR as AIR).mMode == 5) binding!!.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_heat) else if ((mIR as AIR).mMode == 6) binding!!.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_humidity)
    }

    private fun updateWindRate() {
        // Only wind rates 1 to 6 have icons. Any other value leaves the current image as it is.
        if ((mIR as AIR).mWindRate == 1) binding!!.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_auto) else if ((mIR as AIR).mWindRate == 2) binding!!.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_1) else if ((mIR as AIR).mWindRate == 3) binding!!.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_2) else if ((mIR as AIR).mWindRate == 4) binding!!.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_3) else if ((mIR as AIR).mWindRate == 5) binding!!.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_4) else if ((mIR as AIR).mWindRate == 6) binding!!.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_5)
    }

    /**
     * The power, mode and wind state touched on mIR here is not copied into the saved value, which
     * carries only the command name with parameter "default".
     */
    fun onViewClicked(v: View) {
        if (v.id == R.id.iv_CustomizeAirPowerOn) {
            (mIR as AIR).SetPower(1.toByte())
        } else if (v.id == R.id.iv_CustomizeAirPowerOff) {
            (mIR as AIR).SetPower(0.toByte())
        }
        (mIR as AIR).GetMode()
        (mIR as AIR).GetWindRate()
        // Any view other than the two power buttons falls through to a turnOn command.
        when (v.id) {
            R.id.iv_CustomizeAirPowerOn -> {
                // The right side runs before the assignment, so the old value's deviceID is still
                // readable inside also.
                action!!.value = Value().also {
                    it.deviceID = action!!.value!!.deviceID
                    it.deviceType = "remote"
                    it.deviceCmd = "turnOn"
                    it.cmdType = "command"
                    it.parameter = "default"
                }
            }
            R.id.iv_CustomizeAirPowerOff -> {
                action!!.value = Value().also {
                    it.deviceID = action!!.value!!.deviceID
                    it.deviceType = "remote"
                    it.deviceCmd = "turnOff"
                    it.cmdType = "command"
                    it.parameter = "default"
                }
            }
            else -> {
                action!!.value = Value().also {
                    it.deviceID = action!!.value!!.deviceID
                    it.deviceType = "remote"
                    it.deviceCmd = "turnOn"
                    it.cmdType = "command"
                    it.parameter = "default"
                }
            }
        }
        action!!.actionType = "remoteAction_arc_diy"
        action!!.name = action!!.name
        action!!.index = action!!.index
        // A fresh ID is generated on every save, and the generator must not return null.
        action!!.actionID = ActionsItem.generateActionId()!!
        // On the NFC path this activity neither sets a result nor finishes.
        if (action!!.isFromNFC) {
            NFCWriteActivity.startNfcWriteActivity(this, NfcPayloadHelp.createSecondActionEntity(action))
        } else {
            // The action goes through the shared memory store under "actionEntity", since the
            // result carries no intent data.
            ARouterUtil.putMemData("actionEntity", action!!)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Only the two power buttons are registered as listeners in init.
     */
    override fun onClick(v: View) {
        onViewClicked(v)
    }
}
