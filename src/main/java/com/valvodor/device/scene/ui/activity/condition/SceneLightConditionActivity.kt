/*
 * Lets the user pick whether a light device turning on, turning off or toggling triggers a scene
 * condition. setup reads the condition object from ARouter's in-memory store under
 * "conditionEntity" and builds the top bar. It then calls initListener, which wires the three
 * option rows. Picking a row calls setResult, which rewrites the condition to hold one entry,
 * writes the same object back under that key and closes the screen with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.condition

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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivitySceneBulbActionBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem

@Route(path = RoutePath.sceneConditionLight)
class SceneLightConditionActivity : BaseActivity<ActivitySceneBulbActionBinding>() {
    /**
     * Assigned in setup; because it is lateinit, any access before setup throws.
     */
    private lateinit var sceneCondition: ConditionsItem
    /**
     * Device type codes whose screens hide the toggle option; initListener checks the condition's
     * target against this list.
     */
    private val toggleHidden = arrayListOf(
        DeviceType.WoFan2.code,
        DeviceType.WoHumi2.code
    )

    override fun setup() {
        // The `!!` and the cast throw if nothing, or something other than a ConditionsItem, is
        // stored under this key, so the entity must be stored there before this screen is routed
        // to.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity")!! as ConditionsItem

        // Title bar: centered title, back button on the left, hidden text on the right
        val topbarActions = binding.topbarActions
        val showName = sceneCondition.getShowName(this)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null show name hides the title view, leaving the bar with only the back button.
        if (showName != null) {
            titleView.text = showName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, so a long
        // name ends in an ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbarActions.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbarActions.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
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
        // The empty listener makes the view clickable, but tapping it does nothing.
        rightText.setOnClickListener { }
        topbarActions.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // A failure in the colour lookup or the status-bar tint is only printed, so setup still
        // goes on to light mode and the listeners.
        try {
            topbarActions.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbarActions)

        initListener()

    }

    private fun initListener() {
        binding.itemTurn.setOnSettingItemListener {
            setResult("switch", "on", "0")
        }

        binding.itemClose.setOnSettingItemListener {
            setResult("switch", "off", "0")
        }

        binding.itemToggle.setOnSettingItemListener {
            setResult("switch", "toggle", "0")
        }

        // Only the toggle row is hidden; the on and off rows stay available for every target.
        if (toggleHidden.contains(sceneCondition.target)) {
            binding.itemToggle.visibility = View.GONE
        }
    }

    /**
     * Overloads Activity.setResult(Int); the row listeners call this three-string version, and it
     * calls the Int version to report success.
     */
    fun setResult(name: String, status: String, value: String) {
        // Clearing first keeps exactly one ConditionItem, so picking another option replaces the
        // old entry instead of appending.
        sceneCondition.condition.clear()
        sceneCondition.condition.add(ConditionItem(name, status, value))
        sceneCondition.conditionType = name
        // An existing ID is kept, so a condition being edited keeps its identity; only a condition
        // with an empty ID gets a generated one.
        if (TextUtils.isEmpty(sceneCondition.conditionID)) {
            sceneCondition.conditionID = ConditionsItem.generateConditionId()!!
        }
        // Joins the show name and the generated description with "✚"; with a null show name, the
        // name starts with the separator.
        sceneCondition.name = "${sceneCondition.getShowName(this) ?: ""}✚${sceneCondition.generateDescript(this)}"
        // Stores the same mutated object back under the key it was read from, so the opener can
        // fetch it after RESULT_OK.
        ARouterUtil.putMemData("conditionEntity", sceneCondition)
        setResult(Activity.RESULT_OK)
        finish()
    }

}
