/*
 * Shows one status slice of a ticket list in a RecyclerView and shows an empty-state view when
 * that slice has no tickets. The host creates it with a status type, which is stored in the
 * arguments, and then pushes the full list through submitList. Each instance keeps only the
 * tickets that match its type; TYPE_ALL and any unknown value keep the whole list. The listener,
 * selection mode, refresh and list reads all go to one lazily created TicketAdapter, so a listener
 * set before setup reaches the adapter that setup later attaches.
 */
package com.valvodor.user.ui.feedback

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.dp2px
import com.valvodor.user.bean.TicketVO
import com.valvodor.user.databinding.FragmentFeedbackListBinding

class FeedbackListFragment() : BaseFragment<FragmentFeedbackListBinding>() {
    /**
     * The no-argument constructor lets the system recreate the fragment; this one only writes the
     * type into the arguments, where `type` reads it back.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    companion object {
        const val ACTION_CLICK = 0
        const val ACTION_SELECT = 1

        /**
         * These values choose the filter in submitList, and TYPE_ALL passes the list through
         * unchanged.
         */
        const val TYPE_ALL = 0
        const val TYPE_WAIT_PENDING = 1  // 待处理
        const val TYPE_PENDING = 2  // 处理中
        const val TYPE_FINISHED = 3  // 已结束/已完结
    }

    // Read from the arguments, which a page the system recreates keeps.
    private val type: Int get() = requireArguments().getInt("type")

    private val mAdapter by lazy { TicketAdapter() }

    override fun setup() {
        val itemDecoration = TicketDecoration(dp2px(requireContext(), 10))
        binding.feedbackList.addItemDecoration(itemDecoration)
        binding.feedbackList.layoutManager = LinearLayoutManager(requireContext())
        binding.feedbackList.adapter = mAdapter
    }

    fun submitList(list: List<TicketVO>) {
        // For example, five tickets of which two are finished give two items to a TYPE_FINISHED
        // fragment and all five to a TYPE_ALL one.
        val filteredList = when (type) {
            TYPE_WAIT_PENDING -> list.filter { it.isWaitPending }
            TYPE_PENDING -> list.filter { it.isPending }
            TYPE_FINISHED -> list.filter { it.isFinished }
            else -> list
        }
        mAdapter.submitList(filteredList)
        // Visibility depends on the filtered result, so a non-empty input with no matching tickets
        // still shows the empty layout.
        binding.emptyLayout.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setListener(listener: (type: Int, ticket: TicketVO) -> Unit) = mAdapter.setListener(listener)

    fun enableSelect(enable: Boolean) = mAdapter.enableSelect(enable)

    fun notifyChanged() = mAdapter.notifyDataSetChanged()

    fun getList(): List<TicketVO> = mAdapter.getList()
}
