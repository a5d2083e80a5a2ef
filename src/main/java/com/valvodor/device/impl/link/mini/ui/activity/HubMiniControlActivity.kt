/*
 * Shows a hub device's home screen: it builds the top bar in code, lists the remote devices
 * attached to the hub, and routes to the settings, add-remote, timer and remote-use screens.
 * `setup` reads `device` from the base class and returns early when it is null; otherwise it
 * stores the device as `curDevice` before installing the click handlers that read it. `remoteList`
 * is passed to the adapter and refilled in place by `updateRemoteList`, which runs on every
 * `onResume` and when either LiveDataBus key posts true. Incoming MQTT messages go to the same
 * `DeviceOperatorChecker` that `setup` uses to start the hub's online check, and
 * `currentFamilyRole` shows the add and schedule controls only to managers.
 */
package com.valvodor.device.impl.link.mini.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.R
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubMiniControlBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.link.adapter.HubWithRemoteAdapter
import com.valvodor.device.impl.remote.timer.HubTimerListActivity
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.DeviceOperatorChecker

/**
 *hubmini设备主页
 */
@Route(path = RoutePath.deviceHubMiniControl)
class HubMiniControlActivity : DeviceOperateActivity<ActivityHubMiniControlBinding>() {

    /**
     * Simple class name, used as the key when this activity is registered with
     * ActivityListManager.
     */
    private var TAG = HubMiniControlActivity::class.simpleName
    private var topbarWrapper: QMUITopBarWrapper? = null

    /**
     * The `viewModels()` delegate scopes this view model to the activity; here it only serves
     * `getRemoteRoomName`.
     */
    private val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * Backing list shared with HubWithRemoteAdapter; `updateRemoteList` clears and refills this
     * same instance, then calls `notifyDataSetChanged`.
     */
    private val remoteList = mutableListOf<RemoteDevice>()

    private val mDeviceOperateChecker: DeviceOperatorChecker by lazy { DeviceOperatorChecker() }

    override fun binding() = ActivityHubMiniControlBinding.inflate(layoutInflater)

    /**
     * Assigned in `setup` only after the null check on `device`; the add-remote and timer click
     * handlers read it, and they are installed after that assignment.
     */
    lateinit var curDevice: PhysicalDevice
    /**
     * Runs each time the activity returns to the foreground, so the title and the remote list are
     * re-read from the current device and repository. `topbarWrapper` is null-safe here because
     * `setup` assigns it.
     */
    override fun onResume() {
        super.onResume()
        topbarWrapper?.centerTextView?.text = if (device == null) "" else device!!.devName
        updateRemoteList()
    }

