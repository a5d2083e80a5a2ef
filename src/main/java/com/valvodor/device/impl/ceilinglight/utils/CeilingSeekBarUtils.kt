/*
 * Binds a brightness SeekBar and a ColorSeekBar to a CeilingBean. User drags write brightness or
 * cw into the bean, log a tracking event and hand the bean to seekBarChange. A shared timestamp
 * throttles those drag updates, while release callbacks always store the final value. freshView
 * copies the bean into the widgets, and the optional preview layout sends the current bean as a
 * preview command.
 */
package com.valvodor.device.impl.ceilinglight.utils

import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.onClick
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.impl.striplight.view.ColorSeekBar
import com.valvodor.device.tracker.CeilingLightEventTracker

class CeilingSeekBarUtils constructor(
    private val ceilingDevice: WoCeilingDevice,
    var ceilingBean: CeilingBean,
    var briSeekBar: SeekBar,
    var briText: TextView,
    var cwSeekBar: ColorSeekBar,
    var previewLayout: LinearLayoutCompat? = null
) {

    /**
     * Time of the last accepted drag on either bar; brightness waits 500 ms and cw 300 ms after
     * it, so a drag on one bar also holds back the other.
     */
    private var curBrightSeekBarTime = 0L

    /**
     * Gets the bean after each accepted change; when null, changes are only stored in the bean.
     */
    var seekBarChange: ((CeilingBean) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        freshView()
        briSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                briText.text = "$progress%"
                // With the last update at 1000 ms, an event at 1400 ms is skipped and one at 1600
                // ms is accepted.
                if (fromUser && System.currentTimeMillis() - curBrightSeekBarTime > 500) {
                    CeilingLightEventTracker.clickLightControl(
                        ceilingDevice,
                        CeilingLightEventTracker.LIGHT_EVENT.BRIGHTNESS
                    )
                    curBrightSeekBarTime = System.currentTimeMillis()
                    ceilingBean.brightness = progress

                    syncView()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // A value skipped by the throttle is not lost, because release always stores the final
            // progress.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                briText.text = "$progress%"
                ceilingBean.brightness = progress
                syncView()
            }

        })

        cwSeekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
                if (System.currentTimeMillis() - curBrightSeekBarTime > 300) {
                    CeilingLightEventTracker.clickLightControl(ceilingDevice, CeilingLightEventTracker.LIGHT_EVENT.CW)
                    curBrightSeekBarTime = System.currentTimeMillis()
                    // cw is offset from 2700, so bar position 300 gives 3000.
                    ceilingBean.cw = colorBarPosition + 2700

                    syncView()
                }
            }

            override fun onColorChangeEndListener(colorBarPosition: Int, mAlphaBarPosition: Int, color: Int) {
                // Positions 0 and 1 both give 2700 here; any other position gives 2700 plus the
                // position.
                ceilingBean.cw = if (colorBarPosition == 1) 2700 else 2700 + colorBarPosition
                syncView()
            }
        })

        // Posts true on the ceilingControlBackRefresh channel, then sends the current bean with
        // showPreview set and no loading indicator.
        previewLayout?.onClick {
            LiveDataBus.get().with("ceilingControlBackRefresh").value = true
            CeilingCmdEngine.getInstance().sendCmd(this.ceilingBean, showLoad = false, showPreview = true)
        }
    }

    fun syncView() {
        seekBarChange?.invoke(this.ceilingBean)
    }

    fun freshView() {
        // Setting progress can fire onProgressChanged, which only updates the text because the
        // change is not from the user.
        briSeekBar.progress = ceilingBean.brightness
        briText.text = "${ceilingBean.brightness}%"
        // Inverse of the cw mapping: cw 3000 puts the bar at position 300.
        cwSeekBar.setColorBarPosition(ceilingBean.cw - 2700)
    }

    /**
     * The widgets are refreshed from the new bean first, and then listeners receive it once.
     */
    fun checkCeilingBean(ceilingBean: CeilingBean) {
        this.ceilingBean = ceilingBean
        freshView()
        syncView()
    }
}
