/*
 * Recycler adapter that shows one checkbox per string and records the selected positions in
 * checkArray, which callers read directly or as texts through checkTextArray. Binding rebuilds
 * each row's listener for that row's position. In single mode a check replaces the one stored
 * index and redraws every row; otherwise a check toggles the position's membership.
 */
package com.milebex.ui.checkbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.milebex.switchbotui.databinding.SbCheckboxRecyclerviewItemBinding

class SBCheckBoxAdapter(private val mList: List<String>, checkIndex: Int = -1, var isSinge: Boolean = false) :
    RecyclerView.Adapter<SBCheckBoxAdapter.CheckBoxViewHolder>() {

    /**
     * Holds positions into mList, not texts; in single mode it keeps at most one entry, and in
     * multi mode entries stay in the order they were checked.
     */
    var checkArray = ArrayList<Int>()

    init {
        // -1 means nothing is preselected, so the list starts empty.
        if (checkIndex != -1) {
            checkArray.add(checkIndex)
        }
    }

    fun checkTextArray(): List<String> {
        val list = ArrayList<String>()
        // Maps each stored position back to its string, e.g. checkArray [2, 0] over [a, b, c]
        // gives [c, a].
        for (index in checkArray) {
            list.add(mList[index])
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder {
        val binding = SbCheckboxRecyclerviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckBoxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.cb.text = item
        // Detach the listener so restoring the checked state does not trigger it
        holder.binding.cb.setOnCheckedChangeListener(null)
        holder.binding.cb.isChecked = checkArray.contains(position)
        holder.binding.cb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isSinge) {
                if (checkArray.isEmpty()) {
                    checkArray.add(position)
                } else {
                    // Slot 0 is overwritten rather than removed, so a tap on the already checked
                    // row leaves it checked after the redraw below.
                    checkArray[0] = position
                }
                // Every row reads its state from checkArray when rebound, so redrawing all rows
                // clears the previous check mark.
                notifyDataSetChanged()
            } else if (!isSinge) {
                val index = checkArray.indexOf(position)
                if (index != -1) {
                    checkArray.removeAt(checkArray.indexOf(position))
                } else {
                    checkArray.add(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class CheckBoxViewHolder(val binding: SbCheckboxRecyclerviewItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
