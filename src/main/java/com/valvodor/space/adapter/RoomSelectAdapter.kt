/*
 * Shows rooms in one of two modes picked by type. In new-family mode, taps toggle rooms in a
 * private selection shown as checkboxes. In current-family mode, each row offers a move-to-top
 * arrow while sorting and room-info navigation otherwise.
 */
package com.valvodor.space.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.sort.SortCallback
import com.valvodor.common.widget.SettingItemView
import com.valvodor.space.dto.Room
import java.util.Collections

/**
 * The layout follows type: typeNewFamily uses the checkbox layout, and any other value uses the
 * list layout.
 */
class RoomSelectAdapter(private val curActivity: Activity, private val type: Int, rooms: MutableList<Room>) : BaseQuickAdapter<Room, BaseViewHolder>(if (type == typeNewFamily) R.layout.item_space_room_select else R.layout.item_room_list, rooms), SortCallback {

    companion object {
        const val typeNewFamily = 1
        const val typeCurFamily = 2
    }

    private val TAG = "RoomSelectAdapter"
    /**
     * Membership is checked through Room equality via contains and remove.
     */
    private val selectedRoom = arrayListOf<Room>()

    private var familyId: String? = null
    private var sortMode = false

    init {
        // Only new-family mode listens to item taps; each tap toggles the room and redraws every
        // row.
        if (type == typeNewFamily) {
            setOnItemClickListener { adapter, view, i ->
                if (selectedRoom.contains(rooms[i])) {
                    selectedRoom.remove(rooms[i])
                } else {
                    selectedRoom.add(rooms[i])
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super<SortCallback>.onSelectedChanged(holder, actionState)
    }

    override fun convert(holder: BaseViewHolder, item: Room) {
        when (type) {
            typeNewFamily -> {
                holder.setText(R.id.cbRoom, item.roomName)
                holder.getView<CheckBox>(R.id.cbRoom).isChecked = selectedRoom.contains(item)
            }
            typeCurFamily -> {
                val itemRoom = holder.getView<SettingItemView>(R.id.itemRoom)
                itemRoom.setTitle(item.roomName)
                itemRoom.setValue(item.sortArray.size.toString())
                // Sort mode swaps the arrow for a to-top icon and hides the right text.
                if (sortMode) {
                    itemRoom.setIconIvDrawableVisiable(true)
                    itemRoom.setArrowIcon(R.mipmap.icon_4848_top)
                    itemRoom.setmRightTextViewVisiblity(View.GONE)
                } else {
                    itemRoom.setIconIvDrawableVisiable(false)
                    itemRoom.setArrowIcon(R.drawable.svg_arrow_more)
                    itemRoom.setmRightTextViewVisiblity(View.VISIBLE)
                }
                itemRoom.setOnArrowIconClickListener {
                    if (sortMode) {
                        // The index is looked up at click time because rows move while sorting.
                        topTop(data.indexOf(item))
                    }
                }
                itemRoom.setOnSettingItemListener {
                    if (!sortMode) {
                        // Outside sort mode, this opens room info with request code 101, passing
                        // familyId and the room.
                        ARouterUtil.navigation(curActivity, "/space/spaceManagerRoomInfo", 101) {
                            it.extras.putString("familyId", familyId)
                            it.extras.putParcelable("selectRoomInfo", item)
                        }
                    }
                }
            }
        }

    }

    /**
     * Moves the item to the front: [A, B, C] with index 2 becomes [C, A, B].
     */
    private fun topTop(dragPosition: Int) {
        val tmp = data[dragPosition]
        data.remove(tmp)
        data.add(0, tmp)
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag; rows change on their next bind, so a refresh is needed.
     */
    fun setSortMode(sortMode: Boolean) {
        this.sortMode = sortMode
    }

    fun setFamilyId(familyId: String?) {
        this.familyId = familyId
    }

    /**
     * Returns the internal list, so edits by the caller change the selection.
     */
    fun getSelectRoomList(): java.util.ArrayList<Room> {
        return selectedRoom
    }

    /**
     * Replaces the selection without redrawing any rows.
     */
    fun setSelectRoomList(initRoomList: java.util.ArrayList<Room>) {
        selectedRoom.clear()
        selectedRoom.addAll(initRoomList)
    }

    /**
     * Swaps the two entries, then notifies a move between them.
     */
    override fun change(fromPosition: Int, targetPosition: Int) {
        Collections.swap(data, fromPosition, targetPosition)
        notifyItemMoved(fromPosition, targetPosition)
    }
}
