/*
 * Hosts the editor for one light action of a scene. `setup` builds a custom top bar, then reads
 * the action under "RN_MEM_DATA_KEY" from ARouter memory data. `initView` picks a device-specific
 * `Scene3ActionLight` from the device type, and that helper renders and edits the action. On save
 * the helper is asked for an error message; when there is none, `actionData` goes back under the
 * same key and the screen finishes with RESULT_OK. Activity results go to the helper, and preset
 * syncs refresh the white and color preset lists.
 */
package com.valvodor.scenepro.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityScene3LightActionEditBinding
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.ui.BulbBaseTabFragment
import com.valvodor.device.impl.bulb.ui.BulbPresetBaseActivity
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value

@Route(path = RoutePath.Scene3.scene3CommonActionEdit)
class Scene3LightActionEditActivity :
    BulbPresetBaseActivity<ActivityScene3LightActionEditBinding>() {

    /**
     * Null until `setup` reads it from memory data. `initView` and `saveActionData` dereference it
     * with `!!`, so the key must hold a value when this screen opens.
     */
    private var actionData: SceneTransferData<Scene3Detail<Value>>? = null
    /**
     * Assigned only in `initView`. `onActivityResult` uses it, so a result delivered before
     * `initView` runs would throw `UninitializedPropertyAccessException`.
     */
    private lateinit var actionLight: Scene3ActionLight

    /**
     * These preset lists go to the bulb helper when it is built. Reassigning the fields later, as
     * `presetSyncSuccess` does, does not change the lists the helper already holds.
     */
    private var whiteList: MutableList<BulbPresetBean>? = null
    private var colorList: MutableList<BulbPresetBean>? = null
    private var dynamicList: MutableList<BulbDynamicPresetBean>? = null

    override fun setup() {
        // Must run first, because `initView` reads `device.uniqueId()` to choose the helper.
        getDeviceFromExtra()

        binding.appbar.apply {
            val title = getString(R.string.scene_add_action_hint)
            val titleTv = TextView(this@Scene3LightActionEditActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // With a null title the view stays in the bar but is hidden.
                if (title != null) {
                    text = title
                } else {
                    text = ""
                    visibility = View.GONE
                }
                // Caps the title at 60% of the screen width, for example 648px on a 1080px screen,
                // and truncates anything longer to one line ending in an ellipsis.
                maxWidth = (getScreenWidth(this@Scene3LightActionEditActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@Scene3LightActionEditActivity, R.color.cc4))
            }
            setCenterView(titleTv)

            val leftBackIv = QMUIAlphaImageButton(this@Scene3LightActionEditActivity)
            leftBackIv.layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@Scene3LightActionEditActivity, 40),
                dp2px(this@Scene3LightActionEditActivity, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            leftBackIv.setImageResource(R.mipmap.common_back_black)
            leftBackIv.setOnClickListener {
                onBackPressed()
            }
            leftBackIv.setPadding(
                dp2px(this@Scene3LightActionEditActivity, 8),
                dp2px(this@Scene3LightActionEditActivity, 8),
                dp2px(this@Scene3LightActionEditActivity, 8),
                dp2px(this@Scene3LightActionEditActivity, 8)
            )

            addLeftView(
                leftBackIv,
                R.id.left_back_icon
            )
            // 添加右侧按钮 是hide状态
            val rightClearTv = QMUIAlphaTextView(this@Scene3LightActionEditActivity)
            rightClearTv.setTextColor(
                ContextCompat.getColor(
                    this@Scene3LightActionEditActivity,
                    R.color.cc4
                )
            )
            rightClearTv.text = ""
            rightClearTv.visibility = View.GONE
            rightClearTv.setPadding(QMUIDisplayHelper.dp2px(this@Scene3LightActionEditActivity, 8), 0, QMUIDisplayHelper.dp2px(this@Scene3LightActionEditActivity, 8), 0)
            rightClearTv.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
            rightClearTv.gravity = Gravity.CENTER_VERTICAL
            rightClearTv.setOnClickListener {
            }
            addRightView(
                rightClearTv,
                R.id.top_bar_right_text,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(
                        RelativeLayout.CENTER_VERTICAL
                    )
                }
            )
            // A failure while setting the white background or the translucent status bar is only
            // printed, and setup carries on.
            try {
                // 设置顶部背景色
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@Scene3LightActionEditActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@Scene3LightActionEditActivity,
                    ContextCompat.getColor(this@Scene3LightActionEditActivity, com.tuya.sdk.log.R.color.white)
                ) // 设置状态栏透明（沉浸式）
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Uses dark status bar content so it stays readable on the white bar.
            QMUIStatusBarHelper.setStatusBarLightMode(this@Scene3LightActionEditActivity)
            QMUITopBarWrapper(
                leftBackIv,
                titleTv,
                rightClearTv,
                this
            )
        }

        // Returns null when nothing is stored. A stored value of another class throws
        // `ClassCastException`. The generic arguments are not checked at runtime.
        actionData = ARouterUtil.getMemData(
            "RN_MEM_DATA_KEY"
        ) as SceneTransferData<Scene3Detail<Value>>?

        initView()

    }

    private fun initView() {
        val devType = DeviceUtil.getDevice(device.uniqueId())?.devType

        // The branch order is ceiling types, then the strip code, and every other type falls
        // through to the bulb helper.
        actionLight = when {
            DeviceType.ceilingTypes.contains(devType) -> {
                Scene3CeilingActionLight(this, binding, actionData!!)
            }

            devType == DeviceType.WoStrip.code -> {
                // This is a lazy, activity-scoped view model, created only when the strip branch
                // is taken.
                val deviceVM: DeviceViewModel by viewModels()
                Scene3StripActionLight(this, binding, actionData!!, deviceVM)
            }

            else -> {
                val bulbVM: BulbViewModel by viewModels()
                Scene3BulbActionLight(
                    this,
                    binding,
                    actionData!!,
                    bulbVM,
                    whiteList,
                    colorList,
                    dynamicList
                )
            }
        }

        actionLight.initView()

        binding.saveLayout.saveBto.clickWithTrigger {
            saveActionData()
        }
    }


    private fun saveActionData() {
        // A null or empty result means the action is valid. On failure `saveActionData()` is
        // called a second time to get the toast text, so whatever work it does runs twice.
        if (actionLight.saveActionData().isNullOrEmpty()) {
            // Puts the edited `actionData` back under the key it was read from, so the caller can
            // pick it up after RESULT_OK.
            ARouterUtil.putMemData(
                "RN_MEM_DATA_KEY",
                actionData!!
            )
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            SBToast.showToast(this, actionLight.saveActionData()!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after `super`, so the base activity handles the result first, then the helper.
        actionLight.onActivityResult(requestCode, resultCode, data)
    }

    override fun initWhiteShowColor(bulbPresetBean: BulbPresetBean) {
        // Maps the color temperature onto the bar by subtracting 2700. For example, `cw` 4000 sets
        // position 1300. The color the bar then shows becomes `showColor`, so this call also moves
        // `cwSeekBar`.
        binding.cwSeekBar.setColorBarPosition(bulbPresetBean.cw - 2700)
        bulbPresetBean.showColor = binding.cwSeekBar.color
    }

    override fun presetSyncSuccess() {
        super.presetSyncSuccess()
        // After a sync, rebuilds both lists from local presets: `true` gives the white list and
        // `false` the color list, each tagged with its tab type.
        whiteList = BulbCommonUtils.transNetPresetBean(
            BulbCommonUtils.getLocalPreset(true),
            BulbBaseTabFragment.TYPE_WHITE
        )
        colorList = BulbCommonUtils.transNetPresetBean(
            BulbCommonUtils.getLocalPreset(false),
            BulbBaseTabFragment.TYPE_COLOR
        )
    }


}
