/*
 * Guides the user through calibrating a smart lock in stages, driven by taps on the Next button
 * and by lock status reports from the connector. Each tap runs switchStage, which updates the
 * guide views and, from the locked stage on, calls saveCalibrate to send the position and move
 * currentStage forward after a short delay. onStatusChanged keeps the latest degrees and
 * re-enables Next once the lock has moved away from the degree recorded at the last save. While
 * the open position is awaited, it also passes the reported lock type to onLockTypeDetected. Going
 * back and the test step both write a command and turn notifications off before the screen
 * finishes.
 */
package com.valvodor.device.impl.lock.ui.calibrate

import android.app.Dialog
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.video.VideoPlayerActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.util.loadAssetGif
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import cn.valvodor.milebex.R
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockCalibrationBinding
import com.valvodor.device.impl.lock.ui.LockNotifyBaseActivity
import com.valvodor.device.impl.lock.ui.dialog.LatchLockDialog
import com.valvodor.device.protocol.CmdGenerator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockReCalibrate)
class LockCalibrationActivity : LockNotifyBaseActivity<ActivityLockCalibrationBinding>() {

    /**
     * currentStage names the position the next tap will save: INIT is left at once unless the
     * magnet guide is shown, in LOCKED the tap saves the closed position, in UNLOCKED the open
     * one, and READY_TEST opens the calibration test screen.
     */
    private val STAGE_INIT = 0
    private val STAGE_LOCKED = 1
    private val STAGE_UNLOCKED = 2
    private val STAGE_READY_TEST = 3

    private var currentStage = STAGE_INIT

    /**
     * Zero means no type-1 report has been seen yet in the night-latch check.
     */
    private var firstDeteTypeTime: Long = 0 //第一次检测到类型的时间
    private var dialogNotDetectedType: Dialog? = null
    /**
     * Set once the lock type is settled, so onStatusChanged stops calling onLockTypeDetected.
     */
    private var judgeComplete = false
    private var isNightLatch = false
    private var setTyping = false// 设置类型指令下发中

    private var lockGroup = false
    /**
     * Read from the lockAddSlave extra; when true, lock-type detection is skipped, and the value
     * is passed on to every screen this one opens.
     */
    private var addSlave: Boolean = false
    private var showMagnetGuide = false

    /**
     * Latest degrees from onStatusChanged; saveCalibrate copies them into recordDegree and
     * recordSlaveDegree so later reports can tell whether the lock has moved since the last save.
     */
    private var lastDegree = 0
    private var lastSlaveDegree = 0

    private var recordDegree = 0
    private var recordSlaveDegree = 0

    /**
     * Passed to the calibrate, save and recover commands; stays 0 for a single lock and becomes 3
     * when the device is a lock group.
     */
    private var cmdDevFlag:Byte = 0
    private var designateType: String? = null//指定验证锁类型


    override fun setup() {
        super.setup()
        // 标题栏
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.smart_lock_calibrate)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen, and
        // ends overflowing text with an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // The top-bar back button goes through the overridden onBackPressed, so it also sends the
        // recover command.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // Failures while colouring the top bar or making the status bar translucent are only
        // printed, so setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        designateType = intent.getStringExtra("designateType")
        // The isGroup meta flag defaults to false; the cast requires device to be a
        // PhysicalDevice.
        lockGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        if (lockGroup) {
            cmdDevFlag = 3
        }

        showMagnetGuide = intent.getBooleanExtra("lockShowMagnetGuide", false)
        binding.btnNext.clickWithTrigger {
            switchStage()
        }

