/*
 * Binds scenes to sensor scene rows. Each row shows the scene name, a period description built
 * from its start and end time, and one control. Manual scenes get a manual button. Other scenes
 * get an enable switch whose toggles are forwarded through checkListener.
 */
package com.valvodor.device.impl.motionsensor.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.scene.utlis.SceneUIUtil

class SensorSceneListAdapter(
    scenes: MutableList<Scene>
) : BaseQuickAdapter<Scene, BaseViewHolder>(
    R.layout.recyclerview_sensor_scene_item, scenes
) {
    val uiUtils: SceneUIUtil = SceneUIUtil()

    init {
        // Registering manualBtn as a child click view sends its taps to the adapter's child click
        // listener instead of handling them here.
        addChildClickViewIds(R.id.manualBtn)
    }

    /**
     * Called with the switch, the scene's current position and the new checked state; while null,
     * toggles are ignored.
     */
    var checkListener: ((View, Int, Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Scene) {
        val switchBox: SwitchCompat = holder.getView(R.id.switchBox)
        val manualBtn: AppCompatButton = holder.getView(R.id.manualBtn)
        holder.setText(R.id.nameText, item.name)
        holder.setText(R.id.contentText, SceneDataUtils.generatePeriodTimeDescription(
            context, item.startTime, item.endTime)
        )
        // Clears any listener a recycled row still holds, so setting isChecked below does not
        // report a change for another scene.
        switchBox.setOnCheckedChangeListener(null)
        uiUtils.instanceSceneRecyclerviewLayout(context, holder.getView(R.id.iconLayout), item, !item.enable)
        when (item.isManual) {
            true -> {
                switchBox.visibility = View.GONE
                manualBtn.visibility = View.VISIBLE
                // Manual scenes get the active colours whatever their enable flag is.
                holder.setTextColorRes(R.id.nameText, R.color.cc4)
                holder.setTextColorRes(R.id.contentText, R.color.cc2)
            }
            else -> {
                switchBox.visibility = View.VISIBLE
                manualBtn.visibility = View.GONE
                holder.setTextColorRes(R.id.nameText, if (item.enable) R.color.cc4 else R.color.cc1)
                holder.setTextColorRes(R.id.contentText, if (item.enable) R.color.cc2 else R.color.cc1)
                switchBox.isChecked = item.enable
                // The position is looked up from the item at toggle time, so it stays correct
                // after the list shifts.
                switchBox.setOnCheckedChangeListener { button, isChecked ->
                    checkListener?.invoke(button, getItemPosition(item), isChecked)
                }
            }
        }
    }
}
