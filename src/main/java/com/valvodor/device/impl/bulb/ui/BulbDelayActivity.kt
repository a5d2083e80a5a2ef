/*
 * Lets the user view, set and clear a timed on/off action for a bulb, with a fade rate. On setup
 * it fetches the stored delay through BulbGetDelayAction. It then reads the status, fade and
 * target time from the device's run data and passes the time to the base class countdown, which
 * calls back refrshCountView, countEnd and instaceView. Saving and deleting both build a set-delay
 * packet, wrap it in a BCD MQTT command with a random transfer id and send it synchronously. On
 * success they update the device's has-delay flag and post "bulbDelayChange" on LiveDataBus.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBulbDelayLayoutBinding
import com.valvodor.device.impl.bulb.action.BulbGetDelayAction
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil
import com.valvodor.device.impl.common.setting.DelaySettingBaseActivity
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 灯泡 - 智慧定时
 */
@Route(path = RoutePath.deviceBulbDelay)
class BulbDelayActivity : DelaySettingBaseActivity<ActivityBulbDelayLayoutBinding>() {

    /**
     * Switch state of the stored delay, read in refreshDelayView; deleteDelay resends it, and
     * refrshCountView and instaceView display it.
     */
    var switchStatus = false


    /**
     * Fade rate read from the device's run data and turned into display text by getSpeedString.
     */
    private var faderate = 0
    override fun binding(): ActivityBulbDelayLayoutBinding {
        return ActivityBulbDelayLayoutBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        initTopBar(binding.appbar)
        getDelayData()
        initListen()
    }

    private fun initListen() {
        binding.deleteDelayIv.setOnClickListener {
            deleteDelay()
        }

        binding.bulbFade.setOnSettingItemListener {
            showFadeRoteDialog()
        }
    }

    override fun saveDelay() {
        showLoadingUnderTopView()
        lifecycleScope.launchWhenCreated {
            // Only the on radio button gives a turn-on action; any other selection sends off.
            val status = binding.switchLayout.radioGroup.checkedRadioButtonId == R.id.onRb
            // Absolute epoch seconds: the wheel positions count as hours and minutes added to now,
            // e.g. hour 1 and minute 30 give now + 3600 + 1800 = now + 5400.
            val time =
                binding.timeLyaout.hourWheel.getCurrentItemPosition() * 3600 + binding.timeLyaout.minWheel.getCurrentItemPosition() * 60 + (System.currentTimeMillis() / 1000)
            val bulbDelayCmdTransfer = BulbCommandUtil.newSetDelayREQPacket(
                time, status, BulbCommonUtils.getFadeTime(binding.bulbFade.getmRightTextView())
            )
            // The same random transfer bytes go into the request and into sendCmdSync, so the
            // reply is paired with this command.
            val transfer = HexUtil.getRandomBase62Bytes()
            val request = MqttCmdGenerator.sendBcdCommand(
                device!!.uniqueId(),
                device!!.devType,
                transfer, true, bulbDelayCmdTransfer
            )
            val result = DeviceController.sendCmdSync(
                device!!,
                bulbDelayCmdTransfer,
                request, transfer
            ) as CmdResult
            // The loading dialog closes whether or not the command succeeded; nothing else is
            // shown on failure.
            dialog!!.dismiss()
            if (result.success) {
                device!!.setRunBoolValue(RunDataType.WO_BULB_HAS_DELAY, true)
                LiveDataBus.get().with("bulbDelayChange").setValue(true)
                // The screen is left only after a successful save.
                onBackPressed()
            }
        }
    }

    private fun deleteDelay() {
        dialog = TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
            // Time 0 clears the delay; the current switch status and the displayed fade are sent
            // unchanged.
            val bulbDelayCmdTransfer = BulbCommandUtil.newSetDelayREQPacket(
                0L, switchStatus, BulbCommonUtils.getFadeTime(binding.bulbFade.getmRightTextView())
            )
            val transfer = HexUtil.getRandomBase62Bytes()
            val request = MqttCmdGenerator.sendBcdCommand(
                device!!.uniqueId(),
                device!!.devType,
                transfer, true, bulbDelayCmdTransfer
            )
            val result = DeviceController.sendCmdSync(
                device!!,
                bulbDelayCmdTransfer,
                request, transfer
            ) as CmdResult
            dialog!!.dismiss()
            if (result.success) {
                device!!.setRunBoolValue(RunDataType.WO_BULB_HAS_DELAY, false)
                LiveDataBus.get().with("bulbDelayChange").setValue(true)
                // The countdown job is cancelled before the row is hidden; job!! throws if it was
                // never set.
                job!!.cancel()
                binding.deleteDelayCl.visibility = View.GONE
            }

        }
    }

    /**
     * Opens a wheel picker preselected with the current fade text. The chosen text is written back
     * to the item, and getFadeTime converts that text when saving or deleting.
     */
    private fun showFadeRoteDialog() {
        CommonSingeWheelDialogUtil.showFadeRoteDialog(this,
            getString(R.string.bulb_schedule_tip),
            binding.bulbFade.getmRightTextView(),
            BulbCommonUtils.getSpeedList(this), { bean ->
                binding.bulbFade.setmRightTextView(bean)
            }
        )

    }

    private fun getDelayData() {
        dialog = TipUtil.showLoading(this)
        // The device is wrapped as a PhysicalDevice, and the cast throws for other types; the view
        // is refreshed only on success.
        WoBulbDevice(device as PhysicalDevice).getAction(BulbGetDelayAction::class.java)?.invoke { isSuccess, _ ->
            dialog!!.dismiss()
            if (isSuccess) {
                refreshDelayView()
            }
        }
    }

    private fun refreshDelayView() {
        val device = this.device!!
        switchStatus = device.getRunBoolValue(RunDataType.WO_BULB_DELAY_STATUS)
        faderate = device.getRunIntValue(RunDataType.WO_BULB_DELAY_FADE)
        val time = device.getRunLongValue(RunDataType.WO_BULB_DELAY_TIME)
        binding.bulbFade.setmRightTextView(BulbCommonUtils.getSpeedString(this, faderate))
        // Hands the stored target time to the base class countdown.
        startCount(time)
    }

    /**
     * Receives the formatted remaining time from the base class and picks the on or off wording
     * from switchStatus.
     */
    override fun refrshCountView(transfom: String) {
        binding.deleteDelayCl.visibility = View.VISIBLE
        binding.deleteDelayText.text =
            getString(
                if (switchStatus) R.string.bulb_delay_on else R.string.bulb_delay_off,
                transfom
            )
    }

    override fun countEnd() {
        binding.deleteDelayCl.visibility = View.GONE
    }

    /**
     * Sets the wheels so that position n means n hours or n minutes, the same arithmetic saveDelay
     * uses to turn them back into seconds.
     */
    override fun instaceView(hours: Int, minutes: Int) {
        binding.timeLyaout.hourWheel.setSelectedItemPosition(hours)
        binding.timeLyaout.minWheel.setSelectedItemPosition(minutes)
        binding.switchLayout.radioGroup.check(if (switchStatus) R.id.onRb else R.id.offRb)
    }


}
