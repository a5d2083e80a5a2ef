/*
 * Shows the family's scenes as one list: scenes ordered by the "Scenes" module of
 * HomeConfigUtils.homeConfig, a divider item, the remaining scenes and, for managers where
 * recommendations apply, a recommendation section. onInit either loads suggestions first or goes
 * straight to initData, and both paths end in initData rebuilding the shared `list` that the
 * adapter wraps by reference. The end text toggles edit mode: changeStatus pushes the flag into
 * items, toolbar and drag helper, and saveConfig writes the liked scene IDs back to the config.
 * The adapter and helperCallback are assigned in initRecyclerView, and the LiveData callbacks and
 * changeStatus rely on both.
 */
package com.valvodor.milebex.index.ui.homepro.scene

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.GradientTopBarActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.VibrateUtils
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.utlis.HomeSceneUtils
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.databinding.ActivityHomeSceneBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeScene3NotCommonVH
import com.valvodor.milebex.index.ui.homepro.bean.HomeScene3RecommendItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeScene3RecommendTitleItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneCommonUser
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeHasTonchListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * @Description: 首页所有场景页面
 */
@Route(path = RoutePath.homeScene)
class HomeSceneActivity : GradientTopBarActivity<ActivityHomeSceneBinding>() {

    /**
     * Source of the scene list and the suggestion list; it is also passed to
     * HomeSceneUtils.executeScene.
     */
    private val sceneViewModel by viewModels<SceneViewModel>()
    /**
     * Holds `list` itself rather than a copy, so every change to `list` must be followed by a
     * matching notify call.
     */
    lateinit var adapter: HomeSceneAdapter
    /**
     * Set to true outside edit mode and to false inside it by changeStatus; the adapter's touch
     * callback can also override it.
     */
    var helperCallback: ItemTouchHelperCallback? = null
    var isEdit = false

    override fun onInit() {
        // Only managers or higher get the edit text; everyone else gets null.
        val rightText = if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            resIdToString(R.string.text_edit)
        } else {
            null
        }
        setPageTitle(R.string.scene_pro_common_user)
        mToolbar.replaceLeftImage2LeftIconText(this, resIdToString(R.string.home)) {
            onBackPressed()
        }
        setEndText(textStr = rightText, color = R.color.blue) {
            if (!isEdit) {
                // Entering edit mode first snapshots the module's IDs into sortData, then sets
                // isEdit to true. first throws if no module has type "Scenes".
                isEdit = HomeConfigUtils.homeConfig.modules.first { it.type == "Scenes" }.also {
                    sortData = it.data
                }.let {
                    true
                }
                changeStatus()
            } else {
                saveConfig()
            }
        }
        LiveDataBus.get().with("homeConfigChangeDbChange")
            .observe(this) {
                list.clear()
                initData()
            }
        // While editing, a home reload puts the IDs captured on entering edit mode back into the
        // module.
        LiveDataBus.get().with(LiveDataConst.reloadHomeData)
            .observe(this) {
                if (isEdit) HomeConfigUtils.homeConfig.modules.find { it.type == "Scenes" }?.also {
                    it.data = sortData
                }
            }

