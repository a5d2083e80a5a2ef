/*
 * Shows the family's cameras in two lists: a read-only display list and an edit list where cameras
 * can be marked as shown or hidden and dragged into order. initData rebuilds both lists from the
 * home config, putting the "Cameras" module's ids first and then the other camera devices found in
 * room modules, separated by a title item. The toolbar end text switches into edit mode, and
 * pressing it again saves the shown ids back to the config, pushes the config and posts
 * "homeConfigSortChange". Both adapters keep the same list objects, which initData clears and
 * refills in place, so every rebuild must be followed by adapter notifications.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.GradientTopBarActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.control.DeviceController
import com.valvodor.milebex.databinding.ActivityHomeCameraBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeTitleViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeHasTonchListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = RoutePath.homeCamera)
class HomeCameraActivity : GradientTopBarActivity<ActivityHomeCameraBinding>() {

    companion object {
        private const val TAG = "HomeCameraActivity"
    }

    /**
     * The adapters are built around list and editList themselves, so these lists are only ever
     * cleared and refilled, never reassigned.
     */
    private lateinit var displayAdapter: HomeCameraDisplayAdapter
    var list: MutableList<HomeViewBaseItem> = mutableListOf()
    internal lateinit var editAdapter: HomeCameraEditAdapter
    var editList: MutableList<HomeViewBaseItem> = mutableListOf()
    var isEdit = false

    //用于点击编辑时的可移动item
    var helperCallback: ItemTouchHelperCallback? = null

    /**
     * Created on first use, which is the first save.
     */
    val loading by lazy { TipUtil.showLoading(this, R.string.net_requesting) }

    override fun pageTitle(): Int = 0

    override fun onInit() {
        // Only roles at or above MANAGER get the edit text; for everyone else text is null.
        val text = if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) R.string.text_edit.resIdToString() else null

        setPageTitle(R.string.home_pro_camera)
        this.mToolbar.replaceLeftImage2LeftIconText(this, R.string.home.resIdToString()
        ) { onBackPressed() }
        // The same end button acts as Edit and as Save, and isEdit chooses which.
        setEndText(0, text, R.color.blue) {
            if (isEdit) {
                saveConfig()
            } else {
                isEdit = true
                changeStatus()
            }
        }

        // initData fills the lists before the adapters exist, so the first build needs no notify
        // calls.
        initData()
        initRecyclerView()
        initEditRecyclerView()
    }

    private fun saveConfig() {
        // Keeps only layoutType 10 edit items marked as liked, in their current editList order, so
        // the drag order becomes the saved order. For example, [B liked, A liked, title, C] saves
        // [B, A].
        val deviceIds = editList.filter { it.layoutType == 10 }.filterIsInstance<HomeCameraEditItem>().filter { it.isLike }.map { it.camera.uniqueId()}
        val entity = HomeConfigUtils.getHomeConfig().modules.find { it.type == "Cameras" }
        entity?.data = deviceIds
        loading.show()
        HomeConfigUtils.updateConfig()
            .onEach {
                // On success the screen leaves edit mode and rebuilds from the updated config,
                // then both lists refresh and other screens hear about the new order.
                isEdit = false
                initData()
                changeStatus()
                editAdapter.notifyDataSetChanged()
                displayAdapter.notifyDataSetChanged()
                LiveDataBus.get().with("homeConfigSortChange").postValue(true)
            }.catch {
                TipUtil.showToast(this@HomeCameraActivity, R.string.error_try_again)
                Logger.i(TAG, it.message.toString())
            }.onCompletion {
                // Runs after success and after failure alike, so the loading dialog is always
                // dismissed.
                loading.dismiss()
            }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        CameraStatusManager.clearListener()
    }

    /**
     * Swaps the end text, the left toolbar action and which of the two lists is visible, all keyed
     * on isEdit.
     */
    private fun changeStatus() {
        mToolbar.rightTextView.setText(if (isEdit) R.string.save_text else R.string.text_edit)

        if (isEdit) {
            // Cancel rebuilds from the stored config, which throws away unsaved toggles and moves.
            mToolbar.replaceLeftImage2Text(this, R.string.cancel) {
                isEdit = !isEdit
                initData()
                editAdapter.notifyDataSetChanged()
                displayAdapter.notifyDataSetChanged()
                changeStatus()
            }
        } else {
            this.mToolbar.replaceLeftImage2LeftIconText(
                this,
                R.string.home.resIdToString()
            ) { onBackPressed() }
        }

        binding.displayRecyclerView.visibility = if (isEdit) View.GONE else View.VISIBLE
        binding.editRecyclerView.visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    private fun initData() {
        list.clear()
        editList.clear()
        val rooms = ArrayList<String>()
        // Room and DefaultRoom modules hold device ids, and they are merged into one list here.
        val rooms1 = HomeConfigUtils.getHomeConfig().modules.filter { it.type == "Room" || it.type == "DefaultRoom" }
        rooms1.forEach {
            rooms.addAll(it.data)
        }
        val camerasUids = HomeConfigUtils.getHomeConfig().modules.find { it.type == "Cameras" }?.data

        // Cameras that are in rooms but not already in the Cameras module. If that module is
        // missing, every room camera lands here.
        val allCameras = rooms.filter {
            DeviceType.allCameras.contains(HomeTools.getDevice(it).devType)
        }.filter { camerasUids == null || !camerasUids.contains(it) }

        camerasUids?.forEach {
            list.add(HomeCameraDisplayItem(it))
            editList.add(HomeCameraEditItem(HomeTools.getDevice(it), true))
        }

        val data =
            Entity(emptyList(), "", R.string.home_pro_not_in_camera_tips.resIdToString(), "NOMOl", true)
        val homeViewTitleItem = HomeViewTitleItem(data).apply { isEdit = true }
        // The title is left out only when exactly one camera is shown and no other camera exists.
        // For example, Cameras = [c1] with rooms holding just c1 gives no title, while a missing
        // module always gets one.
        if (camerasUids == null || camerasUids.size != 1 || allCameras.isNotEmpty()) {
            list.add(homeViewTitleItem)
            editList.add(homeViewTitleItem)
        }

        allCameras.forEach {
            list.add(HomeCameraDisplayItem(it))
            editList.add(HomeCameraEditItem(HomeTools.getDevice(it), false))
        }

        moveStatueHandle()

        // This forces display mode, so callers that stay in edit mode call changeStatus
        // afterwards.
        binding.editRecyclerView.visibility = View.GONE
        binding.displayRecyclerView.visibility = View.VISIBLE
    }

    private fun initRecyclerView() {
        displayAdapter = HomeCameraDisplayAdapter(list)
        binding.displayRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.displayRecyclerView.adapter = displayAdapter
        displayAdapter.setOnItemClickListener(ClickListener())
    }

    private fun initEditRecyclerView() {
        editAdapter = HomeCameraEditAdapter(editList)
        binding.editRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.editRecyclerView.adapter = editAdapter
        binding.editRecyclerView.itemAnimator = DefaultItemAnimator()
        editAdapter.setOnItemClickListener(ClickListener())
        helperCallback = ItemTouchHelperCallback(editAdapter)
        // Rows held by HomeTitleViewHolder are excluded from dragging.
        helperCallback!!.setFilterHolder(arrayListOf(HomeTitleViewHolder::class.java))
        ItemTouchHelper(helperCallback!!).attachToRecyclerView(binding.editRecyclerView)
        helperCallback!!.setFilterForced(true)
    }

    /**
     * With exactly one liked camera, that camera is locked. With four liked, the unliked ones are
     * locked. Any other count makes every camera movable. In the 1 and 4 cases the other group
     * keeps whatever needMove it already had.
     */
    private fun moveStatueHandle() {
        val tempLikeList = editList.filter { it.layoutType == 10 }.filterIsInstance<HomeCameraEditItem>().filter { it.isLike }
        val tempLeftList = editList.filter { it.layoutType == 10 }.filterIsInstance<HomeCameraEditItem>().filter { !it.isLike }
        when (tempLikeList.size) {
            1 -> {
                tempLikeList.forEach { it.needMove = false }
            }
            4 -> tempLeftList.forEach { it.needMove = false }
            else -> {
                tempLikeList.forEach { it.needMove = true }
                tempLeftList.forEach { it.needMove = true }
            }
        }
    }

    /**
     *  最高层的监听器
     */
    inner class ClickListener : HomeHasTonchListener {
        //事件类型 --item点击事件
        override fun onItemAction(action: Int, viewId: Int, data: Any) {
            // Toggling the favour icon takes the item out of its place and flips isLike. A newly
            // hidden camera goes to the end of the list, and a newly shown one goes to index 0.
            if(viewId ==R.id.favorIcon){
                val indexOf = editList.indexOf(data)
                editList.remove(data)
                // Exactly one row is removed, at the index the item had before removal.
                editAdapter.notifyItemRangeRemoved(indexOf,1)
                val homeCameraEditItem = data as HomeCameraEditItem
                val isLike: Boolean = homeCameraEditItem.isLike
                if(isLike){
                    homeCameraEditItem.isLike = !homeCameraEditItem.isLike
                    editList.add(homeCameraEditItem)
                    editAdapter.notifyItemInserted(editList.size -1)
                }else{
                    homeCameraEditItem.isLike = !homeCameraEditItem.isLike
                    editList.add(0,homeCameraEditItem)
                    editAdapter.notifyItemInserted(0)
                }
                // needMove has to be recomputed because the count of liked cameras has just
                // changed.
                moveStatueHandle()
                // About 500 ms later a full refresh rebinds every row, so needMove and the other
                // row states show up after the remove and insert animations.
                lifecycleScope.launchWhenCreated {
                    delay(500)
                    editAdapter.notifyDataSetChanged()
                }
            }else{
                // Any other view id treats data as a device id string and opens that device's
                // detail page.
                DeviceController.openDeviceDetail(this@HomeCameraActivity, data as String)
            }
        }

        override fun onEditItemAction(isCheck: Boolean, data: Any) {
        }

        override fun onTouchAction(action: Int, viewId: Int, data: Any) {
            // Touch events pass a Boolean that turns the callback's forced filter on or off.
            helperCallback?.setFilterForced(data as Boolean)
        }
    }
}
