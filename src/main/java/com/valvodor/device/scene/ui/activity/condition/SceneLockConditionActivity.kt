/*
 * Lets the user pick which lock or door state of one device triggers a scene, editing a
 * ConditionsItem handed over through ARouterUtil memory data under the key "conditionEntity".
 * setup reads that item, builds the top bar, pre-marks the row matching its current conditionType
 * and wires all five rows to onClick. A tap turns the row into a conditionType plus a single
 * ConditionItem. It then writes the item back under the same key and finishes with RESULT_OK. The
 * night-latch row is made visible only for devices whose "lockType" meta reads "NightLatchLock".
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneLockConditionBinding
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem


@Route(path = RoutePath.deviceLockSceneCondition)
class SceneLockConditionActivity : BaseActivity<ActivitySceneLockConditionBinding>(), View.OnClickListener{

    /**
     * Read in setup and mutated in onClick; onClick relies on setup having assigned it first.
     */
    private lateinit var sceneCondition : ConditionsItem
    /**
     * Indicator views in index order 0..4, matching the indices used by setSelectIndex, the when
     * in setup and the branches in onClick.
     */
    private lateinit var flagList: Array<View>

    override fun setup() {
        // The !! throws if nothing is stored under "conditionEntity", and the cast throws if the
        // stored object is not a ConditionsItem.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity")!! as ConditionsItem
        binding.run {
            appbar.apply {
                val string = sceneCondition.getShowName(this@SceneLockConditionActivity)
                val titleView = TextView(this@SceneLockConditionActivity).apply {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resIdToDimens(com.tuya.ota.R.dimen.sp_16)
                    )// 字体大小
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)// 加粗
                    // A null show name leaves the title empty and removed from layout.
                    if (string != null) text = string else {
                        text = ""
                            visibility = View.GONE
                    }
                    // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px,
                    // cutting longer names to one line ending in an ellipsis.
                    maxWidth= (getScreenWidth(this@SceneLockConditionActivity) *0.6).toInt()
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1

                    setTextColor(
                        ContextCompat.getColor(
                            this@SceneLockConditionActivity, cn.valvodor.milebex.R.color.cc4
                        )
                    )
                    // Inside this apply, this is the TextView, so setCenterView resolves on the
                    // enclosing appbar receiver.
                    setCenterView(this)
                }
                val backButton = QMUIAlphaImageButton(this@SceneLockConditionActivity)
                    .apply {
                        // A 40dp square button with 8dp padding on each side leaves a 24dp area
                        // for the back icon.
                        layoutParams = RelativeLayout.LayoutParams(
                            dp2px(
                                this@SceneLockConditionActivity,
                                40
                            ), dp2px(
                                this@SceneLockConditionActivity,
                                40
                            )
                        ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                        setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
                        setOnClickListener {
                            this@SceneLockConditionActivity.onBackPressed()
                        }
                        setPadding(
                            dp2px(this@SceneLockConditionActivity, 8),
                            dp2px(this@SceneLockConditionActivity, 8),
                            dp2px(this@SceneLockConditionActivity, 8),
                            dp2px(this@SceneLockConditionActivity, 8)
                        )
                    }
                addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

                // The right text is empty and GONE, so the bar shows no right action, but the view
                // still fills the right slot passed to QMUITopBarWrapper.
                val rightView = QMUIAlphaTextView(this@SceneLockConditionActivity).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this@SceneLockConditionActivity, cn.valvodor.milebex.R.color.cc4
                        )
                    )
                    text = ""
                    visibility = View.GONE
                    setPadding(
                        QMUIDisplayHelper.dp2px(
                            this@SceneLockConditionActivity,
                            8
                        ), 0, QMUIDisplayHelper.dp2px(this@SceneLockConditionActivity, 8), 0
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                }
                    .apply {
                        gravity = Gravity.CENTER_VERTICAL
                        setOnClickListener {

                        }

                    }
                // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
                addRightView(
                    rightView,
                    cn.valvodor.milebex.R.id.top_bar_right_text,
                    RelativeLayout.LayoutParams(-2, -1).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                )
                // Any exception from resolving the white color or making the status bar
                // translucent is only printed, and light status bar mode is still applied below.
                try {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this@SceneLockConditionActivity, com.tuya.sdk.log.R.color.white

                        )
                    )
                    QMUIStatusBarHelper.translucent(
                        this@SceneLockConditionActivity,
                        ContextCompat.getColor(this@SceneLockConditionActivity, com.tuya.sdk.log.R.color.white)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                QMUIStatusBarHelper.setStatusBarLightMode(this@SceneLockConditionActivity)
                QMUITopBarWrapper(
                    backButton, titleView, rightView, this
                )

            }


            // Clickable rows, kept in the same order as the indicators so index i names the same
            // state everywhere.
            val listTmp = arrayOf(
                rlLocked,
                rlUnlocked,
                rlClosed,
                rlOpened,
                rlNightLatch
            )

            val listSelectIndicator = arrayOf(
                viewLocked,
                viewUnlocked,
                viewClosed,
                viewOpened,
                viewNightLatch
            )

            flagList = listSelectIndicator

            sceneCondition.let {
                // An empty or unrecognised conditionType calls setSelectIndex for no row, so the
                // indicators keep their layout backgrounds.
                when (it.conditionType) {
                    "lock_locked" -> setSelectIndex(0)
                    "lock_unlocked" -> setSelectIndex(1)
                    "door_closed" -> setSelectIndex(2)
                    "door_open" -> setSelectIndex(3)
                    "lock_latchBoltLocked" -> setSelectIndex(4)
                }
            }

            // All rows share one listener, and onClick tells them apart by view id.
            listTmp.forEach {
                it.setOnClickListener(this@SceneLockConditionActivity)
            }

            // If no device is found for the ID, or its lockType is anything else, the night-latch
            // row keeps the visibility set in the layout.
            val physicalDevice = DeviceRepo.loadOnePhysicalDevice(sceneCondition.deviceID)
            when (physicalDevice?.getMeta("lockType", "")) {
                "NightLatchLock" -> {
                    rlNightLatch.visibility = View.VISIBLE
                }
            }

        }


    }

    /**
     * One tap commits the choice: the row decides four strings, the condition list is replaced by
     * one item, and the activity closes at once.
     */
    override fun onClick(v: View) {

        var condition = ""
        var conditionType = ""
        var name = ""
        var value = ""

        binding.run {
            when (v.id) {
                // The value code depends on the state: lock locked "2", unlocked "1", latch bolt
                // "3"; door closed "2", open "1". It is stored as a string alongside the name and
                // status.
                rlLocked.id -> {
                    setSelectIndex(0)
                    conditionType = "lock_locked"
                    name = "lock"
                    condition = "locked"
                    value = "2"
                }
                rlUnlocked.id -> {
                    setSelectIndex(1)
                    conditionType = "lock_unlocked"
                    name = "lock"
                    condition = "unlocked"
                    value = "1"
                }
                rlClosed.id -> {
                    setSelectIndex(2)
                    conditionType = "door_closed"
                    name = "door"
                    condition = "closed"
                    value = "2"
                }
                rlOpened.id -> {
                    setSelectIndex(3)
                    conditionType = "door_open"
                    name = "door"
                    condition = "open"
                    value = "1"
                }
                rlNightLatch.id -> {
                    setSelectIndex(4)
                    conditionType = "lock_latchBoltLocked"
                    name = "lock"
                    condition = "latchBoltLocked"
                    value = "3"
                }
            }

            val conditionItem = ConditionItem().apply {
                this.name = name
                this.status = condition
                this.value = value
            }
            // conditionType here uses the same strings that setup matches, so reopening the screen
            // pre-selects this row.
            sceneCondition.conditionType = conditionType
            // Clearing before adding keeps exactly one ConditionItem, whatever the list held
            // before.
            sceneCondition.condition.clear()
            sceneCondition.condition.add(conditionItem)
            // An existing ID is kept, so editing an existing condition keeps its ID; only a null
            // or empty one gets a new generated ID.
            if (sceneCondition.conditionID.isNullOrEmpty()) {
                sceneCondition.conditionID = ConditionsItem.generateConditionId()
            }

            // Stored under the same key setup read from, so the caller can fetch the updated
            // condition after receiving RESULT_OK.
            ARouterUtil.putMemData("conditionEntity", sceneCondition)
            setResult(RESULT_OK)
            finish()
        }

    }

    /**
     * Marks the indicator at index with the red circle and all others with gray; an index outside
     * 0..4 turns every indicator gray.
     */
    private fun setSelectIndex(index: Int) {
        flagList.forEachIndexed { subIndex, view ->
            if (subIndex != index) {
                view.setBackgroundResource(cn.valvodor.milebex.R.drawable.gray_circle)
            } else {
                view.setBackgroundResource(cn.valvodor.milebex.R.drawable.red_circle)
            }
        }
    }

}
