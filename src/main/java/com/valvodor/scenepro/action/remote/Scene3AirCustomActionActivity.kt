/*
 * Turns an air-conditioner remote into a scene action where the user only picks power on or power
 * off. initView reads the first remote key whose name contains "ON" to show its saved temperature,
 * mode and wind icons. It enables each power button only when a matching key exists. A tap sets
 * power on mIR, stores a Value, sends the action data and closes the screen. mIR is created in
 * initView and force-unwrapped everywhere else, so init must run before any update or click
 * method.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.databinding.FragmentAirCustomizeSceneBinding
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.scenepro.bean.Value

@Route(path = RoutePath.Scene3.scene3ActionRemoteAIRCUSTOM)
class Scene3AirCustomActionActivity : Scene3BaseRemoteActivity<FragmentAirCustomizeSceneBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "UnionSceneNewAirCustomActionActivity"
    }

    /**
     * Stays null until initView runs; every later use casts it to AIR with !!, so a builder result
     * that is not an AIR would throw ClassCastException.
     */
    private var mIR: IR? = null

    private var mIndexOfUnit = 0

    override fun binding(): FragmentAirCustomizeSceneBinding {
        return FragmentAirCustomizeSceneBinding.inflate(layoutInflater)
    }

    /**
     * initView must run first so mIR and the button states are ready before a click can arrive.
     */
    override fun init() {
        initView()
        binding.ivCustomizeAirPowerOn.setOnClickListener(this)
        binding.ivCustomizeAirPowerOff.setOnClickListener(this)
    }

    private fun initView() {
        binding.saveTipText.visibility = View.GONE
        mIndexOfUnit = MeterUtil.getUnit()
        mIR = ETIR.Builder(Integer.valueOf("15"))
        // Key names of the form "ON,<temperature>,<mode>,<windRate>" carry the saved air state
        for (keyEntry: KeyDetail in mRemoteItem!!.keyDetail) {
            val keyName = keyEntry.keyName
            if (!keyName.contains("ON")) {
                continue
            }
            val splitString = keyName.split(",").toTypedArray()
            Logger.i(TAG, "keyName:$keyName")
            // Example: "ON,26,2,3" sets temperature 26, mode 2 (cool icon) and wind rate 3 (wind_2
            // icon); a non-numeric field makes toInt throw NumberFormatException.
            if (splitString.size >= 4) {
                (mIR as AIR?)!!.mTemperature = splitString[1].toInt()
                (mIR as AIR?)!!.mMode = splitString[2].toInt()
                (mIR as AIR?)!!.SetWindRate(splitString[3].toInt().toByte())
                updateTemp()
                updateCusMode()
                updateWindRate()
            }
            // Only the first "ON" key is read, even when it has fewer than four fields and so
            // updates nothing.
            break
        }
        // Both buttons start inactive, and each is turned on only if some key name contains "ON"
        // or "OFF" respectively.
        WoUtils.setViewActivate(binding.ivCustomizeAirPowerOn, false)
        WoUtils.setViewActivate(binding.ivCustomizeAirPowerOff, false)
        for (keyEntry: KeyDetail in mRemoteItem!!.keyDetail) {
            if (keyEntry.keyName.contains("ON")) {
                WoUtils.setViewActivate(binding.ivCustomizeAirPowerOn, true)
            }
            if (keyEntry.keyName.contains("OFF")) {
                WoUtils.setViewActivate(binding.ivCustomizeAirPowerOff, true)
            }
        }
    }

    private fun updateTemp() {
        binding.tvCusTempValue.text = RemoteAirUtil.getTempText((mIR as AIR?)!!)
    }

    private fun updateCusMode() {
        // A mode outside 1..6 leaves the previous icon unchanged.
        when ((mIR as AIR?)!!.mMode) {
            1 -> binding.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_auto)
            2 -> binding.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_cool)
            3 -> binding.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_dry)
            4 -> binding.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_wind)
            5 -> binding.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_heat)
            6 -> binding.ivCusAirMode.setImageResource(R.mipmap.icon_4848_ac_mode_humidity)
        }
    }

    private fun updateWindRate() {
        // A wind rate outside 1..6 leaves the previous icon unchanged.
        when ((mIR as AIR?)!!.mWindRate) {
            1 -> binding.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_auto)
            2 -> binding.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_1)
            3 -> binding.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_2)
            4 -> binding.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_3)
            5 -> binding.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_4)
            6 -> binding.ivCusWindSpeed.setImageResource(R.mipmap.icon_4848_ac_wind_5)
        }
    }

    fun onViewClicked(view: View) {
        if (view.id == R.id.iv_CustomizeAirPowerOn) {
            (mIR as AIR?)!!.SetPower(1.toByte())
        } else if (view.id == R.id.iv_CustomizeAirPowerOff) {
            (mIR as AIR?)!!.SetPower(0.toByte())
        }
        // A power-on tap gives 0 and a power-off tap gives 1; any other view also gives 0.
        val isOn = if (view.id == R.id.iv_CustomizeAirPowerOn || view.id != R.id.iv_CustomizeAirPowerOff) {
            0
        } else {
            1
        }
        setValue(Value("15", isOn, ""))
        // Nothing is sent if actionData is null, but the screen still closes.
        actionData?.sendToRN()
        finish()
    }

    override fun onClick(v: View) {
        onViewClicked(v)
    }
}
