/*
 * Gives an AdapterView a fixed menu of room actions, chosen from the room type passed at
 * construction. The menu array is built once, so getCount, getItem and getView all read the same
 * entries, and getItemId is just the position. Each row shows the entry's text and icon resources
 * plus a divider that only the first row hides.
 */
package com.valvodor.milebex.index.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.connector.enums.RoomType
import com.valvodor.milebex.dto.MainMenuItem
import com.valvodor.milebex.dto.MenuAction

class MainManageRoomAdapter(private val roomType: RoomType, val context: Context) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)
    
    /**
     * 管理房间列表
     */
    val menuList = when (roomType) {
        // DEFAULT rooms offer sorting and room management but not moving devices.
        RoomType.DEFAULT -> arrayOf(
            MainMenuItem(MenuAction.DEVICE_SORT, R.string.home_sort_device, R.mipmap.icon_4040_sort_device),
            MainMenuItem(MenuAction.ROOM_MANAGE, R.string.home_manage_room, R.mipmap.icon_4040_manage_room)
        )
        // NORMAL rooms get all three actions, giving three rows.
        RoomType.NORMAL -> arrayOf(
            MainMenuItem(MenuAction.DEVICE_SORT, R.string.home_sort_device, R.mipmap.icon_4040_sort_device),
            MainMenuItem(MenuAction.ROOM_MANAGE, R.string.home_manage_room, R.mipmap.icon_4040_manage_room),
            MainMenuItem(MenuAction.MOVE_DEVICE, R.string.home_move_device, R.mipmap.icon_4040_move_device)
        )
        // NEARBY rooms offer only room management: a single row, which therefore shows no divider.
        RoomType.NEARBY -> arrayOf(
            MainMenuItem(MenuAction.ROOM_MANAGE, R.string.home_manage_room, R.mipmap.icon_4040_manage_room)
        )
    }

    override fun getCount(): Int = menuList.size

    override fun getItem(position: Int): Any = menuList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused; its views are looked up and rewritten every time, so no stale
        // text or icon remains.
        val view = convertView
            ?: inflater.inflate(R.layout.item_main_manage_menu, parent, false)
        val ivMenuIcon = view.findViewById<ImageView>(R.id.ivMenuIcon)
        val tvMenuName = view.findViewById<TextView>(R.id.tvMenuName)
        tvMenuName.setText(menuList[position].menuName)
        ivMenuIcon.setImageResource(menuList[position].menuIcon)
        //分割线
        val divideLine = view.findViewById<View>(R.id.divideLine)
        // Set both ways because a recycled row keeps its old visibility; with three entries, rows
        // 1 and 2 show the divider and row 0 does not.
        divideLine.visibility = if (position != 0) View.VISIBLE else View.GONE
        return view
    }
}
