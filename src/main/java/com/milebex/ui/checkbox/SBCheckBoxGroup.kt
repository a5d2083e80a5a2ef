/*
 * Frame layout that wraps a RecyclerView of checkboxes configured from XML attributes: a
 * string-array resource for the items, single or multi selection, a linear or grid layout with a
 * span count, and an initial checked index. It hands its item list to SBCheckBoxAdapter by
 * reference, so setList refills that same list and notifies the adapter. Selection is read back
 * from the adapter.
 */
package com.milebex.ui.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.milebex.switchbotui.databinding.SbCheckboxViewBinding
import com.valvodor.milebex.R

class SBCheckBoxGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var mList: ArrayList<String> = ArrayList()
    private val binding: SbCheckboxViewBinding = SbCheckboxViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var boxAdapter: SBCheckBoxAdapter

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SBCheckBoxGroup, 0, 0)
        // A resource id of 0 means no array was given, and getArrayText then leaves mList empty.
        val textArrayRes = ta.getResourceId(3, 0)
        // When the attributes are absent, selection defaults to single mode and the layout to a
        // vertical list.
        val isSinge = ta.getBoolean(2, true)
        val useLinearLayout = ta.getBoolean(
            4,
            true
        )
        val spanCount = ta.getInt(
            1,
            0
        )
        val checkIndex = ta.getInt(0, -1)
        ta.recycle()

        if (useLinearLayout) {
            binding.recyclerview.layoutManager = LinearLayoutManager(context)
        } else {
            binding.recyclerview.layoutManager = GridLayoutManager(context, spanCount)
        }

        getArrayText(textArrayRes)
        boxAdapter = SBCheckBoxAdapter(mList, checkIndex, isSinge)
        binding.recyclerview.adapter = boxAdapter
    }

    private fun getArrayText(textArrayRes: Int) {
        if (textArrayRes == 0) return
        val items = context.resources.getStringArray(textArrayRes)
        mList.addAll(items.toList())
    }

    fun setList(list: List<String>) {
        mList.clear()
        mList.addAll(list)
        boxAdapter.notifyDataSetChanged()
    }

    fun setList(list: List<String>, isSinge: Boolean) {
        // The old selection is cleared so stale positions do not carry over into the new list and
        // mode.
        boxAdapter.isSinge = isSinge
        boxAdapter.checkArray.clear()
        setList(list)
    }

    fun getCheckArray(): ArrayList<Int> {
        // Returns the adapter's live list rather than a copy, so changes the caller makes alter
        // the selection.
        return boxAdapter.checkArray
    }

    fun getCheckTextArray(): List<String> {
        return boxAdapter.checkTextArray()
    }
}
