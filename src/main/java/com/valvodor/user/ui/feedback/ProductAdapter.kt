/*
 * Shows a fixed list of Product items as RecyclerView rows, each with a device-type icon and the
 * device name. onCreateViewHolder inflates the row binding, and onBindViewHolder fills it and
 * routes taps to the optional listener from setOnItemClickListener. getDrawableRes looks up the
 * icon through IDeviceService and falls back to a feedback image.
 */
package com.valvodor.user.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.interfaces.OnItemClickListener
import com.valvodor.connector.service.IDeviceService
import com.valvodor.user.databinding.ItemFeedbackProductBinding
import com.valvodor.user.ui.feedback.data.Product

class ProductAdapter(private val data: List<Product>) : RecyclerView.Adapter<ProductViewHolder>() {

    private var itemClickListener: OnItemClickListener<Product>? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener<Product>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemFeedbackProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = data[position]

        // An empty or whitespace-only type hides the icon with GONE. Both branches set visibility
        // because a recycled holder keeps the previous row's state.
        if (!product.deviceType.isBlank()) {
            val deviceIconRes = getDrawableRes(product.deviceType)
            holder.binding.icon.setImageResource(deviceIconRes)
            holder.binding.icon.visibility = View.VISIBLE
        } else {
            holder.binding.icon.visibility = View.GONE
        }

        holder.binding.deviceName.text = product.deviceName

        holder.itemView.setOnClickListener(View.OnClickListener {
            // Passes the position captured at bind time. With no listener set, a tap does nothing.
            itemClickListener?.onItemClick(product, position)
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Get the resource ID of the device icon
     */
    private fun getDrawableRes(deviceType: String): Int {
        // The same mipmap serves as the service's default and as the result when no service
        // instance exists.
        val iDeviceService = IDeviceService.getInstance()
        if (iDeviceService != null) {
            return iDeviceService.getCommonIconRes(deviceType, R.mipmap.feedback_new_type)
        } else {
            return R.mipmap.feedback_new_type
        }
    }

}
