/*
 * Shows the remotes paired under one hub device and lets the user open one or add a new one. setup
 * builds a white custom top bar, casts the activity's device to PhysicalDevice, attaches a list
 * adapter over remoteList and wires the add button, then loads the list and subscribes to two bus
 * events. updateRemoteList is the single refresh path: it refills remoteList in place from
 * DeviceRepo, notifies the adapter and switches between the list and the empty text. It must run
 * only after setup has attached the adapter, because it reads the adapter back from the
 * RecyclerView with a non-null assertion.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.ceilinglight.adapter.CeilingHubRecyclerviewAdapter
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.tracker.CeilingLightEventTracker
import com.valvodor.device.databinding.ActivityCeilingHubBinding

@Route(path = RoutePath.deviceCeilingHub)
class CeilingHubActivity : DeviceOperateActivity<ActivityCeilingHubBinding>() {
    /**
     * Scoped to this activity by the viewModels delegate and handed to the list adapter.
     */
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Only changed by clear and addAll in updateRemoteList and never reassigned, so the instance
     * given to the adapter in setup stays the one that is refilled.
     */
    private val remoteList: ArrayList<RemoteDevice> = ArrayList()
    lateinit var adapter: CeilingHubRecyclerviewAdapter
    /**
     * Assigned in setup from the base class device; the add-button listener reads it, so it must
     * be set before any click can happen.
     */
    internal lateinit var curDevice: PhysicalDevice
    /**
     * simpleName of this named class is not null, so the non-null assertion at registration does
     * not throw.
     */
    private var TAG: String? = CeilingHubActivity::class.simpleName

    /**
     * Order matters: the top bar is built first, then curDevice, then the adapter, and only after
     * that the first load and the bus subscriptions.
     */
    override fun setup() {
        super.setup()
        binding.appbar.apply {
            val titleView = TextView(this@CeilingHubActivity).apply {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                this.text = getString(R.string.nfc_remote_device_name)
                this.isVisible = true
                // Caps the title at 60 percent of the screen width, for example 648 px on a 1080
                // px screen, with an ellipsis after one line.
                this.maxWidth = (getScreenWidth(this@CeilingHubActivity) * 0.6).toInt()
                this.ellipsize = TextUtils.TruncateAt.END
                this.maxLines = 1
                this.setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            this.setCenterView(titleView)
            val qmuiBackBtn = QMUIAlphaImageButton(this@CeilingHubActivity).apply {
                val layoutParams =
                    RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                this.layoutParams = layoutParams

                this.setImageResource(R.mipmap.common_back_black)
                this.setOnClickListener {
                    this@CeilingHubActivity.onBackPressed()
                }
                setPadding(
                    dp2px(context, 8),
                    dp2px(context, 8),
                    dp2px(context, 8),
                    dp2px(context, 8)
                )
            }
            // Registered under left_back_icon; tapping it goes through onBackPressed like the
            // system back key.
            this.addLeftView(qmuiBackBtn, R.id.left_back_icon)
            val rightTextLayoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            rightTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            val tv = QMUIAlphaTextView(this@CeilingHubActivity).apply {
                this.setTextColor(ContextCompat.getColor(context, R.color.cc4))
                text = ""
                // Starts empty and gone, but is still added to the bar and passed to the wrapper
                // together with the back button and title.
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(context, 8),
                    0,
                    QMUIDisplayHelper.dp2px(context, 8),
                    0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                this.gravity = Gravity.CENTER_VERTICAL
                // Hidden right action, nothing to do on click
                this.setOnClickListener {
                }
            }
            this.addRightView(
                tv,
                R.id.top_bar_right_text,
                rightTextLayoutParams
            )
            // If the color lookup or the translucent status bar call throws, the trace is printed
            // and setup goes on; light status bar mode below is applied either way.
            try {
                this.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CeilingHubActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@CeilingHubActivity,
                    ContextCompat.getColor(
                        this@CeilingHubActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@CeilingHubActivity)
            QMUITopBarWrapper(
                qmuiBackBtn, titleView, tv,
                this
            )
        }
        // A null device or one of another type makes this cast throw, and setup stops before the
        // list is built.
        this.curDevice = device as PhysicalDevice
        binding.recyclerView.layoutManager = LinearLayoutManager(this@CeilingHubActivity)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(false)
        adapter =
            CeilingHubRecyclerviewAdapter(deviceViewModel, remoteList).apply {
                // Tapping a remote logs a select event and opens the remote use route, keyed by
                // that remote's remoteID.
                this.mListener = { remoteDevice: RemoteDevice ->
                    CeilingLightEventTracker.clickRemoteControl(CeilingLightEventTracker.REMOTE_EVENT.SELECT)
                    ARouterUtil.navigation(
                        this@CeilingHubActivity, "/device/remoteUse",
                        "remoteID", remoteDevice.remoteID
                    )
                }
            }
        binding.recyclerView.adapter = adapter
        binding.addRemoteBto.setOnClickListener {
            CeilingLightEventTracker.clickRemoteControl(CeilingLightEventTracker.REMOTE_EVENT.ADD)
            // While the hub is not connected, only a toast is shown and the wizard is not opened.
            if (!curDevice.iotConnected) {
                TipUtil.showToast(
                    this@CeilingHubActivity,
                    R.string.ceiling_light_net_exception
                )
                return@setOnClickListener
            }
            // The wizard receives the hub's publish topic, MAC and device type as extras, with 100
            // passed as the third navigation argument.
            ARouterUtil.navigation(
                this@CeilingHubActivity, "/device/remoteWizardsType",
                100
            ) {
                it.extras.putString("mPubTopic", curDevice.pubTopic)
                it.extras.putString("addr", curDevice.deviceMac)
                it.extras.putString("hubType", curDevice.deviceType)
            }
        }
        // Must come after the adapter is attached above, since updateRemoteList dereferences
        // recyclerView.adapter with a non-null assertion.
        updateRemoteList()
        initLiveData()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Both bus keys trigger the same full refresh, and only when the posted value is true; a false
     * value is ignored.
     */
    private fun initLiveData() {
        LiveDataBus.get().with("remoteUpdateShark", Boolean::class.java).observe(this) {
            if (it) {
                updateRemoteList()
            }
        }
        LiveDataBus.get()
            .with("remoteChangeHub", Boolean::class.java)
            .observe(this) {
                if (it) {
                    updateRemoteList()
                }
            }
    }

    /**
     * Rebuilds the list from the repository on every call. The hub MAC is derived from the
     * device's uniqueId through revivificationMac, and remotes are kept only when their groupID
     * equals the current family id.
     */
    private fun updateRemoteList() {
        try {
            // Cleared first so each refresh replaces the old entries rather than appending
            // duplicates.
            remoteList.clear()

            // Only remotes under this hub that belong to the current family
            DeviceRepo.loadRemoteWithParentHubMac(
                (DeviceController.revivificationMac(
                    this.device!!.uniqueId(),
                    true
                ))
            ).filter { it.groupID == FamilyManager.getCurFamilyId() }
                .let {
                    remoteList.addAll(it)
                }
            // A full rebind is used because the whole list may have changed.
            binding.recyclerView.adapter!!.notifyDataSetChanged()

            // Zero remotes, for example every remote belonging to another family, hides the list
            // and shows the empty text; one or more shows the list.
            if (remoteList.isEmpty()) {
                binding.recyclerView.isVisible = false
                binding.emptyText.isVisible = true
            } else {
                binding.recyclerView.isVisible = true
                binding.emptyText.isVisible = false
            }
        } catch (e: Exception) {
            // Any exception is printed and the visibility switch above is skipped for this call.
            e.printStackTrace()
        }
    }

    /**
     * After the base role handling, the bottom layout, which holds the add button, is passed to
     * visibleWithRole with the manager role.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        listOf(binding.bottomLayout).visibleWithRole(
            FamilyRole.MANAGER,
        )
    }
}
