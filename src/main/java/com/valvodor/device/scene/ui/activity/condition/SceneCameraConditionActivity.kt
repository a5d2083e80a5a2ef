/*
 * Lets the user pick a camera scene condition and hands the edited condition back to the screen
 * that opened it. In setup it takes a ConditionsItem from ARouter memory under "conditionEntity",
 * builds the top bar with a centred title, a back button and a hidden right text view, then wires
 * three option views. Each option goes through setResultOK, which replaces the item's condition
 * list with one ConditionItem and gives the item an ID if it has none. It then rebuilds the name,
 * stores the item under the same key and finishes with RESULT_OK. The caller must store the entity
 * before launching, or setup throws.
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
import com.valvodor.device.databinding.ActivitySceneCameraConditionBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem

@Route(path = RoutePath.sceneConditionCamera)
class SceneCameraConditionActivity : BaseActivity<ActivitySceneCameraConditionBinding>() {
    /**
     * Set in setup before initView registers any click listener, so setResultOK always finds it
     * initialised.
     */
    private lateinit var sceneCondition: ConditionsItem

    override fun binding(): ActivitySceneCameraConditionBinding {
        return ActivitySceneCameraConditionBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // Throws NullPointerException if nothing is stored under the key, and ClassCastException
        // if the stored value is not a ConditionsItem.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity")!! as ConditionsItem
        val activity = this@SceneCameraConditionActivity
        binding.appbar.run {
            val barTitle = sceneCondition.getShowName(activity)
            val titleTextView = TextView(activity).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    com.tuya.ota.R.dimen.sp_16.resIdToDimens().toFloat()
                )
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                // A null show name hides the title view instead of showing an empty centre view.
                if (barTitle != null) {
                    text = barTitle
                } else {
                    text = ""
                    visibility = View.GONE
                }
                // Caps the title at 60% of the screen width: on a 1080 px screen that is 648 px,
                // and longer titles end in an ellipsis on a single line.
                maxWidth = (activity.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
            }
            setCenterView(titleTextView)
            val backImageButton = QMUIAlphaImageButton(activity).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    activity.dp2px(40),
                    activity.dp2px(40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
                setOnClickListener {
                    activity.onBackPressed()
                }
                setPadding(
                    activity.dp2px(8),
                    activity.dp2px(8),
                    activity.dp2px(8),
                    activity.dp2px(8)
                )
            }
            addLeftView(backImageButton, cn.valvodor.milebex.R.id.left_back_icon)
            val cancelTextView = QMUIAlphaTextView(activity).apply {
                setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
                text = ""
                // Starts empty and gone, so only the back button and the title are visible in the
                // bar.
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(activity, 8),
                    0,
                    QMUIDisplayHelper.dp2px(activity, 8),
                    0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            val cancelTextViewParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            cancelTextView.apply {
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                }
            }
            addRightView(cancelTextView, cn.valvodor.milebex.R.id.top_bar_right_text, cancelTextViewParams)
            // Any failure while looking up the colour or making the status bar translucent is only
            // printed, so setup still goes on to light mode and initView.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    activity,
                    ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
            QMUITopBarWrapper(backImageButton, titleTextView, cancelTextView, this@run)
        }
        // Sets the status bar to white again after the top bar helpers have run.
        StatusBarUtil.setStatusBarColor(this,resources.getColor(com.tuya.sdk.log.R.color.white))
        initView()
    }


    /**
     * The on and off options set basic_private to "true" or "false" under type "basicPrivate". The
     * sport option sets movementDetect to "true".
     */
    fun initView(){
        binding.onSetting.setOnClickListener {
            val conditionItem = ConditionItem().apply {
                name = "basic_private"
                status = "default"
                value = "true"
            }
            setResultOK("basicPrivate", conditionItem)
        }
        binding.offSetting.setOnClickListener {
            val conditionItem = ConditionItem().apply {
                name = "basic_private"
                status = "default"
                value = "false"
            }
            setResultOK("basicPrivate", conditionItem)
        }
        binding.sportSetting.setOnClickListener {
            val conditionItem = ConditionItem().apply {
                name = "movementDetect"
                status = "default"
                value = "true"
            }
            setResultOK("movementDetect", conditionItem)
        }


    }

    /**
     * Writes the choice into the shared sceneCondition rather than into a copy, then returns it
     * through ARouter memory.
     */
    private fun setResultOK(conditionType: String, conditionItem: ConditionItem){
        sceneCondition.conditionType = conditionType
        // Clearing before adding leaves exactly one condition, so an earlier choice on the same
        // item is dropped.
        sceneCondition.condition.clear()
        sceneCondition.condition.add(conditionItem)
        // TextUtils.isEmpty is true for null or "", so only an item without an ID gets a new one,
        // and an existing ID is kept. A null generated ID throws here.
        if (TextUtils.isEmpty(sceneCondition.conditionID)) {
            sceneCondition.conditionID = ConditionsItem.generateConditionId()!!
        }
        // Builds the name as the show name, then "✚", then the description; for example, "A" and
        // "B" give "A✚B".
        sceneCondition.name = sceneCondition.getShowName(this@SceneCameraConditionActivity)
            .plus("✚")
            .plus(sceneCondition.generateDescript(this@SceneCameraConditionActivity))
        // The result intent carries no data, so the caller has to read the condition back from
        // memory under this same key.
        ARouterUtil.putMemData("conditionEntity", sceneCondition)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
