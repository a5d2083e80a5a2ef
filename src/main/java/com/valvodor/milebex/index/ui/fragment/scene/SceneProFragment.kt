/*
 * Shows the current family's automation scenes as a RecyclerView list with a title row, an empty
 * placeholder, scene rows and a collapsible block of suggested scenes, and switches that list into
 * a multi-select edit mode for reordering and deleting. Scene data from SceneViewModel is stored
 * in scenes, and handlerSceneData rebuilds the shared list that SceneAutoAdapter draws, so screen
 * updates mostly run scenes → list → notifyDataSetChanged. isEdit drives both the layout (edit
 * bar, edit panel, swipe refresh) and the row shape, and each flip of it is followed by
 * editStatusChange. Family switches, login, logout, DST changes and sort-exit signals arrive
 * through LiveDataBus, MainViewModel and SceneProStatueManager callbacks, registered in setup and
 * removed in onDestroyView. A DST tip banner for owners is chosen in realShowDstTip, and its
 * dismissals are cached in nullable fields and stored through SpAccessor.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.list.SBOptionsView
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.ui.BottomOffsetDecoration
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.createShapeDrawable
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.dto.DstListBean
import com.valvodor.connector.util.AutoChangeListener
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.SceneProStatueManager
import com.valvodor.connector.util.SceneProStatusListener
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.adpater.SceneAutoAdapter
import com.valvodor.scenepro.bean.SceneAutoBaseItem
import com.valvodor.scenepro.bean.SceneAutoEmptyItem
import com.valvodor.scenepro.bean.SceneAutoEntityItem
import com.valvodor.scenepro.bean.SceneAutoTitleItem
import com.valvodor.scenepro.bean.SceneEditType
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneProDeleteChild
import com.valvodor.scenepro.bean.SceneRecommendTitleItem
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.listener.AutoBaseListener
import com.valvodor.scenepro.utlis.HomeSceneUtils
import com.valvodor.scenepro.utlis.SceneProDefaultData
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.scenepro.vh.SceneAutoEmptyVH
import com.valvodor.scenepro.vh.SceneAutoRecommendTitleVH
import com.valvodor.scenepro.vh.SceneAutoRecommendVH
import com.valvodor.scenepro.vh.SceneAutoTitleVH
import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.dto.SortActionData
import com.valvodor.milebex.index.enums.SortAction
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.index.ui.vm.MainViewModel

/**
 * Implements SceneProStatusListener and AutoChangeListener, so SceneProStatueManager can call
 * statueRefresh and autoChangeNotify on it while it is registered.
 */
