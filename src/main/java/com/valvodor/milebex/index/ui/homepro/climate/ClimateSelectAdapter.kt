/*
 * Lists climate devices as checkable rows, each showing the room, the device name, and either a
 * temperature and humidity reading or a no-response text. Each bind looks up the row's views by id
 * and fills them from the ClimateSelect at that position. It also sets a click handler that passes
 * that item to onClick.
 */
package com.valvodor.milebex.index.ui.homepro.climate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.connector.util.getHumiText
import com.valvodor.connector.util.getTempText
import com.valvodor.device.control.DeviceController

class ClimateSelectAdapter(
    val mList: ArrayList<ClimateSelect>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onClick: ((ClimateSelect) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.climate_check_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val climateSelect = mList[position]
        val roomTextView = holder.itemView.findViewById<TextView>(R.id.roomText)
        val nameTextView = holder.itemView.findViewById<TextView>(R.id.nameText)
        val desTextView = holder.itemView.findViewById<TextView>(R.id.desText)
        val checkImage = holder.itemView.findViewById<ImageView>(R.id.checkImage)

        // An empty roomName hides the room label with GONE, so the label takes no space.
        roomTextView.visibility = if (climateSelect.roomName.isNotEmpty()) View.VISIBLE else View.GONE
        roomTextView.text = climateSelect.roomName

        nameTextView.text = climateSelect.iDevice.devName
        if (DeviceController.isOnline(climateSelect.iDevice)) {
            desTextView.text = "${getTempText(climateSelect.iDevice)}｜${getHumiText(climateSelect.iDevice)}"
        } else {
            desTextView.setText(R.string.text_no_respond)
        }

        // The adapter never changes isCheck, so the image only updates when the row is rebound
        // after isCheck is changed.
        checkImage.setImageResource(if (climateSelect.isCheck) R.drawable.cb_device_type_checked else R.drawable.cb_device_type_unchecked)
        // Set again on every bind so the callback gets the item at the row's current position, not
        // one from an earlier bind.
        holder.itemView.onClick {
            onClick?.invoke(climateSelect)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
