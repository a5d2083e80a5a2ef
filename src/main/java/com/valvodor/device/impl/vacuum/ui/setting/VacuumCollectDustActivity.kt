/*
 * Shows a dust-collection strength setting with three levels and a dust-collection switch for the
 * inherited device, and reports the chosen level back to the caller. setup builds the top bar,
 * marks the level passed in the intent, loads the switch state from QhsFatSdkManager and wires the
 * rows and switch. A level row click asks VacuumViewModel to send that level. Only once the
 * returned result emits does selectItem move the check mark and store the level as the activity
 * result.
 */
package com.valvodor.device.impl.vacuum.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityVacuumCollectDustBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import com.valvodor.device.util.QhsFatSdkManager

@Route(path = "/device/deviceVacuumCollectDust")
class VacuumCollectDustActivity : DeviceOperateActivity<ActivityVacuumCollectDustBinding>() {
    /**
     * Scoped to this activity; the same instance feeds observerLoadingStatus and every level
     * write.
     */
    private val mVacuumViewModel: VacuumViewModel by viewModels()

    /**
     * Level codes sent to the device and returned in the result. Their order is the reverse of the
     * on-screen rows, which selectItem maps to indexes 0, 1 and 2.
     */
    val LEVEL_GENTLY = 2
    val LEVEL_NORMAL = 1
    val LEVEL_STRONG = 0

    override fun setup() {
        super.setup()

        // Title bar: centered title, back button and a hidden right text
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.vacuum_setting_collect_dust)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width. On a 1080 px wide screen that is 648 px, and
        // longer text ends in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Colour failures are only printed, so setup goes on to set light status bar mode and the
        // rest of the screen.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        observerLoadingStatus(this, mVacuumViewModel)
        // A missing extra falls back to LEVEL_NORMAL. A value other than 0, 1 or 2 matches no
        // branch, so no row is marked until the user picks one.
        val vacuumCollectDustLevel = intent.getIntExtra("vacuumCollectDustLevel", LEVEL_NORMAL)
        when (vacuumCollectDustLevel) {
            LEVEL_GENTLY -> selectItem(LEVEL_GENTLY)
            LEVEL_NORMAL -> selectItem(LEVEL_NORMAL)
            LEVEL_STRONG -> selectItem(LEVEL_STRONG)
        }

        // The listener is detached while the loaded state is applied, so this programmatic change
        // is not written back through setDustCollectVisibility. It is then attached again.
        QhsFatSdkManager.getDustCollectVisibility(
            device!!.uniqueId()
        ) { visibility ->
            binding.sbCollectDust.setOnCheckedChangeListener(null)
            binding.sbCollectDust.isChecked = visibility
            binding.sbCollectDust.setOnCheckedChangeListener(onCollectDustListener())
        }

        // Each click starts a new write and a new observation. The row is marked only after the
        // result emits, so a write that never emits leaves the old mark.
        binding.llyLevelGently.clickWithTrigger {
            mVacuumViewModel.setCollectDustLevel(device!!, LEVEL_GENTLY)
                .observe(this) {
                    selectItem(LEVEL_GENTLY)
                }
        }

        binding.llyLevelNormal.clickWithTrigger {
            mVacuumViewModel.setCollectDustLevel(device!!, LEVEL_NORMAL)
                .observe(this) {
                    selectItem(LEVEL_NORMAL)
                }
        }

        binding.llyLevelStrong.clickWithTrigger {
            mVacuumViewModel.setCollectDustLevel(device!!, LEVEL_STRONG)
                .observe(this) {
                    selectItem(LEVEL_STRONG)
                }
        }

        // Attaches the write listener for user toggles. The visibility callback above attaches it
        // again after its own update.
        binding.sbCollectDust.setOnCheckedChangeListener(onCollectDustListener())
    }

    /**
     * Every user toggle writes the new checked state under the device's unique id.
     */
    private fun onCollectDustListener(): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { _, isChecked ->
            QhsFatSdkManager.setDustCollectVisibility(device!!.uniqueId(), isChecked)
        }
    }

    /**
     * Maps a level code to a row index: 2 gives 0, 0 gives 2, and any other value gives 1. An
     * unknown level such as 5 marks the normal row, yet 5 still goes into the result.
     */
    fun selectItem(level: Int) {
        val index = if (level == LEVEL_GENTLY) {
            0
        } else if (level == LEVEL_STRONG) {
            2
        } else {
            1
        }

        for ((i, view) in arrayOf(
            binding.ivSelLevelGently,
            binding.ivSelLevelNormal,
            binding.ivSelLevelStrong
        ).withIndex()) {
            if (i == index) {
                view.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps every row's layout the same when its mark is
                // hidden.
                view.visibility = View.INVISIBLE
            }
        }
        // Replaces the result on each selection, so the caller gets the last level chosen before
        // the activity finishes.
        val intent = Intent()
        intent.putExtra("vacuumCollectDustLevel", level)
        setResult(RESULT_OK, intent)
    }
}