        // Restarts from the installation guide with the same device and addSlave flag, and
        // finishes this screen so it is not left on the back stack.
        binding.tvReinstall.setOnClickListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceLockGuideStart",
                "deviceMac", device!!.uniqueId(),
                "lockAddSlave", addSlave
            )
            finish()
        }
        // Reinstall stays hidden while the magnet guide is on screen and is shown once switchStage
        // leaves INIT.
        binding.tvReinstall.isGone = true

        binding.btnNext.setText(R.string.smart_lock_to_calibrate)

        binding.tvWatchVideo.setOnClickListener {
            val currentSubTitle: String = getString(
                if (currentStage == STAGE_LOCKED && designateType == "NightLatchLock")
                    R.string.lock_ajar_guide_video else R.string.lock_ajar_guide_video
            )
            VideoPlayerActivity.launch(
                this,
                getString(R.string.curtain_installation_guide_title),
                currentSubTitle,
            )
        }

        // Without the magnet guide, INIT is skipped at once, so the first visible step is the
        // closed position.
        if (!showMagnetGuide) {
            switchStage()
        }

        // The not-detected dialog is built only when a night-latch lock was asked for, which is
        // the only case in which onLockTypeDetected shows it.
        if (designateType == "NightLatchLock") {
            dialogNotDetectedType = IosTipDialog.Builder(this)
                .setTitle(getString(R.string.lock_not_detected_latch))
                .setCancelText(getString(R.string.dialog_action_cacnel))
                .setEnsureText(getString(R.string.smart_lock_redo_calibrate))
                .setEnsureTextColor(resources.getColor(R.color.link_text_color))
                .setEnsureClickListener {
                    it.dismiss()
                    // Notifications are switched off before this same route is reopened with the
                    // same extras, so calibration starts over on a fresh screen.
                    lifecycleScope.launchWhenCreated {
                        lockConnector?.setNotify(false, lockGroup)

                        ARouterUtil.navigation(
                            this@LockCalibrationActivity,
                            "/device/deviceLockReCalibrate",
                            "deviceMac", device!!.uniqueId(),
                            "lockAddSlave", addSlave,
                            "designateType", (designateType ?: "")
                        )
                        finish()
                    }
                }
                .setCancelCickListener {
                    it.dismiss()
                }
                .build()
        }

    }

    /**
     * Waits 300 ms, writes the start-calibration command, then enables notifications; the result
     * is setNotify's, or false when there is no connector.
     */
    override suspend fun onConnectorReady(): Boolean {
        // 下发开始标定指令
        delay(300)
        lockConnector?.write(CmdGenerator.lockCalibrate(cmdDevFlag, true))
        return lockConnector?.setNotify(true, lockGroup) ?: false
    }

    /**
     * Each call acts on the stage held before it. It updates the guide views, and from LOCKED on
     * it calls saveCalibrate, which advances currentStage itself after 500 ms; only the INIT
     * branch sets the stage directly.
     */
    private fun switchStage() {
        if (currentStage == STAGE_INIT) {
            binding.tvWatchVideo.isGone = true
            binding.tvReinstall.isGone = false
            binding.nsvMagnetGuide.root.isGone = true
            binding.groupGuide.isVisible = true
            binding.btnNext.setText(R.string.text_next)
            currentStage = STAGE_LOCKED
            if (lockGroup) {
                binding.ivCircle.load(R.mipmap.lock_group_calibrate_lock_manual)
                binding.tvTip.setText(null)
                binding.tvTipTitle.setText(R.string.lock_group_calibrate_lock)
            } else {
                binding.ivCircle.load(R.mipmap.lock_calibration_lock_manual)
                binding.tvTip.setText(null)
                binding.tvTipTitle.setText(R.string.close_your_door_manually_and_go_on)
            }
        } else if (currentStage == STAGE_LOCKED) {
            binding.tvWatchVideo.isGone = true
            binding.nsvMagnetGuide.root.isGone = true
            binding.groupGuide.isVisible = true
            binding.btnNext.setText(R.string.text_next)
            binding.tvReinstall.isGone = false
            // Saves the closed position; saveCalibrate then moves the stage to UNLOCKED and keeps
            // Next disabled until the lock moves.
            saveCalibrate(false)
            if (lockGroup) {
                binding.ivCircle.load(R.mipmap.lock_group_calibrate_unlock_manual)
                binding.tvTip.setText(R.string.lock_calibrate_unlock_hint)
                binding.tvTipTitle.setText(R.string.lock_group_calibrate_unlock)
            } else if (designateType == "NightLatchLock") {
                binding.tvTip.isGone = true
                binding.ivCircle.loadAssetGif("lock_lacth_calibrate_guide.gif")
                binding.tvTipTitle.setText(R.string.lock_calibrate_latch_tips)
            } else {
                binding.tvTip.isGone = false
                binding.ivCircle.load(R.mipmap.lock_calibrate_latch_unlock_manual)
                binding.tvTipTitle.setText(R.string.unlock_latch_manually_and_go_on)
            }
        } else if (currentStage == STAGE_UNLOCKED) {
            binding.tvWatchVideo.isVisible = true
            binding.nsvMagnetGuide.root.isGone = true
            binding.groupGuide.isVisible = true
            binding.btnNext.setText(R.string.text_next)
            binding.tvReinstall.isGone = false
            // Saves the open position; for a lock already marked as a night latch, saveCalibrate
            // skips the write but still advances to READY_TEST.
            saveCalibrate(true)
            if (lockGroup) {
                binding.ivCircle.load(R.mipmap.lock_group_calibrate_ajar)
                binding.tvTip.setText(null)
                binding.tvTipTitle.setText(R.string.lock_group_calibrate_ajar)
            } else {
                if (isNightLatch)
                    binding.ivCircle.load(R.mipmap.lock_calibrate_latch_lock_virtual)
                else
                    binding.ivCircle.load(R.mipmap.lock_calibrate_lock_virtual)
                binding.tvTip.setText(null)
                binding.tvTipTitle.setText(R.string.close_door_to_virtual_and_lock)
            }

        }
        // 标定测试
        else if (currentStage == STAGE_READY_TEST) {
            // Notifications are turned off before the magnet command, and the test screen opens
            // only after a 500 ms pause, with the loading dialog shown across these steps. The
            // test screen gets NightLatchLock as lockType only when isNightLatch was set.
            lifecycleScope.launchWhenCreated {
                dialog?.show()
                lockConnector?.setNotify(false, lockGroup)
                delay(500)
                lockConnector?.write(CmdGenerator.magnetCalibrate())
                dialog?.dismiss()

                ARouterUtil.navigation(
                    this@LockCalibrationActivity,
                    "/device/deviceLockCalibrateTest",
                    "deviceMac", device!!.uniqueId(),
                    "lockType", if (isNightLatch) "NightLatchLock" else "",
                    "lockAddSlave", addSlave
                                  )
                finish()
            }
        }
    }


    /**
     * Shows a loading dialog, writes the recover-calibration command and turns notifications off.
     * It then waits one second before the normal back handling closes the screen.
     */
    override fun onBackPressed() {
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        lifecycleScope.launch {
            lockConnector?.write(CmdGenerator.lockRecoverCali(cmdDevFlag))
            lockConnector?.setNotify(false, lockGroup)
            delay(1000)
            dialog?.dismiss()
            super.onBackPressed()
        }
    }

    /**
     * Snapshots the latest degrees, writes the save command and disables Next. After 500 ms it
     * moves to UNLOCKED when isOpen is false, or to READY_TEST when it is true.
     */
    private fun saveCalibrate(isOpen: Boolean) {
        lifecycleScope.launch {
            recordDegree = lastDegree
            recordSlaveDegree = lastSlaveDegree
            // When called from LOCKED, the write always happens; when called from UNLOCKED, it is
            // skipped once isNightLatch is set.
            if (currentStage != STAGE_UNLOCKED || !isNightLatch) {
                lockConnector?.write(CmdGenerator.saveCalibrate(cmdDevFlag, isOpen, isOpen))
            }
            binding.btnNext.isEnabled = false
            delay(500)
            // The stage changes only after the delay, so after the first save onStatusChanged
            // still sees LOCKED and leaves Next disabled until then.
            currentStage = if (!isOpen) STAGE_UNLOCKED else STAGE_READY_TEST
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
        sCharge: Boolean,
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
        // Only a disabled Next is reconsidered, and not while waiting in LOCKED. Next comes back
        // once the reported degree differs from the one recorded at the last save: with
        // recordDegree 30, a report of 30 keeps it off and 45 turns it on. Groups need both the
        // master and slave degrees changed, and single locks with bleVersion 64 or higher also
        // need a nonzero lockType when not adding a slave.
        if (currentStage != STAGE_LOCKED && !binding.btnNext.isEnabled) {
            if (lockGroup) {
                //要在标定开锁或者关锁的时候才能点击下一步
                binding.btnNext.isEnabled =
                    !(recordDegree == currentDegree || recordSlaveDegree == slaveCurrentDegree)
            } else {
                if ((device as PhysicalDevice).bleVersion >= 64 && !addSlave)
                    binding.btnNext.isEnabled =
                        !(recordDegree == currentDegree || lockType == 0)
                else
                    binding.btnNext.isEnabled = !(recordDegree == currentDegree)
            }
        }
        // Stored after the check, so the next saveCalibrate records the position from this report.
        lastDegree = currentDegree
        lastSlaveDegree = slaveCurrentDegree

        //每把锁理论上只需要判断一次
        if (!judgeComplete && !addSlave && currentStage == STAGE_UNLOCKED) {
            onLockTypeDetected(lockType)
        }

    }

    /**
     * Writes lock type 2, then triggers Next's click handler so the flow continues after the user
     * picks the night-latch option.
     */
    private fun setLockType() {
        lifecycleScope.launch {
            lockConnector?.write(CmdGenerator.setLockType(2))
            binding.btnNext.performClick()
        }
    }

    /**
     * Synchronized so the setTyping and firstDeteTypeTime checks are not interleaved if status
     * reports arrive on more than one thread.
     */
    @Synchronized
    private fun onLockTypeDetected(lockType: Int) {
        val time = System.currentTimeMillis()
        if (designateType == "NightLatchLock") {
            // setTyping is set before the coroutine runs, so this branch runs once even if more
            // reports arrive before judgeComplete is set inside it.
            if (lockType == 2 && !setTyping) {
                setTyping = true
                hideLoading()
                lifecycleScope.launch {
                    isNightLatch = true
                    lockConnector?.write(CmdGenerator.setLockType(2))
                    binding.btnNext.isEnabled = true
                    judgeComplete = true
                }
            } else if (lockType == 1) {
                // Type 1 starts a timer: the first report shows loading and stores its time. A
                // report more than 3000 ms later, for example at 3500 ms, hides loading, offers to
                // redo the calibration and ends detection.
                if (dialogNotDetectedType?.isShowing == false && firstDeteTypeTime != 0L && time - firstDeteTypeTime > 3000) {
                    hideLoading()
                    dialogNotDetectedType?.show()
                    judgeComplete = true
                }

                if (firstDeteTypeTime == 0L) {
                    showLoading(this)
                    firstDeteTypeTime = time
                }
            }
        } else {
            // For an undesignated lock that reports type 2 outside the Japanese locale, the user
            // is asked once. Choice 2 marks a night latch and writes the type, choice 3 continues
            // as a plain lock, and any other result leaves the stage unchanged.
            if (!LocaleUtil.isSysJa() && lockType == 2 && designateType == null) {
                judgeComplete = true
                LatchLockDialog(this) {
                    when (it) {
                        2 -> {//开门锁
                            isNightLatch = true
                            setLockType()
                        }
                        3 -> {//只开锁
                            isNightLatch = false
                            binding.btnNext.performClick()
                        }
                    }
                }.show()
            }
        }
    }
}
