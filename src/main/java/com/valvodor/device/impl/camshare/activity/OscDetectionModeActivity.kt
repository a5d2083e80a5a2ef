/*
 * Shows a settings screen with three detection modes: two fixed presets of osc_t1/osc_t2 seconds
 * and a custom mode edited with two seek bars. On setup it reads the device's cached
 * custom-command map and selects the mode whose preset matches the cached pair. On save it sends
 * the pair to the camera as hex-encoded JSON under command "236", then updates the cached map and
 * closes. The fields t1Value and t2Value hold the shared state: the seek bar listeners,
 * switchMode, the cache reads and the save handler all read or write them.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.HexUtil
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.databinding.ActivityOscDetectionModeBinding
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.tuya.smart.sdk.api.IResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceOscDeteMode)
class OscDetectionModeActivity : DeviceOperateActivity<ActivityOscDetectionModeBinding>() {

    /**
     * Current osc_t1 in seconds, kept in 20–60 by the seek bar offset. Its default equals the mode
     * 0 preset.
     */
    private var t1Value = 20
    /**
     * Current osc_t2 in seconds, kept in 5–60. Its default equals the mode 0 preset.
     */
    private var t2Value = 60

    override fun setup() {
        super.setup()
        val topbar: QMUITopBarLayout = binding.topbar

        // title
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.osc_detect_mode)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width so a long title is cut with an ellipsis on one
        // line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        // back button
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden right text
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right view is added with empty text and a no-op click, and it is hidden.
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

        // If setting the colors or the status bar throws, the stack trace is printed and setup
        // carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // Progress 0–40 plus the offset 20 gives 20–60 s. This max must stay in step with the
        // offsets used in the listener and in switchMode.
        binding.llCustomSeek.seekMaxLength.singleSeekbar.max = 40 // 20-60s
        // Progress 0–55 plus the offset 5 gives 5–60 s.
        binding.llCustomSeek.seekDuration.singleSeekbar.max = 55 // 5-60s

        binding.llCustomSeek.seekMaxLength.singleSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For example, progress 15 gives 35 s. The listener also fires when switchMode
                // sets progress in code, so that call rewrites t1Value.
                t1Value = progress + 20
                binding.llCustomSeek.sivMaxLength.rightTextView.text = "${t1Value}s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.llCustomSeek.seekDuration.singleSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                t2Value = progress + 5
                binding.llCustomSeek.sivDuration.rightTextView.text = "${t2Value}s"
                // The battery tip is shown only while the duration sits at its minimum of 5 s.
                binding.tvBatteryTips.visibility = if (t2Value == 5) View.VISIBLE else View.GONE
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })


        // Saves whatever t1Value and t2Value hold at that moment. Modes 0 and 1 overwrite both
        // fields with their preset, so a preset saves its fixed pair.
        binding.btnSave.clickWithTrigger {
            showLoading(this)
            val json = HashMap<String, Any>()
            json["osc_t1"] = t1Value
            json["osc_t2"] = t2Value
            val jsonStr = getGson().toJson(json)
            val jsonBytes = jsonStr.toByteArray()
            // The map becomes JSON such as {"osc_t1":20,"osc_t2":60}, then UTF-8 bytes, then a hex
            // string that publishCommand sends.
            val hexStr = HexUtil.bytesToHex(jsonBytes)
            TyCamManager.publishCommand("236", hexStr, object : IResultCallback {
                override fun onSuccess() {
                    // keep the cached device values in sync
                    val cmd = device!!.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND) as? HashMap<Any, Any>
                    cmd?.put("osc_t1", t1Value.toDouble())
                    cmd?.put("osc_t2", t2Value.toDouble())
                    hideLoading()
                    finish()
                }

                // On failure the screen stays open with the chosen values so the user can retry.
                override fun onError(code: String, error: String) {
                    hideLoading()
                    showToast(getString(R.string.operation_failed_please_retry))
                }
            })
        }

        binding.sivBatterySaving.clickWithTrigger {
            switchMode(0)
        }

        binding.sivMoreProtect.clickWithTrigger {
            switchMode(1)
        }

        binding.sivModeCustom.clickWithTrigger {
            // Entering custom mode restores the cached pair; a missing key falls back to the
            // current field, which may still hold the last preset's value.
            val cmd = device!!.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND) as? HashMap<*, *>
            t1Value = (cmd?.get("osc_t1") as Double?)?.toInt() ?: t1Value
            t2Value = (cmd?.get("osc_t2") as Double?)?.toInt() ?: t2Value
            switchMode(2)
        }

        // Picks the initial mode. If the cached value is not a map or is empty, no mode is
        // selected and the fields keep their defaults of 20/60.
        val cmd = device!!.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)
        if (cmd is HashMap<*, *>) {
            if (cmd.size > 0) {
                t1Value = (cmd["osc_t1"] as Double?)?.toInt() ?: t1Value
                t2Value = (cmd["osc_t2"] as Double?)?.toInt() ?: t2Value

                // An exact match to a preset selects that preset. For example, 60/5 selects mode
                // 1, while 30/60 selects custom.
                if (t1Value == 20 && t2Value == 60) {
                    switchMode(0)
                } else if (t1Value == 60 && t2Value == 5) {
                    switchMode(1)
                } else {
                    switchMode(2)
                }
            }
        }
    }

    /**
     * Modes 0 and 1 set their fixed pair and hide the custom sliders. Mode 2 keeps the current
     * pair and shows it on the sliders. Any other value changes nothing.
     */
    private fun switchMode(mode: Int) {
        when (mode) {
            0 -> {
                t1Value = 20
                t2Value = 60
                binding.llCustomSeek.root.visibility = View.GONE
                binding.sivBatterySaving.endIcon.isSelected = true
                binding.sivMoreProtect.endIcon.isSelected = false
                binding.sivModeCustom.endIcon.isSelected = false
                binding.tvBatteryTips.visibility = View.GONE
            }
            1 -> {
                t1Value = 60
                t2Value = 5
                binding.llCustomSeek.root.visibility = View.GONE
                binding.sivBatterySaving.endIcon.isSelected = false
                binding.sivMoreProtect.endIcon.isSelected = true
                binding.sivModeCustom.endIcon.isSelected = false
                binding.tvBatteryTips.visibility = View.GONE
            }
            2 -> {
                binding.sivBatterySaving.endIcon.isSelected = false
                binding.sivMoreProtect.endIcon.isSelected = false
                binding.sivModeCustom.endIcon.isSelected = true
                binding.llCustomSeek.root.visibility = View.VISIBLE
                // Progress is the value minus its offset. For example, 35 s gives progress 15, and
                // the listener maps it back to 35. SeekBar clamps progress to 0..max, so a cached
                // value outside the range would come back clamped through the listener. If the
                // progress does not change, the listener does not fire, which is why the labels
                // are also set directly below.
                binding.llCustomSeek.seekMaxLength.singleSeekbar.progress = t1Value - 20
                binding.llCustomSeek.seekDuration.singleSeekbar.progress = t2Value - 5
                binding.llCustomSeek.sivMaxLength.rightTextView.text = "${t1Value}s"
                binding.llCustomSeek.sivDuration.rightTextView.text = "${t2Value}s"
                // These labels show the fixed ends of each slider range and must match the max and
                // offset values above.
                binding.llCustomSeek.seekMaxLength.singleSeekbarLeftTv.text = "20s"
                binding.llCustomSeek.seekMaxLength.singleSeekbarRightTv.text = "60s"
                binding.llCustomSeek.seekDuration.singleSeekbarLeftTv.text = "5s"
                binding.llCustomSeek.seekDuration.singleSeekbarRightTv.text = "60s"
                binding.tvBatteryTips.visibility = if (t2Value == 5) View.VISIBLE else View.GONE
            }
        }
    }
}
