/*
 * Builds the preset-point list screen for a camera device. setup first fills the top bar with a
 * bold title, a back button and a hidden right text view, and styles the status bar. It then
 * attaches a list adapter whose row taps route to the edit screen with the device's unique id and
 * a one-based point index. For KVS device types it swaps in a site adapter fed from a view-model's
 * preset list, where adding a site creates a preset and reloads the list after a fixed pause.
 */
package com.valvodor.device.impl.camera.pantilt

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
import androidx.recyclerview.widget.LinearLayoutManager

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityPresetPointListBinding
import com.valvodor.device.impl.camera.pantilt.adapter.PanTiltPresetPointAdapter
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.kvs.adapter.KvsSiteAdapter
import com.valvodor.device.impl.camshare.view.EditSiteNameDialog
import com.valvodor.device.impl.kvs.dto.device.PresetItem
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.valvodor.device.impl.kvs.viewmodel.KvsShowViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Lists the preset points of a pan-tilt camera. Tapping a row opens the edit screen for that
 * point. A KVS camera's presets come from the cloud instead.
 */
@Route(path = RoutePath.devicePanTiltPresetPoints)
class PresetPointListActivity : TuyaCameraBaseActivity<ActivityPresetPointListBinding>() {
    /**
     * Set once in setup; the later `!!` depends on that assignment happening first.
     */
    private var pointAdapter: PanTiltPresetPointAdapter? = null

    /**
     * Overrides the base hook with false; nothing in this class reads home details.
     */
    override fun needGetHomeDetail(): Boolean = false

    override fun setup() {
        // Calls the base setup first, because the code below reads binding and device, which this
        // class never assigns itself.
        super.setup()
        // Captured because inside the `with(binding.layoutTopbar)` block `this` is the top bar,
        // not the activity.
        val activity: Activity = this
        with(binding.layoutTopbar) {
            val centerView = TextView(activity).apply {
                // The resolved dimension is passed with the pixel unit, so it is used as an
                // absolute pixel size.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    com.tuya.ota.R.dimen.sp_16.resIdToDimens()
                )
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = activity.getString(R.string.presets_title_text)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width, for example 648 px on a 1080 px
                // screen; longer text is cut with an ellipsis on one line.
                maxWidth = (activity.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.cc4
                    )
                )
            }
            setCenterView(centerView)
            val backButton = QMUIAlphaImageButton(activity).apply {
                // A 40 dp square button, centred vertically, with 8 dp padding on every side
                // around the icon.
                layoutParams = RelativeLayout.LayoutParams(
                    dp2px(activity, 40),
                    dp2px(activity, 40)
                ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { activity.onBackPressed() }
                setPadding(
                    dp2px(activity, 8),
                    dp2px(activity, 8),
                    dp2px(activity, 8),
                    dp2px(activity, 8)
                )
            }
            addLeftView(backButton, R.id.left_back_icon)
            // The right view starts empty and GONE but is still added, so the wrapper below gets
            // all three views.
            val rightView = QMUIAlphaTextView(activity).apply {
                setTextColor(ContextCompat.getColor(activity, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(activity, 8),
                    0,
                    QMUIDisplayHelper.dp2px(activity, 8),
                    0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightView.gravity = Gravity.CENTER_VERTICAL
            rightView.setOnClickListener { }
            addRightView(rightView, R.id.top_bar_right_text, rightParams)
            // Both colour lookups use another library's resources; any exception there is printed
            // and skipped, and the light status bar mode below is still applied.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    activity, ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
            // Built from the three views and the top bar; the returned object is not kept.
            QMUITopBarWrapper(backButton, centerView, rightView, this)
        }
        pointAdapter = PanTiltPresetPointAdapter()
        binding.rcvPointList.layoutManager = LinearLayoutManager(this)
        binding.rcvPointList.adapter = pointAdapter
        // The zero-based row position becomes a one-based index: the first row (position 0) sends
        // pointIndex 1. device!! throws if the device is null when a row is tapped.
        pointAdapter!!.setOnItemClickListener { _, _, position ->
            ARouterUtil.navigation(
                this@PresetPointListActivity,
                "/device/devicePanTiltPresetPointEdit",
                "deviceMac", device!!.uniqueId(),
                "pointIndex", position + 1
            )
        }
        // A KVS camera's presets are kept on the cloud: the page lists them as its live page does.
        if (DeviceType.kvsCameras.contains(device?.devType)) {
            val sites = KvsSiteAdapter()
            // Replacing the adapter means the pointAdapter click handler above no longer receives
            // taps for these devices.
            binding.rcvPointList.adapter = sites
            // Each call creates a new view-model and adds another observer tied to this activity's
            // lifecycle; null emissions are ignored.
            val load = { KvsShowViewModel().getPresetList(device!!.uniqueId()).observe(this) { it?.let { list -> sites.setData(list.presetList) } } }
            load()
            // Add saves the camera's present position under the name given, then the list is read again.
            sites.setCamSiteCallBack(object : KvsSiteAdapter.CamSiteCallBack {
                override fun addSite() {
                    EditSiteNameDialog(this@PresetPointListActivity, object : EditSiteNameDialog.DialogCallBack {
                        override fun confirm(name: String) {
                            KvsCamUtils.createPreset(device!!.uniqueId(), name)
                            // The reload does not wait for createPreset to report completion; it
                            // runs 1.5 s later, and lifecycleScope cancels it if the activity is
                            // destroyed first.
                            lifecycleScope.launch { delay(1500); load() }
                        }

                        override fun cancel() {}
                    }).show()
                }

                // Tapping or deleting a site has no effect on this screen.
                override fun clickSite(curPointBean: PresetItem) {}

                override fun deleteSite(curPointBean: PresetItem) {}
            })
        }
    }
}
