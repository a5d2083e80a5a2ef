/*
 * Offers to attach the current smart lock to a hub, or to skip straight to the lock guide. setup
 * builds the top bar and reads the lockAddSlave extra. Tapping start runs connectHub, which keeps
 * only hubs whose simplified MAC appears among the current family's room ids, picks one, and sends
 * updated lock info through DeviceViewModel.updateDeviceV3. On success it copies the cloud flag,
 * topics and parent MAC into the local database. Both buttons end in toGuidePage, and both need
 * the inherited device to be set.
 */
package com.valvodor.device.impl.lock.ui.hub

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockConnectHubBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import java.util.ArrayList

@Route(path = RoutePath.deviceLockConnectHub)
class LockConnectHubActivity : DeviceOperateActivity<ActivityLockConnectHubBinding>() {
    /**
     * Read from the "lockAddSlave" intent extra in setup, defaulting to false, and passed on
     * unchanged to the guide page.
     */
    private var addSlave: Boolean = false
    private val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * Kept as a field so the observer callback in connectHub can dismiss it; it stays null until
     * the first connect attempt.
     */
    private var loadingDialog: LoadingWindow? = null

    override fun binding() = ActivityLockConnectHubBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val topbar = binding.topbar

        // Title
        val titleView = TextView(this)
        // The dimension is resolved in pixels, which is why the unit is COMPLEX_UNIT_PX rather
        // than SP.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.smart_lock_connect_to_a_hub)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, e.g. 648 px on a 1080 px screen; longer text is
        // cut to one line ending in an ellipsis.
        titleView.setMaxWidth((getScreenWidth(this) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden, empty right text
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If the colour lookup or translucent status bar setup throws, only a stack trace is
        // printed and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        // Read after the top bar is built but before any click can fire, so both buttons see the
        // final value.
        addSlave = intent.getBooleanExtra("lockAddSlave", false)

        binding.clStart.setOnClickListener { connectHub() }
        binding.tvSkipNow.clickWithTrigger {
            toGuidePage()
        }
    }

    private fun connectHub() {
        // Flattens the sortArray entries of every room in the current family. A null room list
        // leaves this empty, so no hub matches and the lock is updated without a parent hub.
        val familyRoomIds = arrayListOf<String?>().also { ids ->
            ISpaceDataService.getInstance().getCurRoomsForFamily(FamilyManager.getCurFamilyId())
                ?.forEach {
                    ids.addAll(it.sortArray)
                }
        }
        val hubArray = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType()).toMutableList()
        val hubs: MutableList<PhysicalDevice> = ArrayList()
        // Only hubs that belong to the current family
        for (hub: PhysicalDevice in hubArray) {
            // The hub MAC is simplified before the lookup because containment is checked against
            // the room id list.
            val simpleHubMac = DeviceController.simplifyMac(hub.deviceMac)
            if (familyRoomIds.contains(simpleHubMac)) {
                hubs.add(hub)
            }
        }
        loadingDialog = TipUtil.showLoading(this)
        // device must be non-null here; this throws otherwise.
        val info = DeviceUtil.deviceInfoFrom(device!!)
        // Both of these values are sent on every attempt, even when no family hub was found.
        info.cloudServiceAble = true
        info.deviceDetail?.remote = "on"

        if (hubs.isNotEmpty()) {
            // Prefer a hub that is already connected to the cloud
            var hub = hubs[0]
            for (pDevice in hubs) {
                if (pDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                    hub = pDevice
                    break
                }
            }
            info.deviceDetail?.subtopic = hub.subTopic
            info.deviceDetail?.pubtopic = hub.pubTopic
            // The parent is stored in the form returned by revivificationMac, while the filter
            // above compared simplified MACs.
            info.deviceDetail?.parentDevice =
                DeviceController.revivificationMac(hub.deviceMac)
        }

        // The result is observed with this activity as lifecycle owner, so the callback runs only
        // while the screen is alive.
        deviceViewModel.updateDeviceV3(listOf(info)).observe(this) { b ->
            if (b) {
                // Reloads the lock by its simplified id so the local record matches what was sent;
                // fields missing from deviceDetail become empty strings. If no record is found,
                // the save is skipped but navigation still happens.
                val device =
                    DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(device!!.uniqueId()))
                if (device != null) {
                    device.cloudServiceAble = true
                    device.subTopic = info.deviceDetail?.subtopic ?: ""
                    device.pubTopic = info.deviceDetail?.pubtopic ?: ""
                    device.parentMac = info.deviceDetail?.parentDevice ?: ""
                    DeviceRepo.saveDeviceToDb(device)
                }
                loadingDialog?.dismiss()
                toGuidePage()
            } else {
                // On failure the user stays on this screen and can tap start again.
                loadingDialog?.dismiss()
                TipUtil.showToast(this, R.string.error_please_try_again)
            }
        }
    }

    private fun toGuidePage() {
        // Navigates by literal path with key-value extras; device must be non-null here as well.
        ARouterUtil.navigation(
            this, "/device/deviceLockGuideStart",
            "deviceMac", device!!.uniqueId(),
            "lockAddSlave", addSlave,
        )
    }
}
