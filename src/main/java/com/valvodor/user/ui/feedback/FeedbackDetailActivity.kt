/*
 * Shows one feedback ticket and its comments in a single list, and lets the user open any
 * attachment in an external viewer. On init, and on every event posted to a LiveDataBus channel,
 * the ticket and its comments are fetched together. Leading flagged comments are folded into the
 * header, and the result goes to two adapters chained by a ConcatAdapter. Tapping an attachment
 * first looks for a Glide-cached copy and shares it through a FileProvider; otherwise it passes
 * the raw path to the viewer.
 */
package com.valvodor.user.ui.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.user.bean.TicketCommentVO
import com.valvodor.user.bean.TicketVO
import com.valvodor.user.databinding.ActivityFeedbackDetailBinding
import com.valvodor.user.vm.FeedbackDetailViewModel
import com.valvodor.user.widget.Attachment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip

/**
 * 问题详情
 */
@Route(path = "/user/feedbackDetail")
class FeedbackDetailActivity : ToolbarActivity<ActivityFeedbackDetailBinding>() {

    private lateinit var ticketId: String
    private val viewModel: FeedbackDetailViewModel by viewModels()
    private val headerAdapter by lazy {
        FeedbackDetailHeaderAdapter()
    }
    private val commentAdapter by lazy {
        FeedbackDetailCommentAdapter()
    }

    override fun onInit() {
        // A missing extra falls back to an empty id, which is still sent to both requests.
        ticketId = intent.getStringExtra("ticketID") ?: ""
        // Hidden until a ticket loads; setTicketInfo then shows it only for unfinished tickets.
        binding.bottomLayout.visibility = View.GONE
        binding.btnFeedback.onClick {
            FeedbackCommentActivity.start(ticketId)
        }

        initRecyclerView()
        // Each event on this channel reloads the whole detail, and using this activity as owner
        // ties the subscription to its lifecycle.
        LiveDataBus.get().with("zendesk_ticket").observe(this) {
            fetchDetail()
        }
        fetchDetail()
    }

    private fun initRecyclerView() {
        headerAdapter.setOnClick { _, data ->
            this.preview(data)
        }
        commentAdapter.setOnClick { _, data ->
            this.preview(data)
        }
        // Header rows come before comment rows, so the header scrolls away with the list.
        val adapter = ConcatAdapter(headerAdapter, commentAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun fetchDetail() {
        val loading = TipUtil.loadingDialog(this)
        // zip waits for one value from each flow and pairs them, so the UI updates only once both
        // requests succeed; a failure in either one goes to catch.
        viewModel.getTicket(ticketId)
            .zip(viewModel.getComments(ticketId)) { vo: TicketVO, list: List<TicketCommentVO> ->
                vo to list
            }.onStart {
                loading.show()
            }.onEach {
                setTicketInfo(it.first, it.second)
            }.catch {
                Logger.e("FeedbackDetail", it)
                TipUtil.showToast(this@FeedbackDetailActivity, R.string.something_wrong)
            }.onCompletion {
                loading.dismiss()
            }.launchIn(lifecycleScope)
    }

    private fun setTicketInfo(ticketVO: TicketVO, list: List<TicketCommentVO>) {
        binding.bottomLayout.visibility = if (ticketVO.isFinished) View.GONE else View.VISIBLE
        if (list.isNotEmpty()) {
            // leading comments flagged as first attachments belong to the ticket header
            val headerAttachments = ArrayList<Attachment>()
            headerAttachments.addAll(list[0].attachments)
            // Index of the first real comment. Example: flags [-, true, true, false, true] give
            // indexStart 3, and the header takes the attachments of items 0, 1 and 2. Item 4 stays
            // a comment despite its flag, because the loop stops at the first unflagged item.
            var indexStart = 1
            if (list.size >= 2) {
                for (i in 1 until list.size) {
                    val item = list[i]
                    if (item.isFirstAttachment) {
                        indexStart = i + 1
                        headerAttachments.addAll(item.attachments)
                    } else {
                        break
                    }
                }
            }
            val commentList: List<TicketCommentVO> =
                if (indexStart < list.size) list.subList(indexStart, list.size) else emptyList()
            commentAdapter.setList(commentList)
            // Position commentList.size is one past the last comment index, which lands on the
            // last comment when the header adapter contributes a single row.
            binding.recyclerView.scrollToPosition(commentList.size)
            // Merged attachments are appended to the ticket object itself before the header is
            // bound.
            ticketVO.attachments.addAll(headerAttachments)
            // Counts only real comments; with 5 items and indexStart 3 this gives 2.
            ticketVO.commentCount = commentList.size
        }
        // Runs even when the comment list is empty, so the header still shows the ticket.
        headerAdapter.setTicket(ticketVO)
    }

    private fun preview(attachment: Attachment) {
        val path = attachment.filePath
        getCache(path) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            try {
                // Type 2 opens as video; any other value opens as an image.
                val type = if (attachment.type == 2) "video/*" else "image/*"
                if (it != null) {
                    // Must match the authority of a FileProvider declared in the manifest, or
                    // getUriForFile throws and the catch below swallows it.
                    val authority = "$packageName.provider"
                    val uri = FileProvider.getUriForFile(this, authority, it)
                    intent.setDataAndType(uri, type)
                    // Grants the receiving app read access to the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    val uri = Uri.parse(path)
                    intent.setDataAndType(uri, type)
                }
                // If no app can handle the intent, ActivityNotFoundException is caught below and
                // nothing opens.
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getCache(url: String, callback: (File?) -> Unit) {
        lifecycleScope.launch {
            try {
                // onlyRetrieveFromCache makes Glide fail instead of downloading when the url is
                // not cached, and the blocking get() runs on the IO dispatcher.
                val file = withContext(Dispatchers.IO) {
                    Glide.with(this@FeedbackDetailActivity)
                        .downloadOnly()
                        .load(url)
                        .apply(RequestOptions().onlyRetrieveFromCache(true))
                        .submit()
                        .get()
                }
                // The callback runs on the main thread because lifecycleScope launches on the main
                // dispatcher.
                callback.invoke(file)
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any failure, including a cache miss, yields null, so preview falls back to the
                // raw path.
                callback.invoke(null)
            }
        }
    }

    override fun pageTitle(): Int {
        return R.string.feedback_detail
    }

}
