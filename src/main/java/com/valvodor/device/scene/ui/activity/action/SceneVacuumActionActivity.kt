/*
 * Lets the user pick one vacuum command for a scene action and hands the edited action back to the
 * caller. setup reads the ActionsItem from the in-memory route store under "actionEntity", builds
 * the top bar and status bar, then calls initView, which must run after action is set because it
 * reads the device type. Each row click fills the action's Value with a command and parameter
 * through setResultOk, which stores the same object back under the same key, sets RESULT_OK and
 * closes the screen.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityVacuumSelectActionBinding
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

@Route(path = RoutePath.sceneActionVacuum)
class SceneVacuumActionActivity : BaseActivity<ActivityVacuumSelectActionBinding>() {
    private val mVacuumUtil: VacuumUtil by lazy { VacuumUtil() }

    private lateinit var action: ActionsItem

    override fun setup() {
        // The caller must have stored an ActionsItem under this key first: a missing entry makes
        // the !! throw, and a different type makes the cast throw.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem

        //标题
        val appbar: QMUITopBarLayout = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.scene_add_action_hint)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080 px wide screen it is at most 648
        // px and longer text ends in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        appbar.setCenterView(titleView)

        //返回按钮
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        // Going back leaves the screen without writing the action back or setting RESULT_OK.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        //完成按钮
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        initStatusBar()
        QMUITopBarWrapper(backButton, titleView, rightText, appbar)
        // Runs after initStatusBar, so this white status bar color is the one applied last.
        StatusBarUtil.setStatusBarColor(
            this@SceneVacuumActionActivity,
            this.resources.getColor(com.tuya.sdk.log.R.color.white)
        )
        initView()
    }

    /**
     * Paints the top bar and status bar white; any exception from those calls is only printed, and
     * light mode, which gives dark status bar icons, is still applied afterwards.
     */
    private fun initStatusBar() {
        try {
            binding.appbar.setBackgroundColor(
                ContextCompat.getColor(
                    this@SceneVacuumActionActivity,
                    com.tuya.sdk.log.R.color.white
                )
            )
            //设置透明状态栏
            QMUIStatusBarHelper.translucent(
                this@SceneVacuumActionActivity,
                ContextCompat.getColor(this@SceneVacuumActionActivity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置状态栏字体为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this@SceneVacuumActionActivity)
    }

    private fun initView() {
        // Every fixed command row passes "default" as its parameter; only the gear row sends a
        // chosen value.
        binding.svClean.clickWithTrigger {
            setResultOk("start", "default")
        }
        binding.svPause.clickWithTrigger {
            setResultOk("stop", "default")
        }
        binding.svDock.clickWithTrigger {
            setResultOk("dock", "default")
        }
        binding.svGear.clickWithTrigger {
            // The dialog hands back the chosen gear, and its string form becomes the parameter of
            // the "PowLevel" command.
            mVacuumUtil.showGearSwitchDialog(this) {
                setResultOk("PowLevel", it.toString())
            }
        }
        // Only an action whose value carries the WoVacuumS1Mini device type code shows the collect
        // row and the gear row's divider. For any other type, including a null value, both stay
        // hidden.
        if (action.value?.deviceType == DeviceType.WoVacuumS1Mini.code) {
            binding.svGear.setDividerVisibility(View.VISIBLE)
            binding.svCollect.isVisible = true
            binding.svCollect.clickWithTrigger {
                setResultOk("startCollect", "default")
            }
        } else {
            binding.svGear.setDividerVisibility(View.GONE)
            binding.svCollect.isVisible = false
        }
    }

    private fun setResultOk(cmd: String, params: String) {
        // Throws if the action arrived without a value, since the command is written into it.
        val value: Value = action.value!!
        value.deviceCmd = cmd
        value.cmdType = "command"
        value.parameter = params
        // Only a new action (empty ID) gets an ID. The name suffix is rewritten on every save, so
        // it stays current and is never appended twice.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        action.name = action.showName + "✚" + action.generateDescript(this)

        // Puts the same edited object back under the key it was read from, so the caller reads the
        // result from the memory store rather than from an Intent.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

}
