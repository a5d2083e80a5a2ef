/*
 * Runs an automatic unlock-then-lock test on a master/slave lock pair and shows its progress on
 * screen. When the connector is ready, notifications are turned on and an unlock command is sent.
 * Status callbacks then move the screen to the locking stage, which sends a lock command, and to
 * completed once both locks report locked. A blocked status on either lock opens a calibration
 * dialog, and charging flags open a loading window. currentStage holds the screen stage, and the
 * autoTesting flag keeps completion and block handling off until a test command has been written.
 */
package com.valvodor.device.impl.lock.ui.group

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockGroupAutoTestBinding
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.impl.lock.ui.LockControlActivity
import com.valvodor.device.impl.lock.ui.LockNotifyBaseActivity
import com.valvodor.device.impl.lock.ui.dialog.CalibrateBlockDialog
import com.valvodor.device.impl.lock.ui.settings.LockSettingsActivity
import com.valvodor.device.protocol.CmdGenerator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockGroupAutoTest)
class LockGroupAutoTestActivity : LockNotifyBaseActivity<ActivityLockGroupAutoTestBinding>() {

    /**
     * Stage values kept in currentStage. The initial value 0 matches none of them, so the first
     * setStage(STAGE_UNLOCKING) in setup is not skipped as a repeat.
     */
    private val STAGE_UNLOCKING = 1
    private val STAGE_LOCKING = 2
    private val STAGE_COMPLETED = 3
    private val STAGE_FAILED = 4
    /**
     * Becomes true only after autoTest has written a command, and nothing in this class resets it.
     * Until then, locked and blocked reports are not treated as test results.
     */
    private var autoTesting = false
    private var currentStage = 0

    /**
     * Created in setup. The block branch of onStatusChanged dereferences it with !!.
     */
    internal var blockDialog: CalibrateBlockDialog? = null

    /**
     * Assigned at the end of setup. onStatusChanged reads it on every call that gets past the
     * early return, so it must be set before status reports arrive.
     */
    private lateinit var blockChargeDialog: LoadingWindow

    override fun setup() {
        super.setup()

        initTopBar(true)

        setStage(STAGE_UNLOCKING)

        // The cast throws if device is not a PhysicalDevice. The dialog gets the master and slave
        // MACs joined by a comma; with no slave found, the second part is the text null.
        val device = this@LockGroupAutoTestActivity.device as PhysicalDevice
        blockDialog = CalibrateBlockDialog(
                this,
                "${device.deviceMac},${LockConnector.getSlaveDevice(device)?.deviceMac}"
        ) {
            // Recalibrate reuses tvReDoCalibration's click handler, so both paths turn
            // notifications off, go to recalibration and finish.
            if (it.id == R.id.btnRecalibrate) {
                blockDialog?.dismiss()
                binding.tvReDoCalibration.performClick()
            } else if (it.id == R.id.btnReinstall) {
                // Reinstall calls setNotify(false, true) inside a coroutine, then opens the guide
                // start route with lockAddSlave false and finishes this screen.
                lifecycleScope.launch {
                    blockDialog?.dismiss()
                    lockConnector?.setNotify(false, true)
                    ARouterUtil.navigation(this@LockGroupAutoTestActivity,
                            "/device/deviceLockGuideStart",
                            "deviceMac", device!!.uniqueId(),
                            "lockAddSlave", false)
                    finish()
                }
            }
        }

        // Done turns notifications off, then unwinds to LockSettingsActivity if it is in the
        // stack, otherwise to LockControlActivity.
        binding.btnDone.clickWithTrigger {
            lifecycleScope.launch {
                lockConnector?.setNotify(false, true)
                if (ActivityUtils.isActivityExistsInStack(LockSettingsActivity::class.java)) {
                    AppUtil.finishToActivity(LockSettingsActivity::class.qualifiedName!!, false)
                } else {
                    AppUtil.finishToActivity(LockControlActivity::class.qualifiedName!!, false)
                }
            }
        }

        //主动重做校准
        binding.tvReDoCalibration.clickWithTrigger {
            // launchWhenCreated runs the block only while the lifecycle is at least CREATED.
            lifecycleScope.launchWhenCreated {
                lockConnector?.setNotify(false, true)
                ARouterUtil.navigation(this@LockGroupAutoTestActivity,
                        "/device/deviceLockReCalibrate",
                        "deviceMac", device!!.uniqueId()
                )
                finish()
            }
        }

        blockChargeDialog = initLoadingWindow()
    }

