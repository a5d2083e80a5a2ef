/*
 * Offers three detection triggers for a camera scene condition, all of condition type
 * "movementDetect" and told apart only by the item value: ipc_motion, ipc_human or ipc_cat. setup
 * takes the ConditionsItem stored in ARouterUtil memory under "conditionEntity", builds a white
 * top bar titled with its show name, and wires the three clicks. Whichever option is tapped,
 * setResultOK makes it the condition's only item and fills in a missing id. It then rebuilds the
 * display name, stores the object back under the same key and finishes with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneCamOscConditionBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem

@Route(path = RoutePath.sceneConditionCamOsc)
class SceneCamOscConditionActivity : BaseActivity<ActivitySceneCamOscConditionBinding>() {

    /**
     * This field must be set in setup before the title or any click handler reads it. The caller
     * sees changes through the shared "conditionEntity" entry.
     */
    private lateinit var sceneCondition: ConditionsItem

    override fun setup() {
        // A missing entry throws NullPointerException and an entry of another type throws
        // ClassCastException, so the caller must store the condition before opening this screen.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity")!! as ConditionsItem
        // Title bar: centered title, back button and a hidden right text
        val activity: Activity = this
        val appbar = binding.appbar
        val showName = sceneCondition.getShowName(this)
        val context: Context = activity
        val view = TextView(context)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // With no show name the title view is hidden, not left blank.
        if (showName != null) {
            view.text = showName
        } else {
            view.text = ""
            view.visibility = View.GONE
        }
        // The title is limited to 60% of the screen width on a single ellipsized line; a 720 px
        // screen allows 432 px.
        view.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        view.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        appbar.setCenterView(view)
        val button = QMUIAlphaImageButton(context)
        val params = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        button.layoutParams = params
        button.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        button.setOnClickListener { activity.onBackPressed() }
        button.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        appbar.addLeftView(button, cn.valvodor.milebex.R.id.left_back_icon)
        // The right slot is filled with an empty, hidden text view whose click does nothing.
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // A failure looking up the white colour or making the status bar translucent is printed,
        // and the light-mode and colour calls below still run.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(button, view, rightView, appbar)
        StatusBarUtil.setStatusBarColor(activity, resources.getColor(com.tuya.sdk.log.R.color.white))
        initView()
    }

    /**
     * The three handlers differ only in the value string, and each passes "movementDetect" as both
     * the condition type and the item name.
     */
    fun initView() {
        binding.iveMoveDetect.setOnClickListener {
            val conditionItem = ConditionItem()
            conditionItem.name = "movementDetect"
            conditionItem.status = "default"
            conditionItem.value = "ipc_motion"
            setResultOK("movementDetect",conditionItem)
        }
        binding.ivePeopleDetect.setOnClickListener {
            val conditionItem = ConditionItem()
            conditionItem.name = "movementDetect"
            conditionItem.status = "default"
            conditionItem.value = "ipc_human"

            setResultOK("movementDetect",conditionItem)
        }
        binding.ivePetDetect.setOnClickListener {
            val conditionItem = ConditionItem()
            conditionItem.name = "movementDetect"
            conditionItem.status = "default"
            conditionItem.value = "ipc_cat"

            setResultOK("movementDetect",conditionItem)
        }
    }

    private fun setResultOK(conditionType:String,conditionItem : ConditionItem) {
        sceneCondition.conditionType = conditionType
        // Clearing first means any earlier choice is dropped, so the condition ends with exactly
        // one item.
        sceneCondition.condition.clear()
        sceneCondition.condition.add(conditionItem)
        // Only an empty or null id is replaced, so an existing condition keeps its id when edited
        // again.
        if (TextUtils.isEmpty(sceneCondition.conditionID)) {
            sceneCondition.conditionID = ConditionsItem.generateConditionId()
        }
        // The name is built as show name, ✚, then description; for example, "Cam" and "human" give
        // "Cam✚human".
        sceneCondition.name = "${sceneCondition.getShowName(this)}✚${sceneCondition.generateDescript(this)}"
        // The edited object goes back under the same key before finish, so the caller can read it
        // when it gets RESULT_OK.
        ARouterUtil.putMemData("conditionEntity", sceneCondition)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
