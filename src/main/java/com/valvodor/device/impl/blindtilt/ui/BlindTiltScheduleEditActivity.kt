/*
 * Screen for editing one blind tilt schedule action, where a seek bar picks a position and a text
 * line describes it. setup first checks that the device is a blind tilt and finishes the screen
 * otherwise, then builds the view and observes the view model. saveAction writes the chosen value
 * into the shared schedule list and hands the list to the view model. The view model's success
 * result closes the screen with RESULT_OK, and a failure shows a toast.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.app.Activity
import android.widget.SeekBar
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.BlindTiltSelectPercentageBinding
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.vm.BlindTiltScheduleEditViewModel
import com.valvodor.device.impl.common.schedule.BaseScheduleEditActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.BlindTilt.scheduleEdit)
class BlindTiltScheduleEditActivity :
    BaseScheduleEditActivity<BlindTiltSelectPercentageBinding>() {

    private val viewModel: BlindTiltScheduleEditViewModel by viewModels()
    /**
     * Set only by initData; later steps check it before use.
     */
    private lateinit var blindTiltDevice: WoBlindTiltDevice

    override fun setup() {
        super.setup()
        initData()
        // initData finishes the activity when the device is not a blind tilt
        if (!::blindTiltDevice.isInitialized) return
        initView()
        observerData()
    }

    private fun initData() {
        // A null device or any other device type ends the screen before blindTiltDevice is
        // assigned.
        if (device == null || device?.devType != DeviceType.WoBlindTilt.code) {
            Logger.d("BlindTiltLog--BlindTiltScheduleEditActivity.setup: device:${device}")
            finish()
            return
        }
        blindTiltDevice = device!!.toWoBlindTiltDevice()
    }

    private fun initView() {
        initLoadingWindow()


        actionBinding.actionTitle.setText(R.string.action)
        // A schedule with no stored action starts at 50; otherwise the first byte of the action is
        // used.
        val action: Byte =
            if (schedule.action.isEmpty()) 50 else schedule.action.first()
        // The description also takes the device's uniqueId, so the same value can read differently
        // on different devices.
        actionBinding.actionContent.text = WoBlindTiltDevice.getDescText(action.toInt(), blindTiltDevice.uniqueId())

        actionBinding.seekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Updates the description live for every progress change, from the user or from
                // code.
                actionBinding.actionContent.text = WoBlindTiltDevice.getDescText(progress, blindTiltDevice.uniqueId())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // Set after the listener is attached, so the listener also refreshes the description for
        // the starting value.
        actionBinding.seekbar.progress = action.toInt()
    }

    private fun observerData() {
        viewModel.success.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast(this, R.string.failed_connect_try_later)
            }
        }
        viewModel.loading.observe(this) {
            if (it) {
                showLoadingUnderTopView(getString(R.string.connecting_device))
            } else {
                dismissLoadingWindow()
            }
        }
        viewModel.errMsg.observe(this) {
            showToast(this, it)
        }
    }

    override fun saveAction() {
        schedule.action = byteArrayOf(actionBinding.seekbar.progress.toByte())
        schedule.actionName = actionBinding.actionContent.text.toString()
        val scheduleNumber = if (createMode) {
            // Identity check (===) stops repeated saves in create mode from adding the same
            // schedule more than once.
            if (scheduleList.none { it === schedule }) scheduleList.add(schedule)
            // A new schedule raises the count passed to the view model by one; an edit keeps the
            // current count.
            scheduleNum + 1
        } else {
            // Editing replaces the entry at the schedule's own index, so that index must be valid
            // in scheduleList.
            scheduleList[schedule.index] = schedule
            scheduleNum
        }
        viewModel.saveAction(blindTiltDevice, scheduleList, scheduleNumber)
    }

    override fun actionLayoutBinding(): BlindTiltSelectPercentageBinding {
        return BlindTiltSelectPercentageBinding.inflate(layoutInflater)
    }
}