    //初始化顶部标题栏，showBack 为 true 时显示返回按钮
    private fun initTopBar(showBack: Boolean) {
        val topbar = binding.topbar
        val context: Context = this
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_group_settings)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of screen width, for example 648px on a 1080px screen, and
        // ends with an ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        // With showBack false, the button is still added at 40dp but has no image and no listener,
        // so it shows nothing and does nothing.
        if (showBack) {
            backButton.setImageResource(R.mipmap.common_back_black)
            backButton.setOnClickListener { onBackPressed() }
        }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right view is added hidden, with empty text and a click listener that does nothing.
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // If colouring or translucency throws, the stack trace is printed and setup goes on, so
        // light status bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(context, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
    }

    /**
     * Total wait before the first command is 1500ms here, 200ms after notify and 2000ms in
     * autoTest, 3.7s in all. Returns setNotify's result, or false with no connector. The unlock
     * test starts only when setNotify returns true.
     */
    override suspend fun onConnectorReady(): Boolean {
        //延迟1.5s再开始检测
        delay(1500)
        return if (lockConnector != null) {
            lockConnector!!.setNotify(true, true)
                    .also {
                        if (it) {
                            delay(200)
                            autoTest(0x01)
                        }
                    }
        } else
            false
    }

    /**
     * action is the only variable argument to lockAction. onConnectorReady passes 0x01 and the
     * switch to the locking stage passes 0x00. autoTesting is set after write returns, inside the
     * delayed coroutine, so reports arriving during the 2s delay still see the old value.
     */
    private fun autoTest(action: Byte) {
        lifecycleScope.launchWhenCreated {
            //延迟
            delay(2000)
            lockConnector!!.write(CmdGenerator.lockAction(1, 3, 1, action.toInt(), 0, 0))
            autoTesting = true
        }
    }

    private fun setStage(stage: Int) {
        // Repeated reports that would set the same stage return here, so the animation and texts
        // are not restarted.
        if (stage == currentStage) {
            return
        }
        currentStage = stage
        if (stage == STAGE_UNLOCKING) {
            binding.lavPairing.setAnimation(R.raw.common_loading)
            binding.lavPairing.repeatCount = LottieDrawable.INFINITE
            binding.lavPairing.playAnimation()

            binding.tvTitle.setText(R.string.lock_group_unlock_testing)
            binding.btnDone.visibility = View.GONE
            binding.tvReDoCalibration.visibility = View.GONE
        } else if (stage == STAGE_LOCKING) {
            binding.lavPairing.setAnimation(R.raw.common_loading)
            binding.tvTitle.setText(R.string.lock_group_lock_testing)
            binding.lavPairing.repeatCount = LottieDrawable.INFINITE
            binding.lavPairing.playAnimation()

            binding.btnDone.visibility = View.GONE
            binding.tvReDoCalibration.visibility = View.GONE
        } else if (stage == STAGE_COMPLETED) {
            // Completion clears the left views and rebuilds the top bar without a back image.
            // initTopBar also sets the center view and adds the right view again.
            binding.topbar.removeAllLeftViews()
            initTopBar(false)
            binding.lavPairing.load(R.mipmap.lock_pair_success)
            binding.tvTitle.setText(R.string.common_test_success)
            binding.btnDone.visibility = View.VISIBLE
            binding.tvReDoCalibration.visibility = View.VISIBLE
        }
    }

    override fun onStatusChanged(
            calibrated: Boolean,
            lockStatus: Int,
            doorStatus: Int,
            currentDegree: Int,
            direction: Int,
            slaveOnline: Boolean,
            slaveCalibrated: Boolean,
            slaveLockStatus: Int,
            slaveDoorStatus: Int,
            slaveCurrentDegree: Int,
            slaveDirection: Int,
            masterBattery: Int,
            slaveBattery: Int,
            lockType: Int,
            mCharge: Boolean,
            sCharge: Boolean
    ) {
        super.onStatusChanged(
            calibrated,
            lockStatus,
            doorStatus,
            currentDegree,
            direction,
            slaveOnline,
            slaveCalibrated,
            slaveLockStatus,
            slaveDoorStatus,
            slaveCurrentDegree,
            slaveDirection,
            masterBattery,
            slaveBattery,
            lockType,
            mCharge,
            sCharge
        )
        // While the block dialog is showing or after completion, reports are dropped entirely,
        // including the charging handling below.
        if (blockDialog?.isShowing == true || STAGE_COMPLETED == currentStage) {
            return
        }

        // The currentStage check matters even though setStage ignores repeats. Without it, each
        // later report of both locks unlocked would call autoTest(0x00) again and write another
        // lock command.
        if (lockStatus == LockStatus.UNLOCKED.code && slaveLockStatus == LockStatus.UNLOCKED.code
                && currentStage != STAGE_LOCKING) {
            setStage(STAGE_LOCKING)
            autoTest(0x00)
        } else if (autoTesting && lockStatus == LockStatus.LOCKED.code && slaveLockStatus == LockStatus.LOCKED.code) {
            setStage(STAGE_COMPLETED)
        } else if (autoTesting
                && (lockStatus == LockStatus.LOCKING_BLOCKED.code || lockStatus == LockStatus.UNLOCKING_BLOCKED.code
                        || slaveLockStatus == LockStatus.LOCKING_BLOCKED.code || slaveLockStatus == LockStatus.UNLOCKING_BLOCKED.code)
        ) {
            if (!blockDialog!!.isShowing) {
                blockDialog!!.show()
            }
        }
        // Master and slave both charging use the shared message. Only one charging formats the
        // per-device message with that lock's name: the device name for the master, the slave's
        // name otherwise. Neither charging dismisses the window.
        if (mCharge || sCharge) {
            if (!blockChargeDialog.isShowing()) {
                val dialogMsg = if (mCharge && sCharge) {
                    this@LockGroupAutoTestActivity.getString(R.string.lock_block_charging)
                } else if (mCharge) {
                    String.format(
                        this@LockGroupAutoTestActivity.getString(R.string.lock_device_block_charging),
                        device?.devName
                    )
                } else {
                    String.format(
                        this@LockGroupAutoTestActivity.getString(R.string.lock_device_block_charging),
                        LockConnector.getSlaveDevice(device as PhysicalDevice)?.devName
                    )
                }
                blockChargeDialog.updateMsg(dialogMsg)
                blockChargeDialog.show()
            }
        }else{
            blockChargeDialog.dismiss()
        }
    }
}
