/*
 * Builds the home screen as a two-column RecyclerView over one shared `list`, plus the top-bar
 * popups, an edit mode for selecting, sorting and deleting modules, and a full-screen pager window
 * for dynamic highlights. Most data arrives through LiveDataBus events: the fetch-finish event
 * refills `list` from HomeConfigUtils.list and re-runs initLoginContent, while refresh, reload and
 * kick-out events call synFamilyData, which asks roomViewModel to switch or resync the family.
 * `list` is also handed to HomeAdapter and HomeAdhesive, so every change to it here is followed by
 * an adapter notify call. In setup, initRecyclerView must run before HomeAdhesive is built and
 * before initData and initListener run, because they read the lateinit `adapter` and
 * `homeAdhesive`. Listeners registered in setup, onViewCreated and initListener are removed again
 * in onDestroyView.
 */
package com.valvodor.milebex.index.ui.homepro

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.list.SBOptionsView
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.createShapeDrawable
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.SceneProStatueManager
import com.valvodor.connector.util.SceneProStatusListener
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.util.navigateToRN
import com.valvodor.scenepro.utlis.HomeSceneUtils
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.dto.SortActionData
import com.valvodor.milebex.index.enums.SortAction
import com.valvodor.milebex.index.ui.homepro.adpter.HomeAdapter
import com.valvodor.milebex.index.ui.homepro.adpter.HomeCameraViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeDynamicViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeSceneViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeStatusViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeTitleViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewDynamicItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewStatueItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem
import com.valvodor.milebex.index.ui.homepro.camera.CameraStatusManager
import com.valvodor.milebex.index.ui.homepro.guide.HomeGuide
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightData
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightHolder
import com.valvodor.milebex.index.ui.homepro.listener.AdhesiveListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp
import com.valvodor.milebex.index.ui.homepro.listener.edit.ModuleEditCallback
import com.valvodor.milebex.index.ui.homepro.novelty.HomeAllDeviceBean
import com.valvodor.milebex.index.ui.homepro.novelty.HomeMoreDialog
import com.valvodor.milebex.index.ui.homepro.novelty.HomeMoreListener
import com.valvodor.milebex.index.ui.homepro.novelty.HomeQcSwitchBean
import com.valvodor.milebex.index.ui.homepro.novelty.HomeSortBean
import com.valvodor.milebex.index.ui.homepro.novelty.HomeVisibleBean
import com.valvodor.milebex.index.ui.homepro.utilis.HomeAdhesive
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeDefaultData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeShakeAnimUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.index.ui.homepro.window.HomePageGridLayoutManager
import com.valvodor.milebex.index.ui.homepro.window.HomePagerWindow
import com.valvodor.milebex.index.ui.popup.NetworkUnavailableWindow
import com.valvodor.milebex.index.ui.vm.MainViewModel
import com.valvodor.milebex.msg.BlockStatusBean
import com.valvodor.milebex.msg.BlockStatusDialog
import com.valvodor.milebex.msg.BlockStatusManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The fragment implements these three listener interfaces so it can pass itself to HomeAdhesive,
 * SceneProStatueManager and MqttDeviceStatusManager; the matching unregister calls are in
 * onDestroyView.
 */
