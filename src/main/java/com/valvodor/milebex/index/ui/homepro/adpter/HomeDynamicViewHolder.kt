/*
 * Renders a block of status entries as a horizontal list, each drawn as an icon chosen by its type
 * code. An icon uses the highlight variant when its type equals HomeViewDynamicItem.selectType,
 * which is read through the class, so every holder shares one selection. The outer holder builds
 * the inner adapter on first render, and on later renders it refreshes the list and scrolls the
 * selected type into view. The inner adapter and item holders read the outer holder's data,
 * binding and callbacks.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.onClick
import com.valvodor.milebex.databinding.HomeDynamicItemBinding
import com.valvodor.milebex.databinding.HomeProDynamicBlockBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewDynamicItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener

class HomeDynamicViewHolder constructor(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup,
) : HomeBaseViewHolder<HomeProDynamicBlockBinding, HomeViewDynamicItem>(
    HomeProDynamicBlockBinding.inflate(layoutInflater, viewGroup, false)
) {

    private var adapter: DynamicAdapter? = null

    override fun onRender(data: HomeViewDynamicItem) {
        // The first render only installs the layout manager and adapter; refreshing and scrolling
        // happen on later renders.
        if (adapter == null) {
            mBinding.rcvDynamic.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = DynamicAdapter(listener)
            mBinding.rcvDynamic.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
            if (!HomeViewDynamicItem.isSelectNone()) {
                val index = data.getHighLightData().indexOfFirst { homeViewDynamicItemDate ->
                    homeViewDynamicItemDate.type == HomeViewDynamicItem.selectType
                }
                adapter?.scrollToVisible(index)
            }
        }
    }

    /**
     * Maps a type code from 0 to 25 to a name fragment and builds the mipmap name. For example,
     * type 3 highlighted gives icon_56pt_dynamic_low_battery_highlight. Any other code leaves the
     * fragment empty.
     */
    private fun getIcon(type: Int, isHighlight: Boolean): Int {
        val typeStrs = when (type) {
            0 -> "dismantled"
            1 -> "emergency_unlock"
            2 -> "no_response"
            3 -> "low_battery"
            4 -> "jammed"
            5 -> "overloaded"
            6 -> "low_water"
            7 -> "stuck"
            8 -> "auth_error"
            9 -> "tilted"
            10 -> "uncalibrated"
            11 -> "low_supplies"
            12 -> "new_firmware"
            13 -> "no_bluetooth"
            14 -> "unknown_device"
            15 -> "unlocked"
            16 -> "open"
            17 -> "climate_alert"
            18 -> "dry"
            19 -> "humid"
            20 -> "cleaning"
            21 -> "water_left"
            22 -> "filter_absent"
            23 -> "device_low_temp"
            24 -> "inundate"
            25 -> "dehydrate"
            else -> ""
        }
        val resourceName = if (isHighlight) {
            "icon_56pt_dynamic_${typeStrs}_highlight"
        } else {
            "icon_56pt_dynamic_${typeStrs}_default"
        }
        // getIdentifier returns 0 for a name it cannot find rather than throwing, so the
        // low-battery fallback covers only a lookup that throws.
        return try {
            itemView.context.resources.getIdentifier(
                resourceName,
                "mipmap",
                itemView.context.packageName
            )
        } catch (e: Exception) {
            R.mipmap.icon_56pt_dynamic_low_battery_default
        }
    }

    override fun getModuleIdentify(): String = "4"

    inner class DynamicAdapter(val mListener: HomeBaseListener) :
        RecyclerView.Adapter<DynamicViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
            val binding = HomeDynamicItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DynamicViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: DynamicViewHolder, position: Int) {
            holder.onRender(position)
        }

        // Scrolls only when the item is not strictly inside the visible range
        fun scrollToVisible(index: Int) {
            // The only call comes from onRender after it installed a LinearLayoutManager, so the
            // cast holds.
            val holder = mBinding.rcvDynamic.layoutManager as LinearLayoutManager
            val mFirstVisibleItemPosition = holder.findFirstVisibleItemPosition()
            val mLastVisibleItemPosition = holder.findLastVisibleItemPosition()
            // With positions 2 to 6 visible, indexes 3, 4 and 5 stay put. Index 2 or 6 is scrolled
            // to the left edge with offset 0.
            if (
                (mFirstVisibleItemPosition + 1 > index ||
                        index >= mLastVisibleItemPosition)) {
                holder.scrollToPositionWithOffset(index, 0)
            }
        }

    }

    inner class DynamicViewHolder(var binding: HomeDynamicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onRender(position: Int) {
            // itemData is one entry, while data is the whole block, so edit mode and the check
            // state belong to the block, not the entry.
            val itemData = data.getPositionData(position)
            val mIsHighlight = itemData.type == HomeViewDynamicItem.selectType

            binding.ivStatus.setImageResource(
                getIcon(itemData.type, mIsHighlight)
            )
            itemView.onClick {
                // In edit mode a click toggles the block's check and reports it through
                // onEditAction instead of touching the selection.
                if (data.isEdit) {
                    data.isCheck = !data.isCheck
                    onEditAction(data.isCheck, data)
                } else {
                    // Picking a new type refreshes every item so the old highlight goes away.
                    // Clicking the selected type again clears the selection. Either way the click
                    // is then reported through onAction.
                    if (HomeViewDynamicItem.selectType != itemData.type) {
                        HomeViewDynamicItem.selectType = itemData.type
                        adapter?.notifyDataSetChanged()
                    } else {
                        HomeViewDynamicItem.resetSelectType()
                    }
                        Logger.e("SceneAdapter=onClick")
                    onAction(data.layoutType, itemData.type, data)
                }
            }
            setOnLongClickListener(itemView)
            // The border shows the block's check state only in edit mode and is cleared otherwise,
            // since holders are reused for other positions.
            if (data.isEdit) {
                binding.viewBorder.isSelected = data.isCheck
            } else {
                binding.viewBorder.isSelected = false
            }
        }
    }

}