    override fun setup() {
        super.setup()

        TAG?.let { ActivityListManager.addDestoryActivity(this, it) }
        val devName = if (device == null) "" else device!!.devName
        // With no device, nothing below runs: there is no top bar content, no adapter and no
        // listeners, and `curDevice` stays uninitialized.
        if (device == null) return
        curDevice = device!! as PhysicalDevice

        /**
         * init top bar
         */
        val topBar = binding.topBar
        // The title is capped at 60% of the screen width on a single line, ellipsized at the end;
        // for example, a 1080 px wide screen gives a maxWidth of 648 px.
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (devName != null) {
                text = devName
            } else {
                text = ""
                visibility = View.GONE
            }
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topBar.setCenterView(titleView)

        // A 40dp square button with 8dp padding on every side, which leaves a 24dp area for the
        // icon.
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // Starts empty and hidden. It is registered under `top_bar_right_text` and handed to
        // QMUITopBarWrapper, so other code can reach it later through the wrapper.
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        val rightTextParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topBar.addRightView(rightTextView, R.id.top_bar_right_text, rightTextParams)

        // If setting the background or the translucent status bar throws, the stack trace is
        // printed and setup continues; light status bar mode is applied either way.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The wrapper bundles the views created above. Its settings icon passes the device's
        // uniqueId through `revivificationMac` as the `deviceMac` extra.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar).apply {
            topbarWrapper = this
            addRightImageView(
                this@HubMiniControlActivity,
                QMUITopBarNewImageValue(
                    id = R.id.top_bar_right_icon,
                    imageResId = R.mipmap.icon_menu_setting,
                    listener = {
                        ARouterUtil.navigation(
                            this@HubMiniControlActivity,
                            "/device/deviceHubMiniSettings",
                            "deviceMac",
                            DeviceController.revivificationMac(device!!.uniqueId())
                        )
                    }
                )
            )
        }
        // The extra light-settings icon is added only for the WoLinkPlus type code. Unlike the
        // settings icon, it passes `uniqueId()` unchanged as `deviceMac`.
        if (device!!.devType == DeviceType.WoLinkPlus.code) {
            topbarWrapper?.addRightImageView(
                this@HubMiniControlActivity,
                QMUITopBarNewImageValue(
                    id = R.id.right_icon_extra_id,
                    imageResId = R.mipmap.icon_4848_hubplus_light,
                    listener = {
                        ARouterUtil.navigation(this@HubMiniControlActivity, "/device/deviceHubLightSettings", "deviceMac", device!!.uniqueId())
                    }
                )
            )
        }

        /**
         * init rv HubMini
         */
        binding.apply {
            // Nested scrolling is off, and the size is not fixed because the item count changes on
            // every reload.
            rvHubMini.layoutManager = LinearLayoutManager(this@HubMiniControlActivity)
            rvHubMini.isNestedScrollingEnabled = false
            rvHubMini.setHasFixedSize(false)
            val hubMiniAdapter = HubWithRemoteAdapter(this@HubMiniControlActivity, remoteList).apply {
                setOnListener(object : OnListItemInteractionListener<RemoteDevice> {
                    // Tapping a remote opens the remote-use route keyed by its remoteID. The
                    // long-click, delete and update callbacks below do nothing on this screen.
                    override fun onListItemClick(item: RemoteDevice, position: Int) {
                        //进入遥控界面
                        ARouterUtil.navigation(this@HubMiniControlActivity, "/device/remoteUse", "remoteID", item.remoteID)
                    }

                    override fun onListItemLongClick(item: RemoteDevice, position: Int) {

                    }

                    override fun onListItemDeleted(item: RemoteDevice) {

                    }

                    override fun onListItemUpdate(item: RemoteDevice, position: Int) {

                    }

                })
            }
            rvHubMini.adapter = hubMiniAdapter
        }


        /**
         * 点击添加遥控器
         */
        binding.rlAddRemote.setOnClickListener {
            // Continues only when `getIotConnected()` returns exactly true; a null device or a
            // false result shows the network-exception toast instead.
            if (device?.getIotConnected() != true) {
                showToast(getString(R.string.ceiling_light_net_exception))
                return@setOnClickListener
            }
            // Starts the remote wizard with request code 100, passing the hub's publish topic, MAC
            // and device type as extras.
            ARouterUtil.navigation(
                this, "/device/remoteWizardsType", 100
            ) {
                it.extras.putString("mPubTopic", curDevice.pubTopic)
                it.extras.putString("addr", curDevice.deviceMac)
                it.extras.putString("hubType", curDevice.deviceType)
            }
        }

        /**
         * 点击定时开启
         */
        binding.tvGoToSetNow.setOnClickListener {
            val intent = Intent(this, HubTimerListActivity::class.java)
            // Takes the text between the first and last '/' of the publish topic. For "a/XYZ/b",
            // indexOf gives 1 and lastIndexOf gives 5, so substring(2, 5) = "XYZ"; "a/b/c/d"
            // yields "b/c". A topic with zero or one '/' makes the end index smaller than the
            // start, and substring throws.
            val mSn =
                curDevice.pubTopic.substring(curDevice.pubTopic.indexOf("/") + 1, curDevice.pubTopic.lastIndexOf("/"))
            intent.putExtra("mSn", mSn)
            intent.putExtra("hubMac", curDevice.deviceMac)
            intent.putExtra("deviceType", curDevice.deviceType)
            startActivity(intent)
        }

