/*
 * Shows a list of NFC actions, each row with a name and an optional description. The caller
 * replaces the rows through setList, and one shared click listener receives every row click,
 * finding the clicked item through the row view's tag.
 */
package com.valvodor.device.impl.nfc.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.valvodor.device.impl.nfc.actions.NFCActionItem

class NFCActionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mList: ArrayList<NFCActionItem> = arrayListOf()
    var clickListener: View.OnClickListener? = null

    fun setList(list: List<NFCActionItem>?) {
        // A null list leaves the current rows in place; no change notification is sent here, so
        // the shown rows update only once the caller refreshes the adapter.
        list ?: return
        mList.clear()
        mList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nfc_action, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val nfcActionItem = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tvActionName).text = nfcActionItem.name

        val tvDesc = holder.itemView.findViewById<TextView>(R.id.tvActionDesc)
        if (!TextUtils.isEmpty(nfcActionItem.desc)) {
            tvDesc.text = nfcActionItem.desc
            tvDesc.visibility = View.VISIBLE
        } else {
            tvDesc.visibility = View.GONE
        }

        // Storing the item as the tag is how the shared listener tells which action was clicked.
        holder.itemView.tag = nfcActionItem
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