        loading.show()
        // 需要推荐场景且为管理员时先加载推荐场景，否则直接加载场景列表
        if (isNeedRecommend && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)){
            loadRecommendData()
        }else{
            initData()
        }
        initRecyclerView()
        // The retry button belongs to the failure view, which only loadRecommendData shows.
        binding.loadingFail.resetBto.clickWithTrigger {
            loadRecommendData()
            binding.loadingFail.root.visibility = View.GONE
        }
    }

    /**
     * Cleared and rebuilt by initData; the adapter renders this exact instance.
     */
    var list = mutableListOf<HomeViewBaseItem>()
    val loading by lazy {
        TipUtil.showLoading(this, R.string.net_requesting)
    }
    /**
     * Filled only by loadRecommendData. The same instances are added to and removed from `list`,
     * so removeAll matches them by identity.
     */
    private val recommendList = arrayListOf<HomeViewBaseItem>()
    /**
     * Evaluated once, when the activity is constructed.
     */
    private val isNeedRecommend = SceneProTools.isScenePro() && AppUtil.getAppFlavor() != "CN"

    private fun saveConfig() {
        // Keeps liked scene items in their current list order. For example, [A liked, divider, B
        // not liked] saves [A's ID]. This local shadows the sortData field, which keeps the
        // edit-mode snapshot.
        var sortData = list.filter {
            it.layoutType == 6
        }.filterIsInstance<HomeSceneItem>().filter {
            it.isLike
        }.map { item ->
            item.scene.sceneID
        }
        HomeConfigUtils.homeConfig.modules.find { it.type == "Scenes" }?.also {
            it.data = sortData
        }
        loading.show()
        // On success the screen leaves edit mode and other screens are told through
        // "homeConfigSortChange". On failure it stays in edit mode and shows a toast. The loading
        // dialog closes in both cases.
        HomeConfigUtils.updateConfig().onEach {
            isEdit = false
            changeStatus()
            LiveDataBus.get().with("homeConfigSortChange").postValue(true)
        }.catch {
            TipUtil.showToast(this@HomeSceneActivity, R.string.error_try_again)
            Logger.i("HomeSceneActivity", it.message)
        }.onCompletion {
            loading.dismiss()
        }.launchIn(lifecycleScope)
    }

    /**
     * Uses helperCallback with !!, so it must not run before initRecyclerView.
     */
    private fun changeStatus() {
        mToolbar.rightTextView.setText(if (isEdit) R.string.save_text else R.string.text_edit)
        list.forEach {
            if (it is HomeSceneItem) {
                it.isEdit = isEdit
            }
        }

        if (isEdit) {
            // Cancel leaves edit mode and rebuilds the list from the config, which drops any moves
            // made while editing.
            mToolbar.replaceLeftImage2Text(this, R.string.cancel) {
                isEdit = !isEdit
                changeStatus()
                initData()
            }
        } else {
            mToolbar.replaceLeftImage2LeftIconText(this, resIdToString(R.string.home)) {
                onBackPressed()
            }
        }

        // Runs before notifyDataSetChanged so that recommendation rows added or removed here are
        // drawn in the same pass.
        handlerScene3Recommend()
        adapter.notifyDataSetChanged()
        helperCallback!!.setFilterForced(!isEdit)
    }

    /**
     * 处理推荐的场景scene3，编辑不添加也，不编辑也没有添加，且配置的权限时才添加，且包含scene3的权限
     */
    private fun handlerScene3Recommend() {
        if (!isNeedRecommend) return
        // An item with layoutType 12 is the recommendation title; checking for it keeps repeated
        // calls from adding a second section.
        val hasTitle = list.any { it?.layoutType == 12 }
        if (isEdit){
            // Edit mode removes the recommendation rows and the title, so only scenes can be
            // reordered.
            list.removeAll(recommendList)
            list.find { it?.layoutType == 12 }?.let { list.remove(it) }
            return
        }
        // The title is added even when the saved status is off, so it stays available to switch
        // on. The rows follow only when the status is true.
        if (!isEdit && !hasTitle && FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && recommendList.isNotEmpty()) {
            val recommendStatus = SceneProTools.getRecommendStatus(SceneReqType.SCENE.type)
            list.add(HomeScene3RecommendTitleItem(recommendStatus))
            if (recommendStatus) {
                list.addAll(recommendList)
            }
        }
    }

    /**
     * On error the failure view replaces the list and initData is not called. On success
     * recommendList is replaced and initData builds the page.
     */
    private fun loadRecommendData() {
        sceneViewModel.suggestSceneList(SceneReqType.SCENE).observe(this) { resource ->
            if (resource.status == Status.ERROR) {
                val message = resource.message
                val code = resource.code
                val data = resource.data
                loading.dismiss()
                binding.loadingFail.root.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                // Must run after loadingFail's visibility is set, because it branches on that
                // visibility.
                emptyViewRefresh()
            } else if (resource.status == Status.SUCCESS) {
                val data = resource.data
                val message = resource.message
                emptyViewRefresh()
                binding.recyclerView.visibility = View.VISIBLE
                recommendList.clear()
                recommendList.addAll(data?.map { HomeScene3RecommendItem(it) } ?: emptyList())
                initData()
            }
        }
    }

    /**
     * With the failure view showing, the large header collapses and the toolbar's centred title
     * appears. Otherwise the page scrolls to the top and the large title returns. The toolbar
     * change is posted so it runs after the header's visibility change.
     */
    private fun emptyViewRefresh() {
        if (binding.loadingFail.root.visibility == View.VISIBLE) {
            llContainer.minimumHeight = 0
            tvTitle.visibility = View.GONE
            tvTitle.post {
                mToolbar.centerTextView.visibility = View.VISIBLE
            }

        } else {
            nsScroll.smoothScrollTo(0, 0)
            tvTitle.visibility = View.VISIBLE
            tvTitle.post {
                mToolbar.centerTextView.visibility = View.GONE
            }
        }
    }

    // 进入编辑时保存的排序值，重新加载首页数据时用于还原
    private var sortData: List<String> = emptyList()
    var scene = arrayListOf<Any>()

    /**
     * Clears the list before the request, so the screen stays empty until the callback fills it.
     */
    private fun initData() {
        list.clear()
        sceneViewModel.getSceneList(true, false).observe(this) { resource ->
            val status = resource.status

            if (status == Status.SUCCESS) {
                scene = resource.data?.toMutableList() as ArrayList<Any>
                // Builds the ordered part with one entry per saved ID, in saved order. For
                // example, saved [s2, s9] with scenes [s1, s2] gives [s2] here and [s1] as
                // otherScene. An ID with no matching scene is left out.
                HomeConfigUtils.homeConfig.modules.first { it.type == "Scenes" }.let { mSortItem ->
                    val organizeSceneListByOrder = mSortItem.data.mapNotNull { id ->
                        scene.find { SceneProTools.getCompatId(it) == id }
                    }
                    val otherScene =
                        scene.filter { !mSortItem.data.contains(SceneProTools.getCompatId(it)) }
                    // The flag is true for the ordered part and false for the rest.
                    list.addAll(HomeTools.getComCatSceneRender(organizeSceneListByOrder, true))
                    // The divider item receives true when every scene is already in the ordered
                    // part.
                    list.add(HomeSceneCommonUser(otherScene.isEmpty()))
                    list.addAll(HomeTools.getComCatSceneRender(otherScene, false))
                }

                handlerScene3Recommend()
                adapter.notifyDataSetChanged()
                // Posted so the dialog closes after the RecyclerView's work already in the queue.
                binding.recyclerView.post {
                    loading.dismiss()
                }
            } else if (status == Status.ERROR) {
                loading.dismiss()
                TipUtil.showToast(this@HomeSceneActivity, R.string.error_try_again)
            }
        }
    }

    private fun initRecyclerView() {
        adapter = HomeSceneAdapter(list)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this@HomeSceneActivity)
            it.adapter = adapter
            it.itemAnimator = DefaultItemAnimator()
            adapter.setOnItemClickListener(object : HomeHasTonchListener {
                override fun onTouchAction(action: Int, viewId: Int, data: Any) {
                    // The adapter passes a Boolean here; any other type fails the cast.
                    helperCallback?.setFilterForced(data as Boolean)
                }

                override fun onItemAction(action: Int, viewId: Int, data: Any) {
                    when (viewId) {
                        R.id.endIcon -> {
                            val item = data as HomeSceneItem
                            // Index captured before execution; both notifies later use this index,
                            // even if the list has changed in the meantime.
                            val position = list.indexOf(item)

                            HomeSceneUtils.executeScene(
                                this@HomeSceneActivity,
                                sceneViewModel, item.scene.sceneID, {
                                    // The card shows success or failure at once, then returns to
                                    // DEFAULT 1000 ms later inside runSafe.
                                    VibrateUtils.vibrate(50)
                                    item.execStatus = if (it)
                                        HomeViewCardItem.CardStatus.EXECUTE_SUCCESS else HomeViewCardItem.CardStatus.EXECUTE_FAIL
                                    binding.recyclerView.postDelayed({
                                        ToolUtil.runSafe {
                                            item.execStatus =
                                                HomeViewCardItem.CardStatus.DEFAULT
                                            adapter.notifyItemChanged(position)
                                        }
                                    }, 1000)
                                    adapter.notifyItemChanged(position)
                                }
                            )

                        }
                        R.id.favorIcon -> {
                            val item = data as HomeSceneItem
                            val position = list.indexOf(item)
                            // Toggling moves the item: a liked scene goes to the end as not liked,
                            // and a scene that was not liked goes to index 0 as liked. For
                            // example, in [A liked, divider, B], tapping B gives [B, A, divider].
                            list.remove(item)
                            adapter.notifyItemRangeRemoved(position, 1)

                            val list1 = item.isLike
                            if (list1) {
                                item.isLike = !item.isLike
                                list.add(item)
                                adapter.notifyItemInserted(list.size - 1)
                            } else {
                                if (!list1) {
                                    item.isLike = !item.isLike
                                    list.add(0, item)
                                    adapter.notifyItemInserted(0)
                                }
                            }
                            // The tip shows when no scene item is liked.
                            binding.editTipText.visibility = if (list.filterIsInstance<HomeSceneItem>()
                                    .none { p0 -> p0.isLike }
                            ) View.VISIBLE else View.GONE
                            // first throws if no layoutType 14 item exists. showDes becomes true
                            // only when every scene item is liked.
                            val sceneCommonUser = list.first { it.layoutType == 14 } as HomeSceneCommonUser
                            var all = list.filterIsInstance<HomeSceneItem>().all { it.isLike }
                            sceneCommonUser.showDes = all
                            // The index is looked up again after the 100 ms delay, so it reflects
                            // the moves above.
                            lifecycleScope.launchWhenCreated {
                                delay(100)
                                adapter.notifyItemChanged(list.indexOf(sceneCommonUser))
                            }
                        }

                        R.id.iconImage -> {
                            // Shows or hides the recommendation rows; a non-Boolean value is saved
                            // as false.
                            if (data == true) {
                                list.addAll(recommendList)
                                adapter.notifyDataSetChanged()
                            } else {
                                list.removeAll(recommendList.toSet())
                                adapter.notifyDataSetChanged()
                            }
                            SceneProTools.saveRecommendStatus(
                                SceneReqType.SCENE.type,
                                if (data is Boolean) data else false
                            )
                        }

                        else -> {

                            // Any other view id is treated as a tap on the scene itself; data must
                            // be a HomeSceneItem.
                            with(data as HomeSceneItem) {
                                SceneProTools.openComCatManualScene(this@HomeSceneActivity, sceneEntity)
                            }
                        }
                    }
                }

                override fun onEditItemAction(isCheck: Boolean, data: Any) {
                }
            })
            // HomeScene3NotCommonVH is the only class registered as a filter holder.
            helperCallback = ItemTouchHelperCallback(adapter).also {
                it.setFilterHolder(
                    arrayListOf(HomeScene3NotCommonVH::class.java,)
                )
            }
            ItemTouchHelper(helperCallback!!).attachToRecyclerView(it)
            // Starts true, which matches non-edit mode as changeStatus sets it.
            helperCallback!!.setFilterForced(true)
        }
    }

    override fun pageTitle(): Int {
        return 0
    }

}
