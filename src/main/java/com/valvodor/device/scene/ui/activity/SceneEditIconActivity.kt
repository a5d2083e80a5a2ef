/*
 * Lets the user pick an icon from a four-column grid and returns the choice to the calling screen.
 * The "pageFrom" extra picks one of two modes. In scene mode, tapping a cell only records the
 * choice, and the save text returns it. In device-settings mode there is no save button: each tap
 * writes the icon onto the device, uploads it through DeviceViewModel, then finishes with the
 * result. setup must fill fromPage, selectedResId and realIcon before initRecyclerView runs,
 * because the grid and its click handler read all three.
 */
package com.valvodor.device.scene.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.loading.SBLoadingDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.databinding.ActivitySceneEditIconBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.adapter.ScenesEditIconAdapter
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.data.getResourceEntryName
import com.valvodor.device.scene.data.getSceneSetIconList

@Route(path = RoutePath.sceneEditIcon)
class SceneEditIconActivity : DeviceOperateActivity<ActivitySceneEditIconBinding>() {

    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Every mode check uses contains("fromDeviceSettingPage"), so any value holding that substring
     * selects device-settings mode.
     */
    private lateinit var fromPage: String
    /**
     * Not cancelable, so it stays up until the upload observer in updateToServer dismisses it.
     */
    private val loadingDialog by lazy {
        SBLoadingDialog(this).also {
            it.setCancelable(false)
        }
    }
    /**
     * Holds a drawable resource id, not a name. It is converted back with getResourceEntryName
     * whenever a result is returned.
     */
    private var selectedResId: Int? = 0
    private var realIcon: String? = null //原有的真实设备图标

    override fun setup() {
        super.setup()
        // A missing extra becomes an empty string, so every later contains check is false and the
        // screen runs in scene mode.
        fromPage = intent.getStringExtra("pageFrom") ?: ""
        val title: String? = if (fromPage.contains("fromDeviceSettingPage")) resIdToString(R.string.home_device_icon_set) else
            resIdToString(R.string.home_pro_edit_scene_icon)
        // Device mode gets no save text because each grid tap already saves and finishes.
        val btnText = if (fromPage.contains("fromDeviceSettingPage")) null else R.string.save_text

        // Title bar: centered title, back button on the left, optional save text on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of screen width, for example 648 px on a 1080 px screen, and ends
        // longer text with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        if (btnText != null) {
            rightText.text = getString(btnText)
            rightText.visibility = View.VISIBLE
        } else {
            rightText.text = ""
            rightText.visibility = View.GONE
        }
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The right text spans the full bar height and centers its text vertically inside it.
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener {
            val intent = Intent()
            // Only reachable in scene mode, because the view is gone in device mode. It returns
            // the selected icon's entry name under "sceneSetIcon".
            intent.putExtra("sceneSetIcon", getResourceEntryName(selectedResId!!))
            setResult(RESULT_OK, intent)
            finish()
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If the color lookup or translucent call throws, the exception is printed and light
        // status-bar mode is still applied below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // The incoming "sceneSetIcon" name is resolved through getIconResId. The first entry of
        // the mode's icon list is also passed: the device-specific list in device mode, the scene
        // list otherwise.
        selectedResId = if (fromPage.contains("fromDeviceSettingPage")) {
            getIconResId(intent.getStringExtra("sceneSetIcon"), getIconList(device!!)[0])
        } else {
            getIconResId(intent.getStringExtra("sceneSetIcon"), getSceneSetIconList()[0])
        }
        // Captured before any tap changes the device, so a failed upload can restore it.
        realIcon = (device?.toPhysicalDevice())?.icon
        initRecyclerView()
    }

    /**
     * 初始化rv
     */
    private fun initRecyclerView() {
        val adapter = ScenesEditIconAdapter(device)
        adapter.setSelectedResId(selectedResId!!)
        // Scene mode only stores the tapped id. Device mode also changes the in-memory device icon
        // before uploading, so the upload carries the new value.
        adapter.setClickListener { selectedResId ->
            this.selectedResId = selectedResId
            if (fromPage.contains("fromDeviceSettingPage")) {
                (device?.toPhysicalDevice())?.icon = getResourceEntryName(this.selectedResId!!)
                updateToServer()
            }
        }
        // Four icons per row.
        binding.recyclerview.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerview.adapter = adapter
    }

    private fun updateToServer() {
        loadingDialog.show(resIdToString(R.string.net_requesting))
        // Built after the click handler set the new icon, so the request reflects the user's
        // choice.
        val deviceInfoNew = DeviceUtil.deviceInfoFrom(device!!)
        val successLiveData = deviceViewModel.updateDeviceV3(listOf(deviceInfoNew))
        // Each emission dismisses the loading dialog and finishes the activity, whether the update
        // succeeded or not.
        successLiveData.observe(this) {
            loadingDialog.dismiss()
            val intent = Intent()
            // On failure the device icon reverts to realIcon, or an empty string if there was
            // none. The caller receives the original icon under "deviceSetIcon".
            if (!it) {
                (device?.toPhysicalDevice())?.icon = realIcon?:""
                intent.apply {
                    putExtra("deviceSetIcon", realIcon)
                    SBToast.showToast(application, R.string.upload_icon_failed)
                }
            } else {
                // On success it posts true on the "homeConfigChangeDbChange" bus and persists the
                // changed device locally.
                LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
                DeviceRepo.saveDeviceToDb(device!!)
                intent.apply {
                    putExtra("deviceSetIcon", getResourceEntryName(selectedResId!!))
                }
            }
            // RESULT_OK is set in both branches, so callers can tell the outcomes apart only by
            // the returned "deviceSetIcon" value.
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