class SceneProFragment : BaseFragment<FragmentHomeProBinding>(), SceneProStatusListener,AutoChangeListener {
    /**
     * Each ViewModel is obtained through ViewModelLazy with ActivityStoreProvider(this) and
     * ActivityFactoryProvider(this) and is created on first access. mainViewModel both receives
     * setSortAction calls and is observed for SORT_BACK_EXIT in initData.
     */
    private val mainViewModel by ViewModelLazy(MainViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
    private val sceneViewModel by ViewModelLazy(SceneViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
    private lateinit var adapter: SceneAutoAdapter
    /**
     * True while multi-select edit mode is on; each write to it here is followed by
     * editStatusChange, which rebuilds list and swaps the bars.
     */
    var isEdit = false
    private lateinit var editBar: QMUITopBarWrapper
    /**
     * Scene whose row starts checked when edit mode opens: the long-pressed row from onEnterEdit
     * or the first scene from the more menu. handlerSceneData matches it by sceneID.
     */
    private var checkScene: ScenePro? = null
    /**
     * Kept so the option click handler can dismiss the popup it came from.
     */
    private var homePop: PopupWindow? = null
    private val roomViewModel: RoomViewModel by ViewModelLazy(RoomViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
    private var morePop: PopupWindow? = null
    /**
     * Current family, set by the updateCurrentFamily event or the DB load in initData and cleared
     * on logout; its alias or groupName becomes the title text.
     */
    var family: Family? = null
    private val TAG = SceneProFragment::class.simpleName
    /**
     * Created lazily from requireActivity, so its first use must happen while the fragment is
     * attached. It is dismissed on LOADING_END in loadData, requestSceneSort and deleteScene.
     */
    val loading: LoadingWindow by lazy {
        LoadingWindow(requireActivity()).also {
            it.setLoadingText(R.string.text_loading)
        }
    }
    /**
     * Builds the edit top bar by hand, then wires the list, observers and listeners.
     */
    override fun setup() {
        // Paired with the removals in onDestroyView; until then SceneProStatueManager can trigger
        // reloads and geofence updates here.
        SceneProStatueManager.addStatusListener(this)
        SceneProStatueManager.addAutoChangeListener(this)
        // Sizes the spacer view to the status bar height so the top bar content starts below it;
        // reassigning layoutParams makes the view take the new height.
        binding.topbar.statueBarView.layoutParams =
            binding.topbar.statueBarView.layoutParams.also {
                it.height = StatusBarUtil.getStatusBarHeight(requireActivity())
            }
        val topBar = binding.topbar.editBar
        val hostActivity = requireActivity()
        val centerText = TextView(hostActivity).also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.text = ""
            // Caps the title at 60% of the screen width so long text ends in an ellipsis; on a
            // 1080 px wide screen that is 648 px.
            it.maxWidth = (getScreenWidth(hostActivity) * 0.6).toInt()
            it.ellipsize = TextUtils.TruncateAt.END
            it.maxLines = 1
            it.setTextColor(ContextCompat.getColor(hostActivity, R.color.cc4))
        }
        topBar.setCenterView(centerText)
        // A 40 dp square button with 8 dp padding on each side, leaving a 24 dp inner area.
        val backButton = QMUIAlphaImageButton(hostActivity).also {
            it.layoutParams = RelativeLayout.LayoutParams(
                dp2px(hostActivity, 40),
                dp2px(hostActivity, 40)
            ).also { params ->
                params.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            it.setPadding(
                dp2px(hostActivity, 8),
                dp2px(hostActivity, 8),
                dp2px(hostActivity, 8),
                dp2px(hostActivity, 8)
            )
        }
        topBar.addLeftView(backButton, R.id.left_back_icon)
        val finishParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        val finishText = QMUIAlphaTextView(hostActivity).also {
            it.setTextColor(
                ContextCompat.getColor(
                    hostActivity,
                    R.color.blue
                )
            )
            it.text = hostActivity.getString(R.string.text_finish)
            it.visibility = View.VISIBLE
            it.setPadding(QMUIDisplayHelper.dp2px(hostActivity, 8), 0, QMUIDisplayHelper.dp2px(hostActivity, 8), 0)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.gravity = Gravity.CENTER_VERTICAL
            // The finish text commits the new order; edit mode is left only after the server
            // confirms it in requestSceneSort.
            it.setOnClickListener {
                requestSceneSort()
            }
        }
        topBar.addRightView(finishText, R.id.top_bar_right_text, finishParams)
        // A failure while styling the bar is printed and ignored so the rest of setup still runs.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.white))
            QMUIStatusBarHelper.translucent(hostActivity, ContextCompat.getColor(hostActivity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(hostActivity)
        // Bundles the bar's views so refreshEditBar can reach the center and left text views
        // later.
        editBar = QMUITopBarWrapper(backButton, centerText, finishText, topBar)
        // Replaces the back icon with a select-all text button. If every scene is checked it
        // clears all rows, otherwise it checks all rows. With 5 scenes and 2 checked, 2 differs
        // from 5, so all 5 become checked; a second press finds 5 of 5 and clears them.
        editBar.replaceLeftImage2LeftIconText(
            requireContext(),
            R.string.home_select_all.resIdToString(),
            0
        ) {
            val size = checkItem.size
            list.filterIsInstance<SceneAutoEntityItem>().forEach {
                it.isCheck = if (size == scenes.size) false else true
            }
            // The bar reads checkItem again, and the rows redraw from their changed isCheck flags.
            refreshEditBar()
            adapter.notifyDataSetChanged()
        }
        // initRecyclerview must run before initData and initLoginContent. When logged out,
        // initLoginContent calls handlerSceneData at once, and that touches the lateinit adapter,
        // which throws UninitializedPropertyAccessException if it is not yet set.
        initDefaultView()
        initRecyclerview()
        initData()
        initListener()
        initLoginContent()
    }

    /**
     * Sends the scene IDs in their current order in list. In edit mode list holds only scene rows,
     * so filterIsInstance keeps every one of them.
     */
    private fun requestSceneSort() {
        val list = list.filterIsInstance<SceneAutoEntityItem>()
        sceneViewModel.sortScenePro(list.map { it.scene.sceneID })
            .observe(this) {
                // LOADING_START and LOADING_END bracket the request and drive the loading window;
                // the outcome comes as a separate SUCCESS status whose data says whether the
                // server accepted it.
                if (it.status == Status.LOADING_START) {
                    loading.show()
                } else if (it.status == Status.LOADING_END) {
                    loading.dismiss()
                }
                if (it.status == Status.SUCCESS) {
                    // Only on confirmation does it leave edit mode: isEdit flips back, scenes
                    // takes the list order, the rows are rebuilt and the order is saved to the
                    // database under the automation type. On false it stays in edit mode and shows
                    // a toast, so the user can press finish again.
                    if (it.data == true) {
                        isEdit = !isEdit
                        scenes = list.map { item -> item.scene }
                        editStatusChange()
                        SceneRepo.saveSceneProToDb(SceneReqType.AUTOMATION.type, scenes)
                    } else {
                        SBToast.showToast(requireActivity(), R.string.operation_failed)
                    }
                }
            }
    }


    /**
     * Switches the whole screen between modes. It shows the edit panel and edit bar in place of
     * the title bar, rebuilds rows for the mode, sends SORT_START or SORT_CANCEL to mainViewModel,
     * recolors the system bar and disables pull-to-refresh while editing.
     */
    private fun editStatusChange() {
        binding.editView.editLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.topbar.editBar.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.topbar.titleLayout.visibility = if (isEdit) View.GONE else View.VISIBLE

        // handlerSceneData runs before refreshEditBar so the count reflects the rebuilt rows and
        // their initial check.
        handlerSceneData()
        mainViewModel.setSortAction(SortActionData(if (isEdit) SortAction.SORT_START else SortAction.SORT_CANCEL))
        changeSystemBar()
        binding.srlRoot.isEnabled = !isEdit
        refreshEditBar()

    }

    /**
     * Derives the bar from checkItem. With 2 of 5 checked, the center shows
     * home_pro_edit_choose_state with 2, the left button offers select all and delete is enabled.
     * With 0 checked, delete is disabled. With 5 of 5, or 0 of 0, the left button offers unselect
     * all.
     */
    fun refreshEditBar() {
        val size = checkItem.size
        editBar.centerTextView.text = getString(R.string.home_pro_edit_choose_state, size.toString())
        editBar.leftTextView?.text =
            if (size != scenes.size) R.string.home_select_all.resIdToString()
            else R.string.home_unselect_all.resIdToString()
        with(SceneProTools) { binding.editView.deleteText.enableChange(size != 0) }

    }

    /**
     * The adapter gets the fragment's own list instance, so later changes to list are followed by
     * notify calls instead of a new list.
     */
    private fun initRecyclerview() {
        adapter = SceneAutoAdapter(list).also {
            it.setOnItemClickListener(object :
                AutoBaseListener {
                override fun onItemAction(action: Int, data: SceneAutoBaseItem, `object`: Any?) {
                    // Action codes other than 1, 2, 4 and 5 have no effect here.
                    when (action) {
                        // empty placeholder: create a new automation
                        1 -> {
                            SceneProTools.addSceneEdit(requireContext(), false)
                        }

                        // learn more link
                        2 -> {
                            AppUtil.openUrl(
                                requireActivity(),
                                getString(R.string.milebex_special_scene_guide)
                            )
                        }

                        // scene item
                        4 -> {
                            (data as SceneAutoEntityItem).also {
                                // Clears the new-item highlight set by handlerSceneData and
                                // redraws only that row before the scene page opens.
                                it.isNew = false
                                adapter.notifyItemChanged(list.indexOf(it))
                            }
                            // Opens AutomaticScenePage with the scene's ID and its isOldData flag.
                            SceneProTools.startRnActivity(
                                requireContext(),
                                "AutomaticScenePage",
                                (data as SceneAutoEntityItem).scene.sceneID,
                                (data as SceneAutoEntityItem).scene.isOldData
                            )
                        }

                        // recommend title: expand or collapse the recommendations
                        5 -> {
                            // In view mode the suggestions are always the last rows, so expanding
                            // appends them and collapsing removes those same items. The chosen
                            // state is saved so handlerSceneData restores it on the next rebuild.
                            // A non-Boolean object is treated as collapsed.
                            if (`object` == true) {
                                list.addAll(recommendList)
                                adapter.notifyDataSetChanged()
                            } else {
                                list.removeAll(recommendList.toSet())
                                adapter.notifyDataSetChanged()
                            }
                            SceneProTools.saveRecommendStatus(SceneReqType.AUTOMATION.type, `object` as? Boolean?:false)
                        }
                    }
                }

                // Check state lives on the items, so only the counts in the bar need refreshing.
                override fun onEditItemAction(check: Boolean, data: Any) {
                    refreshEditBar()
                }

                // The switch result goes to changeSceneEnable, which restores the previous value
                // if the request fails.
                override fun onChangeEnable(enable: Boolean, data: SceneAutoBaseItem) {
                    changeSceneEnable(enable,data as SceneAutoEntityItem)
                }

                override fun onEnterEdit(scenePro: ScenePro) {
                    // Only members with at least the ONWNER role may enter edit mode. Others get a
                    // toast and nothing changes.
                    if(!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){
                        TipUtil.showToast(requireContext(),R.string.home_pro_only_owner_can_edit)
                        return
                    }
                    // The pressed scene becomes checkScene so it starts checked in the edit list.
                    checkScene = scenePro
                    isEdit = true
                    editStatusChange()
                }
            })
        }
        binding.homeRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.homeRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.homeRecyclerView.adapter = adapter
        val space = requireContext().dp2px(20)
        binding.homeRecyclerView.addItemDecoration(BottomOffsetDecoration(space))

        // Adds drag handling through ItemTouchHelperCallback wrapping the adapter. The holder
        // classes for the empty, title, recommend and recommend-title rows are passed to
        // setFilterHolder.
        ItemTouchHelper(ItemTouchHelperCallback(adapter).also { it1 ->
            it1.setFilterHolder(
                arrayListOf(
                    SceneAutoEmptyVH::class.java,
                    SceneAutoTitleVH::class.java,
                    SceneAutoRecommendVH::class.java,
                    SceneAutoRecommendTitleVH::class.java,
                )
            )
        }).attachToRecyclerView(binding.homeRecyclerView)
    }

    /**
     * HomeSceneUtils sends the request. On a false status the callback shows a toast, sets
     * scene.enable back to the opposite of the requested value and redraws that row. For example,
     * turning a scene off sends false, and on failure enable is set back to true.
     */
    private fun changeSceneEnable(enable: Boolean,sceneAutoEntityItem: SceneAutoEntityItem) {
        HomeSceneUtils.changeSceneEnable(requireActivity(),sceneViewModel,enable,sceneAutoEntityItem){ status, p1 ->
            if (!status) {
                SBToast.showToast(requireActivity(), R.string.operation_failed)
                p1.scene.enable = !enable
                adapter.notifyItemChanged(list.indexOf(p1))
            }
        }
    }


    /**
     * Hides the like and move actions of the edit panel, leaving delete as the panel action this
     * screen wires.
     */
    private fun initDefaultView() {
        binding.root.setBackgroundColor(R.color.background.resIdToColor())
        binding.editView.likeText.visibility = View.GONE
        binding.editView.moveText.visibility = View.GONE
    }

    /**
     * Each observer here is bound to viewLifecycleOwner except sortAction, which is bound to the
     * fragment itself.
     */
    private fun initData() {
        LiveDataBus.get().with("updateCurrentFamily").observe(this.viewLifecycleOwner) {
            Logger.d(TAG, "广播， updateFromNetCurrentFamily， ${(it as? Family)?.groupName}")
            family = it as Family
            // The title uses the alias unless it is empty, then groupName. An empty alias gives
            // groupName, an alias "Loft" gives "Loft", and a null alias passes null. The same rule
            // is repeated below and in initLoginContent.
            binding.topbar.homeText.text = FamilyManager.getShowFamilyName(
                family?.groupID,
                family?.alias?.let {
                    if(it.isEmpty()) {
                        family?.groupName
                    }else {
                        it
                    }
                }
            )
            // Reloads from the database without the loading window, then redraws the
            // login-dependent bar for the new family.
            loadSuggest(needLoading = false, loadDb = true)
            initLoginContent()
        }
        LiveDataBus.get().with("userLogOutSuccess").observe(this.viewLifecycleOwner) {
            initLoginContent()
        }
        LiveDataBus.get().with("userLoginSuccess").observe(this.viewLifecycleOwner) {
            if ((activity as MainActivity).currIndex() == 1 && SceneProTools.isScenePro()) {
                loading.show()
            }
            initLoginContent()
            updateGeofenceWithScenePro()
        }
        // The image is chosen again from HomeTools.getClimateBg() on each event, not only when the
        // view first appears.
        LiveDataBus.get().with("isShowClimateBg", Boolean::class.java).observe(this.viewLifecycleOwner) {
            binding.ivClimateBg.visibility = if (it) View.VISIBLE else View.GONE
            binding.ivClimateBg.setImageResource(HomeTools.getClimateBg())
        }

        LiveDataBus.get().with("DstChange", DstListBean::class.java)
            .observe(this.viewLifecycleOwner) {
                // Events for other families are ignored. For the current family the cached
                // mDstList entry takes the new dstEnable before the banner is redrawn. If no entry
                // is cached, realShowDstTip hides the banner, once it gets past its role, locale
                // and flavor checks.
                if (it.groupID == FamilyManager.getCurFamilyId()) {
                    val firstOrNull = mDstList.firstOrNull() { v ->
                        v.groupID == it.groupID
                    }
                    if (firstOrNull != null) {
                        firstOrNull.dstEnable = it.dstEnable
                    }
                    realShowDstTip()
                }
            }

        // SORT_BACK_EXIT leaves edit mode without sending the order. editStatusChange rebuilds
        // rows from scenes, which still hold the last saved order, so local reordering and checks
        // are dropped, and loadSuggest reloads. Nothing happens unless isShowing is true.
        mainViewModel.sortAction.observe(this) {
            when (it.sortAction) {
                SortAction.SORT_BACK_EXIT -> {
                    if (this.isShowing) {
                        isEdit = false
                        loadSuggest()
                        editStatusChange()
                    }
                }
                else -> {}
            }
        }
        // The first load reads the database without the loading window. A logged-in user also gets
        // the title from the cached family row.
        updateGeofenceWithScenePro()
        loadSuggest(needLoading = false, loadDb = true)
        if (UserUtil.isLogin()) {
            roomViewModel.loadDBFamily(FamilyManager.getCurFamilyId()).observe(this.viewLifecycleOwner){
                Logger.d(TAG, "loadDBFamily")
                family = it
                binding.topbar.homeText.text = FamilyManager.getShowFamilyName(
                    family?.groupID,
                    family?.alias?.let {
                        if(it.isEmpty()) {
                            family?.groupName
                        }else {
                            it
                        }
                    }
                )
            }

        }
    }
    /**
     * The rows the adapter draws. The init block assigns it during construction, so it is ready
     * before setup even though it is lateinit.
     */
    private lateinit var list: MutableList<SceneAutoBaseItem>
    /**
     * Suggested automation rows. loadSuggest clears it before each fetch, and handlerSceneData
     * appends it in view mode when the recommend block is expanded.
     */
    val recommendList = ArrayList<SceneAutoBaseItem>()
    init {
        list = ArrayList<SceneAutoBaseItem>()
    }

    /**
     * LOADING_END here dismisses the window that autoChangeNotify or login may have shown.
     */
    fun loadData(loadDb: Boolean = false) {
        sceneViewModel.getSceneProAutoList(loadDb, true).observe(this) {
            when (it.status) {
                Status.LOADING_END -> {
                    loading.dismiss()
                }
                Status.SUCCESS -> {
                    // A success replaces scenes and rebuilds the rows. The empty view replaces the
                    // list only for members below ONWNER with no scenes. Owners keep the list,
                    // whose empty placeholder row offers to create an automation.
                    val data = it.data as SceneViewModel.SceneProLoadData
                    scenes = data.data.toMutableList()
                    handlerSceneData()
                    if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER) && scenes.isEmpty()) {
                        binding.sceneEmpty.visibility = View.VISIBLE
                        binding.homeRecyclerView.visibility = View.GONE
                    } else {
                        binding.sceneEmpty.visibility = View.GONE
                        binding.homeRecyclerView.visibility = View.VISIBLE
                    }
                    // The DST banner is checked again only for network results, so database-only
                    // loads leave it as it was.
                    if (data.isFromNet) {
                        showDstTip()
                    }
                }

                // On error the list is hidden and the retry view shown. Its reset button calls
                // loadSuggest, which hides the retry view again.
                Status.ERROR -> {
                    binding.homeRecyclerView.visibility = View.GONE
                    binding.loadingFail.root.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    /**
     * Cached DST settings per family, filled by getDstSettingEnable and patched by DstChange
     * events.
     */
    private var mDstList: List<DstListBean> = ArrayList()
    /**
     * Fetches DST settings only for members with at least ONWNER role whose locale passes
     * isEuropeOrNorthAmerica; in every other case the banner is hidden and no request is made.
     */
    private fun showDstTip() {
        val bottomTipTheme = !FamilyManager.isAtLeastRole(FamilyRole.ONWNER)
        val disable = !LocaleUtil.isEuropeOrNorthAmerica(requireContext())
        val activity = requireActivity()
        Logger.e(
            "判断是否显示夏令时：" + bottomTipTheme + ";;\n" + disable + ";;\n" +
                    "getCountry: " + LocaleUtil.getCountryIso(activity) + ";;\n" +
                    "getLocale(): " + LocaleUtil.getLocale().country + ";;\n" +
                    "getSystemLocale(): " + LocaleUtil.getSystemLocale().country
        )
        if(!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){
            binding.llyDstTip.root.visibility = View.GONE
            return
        }
        if(!LocaleUtil.isEuropeOrNorthAmerica(requireContext())){
            binding.llyDstTip.root.visibility = View.GONE
            return
        }
        sceneViewModel.getDstSettingEnable().observe(this.viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                val data = it.data
                mDstList = data ?: ArrayList()
                realShowDstTip()
            }
        }
    }

    /**
     * Chooses one of two banners for the current family. With DST enabled and at least one scene
     * whose isOldData is true, it shows the re-save tip unless dismissed. With DST disabled, it
     * shows the tip with a link to the DST setting unless dismissed. No cached entry hides the
     * banner, and the CN flavor returns before touching it.
     */
    private fun realShowDstTip() {
        if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            binding.llyDstTip.root.visibility = View.GONE
            return
        }
        if (!LocaleUtil.isEuropeOrNorthAmerica(requireContext())) {
            binding.llyDstTip.root.visibility = View.GONE
            return
        }
        if (AppUtil.appFlavor == "CN") {
            return
        }
        val firstOrNull = mDstList.firstOrNull {
            it.groupID == FamilyManager.getCurFamilyId()
        }
        if (firstOrNull == null) {
            binding.llyDstTip.root.visibility = View.GONE

        } else {
            if (firstOrNull.dstEnable) {
                // Each preference is read once and cached in its nullable field, where null means
                // not yet read. Later dismissals only need to update the field.
                if (mIsNotShowDstChange == null) {
                    mIsNotShowDstChange =
                        SpAccessor.getBool("SCENE_PRO_DISABLE_DST_TIP_RESAVE", false)
                }

                val hasOldData = scenes.any{  it.isOldData}

                if (mIsNotShowDstChange == false && hasOldData) {
                    binding.llyDstTip.root.visibility = View.VISIBLE
                    // SRC_IN tints the background with this color while keeping the drawable's
                    // shape.
                    binding.llyDstTip.llyTipContainer.background.colorFilter = PorterDuffColorFilter(
                        "#1AFF8F1F".toColorInt(), PorterDuff.Mode.SRC_IN
                    )
                    binding.llyDstTip.tvTip.setTextColor(R.color.home_card_offline.resIdToColor())
                    binding.llyDstTip.tvTip.text = R.string.dst_setting_scene_re_save_tip.resIdToString()
                    // Closing the re-save tip opens a dialog of choices instead of hiding the
                    // banner directly.
                    binding.llyDstTip.ivClose.clickWithTrigger {
                        showDialogCloseReSaveTip()
                    }
                } else {
                    binding.llyDstTip.root.visibility = View.GONE
                }
            } else {
                if (mIsNoShowGoDst == null) {
                    mIsNoShowGoDst = SpAccessor.getBool("SCENE_PRO_DISABLE_DST_TIP", false)
                }

                if (mIsNoShowGoDst == false) {
                    binding.llyDstTip.root.visibility = View.VISIBLE
                    val str = R.string.dst_setting_support_tip.resIdToString()
                    val subStr: String = R.string.dst_setting_support_tip2.resIdToString()
                    // The clickable span covers the first occurrence of dst_setting_support_tip2
                    // inside dst_setting_support_tip. For example, a 10-character part found at
                    // index 25 gives start 25 and end 35.
                    val start =
                        str.indexOf(subStr) //获取到需要点击的字段在整个字符串资源中的开始位置
                    val end = start + subStr.length //获取到需要点击的字段的结束位置

                    val spannableInfo = SpannableString(str)
                    val dstClickSpan = DstFamilyClickSpan()
                    binding.llyDstTip.tvTip.setTextColor(R.color.cc4.resIdToColor())
                    spannableInfo.setSpan(
                        dstClickSpan,
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.llyDstTip.tvTip.text = spannableInfo
                    //开始响应点击事件
                    binding.llyDstTip.tvTip.movementMethod = LinkMovementMethod.getInstance()

                    binding.llyDstTip.llyTipContainer.background.colorFilter =
                        PorterDuffColorFilter(
                            "#1A477EEF".toColorInt(),
                            PorterDuff.Mode.SRC_IN
                        )
                    // This dismissal is stored at once under SCENE_PRO_DISABLE_DST_TIP and copied
                    // into mIsNoShowGoDst, so this screen stays consistent without reading the
                    // preference again.
                    binding.llyDstTip.ivClose.clickWithTrigger {
                        SpAccessor.put("SCENE_PRO_DISABLE_DST_TIP", true)
                        binding.llyDstTip.root.visibility = View.GONE
                        mIsNoShowGoDst = true
                    }

                } else {
                    binding.llyDstTip.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Offers three choices. The first hides the banner only for this fragment instance by setting
     * mIsNotShowDstChange. The second also stores SCENE_PRO_DISABLE_DST_TIP_RESAVE, so later
     * instances read true. Cancel only dismisses the dialog.
     */
    private fun showDialogCloseReSaveTip() {
        SBAlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setContent(R.string.dst_setting_scene_close_tip.resIdToString())
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .addButton(
                Button().apply {
                    setText(R.string.dst_setting_scene_close_tip1.resIdToString())
                    setTextColor(R.color.sb_blue.resIdToColor())
                    setOnClickListener { _, _ ->
                        binding.llyDstTip.root.visibility = View.GONE
                        mIsNotShowDstChange = true
                    }
                })
            .addButton(
                Button().apply {
                    setText(R.string.dst_setting_scene_close_tip2.resIdToString())
                    setTextColor(R.color.sb_blue.resIdToColor())
                    setOnClickListener { _, _ ->
                        SpAccessor.put("SCENE_PRO_DISABLE_DST_TIP_RESAVE", true)
                        binding.llyDstTip.root.visibility = View.GONE
                        mIsNotShowDstChange = true
                    }
                })
            .addButton(
                Button().apply {
                    setText(R.string.dialog_cancel.resIdToString())
                    setTextColor(R.color.sb_blue.resIdToColor())
                    setOnClickListener { dialog, _ -> dialog.dismiss() }
                })
            .show()
    }

    /**
     * Null until realShowDstTip first reads the matching preference key.
     */
    private var mIsNoShowGoDst: Boolean? = null
    private var mIsNotShowDstChange: Boolean? = null

    /**
     * The scene order that handlerSceneData builds list from; it is updated by loads, sort, delete
     * and logout.
     */
    private var scenes: List<ScenePro> = listOf()
    /**
     * Starting point for reloads. It does nothing unless isScenePro() is true. Otherwise it hides
     * the retry view and empties recommendList so old suggestions do not survive the rebuild.
     * Owners outside the CN flavor fetch suggestions through LoadSuggestCallback with needLoading
     * and loadDb; everyone else loads the list directly.
     */
    private fun loadSuggest(needLoading: Boolean = true, loadDb: Boolean = false) {
        if (!SceneProTools.isScenePro()) return
        binding.loadingFail.root.visibility = View.GONE
        recommendList.clear()
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER) && AppUtil.appFlavor != "CN") {
            sceneViewModel.suggestSceneList(SceneReqType.AUTOMATION).observe(
                this,
                LoadSuggestCallback(
                    needLoading,
                    this,
                    loadDb
                )
            )
        } else {
            loadData(loadDb = loadDb)
        }
    }

    /**
     * Rebuilds list from scenes. In edit mode only scene rows are added, each checked if it
     * matches checkScene. In view mode the order is title, an empty placeholder when there are no
     * scenes, scene rows, and then the recommend title with the suggestions when expanded.
     */
    private fun handlerSceneData() {
        list.clear()
        if (isEdit) {
            scenes.forEach {
                list.add(SceneAutoEntityItem(it, checkScene?.sceneID == it.sceneID))
            }
        } else {
            list.add(SceneAutoTitleItem(R.string.scene_pro_my_auto.resIdToString()))
            if (scenes.isEmpty()) {
                list.add(SceneAutoEmptyItem())
            }
            scenes.forEachIndexed { index, scene ->
                val needHighLight = index == 0 && lastId.isNotEmpty() && scene.sceneID != lastId
                if (needHighLight) lastId = ""
                list.add(SceneAutoEntityItem(
                    scene, isNew = needHighLight
                ))
            }
            if (AppUtil.appFlavor != "CN" && recommendList.isNotEmpty()) {
                val recommendStatus = SceneProTools.getRecommendStatus(SceneReqType.AUTOMATION.type)
                list.add(SceneRecommendTitleItem(recommendStatus))
                if (recommendStatus) {
                    list.addAll(recommendList)
                }
            }
        }
        // Each row gets the current mode before the full redraw.
        list.forEach {
            it.isEdit = isEdit
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Switches between the logged-in layout and the login prompt. When logged out it also clears
     * scenes and family, so nothing from the previous session stays, and it rebuilds the rows at
     * once. Both paths end in realShowDstTip, which hides the banner for non-owners and for
     * locales that fail the check.
     */
    private fun initLoginContent() {
        val login = UserUtil.isLogin()
        if (login) {
            binding.llNotLogin.root.visibility = View.GONE
            binding.topbar.homeText.text = FamilyManager.getShowFamilyName(
                family?.groupID,
                family?.alias?.let {
                    if(it.isEmpty()) {
                        family?.groupName
                    }else {
                        it
                    }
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
            // The add button stays only for members with at least ONWNER role, overriding the
            // visibility set just above.
            if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){
                binding.topbar.addBto.visibility = View.VISIBLE
            } else {
                binding.topbar.addBto.visibility = View.GONE
            }
        } else {
            scenes = listOf()
            handlerSceneData()
            binding.llNotLogin.root.visibility = View.VISIBLE
            binding.topbar.homeText.setText(R.string.app_name)
            binding.topbar.homeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.topbar.addBto.visibility = View.GONE
            binding.topbar.moreBto.visibility = View.GONE
            binding.hpEmpty.root.visibility = if (AppUtil.appFlavor == "CN") View.GONE else View.VISIBLE
            binding.srlRoot.visibility = View.GONE
            family = null
            binding.ivClimateBg.visibility = View.GONE
        }
        realShowDstTip()
    }

    private fun initListener() {
        binding.topbar.apply {
            homeText.onClick {
                if (UserUtil.isLogin()) {
                    // The family picker cannot open while a refresh is running.
                    if(binding.srlRoot.isRefreshing){
                        return@onClick
                    }
                    showHomePop()
                }
            }

            addBto.onClick {
                SceneProTools.addSceneEdit(requireContext(), false)
            }
            moreBto.onClick {
                morePop()
            }
        }
        binding.editView.deleteText.onClick {
            showDeleteDialog()
        }
        // In edit mode the pull is cancelled at once. When logged in, the indicator stops at once
        // and loadSuggest runs with needLoading true. When logged out, the indicator stays for 3
        // seconds and then stops, with nothing loaded.
        binding.srlRoot.apply {
            setOnRefreshListener {
                if (isEdit) {
                    isRefreshing = false
                } else if (UserUtil.isLogin()) {
                    this.isRefreshing = false
                    loadSuggest()
                } else {
                    postDelayed({
                        isRefreshing = false
                    }, 3000L)
                }
            }
        }

        binding.llNotLogin.apply {
            // Tapping the icon forwards to the card so both use the NavigateToLogin handler.
            ivIcon.click {
                rlNotLogin.performClick()
            }
            rlNotLogin.background = createShapeDrawable(
                16,
                listOf(
                    "#F9DDD2".toColorInt(),
                    "#F8D7CB".toColorInt(),
                    "#F9DDD2".toColorInt(),
                )
            )
            rlNotLogin.click(NavigateToLogin)
        }

        HomeTools.hpEmptyJump(requireActivity(),binding.hpEmpty)

        binding.loadingFail.apply {
            resetBto.clickWithTrigger {
                loadSuggest()
            }
        }
    }

    /**
     * The title shows the number of checked scenes. Only the positive button deletes; cancel has
     * an empty listener.
     */
    private fun showDeleteDialog() {
        SBAlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setTitle(
                requireActivity().getString(
                    R.string.scene_pro_delete_tip,
                    checkItem.size.toString()
                )
            )
            .setNegativeButton(
                Button().apply {
                    setText(R.string.dialog_cancel.resIdToString())
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.sb_blue)
                    )
                    setOnClickListener { _, _ -> }
                }
            )
            .setPositiveButton(
                Button().apply {
                    setText(R.string.str_ok.resIdToString())
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.sb_theme
                        )
                    )
                    setTextStyle(Typeface.BOLD)
                    setOnClickListener { _, _ -> deleteScene() }
                }
            ).show()
    }

    /**
     * Sends each checked scene's ID and isOldData flag. On confirmation the deleted IDs are
     * dropped from scenes, edit mode is left and geofences are updated; for example, [A,B,C] with
     * A and C checked leaves [B]. A false result keeps edit mode and shows a retry toast.
     */
    private fun deleteScene() {
        val map = checkItem.map { SceneProDeleteChild(it.scene.sceneID, it.scene.isOldData) }
        sceneViewModel.deleteScenePro(map).observe(this.viewLifecycleOwner) {
            if (it.status == Status.LOADING_START) {
                loading.show()
            } else if (it.status == Status.LOADING_END) {
                loading.dismiss()
            }
            if (it.status == Status.SUCCESS) {
                if (it.data == true) {
                    val delete = map.map { it.id }
                    scenes = scenes.filter {
                        !delete.contains(it.sceneID)
                    }
                    isEdit = !isEdit
                    editStatusChange()
                    updateGeofenceWithScenePro()
                } else {
                    SBToast.showToast(requireContext(), R.string.error_try_again)
                }

            }
        }
    }

    /**
     * Builds one option list: homes, then the home config's Room modules, then manage family, then
     * manage room unless the current home is shared. Homes are listed non-shared first and then
     * shared, each sorted by FamilyGroupIdComparator.
     */
    private fun showHomePop(){
        val families = RoomRepo.loadAllFamilyFromDb().toMutableList()
        val mutableSet = families.filter { !it.isShared }.sortedWith(FamilyGroupIdComparator<Family>())
        val mutableSet1  = families.filter { it.isShared }.sortedWith(FamilyGroupIdComparator<Family>())
        val homeList = mutableSet + mutableSet1
        val roomList = HomeConfigUtils.getHomeConfig().modules.filter {
            it.type == "Room"
        }

        // Each home shows its alias or groupName as in initData. Only the last home passes true as
        // the fourth argument, and only the current family gets the select icon.
        val homeOptionsList = homeList.mapIndexed { index, entity ->
            SBOptionsView.OptionInfo(
                FamilyManager.getShowFamilyName(
                    entity.groupID,
                    entity.alias?.let{
                        if (it.isEmpty()) entity.groupName else entity.alias
                    }
                ),
                null, entity, index == homeList.size - 1,
                if (entity.groupID == FamilyManager.getCurFamilyId()) R.mipmap.icon_24pt_select_default.resIdToDrawable() else null
            )
        }.toMutableList()
        val roomOptionsList = roomList.mapIndexed { index, entity ->
            SBOptionsView.OptionInfo(entity.name,null,entity,index == roomList.size - 1, null)
        }
        homeOptionsList.addAll(roomOptionsList)

        val sharedCurrentHome = mutableSet1.any { it.groupID == FamilyManager.getCurFamilyId() }

        homeOptionsList.add(
            SBOptionsView.OptionInfo(R.string.home_pro_manage_family.resIdToString(), null, null, false,ContextCompat.getDrawable(requireContext(),R.mipmap.icon_24pt_home_management_default))
        )
        if (!sharedCurrentHome) {
            homeOptionsList.add(
                SBOptionsView.OptionInfo(R.string.home_pro_manage_room.resIdToString(), null, null, false,ContextCompat.getDrawable(requireContext(),R.mipmap.icon_24pt_room_management_default))
            )
        }
        // Clicks are handled by position. With 2 homes and 3 rooms, indices 0–1 switch family, 2–4
        // open roomList[index - 2], 5 matches the manage family title, and 6 falls to the else
        // branch for room management.
        homePop = DialogUtils.showPopByViewBottom(
            requireContext(),
            binding.topbar.homeText,
            homeOptionsList,
            { p ->
                homePop?.dismiss()
                val index = homeOptionsList.indexOf(p)
                when {
                    index < homeList.size -> {
                        synFamilyData((p.data as Family))
                    }

                    index < homeList.size + roomList.size -> {
                        ARouterUtil.navigation(
                            requireActivity(),
                            "/app/homeRoom",
                            "HOME_ENTITY_ID", roomList[index - homeList.size].id,
                            "HOME_ROOM_ID", "Room"
                        )
                    }
                    // Manage family is matched by its title because its index shifts with the
                    // number of homes and rooms.
                    p.title.toString() == R.string.home_pro_manage_family.resIdToString()-> {
                        ARouterUtil.navigation("/space/familyList")
                    }
                    else-> {
                        ARouterUtil.navigation(
                            activity,
                            "/space/spaceSelectOrCreateRoom",
                            105, CurrentFamilyIdSetter
                        )
                    }
                }
                homePop?.dismiss()
            }
        )
    }

    /**
     * The edit entry needs at least one scene and preselects the first; any other entry opens
     * WoSceneLogListPage for automations.
     */
    private fun morePop(){
        morePop = DialogUtils.showPopByViewBottom(
            requireContext(),
            binding.topbar.moreBto,
            SceneProDefaultData.morePop(),
            { p ->
                if (p.title.toString() == SceneProDefaultData.getListTitle("SCENE_PRO_POP_EDIT")) {
                    if (scenes.isNotEmpty()){
                        isEdit = true
                        checkScene = scenes[0]
                        editStatusChange()
                    } else {
                        SBToast.showToast(requireContext(), R.string.meter_no_data_alert)
                    }

                } else {
                    SceneProTools.startRnActivity(
                        requireContext(),
                        "WoSceneLogListPage", sceneType = SceneReqType.AUTOMATION.type
                    )
                }
                morePop!!.dismiss()
            }
        )
    }

    /**
     * Switching family needs a network connection. HomeConfigUtils.resetLoadState is set to true
     * before roomViewModel switches the family. Offline, an alert toast is shown and any running
     * refresh indicator is stopped.
     */
    private fun synFamilyData(family: Family) {
        if (NetUtils.isNetworkAvailable(requireContext())) {
            loading.show()
            HomeConfigUtils.resetLoadState = true
            roomViewModel.switchSelectedFamily(family, false)
        }else{
            TipUtil.showAlertToast(requireActivity(),R.string.home_pro_net_connect_error.resIdToString())
            binding.srlRoot.isRefreshing = false
        }
    }

    /**
     * Redraws the rows and the system bar color each time the fragment is entered, since isEdit
     * decides the bar color.
     */
    override fun onEnter() {
        super.onEnter()
        adapter.notifyDataSetChanged()
        changeSystemBar()
    }

    /**
     * White while editing to match the edit bar, transparent otherwise.
     */
    private fun changeSystemBar() {
        setupSystemBar(
            if (isEdit) R.color.white else R.color.transparent,
            false
        )
    }

    /**
     * Removes the listeners added in setup so SceneProStatueManager stops calling in after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SceneProStatueManager.removeStatusListener(this)
        SceneProStatueManager.removeAutoChangeListener(this)
    }

    /**
     * Reloads and updates geofences only when isMainLoading is false and enable is true; isShow is
     * not read.
     */
    override fun statueRefresh(isMainLoading: Boolean, enable: Boolean, isShow: Boolean) {
        if (!isMainLoading && enable) {
            loadSuggest()
            updateGeofenceWithScenePro()
        }
    }

    /**
     * For an ADD it saves the current first scene ID in lastId so handlerSceneData can highlight
     * the new first row. With no scenes it stores "1" so lastId is not empty. It then shows
     * loading, reloads with loadDb false, and updates geofences only when containsGeo is true.
     */
    override fun autoChangeNotify(type: String?, containsGeo: Boolean, notifyEnable: Boolean) {
        if (type == SceneEditType.ADD.type) {
            lastId = if (scenes.isNotEmpty()) scenes.first().sceneID else "1"
        }
        loading.show()
        loadData()
        if (containsGeo) {
            updateGeofenceWithScenePro()
        }
    }
    var lastId = ""
    /**
     * Recomputed from list on each access. Only SceneAutoEntityItem rows with layoutType 4 and
     * isCheck count, so title, empty and recommend rows never do.
     */
    private val checkItem
        get() = list.filter { it.layoutType == 4 }.filterIsInstance<SceneAutoEntityItem>()
            .filter { it.isCheck }

    /**
     * Delegates to sceneViewModel. It is called from setup, login, deletion, status refresh and
     * geo-related automation changes.
     */
    private fun updateGeofenceWithScenePro() {
        sceneViewModel.updateGeofenceWithScenePro()
    }
}
