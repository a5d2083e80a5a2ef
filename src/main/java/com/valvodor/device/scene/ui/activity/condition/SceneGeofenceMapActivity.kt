package com.valvodor.device.scene.ui.activity.condition

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.valvodor.common.ext.showToast
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivitySceneGeofenceMapBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.geofence.GeofenceMapViewModel

/**
 * The place and radius of a geofence condition, read from and written back to "conditionEntity".
 * No map is drawn (no map library is in the build): the place is found by name through the
 * location search, and the fence's address and radius show as text; a bar sets the radius.
 */
@Route(path = RoutePath.sceneGeofenceMap)
class SceneGeofenceMapActivity : BaseActivity<ActivitySceneGeofenceMapBinding>() {

    private val viewModel: GeofenceMapViewModel by viewModels()
    private var sceneCondition: ConditionsItem? = null
    private val searchReqCode = 0x7

    override fun setup() {
        binding.appbar.setCenterView(TextView(this).apply {
            setText(R.string.scene_geofence)
            setTextColor(ContextCompat.getColor(this@SceneGeofenceMapActivity, R.color.cc4))
        })
        val back = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
        }
        binding.appbar.addLeftView(back, R.id.left_back_icon)

        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity") as ConditionsItem?
        viewModel.initData(sceneCondition)
        viewModel.currentAddress.observe(this) { binding.address.root.text = it }
        // in place of the map's drag: the bar sets the radius, from DEFAULT_RADIUS (100 m) to 2000 m
        val radiusBar = findViewById<SeekBar>(R.id.radiusBar)
        viewModel.fenceRadius.observe(this) {
            binding.radius.root.text = "${it.toInt()}(M)"
            radiusBar.progress = (it - GeofenceMapViewModel.DEFAULT_RADIUS).toInt()
        }
        radiusBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) viewModel.setRadius(GeofenceMapViewModel.DEFAULT_RADIUS + progress)
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        binding.search.setOnClickListener { ARouterUtil.navigation(this, RoutePath.sceneSearchLocation, searchReqCode) }
        binding.save.setOnClickListener { save() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == searchReqCode && resultCode == RESULT_OK) {
            viewModel.handlePlaceSelected(ARouterUtil.retrieveMemData("conditionLocation") as ConditionItem?)
        }
    }

    private fun save() {
        // getData is empty until the fence has a place
        val data = viewModel.getData()
        val condition = sceneCondition
        if (data.isEmpty() || condition == null) {
            showToast(R.string.scene_please_select_location)
            return
        }
        condition.condition = data.toMutableList()
        ARouterUtil.putMemData("conditionEntity", condition)
        setResult(RESULT_OK)
        finish()
    }
}
