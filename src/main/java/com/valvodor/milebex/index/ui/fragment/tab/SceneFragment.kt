/*
 * Hosts the scene list screen: a top bar with a family selector, a two-page pager holding a manual
 * and an automatic SceneListFragment, and a sort and selection mode with rename and delete
 * actions. setup wires click listeners, event-bus observers, tabs and the view model, then
 * loginStatusChange either loads scenes or shows the not-logged-in empty state. loadData observes
 * sceneViewModel.getSceneList and fills entities. handleEntity splits entities into manualEntities
 * and autoEntities, publishes them through the view model's LiveData and caches the combined list
 * in ARouterUtil memory data. Values posted to sceneViewModel.sortAction drive entering and
 * leaving sort mode, and onResume applies one added, deleted or updated scene left in memory data
 * under scene.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.getSelectString
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.BarUtils
import com.valvodor.common.util.getDimen
import com.valvodor.common.util.setClickableWithAlpha
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.adapter.CommonPagerAdapter
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.ui.dialog.ScenesMoreDialog
import com.valvodor.device.scene.ui.dialog.ScenesNameDialog
import com.valvodor.device.tracker.SceneEventTracker
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.space.dto.Family
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.databinding.FragmentSceneBinding
import com.valvodor.milebex.index.ui.fragment.scene.SceneConsts
import com.valvodor.milebex.index.ui.fragment.scene.SceneListFragment
import com.valvodor.milebex.index.ui.fragment.scene.TitleBarBackClickListener
import com.valvodor.milebex.index.ui.popup.FamilyListDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class SceneFragment : BaseFragment<FragmentSceneBinding>() {

    /**
     * Created on first access through ViewModelLazy from the given store and factory providers;
     * initTabAndPager also publishes this same instance through SceneConsts.sceneViewModel.
     */
    internal val sceneViewModel: SceneViewModel by ViewModelLazy(SceneViewModel::class, SceneViewModelStoreProvider(this), SceneViewModelFactoryProvider(this))

    internal val roomViewModel: RoomViewModel by ViewModelLazy(RoomViewModel::class, RoomViewModelStoreProvider(this), RoomViewModelFactoryProvider(this))

    /**
     * Both child pages are created together with this fragment, and the same instances back the
     * pager and are called directly everywhere below, with position 0 meaning manual and 1 meaning
     * automatic.
     */
    val manualFragment = SceneListFragment.newInstance(SceneListFragment.SCENE_MANUAL)

    val autoFragment = SceneListFragment.newInstance(SceneListFragment.SCENE_AUTO)

    /**
     * Full scene list from the last successful load or onResume edit; handleEntity rebuilds
     * autoEntities and manualEntities from it, so those two are regenerated rather than edited
     * whenever this list changes.
     */
    val entities: ArrayList<Scene> = arrayListOf()
    val autoEntities: ArrayList<Scene> = arrayListOf()
    var manualEntities = arrayListOf<Scene>()

    /**
     * Built on the first delete request and reused for every later one.
     */
    private var deleteDialog: IosTipDialog? = null
    private var currentFamily: Family? = null
    private var currentLoginStatus = false
    private lateinit var topbarWrapper: QMUITopBarWrapper
    /**
     * Only ever set to true here, by the first family change; showUnGroupChangeDialog returns
     * early while it is false, so the tip cannot appear before a family update has arrived.
     */
    var mIsNeedUnGroupDialog = false

    /**
     * topbarWrapper is lateinit, so it must be initialized before this runs or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    fun showBackButton() {
        topbarWrapper.resetLeftImage(R.mipmap.common_back_black)
        topbarWrapper.leftImageView.setOnClickListener(TitleBarBackClickListener(requireActivity()))
    }

    override fun binding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
        FragmentSceneBinding.inflate(inflater, container, attach)

    /**
     * initTabAndPager attaches the pager adapter and child pages before loginStatusChange, which
     * may call loadData and read the pager's current item.
     */
    override fun setup() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.flTopbar)
        currentLoginStatus = UserUtil.isLogin()
        showUngroupFamilyUI()
        initClickListener()
        observerData()
        initTabAndPager()
        loginStatusChange()
        initSceneViewModel()
        DarkModeUtils.setIconThemeDark(
            arrayOf(binding.topbarScene.ivLog),
            resIdToColor(R.color.cc4)
        )
        // Any post on this bus key switches the pager to the manual page at position 0; the
        // payload is ignored.
        LiveDataBus.get().with("switch_manual_scene").observe(viewLifecycleOwner) {
            binding.sceneDevicePager.setCurrentItem(0)
        }
    }

    private fun initClickListener() {
        // The arrow forwards to the family name label so both share one handler.
        binding.topbarScene.ivBtnDropDown.setOnClickListener {
            binding.topbarScene.tvSelectedHomeName.performClick()
        }
        binding.topbarScene.tvSelectedHomeName.setOnClickListener {
            // Nothing opens until onSelectedFamilyChange has stored a family; the arrow is turned
            // to 180 degrees while the list is open and DropDownResetAction is passed as the
            // dismiss listener.
            if (currentFamily != null) {
                binding.topbarScene.ivBtnDropDown.rotation = 180f
                FamilyListDialog(
                    requireActivity(),
                    true,
                    currentFamily!!,
                    null,
                    OwnFamilySwitchAction(this),
                    SharedFamilySwitchAction(this),
                    dismissListen = DropDownResetAction(this),
                ).show()
            }
        }
        binding.topbarScene.ivLog.clickWithTrigger {
            SceneEventTracker.clickSceneLog()
            ARouterUtil.navigation(requireActivity(), "/scene/sceneLog")
        }
        binding.renameRl.setOnClickListener {
            SceneEventTracker.editSceneList("重命名按钮")
            showEditDialog()
        }
        binding.deleteRl.setOnClickListener {
            SceneEventTracker.editSceneList("删除按钮")
            showDeleteDialog()
        }

        // Pull to refresh skips the database and asks only the network.
        binding.swipe.setOnRefreshListener {
            loadData(false, true)
        }

    }

    private fun observerData() {
        LiveDataBus.get().with("userLoginSuccess").observe(viewLifecycleOwner) {
            loginStatusChange()
        }
        LiveDataBus.get().with("userLogOutSuccess").observe(viewLifecycleOwner) {
            loginStatusChange()
        }
        // Bound to the fragment's own lifecycle rather than viewLifecycleOwner; a payload that is
        // not a Family is passed on as null, which onSelectedFamilyChange ignores.
        LiveDataBus.get().with("updateCurrentFamily").observe(this) {
            postOnSelectFamilyChange(it as? Family?)
        }
    }

    /**
     * Created lazily on the main looper by postOnSelectFamilyChange and cleared in onDestroy.
     */
    private var mHandler: Handler? = null

    /**
     * Debounces family changes: each call cancels any pending callback and schedules a new one 200
     * ms later on the main thread, so three updates arriving within 200 ms apply only the last
     * family.
     */
    private fun postOnSelectFamilyChange(family: Family?) {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.postDelayed({ onSelectedFamilyChange(family) }, 200)
    }

    /**
     * The label first shows alias, or groupName when alias is empty; updateCurFamilyName may then
     * overwrite it with the database copy of the same family.
     */
    private fun onSelectedFamilyChange(family: Family?) {
        family ?: return
        currentFamily = family
        binding.topbarScene.tvSelectedHomeName.text =
            if (family.alias.isNotEmpty()) family.alias else family.groupName
        updateCurFamilyName()
        showUngroupFamilyUI()
        // Only the first family change sets mIsNeedUnGroupDialog; the tip is attempted immediately
        // when the fragment is visible and loaded, otherwise the flag alone lets a later onEnter
        // attempt it.
        if (!mIsNeedUnGroupDialog) {
            if (!isHidden && isLoaded) {
                mIsNeedUnGroupDialog = true
                showUnGroupChangeDialog()
            } else {
                mIsNeedUnGroupDialog = true
            }
        }
        // Reloads from both database and network for the new family, only while logged in.
        if (UserUtil.isLogin()) {
            loadData(true, true)
        }
    }

    private fun updateCurFamilyName() {
        // Observes the database row for the current family id; each non-null emission replaces
        // currentFamily and the label, while a null emission leaves both unchanged. Each call adds
        // an observer to the returned LiveData under viewLifecycleOwner.
        roomViewModel.loadDBFamily(currentFamily?.groupID)
            .observe(viewLifecycleOwner) { refreshFamily ->
                refreshFamily?.let {
                    currentFamily = refreshFamily
                    val groupName = if (refreshFamily.alias.isEmpty()) {
                        refreshFamily.groupName
                    } else {
                        refreshFamily.alias
                    }
                    binding.topbarScene.tvSelectedHomeName.text = groupName
                    Logger.d("updateFamilyName--groupName:$groupName")
                }
            }
    }

    private fun showUngroupFamilyUI() {
        // The current family id is compared with the literal unGrouped; in that case both add
        // buttons only open the cannot-create dialog and the scene menu is hidden.
        if (FamilyManager.getCurFamilyId() == "unGrouped") {
            //当前未分组
            binding.topbarScene.btnAddDevice.setImageResource(R.mipmap.icon_home_add_gray)
            binding.emptyLayout.addCarView.clickWithTrigger {
                SceneEventTracker.clickAddScene("场景列表页+空状态下中间的添加按钮")
                canNotCreateSceneDialog()
            }
            binding.topbarScene.btnAddDevice.clickWithTrigger {
                SceneEventTracker.clickAddScene("场景列表页+空状态下中间的添加按钮")
                canNotCreateSceneDialog()
            }
            binding.ivSceneMenu.visibility = View.GONE
        } else {
            // The add icon depends on FamilyRole.ONWNER, while the click handlers below gate scene
            // creation on FamilyRole.MANAGER.
            if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                binding.topbarScene.btnAddDevice.setImageResource(R.mipmap.icon_add)
            } else {
                binding.topbarScene.btnAddDevice.setImageResource(R.mipmap.icon_home_add_gray)
            }
            //当前不是未分组
            binding.ivSceneMenu.visibility = View.VISIBLE

            // Creating a scene needs at least manager role, otherwise a toast is shown and the
            // handler returns. A default scene is placed in memory data under scene before
            // navigating, and the edit screen and onResume both use that key.
            binding.emptyLayout.addCarView.clickWithTrigger {
                SceneEventTracker.clickAddScene("场景列表页+空状态下中间的添加按钮")
                if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                    showToast(R.string.role_no_permission_operate)
                    return@clickWithTrigger
                }
                val scene = Scene.createDefaultScene(getString(R.string.scene_new_default_name))
                ARouterUtil.putMemData("scene", scene)
                ARouterUtil.navigation(requireActivity(), "/scene/sceneEdit")
            }
            binding.topbarScene.btnAddDevice.clickWithTrigger {
                SceneEventTracker.clickAddScene("场景列表页+空状态下中间的添加按钮")
                if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                    showToast(R.string.role_no_permission_operate)
                    return@clickWithTrigger
                }
                val scene = Scene.createDefaultScene(getString(R.string.scene_new_default_name))
                ARouterUtil.putMemData("scene", scene)
                ARouterUtil.navigation(requireActivity(), "/scene/sceneEdit")
            }
            binding.ivSceneMenu.clickWithTrigger {
                showBarMenuDialog()
            }

        }

    }


    /**
     * Builds two tabs sharing one typeface, text size and color set, and binds them to a
     * ViewPager2 whose pages are manualFragment at 0 and autoFragment at 1.
     */
    private fun initTabAndPager() {
        val builder = binding.tabScene.tabBuilder()
        builder.setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)
        builder.setTextSize(this.getDimen(R.dimen.t1).toInt(), this.getDimen(R.dimen.t1).toInt())
        builder.setNormalColor(ContextCompat.getColor(requireContext(), R.color.c5))
        builder.setSelectColor(ContextCompat.getColor(requireContext(), R.color.cc4))
        val list = ArrayList<Fragment>()
        list.add(manualFragment)
        list.add(autoFragment)
        binding.sceneDevicePager.adapter =
            CommonPagerAdapter(this.requireActivity(), list)
        // With only two pages, a limit of 2 keeps both pages attached once created, so the hidden
        // page's fragment can still be called.
        binding.sceneDevicePager.offscreenPageLimit = 2
        binding.tabScene.reset()
        binding.tabScene.addTab(
            builder.setText(getText(R.string.scene_item_manual)).build(requireContext())
        )
        binding.tabScene.addTab(
            builder.setText(getText(R.string.scene_item_auto)).build(requireContext())
        )
        // Shares the view model through the static holder in SceneConsts before the tabs are
        // connected to the pager.
        SceneConsts.sceneViewModel = sceneViewModel
        binding.tabScene.setupWithViewPager(binding.sceneDevicePager)
        val indicator =
            ContextCompat.getDrawable(requireContext(), R.drawable.scenes_tab_indicator_bg)
        binding.tabScene.setIndicator(SceneTabIndicator(indicator!!))
        binding.tabScene.notifyDataChanged()

        // ViewPager2 holds its pages in an internal RecyclerView as first child; the type check
        // guards the cast before overscroll is turned off.
        val child = binding.sceneDevicePager.getChildAt(0)
        if (child is RecyclerView) {
            (child).overScrollMode = View.OVER_SCROLL_NEVER
        }

        binding.sceneDevicePager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Only the empty-state caption follows the page: position 0 shows the manual prompt, 1
            // the automatic one.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        //手动
                        binding.emptyLayout.createSceneTv.text =
                            resources.getString(R.string.create_manual_scene)
                    }
                    1 -> {
                        //自动
                        binding.emptyLayout.createSceneTv.text =
                            resources.getString(R.string.create_auto_scene)

                    }
                }

            }
        })
    }

    /**
     * Scenes load only when logged in and SceneProTools.isScenePro() is false; every other case,
     * including logged in with scene pro on, shows the not-logged-in empty state.
     */
    private fun loginStatusChange() {
        if (UserUtil.isLogin() && !SceneProTools.isScenePro()) {
            refreshStatusView()
            loadData(true, true)
        } else {
            notLogin()
        }
    }


    private fun refreshStatusView() {
        // Views are restored only when the empty layout is visible; in either case the scenes are
        // split again by handleEntity.
        if (binding.emptyLayout.root.visibility == View.VISIBLE) {
            binding.emptyLayout.root.visibility = View.GONE
            binding.tabScene.visibility = View.VISIBLE
            binding.sceneDevicePager.visibility = View.VISIBLE
            binding.topbarScene.root.visibility = View.VISIBLE
            binding.swipe.isEnabled = true
        }
        handleEntity()
    }


    /**
     * Shows the empty layout with a login link and hides the tabs and pager; swipe refresh is
     * disabled so no refresh can start from this state.
     */
    private fun notLogin() {
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.addCarView.visibility = View.GONE
        binding.emptyLayout.emptyImage.setImageResource(R.mipmap.scenes_empty_image)
        binding.emptyLayout.emptyText.setText(R.string.scene_not_login)
        binding.emptyLayout.goLoginTv.visibility = View.VISIBLE
        binding.emptyLayout.goLoginTv.setOnClickListener {
            ARouterUtil.navigation("/user/login")
        }
        binding.tabScene.visibility = View.GONE
        binding.sceneDevicePager.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the top bar's space in the layout.
        binding.topbarScene.root.visibility = View.INVISIBLE
        binding.swipe.isEnabled = false
    }

    /**
     * Before loading, the exposure event of the page currently shown is tracked; fromDb and
     * fromNet go straight to getSceneList, whose third argument is always false here.
     */
    internal fun loadData(fromDb: Boolean, fromNet: Boolean) {

        if (binding.sceneDevicePager.currentItem == 0) {
            //手动
            manualFragment.trackExposeEvent()

        } else {
            //自动
            autoFragment.trackExposeEvent()
        }

        // Each call observes a new result with the fragment as owner. LOADING_START and
        // LOADING_END switch the refresh spinner on and off; on SUCCESS entities is replaced by
        // the returned list, or left empty when scene pro is on, and the views are refreshed.
        sceneViewModel.getSceneList(fromDb, fromNet, false).observe(this) {
            if (it.status == Status.LOADING_START) {
                binding.swipe.isRefreshing = true
            } else if (it.status == Status.LOADING_END) {
                binding.swipe.isRefreshing = false
            }
            if (it.status == Status.SUCCESS) {
                val list = it.data as List<Scene>?
                it.message
                entities.clear()
                if (!SceneProTools.isScenePro())
                    entities.addAll(list!!.toMutableList())
                refreshStatusView()
            }
        }
    }


    /**
     * Does nothing when scene pro is on. Otherwise it splits entities by Scene.isManual and clears
     * isCheck on every scene so no selection survives a reload; for example entities [m1, a1, m2]
     * gives manualEntities [m1, m2] and autoEntities [a1].
     */
    private fun handleEntity() {
        if (SceneProTools.isScenePro()) return
        autoEntities.clear()
        manualEntities.clear()
        for (scene in entities) {
            if (scene.isManual()) {
                manualEntities.add(scene)
            } else {
                autoEntities.add(scene)
            }

        }
        for (scene in autoEntities) {
            scene.isCheck = false
        }
        for (scene in manualEntities) {
            scene.isCheck = false
        }
        // The same list objects are assigned each time, so observers receive the instances this
        // fragment keeps mutating.
        sceneViewModel.autoEntitiesLiveData.value = autoEntities
        sceneViewModel.manualEntitiesLiveData.value = manualEntities

        cacheSceneList()

    }

    /**
     * Shown for the unGrouped family in place of opening the scene editor.
     */
    fun canNotCreateSceneDialog() {
        BottomDialogUtil().showCenterDialog(
            requireActivity(),
            getString(R.string.not_support_creat_scene),
            getString(R.string.ptwo_got_it)
        )
    }

    private var mDialog: LoadingWindow? = null
    private fun initSceneViewModel() {
        sceneViewModel.getLoadingState().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // The loading window is created once and reused; a false value only dismisses it
                // when it already exists.
                if (mDialog == null) {
                    mDialog = TipUtil.showLoading(requireActivity(), R.string.text_loading)
                }
                mDialog?.show()
            } else {
                if (mDialog != null) {
                    mDialog?.dismiss()
                }
            }
        }
        // Ignored unless logged in with at least manager role. Value 6 turns the refresh spinner
        // on and runs refreshAfterSceneInit in lifecycleScope; SORT_START enters sort mode on the
        // visible page; SORT_UPDATE passes the lists to dragSortUpdate; any other value leaves
        // sort mode and clears every selection.
        sceneViewModel.sortAction?.observe(viewLifecycleOwner) {
            if (UserUtil.isLogin() &&
                FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
            ) {
                when (it) {
                    6 -> {
                        binding.swipe.isEnabled = true
                        binding.swipe.isRefreshing = true
                        lifecycleScope.launch {
                            refreshAfterSceneInit()
                        }
                    }
                    SceneViewModel.SORT_START -> {
                        //进入排序模式
                        enterSceneSortMode()
                        if (binding.sceneDevicePager.currentItem == 0) {
                            manualFragment.dragSortStart()
                        } else {
                            autoFragment.dragSortStart()
                        }
                    }
                    SceneViewModel.SORT_UPDATE -> {
                        if (binding.sceneDevicePager.currentItem == 0) {
                            if (manualFragment.sceneAdapter != null) {
                                // Argument order is (automatic list, manual list): on the manual
                                // page the adapter's reordered list goes second, on the automatic
                                // page it goes first, and the other slot takes the stored list.
                                manualFragment.dragSortUpdate(
                                    autoEntities,
                                    manualFragment.sceneAdapter!!.sceneList
                                )
                            }
                        } else {
                            if (autoFragment.sceneAdapter != null) {
                                autoFragment.dragSortUpdate(
                                    autoFragment.sceneAdapter!!.sceneList,
                                    manualEntities
                                )
                            }
                        }
                    }
                    else -> {
                        //StatusBar重置选中状态
                        exitSceneSortMode()
                        // A count of zero also disables rename and delete through
                        // updateSceneSelectedCount.
                        updateSceneSelectedCount(0)
                        sceneViewModel.resetAllSelectedState()
                        //Fragment重置选中状态
                        if (binding.sceneDevicePager.currentItem == 0) {
                            manualFragment.sceneAdapter?.setAllSelectedState(false)
                        } else {
                            autoFragment.sceneAdapter?.setAllSelectedState(false)
                        }
                        updateAllSelectedIconState(false)
                        if (binding.sceneDevicePager.currentItem == 0) {
                            manualFragment.dragSortCancel()
                        } else {
                            autoFragment.dragSortCancel()
                        }
                    }
                }
            }
        }
        // Every selected count updates the title and buttons; the select-all label changes only
        // when allSelectedCount is not zero and getIsAllSelected returns a value.
        sceneViewModel.getSelectedScenes().observe(viewLifecycleOwner) {
            updateSceneSelectedCount(it)
            if (sceneViewModel.allSelectedCount != 0) {
                sceneViewModel.getIsAllSelected()?.let { isAllSelected ->
                    updateAllSelectedIconState(isAllSelected)
                }
            }
        }
        // Select-all and unselect-all affect only the adapter of the page currently shown, after
        // which that fragment's notifySelectNum is called.
        sceneViewModel.operaAction.observe(viewLifecycleOwner) {
            when (it) {
                SceneViewModel.SORT_SELECT_ALL -> {
                    if (binding.sceneDevicePager.currentItem == 0) {
                        manualFragment.sceneAdapter?.setAllSelectedState(true)
                        manualFragment.notifySelectNum()
                    } else {
                        autoFragment.sceneAdapter?.setAllSelectedState(true)
                        autoFragment.notifySelectNum()
                    }
                }
                SceneViewModel.SORT_UNSELECT_ALL -> {
                    if (binding.sceneDevicePager.currentItem == 0) {
                        manualFragment.sceneAdapter?.setAllSelectedState(false)
                        manualFragment.notifySelectNum()
                    } else {
                        autoFragment.sceneAdapter?.setAllSelectedState(false)
                        autoFragment.notifySelectNum()
                    }
                }
            }
        }
        // Done posts SORT_UPDATE only while in sort mode, and the sortAction observer above turns
        // it into a dragSortUpdate call.
        binding.topbarSort.btnSortDone.setOnClickListener {
            if (sceneViewModel.isInSortMode()) {
                sceneViewModel.sortAction.value = SceneViewModel.SORT_UPDATE
            }
        }
        binding.topbarSort.tvSelectAll.setOnClickListener {
            // updateAllSelectState returns the new state, which picks between the deselect-all and
            // select-all labels.
            if (sceneViewModel.allSelectedCount != 0)
                updateAllSelectedIconState(sceneViewModel.updateAllSelectState())
        }
    }

    private fun updateAllSelectedIconState(isAllSelected: Boolean) {
        binding.topbarSort.tvSelectAll.text = getSelectString(
            resources,
            isAllSelected,
            R.string.text_deselect_all,
            R.string.text_select_all
        )
    }

    /**
     * Formats selected_count with the count and falls back to formatting 0 if that throws. Rename
     * needs exactly one selection and delete one or more: count 1 enables both, count 3 only
     * delete, count 0 neither.
     */
    internal fun updateSceneSelectedCount(count: Int) {
        binding.topbarSort.tvSelectedHomeName.text = try {
            String.format(
                Locale.getDefault(),
                getString(R.string.selected_count),
                count
            )
        } catch (e: Exception) {
            String.format(
                Locale.getDefault(),
                getString(R.string.selected_count),
                0
            )
        }
        //控制底部按钮开关

        setCanRename(count == 1)
        setCanDelete(count > 0)

    }

    private fun setCanDelete(isCanDelete: Boolean) {
        binding.deleteRl.isEnabled = isCanDelete
        // Each child copies the container's enabled flag so the whole button shows one state.
        for (k in 0 until binding.deleteRl.childCount) {
            binding.deleteRl.getChildAt(k).isEnabled = binding.deleteRl.isEnabled
        }
    }

    private fun setCanRename(isCanRename: Boolean) {
        binding.renameRl.isEnabled = isCanRename
        for (k in 0 until binding.renameRl.childCount) {
            binding.renameRl.getChildAt(k).isEnabled = binding.renameRl.isEnabled
        }
    }

    /**
     * Swaps the normal top bar for the sort bar, disables refresh and pager swiping, and installs
     * a tab click listener that returns true for every click; exitSceneSortMode reverses each of
     * these steps.
     */
    private fun enterSceneSortMode() {
        binding.ivSceneMenu.setClickableWithAlpha(false)
        binding.topbarScene.root.visibility = View.INVISIBLE
        binding.topbarSort.root.visibility = View.VISIBLE
        binding.topbarSort.tvSelectedHomeName.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.selected_count),
                0
            )
        binding.deleteView.visibility = View.VISIBLE
        binding.swipe.isEnabled = false
        binding.tabScene.setOnTabClickListener { _, _ -> true }
        binding.sceneDevicePager.isUserInputEnabled = false
    }

    private fun exitSceneSortMode() {
        binding.ivSceneMenu.setClickableWithAlpha(true)
        binding.topbarScene.root.visibility = View.VISIBLE
        binding.topbarSort.root.visibility = View.INVISIBLE
        binding.deleteView.visibility = View.GONE
        binding.swipe.isEnabled = true
        binding.tabScene.setOnTabClickListener { _, _ -> false }
        binding.sceneDevicePager.isUserInputEnabled = true
    }


    /**
     * Confirming calls deleteScenes and, when it returns a result, observes it with the activity
     * as owner through SceneDeleteResultHandler, then dismisses the dialog.
     */
    private fun showDeleteDialog() {

        if (deleteDialog == null) {
            val builder = IosTipDialog.Builder(activity)
                .setMessage(getString(R.string.confirm_to_delete_scene))
                .setEnsureText(getString(R.string.scene_delete_yes))
                .setEnsureTextColor(-2082502)
                .setCanCancelOutside(false)
                .setEnsureClickListener { dialog ->
                    sceneViewModel.deleteScenes()?.observe(requireActivity(), SceneDeleteResultHandler(this))
                    dialog.dismiss()
                }
            deleteDialog = builder.build()
        }
        deleteDialog?.show()
    }

    private fun showEditDialog() {
        // Starts from the first checked scene's name; the rename button is enabled only for
        // exactly one selection, and the cast expects that entry to be a Scene.
        val name = (sceneViewModel.checkedScenes[0] as Scene).name
        ScenesNameDialog(requireActivity())
            .show(name) { newName ->
                sceneViewModel.updateSceneName(newName)?.observe(this, SceneEditResultHandler(this))
            }
    }


    /**
     * Stores manual scenes followed by automatic ones under sceneList; a new list is built each
     * time, so later clears of the entity lists leave the stored list intact.
     */
    private fun cacheSceneList() {
        val activatedList = ArrayList<Scene>()
        activatedList.clear()
        activatedList.addAll(manualEntities)
        activatedList.addAll(autoEntities)
        ARouterUtil.putMemData("sceneList", activatedList)
    }

    /**
     * Applies the scene the edit screen left under scene: DELETE_STATUS removes the entry with the
     * same itemID, ADD_STATUS inserts at the top, UPDATA_STATUS replaces it at the same index.
     * Returns early when there is no such scene or scene pro is on.
     */
    override fun onResume() {
        super.onResume()
        val scene = ARouterUtil.retrieveMemData("scene") as Scene?
        if (scene == null || SceneProTools.isScenePro()) {
            return
        }
        // When the list was empty, the first added scene brings the pager back from the empty
        // layout before the split.
        if (scene.editStatus == Scene.ADD_STATUS && entities.size == 0) {
            refreshStatusView()
        }
        if (scene.editStatus == Scene.DELETE_STATUS) {
            val deleteScene = entities.firstOrNull { it.itemID == scene.itemID }
            entities.remove(deleteScene)
        } else if (scene.editStatus == Scene.ADD_STATUS) {
            entities.add(0, scene)
        } else if (scene.editStatus == Scene.UPDATA_STATUS) {
            val index = entities.indexOfFirst { it.itemID == scene.itemID }
            entities.removeAt(index)
            entities.add(index, scene)
        }
        handleEntity()
        // Shows the page matching the edited scene's type, 0 for manual and 1 for automatic.
        binding.sceneDevicePager.currentItem = if (scene.isManual()) 0 else 1
        // A stored sceneListNeedRefresh value of true also triggers a network-only reload.
        if (ARouterUtil.retrieveMemData("sceneListNeedRefresh") as Boolean? == true) {
            loadData(false, true)
        }
    }

    /**
     * Each entry makes the system bar transparent; when logged in and the database holds a
     * different number of scenes than entities, for example 5 against 4, scenes reload from
     * database and network, then the ungrouped tip may be attempted.
     */
    override fun onEnter() {
        super.onEnter()
        setupSystemBar(
            com.tuya.ota.R.color.transparent,
            isLightStatusBar = false,
        )
        val sceneList = DeviceRepo.loadSceneDataFromDb()
        if (UserUtil.isLogin() && sceneList.size != entities.size) {
            ARouterUtil.retrieveMemData("scene")
            loadData(true, true)
        }
        showUnGroupChangeDialog()
    }

    /**
     * Scene management needs at least manager role. The menu has one item, and choosing it tells
     * the visible page's fragment that its list can be sorted; delete is disabled at once.
     */
    private fun showBarMenuDialog() {
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            showToast(R.string.role_no_permission_operate)
            return
        }
        val menuList = listOf(
            ScenesMoreDialog.Item(
                R.mipmap.icon_4848_list, R.string.scene_manage_scene
            )
        )
        ScenesMoreDialog(requireActivity(), menuList).show(binding.tabScene) {
            if (binding.sceneDevicePager.currentItem == 0) {
                manualFragment.onListCanSort()
            } else {
                autoFragment.onListCanSort()
            }
        }
        setCanDelete(false)
    }

    /**
     * Runs only after mIsNeedUnGroupDialog is set and, inside the block, only when the family is
     * unGrouped and show_ungroup_dialog is still true, defaulting to true. The wait runs on
     * Dispatchers.Default; once the dialog shows, the flag is stored as false so later calls
     * return first. runUnGroupChange is invoked only while the fragment is resumed, inside the
     * view lifecycle scope.
     */
    private fun showUnGroupChangeDialog() {
        if (mIsNeedUnGroupDialog) {
            Logger.d("需要弹窗")
        } else {
            Logger.d("不需要弹窗")
            return
        }
        val block: suspend () -> Unit = block@{
            val unGroup = FamilyManager.getCurFamilyId() == "unGrouped"
            if (!(unGroup && SpAccessor.getBool("show_ungroup_dialog", true))) return@block
            withContext(Dispatchers.Default) {
                awaitUnGroupDelay()
            }
            BottomDialogUtil().showUnGroupSceneTipDialog(requireActivity())
            SpAccessor.put("show_ungroup_dialog", false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@SceneFragment.whenResumed { runUnGroupChange(block) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SceneFragment()
    }

    /**
     * Cancels any pending debounced family change so that its delayed callback cannot run after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
