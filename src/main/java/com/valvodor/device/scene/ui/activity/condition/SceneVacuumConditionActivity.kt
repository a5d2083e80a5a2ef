/*
 * Lets the user pick one trigger condition for a vacuum scene, either "start" or "dock". setup
 * first loads the shared ConditionsItem from ARouterUtil's in-memory store under "conditionEntity"
 * into the lateinit field, builds the top bar and then calls initView to wire the two choices.
 * Each choice builds a ConditionItem and passes it with its type to setResultOK. setResultOK edits
 * the shared object, stores it back under the same key and finishes with RESULT_OK.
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
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.valvodor.device.databinding.ActivitySceneVacuumConditionBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem

@Route(path = RoutePath.sceneConditionVacuum)
class SceneVacuumConditionActivity : BaseActivity<ActivitySceneVacuumConditionBinding>() {

    private lateinit var sceneCondition: ConditionsItem

    override fun setup() {
        // A missing value or one of another type makes this cast throw, because the target type is
        // non-null.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity") as ConditionsItem

        // Title bar: centered title, back button on the left, hidden text action on the right
        val activity: Activity = this
        val appbar: QMUITopBarLayout = binding.appbar
        val showName = sceneCondition.getShowName(this)
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // With a null display name the title view is hidden rather than left blank.
        if (showName != null) {
            titleView.text = showName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title may use at most 60% of the screen width on one line, cut with an ellipsis. A
        // 720 px screen allows 432 px.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        // A 40dp square with 8dp padding per side leaves 24dp for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        appbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(activity)
        rightView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // Any exception while applying the white bar or translucent status bar is printed, and
        // setup continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)

        // This runs after the QMUI status-bar calls, so it sets the status-bar color again to
        // white as the last step.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(com.tuya.sdk.log.R.color.white))

        initView()
    }

    private fun initView() {
        binding.svClean.clickWithTrigger {
            // The "start" choice stores name "start", status "default" and value "1". The same
            // string "start" is used as the condition type.
            val conditionItem = ConditionItem()
            conditionItem.name = "start"
            conditionItem.status = "default"
            conditionItem.value = "1"
            setResultOK("start", conditionItem)
        }
        binding.svDock.clickWithTrigger {
            // The "dock" choice stores value "5" with status "default", and "dock" is both the
            // item name and the condition type.
            val conditionItem = ConditionItem()
            conditionItem.name = "dock"
            conditionItem.status = "default"
            conditionItem.value = "5"
            setResultOK("dock", conditionItem)
        }
    }

    /**
     * The type is set and the list is cleared before the single new item is added. A previous
     * "start" condition is therefore fully replaced by "dock", never kept beside it.
     */
    private fun setResultOK(conditionType: String, conditionItem: ConditionItem) {
        sceneCondition.conditionType = conditionType
        sceneCondition.condition.clear()
        sceneCondition.condition.add(conditionItem)

        // An ID is generated only when none exists, so an edited condition keeps the ID it already
        // had.
        if (TextUtils.isEmpty(sceneCondition.conditionID)) {
            sceneCondition.conditionID = ConditionsItem.generateConditionId()
        }
        // The name is rebuilt after the new item is in place, so generateDescript reflects it. It
        // joins the display name and description with "✚".
        sceneCondition.name = "${sceneCondition.getShowName(this)}✚${sceneCondition.generateDescript(this)}"

        // The entry is written back before finishing, so the stored value holds the edit when
        // RESULT_OK is delivered.
        ARouterUtil.putMemData("conditionEntity", sceneCondition)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
