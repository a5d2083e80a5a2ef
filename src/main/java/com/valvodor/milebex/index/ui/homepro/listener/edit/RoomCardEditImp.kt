/*
 * Handles edit-mode actions on a selection of home-page device cards: adding or removing
 * favorites, moving the devices to another room, and deleting them. At construction it keeps only
 * the device cards and compares their unique ids with the data of the "Favorites" module. The
 * resulting allFavors and notFavors flags drive both the toolbar in displayView and the branch
 * taken in likeClick. moveClick shows the "Room" modules in a dialog, and confirming a room calls
 * changeRoom, which sends new per-room orderings through RoomViewModel and updates the local
 * config only when that succeeds.
 */
package com.valvodor.milebex.index.ui.homepro.listener.edit

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.milebex.ui.loading.SBLoadingDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.dto.Entity
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.space.dto.CurRoomSortArray
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveRoomInfo
import com.valvodor.space.vm.RoomViewModel
import com.valvodor.milebex.databinding.FragmentHomeProBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.novelty.HomeMoreDialog
import com.valvodor.milebex.index.ui.homepro.novelty.HomeMoreListener
import com.valvodor.milebex.index.ui.homepro.novelty.HomeRoomBean
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class RoomCardEditImp(
    checkItem: List<HomeViewBaseItem>,
    success: () -> Unit,
    fail: (error: String) -> Unit
) : ModuleEditCallback(checkItem, success, fail) {
    /**
     * Only device cards take part; other selected item kinds are dropped, so checkList can be
     * shorter than checkItem.
     */
    private val checkList = checkItem.filterIsInstance<HomeViewCardItem>()
    val checkIds = checkList.map { it.device.uniqueId() }
    /**
     * The !! makes construction throw if the home config has no "Favorites" module.
     */
    val favorIds = HomeConfigUtils.homeConfig.modules.firstOrNull {
        it.type == "Favorites"
    }!!.data
    /**
     * For an empty selection both allFavors and notFavors are true; for a mixed selection both are
     * false, e.g. favorIds [a,b] with checkIds [a,c] gives false and false.
     */
    val allFavors = favorIds.containsAll(checkIds)
    val notFavors = checkIds.none { favorIds.contains(it) }
    private var noveltyDialog: HomeMoreDialog? = null

    override fun displayView(binding: FragmentHomeProBinding) {
        //房间移动功能校验
        val rooms = HomeConfigUtils.homeConfig.modules.filter { it.type == "Room" }
        // Moving is enabled only when at least one "Room" module exists.
        HomeTools.enableChange(binding.editView.moveText, rooms.isNotEmpty())
        binding.editView.moveText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.mipmap.icon_32pt_move_default,
            0,
            0
        )
        binding.editView.deleteText.visibility = View.VISIBLE
        binding.editView.moveText.visibility = View.VISIBLE
        binding.editView.moveText.text = resIdToString(R.string.device_move_to_room)
        binding.editView.tipText.visibility = View.GONE
        binding.editView.likeText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (allFavors) R.mipmap.icon_32pt_favorite_illume else R.mipmap.icon_32pt_favorite_default,
            0,
            0
        )
        // The like action is hidden for a mixed selection, so it never has to add and remove
        // favorites at once.
        binding.editView.likeText.visibility = if (allFavors || notFavors) View.VISIBLE else View.GONE
        // Because likeText is visible only when allFavors or notFavors is true, the cancel label
        // appears only for a selection that is entirely favorited.
        binding.editView.likeText.text = if (notFavors) {
            resIdToString(R.string.home_pro_edit_add_favorite)
        } else {
            resIdToString(R.string.home_pro_edit_cancel_favorite)
        }
    }

    override fun likeClick(activity: Activity) {
        //进行点赞
        if (notFavors) {
            val curDeleteList = checkList.map { it.device.uniqueId() }
            val favorItem = HomeConfigUtils.homeConfig.modules.firstOrNull {
                it.type == "Favorites"
            }
            // If the Favorites module is missing at click time, nothing happens and no config
            // update is sent.
            favorItem?.let {
                val items = it.data.toMutableList()
                // New favorites go to the front in selection order; notFavors, computed at
                // construction, ensured none of them was already in the list.
                items.addAll(0,curDeleteList)
                it.data = items
                editUpdateConfig(needLoading = true)
            }
        } else {
            //进行取消点赞
            cancelLikeDevice()
        }
    }

    override fun moveClick(activity: Activity) {
        // Moving uses deviceId, while the favorite logic uses device.uniqueId().
        val curDeleteList = checkList.map { it.deviceId }
        // The first card's room stands in as the source room for the whole selection and is
        // preselected in the dialog.
        val preRoomId = if (checkList.isNotEmpty()) {
            checkList[0].roomId
        } else {
            ""
        }
        val rooms = HomeConfigUtils.homeConfig.modules.filter { it.type == "Room" }
        // With exactly one room, the move is refused with a toast if the first selected device
        // already lives in it; other selected devices are not checked.
        if (rooms.size == 1 && curDeleteList.isNotEmpty()) {
            //当只有一个房间时判断是否从同房间添加，如果包含则要进行提示不可添加
            val existRoomId = HomeTools.getDevice(curDeleteList[0]).toPhysicalDevice()?.roomID
            if (existRoomId == rooms[0].id) {
                SBToast.showToast(CommonApp.getInstance(), R.string.home_pro_add_room_tip)
                return
            }
        }
        if (rooms.isNotEmpty()) {
            val roomData = rooms.map {
                HomeRoomBean.HomeRoomBeanChild(preRoomId, preRoomId == it.id, it)
            }
            val roomBean = HomeRoomBean(resIdToString(R.string.text_room), roomData)
            noveltyDialog = HomeMoreDialog(
                ActivityUtils.getTopActivity() ?: activity,
                roomBean,
                object : HomeMoreListener() {
                    // Selection is single-choice: tapping a room marks only that room and clears
                    // the rest, then the dialog refreshes.
                    override fun onItemAction(dataType: Int, data: Any) {
                        if (data !is HomeRoomBean.HomeRoomBeanChild) return
                        roomData.forEach {
                            val newId = data.room.id
                            it.isSelected = newId == it.room.id
                        }
                        noveltyDialog?.notifyData()
                    }

                    override fun changeDeviceRoom() {
                        // Confirming with nothing selected does nothing; the !! assumes the
                        // selected room still exists as a Room module.
                        roomData.firstOrNull { it.isSelected }?.let {
                            val newRoomId = it.room.id
                            val newRoom = HomeConfigUtils.homeConfig.modules.firstOrNull { dat ->
                                dat.type == "Room" && dat.id == newRoomId
                            }
                            changeRoom(ids = curDeleteList, targetRoom = newRoom!!)
                        }
                    }
                }
            )
            noveltyDialog?.show()
        } else {
            SBToast.showToast(CommonApp.getInstance(), R.string.home_pro_add_room_tip)
        }
    }

    /**
     * 转移房间
     * @param ids 需要转移的设备id
     * @param targetRoom 目标房间
     */
    private fun changeRoom(ids: List<String>, targetRoom: Entity) {
        //匹配已有家庭Id
        val familyId = FamilyManager.getCurFamilyId()
        // The cast throws if there is no top activity or it is not an AppCompatActivity.
        val topActivity = ActivityUtils.getTopActivity() as AppCompatActivity
        val rooms = HomeConfigUtils.homeConfig.modules.filter { it.type == "Room" }
        val allRooms = mutableListOf<MoveRoomInfo>()

        // Every Room module gets a new ordering: the target has the ids prepended, the others have
        // them removed. For example, target data [x,a] with ids [a] becomes [a,x,a], and distinct
        // keeps the first occurrence, giving [a,x].
        rooms.forEach { room ->
            val preList = room.data.toMutableList()
            if (room.id == targetRoom.id) {
                preList.addAll(0, ids)
            } else {
                preList.removeAll(ids)
            }
            val roomSortArray = CurRoomSortArray(preList.distinct(), System.currentTimeMillis())
            val curRoomInfo = MoveRoomInfo(room.id, roomSortArray)
            allRooms.add(curRoomInfo)
        }
        loading = SBLoadingDialog(topActivity)
        loading.show()
        val moveInfo = MoveDeviceToRoomInfo(familyId, targetRoom.id, targetRoom.name, allRooms)
        val roomViewModel = RoomViewModel()
        // The observer is tied to topActivity's lifecycle, and the loading dialog is dismissed
        // before the result is checked.
        roomViewModel.moveDevice(moveInfo).observe(topActivity) {
            loading.dismiss()
            if (it) {
                // The source module is looked up by the first card's roomId among Room and
                // DefaultRoom modules; the !! throws if it is not found.
                val homeModule = HomeConfigUtils.homeConfig.modules.firstOrNull { da ->
                    (da.type == "Room" || da.type == "DefaultRoom") && da.id == checkList[0].roomId
                }
                // The local config is updated in the same order as the move: the ids are removed
                // from the source module, added to the target, and then each device's room is
                // changed in the device service.
                HomeConfigUtils.removeConfigDevice(listOf(homeModule!!), ids, false)
                HomeConfigUtils.addConfigDevice(targetRoom, ids)
                ids.forEach { id ->
                    IDeviceService.getInstance()?.changeDeviceRoom(id, targetRoom.id)
                }
                editUpdateConfig(true, true, true, true)
            } else {
                // On failure the local config and device rooms are left untouched.
                Logger.e("RoomCardEditImp", "moveDevice失败")
                fail?.invoke(resIdToString(R.string.error_try_again))
            }
        }
    }

    /**
     * Deletion is passed only the device cards, not the full checkItem list.
     */
    override fun deleteClick(activity: Activity) { deleteDevice(activity, checkList) }
}