class HomeProFragment : BaseFragment<FragmentHomeProBinding>(), AdhesiveListener,
    SceneProStatusListener,
    DeviceStatusChangedListener {

    /**
     * Holds the block dialog that is currently showing and acts as a one-at-a-time guard:
     * showBlockDialog returns early while it is non-null, and only showNextBlock sets it back to
     * null.
     */
    private var blockDialog: BlockStatusDialog? = null

    /**
     * Assigned only in refreshEditView. The like, move and delete buttons of the edit bar read it,
     * so refreshEditView must have run before those buttons are tapped; editStatusChange with
     * isEdit true and onEditItemAction both call it.
     */
    lateinit var editCallback: ModuleEditCallback

    /**
     * Created in initRecyclerView over the same `list` instance that this fragment mutates.
     */
    lateinit var adapter: HomeAdapter

    val TAG = HomeProFragment::class.java.simpleName

    /**
     * Row data for the grid. The same instance is passed to HomeAdapter and HomeAdhesive, and the
     * shown code only changes its contents (clear, addAll, add, removeAll) instead of reassigning
     * the field.
     */
    var list: MutableList<HomeViewBaseItem> = mutableListOf()

    /**
     * Drag-to-sort callback built around the adapter in initRecyclerView.
     */
    private var helperCallback: ItemTouchHelperCallback? = null
    private lateinit var homeAdhesive: HomeAdhesive
    /**
     * Created in initRecyclerView but attached only after each config fetch, and only for MANAGER
     * role or above; other roles get it detached with null.
     */
    private var sortTouchHelper: ItemTouchHelper? = null
    /**
     * Created lazily by createHomePagerWindow. onDestroyView sets it back to null so a recreated
     * view builds a new window against the new binding.
     */
    private var homePagerWindow: HomePagerWindow? = null

    private val mainViewModel: MainViewModel by ViewModelLazy(MainViewModel::class, MainViewModelStoreProvider(this), MainViewModelFactoryProvider(this))
    private val roomViewModel: RoomViewModel by ViewModelLazy(RoomViewModel::class, RoomViewModelStoreProvider(this), RoomViewModelFactoryProvider(this))
    private val sceneViewModel: SceneViewModel by ViewModelLazy(SceneViewModel::class, SceneViewModelStoreProvider(this), SceneViewModelFactoryProvider(this))

    /**
     * Null until an updateCurrentFamily or kick-out event delivers one. Until then,
     * pull-to-refresh, reload and statueRefresh skip their family resync.
     */
    var family: Family? = null

    /**
     * True while edit mode is on. It makes onItemAction ignore taps, makes handleNearBot skip
     * inserting cards, and makes the fetch-finish handler leave edit mode before redrawing.
     */
    var isEdit = false

    /**
     * Replaced in loadDbData when the scene list loads, then passed with `devices` to
     * HomeConfigUtils.handleHomeData when the sort-change event fires.
     */
    var scenes = ArrayList<Any>()

    /**
     * Starts empty. The More popup's edit option refuses to enter edit mode while it is empty, and
     * showMoreDialog builds its visible-module and quick-control options from it.
     */
    var devices: List<IDevice> = listOf()

    private lateinit var editBar: QMUITopBarWrapper

    /**
     * Popup handles are stored so their own selection handlers can dismiss them. The More handler
     * uses `morePop!!`, so it relies on the assignment finishing before any option is picked.
     */
    private var morePop: PopupWindow? = null

    private var homePop: PopupWindow? = null

    internal var addPop: PopupWindow? = null

    /**
     * Created on first access through TipUtil.showLoading with requireActivity, so that first
     * access must happen while the fragment is attached. The same window is shown by
     * sortUpdateConfig and deleteOperation and dismissed by the edit callbacks or by flow
     * completion.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(
            requireActivity(),
            R.string.net_requesting
        )
    }

    /**
     * Items selected in edit mode. HomeConfigUtils.handlerEditItem keeps it up to date,
     * refreshEditBar counts it, and exitEditModel clears it.
     */
    val checkItem = mutableListOf<HomeViewBaseItem>()

    /**
     * Device IDs of the current family. They are reloaded from DeviceRepo after every config fetch
     * and consulted by handleNearBot when deciding whether a bot is already known.
     */
    private val allDeviceId = HashSet<String>()

    /**
     * Order matters here: status-bar spacer, edit bar, listener registration, then
     * initRecyclerView (creates `adapter`), then HomeAdhesive (needs `adapter`), then initData and
     * initListener (need both).
     */
    override fun setup() {
        // Sizes the spacer view to the real status-bar height so the top bar starts below the
        // system status bar.
        binding.topbar.statueBarView.layoutParams = binding.topbar.statueBarView.layoutParams.apply {
            this.height = StatusBarUtil.getStatusBarHeight(requireActivity())
        }

        val topBar = binding.topbar.editBar
        val hostActivity = requireActivity()
        // Center title of the edit bar, written later by refreshEditBar. It is capped at 60% of
        // the screen width, for example 648 px on a 1080 px screen, and cut to one line with a
        // trailing ellipsis.
        val centerView = TextView(hostActivity).apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            this.text = ""
            this.maxWidth = (getScreenWidth(hostActivity) * 0.6).toInt()
            this.ellipsize = TextUtils.TruncateAt.END
            this.maxLines = 1
            this.setTextColor(
                ContextCompat.getColor(
                    hostActivity,
                    R.color.cc4
                )
            )
        }
        topBar.setCenterView(centerView)
        // A 40dp square back button with 8dp padding on every side, which leaves a 24dp content
        // area; it is centered vertically in the bar.
        val backButton = QMUIAlphaImageButton(hostActivity).apply {
            this.layoutParams = RelativeLayout.LayoutParams(
                dp2px(hostActivity, 40),
                dp2px(hostActivity, 40)
            ).apply {
                this.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            this.setPadding(
                dp2px(hostActivity, 8),
                dp2px(hostActivity, 8),
                dp2px(hostActivity, 8),
                dp2px(hostActivity, 8)
            )
        }
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // "Finish" text on the right of the edit bar. Tapping it saves the current order through
        // sortUpdateConfig, which leaves edit mode whether the update succeeds or fails.
        val finishText = QMUIAlphaTextView(hostActivity).apply {
            this.setTextColor(
                ContextCompat.getColor(
                    hostActivity,
                    com.tuya.ota.R.color.blue
                )
            )
            this.text = hostActivity.getString(R.string.text_finish)
            this.visibility = View.VISIBLE
            this.setPadding(
                QMUIDisplayHelper.dp2px(hostActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(hostActivity, 8),
                0
            )
            this.textSize = 16f
        }
        val finishParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            this.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        finishText.gravity = Gravity.CENTER_VERTICAL
        finishText.setOnClickListener {
            sortUpdateConfig()
        }
        topBar.addRightView(finishText, R.id.top_bar_right_text, finishParams)
        // Color or status-bar failures are only printed, so the rest of setup still runs.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(hostActivity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                hostActivity,
                ContextCompat.getColor(hostActivity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(hostActivity)
        // Groups the edit-bar views so refreshEditBar can write the selection count through
        // centerTextView.
        editBar = QMUITopBarWrapper(backButton, centerView, finishText, topBar)

        // Removed again in onDestroyView.
        SceneProStatueManager.addStatusListener(this)

        observerLoadingStatus(this, roomViewModel)
        initRecyclerView()
        // Must come after initRecyclerView because it receives the lateinit adapter and the shared
        // list.
        homeAdhesive = HomeAdhesive(this, list, binding.homeRecyclerView, adapter, this)
        initData()
        initListener()

        val networkWindow = NetworkUnavailableWindow(requireContext())
        // Observes with viewLifecycleOwner, so the handler stops with the view; the
        // unavailable-network window is built once per view.
        mainViewModel.networkStatus.observe(viewLifecycleOwner, NetworkStatusHandler(networkWindow, this))

        // Only the logged-out state is applied right away. The logged-in layout is applied by
        // initLoginContent when the config fetch finishes.
        if (!UserUtil.isLogin()) {
            //未登录，展示未登录的逻辑
            initLoginContent()
        }
        //手动触发一次网络监测
        binding.srlRoot.post {
            // Posted so the first network check runs once the refresh layout is attached, not in
            // the middle of setup.
            mainViewModel.checkNetworkStatus()
        }

        // Recomputes the red dot whenever the unread flag changes.
        mainViewModel.hasUnreadMessage.observe(this) {
            checkNotification()
        }

        // The first callback loads the block list once (isGetData latches it) and shows the dialog
        // through ShowBlockDialogAction. Later callbacks show a dialog directly, unless one is
        // already showing.
        BlockStatusManager.addBlockCallback = {
            if (!BlockStatusManager.isGetData) {
                BlockStatusManager.isGetData = true
                mainViewModel.getBlockMsgList(ShowBlockDialogAction(this))
            } else if (blockDialog == null)
                showBlockDialog()
        }
    }

    /**
     * Shows the red dot on the message entry. Logged in: it is visible unless the
     * notification-center guide is finished and nothing is unread. Logged out: it is visible only
     * when something is unread. For example, logged in with the guide not done and no unread gives
     * visible; logged out with no unread gives gone.
     */
    private fun checkNotification() {
        val hasUnread = mainViewModel.hasUnreadMessage.value ?: false
        val completeNotificationCenter = SpAccessor.getBool("GuideNotificationCenter", false)
        binding.topbar.viewNewMsg.visibility =
            if (!(if (UserUtil.isLogin()) !(completeNotificationCenter && !hasUnread) else hasUnread)) View.GONE else View.VISIBLE
    }

    /**
     * Switches the whole screen between the logged-in and logged-out layouts. It is called at
     * setup, on login, logout and refresh events, and after every config fetch, so each call must
     * fully set every view it touches.
     */
    private fun initLoginContent() {
        if (UserUtil.isLogin()) {
            CameraStatusManager.init()
            mainViewModel.checkMsgHasRead()
            binding.haloView.visibility = View.GONE
            HomeTools.setHomeProBg(binding.root)
            binding.llNotLogin.root.visibility = View.GONE
            // The title uses the alias when it is non-empty and the group name when the alias is
            // empty. A null alias passes null through, since `let` is then not run.
            binding.topbar.homeText.text = FamilyManager.getShowFamilyName(
                family?.groupID, family?.alias?.let {
                    if (it.isEmpty()) family?.groupName else it
                }
            )
            binding.topbar.homeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.icon_28pt_pull_down_default,
                0
            )
            binding.topbar.addBto.visibility = View.VISIBLE
            binding.topbar.moreBto.visibility = View.VISIBLE

            binding.hpEmpty.root.visibility = View.GONE
            binding.srlRoot.visibility = View.VISIBLE

            // With fewer than two rows, for example a list holding only one item, the empty "add
            // device" view replaces the grid.
            if (list.size < 2) {
                binding.loginEmpty.root.visibility = View.VISIBLE
                binding.homeRecyclerView.visibility = View.GONE
            } else {
                binding.loginEmpty.root.visibility = View.GONE
                binding.homeRecyclerView.visibility = View.VISIBLE
            }

            // Overrides the two visibility lines above. ONWNER or higher sees both buttons; a
            // lower role loses the add button and keeps the more button only in scene-pro mode.
            if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                binding.topbar.addBto.visibility = View.VISIBLE
                binding.topbar.moreBto.visibility = View.VISIBLE
            } else {
                binding.topbar.addBto.visibility = View.GONE
                binding.topbar.moreBto.visibility = if (SceneProTools.isScenePro()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            // Logged-out branch: clears camera state and logout config, shows the not-logged-in
            // card, and hides the family dropdown icon and both top-bar buttons.
            CameraStatusManager.clear()
            mainViewModel.logoutConfig()
            binding.haloView.visibility = View.VISIBLE
            binding.root.setBackgroundColor(R.color.background.resIdToColor())
            binding.llNotLogin.root.visibility = View.VISIBLE
            binding.topbar.homeText.setText(com.tuya.ota.R.string.app_name)
            binding.topbar.homeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.topbar.addBto.visibility = View.GONE
            binding.topbar.moreBto.visibility = View.GONE

            // The extra empty-home view appears only when the app flavor is not "CN".
            binding.hpEmpty.root.visibility =
                if (AppUtil.getAppFlavor() == "CN") View.GONE else View.VISIBLE
            binding.srlRoot.visibility = View.GONE
            binding.ivClimateBg.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeListener in onDestroyView, so each view instance is registered once.
        MqttDeviceStatusManager.addListener(this)
    }


    /**
     * Undoes the registrations made in setup, onViewCreated and initListener. It also drops the
     * pager window so it is not reused with a destroyed binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MqttDeviceStatusManager.removeListener(this)
        SceneProStatueManager.removeStatusListener(this)
        homeAdhesive.removeListener(true)
        homePagerWindow?.dismiss()
        homePagerWindow = null
    }


    private fun initListener() {
        // Registered with `true`; removeListener(true) in onDestroyView is the matching teardown.
        homeAdhesive.addMqttListener(true)
        // The family switcher opens only for a logged-in user and not while a refresh is running,
        // so the family cannot change during a sync.
        binding.topbar.homeText.onClick {
            if (!UserUtil.isLogin()) {
                return@onClick
            }
            if (binding.srlRoot.isRefreshing) {
                return@onClick
            }
            showHomePop()
        }

        binding.topbar.addBto.onClick {
            showAddPop()
        }

        binding.topbar.moreBto.onClick {
            morePop()
        }

        adapter.setOnItemClickListener(object : HomeViewListener {
            // Long-press entry into edit mode, allowed only for ONWNER or higher. The pressed item
            // becomes the first selection, and all rows are redrawn because each row's isEdit flag
            // changed.
            override fun enterEdit(action: Int, viewId: Int, data: Any) {
                if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                    TipUtil.showToast(
                        requireContext(),
                        R.string.home_pro_only_owner_can_edit
                    )
                    return
                }
                isEdit = true
                editStatusChange()
                onEditItemAction(true, data)
                adapter.notifyItemRangeChanged(0, list.size)
            }

            override fun executeDevice(cardItem: HomeViewCardItem, action: Int, data: Any?) {
                homeAdhesive.handleExecuteDevice(requireActivity(), cardItem, action, data)
            }

            // Dispatches taps by action code, and each code expects a specific payload type: 1 for
            // status-row shortcuts, 2 for a section title (HomeViewTitleItem), 3 for a scene (Pair
            // of inner adapter and SceneChild), 4 for the dynamic row, 5 for a device card, and 11
            // for a device id String. Unlisted codes do nothing, and every tap is ignored in edit
            // mode.
            @Suppress("UNCHECKED_CAST")
            override fun onItemAction(action: Int, viewId: Int, data: Any) {
                if (isEdit) {
                    return
                }
                when (action) {
                    1 -> {
                        when (viewId) {
                            1 -> {
                                // viewId 1 opens the room page in climate mode with an empty
                                // entity id; viewId 2 opens the lights page.
                                ARouterUtil.navigation(
                                    requireActivity(),
                                    "/app/homeRoom",
                                    arrayOf(
                                        "HOME_ENTITY_ID",
                                        "",
                                        "HOME_ROOM_ID",
                                        "Climate"
                                    )
                                )
                            }

                            2 -> {
                                ARouterUtil.navigation(
                                    requireActivity(),
                                    "/app/homeLight"
                                )
                            }
                        }
                    }

                    2 -> {
                        val title = data as HomeViewTitleItem
                        // Only the "Scenes", "Cameras" and "Room" title types navigate. A room
                        // title passes its entity id and its type "Room" to the room page.
                        when (title.entity.type) {
                            "Scenes" -> {
                                ARouterUtil.navigation(
                                    requireActivity(),
                                    "/app/homeScene"
                                )
                            }

                            "Cameras" -> {
                                ARouterUtil.navigation(
                                    requireActivity(),
                                    "/app/homeCamera"
                                )
                            }

                            "Room" -> {
                                ARouterUtil.navigation(
                                    requireActivity(),
                                    "/app/homeRoom",
                                    arrayOf(
                                        "HOME_ENTITY_ID",
                                        title.entity.id,
                                        "HOME_ROOM_ID",
                                        title.entity.type
                                    )
                                )
                            }
                        }
                    }

                    3 -> {
                        // The inner scene adapter travels with the child, so
                        // SceneExecResultCallback can refresh that one scene row when the
                        // execution result arrives.
                        val scene = data as Pair<RecyclerView.Adapter<*>, HomeViewSceneItem.SceneChild>
                        val sceneAdapter = scene.first
                        HomeSceneUtils.executeScene(
                            requireActivity(), sceneViewModel, scene.second.scene.sceneID,
                            SceneExecResultCallback(scene.second, this@HomeProFragment, sceneAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                        )
                    }

                    4 -> {   //点击了动态数据
                        val item = data as HomeViewDynamicItem
                        // Opens the highlight pager window or closes it, depending on its current
                        // state and on the selected type.
                        showHideHomePagerWindow(data, item.getHighLightData())
                    }

                    5 -> {
                        val item = data as HomeViewCardItem
                        homeAdhesive.handleCardClick(requireActivity(), item)
                    }

                    11 -> {
                        DeviceController.openDeviceDetail(requireActivity(), data as String)
                    }
                }
            }

            // handlerEditItem adds or removes `data` in checkItem and returns the hint text;
            // refreshEditView then rebuilds the edit bar and editCallback with that text.
            override fun onEditItemAction(isCheck: Boolean, data: Any) {
                val tipStr =
                    HomeConfigUtils.handlerEditItem(isCheck, checkItem, data as HomeViewBaseItem)

                refreshEditView(tipStr)

                // Evaluates as (first selected item is a scene row) OR (tapped item is a scene
                // row). Either case redraws every row. Otherwise only the tapped row is redrawn,
                // for example when the user taps a card while the first selection is also a card.
                if (checkItem.size > 0 && checkItem[0].layoutType == 3 || data.layoutType == 3) {
                    adapter.notifyItemRangeChanged(0, list.size)
                } else {
                    adapter.notifyItemChanged(list.indexOf(data))
                }
            }
        })

        binding.editView.likeText.onClick {
            editCallback.likeClick(requireActivity())
        }

        binding.editView.moveText.onClick {
            editCallback.moveClick(requireActivity())
        }

        binding.editView.deleteText.onClick {
            deleteOperation()
        }

        // Pull-to-refresh starts a device scan and forces the spinner off after 3000 ms, even if
        // the sync has not finished. Logged in, it resyncs the current family without a loading
        // dialog and without switching family.
        binding.srlRoot.setOnRefreshListener {
            DeviceScanner.start()
            binding.srlRoot.postDelayed({
                binding.srlRoot.isRefreshing = false
            }, 3000)
            if (UserUtil.isLogin()) {
                family?.let {
                    synFamilyData(
                        it, needLoading = false, switchFamily = false
                    )
                }
                CameraStatusManager.clear()
            } else {
                //刷新将其清空
                val beRemovedItems =
                    list.filter { it is HomeViewCardItem && it.type == "NearByBots" }
                list.removeAll(beRemovedItems)
                HighLightHolder.nearByBotMac.clear()
                adapter.notifyDataSetChanged()
                initLoginContent() //下拉刷新，触发未登录 view
            }
        }

        //未登录事件监听
        binding.llNotLogin.ivIcon.click {
            binding.llNotLogin.rlNotLogin.performClick()
        }
        // Rounded gradient background built from three color stops, the first and last being the
        // same color.
        binding.llNotLogin.rlNotLogin.background = createShapeDrawable(
            16,
            listOf(
                Color.parseColor("#F9DDD2"),
                Color.parseColor("#F8D7CB"),
                Color.parseColor("#F9DDD2")
            )
        )
        binding.llNotLogin.rlNotLogin.click(LoginClickHandler)

        HomeTools.hpEmptyJump(requireActivity(), binding.hpEmpty)

        binding.loginEmpty.btnAddDevice.click {
            SceneProTools.toAddDevicePage(requireContext())
        }

    }

    /**
     * Asks for confirmation before deleting the selected items. The dialog cannot be cancelled
     * outside its buttons. Delete shows the loading window and calls editCallback.deleteClick; the
     * success and failure callbacks set in refreshEditView dismiss the loading window and leave
     * edit mode.
     */
    private fun deleteOperation() {
        //删除二次弹框
        val delete = Button()
        delete.text = com.qihoo.sweeper_map.R.string.delete.resIdToString()
        delete.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.sb_theme
            )
        )
        delete.setOnClickListener { _, _ ->
            loading.show()
            editCallback.deleteClick(requireActivity())
        }

        val cancel = Button()
        cancel.text = com.tuya.sdk.log.R.string.cancel.resIdToString()
        cancel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.tuya.ota.R.color.blue
            )
        )
        cancel.setOnClickListener { _, _ ->
        }
        val content = R.string.home_pro_delete_confirm.resIdToString()
        SBAlertDialog.Builder(requireActivity()).setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(content)
            .addButton(delete).addButton(cancel).show()
    }

    /**
     * Shows the first pending block status, but only while the fragment is showing and no block
     * dialog is open. The dialog can either lead to a family switch or move on to the next entry,
     * and blockDialog is set only after the dialog is shown.
     */
    fun showBlockDialog() {
        if (!isShowing || blockDialog != null) return
        val blockStatusBean = BlockStatusManager.getFirstBlockStatus() ?: return
        val dialog = BlockStatusDialog(requireActivity())
        dialog.setBlockStatusBean(blockStatusBean)
        dialog.switchFamilyListener = { targetGroupID, deviceID ->
            showSwitchFamilyDialog(targetGroupID, deviceID, ShowBlockStepAction(this, blockStatusBean))
        }
        dialog.showNextListener = { isOpenPage ->
            lifecycleScope.launch {
                // Launched in lifecycleScope, so the delayed step is cancelled with the fragment's
                // lifecycle.
                showNextBlockAfterDelay(this@HomeProFragment, isOpenPage, blockStatusBean)
            }
        }
        dialog.show()
        blockDialog = dialog
    }

    /**
     * Drops the handled entry, releases the one-dialog guard and shows the next entry. The chain
     * stops when getFirstBlockStatus returns null or the fragment is not showing.
     */
    fun showNextBlock(blockStatusBean: BlockStatusBean) {
        BlockStatusManager.removeBlockStatus(blockStatusBean)
        blockDialog = null
        showBlockDialog()
    }

    /**
     * Cancel reports `false` to dismissCallback. OK looks the target up by groupID in
     * RoomRepo.loadFamilyList and switches to it, with SwitchFamilyDialogCallback receiving the
     * result; if no family matches, only an error toast is shown and dismissCallback is not
     * called.
     */
    private fun showSwitchFamilyDialog(
        targetGroupID: String, deviceID: String, dismissCallback: ((toNext: Boolean) -> Unit)? = null
    ) {
        SBAlertDialog.Builder(requireActivity())
            .setTitle(R.string.bot_attention)
            .setContent(R.string.noti_home_switch_note)
            .setCancelable(false)
            .setNegativeButton(R.string.str_cancel) { _, _ ->
                dismissCallback?.invoke(false)
            }
            .setPositiveButton(R.string.str_ok) { _, _ ->
                val targetFamily =
                    RoomRepo.loadFamilyList().find { it.groupID == targetGroupID }
                if (targetFamily != null) {
                    roomViewModel.switchSelectedFamily(targetFamily, true)
                        .observe(this@HomeProFragment, SwitchFamilyDialogCallback(this@HomeProFragment, deviceID, dismissCallback))
                } else {
                    TipUtil.showToast(requireActivity(), R.string.error_try_again)
                }
            }
            .build().show()
    }


    /**
     * Redraws every row and the red dot each time the fragment resumes, and retries the block
     * dialog for logged-in users.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
        checkNotification()
        if (UserUtil.isLogin()) {
            showBlockDialog()
        }
    }


    /**
     * The options come from HomeDefaultData.homeMorePop and depend on `devices` and on whether the
     * red dot is visible. Choices are matched by comparing the tapped title with
     * HomeDefaultData.getListTitle, and any title not handled here is passed on to showMoreDialog.
     */
    private fun morePop() {
        morePop = DialogUtils.showPopByViewBottom(
            requireContext(),
            binding.topbar.moreBto,
            HomeDefaultData.homeMorePop(
                devices, binding.topbar.viewNewMsg.visibility == View.VISIBLE
            ),
            { it: SBOptionsView.OptionInfo ->
                when (it.title.toString()) {
                    HomeDefaultData.getListTitle("TYPE_MSG") -> {    //消息
                        // Marks messages as read before opening the notification page, so the red
                        // dot can clear once the flag is updated.
                        mainViewModel.setMsgRead()
                        ARouterUtil.navigateToRN(
                            requireContext(),
                            "Notification",
                            "NotificationPage",
                            JSONObject()
                        )
                    }

                    HomeDefaultData.getListTitle("TYPE_EDIT") -> {   //编辑
                        // Edit mode needs at least one device; with none, only a toast is shown.
                        if (devices.isEmpty()) {
                            SBToast.showToast(
                                requireContext(),
                                R.string.home_pro_device_scene_empty.resIdToString()
                            )
                        } else {
                            isEdit = true
                            editStatusChange()
                            adapter.notifyDataSetChanged()
                        }
                    }

                    HomeDefaultData.getListTitle("HOME_VIEW_TYPE_SCENE") -> {   //智能场景
                        SceneProTools.startRnActivity(requireContext(), "ManualSceneListPage")
                    }

                    else -> {
                        showMoreDialog(it.title.toString())
                    }
                }
                // Runs after every choice, including those that open another screen.
                morePop!!.dismiss()
            }
        )
    }

    /**
     * Builds one of four data beans, chosen by the same title strings used in morePop, and shows
     * it in HomeMoreDialog. Any title other than sort, visible or quick control falls through to
     * the all-devices list.
     */
    private fun showMoreDialog(title: String) {

        val data = when (title) {
            HomeDefaultData.getListTitle("TYPE_SORT") -> {   //自定义排序
                // Sortable modules: the fixed top cards (Climate, Lights, Dynamics, DefaultRoom,
                // NearByBots) are removed first. Of the rest, Favorites, Scenes and Room stay only
                // if they have data, Cameras stays only if a camera device exists, and any other
                // type always stays. For example, an empty Room module is dropped.
                val sortData = HomeConfigUtils.homeConfig.modules
                    .filter {
                        it.type != "Climate" &&
                                it.type != "Lights" &&
                                it.type != "Dynamics" &&
                                it.type != "DefaultRoom" &&
                                it.type != "NearByBots" //过滤动态和保留的顶部卡片
                    }
                    .filter {
                        it.type == "Favorites" && it.data.isNotEmpty() || //喜爱
                                it.type == "Scenes" && it.data.isNotEmpty() ||  //场景
                                it.type == "Room" && it.data.isNotEmpty() ||  //房间
                                it.type == "Cameras" && HomeTools.hasCamera(devices) ||  //摄像头
                                listOf(
                                    "Favorites",
                                    "Scenes",
                                    "Room",
                                    "Cameras"
                                ).none { itt -> itt == it.type }  //另外几类固定显示
                    }.map { e ->
                        HomeSortBean.HomeSortBeanChild(e)
                    }
                HomeSortBean(title, sortData)
            }

            HomeDefaultData.getListTitle("TYPE_VISIBLE") -> {   //选择显示设备
                // Each fixed module is offered only when it applies: Climate needs a climate
                // device, Lights needs a light device, Dynamics needs any device, and Cameras
                // needs a data size other than 0. The dialog receives `copy()` results, not the
                // config entries themselves.
                val visibleDataList = ArrayList<HomeVisibleBean.HomeVisibleBeanChild>()
                if (devices.any { HomeTools.isClimateDevice(it) }) {
                    HomeConfigUtils.homeConfig.modules.find { it.type == "Climate" }
                        ?.let { child ->
                            visibleDataList.add(
                                HomeVisibleBean.HomeVisibleBeanChild(
                                    child.copy()
                                )
                            )
                        }
                }
                if (devices.any { HomeTools.isLightDevice(it) }) {
                    HomeConfigUtils.homeConfig.modules.find { it.type == "Lights" }
                        ?.let { child ->
                            visibleDataList.add(
                                HomeVisibleBean.HomeVisibleBeanChild(
                                    child.copy()
                                )
                            )
                        }
                }
                if (devices.isNotEmpty()) {
                    HomeConfigUtils.homeConfig.modules.find { it.type == "Dynamics" }
                        ?.let { child ->
                            visibleDataList.add(
                                HomeVisibleBean.HomeVisibleBeanChild(
                                    child.copy()
                                )
                            )
                        }
                }

                HomeConfigUtils.homeConfig.modules.find { it.type == "Cameras" }
                    ?.let { c ->
                        if (c.data?.size != 0)
                            visibleDataList.add(HomeVisibleBean.HomeVisibleBeanChild(c.copy()))
                    }

                HomeVisibleBean(title, visibleDataList)
            }

            HomeDefaultData.getListTitle("TYPE_DIALOG") -> {   //自定义快捷控制
                // One quick-control option per key that HomeConfigUtils.QuickControls.getKeys
                // returns for the current devices.
                val childList = HomeConfigUtils.QuickControls.getKeys(devices)
                    .map { e ->
                        HomeQcSwitchBean.HomeQcSwitchBeanChild(e)
                    }
                HomeQcSwitchBean(title, childList)
            }

            else -> {  //全屋设备
                // Collects device ids from every Room and DefaultRoom module in config order. Ids
                // that appear in more than one module are not removed.
                val allList: ArrayList<String> = arrayListOf()
                HomeConfigUtils.homeConfig.modules
                    .filter { it.type == "Room" || it.type == "DefaultRoom" }
                    .forEach { m ->
                        allList.addAll(m.data)
                    }
                val childList = allList.map { id ->
                    HomeAllDeviceBean.AllDeviceBeanChild(id)
                }
                HomeAllDeviceBean(title, childList)
            }
        }

        val sortAllDialog = HomeMoreDialog(requireActivity(), data, object : HomeMoreListener() {
            override fun onItemAction(action: Int, data: Any) {
                when (action) {
                    // Actions 1, 2 and 5 post homeConfigSortChange; the observer in initData then
                    // rebuilds home data through handleHomeData.
                    1, 2, 5 -> {
                        LiveDataBus.get().with("homeConfigSortChange").postValue(true)
                    }

                    else -> {
                        // Any other action acts only on an IDevice payload. A remote opens through
                        // its card click handler, and every other device type opens its detail
                        // page.
                        if (data is IDevice) {
                            if (data.devType == DeviceType.WoRemote.code) {
                                RemoteImp(
                                    requireActivity(), HomeViewCardItem(
                                        DeviceType.WoRemote.code, data.uniqueId()
                                    )
                                ).clickCard()
                            } else {
                                DeviceController.openDeviceDetail(requireContext(), data.uniqueId())
                            }
                        }
                    }
                }
            }
        })
        sortAllDialog.show()

    }

    private fun showAddPop() {
        // This local `list` holds the popup options and hides the home-row field of the same name
        // inside this method.
        val list = HomeDefaultData.homeAddPopData()
        addPop = DialogUtils.showPopByViewBottom(
            requireContext(),
            binding.topbar.addBto,
            list,
            AddPopOptionSelected(list, this)
        )
    }


    /**
     * Builds one option list in this order: own families sorted by name, shared families sorted by
     * name, Room modules, "manage family", and "manage room". A tap is mapped back to its group by
     * position. For example, with 3 families and 2 rooms, positions 0–2 switch family, 3–4 open
     * room index position − 3, and the next entries are the management items.
     */
    private fun showHomePop() {
        val originList = RoomRepo.loadAllFamilyFromDb().toMutableList()

        val sharedFamilyList = originList.filter { it.isShared }.sortedBy { it.groupName }
        val familyList = originList.filter { !it.isShared }
            .sortedBy { it.groupName } + sharedFamilyList

        val roomList = HomeConfigUtils.homeConfig.modules.filter { it.type == "Room" }

        val allList = ArrayList<SBOptionsView.OptionInfo>()
        familyList.forEachIndexed { index, family ->
            allList.add(
                SBOptionsView.OptionInfo(
                    FamilyManager.getShowFamilyName(family.groupID,
                        family.alias.let { alias ->
                            if (alias.isEmpty()) family.groupName else alias
                        }), data = family, isSegment = index == familyList.size - 1, endIcon = if (family.groupID == FamilyManager.getCurFamilyId()) R.mipmap.icon_24pt_select_default.resIdToDrawable() else null
                )
            )
        }
        roomList.forEachIndexed { index, entity ->
            allList.add(
                SBOptionsView.OptionInfo(
                    entity.name, null, entity, index == roomList.size - 1
                )
            )
        }
        // 当前家庭为共享家庭时不显示房间管理
        val isSharedCurrentFamily = sharedFamilyList.find { it.groupID == FamilyManager.getCurFamilyId() } != null
        allList.add(
            SBOptionsView.OptionInfo(
                R.string.home_pro_manage_family.resIdToString(), endIcon = ContextCompat.getDrawable(
                    requireContext(),
                    R.mipmap.icon_24pt_home_management_default
                )
            )
        )
        // "Manage room" is left out when the current family is one of the shared families.
        if (!isSharedCurrentFamily) {
            allList.add(
                SBOptionsView.OptionInfo(
                    R.string.home_pro_manage_room.resIdToString(), endIcon = ContextCompat.getDrawable(
                        requireContext(),
                        R.mipmap.icon_24pt_room_management_default
                    )
                )
            )
        }

        homePop = DialogUtils.showPopByViewBottom(
            requireContext(),
            binding.topbar.homeText,
            allList,
            { it: SBOptionsView.OptionInfo ->
                homePop?.dismiss()
                val position = allList.indexOf(it)
                // Positions below familyList.size always map to a family, because families are
                // added first.
                if (position < familyList.size) {
                    //切换家庭
                    synFamilyData(it.data as Family)
                } else if (position < familyList.size + roomList.size) {
                    //进入房间
                    ARouterUtil.navigation(
                        requireActivity(), "/app/homeRoom", arrayOf(
                            "HOME_ENTITY_ID", roomList[position - familyList.size].id,
                            "HOME_ROOM_ID", "Room"
                        )
                    )
                } else if (it.title.toString() == R.string.home_pro_manage_family.resIdToString()) {
                    ARouterUtil.navigation("/space/familyList")
                } else {
                    ARouterUtil.navigation(
                        activity, "/space/spaceSelectOrCreateRoom", 105, FamilyIdExtrasAction()
                    )
                }
                homePop?.dismiss()
            }
        )
    }

    private fun initRecyclerView() {
        // The adapter wraps the same list instance that the span lookup below indexes.
        adapter = HomeAdapter(list)

        // A two-column grid. The lambda given to the layout manager reports false while the pager
        // window is showing.
        val manager = HomePageGridLayoutManager(requireContext(), 2) {
            !(homePagerWindow?.isShowing ?: false)
        }
        // Each row's width comes from its layoutType through HomeViewBaseItem.getSpan. A position
        // past the end of the list gets 0, which covers lookups made while the list is being
        // replaced.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (list.size > position) {
                    HomeViewBaseItem.getSpan(list[position].layoutType)
                } else {
                    0
                }
            }
        }

        binding.homeRecyclerView.layoutManager = manager
        binding.homeRecyclerView.adapter = adapter
        helperCallback = ItemTouchHelperCallback(adapter)

        helperCallback!!.setFilterForced(false)
        // These holder classes make up the callback's filter list, with forced filtering turned
        // off.
        helperCallback!!.setFilterHolder(
            arrayListOf(
                HomeStatusViewHolder::class.java,
                HomeDynamicViewHolder::class.java,
                HomeSceneViewHolder::class.java,
                HomeCameraViewHolder::class.java,
                HomeTitleViewHolder::class.java
            )
        )

        // Not attached here; the fetch-finish handler attaches it based on the family role.
        sortTouchHelper = ItemTouchHelper(helperCallback!!)

        binding.homeRecyclerView.itemAnimator.apply {
            if (this is SimpleItemAnimator) {
                //禁用默认的 change 动画
                this.supportsChangeAnimations = false
            }
        }

        // With no item animator, notify calls redraw rows without any animation.
        binding.homeRecyclerView.itemAnimator = null
        binding.homeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Flags that the list is scrolled past 300dp, which is 900 px at 3x density. The
                // value is written only when it changes, so observers of indexTabTopLD get one
                // update per crossing.
                if (recyclerView.computeVerticalScrollOffset() > dp2Px(300)) {
                    if (mainViewModel.indexTabTopLD.value == true) return
                    mainViewModel.indexTabTopLD.value = true
                } else {
                    if (mainViewModel.indexTabTopLD.value == true) {
                        mainViewModel.indexTabTopLD.value = false
                    }
                }
            }
        })
    }

    /**
     * Applies isEdit to the recycler, the refresh layout and every row. Leaving edit mode also
     * clears each row's checked state, including scene children. It does not notify the adapter,
     * so callers such as enterEdit, morePop and exitEditModel redraw afterwards.
     */
    fun editStatusChange() {
        binding.homeRecyclerView.inEditMode = isEdit
        binding.srlRoot.inEditMode = isEdit
        list.forEach {
            it.isEdit = isEdit
            //重置状态
            if (!isEdit) {
                it.isCheck = false
                if (it is HomeViewSceneItem) {
                    it.setChildCheck(false)
                }
            }
        }

        binding.editView.editLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.topbar.editBar.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.topbar.titleLayout.visibility = if (isEdit) View.GONE else View.VISIBLE

        // Reports SORT_START or SORT_CANCEL to mainViewModel; the sortAction observer in initData
        // reacts only to SORT_BACK_EXIT.
        mainViewModel.setSortAction(
            data = SortActionData(
                sortAction = if (isEdit) SortAction.SORT_START else SortAction.SORT_CANCEL,
            )
        )

        changeSystemBar()

        if (isEdit) {
            refreshEditView(R.string.home_pro_drag_to_sort.resIdToString())
            HomeShakeAnimUtils.startAnim()
        } else {
            HomeShakeAnimUtils.cancelAnim()
        }
        // Pull-to-refresh is disabled in edit mode, so a sync cannot replace the list while items
        // are selected.
        binding.srlRoot.isEnabled = !isEdit
    }

    /**
     * Counts selected units, not rows. A scene row or status row with n checked children counts as
     * n instead of 1. For example, checkItem holding a scene row with 3 checked children plus one
     * card gives 2 + (3 − 1) = 4. A count of 0 shows the "please select" text.
     */
    fun refreshEditBar() {
        val sceneSize =
            (checkItem.find { it.layoutType == 3 } as HomeViewSceneItem?)?.checkCount() ?: 0
        val lightSize =
            (checkItem.find { it.layoutType == 1 } as HomeViewStatueItem?)?.checkCount() ?: 0

        var size = checkItem.size
        if (sceneSize > 0) {
            size += sceneSize - 1
        }
        if (lightSize > 0) {
            size += lightSize - 1
        }

        editBar.centerTextView.text = if (size > 0) {
            getString(R.string.home_pro_edit_choose_state, size.toString())
        } else {
            R.string.feedback_please_select.resIdToString()
        }
    }

    private fun refreshEditView(tipStr: String) {
        refreshEditBar()
        // Rebuilt on every selection change, so the callback always sees the current hint and
        // checkItem. Both completion lambdas dismiss the loading window and leave edit mode.
        editCallback =
            ModuleEditCallback.instanceEditImp(
                tipStr,
                checkItem,
                {
                    loading.dismiss()
                    exitEditModel()
                },
                {
                    loading.dismiss()
                    exitEditModel()
                }
            )

        editCallback.displayView(binding)
    }

    /**
     * Loads cached data and the family device list, then subscribes to all bus events. Every
     * observer except highlightChanged and sortAction is bound to viewLifecycleOwner.
     */
    private fun initData() {
        Logger.e(
            TAG,
            " FamilyManager.getCurFamilyId() = ${FamilyManager.getCurFamilyId()}"
        )
        loadDbData()
        getAllFamilyDevice()

        // Logout resets the layout, drops highlight and nearby-bot data, and empties the list
        // before redrawing.
        LiveDataBus.get().with("userLogOutSuccess")
            .observe(viewLifecycleOwner) {
                initLoginContent()
                HighLightHolder.clear()
                HighLightHolder.nearByBotMac.clear()
                list.clear()
                adapter.notifyDataSetChanged()
                Logger.i("登录状态", "账号退出登录")
            }

        // Login clears highlight data, switches to the logged-in layout, and reloads all family
        // devices.
        LiveDataBus.get().with("userLoginSuccess")
            .observe(viewLifecycleOwner) {
                HighLightHolder.clear()
                initLoginContent()
                getAllFamilyDevice()
                Logger.i("登录状态", "账号登录成功，邮箱:${UserUtil.getLoginEmail()}")

            }

        LiveDataBus.get().with("updateCurrentFamily")
            .observe(viewLifecycleOwner) {
                Logger.d(TAG, "广播， updateFromNetCurrentFamily， ${(it as? Family)?.groupName}")
                // The payload must be a Family; this hard cast fails on any other payload, while
                // the log line above uses a safe cast.
                family = it as Family
                binding.topbar.homeText.text = FamilyManager.getShowFamilyName(
                    family?.groupID, family?.alias?.let { s ->
                        if (s.isEmpty()) family?.groupName else s
                    }
                )

            }

        // Runs after every config fetch and rebuilds the screen. It stops the spinner, attaches
        // sorting for MANAGER or above, resets highlight data, and replaces the list with
        // HomeConfigUtils.list. It then updates the layout and, once the recycler has handled
        // pending work, refreshes allDeviceId and redraws.
        LiveDataBus.get().with(LiveDataConst.getFetchHomeConfigDataFinish())
            .observe(this.viewLifecycleOwner, {
                binding.srlRoot.isRefreshing = false
                sortTouchHelper?.attachToRecyclerView(if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) binding.homeRecyclerView else null)  //有的家庭没有权限

                HighLightHolder.nearByBotMac.clear()
                Logger.e(TAG, "fetchHomeConfigDataFinish")
                HighLightHolder.clear()
                HighLightHolder.initData()
                HighLightHolder.observeLocationAndBleState(requireActivity())
                list.clear()
                list.addAll(HomeConfigUtils.list)
                // resetLoadState is set by synFamilyData and consumed here, so load status resets
                // once per family sync and not on every fetch.
                if (HomeConfigUtils.resetLoadState) {
                    homeAdhesive.initLoadStatus()
                    HomeConfigUtils.resetLoadState = false  //消耗掉
                }
                // Must follow the list refill, because initLoginContent picks the empty view from
                // list.size.
                initLoginContent()
                binding.homeRecyclerView.post {
                    allDeviceId.run {
                        clear()
                        addAll(DeviceRepo.getDeviceIdList())
                    }
                    // exitEditModel already calls notifyDataSetChanged, so only one of the two
                    // branches redraws.
                    if (isEdit) {
                        exitEditModel()
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    activity?.let {
                        // Guide failures are only logged, so the rest of the refresh still runs.
                        try {
                            HomeGuide().showGuide(
                                it,
                                binding.homeRecyclerView,
                                adapter
                            )
                        } catch (e: Exception) {
                            Logger.e(e.message)
                        }
                    }
                }
                MqttDeviceStatusManager.postAllDeviceStatusMsg()

                // 仅有气候设备、没有灯光设备时显示气候背景
                val isHasClimate =
                    (list.firstOrNull { it.layoutType == 1 } as? HomeViewStatueItem)?.run {
                        light.isNullOrEmpty() && hasClimateDevices && climate != null
                    } ?: false
                binding.ivClimateBg.visibility = if (isHasClimate) View.VISIBLE else View.GONE
                binding.ivClimateBg.setImageResource(HomeTools.getClimateBg())

                LiveDataBus.get().with("isShowClimateBg").postValue(isHasClimate)

                // Without the climate background, a logged-in user gets the home background;
                // otherwise the plain background color is used.
                if (!isHasClimate && UserUtil.isLogin()) {
                    HomeTools.setHomeProBg(binding.root)
                } else {
                    //设为默认色
                    binding.root.setBackgroundColor(R.color.background.resIdToColor())
                }
            })

        LiveDataBus.get().with("homeConfigSortChange").observe(viewLifecycleOwner) {
            Logger.d(TAG, "广播， homeConfigSortChange")
            HomeConfigUtils.handleHomeData(devices, scenes)
        }

        LiveDataBus.get().with("homeConfigChangeDbChange").observe(viewLifecycleOwner) {
            Logger.d(TAG, "广播， homeConfigChangeDbChange")
            loadDbData()
        }

        LiveDataBus.get().with("homeConfigChangeFetch").observe(viewLifecycleOwner) {
            Logger.d(TAG, "广播， homeConfigChangeFetch")
            // Same reload as the other DB events, except that existing ordering is not re-sorted.
            loadDbData(resortData = false)
        }

        LiveDataBus.get().with("updateDeviceBasicInfo").observe(viewLifecycleOwner) {
            Logger.d(TAG, "广播， updateDeviceBasicInfo")
            loadDbData()
            Logger.e("刷新地方来源： updateDeviceBasicInfo")
        }

        homeAdhesive.addBleObserver()

        // The payload is a list of device ids. Every row matching each String id is redrawn;
        // entries of other types are ignored.
        LiveDataBus.get().with("homeExecuteTimeout", List::class.java)
            .observe(viewLifecycleOwner) {
                it.forEach { item ->
                    if (item is String) {
                        val index = HomeTools.findListIndex(list, item)
                        index.forEach { num ->
                            adapter.notifyItemChanged(num)
                        }
                    }
                }
            }

        LiveDataBus.get().with(LiveDataConst.getReloadHomeData())
            .observe(viewLifecycleOwner) {
                // Resyncs the current family without switching, and only when a family is already
                // known.
                family?.let { family -> synFamilyData(family, switchFamily = false) }
            }

        LiveDataBus.get().with(LiveDataConst.getKickOutFamilyHomeData())
            .observe(viewLifecycleOwner) {
                Logger.d(TAG, "广播， kicOutFamilyHomeData， ${(it as? Family)?.groupName}")
                // Kick-out replaces the family and resyncs with switching and loading turned on.
                val kickedFamily = it as Family
                family = kickedFamily
                synFamilyData(kickedFamily)
            }


        // Bound to the fragment lifecycle, not the view lifecycle. Existing dynamic rows get fresh
        // highlight data. If none exist and the config marks Dynamics as visible, a default
        // dynamic row is appended.
        LiveDataBus.get().with("highlightChanged").observe(this) {
            Logger.d("HomeProFragment:全屋动态数据发生变化")

            if (UserUtil.isLogin()) {

                val dynamicItems = list.filterIsInstance<HomeViewDynamicItem>()
                if (dynamicItems.isNotEmpty()) {
                    dynamicItems.forEach { item ->
                        item.setData(HighLightHolder.getShowData())
                        // Keeps an open pager window in step with the new highlights, and closes
                        // it when none are left.
                        updateHomePagerWindow(item.getHighLightData())
                        adapter.notifyItemChanged(list.indexOf(item))
                    }
                } else {
                    //只要配置中有这个类型，添加默认的动态模块
                    val moduleIndex = HomeConfigUtils.isModuleVisible("Dynamics")
                    if (moduleIndex) {
                        val dynamicItem = HomeViewDynamicItem()
                        list.add(dynamicItem)
                        updateHomePagerWindow(dynamicItem.getHighLightData())
                        adapter.notifyItemInserted(list.size - 1)
                    }
                }
            }
        }

        mainViewModel.sortAction.observe(this) {
            when (it.sortAction) {
                // A back-press exit from sorting saves the order only while this fragment is
                // showing; other sort actions are ignored here.
                SortAction.SORT_BACK_EXIT -> {
                    if (isShowing) {
                        sortUpdateConfig()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Clears selections before editStatusChange, so the edit bar and row states are reset
     * together, then redraws all rows.
     */
    private fun exitEditModel() {
        //退出编辑，清除已选中的项
        isEdit = false
        checkItem.clear()
        editStatusChange()
        adapter.notifyDataSetChanged()
    }


    private fun sortUpdateConfig(isShowLoad: Boolean = true) {
        if (isShowLoad) {
            loading.show()
        }
        // The current row order is written into the config before updateConfig sends it.
        HomeConfigUtils.homeSortUpdateHandle(list)
        HomeConfigUtils.updateConfig()
            .onEach {
                HomeConfigUtils.updateSortArray()
                exitEditModel()
            }.catch { e ->
                Logger.e("首页更新配置异常：${e.message}")
                exitEditModel()
                TipUtil.showToast(
                    requireContext(),
                    R.string.error_try_again.resIdToString()
                )
            }.onCompletion {
                loading.dismiss()
            }.launchIn(lifecycleScope)
    }

    private fun synFamilyData(
        family: Family, needLoading: Boolean = true, switchFamily: Boolean = true
    ) {
        // Offline, no sync starts; a toast is shown and the spinner is stopped here because no
        // fetch-finish event will arrive to stop it.
        if (NetUtils.isNetworkAvailable(requireContext())) {
            // Marks the next fetch-finish event so it resets load status once.
            HomeConfigUtils.resetLoadState = true
            roomViewModel.switchSelectedFamily(family, needLoading, switchFamily)
        } else {
            TipUtil.showAlertToast(
                requireActivity(), R.string.home_pro_net_connect_error.resIdToString()
            )
            //同步结束，关闭刷新
            binding.srlRoot.isRefreshing = false
        }
    }

    private fun getAllFamilyDevice() {
        // Only LOADING_START and LOADING_END are handled, and they drive the pull-to-refresh
        // spinner. Other statuses are ignored.
        roomViewModel.getAllFamilyDevices(
            true, true, true
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING_START -> {
                    //显示 正在更新家庭数据loading
                    Logger.d(TAG, "首页loading家庭 ${System.currentTimeMillis() / 1000}")
                    binding.srlRoot.isRefreshing = true
                }

                Status.LOADING_END -> {
                    //隐藏 正在更新家庭数据loading
                    Logger.d(TAG, "首页loading家庭结束  ${System.currentTimeMillis() / 1000}")
                    binding.srlRoot.isRefreshing = false
                }

                else -> {}
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadDbData(resortData: Boolean = true) {
        if (!UserUtil.isLogin()) return
        if (HomeConfigUtils.isConfigExist()) {
            sceneViewModel.getSceneList(true, false).observe(this) { resource ->
                if (resource.status == Status.SUCCESS) {
                    scenes = resource.data?.toMutableList() as ArrayList<Any>
                    roomViewModel.loadDBFamily(FamilyManager.getCurFamilyId())
                        .observe(viewLifecycleOwner, DbFamilyLoadedHandler(this, resortData))
                }
            }
        }
    }


    /**
     * Reapplies the status-bar color each time this page is entered.
     */
    override fun onEnter() {
        super.onEnter()
        changeSystemBar()
    }

    private fun changeSystemBar() {
        // White status bar in edit mode (matching the white edit bar) and transparent otherwise.
        setupSystemBar(
            statusBarColor = if (isEdit) com.tuya.sdk.log.R.color.white else com.tuya.ota.R.color.transparent,
            isLightStatusBar = false
        )
    }

    /**
     * True while the grid scrolls or lays out. RecyclerView does not allow adapter changes during
     * a layout pass, so handleNearBot waits for a later update instead.
     */
    private fun isComputing() =
        binding.homeRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || binding.homeRecyclerView.isComputingLayout

    /**
     * Toggles the highlight pager. An open window with nothing selected is closed. Otherwise the
     * dynamic row is scrolled to the top and, after the next layout, the window opens at that
     * row's screen y position.
     */
    private fun showHideHomePagerWindow(data: Any?, highlights: List<HighLightData>) {
        if (homePagerWindow?.isShowing == true && HomeViewDynamicItem.isSelectNone()) {
            homePagerWindow?.dismiss()
            return
        }
        val index = list.indexOf(data)
        if (index == -1) {
            Logger.d("showHideHomePagerWindow index == -1")
            return
        }
        val manager = binding.homeRecyclerView.layoutManager as GridLayoutManager

        if (homePagerWindow?.isShowing != true) {
            binding.topbar.container.visibility = View.GONE
            // Hides the top bar and the adapter's status-type views while the window covers the
            // list; the window's dismiss callback restores both.
            adapter.setStatusTypeVisible(false)
            manager.scrollToPositionWithOffset(index, 0)
            binding.root.post {
                createHomePagerWindow(highlights)
                val location = IntArray(2)
                binding.root.findViewById<View>(R.id.rcvDynamic).getLocationOnScreen(location)
                homePagerWindow?.show(binding.root, location[1])
            }
        }

        // On the first open this runs before the posted creation, while the window is still null;
        // createHomePagerWindow loads the highlights itself for that case.
        homePagerWindow?.updateDataAndSelectType(highlights)
    }

    private fun createHomePagerWindow(highlights: List<HighLightData>) {
        // Created only once per view, sized to the root height at creation time. Both the dismiss
        // and select callbacks redraw the dynamic row.
        if (homePagerWindow == null) {
            val window = HomePagerWindow(this, binding.root.height, {  //dismiss
                binding.topbar.container.visibility = View.VISIBLE
                adapter.setStatusTypeVisible(true)
                updateHomeViewDynamicItem()
            }) { _: Int ->  //选择 dynamic
                updateHomeViewDynamicItem()
            }
            window.updateDataAndSelectType(highlights)
            homePagerWindow = window
        }
    }

    /**
     * Acts only on a visible window. With no highlights, the window closes. Otherwise the selected
     * type is kept if it is still present, or else moved to the first entry. For example, selected
     * "A" with highlights [B, C] becomes B.
     */
    private fun updateHomePagerWindow(highlights: List<HighLightData>) {
        homePagerWindow?.apply {
            if (this.isShowing) {
                if (highlights.isEmpty()) {
                    homePagerWindow?.dismiss()
                    return
                }
                var selectType = HomeViewDynamicItem.selectType
                if (!highlights
                        .map { it.type }
                        .contains(selectType)
                ) {
                    selectType = highlights.first().type
                }
                HomeViewDynamicItem.selectType = selectType
                updateDataAndSelectType(highlights)
                updateHomeViewDynamicItem()
            }
        }
    }

    /**
     * Redraws the first dynamic row found in the list.
     */
    private fun updateHomeViewDynamicItem() {
        val h = list.firstOrNull { it is HomeViewDynamicItem } as HomeViewDynamicItem?
        val pos = if (h != null) list.indexOf(h) else -1
        adapter.notifyItemChanged(pos)
    }

    /**
     * Returns whether the window was visible before this call, so a caller can tell if the call
     * closed something.
     */
    fun dismissHomePagerWindow(): Boolean {
        val isShowing = homePagerWindow?.isShowing ?: false
        homePagerWindow?.dismiss()
        return isShowing
    }


    fun scrollToTop() {
        // Smooth-scrolls to position 0.
        binding.homeRecyclerView.layoutManager?.smoothScrollToPosition(binding.homeRecyclerView, null, 0)
    }

    /**
     * Only physical devices of type WoHand go on to handleNearBot; every other status change is
     * ignored here.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        deviceList.filterIsInstance<PhysicalDevice>().forEach {
            when (it.devType) {
                DeviceType.WoHand.code -> { //检查设备是否存在
                    handleNearBot(it)
                }
            }
        }
    }


    /**
     * Synchronized on the fragment, so concurrent status callbacks handle one bot at a time. It
     * goes past the first check only when no user is logged in and the role check passes, and it
     * skips while the grid is busy or in edit mode.
     */
    @Synchronized
    override fun handleNearBot(it: PhysicalDevice) {
        if (UserUtil.isLogin() || FamilyManager.isAtLeastRole(FamilyRole.ONWNER).not()) return
        val deviceMac = DeviceController.simplifyMac(it.deviceMac)
        val isExist = UserUtil.isLogin() && (DeviceRepo.loadOnePDInFamily(deviceMac) != null || allDeviceId.contains(deviceMac))

        if (isExist || isComputing() || isEdit) return

        val nearByMac = HomeConfigUtils.nearbyBotHomeItem() as HomeViewTitleItem
        val realMac = DeviceController.simplifyMac(deviceMac)
        //已经有记录，就走刷新流程
        if (HighLightHolder.nearByBotMac.contains(realMac)) {
            ToolUtil.runSafe {
                list.forEachIndexed { index, obj ->
                    if (obj is HomeViewCardItem && DeviceController.macEquals(obj.deviceId, deviceMac)) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            return
        }

        //列表中没有 NearBy 标题时先添加
        if (list.filter { it.layoutType == 2 }
                .filterIsInstance<HomeViewTitleItem>()
                .find { b -> b.entity.type == "NearByBots" } == null) {
            // Appends the NearByBots title at the end of the list the first time a nearby bot
            // appears.
            list.add(nearByMac)
        }

        //HomeViewTitleItem 属于 NearBy
        val nearByItem = list.filter { it.layoutType == 2 }
            .filterIsInstance<HomeViewTitleItem>()
            .find { b -> b.entity.type == "NearByBots" }

        //其mac 插入该后
        val insertPos = list.indexOf(nearByItem!!) + HighLightHolder.nearByBotMac.size + 1

        list.add(insertPos, HomeViewCardItem(nearByMac.entity.type, realMac))
        HighLightHolder.nearByBotMac.add(realMac)
        adapter.notifyItemInserted(insertPos)


        // Once any nearby bot is listed, the grid replaces every empty-state view.
        if (HighLightHolder.nearByBotMac.isNotEmpty()) {
            binding.loginEmpty.root.visibility = View.GONE
            binding.homeRecyclerView.visibility = View.VISIBLE
            binding.hpEmpty.root.visibility = View.GONE
            binding.srlRoot.visibility = View.VISIBLE
        }
    }

    override fun statueRefresh(isMainLoading: Boolean, enable: Boolean, isShow: Boolean) {
        Logger.e(TAG, "statueStatue isMainLoading=$isMainLoading,enable$enable")
        // Resyncs the current family, without switching, only when main loading is off and the
        // enable flag is true.
        if (!isMainLoading && enable) {
            family?.let {
                synFamilyData(it, switchFamily = false)
            }

        }
    }

    override fun cardItemChange(cardItem: HomeViewCardItem) {
    }
}
