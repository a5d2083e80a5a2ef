/*
 * Binds a mutable list of scenes to rows showing name, time range, an icon strip, and either a run
 * button for manual scenes or an enable switch for scheduled ones. The adapter holds the caller's
 * list itself, so selection changes and swaps made here change that list. The SceneViewModel's
 * sort mode decides whether the switch and button take taps, and switch toggles go to
 * checkListener with the scene's position. Reordering through change sets isListNeedUpload, and
 * nothing here resets it.
 */
package com.valvodor.milebex.index.adapter

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.scene.utlis.SceneUIUtil

/**
 * 场景列表
 */
class SceneListAdapter(val scenes: MutableList<Scene>, var sceneViewModel: SceneViewModel? = null) :
    BaseQuickAdapter<Scene, BaseViewHolder>(R.layout.recyclerview_scene_item, scenes) {

    /**
     * 点击事件
     */
    var checkListener: ((View, Int, Boolean) -> Unit)? = null


    init {
        // Taps on the run button, fltBtn and icon strip, and long presses on the icon strip, go to
        // the base adapter's child click listeners.
        addChildClickViewIds(R.id.manualBtn, R.id.fltBtn, R.id.iconLayout)
        addChildLongClickViewIds(R.id.iconLayout)
    }

    val uiUtils: SceneUIUtil = SceneUIUtil()

    /**
     * 列表持有的数据需要修改
     */
    var isListNeedUpload = false

    /**
     * 获得当前的场景列表
     */
    val sceneList: List<Scene> get() = scenes

    override fun convert(holder: BaseViewHolder, item1: Scene) {
        // The scene is read from the list at the holder's adapter position, not from the item
        // argument.
        val item = sceneList[holder.adapterPosition]
        val itemSwitch = holder.getView<SwitchCompat>(R.id.switchBox)
        val enableButton = holder.getView<View>(R.id.manualBtn)
        val currentView = holder.itemView.findViewById<View>(R.id.scene_root_view)
        currentView.isActivated = item.isCheck
        // sceneViewModel must be set before any row binds, or the non-null assertion throws.
        itemSwitch.isClickable = !sceneViewModel!!.isInSortMode()

        enableButton.isClickable = !sceneViewModel!!.isInSortMode()
        holder.setText(R.id.nameText, item.name)
        holder.setText(
            R.id.contentText,
            SceneDataUtils.generatePeriodTimeDescription(context, item.startTime, item.endTime)
        )
        // Cleared before isChecked is set below, so binding a recycled row does not fire
        // checkListener for its previous scene.
        itemSwitch.setOnCheckedChangeListener(null)
        uiUtils.instanceSceneRecyclerviewLayout(
            context,
            holder.getView<LinearLayoutCompat>(R.id.iconLayout),
            item, !item.enable
        )
        // scene is tap to run(manual)
        if (item.isManual()) {
            itemSwitch.visibility = View.GONE
            enableButton.visibility = View.VISIBLE
            holder.setTextColorRes(R.id.contentText, R.color.cc2)
        } else if (!item.isManual()) {
            // schedule scene enable
            itemSwitch.visibility = View.VISIBLE
            enableButton.visibility = View.GONE
            // scene is enable/Check
            holder.setTextColorRes(R.id.contentText, if (item.enable) R.color.cc2 else R.color.cc1)
            itemSwitch.isChecked = item.enable
            // The position is looked up when the switch changes, not at bind time, so it stays
            // right after moves.
            itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                checkListener?.invoke(buttonView, this.getItemPosition(item), isChecked)
            }
        }

        val iconLayout = holder.getView<View>(R.id.iconLayout)
        val parent = iconLayout.parent as View
        // Posted so it runs once the parent has been laid out and has a width; the icon strip then
        // becomes at least as wide as its parent.
        parent.post {
            iconLayout.minimumWidth = parent.width
        }
    }

    fun setAllSelectedState(isAllSelected: Boolean) {
        // Each row's activated state comes from isCheck, so all rows are redrawn after the flags
        // change.
        for (scene in scenes) {
            scene.isCheck = isAllSelected
        }
        notifyDataSetChanged()
    }

    fun updateRecyclerPosition(position: Int) {
        // Positions outside 0 to itemCount - 1 are ignored; with 5 items, -1 and 5 do nothing.
        if (position in 0..<itemCount) {
            notifyItemChanged(position)
        }
    }


    /**
     * Swap elements of the list at [startPosition] and [endPosition].
     */
    fun change(startPosition: Int, endPosition: Int) {
        // change(0, 2) swaps the first and third scenes and leaves the middle one in place.
        java.util.Collections.swap(scenes, startPosition, endPosition)
        notifyItemMoved(startPosition, endPosition)
        isListNeedUpload = true
    }


}
