/*
 * Shows one kind of scene list, automatic or manual, in a RecyclerView and lets the user run,
 * enable, open or reorder the scenes. The kind comes from the argument that newInstance writes.
 * setup reads that kind, builds the adapter and its listeners in initView, then subscribes to the
 * matching LiveData of the view model, which refills the shared sceneList through updateData. Sort
 * mode is driven through the view model's sortAction, while dragSortStart, dragSortUpdate and
 * dragSortCancel attach and detach the ItemTouchHelper. Each network action shows a loading
 * window, observes the returned LiveData, dismisses the window and toasts by status code.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.setOnItemChildClickListenerTrigger
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.widget.adapter.SpacingDecoration
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.databinding.FragmentSceneListBinding
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.tracker.SceneEventTracker
import com.valvodor.space.ui.dialog.BottomDialogUtil
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.databinding.LayoutSceneEmptyBinding
import com.valvodor.milebex.index.adapter.SceneListAdapter
import com.valvodor.milebex.index.itemtouch.SceneItemTouchCallback

class SceneListFragment : BaseFragment<FragmentSceneListBinding>() {
    companion object {
        /**
         * These values are compared against sceneType in setup, observerData and the tracking
         * methods; a value other than these two observes no scene LiveData at all.
         */
        val SCENE_AUTO = 1//自动
        val SCENE_MANUAL = 2//手动

        val PARAMS_KEY = "sceneType"

        /**
         * Stores sceneType in the arguments bundle; setup reads it back with requireArguments, so
         * a fragment created without arguments throws there.
         */
        @JvmStatic
        fun newInstance(sceneType: Int): SceneListFragment {
            val args = Bundle()
            args.putInt(PARAMS_KEY, sceneType)
            val fragment = SceneListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Invoked once at the end of setup, after the adapter and observers exist.
     */
    private var mFillDataAfterSetUp: (() -> Unit)? = null

    private var mIsViewCreated = false // view 是否已经开始创建
    var sceneAdapter: SceneListAdapter? = null
        private set
    private var sceneTouchHelper: ItemTouchHelper? = null
    /**
     * Backing list handed to SceneListAdapter; updateData replaces its contents in place, and
     * every listener position indexes into it.
     */
    private val sceneList: ArrayList<Scene> = ArrayList()
    /**
     * Taken from the SceneConsts holder when the fragment is constructed; the null-safe calls make
     * each action a no-op when it is null.
     */
    private var sceneViewModel: SceneViewModel? = SceneConsts.sceneViewModel
    private var sceneType = SCENE_AUTO //默认为1（自动场景）

    private val roomViewModel by activityViewModels<RoomViewModel>()

    override fun setup() {
        mIsViewCreated = true
        sceneType = requireArguments().getInt(PARAMS_KEY)
        initView()
        observerData()
        mFillDataAfterSetUp?.invoke()
    }

    private fun initView() {
        binding.sceneList.layoutManager = LinearLayoutManager(requireContext())
        // Clears leftover selection flags so rows start unchecked when the view is rebuilt.
        sceneList.forEach { scene ->
            scene.isCheck = false
        }
        sceneAdapter = SceneListAdapter(sceneList, sceneViewModel)
        binding.sceneList.adapter = sceneAdapter
        // The callback reports each drag move to tracking; the helper is only created here, and
        // dragSortStart attaches it.
        val sceneCallback = SceneItemTouchCallback(sceneAdapter).apply {
            setOnMoveCallback {
                SceneEventTracker.editSceneList("排序（拖动）")
            }
        }
        sceneTouchHelper = ItemTouchHelper(sceneCallback)

        sceneAdapter?.setOnItemClickListener { _, _, position ->
            clickItem(position)
        }

        // A long press on a row or on a child view enters sort mode; the Boolean from
        // onListCanSort tells the adapter whether the press was consumed.
        sceneAdapter?.setOnItemLongClickListener { _, _, position: Int ->
            onListCanSort(position)
        }
        sceneAdapter?.setOnItemChildLongClickListener { _, _, position: Int ->
            onListCanSort(position)
        }

        // iconLayout behaves like a row click. fltBtn forwards to manualBtn only while that button
        // is enabled and then stops. manualBtn runs the scene unless sort mode is on.
        sceneAdapter?.setOnItemChildClickListenerTrigger { _, view, position ->
            if (view.id == R.id.iconLayout){
                clickItem(position)
            }
            if (view.id == R.id.fltBtn) {
                val manualBtn = view.findViewById<View>(R.id.manualBtn)
                if (manualBtn.isEnabled) manualBtn.performClick()
                return@setOnItemChildClickListenerTrigger
            }
            if (view.id == R.id.manualBtn) {
                if (sceneViewModel?.isInSortMode() == true)
                    return@setOnItemChildClickListenerTrigger
                SceneEventTracker.clickExecute("场景列表")
                val loadingWindow =
                    TipUtil.showLoading(requireActivity(), R.string.net_requesting)
                // The trigger request is built from the item ID at the moment of the click.
                val sceneExecuteRepo =
                    SceneDataUtils.getSceneManualTriggerRepo(sceneList[position].itemID)
                // The integer result is mapped to a toast: success, missing device, missing scene,
                // or a generic failure for any other code.
                sceneViewModel?.trigegerAction(sceneExecuteRepo)?.observe(this) {
                    loadingWindow.dismiss()
                    when (it) {
                        BizStatus.success.code -> {
                            TipUtil.showToast(requireContext(), com.tuya.ota.R.string.success)
                        }
                        BizStatus.sceneDeviceNotExist.code -> {
                            TipUtil.showToast(requireContext(), R.string.device_not_exists)
                        }
                        BizStatus.sceneNoExist.code -> {
                            TipUtil.showToast(requireContext(), R.string.scene_execute_fail)
                        }
                        else -> {
                            TipUtil.showToast(requireContext(), com.tuya.ota.R.string.fail)
                        }
                    }
                }
            }
        }
        // The request asks for the negated enable flag, and the local item flips only after the
        // server confirms. For example, enable=true sends false, and on success the item becomes
        // false, is saved through SceneRepo and passed to GeofenceManger. On failure the list
        // stays unchanged.
        sceneAdapter?.checkListener = { _, position, _ ->
            val loadingWindow = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
            sceneViewModel?.updateSceneEnable(
                SceneUpdateRepo(
                    sceneList[position].itemID,
                    !sceneList[position].enable,
                    FamilyManager.getCurFamilyId()
                )
            )?.observe(this) {
                loadingWindow.dismiss()
                if (it) {
                    TipUtil.showToast(requireActivity(), com.tuya.ota.R.string.success)
                    sceneList[position].enable = !sceneList[position].enable
                    SceneRepo.insertScene(sceneList[position])
                    GeofenceManger.onSceneEnable(sceneList[position])
                    sceneAdapter!!.notifyDataSetChanged()
                } else {
                    TipUtil.showToast(requireActivity(), com.tuya.ota.R.string.fail)
                }
            }
        }
        // The empty view is inflated from getEmptyView and is rebuilt again on family changes in
        // observerData.
        sceneAdapter?.setEmptyView(getEmptyView())
        binding.sceneList.addItemDecoration(
            SpacingDecoration(0, 0, true, 0, 0, 0, 58f.dp2Px())
        )
    }

    /**
     * Shows the tip only when all four hold: it was never dismissed, the user is at least MANAGER,
     * this is the manual list, and the family has at least one WoButton device. Closing it stores
     * the flag, so it never shows again. updateData calls this on every data change, which
     * reassigns the close listener each time.
     */
    private fun showSceneTip() {
        val tipKey = "button_scene_tip2"
        val isSceneTipShown = SpAccessor.getBool(tipKey, false)
        val isManagerOrOwner = FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
        val isManualScene = sceneType == SCENE_MANUAL
        val hasBinding = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoButton).isNotEmpty()
        if (!isSceneTipShown && isManagerOrOwner && isManualScene && hasBinding) {
            binding.sceneTip.isVisible = true
            binding.sceneTipClose.onClick {
                SpAccessor.put(tipKey, true)
                binding.sceneTip.isVisible = false
            }
        }
    }

    /**
     * In sort mode a tap toggles the item's check flag, refreshes that row and reports the new
     * counts. Otherwise the result of ToolUtil.copyObject is put in ARouterUtil memory under
     * "scene", and the editor opens even when that result is null.
     */
    private fun clickItem(position: Int) {
        if (sceneViewModel?.isInSortMode() == true) {
            sceneList[position].isCheck = !sceneList[position].isCheck
            sceneAdapter!!.updateRecyclerPosition(position)
            notifySelectNum()
        } else {
            val scene: Scene? = ToolUtil.copyObject(sceneList[position])
            if (scene != null) {
                ARouterUtil.putMemData("scene", scene)
            }
            ARouterUtil.navigation(requireActivity(), "/scene/sceneEdit")
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed with the view. Both family signals
     * rebuild the empty view so that its role-based visibility follows the current family.
     */
    private fun observerData() {
        if (sceneType == SCENE_AUTO) {
            sceneViewModel?.autoEntitiesLiveData?.observe(viewLifecycleOwner) {
                updateData(it)
            }
        } else if (sceneType == SCENE_MANUAL) {
            sceneViewModel?.manualEntitiesLiveData?.observe(viewLifecycleOwner) {
                updateData(it)
            }
        }
        roomViewModel.selectedFamilyLocal.observe(viewLifecycleOwner) { localFamily ->
            sceneAdapter?.setEmptyView(getEmptyView())
        }
        LiveDataBus.get().with("updateCurrentFamily").observe(viewLifecycleOwner) {
            sceneAdapter?.setEmptyView(getEmptyView())
        }
    }

    /**
     * Counts checked items over the adapter's sceneList. For example, 5 scenes with 2 checked give
     * updateSelectedScenes(2) and a new 2-element ArrayList for setCheckedScenes.
     */
    fun notifySelectNum() {
        var selectCount = 0
        val checkedScenes: MutableList<Scene> = mutableListOf()
        sceneAdapter?.let {
            for (scene in it.sceneList) {
                if (scene.isCheck) {
                    selectCount += 1
                    checkedScenes.add(scene)
                }
            }
        }
        sceneViewModel?.updateSelectedScenes(selectCount)
        sceneViewModel?.setCheckedScenes(ArrayList(checkedScenes))
    }

    /**
     * 进入拖拽状态
     */
    fun dragSortStart() {
        // allSelectedCount is set to the full list size, and the redraw lets rows render in sort
        // mode. A helper recreated here lacks the move-tracking callback that initView installs.
        val allCount = sceneList.size
        sceneViewModel?.allSelectedCount = allCount
        sceneAdapter?.notifyDataSetChanged()
        if (sceneTouchHelper == null) {
            sceneTouchHelper = ItemTouchHelper(SceneItemTouchCallback(sceneAdapter))
        }
        sceneTouchHelper?.attachToRecyclerView(binding.sceneList)
    }

    /**
     * 调用接口进行排序，接口返回后，更新页面,场景需要根据远程是否排序成功，做不同的展示
     */
    fun dragSortUpdate(autoSceneList: List<Scene>, manualSceneList: List<Scene>) {
        // Observed with the activity as owner, so the result is still handled after this
        // fragment's view is gone. On success the view model receives SORT_DONE, the adapter's
        // upload flag is cleared and dragging is detached. On dataSyncFailed a non-cancellable
        // dialog's retry button posts 6 to sortAction. The loading state is cleared after every
        // outcome.
        sceneViewModel?.sortScenes(autoSceneList, manualSceneList)
            ?.observe(requireActivity()) {
                if (it?.statusCode == BizStatus.success.code) {
                    TipUtil.showToast(requireContext(), getString(R.string.http_save_success))
                    sceneViewModel?.sortAction?.postValue(SceneViewModel.SORT_DONE)
                    sceneAdapter?.isListNeedUpload = false
                    sceneTouchHelper?.attachToRecyclerView(null)
                } else if (it?.statusCode == BizStatus.dataSyncFailed.code) {
                    IosTipDialog.Builder(requireActivity())
                        .setCanCancelOutside(false)
                        .setShowOKButton(true)
                        .setOkText(getString(R.string.scene_retry))
                        .setEnsureClickListener { dialog ->
                            dialog.dismiss()
                            sceneViewModel?.sortAction?.postValue(6)
                        }
                        .setMessage(getString(R.string.main_sort_error_tip))
                        .build()
                        .show()
                } else {
                    TipUtil.showToast(requireContext(), getString(com.tuya.ota.R.string.fail))
                }
                sceneViewModel?.setLoadingState(false)
            }
    }

    /**
     * 退出拖拽状态
     */
    fun dragSortCancel() {
        // Only stops dragging; check flags and sortAction are left as they are.
        sceneTouchHelper?.attachToRecyclerView(null)
    }

    /**
     * clear plus addAll keeps the same list instance that the adapter holds. An adapter created in
     * the null branch carries none of initView's listeners or the empty view.
     */
    fun updateData(dataSet: List<Scene>) {
        sceneList.clear()
        sceneList.addAll(dataSet)
        if (sceneAdapter == null) {
            sceneAdapter = SceneListAdapter(sceneList, sceneViewModel)
            binding.sceneList.adapter = sceneAdapter
        } else {
            sceneAdapter?.notifyDataSetChanged()
        }
        showSceneTip()
    }

    /**
     * Uses the same manual or automatic split as onEnter.
     */
    fun trackExposeEvent() {
        if (sceneType == SCENE_MANUAL) {
            SceneEventTracker.exposeManual()
        } else {
            SceneEventTracker.exposeAuto()
        }
    }

    /**
     * 长按进入列表拖动
     */
    fun onListCanSort(position: Int = 0): Boolean {
        // Returns true, which consumes the long press, when the user lacks the MANAGER role or the
        // family ID is "unGrouped".
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            showToast(R.string.role_no_permission_operate)
            return true
        }
        //没有home的用户不支持编排
        if (FamilyManager.getCurFamilyId() == "unGrouped") {
            showToast(R.string.not_support_edit_scene)
            return true
        }

        SceneEventTracker.enterEditStatus()
        // On entry sortAction is set synchronously to SORT_START, so isInSortMode is expected to
        // be true when clickItem runs. That makes the pressed row start out checked. When sort
        // mode is already on, it returns false.
        return if (!sceneViewModel?.isInSortMode()!!) {
            sceneViewModel?.sortAction?.value = SceneViewModel.SORT_START
            // The default position 0 on an empty list skips the preselection.
            if (position < sceneList.size) {
                clickItem(position)
            }
            true
        } else {
            false
        }

    }

    /**
     * Inflates a fresh view on each call. The login link and text are hidden, and the add button
     * is shown according to the MANAGER role.
     */
    private fun getEmptyView(): View {
        val emptyViewBinding =
            LayoutSceneEmptyBinding.inflate(layoutInflater)
        emptyViewBinding.goLoginTv.setOnClickListener {
            ARouterUtil.navigation("/user/login")
        }
        emptyViewBinding.addCarView.visibleWithRole(FamilyRole.MANAGER)
        emptyViewBinding.emptyImage.setImageResource(R.mipmap.scenes_empty_image)
        emptyViewBinding.goLoginTv.isVisible = false
        emptyViewBinding.emptyText.isVisible = false
        // Checks run in order: an "unGrouped" family gets the explanatory dialog, then a missing
        // role gets a toast. Only after both does a default-named scene go to the editor under the
        // "scene" key.
        emptyViewBinding.addCarView.clickWithTrigger {
            SceneEventTracker.clickAddScene("场景列表页+空状态下中间的添加按钮")
            if (FamilyManager.getCurFamilyId() == "unGrouped") {
                canNotCreateSceneDialog()
                return@clickWithTrigger
            }
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                showToast(R.string.role_no_permission_operate)
                return@clickWithTrigger
            }
            val sceneDefault =
                Scene.createDefaultScene(getString(R.string.scene_new_default_name))
            ARouterUtil.putMemData("scene", sceneDefault)
            ARouterUtil.navigation(requireActivity(), "/scene/sceneEdit")
        }
        return emptyViewBinding.root
    }

    /**
     * Centered dialog that explains why scene creation is unavailable, with a single acknowledge
     * button.
     */
    fun canNotCreateSceneDialog() {
        BottomDialogUtil().showCenterDialog(
            requireActivity(),
            getString(R.string.not_support_creat_scene),
            getString(R.string.ptwo_got_it)
        )
    }

    override fun onEnter() {
        super.onEnter()
        if (sceneType == SCENE_MANUAL) {
            SceneEventTracker.exposeManual()
        } else {
            SceneEventTracker.exposeAuto()
        }
    }

    /**
     * Reports the visible time with a label for the manual or automatic list.
     */
    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        if (sceneType == SCENE_MANUAL) {
            SceneEventTracker.sceneListStayTime("手动场景", stayTime)
        } else {
            SceneEventTracker.sceneListStayTime("自动场景", stayTime)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }
}
