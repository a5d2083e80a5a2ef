/*
 * Lets the user pick an hours-and-minutes delay and an on/off switch mode for a scene action, then
 * returns them to the caller as one string. setup() builds a top bar with a bold title, a back
 * button and a right-hand text view, and hands these to QMUITopBarWrapper with a save handler.
 * When save is pressed, the handler reads the two wheels, rejects a zero duration, and calls
 * setResultOk(). setResultOk() packs the switch mode and the total in seconds into the result
 * Intent and closes the page.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityPlugminiSceneDelayBinding

@Route(path = RoutePath.sceneActionPlugMiniDelay)
class ScenePlugMiniSceneDelayActivity : BaseActivity<ActivityPlugminiSceneDelayBinding>() {
    override fun setup() {
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.ptwo_platform_delay)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, truncated to 0.6 and then to an Int, so a
            // 1080 px wide screen gives 648 px. Longer titles are cut to one line ending in an
            // ellipsis.
            maxWidth = (context.getScreenWidth()*0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, com.valvodor.basecomponent.R.color.cc4))
        }
        binding.appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
                .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(com.valvodor.basecomponent.R.mipmap.common_back_black)
            // The back arrow follows the same path as the system back key.
            setOnClickListener{ onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        binding.appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, com.valvodor.basecomponent.R.color.cc4))
            text = ""
            // Created hidden and with empty text. It is given to QMUITopBarWrapper below together
            // with the save label and the save handler.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context,8), 0, QMUIDisplayHelper.dp2px(context,8), 0)
            textSize = 16F
        }
        binding.appbar.addRightView(rightTextView, R.id.top_bar_right_text, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }.also {
            rightTextView.gravity = Gravity.CENTER_VERTICAL
            rightTextView.setOnClickListener {  }
        })
        // If either colour lookup or the translucent call throws, the trace is printed and setup
        // continues without that styling. The light status bar mode is still applied afterwards.
        try {
            binding.appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, binding.appbar).replaceRightImage2Text(this, R.string.text_save) {
            // Each wheel's current item is cast to String and parsed as a decimal integer. A
            // leading zero parses fine, so "05" gives 5.
            val hour = Integer.parseInt(binding.timeLump.hourWheel.data[binding.timeLump.hourWheel.currentItemPosition] as String)
            val min = Integer.parseInt(binding.timeLump.minWheel.data[binding.timeLump.minWheel.currentItemPosition] as String)
            // A delay of 0 h 0 min is refused with a toast, and the page stays open so the user
            // can choose again.
            if (hour == 0 && min == 0) {
                TipUtil.showToast(this,R.string.error_please_try_again)
            } else {
                setResultOk(hour, min)
            }
        }
    }

    /*  设置页面的返回结果  */
    private fun setResultOk(hour: Int, min: Int) {
        // The result is built as "<mode>;<seconds>". The mode is "on" only when the onRb button is
        // checked, and "off" for any other checked id, including none.
        val switchMode = StringBuilder()
        if (binding.switchLump.radioGroup.checkedRadioButtonId == R.id.onRb) {
            switchMode.append("on")
        } else {
            switchMode.append("off")
        }
        switchMode.append(";")
            .append(hour * 3600 + min * 60)
        val output = Intent().apply {
            putExtra (
                "PTWO_SCENE_ACTION_DELAY_KEY",
                switchMode.toString()
            )
        }
        // The caller receives the string in the Intent under PTWO_SCENE_ACTION_DELAY_KEY, and the
        // page closes right away.
        setResult(Activity.RESULT_OK, output)
        finish()
    }

}
