/*
 * Widget configuration page for a single scene. It shows a loading tip, asks SingleSceneViewModel
 * for scenes grouped by family, and hands each emission to the base class list. The chosen scene
 * is drawn through SingleSceneWidget.
 */
package com.valvodor.widget

import androidx.activity.viewModels

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.base.BaseWidgetConfigActivity

class SingleSceneCfgActivity : BaseWidgetConfigActivity() {

    private val viewModel by viewModels<SingleSceneViewModel>()

    override fun setup() {
        super.setup()
        binding.tvTips.setText(R.string.widget_scene_create_first)
        // Dismissed by the sceneList emission; getAllUserScene posts an empty list when logged out.
        val loadingPop = TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
        viewModel.sceneList.observe(this) {
            loadingPop.dismiss()
            setList(it)
        }
        viewModel.getAllUserScene()
    }

    override fun getPageTitle(): Int = R.string.widget_select_sense

    /**
     * Passing false draws the widget without its loading indicator.
     */
    override fun onWidgetUpdate(widgetObject: WidgetObject) =
        SingleSceneWidget().onWidgetUpdate(this, widgetObject, false)

}
