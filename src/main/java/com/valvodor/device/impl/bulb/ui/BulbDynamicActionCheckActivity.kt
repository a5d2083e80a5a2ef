/*
 * Shows a bottom sheet of dynamic presets, marks the one matching the current preset and returns
 * the chosen index. Its input comes from ARouterUtil memory data under
 * "PARAMETER_DYNAMIC_PRESET_KEY" and "DYNAMIC_CHECK_DATA_KEY". On confirm the chosen preset is
 * written back under the first key, and the index goes in the result intent as
 * "SCHEDULE_INDEX_KEY". Opening plays a slide-in animation, and back, cancel and confirm all close
 * through the slide-out animation before finishing.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.ActivityDynamicActionCheckBinding
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean

@Route(path = RoutePath.deviceBulbDynamicActionCheck)
class BulbDynamicActionCheckActivity : BaseActivity<ActivityDynamicActionCheckBinding>() {
    /**
     * -1 means nothing is selected; confirm shows a tip instead of returning while it stays -1.
     */
    private var checkIndex = -1
    private var currPresetBean: BulbDynamicPresetBean? = null
    private var dynamics: ArrayList<BulbDynamicPresetBean> = arrayListOf()

    override fun onSetupSystemBar() {
        setupSystemBar(
            this,
            com.tuya.ota.R.color.transparent,
            true,
            false,
            R.color.background,
            isNavigationBarLight = false,
            actionBarSize = 0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window animation is turned off before super so only the custom slide-in plays.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {

        }

    }

    /**
     * finish runs only after the slide-out animation completes.
     */
    override fun onBackPressed() {
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) {
            finish()
        }
    }

    override fun setup() {
        currPresetBean =
            ARouterUtil.retrieveMemData("PARAMETER_DYNAMIC_PRESET_KEY") as BulbDynamicPresetBean?
        dynamics = ARouterUtil.retrieveMemData("DYNAMIC_CHECK_DATA_KEY")!! as ArrayList<BulbDynamicPresetBean>
        initView()
        refreshDynamicView()

    }

    private fun refreshDynamicView() {
        // If several items share the same presetParameter, the last one wins; with no match
        // checkIndex stays -1.
        dynamics.forEachIndexed { index, bulbDynamicPresetBean ->
            if (bulbDynamicPresetBean.presetParameter == currPresetBean?.presetParameter) {
                checkIndex = index
            }
        }
        binding.dynamicView.setColos(dynamics, checkIndex)
    }

    fun initView() {
        (binding.contentLayout.layoutParams as FrameLayout.LayoutParams).topMargin =
            getStatusBarHeight(this)
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnConfirm.setOnClickListener {
            if (checkIndex == -1) {
                TipUtil.showToast(this, R.string.bulb_dynamic_check_tip)
            } else {
                setResultOK(checkIndex)

            }

        }
        // Positions at or beyond the list size are ignored, keeping the previous selection.
        binding.dynamicView.setColorCallback { _, position ->
            if (position < dynamics.size) {
                checkIndex = position
                currPresetBean = dynamics[checkIndex]
            }

        }
    }

    private fun setResultOK(position: Int) {
        // The chosen preset is stored in memory data before finishing, so the caller can read it
        // along with the index.
        ARouterUtil.putMemData("PARAMETER_DYNAMIC_PRESET_KEY", currPresetBean!!)
        setResult(RESULT_OK, Intent().apply {
            putExtra("SCHEDULE_INDEX_KEY", position)
        })
        onBackPressed()
    }
}