        /**
         * 监听遥控器更新
         */
        initLiveData()
        ActivityListManager.addDestoryActivity(this, TAG!!)

        checkUpgrade()

        //hub是否在线检查
        mDeviceOperateChecker.offLineCheckHub(this, device)

        //改button样式
        (binding.tvGoToSetNow.background as GradientDrawable).apply {
            // `mutate()` gives this view its own drawable state, so recoloring it does not change
            // other views that load the same background resource. The 0.8dp stroke uses the fill
            // color, so the border blends into the fill.
            mutate()
            val color = ContextCompat.getColor(this@HubMiniControlActivity, R.color.cc4)
            setColor(color)
            setStroke(dp2Px(0.8f), color)
            binding.tvGoToSetNow.background = this
        }

    }

    /**
     * 监听遥控器更新
     */
    private fun initLiveData() {
        // Both bus keys trigger a reload only when the posted value is true; false values are
        // ignored. Observing with `this` ties both observers to the activity lifecycle.
        LiveDataBus.get().with("remoteUpdateShark", Boolean::class.java)
            .observe(this) {
                if (it) updateRemoteList()
            }

        LiveDataBus.get().with("remoteChangeHub", Boolean::class.java)
            .observe(this) { result ->
                if (result) updateRemoteList()
            }
    }

    private fun updateRemoteList() {
        try {
            remoteList.clear()
            // The hub's uniqueId is converted with `revivificationMac(..., true)` before querying
            // remotes by parent hub MAC. If `device` is null, `!!` throws, the catch below prints
            // it, and the list stays cleared.
            val list: List<RemoteDevice> = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(device!!.uniqueId(), true))
            //过滤不是同一个家庭的遥控器
            val filter = list.filter { it.groupID == FamilyManager.getCurFamilyId() }
            // Keeps only remotes whose groupID matches the current family, then adds them in
            // reverse of the repository order.
            remoteList.addAll(filter.reversed())
            binding.rvHubMini.adapter!!.apply {
                notifyDataSetChanged()
            }
            // Exactly one of the two containers is visible: the empty-state layout when no remotes
            // remain after filtering, otherwise the list container.
            if (remoteList.isEmpty()) {
                //list为空的情况下，显示提示文字
                binding.svRemoteList.isVisible = false
                binding.rlRemoteEmpty.isVisible = true
            } else {
                //list不为空的情况下，显示list
                binding.svRemoteList.isVisible = true
                binding.rlRemoteEmpty.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Looks up a room name through the activity-scoped view model for the given family and room
     * IDs.
     */
    fun getRemoteRoomName(familyId: String, roomId: String) = deviceViewModel.getRoomName(familyId, roomId)

    override fun needMqttMsg() = true

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        //add remote&发现管理员可见
        listOf(binding.rlAddRemote, binding.tvSchedule, binding.tvGoToSetNow).visibleWithRole(FamilyRole.MANAGER)
        //设置模块管理员可见
        binding.groupSchedule.visibleWithRole(FamilyRole.MANAGER)
        // Reads `groupSchedule` visibility after the role rule above has been applied. The list
        // gets the bottom-rounded background when the schedule group is visible, and plain white
        // otherwise.
        binding.rvHubMini.setBackgroundResource(
            if (binding.groupSchedule.visibility == View.VISIBLE) R.drawable.bottom_radius_rect else R.drawable.bg_white
        )
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        // Every message is forwarded with its topic and payload to the checker that
        // `offLineCheckHub` started in `setup`.
        mDeviceOperateChecker.onOffLineCheckHubCallback(this, device, topic, payload)
    }
}
