/*
 * Drives the white tab of the bulb control screen through the run values of bulbDevice. Seek-bar
 * moves, brightness changes and preset taps each write WO_BULB_CW and/or WO_BULB_AL and set
 * WO_BULB_MODE to 1. refreshCurrPreset then rebuilds currPresetBean from the device brightness and
 * the seek bar. checkTab goes the other way: it copies the device values into the controls when
 * the mode is 1. initBaseView must run first, because it fills the view fields of the base class
 * that the other methods use.
 */
package com.valvodor.device.impl.bulb.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.FragmentTabWhiteBinding
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.striplight.view.ColorSeekBar

class BulbWhiteTabFragment : BulbBaseTabFragment<FragmentTabWhiteBinding>() {

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTabWhiteBinding =
        FragmentTabWhiteBinding.inflate(inflater, container, attachToParent)

    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            BulbWhiteTabFragment().apply {
                arguments = Bundle().apply {
                    // initBaseView reads this back with requireArguments, so instances should be
                    // made through newInstance.
                    putInt(PARAMS_KEY, type)
                }
            }
    }

    override fun initBaseView() {
        // Default preset until the device or a preset replaces it; cw 4600 matches seek bar
        // position 1900.
        currPresetBean = BulbPresetBean(50, 4600)
        bulbImage = binding.commomLayout.bulbImage
        alphaView = binding.commomLayout.alphaView
        groupLayout = binding.commomLayout.groupLayout
        collectImage = binding.commomLayout.collectImage
        brightnessSeekBar = binding.commomLayout.brightnessSeekBar
        brightnessLevelText = binding.commomLayout.brightnessLevelText
        collectLayout = binding.commomLayout.collectLump.collectLayout
        modeType = requireArguments().getInt(PARAMS_KEY)



        // Posted so the bar's colour is read after layout, once it reflects its position.
        binding.cwSeekBar.post {
            currPresetBean.showColor = binding.cwSeekBar.color
        }
        binding.cwSeekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
                // Throttles drag updates to at most one device write and command per 300 ms. The
                // end-of-drag handler always sends, so the final position is never dropped.
                if (System.currentTimeMillis() - lastControlTime > 300) {
                    lastControlTime = System.currentTimeMillis()
                    bulbDevice.setRunIntValue(RunDataType.WO_BULB_CW, colorBarPosition + 2700)
                    bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE, 1)
                    refreshCurrPreset()
                    sendColorChangeCommand(currPresetBean)
                }
            }

            override fun onColorChangeEndListener(
                mColorBarPosition: Int,
                mAlphaBarPosition: Int,
                color: Int
            ) {
                bulbDevice.setRunIntValue(RunDataType.WO_BULB_CW, mColorBarPosition + 2700)
                bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE, 1)
                refreshCurrPreset()
                sendColorChangeCommand(currPresetBean)
            }
        })
    }

    /**
     * Time of the last throttled send in milliseconds; 0 lets the first drag event through.
     */
    var lastControlTime = 0L

    /**
     * Writes the brightness and mode to the device, then returns the same currPresetBean instance
     * after refreshing it.
     */
    override fun changeBrightPreset(progress: Int): BulbPresetBean {
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_AL, progress)
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE, 1)
        refreshCurrPreset()
        return currPresetBean
    }


    fun checkTab() {
        // Mode 1 is the value this fragment writes. In any other mode the controls are left as
        // they are and only the collect view is refreshed.
        if (bulbDevice.getRunIntValue(RunDataType.WO_BULB_MODE) == 1) {
            brightnessSeekBar.progress = bulbDevice.getRunIntValue(RunDataType.WO_BULB_AL)
            // Reverses the +2700 offset, so a device cw of 3200 puts the bar at 500.
            binding.cwSeekBar.colorBarPosition = bulbDevice.getRunIntValue(RunDataType.WO_BULB_CW) - 2700
            brightnessLevelText.text = "${brightnessSeekBar.progress}%"
            refreshCurrPreset()
            showBulbImage()
            notifyCollectView(currPresetBean)
        } else {
            notifyCollectView(currPresetBean)
        }
        brightnessSeekBar.setOnSeekBarChangeListener(lightLevelListener)
    }


    /**
     * Updates currPresetBean in place. Brightness comes from the device, while cw and the display
     * colour come from the seek bar, so the bar must already be positioned.
     */
    fun refreshCurrPreset() {
        currPresetBean.al = bulbDevice.getRunIntValue(RunDataType.WO_BULB_AL)
        currPresetBean.cw = binding.cwSeekBar.colorBarPosition + 2700
        currPresetBean.showColor = binding.cwSeekBar.color
    }

    override fun updateFavouriteView() {

    }

    override fun checkPreset(bulbPreset: BulbPresetBean) {
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_AL, bulbPreset.al)
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_CW, bulbPreset.cw)
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE, 1)
        // Keeps the caller's bean itself, so later refreshCurrPreset calls change that object.
        currPresetBean = bulbPreset
        // The bar is positioned from the value just written to the device, not from bulbPreset
        // directly.
        binding.cwSeekBar.colorBarPosition =
            bulbDevice.getRunIntValue(RunDataType.WO_BULB_CW) - 2700
    }

}
